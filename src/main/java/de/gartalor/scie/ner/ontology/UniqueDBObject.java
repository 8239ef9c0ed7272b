/*
 * Pairs an integer handle with its owning database and makes that pair the object's identity, so
 * wrappers for one handle in one database instance are equal and hash alike.
 */
package de.gartalor.scie.ner.ontology;

import de.gartalor.scie.ner.db.interfaces.AbstractDatabase;

import java.util.Objects;

class UniqueDBObject {

    protected final AbstractDatabase db;
    protected final int handle;

    UniqueDBObject(AbstractDatabase db, int handle) {
        this.db = db;
        this.handle = handle;
    }

    public int getHandle() {
        return handle;
    }

    public AbstractDatabase getDB() {
        return db;
    }

    @Override
    public boolean equals(Object obj) {
        // Requires an exact class match, so different subclasses sharing a handle and database
        // never compare equal; the database is compared by reference.
        if (obj != null && obj.getClass() == this.getClass()) {
            UniqueDBObject other = (UniqueDBObject) obj;
            return other.handle == this.handle
                    && other.db == this.db;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int hash = 3;
        hash = 97 * hash + Objects.hashCode(this.db);
        hash = 97 * hash + this.handle;
        return hash;
    }



}
