package de.gartalor.scie.descriptors;

import org.apache.uima.cas.FeatureStructure;
import org.apache.uima.cas.Type;
import org.apache.uima.cas.impl.CASImpl;
import org.apache.uima.cas.impl.FSGenerator;
import org.apache.uima.cas.impl.TypeImpl;
import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;

public class InjuryDevice_Type extends OntologyReference_Type {
  @Override
  protected FSGenerator getFSGenerator() {
    return fsGenerator;
  }

  private final FSGenerator fsGenerator =
      new FSGenerator() {
        @Override
        public FeatureStructure createFS(int addr, CASImpl cas) {
          if (InjuryDevice_Type.this.useExistingInstance) {
            // Return eq fs instance if already created
            FeatureStructure fs = InjuryDevice_Type.this.jcas.getJfsFromCaddr(addr);
            if (null == fs) {
              fs = new InjuryDevice(addr, InjuryDevice_Type.this);
              InjuryDevice_Type.this.jcas.putJfsFromCaddr(addr, fs);
              return fs;
            }
            return fs;
          } else return new InjuryDevice(addr, InjuryDevice_Type.this);
        }
      };
  
  /** @generated */ 
  @SuppressWarnings("hiding")
  public final static int typeIndexID = InjuryDevice.typeIndexID;
  
  /** @generated 
     @modifiable */
  @SuppressWarnings("hiding")
  public final static boolean featOkTst = JCasRegistry.getFeatOkTst("de.gartalor.scie.descriptors.InjuryDevice");

  /** initialize variables to correspond with Cas Type and Features
   * @generated
   * @param jcas JCas
   * @param casType Type
   */
  public InjuryDevice_Type(JCas jcas, Type casType) {
    super(jcas, casType);
    casImpl.getFSClassRegistry().addGeneratorForType((TypeImpl)this.casType, getFSGenerator());

   }
}
