/*
 * Holds one process-wide database: initialize must be called once before getInstance, and
 * uninitialize closes the database and allows a new initialize.
 */
package de.gartalor.scie.ner.db.generic;

import de.gartalor.scie.ner.db.interfaces.AbstractDatabase;

public class DatabaseSingleton {

	public static class DatabaseSingletonException extends RuntimeException {

		public DatabaseSingletonException(String msg) {
			super(msg);
		}

	}

	private static AbstractDatabase instance = null;

	/**
	 * Throws rather than returning null when no database has been set.
	 */
	public static AbstractDatabase getInstance() {
		if (instance == null) {
			throw new DatabaseSingletonException("Database is not initialized");
		}
		return instance;
	}

	public static boolean isInitialized() {
		return instance != null;
	}

	public static void initialize(AbstractDatabase db) {
		if (instance != null) {
			throw new DatabaseSingletonException("Database already initialized");
		}
		instance = db;
	}

	public static void uninitialize() {
		// When no database is set, this only resets the field.
		if (instance != null) {
			instance.close();
		}
		instance = null;
	}

}
