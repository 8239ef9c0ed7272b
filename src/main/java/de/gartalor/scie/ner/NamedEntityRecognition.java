/*
 * Turns raw text into named entities. The text is tokenized, the tokens are matched against the
 * database dictionary, and the matches for each surface-form handle are grouped by text distance,
 * combined into scored candidates and pruned. Surviving candidates become entities tagged with
 * their label. These entities are pruned again in one filter per ontology handle, so entities from
 * different ontologies never compete. The result concatenates what every ontology's filter kept.
 */
package de.gartalor.scie.ner;

import de.gartalor.scie.ner.aggregation.Candidate;
import de.gartalor.scie.ner.aggregation.CandidateFilter;
import de.gartalor.scie.ner.aggregation.CandidateSetIterator;
import de.gartalor.scie.ner.aggregation.MatchPartitions;
import de.gartalor.scie.ner.aggregation.NamedEntity;
import de.gartalor.scie.ner.aggregation.NamedEntityFilter;
import de.gartalor.scie.ner.db.interfaces.AbstractDatabase;
import de.gartalor.scie.ner.db.types.OntologyParameters;
import de.gartalor.scie.ner.dictionary.DictionaryMatch;
import de.gartalor.scie.ner.dictionary.DictionaryMatchFinder;
import de.gartalor.scie.ner.metric.AbstractTextMetric;
import de.gartalor.scie.ner.metric.TextMetric;
import de.gartalor.scie.ner.modes.BasicComparisonMode;
import de.gartalor.scie.ner.modes.TokenizerMode;
import de.gartalor.scie.ner.ontology.Label;
import de.gartalor.scie.ner.ontology.Node;
import de.gartalor.scie.ner.ontology.Ontology;
import de.gartalor.scie.ner.tokenizer.Token;
import de.gartalor.scie.ner.tokenizer.Tokenizer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class NamedEntityRecognition {

    private final AbstractDatabase db;
    private final Tokenizer tokenizer;
    /**
     * Built once from the database's dictionary, labels and ontologies, then reused by every
     * findEntities call.
     */
    private final DictionaryMatchFinder matchFinder;

    public NamedEntityRecognition(AbstractDatabase db) {
        this.tokenizer = new Tokenizer(TokenizerMode.SPLIT_ALL);
        this.db = db;
        this.matchFinder = new DictionaryMatchFinder(db.getDictionary(), db.getLabels(), db.getOntologies());
    }

    public List<NamedEntity> findEntities(String text) {
        // The default metric is a TextMetric built over the same text being searched.
        return findEntities(text, new TextMetric(text));
    }

    public List<NamedEntity> findEntities(String text, AbstractTextMetric metric) {
        final Set<Token> tokens = tokenizer.tokenize(text);
        // Keys are surface-form handles; each handle is wrapped in a Label below to reach its
        // node, ontology and ontology parameters.
        final Map<Integer, Collection<DictionaryMatch>> surfaceFormMatches = matchFinder.calculateMatches(tokens);

        final Map<Integer,NamedEntityFilter> entityFilters = new HashMap<>();
        for (final Map.Entry<Integer, Collection<DictionaryMatch>> matchesEntry : surfaceFormMatches.entrySet()) {
            final int surfaceFormHandle = matchesEntry.getKey();
            final Collection<DictionaryMatch> matches = matchesEntry.getValue();
            final Label label = new Label(db, surfaceFormHandle);
            final Node node = label.getNode();
            final Ontology ontology = node.getOntology();
            final int oh = ontology.getHandle();
            final OntologyParameters params = ontology.getParameters();

            // Strict checks (full coverage, token order, whitespace-only gaps) apply unless the
            // label's comparison mode is FUZZY. A new filter per surface form means candidates
            // compete only with others of the same form.
            final CandidateFilter candidateFilter = new CandidateFilter(text,
                label.getMode().getBasicComparisonMode() != BasicComparisonMode.FUZZY);
            // Matches are split wherever consecutive begins lie more than the ontology's
            // maxDistance apart, so each candidate is built only from nearby matches.
            final MatchPartitions<DictionaryMatch> matchPartitions = new MatchPartitions<>(metric, params.maxDistance(), matches);
            for (final List<DictionaryMatch> matchPartition : matchPartitions.partition()) {
                for (final Candidate candidate : new CandidateSetIterator(params, metric, matchPartition)) {
                    candidateFilter.filter(candidate);
                }
            }

            // There is one entity filter per ontology handle, created on first use with that
            // ontology's greedy flag. Later surface forms of the same ontology feed into it.
            if (!entityFilters.containsKey(oh)) {
                entityFilters.put(oh, new NamedEntityFilter(params.getGreedy()));
            }

            for (final Candidate candidate : candidateFilter.getFiltered()) {
                final NamedEntity entity = new NamedEntity(candidate, label);
                entityFilters.get(oh).filter(entity);
            }
        }

        final List<NamedEntity> filtered = new ArrayList<>();
        // The map is a HashMap, so the order of ontologies in the returned list is not fixed.
        for (final NamedEntityFilter filter : entityFilters.values()) {
            filtered.addAll(filter.getFiltered());
        }
        return filtered;
    }
}
