/*
 * Holds one exported value set as text fields PntNm, VstDt, DscNm, SItm and VluT1 to VluT3, each
 * read and written through a plain getter and setter. StrctVsdDsc fills DscNm, SItm and the three
 * VluT fields from query rows, and sets the VluT fields to "" for padding entries.
 */
package com.branolio.AJCLINIC_Free;

public class StrctDscVl {
	
	
	private String PntNm;
	private String VstDt;
	private String DscNm;
	private String SItm;
	private String VluT1;
	private String VluT2;
	private String VluT3;
	private Integer VstDscID;
	
	public void setPntNm(String x){
		this.PntNm=x;
	}
	public String getPntNm(){
		return this.PntNm;
	}
	
	public void setVstDt(String x){
		this.VstDt=x;
	}
	public String getVstDt(){
		return this.VstDt;
	}
	
	public void setDscNm(String x){
		this.DscNm = x;
	}
	public String getDscNm(){
		return this.DscNm;
	}
	
	public void setSItm(String x){
		this.SItm = x;
	}
	public String getSItm(){
		return this.SItm;
	}
	
	public void setVluT1(String x){
		this.VluT1 = x;
	}
	public String getVluT1(){
		return this.VluT1;
	}
	
	public String getVluT2() {
		return VluT2;
	}
	public void setVluT2(String x) {
		this.VluT2 = x;
	}
	
	public String getVluT3() {
		return VluT3;
	}
	public void setVluT3(String x) {
		this.VluT3 = x;
	}

	
	
}
