/*
 * Plain holder for vstID, dscID, shtNo and colNo, each with a setter and getter and no other
 * logic; every field stays null until set.
 */
package com.branolio.AJCLINIC_Free;

public class StructVst {
	
	private Integer vstID;
	private Integer dscID;
	private Integer shtNo;
	private Integer colNo;
	public void setvstID(Integer vstID){
		this.vstID=vstID;
	}
	public void setdscID(Integer dscID){
		this.dscID=dscID;
	}
	public void setshtNo(Integer shtNo){
		this.shtNo=shtNo;
	}
	public void setcolNo(Integer colNo){
		this.colNo=colNo;
	}
	
	public Integer getvstID(){
		return this.vstID;
	}
	public Integer getdscID(){
		return this.dscID;
	}
	public Integer getshtNo(){
		return this.shtNo;
	}
	public Integer getcolNo(){
		return this.colNo;
	}
}
