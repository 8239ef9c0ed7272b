package de.gartalor.scie.descriptors;

import org.apache.uima.cas.FeatureStructure;
import org.apache.uima.cas.Type;
import org.apache.uima.cas.impl.CASImpl;
import org.apache.uima.cas.impl.FSGenerator;
import org.apache.uima.cas.impl.TypeImpl;
import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;

public class InjuryArea_Type extends OntologyReference_Type {
  @Override
  protected FSGenerator getFSGenerator() {
    return fsGenerator;
  }

  private final FSGenerator fsGenerator =
      new FSGenerator() {
        @Override
        public FeatureStructure createFS(int addr, CASImpl cas) {
          if (InjuryArea_Type.this.useExistingInstance) {
            // Return eq fs instance if already created
            FeatureStructure fs = InjuryArea_Type.this.jcas.getJfsFromCaddr(addr);
            if (null == fs) {
              fs = new InjuryArea(addr, InjuryArea_Type.this);
              InjuryArea_Type.this.jcas.putJfsFromCaddr(addr, fs);
              return fs;
            }
            return fs;
          } else return new InjuryArea(addr, InjuryArea_Type.this);
        }
      };
  
  /** @generated */ 
  @SuppressWarnings("hiding")
  public final static int typeIndexID = InjuryArea.typeIndexID;
  
  /** @generated 
     @modifiable */
  @SuppressWarnings("hiding")
  public final static boolean featOkTst = JCasRegistry.getFeatOkTst("de.gartalor.scie.descriptors.InjuryArea");

  /** initialize variables to correspond with Cas Type and Features
   * @generated
   * @param jcas JCas
   * @param casType Type
   */
  public InjuryArea_Type(JCas jcas, Type casType) {
    super(jcas, casType);
    casImpl.getFSClassRegistry().addGeneratorForType((TypeImpl)this.casType, getFSGenerator());

   }
}
