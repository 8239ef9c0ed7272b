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
public class Section_Type extends org.apache.uima.jcas.tcas.Annotation_Type {

  @Override
  protected FSGenerator getFSGenerator() {return fsGenerator;}
  private final FSGenerator fsGenerator = 
    new FSGenerator() {
      @Override
      public FeatureStructure createFS(int addr, CASImpl cas) {
        if (Section_Type.this.useExistingInstance) {
          // Return eq fs instance if already created, otherwise create and register it
          FeatureStructure fs = Section_Type.this.jcas.getJfsFromCaddr(addr);
          if (null == fs) {
            fs = new Section(addr, Section_Type.this);
            Section_Type.this.jcas.putJfsFromCaddr(addr, fs);
            return fs;
          }
          return fs;
        } else {
          return new Section(addr, Section_Type.this);
        }
      }
    };

  /** @generated 
   * @return index of the type  
   */
  public static final int typeIndexID = Section.typeIndexID;

  /** @generated */
  public static final boolean featOkTst = JCasRegistry.getFeatOkTst("de.gartalor.scie.descriptors.Section");
 
  /** @generated */
   final Feature casFeat_header;
   /** @generated */
   final int     casFeatCode_header;
   /** getter for header - gets 
   * @generated 
   * @param addr low level Feature Structure reference
   * @return value of the feature 
   */
  public int getHeader(int addr) {
    if (featOkTst && casFeat_header == null)
      jcas.throwFeatMissing("header", "de.gartalor.scie.descriptors.Section");
    return ll_cas.ll_getRefValue(addr, casFeatCode_header);
  }
  /** setter for header - sets  
   * @generated 
   * @param addr low level Feature Structure reference
   * @param v value to set 
   */
  public void setHeader(int addr, int v) {
    if (featOkTst && casFeat_header == null)
      jcas.throwFeatMissing("header", "de.gartalor.scie.descriptors.Section");
    ll_cas.ll_setRefValue(addr, casFeatCode_header, v);}
    
  

  /** initialize variables to correspond with Cas Type and Features
	* @generated 
	* @param jcas JCas
	* @param casType Type 
	*/
  public Section_Type(JCas jcas, Type casType) {
    super(jcas, casType);
    casImpl.getFSClassRegistry().addGeneratorForType((TypeImpl)this.casType, getFSGenerator());

 
    casFeat_header = jcas.getRequiredFeatureDE(casType, "header", "de.gartalor.scie.descriptors.Header", featOkTst);
    casFeatCode_header  = (null == casFeat_header) ? JCas.INVALID_FEATURE_CODE : ((FeatureImpl)casFeat_header).getCode();

  }
}
