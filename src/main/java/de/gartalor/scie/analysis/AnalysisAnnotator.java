/*
 * Records, as one Error annotation spanning the whole document text, which core descriptor types
 * have no annotations and which relation types have no annotation reaching the probability cutoff.
 * Both lists follow the order of CORES and RELATIONS and are stored as semicolon-separated simple
 * class names. An empty string means nothing was flagged.
 */
package de.gartalor.scie.analysis;

import de.gartalor.scie.annotators.AnnotationCounter;
import de.gartalor.scie.descriptors.Aggregated;
import de.gartalor.scie.descriptors.Drug;
import de.gartalor.scie.descriptors.Injury;
import de.gartalor.scie.descriptors.InjuryType;
import de.gartalor.scie.descriptors.InvestigationMethods;
import de.gartalor.scie.descriptors.LabGroup;
import de.gartalor.scie.descriptors.Organism;
import de.gartalor.scie.descriptors.Result;
import de.gartalor.scie.descriptors.Treatment;
import de.gartalor.scie.util.CachedJCasUtil;

import java.util.Collection;

import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.fit.component.JCasAnnotator_ImplBase;
import org.apache.uima.jcas.JCas;

public class AnalysisAnnotator extends JCasAnnotator_ImplBase {
    private static final double THRESHOLD = 0.2;
    private static final double DISTANCE = 1.1;
    
    private static final Class[] RELATIONS = new Class[]{
        Treatment.class,
        Injury.class,
        Result.class,
        LabGroup.class
    };

    /**
     * Types whose total absence is reported in the databases list.
     */
    private static final Class[] CORES = new Class[]{
        Drug.class,
        InjuryType.class,
        InvestigationMethods.class,
        Organism.class
    };

    @Override
    public void process(JCas jcas) throws AnalysisEngineProcessException {
        CachedJCasUtil jcasUtil = CachedJCasUtil.getInstance(jcas);

        StringBuffer databases = new StringBuffer();
        StringBuffer relations = new StringBuffer();

        for (Class core : CORES) {
            Collection<Object> typeCore = jcasUtil.select(core);

            if (typeCore.isEmpty()) {
                // Keeps the simple class name only, e.g. de.gartalor.scie.descriptors.Drug becomes
                // "Drug;". An empty string means nothing is missing.
                String[] names = core.getName().split("\\.");
                databases.append(names[names.length - 1]).append(";");
            }
        }

        for (Class relation : RELATIONS) {
            Collection<Aggregated> typeRelation = jcasUtil.select(relation);

            // Starts at 0.0, so a relation type with no annotations keeps 0.0 and is always
            // flagged.
            double maxProb = 0.0;

            for (Aggregated agg : typeRelation) {
                if (agg.getProbability() > maxProb) {
                    maxProb = agg.getProbability();
                }
            }

            // The cutoff is 0.2 * 1.1 = 0.22. A best probability of 0.21 for Result appends
            // "Result;", while 0.25 appends nothing.
            if (maxProb < (THRESHOLD * DISTANCE)) {
                String[] names = relation.getName().split("\\.");
                relations.append(names[names.length - 1]).append(";");
            }
        }

        // One Error is added on every call, even when both lists are empty.
        de.gartalor.scie.descriptors.Error error = new de.gartalor.scie.descriptors.Error(jcas, 0,
                jcas.getDocumentText().length());
        error.setDatabases(databases.toString());
        error.setRelations(relations.toString());
        // The id comes from the static counter shared by every annotator that calls it.
        error.setAnnotationId(AnnotationCounter.getUniqueId());
        error.addToIndexes();
    }
    
}
