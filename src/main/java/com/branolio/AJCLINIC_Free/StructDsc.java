/*
 * Describes one descriptor column for export. The constructor loads DscNm and the mv flag through
 * GrpItmISIDsc, and colNo, the number of columns it spans, starts at 1 and is raised by
 * StrctVsdDsc.
 */
package com.branolio.AJCLINIC_Free;

import android.content.Context;

public class StructDsc {
	private Integer GrpItmDscID1;
	private String DscNm;
	private Integer colNo=1;
	private boolean mv=false;
	GrpItmISIDsc grpItmDsc;
	
	public  StructDsc(Integer GrpItmDscID1,Context ctx){
	this.GrpItmDscID1=GrpItmDscID1;
	this.DscNm=GrpItmISIDsc.GetDscNm(GrpItmDscID1,ctx);
	// mv is true only when GetGISIDscType returns 3 for this ID; any other value sets it false.
	if(GrpItmISIDsc.GetGISIDscType(GrpItmDscID1, ctx)==3){
		this.mv=true;
	}else{
	this.mv=false;
	}
	}
	
	public void setGrpItmDscID1(Integer GrpItmDscID1){
		this.GrpItmDscID1=GrpItmDscID1;
	}
	public void setDscNm(String DscNm){
		this.DscNm=DscNm;
	}
	public void setcolNo(Integer colNo)	 {
		this.colNo=colNo;
	}
	public void setmv(boolean mv){
		this.mv=mv;
	}
	
	public Integer getGrpItmDscID1(){
		return this.GrpItmDscID1;
	}
	public String getDscNm(){
		return this.DscNm;
	}
	public Integer getcolNo(){
		return this.colNo;
	}
	public boolean getmv(){
		return this.mv;
	}
}
