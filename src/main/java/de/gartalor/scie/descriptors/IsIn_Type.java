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

public class IsIn_Type extends Aggregated_Type {
	
  /** @generated */
  @Override
protected FSGenerator getFSGenerator() {return fsGenerator;}

  
  /** @generated */
  private final FSGenerator fsGenerator = 
    new FSGenerator() {
      @Override
	public FeatureStructure createFS(int addr, CASImpl cas) {
  			  if (IsIn_Type.this.useExistingInstance) {
  			    // Return eq fs instance if already created
  		        FeatureStructure fs = IsIn_Type.this.jcas.getJfsFromCaddr(addr);
  		        if (null == fs) {
  		          fs = new IsIn(addr, IsIn_Type.this);
  		          IsIn_Type.this.jcas.putJfsFromCaddr(addr, fs);
  			      return fs;
  		        }
  		        return fs;
            } else return new IsIn(addr, IsIn_Type.this);
  				  }
    };

	/** initialize variables to correspond with Cas Type and Features
	 * @generated
	 * @param jcas JCas
	 * @param casType Type 
	 */
 public IsIn_Type(JCas jcas, Type casType)
	{
		super(jcas, casType);
		casImpl.getFSClassRegistry().addGeneratorForType((TypeImpl) this.casType, getFSGenerator());
		
		casFeat_subject = jcas.getRequiredFeatureDE(casType, "subject", "de.gartalor.scie.descriptors.City", featOkTst);
		casFeatCode_subject  = (null == casFeat_subject) ? JCas.INVALID_FEATURE_CODE : ((FeatureImpl)casFeat_subject).getCode();

		
		casFeat_object = jcas.getRequiredFeatureDE(casType, "object", "de.gartalor.scie.descriptors.Country", featOkTst);
		casFeatCode_object  = (null == casFeat_object) ? JCas.INVALID_FEATURE_CODE : ((FeatureImpl)casFeat_object).getCode();

  }

	/** @generated
	 * @modifiable */
	public static final int typeIndexID = IsIn.typeIndexID;
	
	/** @generated
	 * @modifiable */
	public final static boolean featOkTst = JCasRegistry.getFeatOkTst("de.gartalor.scie.descriptors.IsIn");
	
	
	/** @generated */
	final Feature casFeat_subject;
	
	/** @generated */
	final int     casFeatCode_subject;
	
    /** @generated
	 * @param addr low level Feature Structure reference
	 * @return the feature value 
	 */ 
	public int getSubject(int addr) {
        if (featOkTst && casFeat_subject == null)
      jcas.throwFeatMissing("subject", "de.gartalor.scie.descriptors.IsIn");
    return ll_cas.ll_getRefValue(addr, casFeatCode_subject);
	}
    /** @generated
	 * @param addr low level Feature Structure reference
	 * @param v value to set 
	 */    
	public void setSubject(int addr, int v) {
        if (featOkTst && casFeat_subject == null)
      jcas.throwFeatMissing("subject", "de.gartalor.scie.descriptors.IsIn");
    ll_cas.ll_setRefValue(addr, casFeatCode_subject, v);}
    
  
	
	/** @generated */
	final Feature casFeat_object;
	
	/** @generated */
	final int     casFeatCode_object;
	
    /** @generated
	 * @param addr low level Feature Structure reference
	 * @return the feature value 
	 */ 
	public int getObject(int addr) {
        if (featOkTst && casFeat_object == null)
      jcas.throwFeatMissing("object", "de.gartalor.scie.descriptors.IsIn");
    return ll_cas.ll_getRefValue(addr, casFeatCode_object);
	}
    /** @generated
	 * @param addr low level Feature Structure reference
	 * @param v value to set 
	 */    
	public void setObject(int addr, int v) {
        if (featOkTst && casFeat_object == null)
      jcas.throwFeatMissing("object", "de.gartalor.scie.descriptors.IsIn");
    ll_cas.ll_setRefValue(addr, casFeatCode_object, v);}
    
  
 
}
