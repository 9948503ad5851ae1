/*
 * Holds a vst value paired with an entid value, both set through the constructor or setters and
 * returned unchanged by the getters.
 */
package com.branolio.AJCLINIC_Free;

public class structvstent {
	
	
	private Integer vst;
	private Integer entid;

	
    public structvstent(Integer vst1, Integer ent1) {
        this.setVst(vst1);
        this.setEntId(ent1);
        
    }

    public void setVst(Integer vst1){vst = vst1;}
    public void setEntId(Integer ent1){entid = ent1;}
    
    
    public Integer getVst(){ return vst ; }
    public Integer getEntId(){ return entid; }
    
   
	
	

}
