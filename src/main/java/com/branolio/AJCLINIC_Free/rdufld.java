/*
 * Holds seven string fields of one record, keyed by GrpItmDscID and loaded once at construction
 * from VstGrpISIDsc.GetrduList. The getters return those loaded copies, while each setter writes
 * its value straight to the store through the matching VstGrpISIDsc update call and leaves the
 * field unchanged, so a later getter still returns what was read at construction.
 */
package com.branolio.AJCLINIC_Free;

import android.content.Context;

public class rdufld {
	
	String rdu0="";
	String rdu1="";
	String rdu2="";
	String rdu3="";
	String rdu4="";
	String rdu5="";
	String rdu6="";
	Integer GrpItmDscID=0;
	Context ctx;
	VstGrpISIDsc vd;
	
	public rdufld(int grpItmDscId,Context ctx){
		GrpItmDscID=grpItmDscId;
		this.ctx=ctx;
		getall();
	}

	private void getall(){
		// GetrduList must return at least seven entries, or the constructor throws on indexing.
		String[] rdu=VstGrpISIDsc.GetrduList(GrpItmDscID,ctx);
		this.rdu0=rdu[0];
		this.rdu1=rdu[1];
		this.rdu2=rdu[2];
		this.rdu3=rdu[3];
		this.rdu4=rdu[4];
		this.rdu5=rdu[5];
		this.rdu6=rdu[6];
	}
	public String getrdu0(){
		return this.rdu0;
	}
	public String getrdu1(){
		return this.rdu1;
	}
	public String getrdu2(){
		return this.rdu2;
	}
	public String getrdu3(){
		return this.rdu3;
	}
	public String getrdu4(){
		return this.rdu4;
	}
	public String getrdu5(){
		return this.rdu5;
	}
	public String getrdu6(){
		return this.rdu6;
	}
	
	/**
	 * Setters rely on ctx, which the constructor sets.
	 */
	public void setrdu0(String rdu0){
		VstGrpISIDsc.updtGrpIsIDsc_rdu0(GrpItmDscID,rdu0 ,ctx);
	}
	public void setrdu1(String rdu1){
		VstGrpISIDsc.updtGrpIsIDsc_rdu1(GrpItmDscID,rdu1 ,ctx);
	}
	public void setrdu2(String rdu2){
		VstGrpISIDsc.updtGrpIsIDsc_rdu2(GrpItmDscID,rdu2 ,ctx);
	}
	public void setrdu3(String rdu3){
		VstGrpISIDsc.updtGrpIsIDsc_rdu3(GrpItmDscID,rdu3 ,ctx);
	}
	public void setrdu4(String rdu4){
		VstGrpISIDsc.updtGrpIsIDsc_rdu4(GrpItmDscID,rdu4 ,ctx);
	}
	public void setrdu5(String rdu5){
		VstGrpISIDsc.updtGrpIsIDsc_rdu5(GrpItmDscID,rdu5 ,ctx);
	}
	public void setrdu6(String rdu6){
		VstGrpISIDsc.updtGrpIsIDsc_rdu6(GrpItmDscID,rdu6 ,ctx);
	}
}
