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
public class DocumentPage_Type extends org.apache.uima.jcas.tcas.Annotation_Type {
  /** @generated */
  @Override
  protected FSGenerator getFSGenerator() {return fsGenerator;}
  /** @generated */
  private final FSGenerator fsGenerator = 
    new FSGenerator() {
      public FeatureStructure createFS(int addr, CASImpl cas) {
  			  if (DocumentPage_Type.this.useExistingInstance) {
  			    // Return eq fs instance if already created
  				    FeatureStructure fs = DocumentPage_Type.this.jcas.getJfsFromCaddr(addr);
  				    if (null == fs) {
  				      fs = new DocumentPage(addr, DocumentPage_Type.this);
      			  	  DocumentPage_Type.this.jcas.putJfsFromCaddr(addr, fs);
  				      return fs;
  				    }
  				    return fs;
  				} else return new DocumentPage(addr, DocumentPage_Type.this);
  			}
    };

  /** @generated */
  public final static int typeIndexID = DocumentPage.typeIndexID;
  /** @generated
   @modifiable */
  public final static boolean featOkTst = JCasRegistry.getFeatOkTst("de.gartalor.scie.descriptors.DocumentPage");
   
  /** @generated */
  final Feature casFeat_pageNumber;
  /** @generated */
  final int     casFeatCode_pageNumber;
  /** @generated 
   @param addr low level Feature Structure reference
   @return the feature value 
   @throws LowLevelException */ 
  public long getPageNumber(int addr) {
        if (featOkTst && casFeat_pageNumber == null)
      jcas.throwFeatMissing("pageNumber", "de.gartalor.scie.descriptors.DocumentPage");
    return ll_cas.ll_getLongValue(addr, casFeatCode_pageNumber);
  }
  /** @generated 
   @param addr low level Feature Structure reference
   @param v value to set 
   @throws LowLevelException */ 
  public void setPageNumber(int addr, long v) {
        if (featOkTst && casFeat_pageNumber == null)
      jcas.throwFeatMissing("pageNumber", "de.gartalor.scie.descriptors.DocumentPage");
    ll_cas.ll_setLongValue(addr, casFeatCode_pageNumber, v);}
    
  
 
  /** initialize variables to correspond with Cas Type and Features
   * @generated
   @param jcas JCas
   @param casType Type 
   @generated */
  public DocumentPage_Type(JCas jcas, Type casType) {
    super(jcas, casType);
    casImpl.getFSClassRegistry().addGeneratorForType((TypeImpl)this.casType, getFSGenerator());

    
  
    casFeat_pageNumber = jcas.getRequiredFeatureDE(casType, "pageNumber", "uima.cas.Long", featOkTst);
    casFeatCode_pageNumber  = (null == casFeat_pageNumber) ? JCas.INVALID_FEATURE_CODE : ((FeatureImpl)casFeat_pageNumber).getCode();

  }
}
