/*
 * Loads the details of one description entry, keyed by its GrpItmDscID, from the MyClinic.db
 * SQLite database, optionally with the values recorded for one visit, and exposes them through
 * getters. State lives in static fields, so every instance reads the values of the most recently
 * constructed one. Each constructor resets those fields, then GetFiledDataDsc fills the
 * category-to-description chain and GetFiledData, when a visit is given, fills the visit values.
 * The count methods and getLblNm query again using names already loaded, so they must follow
 * construction.
 */
package com.branolio.AJCLINIC_Free;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import java.util.ArrayList;

public class Fields {



private  	static String LTxt;
/**
 * Set by each constructor; the static methods use it both to open the database and to show error
 * toasts.
 */
private  	static Context context;
/**
 * Identifiers of each level of the join chain, filled from the description query; VstID is the
 * visit filter for the value queries.
 */
private 	static Integer EntID =0,CatID,ItmID,CtItmID,GrpID,GrpItmID,SIID,GISIID,DscID,GrpISIDscID,VstID = 0,VstGISDscID=0;
/**
 * Defaults restored by each constructor (BlVl 2, Txt0Dt1Img2Mv3Bl4Ltxt5 6) and kept when no row
 * matches; Txt0Dt1Img2Mv3Bl4Ltxt5 decides how GetFiledData reads values, with 3 taking the list
 * branch.
 */
private 	static Integer BlVl=2,Txt0Dt1Img2Mv3Bl4Ltxt5=6;
private  	static String VstDt="",Cmnt1="",VluT1="",VluT2="",VluT3="";
/**
 * Filled only by the list branch of GetFiledData; constructors replace these with new empty lists
 * rather than clearing them, so a list returned earlier keeps its contents.
 */
private 	static ArrayList<String> VluT1L=new ArrayList<String>();
private 	static ArrayList<String> VluT2L=new ArrayList<String>();
private 	static ArrayList<String> VluT3L=new ArrayList<String>();
private  	static String VluDt="",Img="",BlVlStr="";
private 	 static String DscNm,ShrtKi="",SItm,Catgry,GrpNm,ItmNm;
private 	static String rdu0="",rdu1="",rdu2="",rdu3="",rdu4="",rdu5="",rdu6="";
private 	static Integer cntr=0;
			rdufld rduf;
			static SQLiteDatabase db;

