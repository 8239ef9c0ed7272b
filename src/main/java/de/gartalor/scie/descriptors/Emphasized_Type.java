package de.gartalor.scie.descriptors;

import org.apache.uima.cas.FeatureStructure;
import org.apache.uima.cas.Type;
import org.apache.uima.cas.impl.CASImpl;
import org.apache.uima.cas.impl.FSGenerator;
import org.apache.uima.cas.impl.TypeImpl;
import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.JCasRegistry;

/** 
 * @generated */
public class Emphasized_Type extends org.apache.uima.jcas.tcas.Annotation_Type {
  /** @generated */
  @Override
  protected FSGenerator getFSGenerator() {return fsGenerator;}
  /** @generated */
  private final FSGenerator fsGenerator = 
    new FSGenerator() {
      public FeatureStructure createFS(int addr, CASImpl cas) {
  			  if (Emphasized_Type.this.useExistingInstance) {
  			    // Return eq fs instance if already created
  				    FeatureStructure fs = Emphasized_Type.this.jcas.getJfsFromCaddr(addr);
  				    if (null == fs) {
  				      fs = new Emphasized(addr, Emphasized_Type.this);
      			  	  Emphasized_Type.this.jcas.putJfsFromCaddr(addr, fs);
  				      return fs;
  				    }
  				    return fs;
  				} else return new Emphasized(addr, Emphasized_Type.this);
  			}
    };

  /** @generated */
  public final static int typeIndexID = Emphasized.typeIndexID;
  /** @generated
   @modifiable */
  public final static boolean featOkTst = JCasRegistry.getFeatOkTst("de.gartalor.scie.descriptors.Emphasized");
   
 
  /** initialize variables to correspond with Cas Type and Features
   * @generated
   @param jcas JCas
   @param casType Type 
   @generated */
  public Emphasized_Type(JCas jcas, Type casType) {
    super(jcas, casType);
    casImpl.getFSClassRegistry().addGeneratorForType((TypeImpl)this.casType, getFSGenerator());

  }
}
