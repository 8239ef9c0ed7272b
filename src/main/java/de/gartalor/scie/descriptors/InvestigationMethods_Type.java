package de.gartalor.scie.descriptors;

import org.apache.uima.cas.FeatureStructure;
import org.apache.uima.cas.Type;
import org.apache.uima.cas.impl.CASImpl;
import org.apache.uima.cas.impl.FSGenerator;
import org.apache.uima.cas.impl.TypeImpl;
import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;

public class InvestigationMethods_Type extends OntologyReference_Type {
	
  /** @generated */
  @Override
protected FSGenerator getFSGenerator() {return fsGenerator;}

  
  /** @generated */
  private final FSGenerator fsGenerator = 
    new FSGenerator() {
      @Override
	public FeatureStructure createFS(int addr, CASImpl cas) {
  			  if (InvestigationMethods_Type.this.useExistingInstance) {
  			    // Return eq fs instance if already created
  		        FeatureStructure fs = InvestigationMethods_Type.this.jcas.getJfsFromCaddr(addr);
  		        if (null == fs) {
  		          fs = new InvestigationMethods(addr, InvestigationMethods_Type.this);
  		          InvestigationMethods_Type.this.jcas.putJfsFromCaddr(addr, fs);
  			      return fs;
  		        }
  		        return fs;
            } else return new InvestigationMethods(addr, InvestigationMethods_Type.this);
  				  }
    };

	/** initialize variables to correspond with Cas Type and Features
	 * @generated
	 * @param jcas JCas
	 * @param casType Type 
	 */
 public InvestigationMethods_Type(JCas jcas, Type casType)
	{
		super(jcas, casType);
		casImpl.getFSClassRegistry().addGeneratorForType((TypeImpl) this.casType, getFSGenerator());
		
  }

	/** @generated
	 * @modifiable */
	public static final int typeIndexID = InvestigationMethods.typeIndexID;
	
	/** @generated
	 * @modifiable */
	public final static boolean featOkTst = JCasRegistry.getFeatOkTst("de.gartalor.scie.descriptors.InvestigationMethods");
	
	
 
}
