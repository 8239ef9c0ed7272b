package de.gartalor.scie.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.uima.fit.util.JCasUtil;
import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.tcas.Annotation;

/**
 * Per-CAS cache of the annotations of a type (subtypes included), in annotation index order
 * (begin ascending, end descending). A type is read from the CAS on its first request; annotations
 * indexed afterwards are only seen if they were also passed to {@link #add(Class, Annotation)}.
 * All returned lists are copies that the caller may change.
 */
public class CachedJCasUtil {
    //######################
    //# INSTANCE CACHE

    /**
     * Instances of the most recently used CASes. An evicted CAS simply gets a new, empty cache.
     */
    public static final int MAX_NUM_INSTANCES = 8;

    private static final Map<JCas, CachedJCasUtil> instances =
            new LinkedHashMap<JCas, CachedJCasUtil>(16, 0.75f, true) {
                @Override
                protected boolean removeEldestEntry(Map.Entry<JCas, CachedJCasUtil> eldest) {
                    return size() > MAX_NUM_INSTANCES;
                }
            };

    /**
     * The annotations of one type, sorted in index order, and the length of the longest one
     * (bounds the search for covering and overlapping annotations).
     */
    private static class TypeCache {
        private final ArrayList<Annotation> annotations;
        private int maxLength = 0;

        TypeCache(ArrayList<Annotation> annotations) {
            this.annotations = annotations;
            for (Annotation a : annotations) {
                maxLength = Math.max(maxLength, a.getEnd() - a.getBegin());
            }
        }
    }

    private final JCas jcas;
    private final int casResets;
    private final HashMap<Class<?>, TypeCache> cache = new HashMap<>();

    private CachedJCasUtil(JCas jcas) {
        this.jcas = jcas;
        this.casResets = jcas.getCasImpl().getCasResets();
    }

    /**
     * One instance per CAS object and document, shared by all annotators that process it. A CAS
     * that was reset since holds another document and gets a new cache.
     */
    public static CachedJCasUtil getInstance(JCas jcas) {
        synchronized (instances) {
            CachedJCasUtil instance = instances.get(jcas);
            if (instance == null || instance.casResets != jcas.getCasImpl().getCasResets()) {
                instance = new CachedJCasUtil(jcas);
                instances.put(jcas, instance);
            }
            return instance;
        }
    }

    //######################
    //# FUNCTIONALITY

    private TypeCache getCache(Class<? extends Annotation> type) {
        TypeCache typeCache = cache.get(type);
        if (typeCache == null) {
            typeCache = new TypeCache(new ArrayList<Annotation>(JCasUtil.select(jcas, type)));
            cache.put(type, typeCache);
        }
        return typeCache;
    }

    /**
     * Index of the first annotation that begins at or after begin.
     */
    private static int firstBeginningAt(List<Annotation> annotations, int begin) {
        int low = 0;
        int high = annotations.size();
        while (low < high) {
            int mid = (low + high) >>> 1;
            if (annotations.get(mid).getBegin() < begin) {
                low = mid + 1;
            } else {
                high = mid;
            }
        }
        return low;
    }

    /**
     * All annotations of the type and its subtypes, in index order.
     */
    @SuppressWarnings("unchecked")
    public <T extends Annotation> List<T> select(Class<T> type) {
        return new ArrayList<>((List<T>) (List<?>) getCache(type).annotations);
    }

    /**
     * Annotations inside the span: begin &lt;= a.begin and a.end &lt;= end.
     */
    @SuppressWarnings("unchecked")
    public <T extends Annotation> List<T> selectCovered(Class<T> type, int begin, int end) {
        List<Annotation> annotations = getCache(type).annotations;
        ArrayList<T> out = new ArrayList<>();
        for (int i = firstBeginningAt(annotations, begin); i < annotations.size(); i++) {
            Annotation a = annotations.get(i);
            if (a.getBegin() > end) {
                break;
            }
            if (a.getEnd() <= end) {
                out.add((T) a);
            }
        }
        return out;
    }

    /**
     * Annotations that contain the span: a.begin &lt;= begin and end &lt;= a.end.
     */
    @SuppressWarnings("unchecked")
    public <T extends Annotation> List<T> selectCovering(Class<T> type, int begin, int end) {
        TypeCache typeCache = getCache(type);
        List<Annotation> annotations = typeCache.annotations;
        ArrayList<T> out = new ArrayList<>();
        for (int i = firstBeginningAt(annotations, end - typeCache.maxLength); i < annotations.size(); i++) {
            Annotation a = annotations.get(i);
            if (a.getBegin() > begin) {
                break;
            }
            if (a.getEnd() >= end) {
                out.add((T) a);
            }
        }
        return out;
    }

    /**
     * Annotations that share text with the span: they begin or end inside it, or cover it.
     */
    @SuppressWarnings("unchecked")
    public <T extends Annotation> List<T> selectOverlapping(Class<T> type, int begin, int end) {
        TypeCache typeCache = getCache(type);
        List<Annotation> annotations = typeCache.annotations;
        ArrayList<T> out = new ArrayList<>();
        for (int i = firstBeginningAt(annotations, begin - typeCache.maxLength); i < annotations.size(); i++) {
            Annotation a = annotations.get(i);
            int aBegin = a.getBegin();
            int aEnd = a.getEnd();
            if (aBegin > end) {
                break;
            }
            if ((begin <= aBegin && aBegin < end)
                    || (begin < aEnd && aEnd <= end)
                    || (aBegin <= begin && end <= aEnd)) {
                out.add((T) a);
            }
        }
        return out;
    }

    /**
     * Puts an annotation that is (about to be) added to the CAS indexes into every list already
     * cached for its type or a supertype, e.g. add(OntologyReference.class, drug). Begin and end
     * must be set before.
     */
    public <T extends Annotation> void add(Class<T> type, T annotation) {
        for (Map.Entry<Class<?>, TypeCache> entry : cache.entrySet()) {
            if (!entry.getKey().isInstance(annotation)) {
                continue;
            }
            TypeCache typeCache = entry.getValue();
            List<Annotation> annotations = typeCache.annotations;
            // behind all annotations with a smaller begin, or the same begin and an end not smaller
            int i = firstBeginningAt(annotations, annotation.getBegin());
            while (i < annotations.size() && annotations.get(i).getBegin() == annotation.getBegin()
                    && annotations.get(i).getEnd() >= annotation.getEnd()) {
                i++;
            }
            annotations.add(i, annotation);
            typeCache.maxLength = Math.max(typeCache.maxLength, annotation.getEnd() - annotation.getBegin());
        }
    }
}