			final String dbName = "MyClinic.db";
			final int dbVersion = 1;
private 	String DB_PATH="/data/data/com.branolio.AJCLINIC_Free/databases/MyClinic";
private 	String DB_NAME="MyClinic.db";
			
/**
 * Full chain from category down to visit; column positions here are the indexes GetFiledData
 * reads, for example 15 is the type, 17 to 19 the three values, 25 the visit date and 26 EntID.
 * Callers append a WHERE clause directly.
 */
static String str="SELECT DISTINCT ct.CatID, Catgry ,i.ItmID, ItmNm,cti.CtItmID,g.GrpID, GrpNm,gi.GrpItmID, SItm,  si.SIID,gisi.GISIID,dsc.DscID, DscNm,gsd.GrpItmDscID,ShrtKi,Txt0Dt1Img2Mv3Bl4Ltxt5,v.VstID," +
		 "  VluT1, VluT2, VluT3, VluDt,Img, BlVl, vdsc.Cmnt1, vdsc.LTxt,VstDt, EntID " +
		 "  FROM Catigory ct LEFT OUTER JOIN CtgrItm cti on ct.CatID=cti.CatID "+  
		 "  LEFT OUTER JOIN Itms i on cti.ItmID=i.ItmID "+ 
		 "  LEFT OUTER JOIN GrpItm gi on cti.CtItmID=gi.CtItmID "+  
		 "  LEFT OUTER JOIN GrpI g on gi.GrpID=g.GrpID "+ 
		 "  LEFT OUTER JOIN GrpItmISI gisi on gi.GrpItmID=gisi.GrpItmID "+  
		 "  LEFT OUTER JOIN SItm si on gisi.SIID=si.SIID "+  
		 "  LEFT OUTER JOIN GrpIsIDsc gsd on gisi.GISIID=gsd.GrpIIS "+ 
		 "  LEFT OUTER JOIN Dscrptn dsc on gsd.DscID=dsc.DscID "+
		 "  LEFT OUTER JOIN VstGrpISIDsc vdsc on gsd.GrpItmDscID=vdsc.GrpISIDscID "+
		 "  LEFT OUTER JOIN Vst v on vdsc.VstID=v.VstID ";
		
/**
 * Same chain stopping at the description and selecting rdu0 to rdu6 after index 15, though
 * GetFiledDataDsc reads only indexes 0 to 15.
 */
static String strDsc="SELECT DISTINCT ct.CatID, Catgry ,i.ItmID, ItmNm,cti.CtItmID,g.GrpID, GrpNm,gi.GrpItmID, SItm,  si.SIID,gisi.GISIID,dsc.DscID, DscNm,gsd.GrpItmDscID,ShrtKi,Txt0Dt1Img2Mv3Bl4Ltxt5," +
		"rdu0,rdu1,rdu2,rdu3,rdu4,rdu5,rdu6 "+ 
		 " FROM Catigory ct LEFT OUTER JOIN CtgrItm cti on ct.CatID=cti.CatID "+  
		 "  LEFT OUTER JOIN Itms i on cti.ItmID=i.ItmID "+ 
		 "  LEFT OUTER JOIN GrpItm gi on cti.CtItmID=gi.CtItmID "+  
		 "  LEFT OUTER JOIN GrpI g on gi.GrpID=g.GrpID "+ 
		 "  LEFT OUTER JOIN GrpItmISI gisi on gi.GrpItmID=gisi.GrpItmID "+  
		 "  LEFT OUTER JOIN SItm si on gisi.SIID=si.SIID "+  
		 "  LEFT OUTER JOIN GrpIsIDsc gsd on gisi.GISIID=gsd.GrpIIS "+ 
		 "  LEFT OUTER JOIN Dscrptn dsc on gsd.DscID=dsc.DscID "; 
		  
/**
 * Count prefixes completed by the static block below with the same join chain; strCntMV also joins
 * the visit tables.
 */
static String OmItm ="SELECT COUNT(gi.GrpItmID) FROM ";
static String OmGrp ="SELECT COUNT(gisi.GISIID) FROM ";
static String strCntMV="SELECT COUNT(VstGISDscID)  ";

static {
	OmItm+=" Catigory ct LEFT OUTER JOIN CtgrItm cti on ct.CatID=cti.CatID "+  
	 "  LEFT OUTER JOIN Itms i on cti.ItmID=i.ItmID "+ 
	 "  LEFT OUTER JOIN GrpItm gi on cti.CtItmID=gi.CtItmID "+  
	 "  LEFT OUTER JOIN GrpI g on gi.GrpID=g.GrpID "+ 
	 "  LEFT OUTER JOIN GrpItmISI gisi on gi.GrpItmID=gisi.GrpItmID "+  
	 "  LEFT OUTER JOIN SItm si on gisi.SIID=si.SIID "+  
	 "  LEFT OUTER JOIN GrpIsIDsc gsd on gisi.GISIID=gsd.GrpIIS "+ 
	 "  LEFT OUTER JOIN Dscrptn dsc on gsd.DscID=dsc.DscID "; 
	 
	OmGrp+=" Catigory ct LEFT OUTER JOIN CtgrItm cti on ct.CatID=cti.CatID "+  
	 "  LEFT OUTER JOIN Itms i on cti.ItmID=i.ItmID "+ 
	 "  LEFT OUTER JOIN GrpItm gi on cti.CtItmID=gi.CtItmID "+  
	 "  LEFT OUTER JOIN GrpI g on gi.GrpID=g.GrpID "+ 
	 "  LEFT OUTER JOIN GrpItmISI gisi on gi.GrpItmID=gisi.GrpItmID "+  
	 "  LEFT OUTER JOIN SItm si on gisi.SIID=si.SIID "+  
	 "  LEFT OUTER JOIN GrpIsIDsc gsd on gisi.GISIID=gsd.GrpIIS "+ 
	 "  LEFT OUTER JOIN Dscrptn dsc on gsd.DscID=dsc.DscID ";
	//  for multi value
	strCntMV+= "FROM Catigory ct LEFT OUTER JOIN CtgrItm cti on ct.CatID=cti.CatID "+  
			 "  LEFT OUTER JOIN Itms i on cti.ItmID=i.ItmID "+ 
			 "  LEFT OUTER JOIN GrpItm gi on cti.CtItmID=gi.CtItmID "+  
			 "  LEFT OUTER JOIN GrpI g on gi.GrpID=g.GrpID "+ 
			 "  LEFT OUTER JOIN GrpItmISI gisi on gi.GrpItmID=gisi.GrpItmID "+  
			 "  LEFT OUTER JOIN SItm si on gisi.SIID=si.SIID "+  
			 "  LEFT OUTER JOIN GrpIsIDsc gsd on gisi.GISIID=gsd.GrpIIS "+ 
			 "  LEFT OUTER JOIN Dscrptn dsc on gsd.DscID=dsc.DscID "+
			 "  LEFT OUTER JOIN VstGrpISIDsc vdsc on gsd.GrpItmDscID=vdsc.GrpISIDscID "+  
			 "  LEFT OUTER JOIN Vst v on vdsc.VstID=v.VstID ";						
}
/**
 * Loads only the description metadata; visit-dependent fields stay at their reset values.
 */
public Fields(Context ctx,Integer ID)
{
    // reset the shared static state before loading
    cntr=0;
    DscNm="";
    SItm="";
    GrpNm="";
    ItmNm="";
    Catgry="";
    EntID=0;
    CatID=0;
    ItmID=0;
    CtItmID=0;
    GrpID=0;
    GrpItmID=0;
    SIID=0;
    GISIID=0;
    DscID=0;
    GrpISIDscID=0;
    VstID=0;
    VstGISDscID=0;
    ShrtKi="";
    BlVl=2;
    Txt0Dt1Img2Mv3Bl4Ltxt5=6;
    VstDt="";
    Cmnt1="";
    VluT1="";
    VluT2="";
    VluT3="";
    VluT1L=new ArrayList<String>();
    VluT2L=new ArrayList<String>();
    VluT3L=new ArrayList<String>();
    VluDt="";
    Img="";
    BlVlStr="";
    LTxt="";
    context=ctx;
    GrpISIDscID=ID;
    // Built before GetFiledDataDsc runs and read later by getBlVlStr.
    rduf= new rdufld( GrpISIDscID, ctx);
    GetFiledDataDsc();
 }

public Fields(Context ctx,Integer ID,Integer vstID)
{
    // reset the shared static state before loading
    cntr=0;
    DscNm="";
    SItm="";
    GrpNm="";
    ItmNm="";
    Catgry="";
    EntID=0;
    CatID=0;
    ItmID=0;
    CtItmID=0;
    GrpID=0;
    GrpItmID=0;
    SIID=0;
    GISIID=0;
    DscID=0;
    GrpISIDscID=0;
    VstID=0;
    VstGISDscID=0;
    ShrtKi="";
    BlVl=2;
    Txt0Dt1Img2Mv3Bl4Ltxt5=6;
    VstDt="";
    Cmnt1="";
    VluT1="";
    VluT2="";
    VluT3="";
    VluT1L=new ArrayList<String>();
    VluT2L=new ArrayList<String>();
    VluT3L=new ArrayList<String>();
    VluDt="";
    Img="";
    BlVlStr="";
    LTxt="";
    context=ctx;
    GrpISIDscID=ID;
    // Assigned after the reset zeroed VstID, so the visit filter survives into GetFiledData.
    VstID=vstID;
    rduf= new rdufld( GrpISIDscID, ctx);
    // The description load must come first so that Txt0Dt1Img2Mv3Bl4Ltxt5 is known when
    // GetFiledData picks its branch.
    GetFiledDataDsc();
    GetFiledData();
}

public static void GetFiledData()
{
// Closes any handle left in the shared db before reopening the database by name.
if (db!=null)db.close();
		try {
			// With type 3 each matching row appends to the lists, so rows (a,b,c) and (d,e,f) give
			// VluT1L ["a - b - c", "d - e - f"] and VluT2L ["b", "e"], while VstDt and EntID keep
			// the last row's values.
			if (Txt0Dt1Img2Mv3Bl4Ltxt5==3){// for multi value
			db=context.openOrCreateDatabase("MyClinic.db",Context.MODE_PRIVATE, null);
				Cursor c =db.rawQuery(str+"  where v.VstID='"+VstID+"' and gsd.GrpItmDscID='"+GrpISIDscID+"'",null);
				if(c.moveToFirst())
				{
				   do
				 {
				   Txt0Dt1Img2Mv3Bl4Ltxt5=c.getInt(15);
				   VluT1L.add(c.getString(17)+" - "+c.getString(18)+" - "+c.getString(19));
				   VluT2L.add(c.getString(18));
				   VluT3L.add(c.getString(19));
				   VstDt=c.getString(25);
				   EntID=c.getInt(26);
				} while(c.moveToNext());
			   }
		    c.close();
		 db.close();
			}
			else {
				// Otherwise every column is assigned in turn, so with several matching rows the
				// last one wins and with none the reset defaults stay.
				db=context.openOrCreateDatabase("MyClinic.db",Context.MODE_PRIVATE, null);

				Cursor c =db.rawQuery(str+"  where v.VstID='"+VstID+"' and gsd.GrpItmDscID='"+GrpISIDscID+"'",null);
					if(c.moveToFirst())
					{
					   do
					 {
					    Txt0Dt1Img2Mv3Bl4Ltxt5=c.getInt(15);
					    VstID=c.getInt(16);
					    VluT1=c.getString(17);
					    VluT2=c.getString(18);
					    VluT3=c.getString(19);
					    VluDt=c.getString(20);
					    Img=c.getString(21);
					    BlVl=c.getInt(22);
					    Cmnt1=c.getString(23);
					    LTxt=c.getString(24);
					    VstDt=c.getString(25);
					    EntID=c.getInt(26);
					} while(c.moveToNext());
				   }
				   c.close();
				db.close();
			}
		}
		catch (Exception e) {
			// Any failure is shown as a short toast and the fields keep whatever they held.
			Toast.makeText(context, "error GetFiledData"+e.getMessage(), Toast.LENGTH_SHORT).show();
		}
}
/**
 * Fills the category, item, group, sub-item and description fields and the type for GrpISIDscID;
 * no match leaves the defaults, and with several rows the last row's values remain.
 */
public  static void GetFiledDataDsc()
{
if (db!=null)db.close();
		try {

		db=context.openOrCreateDatabase("MyClinic.db",Context.MODE_PRIVATE, null);
			Cursor c =db.rawQuery(strDsc+" where gsd.GrpItmDscID='"+GrpISIDscID+"'",null);
				if(c.moveToFirst())
				{
				   do
				 {
				    CatID=c.getInt(0);
					Catgry=c.getString(1);
				    ItmID=c.getInt(2);
					ItmNm=c.getString(3);
					CtItmID=c.getInt(4);
					GrpID=c.getInt(5);
					GrpNm=c.getString(6);
					GrpItmID=c.getInt(7);
					SItm=c.getString(8);
					SIID=c.getInt(9);
					GISIID=c.getInt(10);
					DscID=c.getInt(11);
					DscNm=c.getString(12);
					// Rewritten with the value just read, which equals the filter value.
					GrpISIDscID=c.getInt(13);
					ShrtKi=c.getString(14);
					Txt0Dt1Img2Mv3Bl4Ltxt5=c.getInt(15);
				} while(c.moveToNext());
			   }
			   c.close();
			db.close();
		} catch (Exception e) {
			Toast.makeText(context, "error GetFiledData"+e.getMessage(), Toast.LENGTH_SHORT).show();
		}
}
public String getVstDt() {
	return VstDt;
}
public String getLTxt() {
	return LTxt;
}
public 	String getCmnt1() {
	return Cmnt1;
}
public String getImg() {
	return Img;
}
public String getVluDt() {
	return VluDt;
}
public String getVluT3() {
	return VluT3;
}
public String getVluT2() {
	return VluT2;
}
public String getVluT1() {
	return VluT1;
}
public String getShrtKi() {
	return ShrtKi;
}
public String getDscNm() {
	return DscNm;
}
public String getSItm() {
	return SItm;
}
public String getGrpNm() {
	return GrpNm;
}
public String getItmNm() {
	return ItmNm;
}
public String getCatgry(){
	return Catgry;
}
public Integer getEntID() {
	return EntID;
}
public Integer getBlVl() {
	return BlVl;
}
/**
 * Maps BlVl to one of rduf's seven getters: 0 and any value outside 0 to 6 both use getrdu0, and
 * the default BlVl of 2 picks getrdu2.
 */
public String getBlVlStr() {
	String s;
	switch (BlVl) {
	case 0:
		s=rduf.getrdu0();
		break;
	case 1:
		s=rduf.getrdu1();
		break;

	case 2:
		s=rduf.getrdu2();
		break;
	case 3:
		s=rduf.getrdu3();
		break;
	case 4:
		s=rduf.getrdu4();
		break;
	case 5:
		s=rduf.getrdu5();
		break;
	case 6:
		s=rduf.getrdu6();
		break;
	default:
		s=rduf.getrdu0();
		break;
	}
	return s;
}
public Integer getVstID() {
	return VstID;
}
public Integer getTxt0Dt1Img2Mv3Bl4Ltxt5() {
	return Txt0Dt1Img2Mv3Bl4Ltxt5;
}
public Integer getGrpISIDscID() {
	return GrpISIDscID;
}
public Integer getDscID() {
	return DscID;
}
public Integer getGISIID() {
	return GISIID;
}
public Integer getSIID() {
	return SIID;
}
public Integer getGrpItmID() {
	return GrpItmID;
}
public Integer getGrpID() {
	return GrpID;
}
public Integer getCtItmID() {
	return CtItmID;
}
public Integer getCatID() {
	return CatID;
}
public Integer getItmID() {
	return ItmID;
}
public ArrayList<String> getVluT1L() {
	return VluT1L;
}
public ArrayList<String> getVluT2L() {
	return VluT2L;
}
public ArrayList<String> getVluT3L() {
	return VluT3L;
}
/**
 * Counts GrpItmID rows under the loaded Catgry and ItmNm. COUNT yields one row, so the loop takes
 * that single value, and any error gives 0. A null name is bound as the text "null" by
 * String.valueOf.
 */
public static Integer ItmCnt()
{
Integer cnt = 0;
	if (db!=null)db.close();
		try {
			db=context.openOrCreateDatabase("MyClinic.db",Context.MODE_PRIVATE, null);
		Cursor	c=db.rawQuery(OmItm+" where Catgry=? and ItmNm=?",new String[]{String.valueOf(Catgry),String.valueOf(ItmNm)});
			if(c.moveToFirst())
			{
				do
				{
					cnt = c.getInt(0);
				}
				while (c.moveToNext());
			}
		c.close();
		db.close();
	}
	catch (Exception e) 
	{
	Toast.makeText(context, "error GetFiledData"+e.getMessage(), Toast.LENGTH_SHORT).show();
	cnt = 0;
	}
	return cnt;
}
/**
 * Same as ItmCnt but counts GISIID rows, narrowed by GrpNm as well.
 */
public static Integer GrpCnt()
{
	Integer cnt = 0;
	if (db!=null)db.close();
		try {
			db=context.openOrCreateDatabase("MyClinic.db",Context.MODE_PRIVATE, null);
			Cursor c =db.rawQuery(OmGrp+" where Catgry=? and ItmNm=? and GrpNm=?",new String[]{String.valueOf(Catgry),String.valueOf(ItmNm),String.valueOf(GrpNm)});
	if(c.moveToFirst())
	{
	 do
	 {
	    cnt=c.getInt(0);
	 }while(c.moveToNext());
	}
		c.close();
		db.close();
	} catch (Exception e) {
		Toast.makeText(context, "error GetFiledData"+e.getMessage(), Toast.LENGTH_SHORT).show();
		cnt = 0;
	}
	return cnt;
}
/**
 * Counts visit rows for VstID and GrpISIDscID whose type is 3, returning 0 on error.
 */
public static Integer GrpCntMV()
{
	Integer cnt = 0;
	if (db!=null)db.close();
		try {
			db=context.openOrCreateDatabase("MyClinic.db",Context.MODE_PRIVATE, null);
		Cursor	c =db.rawQuery(strCntMV+" where v.VstID='"+VstID+"' and gsd.GrpItmDscID ='"+GrpISIDscID+"' and Txt0Dt1Img2Mv3Bl4Ltxt5='3'",null);
	if(c.moveToFirst())
	{
	 do
		{
	    cnt=c.getInt(0);
	 }while(c.moveToNext());
	}
	
		c.close();
		db.close();
	} catch (Exception e) {
		Toast.makeText(context, "error GetFiledData"+e.getMessage(), Toast.LENGTH_SHORT).show();
		cnt = 0;
	}
	return cnt;
}

/**
 * Builds the display label, adding ItmNm when ItmCnt is not 1 and GrpNm when GrpCnt is not 1. For
 * example, ItmCnt 1 and GrpCnt 1 give just SItm, while ItmCnt 2 and GrpCnt 1 give "ItmNm : SItm".
 * Each call runs two count queries, one from each method.
 */
public String getLblNm()
{
	String nm="";
	if (ItmCnt() == 1) {
		if (GrpCnt() == 1) {
			nm = SItm ;
		} else 
			nm = GrpNm + " : " + SItm ;
	} else {
		if (GrpCnt() == 1) 
			nm = ItmNm + " : " + SItm;
		else
			nm = ItmNm + " : " + GrpNm + " : " + SItm;
	}	

return nm;
}

}
