package de.gartalor.scie.descriptors;

import org.apache.uima.cas.Feature;
import org.apache.uima.cas.FeatureStructure;
import org.apache.uima.cas.Type;
import org.apache.uima.cas.impl.CASImpl;
import org.apache.uima.cas.impl.FSGenerator;
import org.apache.uima.cas.impl.FeatureImpl;
import org.apache.uima.cas.impl.TypeImpl;
import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;

/**
 * @generated */
public class VertebralPosition_Type extends InjuryHeight_Type {

  /** @generated */
  @Override
  protected FSGenerator getFSGenerator() {
    return fsGenerator;
  }

  /** @generated */
  private final FSGenerator fsGenerator = new FSGenerator() {
    @Override
    @SuppressWarnings("deprecation")
    public FeatureStructure createFS(int addr, CASImpl cas) {
      if (VertebralPosition_Type.this.useExistingInstance) {
        FeatureStructure fs = VertebralPosition_Type.this.jcas.getJfsFromCaddr(addr);
        if (null == fs) {
          fs = new VertebralPosition(addr, VertebralPosition_Type.this);
          VertebralPosition_Type.this.jcas.putJfsFromCaddr(addr, fs);
          return fs;
        }
        return fs;
      } else return new VertebralPosition(addr, VertebralPosition_Type.this);
    }
  };

  /** @generated */
  @SuppressWarnings("hiding")
  public final static int typeIndexID = VertebralPosition.typeIndexID;

  /** @generated 
   @modifiable */
  @SuppressWarnings("hiding")
  public final static boolean featOkTst = JCasRegistry.getFeatOkTst("de.gartalor.scie.descriptors.VertebralPosition");
 
  /** @generated */
  final Feature casFeat_number;

  /** @generated */
  final int     casFeatCode_number;

  /** @generated
   * @param addr low level Feature Structure reference
   * @return the feature value 
   */ 
  public int getNumber(int addr) {
    if (featOkTst && casFeat_number == null)
      jcas.throwFeatMissing("number", "de.gartalor.scie.descriptors.VertebralPosition");
    return ll_cas.ll_getRefValue(addr, casFeatCode_number);
  }

  /** @generated
   * @param addr low level Feature Structure reference
   * @param v value to set 
   */    
  public void setNumber(int addr, int v) {
    if (featOkTst && casFeat_number == null)
      jcas.throwFeatMissing("number", "de.gartalor.scie.descriptors.VertebralPosition");
    ll_cas.ll_setRefValue(addr, casFeatCode_number, v);}
    
  
 
  /** initialize variables to correspond with Cas Type and Features
	* @generated
	* @param jcas JCas
	* @param casType Type 
	*/
  public VertebralPosition_Type(JCas jcas, Type casType) {
    super(jcas, casType);
    casImpl.getFSClassRegistry().addGeneratorForType((TypeImpl)this.casType, getFSGenerator());

     
    casFeat_number = jcas.getRequiredFeatureDE(casType, "number", "de.gartalor.scie.descriptors.Quantity", featOkTst);
    casFeatCode_number  = (null == casFeat_number) ? JCas.INVALID_FEATURE_CODE : ((FeatureImpl)casFeat_number).getCode();

  }
}
