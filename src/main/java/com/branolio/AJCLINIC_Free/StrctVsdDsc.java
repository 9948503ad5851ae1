/*
 * Builds a flat list of StrctDscVl entries from a list of visit IDs and a list of StructDsc
 * descriptors, ordered by descriptor, then by visit, then by column. The constructor first runs
 * setMaxMv so each descriptor's colNo is its largest multi-value count over all visits. fillDscVl
 * then reads that colNo for every visit. Entries come from VstGrpISIDsc query rows, and a padding
 * entry is added when a query returns nothing. The StructDsc objects passed in are changed through
 * setcolNo, and createSheet separately opens a jxl workbook file with one sheet.
 */
package com.branolio.AJCLINIC_Free;

import android.content.Context;
import android.database.Cursor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import jxl.Workbook;
import jxl.write.WritableSheet;

public class StrctVsdDsc {
	WritableSheet sheet;
	private VstGrpISIDsc vdsc;
	private ArrayList<StrctDscVl>	VDscMv=new ArrayList<StrctDscVl>();
	private ArrayList<StructDsc>	strdsc=new ArrayList<StructDsc>();
	private ArrayList<Integer>	strvst=new ArrayList<Integer>();
	private Integer VlCnt=0;
	
	/**
	 * Both lists are kept as the references passed in. setMaxMv must run before the fill loops
	 * because fillDscVl loops up to colNo.
	 */
	public StrctVsdDsc(ArrayList<Integer>strvst,ArrayList<StructDsc> strdsc,Context ctx ){
		this.strvst=strvst;
		this.strdsc=strdsc;
		
		setMaxMv(ctx);
		
		// Descriptor outer and visit inner, so VDscMv holds all of one descriptor's visits before
		// the next descriptor.
		for(int i=0;i<strdsc.size();i++){
			for(int j=0;j<strvst.size();j++){
				fillDscVl(strvst.get(j),i,ctx);
			}
			
		}
	}
	
	// raise each descriptor's column count to its largest multi-value count over all visits
	private void setMaxMv(Context ctx){
		for(int i=0;i<strdsc.size();i++){
			for(int j=0;j<strvst.size();j++){
				// colNo starts at 1, so counts of 0 or 1 leave it unchanged. For example, counts
				// 2, 0 and 3 over three visits end with colNo 3.
				if(strdsc.get(i).getcolNo()<VstGrpISIDsc.GetcntvdscMV(strvst.get(j), strdsc.get(i).getGrpItmDscID1(), ctx)){
					strdsc.get(i).setcolNo(VstGrpISIDsc.GetcntvdscMV(strvst.get(j), strdsc.get(i).getGrpItmDscID1(), ctx));
				}
			}
		}	
	}
	/**
	 * Runs colNo iterations for one visit and one descriptor. Each iteration queries with vd,
	 * which starts at 0 and carries the last VstGISDscID read into the next query. Each iteration
	 * adds every row the cursor returns, or one padding entry when it returns none.
	 */
	private void fillDscVl(Integer VstID1,Integer io ,Context ctx){
		Integer vd=0;
		StrctDscVl v=new StrctDscVl();
		String SItmnm="";
		String dscnm = "";
		for(int i=0;i<strdsc.get(io).getcolNo();i++){
			boolean entr=true;
		Cursor c=VstGrpISIDsc.GetMvVstGISIDsc1(VstID1, strdsc.get(io).getGrpItmDscID1(),vd, ctx);			
				if(c.moveToFirst()){
					do{
						v=new StrctDscVl();
						SItmnm = c.getString(c.getColumnIndex("SItm"));
						dscnm = c.getString(c.getColumnIndex("DscNm"));
						v.setSItm(SItmnm);
						v.setDscNm(dscnm);
						v.setVluT1(c.getString(c.getColumnIndex("VluT1")));
						v.setVluT2(c.getString(c.getColumnIndex("VluT2")));
						v.setVluT3(c.getString(c.getColumnIndex("VluT3")));
						vd=c.getInt(c.getColumnIndex("VstGISDscID"));
						VDscMv.add(v);
						entr=false;
					}while(c.moveToNext());
				}
				c.close();
		
		// The padding entry reuses the SItm and DscNm values last read earlier in this call, or ""
		// when nothing has been read yet, with all three VluT values set to "".
		if(entr){
			v=new StrctDscVl();
			v.setSItm(SItmnm);
			v.setDscNm(dscnm);		
			v.setVluT1("");
			v.setVluT2("");
			v.setVluT3("");
			VDscMv.add(v);
		}
		}
	}
	
	/**
	 * Reports the size of VDscMv, the number of entries added by all fillDscVl calls.
	 */
	public Integer getVlCnt(){
		return VDscMv.size();
	}

	/**
	 * Creates a workbook file at shtPth and adds a sheet named ShtNm at index 0, returning that
	 * sheet, or null on IOException.
	 */
	public WritableSheet createSheet(String ShtNm,String shtPth){
		jxl.write.WritableWorkbook x;
		WritableSheet sheet;
		try {
			x = Workbook.createWorkbook(new File(shtPth));
			sheet= x.createSheet(ShtNm,0);
		} catch (IOException e) {
			sheet=null;
			e.printStackTrace();
		}
		return sheet;
	}
}
