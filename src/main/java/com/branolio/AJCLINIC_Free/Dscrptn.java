/*
 * Static helpers that read and write the local SQLite database "MyClinic.db". They work on the
 * Dscrptn table of description names and on the GrpIsIDsc table, which links each description to a
 * group id (GrpIIS) and stores a type code, an inhrt value and an ord column. Every method first
 * closes the shared static db handle if it is set, then reopens the database read-write. Methods
 * that return a Cursor leave db open, and the next call to any method here closes that handle
 * first, so a caller should finish reading a cursor before calling another method. Any exception
 * shows a short Toast with its message, and the method returns 0, null or its default instead of
 * throwing.
 */
package com.branolio.AJCLINIC_Free;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

public class Dscrptn {
	private String DB_PATH = "/data/data/com.branolio.AJCLINIC_Free/databases/MyClinic";
	private String DB_NAME = "MyClinic.db";
	final String dbName = "MyClinic.db";
	final int dbVersion = 1;
	/**
	 * Single connection shared by all the static methods; each method replaces it after closing
	 * the previous one, so calls must not overlap across threads.
	 */
	static SQLiteDatabase db;
	
	/**
	 * Returns the new row id from SQLiteDatabase.insert, which is -1 when SQLite rejects the row,
	 * or 0 when an exception is caught; for example, a seventh row inserted gives 7.
	 */
	public static Integer insrtDscrptn(String DscNm, Context ctx) {
		if (db != null) {
			db.close();
		}
		Integer result = 0;
		try {
			ContentValues cv = new ContentValues();
			cv.put("DscNm", DscNm);
			db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
			result = (int) db.insert("Dscrptn", null, cv);
			db.close();
		} catch (Exception e) {
			result = 0;
			Toast.makeText(ctx, "error  server not responding " + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		return result;
	}
	
	/**
	 * Links description DscID to group GrpIIS with the given type code and returns the new link
	 * row id, using the same -1 and 0 failure values as insrtDscrptn.
	 */
	public static Integer insrtGrpIsIDsc(Integer DscID, Integer GrpIIS, Integer Txt0Dt1Img2Mv3Bl4Ltxt5, Context ctx) {
		if (db != null) {
			db.close();
		}
		Integer result = 0;
		try {
			ContentValues cv = new ContentValues();
			cv.put("DscID", DscID);
			cv.put("GrpIIS", GrpIIS);
			cv.put("Txt0Dt1Img2Mv3Bl4Ltxt5", Txt0Dt1Img2Mv3Bl4Ltxt5);
			db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
			result = (int) db.insert("GrpIsIDsc", null, cv);
			db.close();
		} catch (Exception e) {
			result = 0;
			Toast.makeText(ctx, "error  server not responding " + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		return result;
	}
	/**
	 * Returns name, type, group and link id for each description linked to one group, skipping
	 * null names and ordering by link id; the cursor stays open and belongs to the caller, who
	 * must close it.
	 */
	public static Cursor GetDscLst(Integer GrpIsIID,Context ctx) {
		if (db != null) {
			db.close();
		}
		
		Cursor dscLst = null;
		try {
		    String searchQuery ="SELECT DscNm,Txt0Dt1Img2Mv3Bl4Ltxt5,GrpIIS,GrpItmDscID"+
		                                " from Dscrptn d"+
		                                " INNER JOIN GrpIsIDsc gd on d.DscID=gd.DscID"+
		                                " where GrpIIS='"+GrpIsIID+"' and DscNm IS NOT NULL ORDER BY GrpItmDscID";
			db = ctx.openOrCreateDatabase("MyClinic.db",SQLiteDatabase.OPEN_READWRITE, null);
			dscLst = db.rawQuery(searchQuery, null);
		} catch (Exception e) {
			Toast.makeText(ctx, "error  server not responding " + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		return dscLst;
	}
	
	/**
	 * Outer-joins from Catigory down to Dscrptn, so categories with no linked descriptions still
	 * yield rows, with DscNm and GrpItmDscID null in them.
	 */
	public static Cursor Getallsheet(Context ctx){
		
		if (db != null) {
			db.close();
		}
	
		Cursor sheets = null;
		try {
		    
			db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
			 sheets = db.rawQuery("select DscNm ,gdsc.GrpItmDscID from Catigory c left outer join CtgrItm ci on ci.CatID=c.CatID left outer join Itms i on ci.ItmID=i.ItmID left outer join"
			 		+ " GrpItm gi on ci.CtItmID=gi.CtItmID left outer join GrpI g on gi.GrpID=g.GrpID left outer join GrpItmISI gisi on gi.GrpItmID=gisi.GrpItmID left outer join SItm"
			 		+ " si on gisi.SIID=si.SIID left outer join GrpIsIDsc gdsc on gdsc.GrpIIS=gisi.GISIID left outer join Dscrptn d on gdsc.DscID=d.DscID",null);
			
		} catch (Exception e) {
			Toast.makeText(ctx,"error Getallsheet " + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		return sheets;
	}
	
	/**
	 * Looks up the type code of one description in one group; the loop keeps the last matching
	 * row, and 0 comes back both when nothing matches and on error.
	 */
	public static Integer GetDscTxt0Dt1Img2Mv3Bl4Ltxt5(Integer GrpIsIID,Integer DscID,Context ctx) {
		if (db != null) {
			db.close();
		}
		Integer TYP =0;
		try {
		    String searchQuery ="SELECT Txt0Dt1Img2Mv3Bl4Ltxt5 from Dscrptn d INNER JOIN GrpIsIDsc gd on d.DscID=gd.DscID where GrpIIS='"+GrpIsIID+"' and  d.DscID='"+DscID+"'";
			
		    db = ctx.openOrCreateDatabase("MyClinic.db",SQLiteDatabase.OPEN_READWRITE, null);
			Cursor dscLst = db.rawQuery(searchQuery, null);
			
			if (dscLst.moveToFirst()) {

				do {
					TYP = dscLst.getInt((dscLst.getColumnIndex("Txt0Dt1Img2Mv3Bl4Ltxt5")));
				} while ((dscLst.moveToNext()));

			}
			dscLst.close();
			db.close();
		} catch (Exception e) {
 			Toast.makeText(ctx,"error  server not responding " + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		return TYP;
	}
	
	/**
	 * The GrpIIS filter in the where clause drops the rows the LEFT OUTER JOIN would add without a
	 * link, so only linked ids are returned, ordered first by gd.ord and then by link id.
	 */
	public static Cursor GetDscLstID(Integer GrpIsIID,Context ctx) {
		if (db != null) {
			db.close();
		}
		
		Cursor dscLst = null;
		try {
		    String searchQuery ="SELECT DISTINCT d.DscID from Dscrptn d"+
		    		" LEFT OUTER JOIN GrpIsIDsc gd on d.DscID=gd.DscID"+
		    		" where GrpIIS='"+GrpIsIID+"' and DscNm IS NOT NULL ORDER BY gd.ord,GrpItmDscID";
			db = ctx.openOrCreateDatabase("MyClinic.db",SQLiteDatabase.OPEN_READWRITE, null);
			dscLst = db.rawQuery(searchQuery, null);
		} catch (Exception e) {
			Toast.makeText(ctx, "error  server not responding " + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		return dscLst;
	}

	
	/**
	 * Counts the group links of one description across all groups; COUNT always yields exactly one
	 * row, so the loop runs once, for example 3 when the description sits in three groups.
	 */
	public static Integer GetDscCntOthGisid(Integer DscID,Context ctx) {
		if (db != null) {
			db.close();
		}
		Integer xstGisid=0;
		try {
			db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
			Cursor dscVst = db.rawQuery(
					"SELECT COUNT(GrpItmDscID) FROM GrpIsIDsc where DscID='"+ DscID +"'", null);
			
			if (dscVst.moveToFirst()) {
				do {
					xstGisid = dscVst.getInt(0);
					
				} while ((dscVst.moveToNext()));

			}
			dscVst.close();
			db.close();
		} catch (Exception e) {
			Toast.makeText(ctx,
					"error  server not responding " + e.getMessage(),
					Toast.LENGTH_SHORT).show();
		}
		return xstGisid;
	}
	
	/**
	 * Sets inhrt on one link row and returns 1 whenever no exception occurs, even if no row has
	 * that GrpItmDscID, because update's affected-row count is ignored.
	 */
	public static Integer updtDscrptn_inhrt(Integer inhrt,Integer GrpItmDscID,Context ctx) {
		if (db != null) {
			db.close();
		}
		Integer result = 0;
		try {
			ContentValues cv = new ContentValues();
			cv.put("inhrt", inhrt);
			db = ctx.openOrCreateDatabase("MyClinic.db",SQLiteDatabase.OPEN_READWRITE, null);
			db.update("GrpIsIDsc", cv, "GrpItmDscID =" + "'"
					+ GrpItmDscID + "'", null);
			db.close();
			result = 1;
		} catch (Exception e) {
			Toast.makeText(ctx,
					"error  server not responding " + e.getMessage(),
					Toast.LENGTH_SHORT).show();
			result = 0;
		}
		return result;
	}
	/**
	 * Reads inhrt for one link id, or 0 when that link does not exist.
	 */
	public static Integer GetDscCntinhrt(Integer GrpItmDscID, Context ctx) {
		if (db != null) {
			db.close();
		}
		Integer result;
		try{
		result = 0;
		db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
		Cursor dscPos = db.rawQuery(
				"SELECT inhrt FROM GrpIsIDsc" +
				" where GrpItmDscID='"+GrpItmDscID+"'", null);
		
		if (dscPos.moveToFirst()) {
			do {
				result = dscPos.getInt(0);

			} while ((dscPos.moveToNext()));

		}
		dscPos.close();
		db.close();}catch(Exception e){
			result = 0;
			Toast.makeText(ctx,"error  server not responding " + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		return result;
	}
	/**
	 * GetDscID opens and closes db by itself, so it must run before this method opens db for the
	 * update. The method returns 1 both after a rename and when the rename is skipped because the
	 * name is taken.
	 */
	public static Integer updtDscrptn_DscNm(String DscNm, Integer DscID,Integer GrpIsIID, Context ctx) {
		if (db != null) {
			db.close();
		}
		Integer result=0;
		try{
		Integer xstDsc=GetDscID(DscNm, ctx);
		// only rename when no other description already has this name
		if(xstDsc==0){
			ContentValues cv = new ContentValues();
			cv.put("DscNm", DscNm);
			db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE,null);
			db.update("Dscrptn", cv, "DscID =" + "'" + DscID + "'", null);
			db.close();}
		result = 1;
		}catch (Exception e) {
			result = 0;
			Toast.makeText(ctx,"error  server not responding " + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		return result;
	}
	/**
	 * Counts rows in VstGrpISIDsc that refer to link id GISDscID, one result row from COUNT.
	 */
	public static Integer GetDscCntVst(Integer GISDscID, Context ctx) {
		if (db != null) {
			db.close();
		}
		Integer xstDsc;
		try{
		xstDsc = 0;
		db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
		Cursor dscVst = db.rawQuery(
				"SELECT COUNT(VstGISDscID) FROM VstGrpISIDsc where GrpISIDscID='"+
		GISDscID+"'", null);
		
		if (dscVst.moveToFirst()) {
			do {
				xstDsc = dscVst.getInt(0);

			} while ((dscVst.moveToNext()));

		}
		dscVst.close();
		db.close();}catch(Exception e){
			Toast.makeText(ctx,
					"error  server not responding " + e.getMessage(),
					Toast.LENGTH_SHORT).show();
			xstDsc = 0;
		}

		return xstDsc;
	}
	/**
	 * Deletes the description row through a bound argument and returns 1 when no exception occurs,
	 * whether or not a row matched; GrpIsIDsc rows pointing at it are not touched by this method.
	 */
	public static Integer DltDscrptn(Integer DscID,Context ctx) {
		if (db != null) {
			db.close();
		}
		Integer result;
		try {
			String whereClause = "DscID=?";
			String[] whereArgs = new String[] { String.valueOf(DscID) };
			db = ctx.openOrCreateDatabase("MyClinic.db",
					SQLiteDatabase.OPEN_READWRITE, null);
			db.delete("Dscrptn", whereClause, whereArgs);
			db.close();
			result = 1;
		} catch (Exception e) {
			Toast.makeText(ctx,
					"error  server not responding " + e.getMessage(),
					Toast.LENGTH_SHORT).show();
			result = 0;
		}
		return result;	
		
	}
	
	/**
	 * Removes a single link row by its id, with the same return rule as DltDscrptn.
	 */
	public static Integer DltGrpIsIDsc(Integer GrpItmDscID, Context ctx) {
		if (db != null) {
			db.close();
		}
		Integer result;
		try {
			String whereClause = "GrpItmDscID=?";
			String[] whereArgs = new String[] { String.valueOf(GrpItmDscID) };
			db = ctx.openOrCreateDatabase("MyClinic.db",
					SQLiteDatabase.OPEN_READWRITE, null);
			db.delete("GrpIsIDsc", whereClause, whereArgs);
			db.close();
			result = 1;
		} catch (Exception e) {
			Toast.makeText(ctx,
					"error  server not responding " + e.getMessage(),
					Toast.LENGTH_SHORT).show();
			result = 0;
		}
		return result;
	}
	
	/**
	 * Counts links in group Grp whose type code equals Typ; for example, two image links in group
	 * 5 with Typ matching gives 2.
	 */
	public static Integer GetDscCntTyp(Integer Typ,Integer Grp, Context ctx) {
		if (db != null) {
			db.close();
		}
		Integer xstDsc;
		try{
		xstDsc = 0;
		
		db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
		Cursor dscgp = db.rawQuery(
				"SELECT COUNT(GrpItmDscID) FROM GrpIsIDsc where Txt0Dt1Img2Mv3Bl4Ltxt5='"+
		Typ+"' and GrpIIS='"+Grp+"'", null);
		
		if (dscgp.moveToFirst()) {
			do {
				xstDsc = dscgp.getInt(0);

			} while ((dscgp.moveToNext()));

		}
		dscgp.close();
		db.close();}catch(Exception e){
			Toast.makeText(ctx,
					"error  server not responding " + e.getMessage(),
					Toast.LENGTH_SHORT).show();
			xstDsc = 0;
		}

		return xstDsc;
	}
	   /**
	    * Returns the name for DscID, or the empty string when no row matches or an error occurs
	    * before a row is read.
	    */
	   public static String Get1Dscrptn(Integer DscID, Context ctx) {
		if (db != null) {
			db.close();
		}
		String xstdsc="";
	   	try{
			db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
	   	Cursor dsc = db.rawQuery("SELECT DscNm from Dscrptn where DscID='"+DscID+"'", null);
	   	if (dsc.moveToFirst()) {
			do {
				xstdsc = dsc.getString(0);
			} while ((dsc.moveToNext()));
		}
		dsc.close();
		db.close();}catch(Exception e){
			Toast.makeText(ctx,"error  server not responding " + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	   		return xstdsc;
	   	}
	   /**
	    * Name is bound as a parameter rather than concatenated. If several rows share the name,
	    * the last id read is returned; 0 means no match, which updtDscrptn_DscNm relies on as its
	    * "name is free" test.
	    */
	   public static Integer GetDscID(String DscNm, Context ctx) {
			if (db != null) {
				db.close();
			}
			Integer xstDsc= 0;

			try{
			db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
			Cursor dsc = db.rawQuery("SELECT DscID FROM Dscrptn where DscNm=?", new String[] { String.valueOf(DscNm) });
			if (dsc.moveToFirst()) {
				do {
					xstDsc = dsc.getInt(0);
				} while ((dsc.moveToNext()));
			}
			dsc.close();
			db.close();}catch(Exception e){
				Toast.makeText(ctx,"error  server not responding " + e.getMessage(), Toast.LENGTH_SHORT).show();
				xstDsc = 0;
			}
			return xstDsc;
		}
	   /**
	    * Returns the link id for a description and group pair, or 0 when they are not linked; with
	    * duplicate pairs the last row read wins.
	    */
	   public static Integer GetGISIDsc(Integer DscID,Integer GrpIISID,Context ctx) {
			if (db != null) {
				db.close();
			}
			Integer xstgis=0;
			try{
			db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
			Cursor gis = db.rawQuery("SELECT GrpItmDscID FROM GrpIsIDsc where DscID ="+"'"+DscID+"' and GrpIIS ='"+GrpIISID+"'", null);
			if (gis.moveToFirst()) {
				do {
					xstgis = gis.getInt(0);
				} while ((gis.moveToNext()));
			}
			gis.close();
			db.close();}catch(Exception e){
				Toast.makeText(ctx,"error  server not responding " + e.getMessage(),	Toast.LENGTH_SHORT).show();
				xstgis = 0;
			}
			return xstgis;
		}
}
