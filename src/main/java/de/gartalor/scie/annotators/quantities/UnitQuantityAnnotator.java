/*
 * Base for annotators that look for a unit after each Quantity. For every Quantity not enclosed by
 * another Quantity, it gathers the lowercased text that follows it: the rest of the token it ends
 * in plus up to followingTokens further tokens. It then passes the quantity to handleQuantity for
 * each unit pattern that matches that text as a whole. Subclasses choose the units and what to
 * record.
 */
package de.gartalor.scie.annotators.quantities;

import de.gartalor.scie.descriptors.Quantity;
import de.gartalor.scie.descriptors.Token;
import de.gartalor.scie.util.CachedJCasUtil;

import java.util.Collection;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.fit.component.JCasAnnotator_ImplBase;
import org.apache.uima.fit.util.JCasUtil;
import org.apache.uima.jcas.JCas;

/**
 * Abstract class for all number ignorant units, e.g. time, concentrations, pressures...
 *
 */


public abstract class UnitQuantityAnnotator extends JCasAnnotator_ImplBase {
  
  private final Unit[] units;
  
  /**
   * Number of tokens after the quantity whose text forms the unit string; the one-argument
   * constructor uses 1.
   */
  private final int followingTokens;
  
  public UnitQuantityAnnotator(Unit[] units, int followingTokens) {
    this.units = units;
    this.followingTokens = followingTokens;
  }
  
  public UnitQuantityAnnotator(Unit[] units) {
    this.units = units;
    this.followingTokens = 1;
  }
  
  @Override
  public void process(JCas jcas) throws AnalysisEngineProcessException {
    CachedJCasUtil jcasUtil = CachedJCasUtil.getInstance(jcas);
    
    Collection<Quantity> quantities = jcasUtil.select(Quantity.class);
    
    for (Quantity q : quantities) {
      //See if there is a quantity that is bigger (therefore includes this Q)
      List<Quantity> coverings = jcasUtil.selectCovering(Quantity.class, q.getBegin(), q.getEnd());
      boolean existsCovering = false;
      for(Quantity covering : coverings) {
        if(covering != q) {
          existsCovering = true;
          break;
        }
      }
      //If there is a covering Quantity then we can ignore this one
      if (!existsCovering) {
        List<Token> current = jcasUtil.selectOverlapping(Token.class, q.getBegin(), q.getEnd());
        StringBuilder buffer = new StringBuilder();
        int realFollowingTokens = followingTokens;
        Token cur = null;
        boolean isFinished = true;
        if (!current.isEmpty()) {
          cur = current.get(current.size()-1);
          // When the quantity ends inside a token, as "5" does in the token "5mg", the tail "mg"
          // starts the buffer and that token uses up one of the following-token slots.
          if (q.getEnd() < cur.getEnd()) {
            buffer.append(jcas.getDocumentText().substring(q.getEnd(), cur.getEnd()).toLowerCase());
            realFollowingTokens--;
            isFinished = false;
          }
        }
        List<Token> following = JCasUtil.selectFollowing(jcas, Token.class, q, realFollowingTokens);
        if (!isFinished) {
          following.add(0, cur);
        }
        if (following != null && !following.isEmpty()) {
          // The loop starts at 1 when the partial token was put first, so its text is not appended
          // twice. With followingTokens 1 and the token "5mg", the buffer stays "mg".
          for (int i = followingTokens - realFollowingTokens; i < following.size(); i++) {
            Token token = following.get(i);
            buffer.append(token.getCoveredText().toLowerCase());
          }
          String unitText = buffer.toString();
          for (Unit unit : this.units) {
            for (Pattern p : unit.getPatterns()) {
              Matcher matcher = p.matcher(unitText);
              if (matcher.matches()) {
                // Called for each matching pattern of each unit without stopping at the first, so
                // one quantity can be handled more than once.
                handleQuantity(q, unit, following, jcas);
              }
            }
          }
        }
      }
    }
  }
  
  public abstract void handleQuantity(Quantity quantity, Unit unit, List<Token> unitTokens, JCas jcas);
}
