/*
 * Caches, per JCas and per annotation type, the annotations of that type keyed by their begin
 * offset, so the ones in a character range can be found with sorted-map lookups. A static list,
 * guarded by a lock, keeps at most MAX_NUM_INSTANCES caches, most recently used last. A cache is
 * rebuilt when its JCas has been reset since it was created. Each type's map is filled on its
 * first selectBetween call.
 */
package de.gartalor.scie.classifiers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.uima.fit.util.JCasUtil;
import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.tcas.Annotation;

/**
 * Cache to quickly retrieve all non-overlapping instances of an annotation type
 * that lie inside a span of another.
 *
 */
public class NonOverlappingCache extends HashMap<Class<? extends Annotation>, NonOverlappingCache.AnnotationCache> {
    //######################
    //# INSTANCE CACHE

    public static final int MAX_NUM_INSTANCES = 1;
    private static final ReentrantLock cacheLock = new ReentrantLock();
    /**
     * Parallel to cachedInstances: the same index holds a JCas and its cache.
     */
    private static final ArrayList<JCas> cachedDocuments = new ArrayList<>();
    private static final ArrayList<NonOverlappingCache> cachedInstances = new ArrayList<>();

    public static class AnnotationCache<X extends Annotation> extends TreeMap<Integer, X> {
    }

    private final JCas jcas;
    private final int casResets;

    private NonOverlappingCache(JCas jcas) {
        this.jcas = jcas;
        // Snapshot of the reset count, compared in getInstance to spot a reused JCas.
        this.casResets = jcas.getCasImpl().getCasResets();
    }

    public static NonOverlappingCache getInstance(JCas jcas) {
        cacheLock.lock();
        try {
            int cacheIdx = cachedDocuments.indexOf(jcas);
            NonOverlappingCache instance;
            if (cacheIdx > -1) {
                cachedDocuments.remove(cacheIdx);
                instance = cachedInstances.remove(cacheIdx);
                // A JCas that was reset since holds another document and gets a new cache.
                if (instance.casResets != jcas.getCasImpl().getCasResets()) {
                    instance = new NonOverlappingCache(jcas);
                }
                // A hit is moved to the end, so eviction from index 0 removes the least recently
                // used entry.
                cachedDocuments.add(jcas);
                cachedInstances.add(instance);
            } else {
                instance = new NonOverlappingCache(jcas);
                cachedDocuments.add(jcas);
                cachedInstances.add(instance);
                // With MAX_NUM_INSTANCES at 1, only the newest JCas keeps its cache.
                if (cachedDocuments.size() > MAX_NUM_INSTANCES) {
                    cachedDocuments.remove(0);
                    cachedInstances.remove(0);
                }
            }
            return instance;
        } finally {
            cacheLock.unlock();
        }
    }

    //######################
    //# FUNCTIONALITY
    public <X extends Annotation> ArrayList<X> selectBetween(
            Class<X> annoClass, int start, int end) {

        AnnotationCache<X> annoCache = get(annoClass);
        if (annoCache == null) {
            annoCache = new AnnotationCache<>();
            Collection<X> instances = JCasUtil.select(jcas, annoClass);
            for (X instance : instances) {
                // Annotations with the same begin share a key, so a later one replaces an earlier
                // one.
                annoCache.put(instance.getBegin(), instance);
            }
            put(annoClass, annoCache);
        }

        // lowerKey(start + 1) is the largest begin ≤ start. With begins 0, 5, 10, 15 and the range
        // 7..12, lower is 5 and higher is 15, giving the annotations at 5 and 10.
        Integer lower = annoCache.lowerKey(start + 1);
        if (lower == null) {
            lower = start;
        }
        Integer higher = annoCache.higherKey(end - 1);
        if (higher == null) {
            higher = end;
        }

        // subMap excludes higher. When start exceeds end, lower can exceed higher and subMap then
        // throws.
        return new ArrayList<>(annoCache.subMap(lower, higher).values());
    }
}
