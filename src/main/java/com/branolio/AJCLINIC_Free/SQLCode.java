/*
 * Static helpers around one private SQLite database, plus a few Android dialog and intent helpers.
 * Nearly every database method runs the same cycle: close the shared db handle if one is set, open
 * the database by name, run one query, insert, update or delete, then close again. Methods that
 * return a Cursor leave db open so the caller can read it, and the next call into this class
 * closes it. Database failures are caught in the method where they happen, reported with a short
 * Toast, and turned into a fallback result (0, an empty string, null or an unfilled array) rather
 * than thrown. The reference queries walk a chain of tables joined from Catigory through CtgrItm,
 * GrpItm and GrpItmISI to GrpIsIDsc and Dscrptn, filtered by the names Catgry, ItmNm, GrpNm, SItm
 * and DscNm, while visit values are read from VstGrpISIDsc by VstID.
 */
package com.branolio.AJCLINIC_Free;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Calendar;

public class SQLCode { 
	/**
	 * File name of the database in the app's private storage; every method opens it by this name
	 * with MODE_PRIVATE, so changing it points the whole class at a new, empty database.
	 */
	final static String dbName = "MyClinic.db";
	final static int dbVersion = 1;
	/**
	 * Shared handle reused by all methods. Each method closes whatever handle is stored here
	 * before opening its own, so only one connection opened by this class is held at a time, and a
	 * Cursor returned earlier was read through a handle that the next call closes.
	 */
	static SQLiteDatabase db;
	
	/**
	 * Creates the tables of res/raw/schema.sql that are missing; the tables already there stay.
	 */
	public static void crtTbls(Context ctx){
		try {
			// The schema resource is cut into statements at every ';', so no statement in it may
			// contain a ';' of its own, for example inside a string literal or a trigger body, or
			// it would be split in two.
			java.util.Scanner sc = new java.util.Scanner(ctx.getResources().openRawResource(R.raw.schema), "UTF-8").useDelimiter(";");
			// Uses a local handle rather than the shared db, so the shared handle is neither
			// closed nor replaced by table creation.
			SQLiteDatabase d = ctx.openOrCreateDatabase(dbName, android.content.Context.MODE_PRIVATE, null);
			while (sc.hasNext()) {
				String sql = sc.next().trim();
				// Text after the last ';' or between two adjacent ';' trims to an empty string and
				// is skipped instead of being sent to execSQL.
				if (sql.length() > 0) d.execSQL(sql);
			}
			sc.close();
			d.close();
		} catch (Exception e) {
			// If any statement fails, the statements before it have already been applied and the
			// ones after it are not run.
			Toast.makeText(ctx, "error creating tables " + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * ACTION_DIAL opens the dialer with the number filled in and leaves the user to place the
	 * call; Uri.fromParts encodes the number as the scheme-specific part of a tel: URI.
	 */
	public static void dialContactPhone(final String phoneNumber,Context ctx) {
		ctx.startActivity(new Intent(Intent.ACTION_DIAL,
				Uri.fromParts("tel",phoneNumber, null)));
	}
	// tblKind: 0 Catigory, 1 CtgrItm, 2 GrpItm, 3 GrpItmISI, 4 GrpIsIDsc
	public static Integer updtHide(Integer Id,Integer tblKind,Integer hide,Context ctx){
		// Closes any handle left open by an earlier call, such as one that returned a Cursor,
		// before this method opens its own.
		if(db != null)db.close();
		String tblstr = "";
		String idstr = "";
		try{
			// An unknown tblKind leaves both the table and the key names empty; the update then
			// fails, ends in the catch and returns 0.
			switch (tblKind) {
			case 0:
				tblstr = "Catigory";
				idstr = "CatID"; 
				break;
			case 1:
				tblstr = "CtgrItm";
				idstr = "CtItmID"; 
				break;
			case 2:
				tblstr = "GrpItm";
				idstr = "GrpItmID"; 
				break;
			case 3:
				tblstr = "GrpItmISI";
				idstr = "GISIID"; 
				break;
			case 4:
				tblstr = "GrpIsIDsc";
				idstr = "GrpItmDscID"; 
				break;
			}
			ContentValues con = new ContentValues();
			con.put("hide",hide);
			db = ctx.openOrCreateDatabase(dbName, 
					android.content.Context.MODE_PRIVATE, null);
			// The key is concatenated as a quoted literal; for example Id 7 with tblKind 2 gives
			// the clause GrpItmID='7'. A null Id becomes the text 'null', which matches no integer
			// key.
			db.update(tblstr,con , idstr + "=" + "'" + Id +"'", null);
			db.close();
			return 1;
		}catch(Exception e){
		     Toast.makeText(ctx, "error  server not responding " 
		    		 + e.getMessage(), Toast.LENGTH_SHORT).show();
		    	return 0;   
		}
    }
	/**
	 * Reads the hide flag of a single row of the table chosen by tblKind, with the same mapping as
	 * updtHide. It returns 0 when no row matches or the query fails, so a missing row and a
	 * visible row look the same to the caller.
	 */
	public static Integer Gethide(Integer ID ,Integer tblKind,Context ctx){
		if(db != null)db.close();
		Integer hide = 0;
		try{
			String str = "";
			switch (tblKind) {
			case 0:
				str = "SELECT hide FROM Catigory WHERE CatID='" + ID + "'"; 
				break;
			case 1:
				str = "SELECT hide FROM CtgrItm WHERE CtItmID='" + ID + "'"; 
				break;
			case 2:
				str = "SELECT hide FROM GrpItm WHERE GrpItmID='" + ID + "'"; 
				break;
			case 3:
				str = "SELECT hide FROM GrpItmISI WHERE GISIID='" + ID + "'"; 
				break;
			case 4:
				str = "SELECT hide FROM GrpIsIDsc WHERE GrpItmDscID='" + ID + "'"; 
				break;
			}
			db = ctx.openOrCreateDatabase(dbName, 
					android.content.Context.MODE_PRIVATE, null);
			Cursor c = db.rawQuery(str, null);
			// The do/while visits every matching row and keeps the value of the last one. The
			// closes are inside this branch, so when nothing matches the handle stays open until
			// the next call closes db.
			if(c.moveToFirst()){
				do{
					hide = c.getInt(0);
				} while (c.moveToNext());
				c.close();
				db.close();
			}
			
		} catch (Exception e) {
			Toast.makeText(ctx, "GetSrchNm" + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		return hide;
	}
	/**
	 * Returns the SrchNm of the search whose SrchID equals the argument, or an empty string when
	 * there is none or the query fails.
	 */
	public static String GetSrchNm(Integer SrchID,Context ctx){
		String id = "";
		if(db != null)db.close();
		try {
			db = ctx.openOrCreateDatabase(dbName, 
					android.content.Context.MODE_PRIVATE, null);
			Cursor c = db.rawQuery("SELECT SrchNm FROM Srch where SrchID = '" + SrchID + "'", null);
			if(c.moveToFirst()){
				do{
					id = c.getString(0);
				} while (c.moveToNext());
				c.close();
				db.close();
			}
		} catch (Exception e) {
			Toast.makeText(ctx, "GetSrchNm" + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		return id;
	}
	/**
	 * Counts the SrchCnd link rows that point at one condition. It returns 0 both when there are
	 * none and when the query fails.
	 */
	public static Integer GetCntSrchCndCndID(Integer CndID,Context ctx){
			Integer id = 0;
			if(db != null)db.close();
		 try {
			db = ctx.openOrCreateDatabase(dbName, 
					android.content.Context.MODE_PRIVATE, null);
			Cursor c = db.rawQuery("SELECT COUNT(SrchCndID) FROM SrchCnd where CndID = '" + CndID + "'", null);
			if(c.moveToFirst()){
				do{
					id = c.getInt(0);
				} while (c.moveToNext());
				c.close();
				db.close();
			}
		} catch (Exception e) {
		    Toast.makeText(ctx, "error  server not responding "
		    		 + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
			return id;
	}
	/**
	 * This is the only instance method among the delete helpers, so it needs a SQLCode object to
	 * be called. It removes the single link between one search and one condition and returns 1
	 * when the delete ran, 0 on error.
	 */
	public Integer DltSrchCndCnd(Integer SrchID,Integer CndID,Context ctx){
		if(db != null)db.close();
		try{
			// Argument order follows the placeholders in the where clause below: CndID first,
			// SrchID second.
			String[] args1 = { String.valueOf(CndID),String.valueOf(SrchID) };
			db = ctx.openOrCreateDatabase(dbName, 
						android.content.Context.MODE_PRIVATE, null);
			db.delete("SrchCnd", "CndID=? and SrchID=?", args1);
		    db.close();
		    return 1;   
		}catch(Exception e){
		     Toast.makeText(ctx, "error  server not responding " 
		    		 + e.getMessage(), Toast.LENGTH_SHORT).show();
		    	return 0;   
		} 
	}
	 /**
	  * A null where clause deletes every row in Cnd. Link rows in SrchCnd that reference those
	  * conditions are not touched here.
	  */
	 public static Integer DltAllCnd (Context ctx) {
		 if(db != null)db.close();
		 try {
			db = ctx.openOrCreateDatabase(dbName, 
					android.content.Context.MODE_PRIVATE, null);
			db.delete("Cnd", null, null);
			db.close();
			return 1;
		} catch (Exception e) {
			Toast.makeText(ctx, "error DltAllCnd " + e.getMessage(), Toast.LENGTH_SHORT).show();
		return 0;
		}
	}
	 /**
	  * Deletes one condition by CndID and returns 1 when the statement ran, whether or not a row
	  * existed, or 0 on error. Link rows in SrchCnd are left as they are.
	  */
	 public static Integer DltCnd(Integer CndID,Context ctx){
			if(db != null)db.close();
			try{
				String[] args1 = { String.valueOf(CndID) };
				db = ctx.openOrCreateDatabase(dbName, 
							android.content.Context.MODE_PRIVATE, null);
				db.delete("Cnd", "CndID=?", args1);
			    db.close();
			    return 1;   
			}catch(Exception e){
			     Toast.makeText(ctx, "DltCnd " 
			    		 + e.getMessage(), Toast.LENGTH_SHORT).show();
			    	return 0;   
			} 
		}
	 /**
	  * Removes every SrchCnd link row of one search; DltSrch calls it before deleting the search
	  * itself.
	  */
	 public static Integer DltSrchCndSrchID(Integer SrchID,Context ctx){
			if(db != null)db.close();
			try{
				String[] args1 = { String.valueOf(SrchID) };
				db = ctx.openOrCreateDatabase(dbName, 
							android.content.Context.MODE_PRIVATE, null);
				db.delete("SrchCnd", "SrchID=?", args1);
			    db.close();
			    return 1;   
			}catch(Exception e){
			     Toast.makeText(ctx, "error  server not responding " 
			    		 + e.getMessage(), Toast.LENGTH_SHORT).show();
			    	return 0;   
			} 
		}
	 /**
	  * Deletes a search together with its link rows: the SrchCnd rows go first, then the Srch row,
	  * so no link row is left pointing at a removed search.
	  */
	 public static Integer DltSrch(Integer SrchID,Context ctx){
			if(db != null)db.close();
			try{
				db = ctx.openOrCreateDatabase(dbName, 
						android.content.Context.MODE_PRIVATE, null);
				// DltSrchCndSrchID closes the handle opened just above as its first step and opens
				// its own, so the handle from the line above is not the one used for the link
				// delete.
				DltSrchCndSrchID(SrchID,ctx );
				db.close();
				String[] args1 = { String.valueOf(SrchID) };
				db = ctx.openOrCreateDatabase(dbName, 
							android.content.Context.MODE_PRIVATE, null);
				db.delete("Srch", "SrchID=?", args1);
			    db.close();
			    return 1;   
			}catch(Exception e){
			     Toast.makeText(ctx, "error  server not responding " 
			    		 + e.getMessage(), Toast.LENGTH_SHORT).show();
			    	return 0;   
			} 
		}
	 /**
	  * Returns the SrchIDs of every search whose name starts with the given text. The result is an
	  * empty array when nothing matches and null when the query throws.
	  */
	 public static Integer[] GetLstSrchID(String SrchNm,Context ctx){
			Integer[] SrchIDLst = null;
			if(db != null)db.close();
		 try {
				db = ctx.openOrCreateDatabase(dbName, 
					android.content.Context.MODE_PRIVATE, null);
				 // Prefix match: the text "Jo" becomes the pattern Jo% and matches "John" and
				 // "Joan". SQLite LIKE ignores case for ASCII letters, and a '%' or '_' in the
				 // input acts as a wildcard.
				 Cursor c = db.rawQuery("SELECT SrchID FROM Srch where SrchNm LIKE ?", new String[] { SrchNm + "%" });
				 // The array is sized from the row count before the loop fills it, so its length
				 // equals the number of matching rows.
				 SrchIDLst = new Integer[c.getCount()];
				 Integer w = 0;
				if(c.moveToFirst()){
					do{
						SrchIDLst[w] = c.getInt(0);
						w++;
					} while (c.moveToNext());
				}
				c.close();
				db.close();
			} catch (Exception e) {
			    Toast.makeText(ctx, "error  server not responding "
			    		 + e.getMessage(), Toast.LENGTH_SHORT).show();
			}
		return SrchIDLst;	
		}
	/**
	 * Same prefix lookup as GetLstSrchID, applied to condition names in Cnd.
	 */
	public static Integer[] GetLstCndID(String CndNm,Context ctx){
		Integer[] CndIDLst = null;
		if(db != null)db.close();
	 try {
			db = ctx.openOrCreateDatabase(dbName, 
				android.content.Context.MODE_PRIVATE, null);
			 Cursor c = db.rawQuery("SELECT CndID FROM Cnd where CndNm LIKE ?", new String[] { CndNm + "%" });
			 CndIDLst = new Integer[c.getCount()];
			 Integer w = 0;
			if(c.moveToFirst()){
				do{
					CndIDLst[w] = c.getInt(0);
					w++;
				} while (c.moveToNext());
			}
			c.close();
			db.close();
		} catch (Exception e) {
		    Toast.makeText(ctx, "error  server not responding "
		    		 + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	return CndIDLst;	
	}
	/**
	 * Returns the id of the link between a search and a condition, adding the link first if it is
	 * not there yet, so calling it twice with the same pair gives the same id.
	 */
	public static Integer insrtSrchCnd(Integer SrchID,Integer CndID,Context ctx ){
		Integer id = 0;
		if(db != null)db.close();;
		try {
			// The count query opens and closes its own handle. The check and the insert are two
			// separate statements, not one transaction.
			Integer cntent = GetCntSrchCnd(SrchID,CndID,ctx);
			if(cntent == 0){
				ContentValues values = new ContentValues();
				values.put("SrchID", SrchID);
				values.put("CndID", CndID);
				db = ctx.openOrCreateDatabase(dbName, 
						android.content.Context.MODE_PRIVATE, null);
				// insert returns the new row id as a long, cut here to int; when the insert fails
				// it returns -1, which becomes the result.
				id = (int) db.insert("SrchCnd", null, values);
				db.close();
			}else{
				// An existing pair is looked up again instead of inserted; with several matching
				// rows, GetSrchCndID returns the id of the last one read.
				id = GetSrchCndID(SrchID,CndID,ctx);
			}
		} catch (Exception e) {
		     Toast.makeText(ctx, "error  server not responding 4" 
		    		 + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		 return id;
	}
	/**
	 * Adds a condition unless one with the same CndNm exists and returns its id. When the name is
	 * already present, the stored CndSql is kept and the CndSql argument is ignored.
	 */
	public static Integer insrtCnd(String CndNm,String CndSql,Context ctx ){
		Integer id = 0;
		if(db != null)db.close();;
		try {
			Integer cntent = GetCntCnd(CndNm,ctx);
			if(cntent == 0){
				ContentValues values = new ContentValues();
				values.put("CndNm", CndNm);
				values.put("CndSql", CndSql);
				db = ctx.openOrCreateDatabase(dbName, 
						android.content.Context.MODE_PRIVATE, null);
				id = (int) db.insert("Cnd", null, values);
				db.close();
			}else{
				id = GetCndID(CndNm,ctx);
			}
		} catch (Exception e) {
		     Toast.makeText(ctx, "error  server not responding 4" 
		    		 + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		 return id;
	}
	 /**
	  * Returns the SrchCndID linking the given search and condition, or 0 when there is no link or
	  * the query fails.
	  */
	 public static Integer GetSrchCndID(Integer SrchID,Integer CndID,Context ctx ){
		 Integer id = 0;
		 if(db != null)db.close();;
		 try{
			 db = ctx.openOrCreateDatabase(dbName, 
					android.content.Context.MODE_PRIVATE, null);
			 Cursor c = db.rawQuery("SELECT SrchCndID FROM SrchCnd where SrchID = ? and CndID = ?", new String[] { String.valueOf(SrchID), String.valueOf(CndID) });
			 
			 if(c.moveToFirst()){
					do{
						id = c.getInt(0);
					} while (c.moveToNext());
					c.close();
					db.close();
				}
			}catch(Exception e){
			     Toast.makeText(ctx, "error  server not responding " 
			    		 + e.getMessage(), Toast.LENGTH_SHORT).show();
			}
		 return id;
	 }
	/**
	 * String.valueOf turns a null name into the text "null", so a null argument searches for a
	 * search literally named that.
	 */
	public static Integer GetSrchID(String SrchNm,Context ctx ){
		Integer id = 0;
		if(db != null)db.close();;
		try {
			db = ctx.openOrCreateDatabase(dbName, 
					android.content.Context.MODE_PRIVATE, null);
			Cursor c = db.rawQuery("SELECT SrchID FROM Srch where SrchNm = ?", new String[] { String.valueOf(SrchNm) });
			
			if(c.moveToFirst()){
				do{
					id = c.getInt(0);
				} while (c.moveToNext());
				c.close();
				db.close();
			}
		} catch (Exception e) {
		    Toast.makeText(ctx, "error  server not responding " 
		    		 + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		return id;
	}
	/**
	 * Returns the CndID for an exact, case-sensitive name match, or 0 when there is none or the
	 * query fails.
	 */
	public static Integer GetCndID(String CndNm,Context ctx ){
		Integer id = 0;
		if(db != null)db.close();;
		try {
			db = ctx.openOrCreateDatabase(dbName, 
					android.content.Context.MODE_PRIVATE, null);
			Cursor c = db.rawQuery("SELECT CndID FROM Cnd where CndNm = ?", new String[] { String.valueOf(CndNm) });
			
			if(c.moveToFirst()){
				do{
					id = c.getInt(0);
				} while (c.moveToNext());
				c.close();
				db.close();
			}
		} catch (Exception e) {
		    Toast.makeText(ctx, "error  server not responding " 
		    		 + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		return id;
	}
	/**
	 * Looks up a condition by its stored SQL text rather than its name; the text has to match
	 * exactly, including whitespace.
	 */
	public static Integer GetCndIDSql(String CndSql,Context ctx ){
		Integer id = 0;
		if(db != null)db.close();;
		try {
			db = ctx.openOrCreateDatabase(dbName, 
					android.content.Context.MODE_PRIVATE, null);
			Cursor c = db.rawQuery("SELECT CndID FROM Cnd where CndSql = ?", new String[] { String.valueOf(CndSql) });
			
			if(c.moveToFirst()){
				do{
					id = c.getInt(0);
				} while (c.moveToNext());
				c.close();
				db.close();
			}
		} catch (Exception e) {
		    Toast.makeText(ctx, "error  server not responding " 
		    		 + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		return id;
	}
	/**
	 * Returns an open Cursor over every CndID, or null on error. The caller reads it through db,
	 * which stays open until the next call into this class.
	 */
	public static Cursor GetCndlst(Context ctx )
	{
		if(db != null)db.close();;
		Cursor c = null;
		try{
			 db = ctx.openOrCreateDatabase(dbName, 
					 android.content.Context.MODE_PRIVATE, null);
			 c = db.rawQuery("SELECT CndID FROM Cnd", null);
		}catch(Exception e){
		     Toast.makeText(ctx, "error  server not responding " 
		    		 + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		return c;
	}
	/**
	 * Returns the CndNm for a CndID, or an empty string when no row matches or the query fails.
	 */
	public static String GetCndNm(Integer CndID,Context ctx )
	{
		if(db != null)db.close();;
		String id = "";
		try{
			 db = ctx.openOrCreateDatabase(dbName, 
					 android.content.Context.MODE_PRIVATE, null);
			 Cursor c = db.rawQuery("SELECT CndNm FROM Cnd where CndID = '" + CndID + "'", null);
				
				if(c.moveToFirst()){
					do{
						id = c.getString(0);
					} while (c.moveToNext());
					c.close();
					db.close();
				}
				
		}catch(Exception e){
		     Toast.makeText(ctx, "error  server not responding " 
		    		 + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		return id;
	}
	/**
	 * Returns the stored CndSql text for a CndID, or an empty string when no row matches or the
	 * query fails.
	 */
	public static String GetCndSql(Integer CndID,Context ctx )
	{
		if(db != null)db.close();;
		String id = "";
		try{
			 db = ctx.openOrCreateDatabase(dbName, 
					 android.content.Context.MODE_PRIVATE, null);
			 Cursor c = db.rawQuery("SELECT CndSql FROM Cnd where CndID = '" + CndID + "'", null);
				
				if(c.moveToFirst()){
					do{
						id = c.getString(0);
					} while (c.moveToNext());
					c.close();
					db.close();
				}
		}catch(Exception e){
		     Toast.makeText(ctx, "error  server not responding " 
		    		 + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		return id;
	}
	/**
	 * COUNT(CndSql) counts only the rows whose CndSql is not NULL, so conditions saved without SQL
	 * are left out of the total.
	 */
	public static Integer GetCntCndSql(Context ctx )
	{
		Integer id = 0;
		if(db != null)db.close();;
			try{
				 db = ctx.openOrCreateDatabase(dbName, 
						 android.content.Context.MODE_PRIVATE, null);
				 Cursor c = db.rawQuery("SELECT COUNT(CndSql) FROM Cnd", null);
					
					if(c.moveToFirst()){
						do{
							id = c.getInt(0);
						} while (c.moveToNext());
						c.close();
						db.close();
					}
			}catch(Exception e){
			     Toast.makeText(ctx, "error  server not responding " 
			    		 + e.getMessage(), Toast.LENGTH_SHORT).show();
			}
		return id;		
	}
	/**
	 * Open Cursor over the CndSql text of every condition; it can contain NULL entries, which
	 * GetCntCndSql does not count.
	 */
	public static Cursor GetAllCndSql(Context ctx)
	{
		if(db != null)db.close();
		Cursor c = null;
		try {
			 db = ctx.openOrCreateDatabase(dbName, 
					 android.content.Context.MODE_PRIVATE, null);
			 c = db.rawQuery("SELECT CndSql FROM Cnd", null);
		} catch (Exception e) {
			 Toast.makeText(ctx, "GetAllCndSql " 
			    		 + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		return c;
	}
	/**
	 * Counts the link rows for one search and condition pair; insrtSrchCnd treats 0 as "not linked
	 * yet".
	 */
	public static Integer GetCntSrchCnd(Integer SrchID,Integer CndID,Context ctx )
	{
		Integer id = 0;
		if(db != null)db.close();;
		try{
			 db = ctx.openOrCreateDatabase(dbName, 
					 android.content.Context.MODE_PRIVATE, null);
			 Cursor c = db.rawQuery("SELECT COUNT(SrchCndID) FROM SrchCnd where SrchID = '" + SrchID + "' and  CndID = '" + CndID + "'", null);
				
				if(c.moveToFirst()){
					do{
						id = c.getInt(0);
					} while (c.moveToNext());
					c.close();
					db.close();
				}
		}catch(Exception e){
		     Toast.makeText(ctx, "error  server not responding " 
		    		 + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		return id;		
	}
	/**
	 * Counts the searches with exactly this name; insrtSrch uses 0 to decide whether to insert.
	 */
	public static Integer GetCntSrch(String SrchNm,Context ctx)
	{
		Integer id = 0;
		if(db != null)db.close();;
		try{
			 db = ctx.openOrCreateDatabase(dbName, 
					 android.content.Context.MODE_PRIVATE, null);
			 Cursor c = db.rawQuery("SELECT COUNT(SrchID) FROM Srch where SrchNm = ?", new String[] { String.valueOf(SrchNm) });
				
				if(c.moveToFirst()){
					do{
						id = c.getInt(0);
					} while (c.moveToNext());
					c.close();
					db.close();
				}
		}catch(Exception e){
		     Toast.makeText(ctx, "error  server not responding " 
		    		 + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		return id;		
	}
	/**
	 * Counts the conditions with exactly this name; insrtCnd uses 0 to decide whether to insert.
	 */
	public static Integer GetCntCnd(String CndNm,Context ctx )
	{
		Integer id = 0;
		if(db != null)db.close();;
			try{
				 db = ctx.openOrCreateDatabase(dbName, 
						 android.content.Context.MODE_PRIVATE, null);
				 Cursor c = db.rawQuery("SELECT COUNT(CndID) FROM Cnd where CndNm = ?", new String[] { String.valueOf(CndNm) });
					
					if(c.moveToFirst()){
						do{
							id = c.getInt(0);
						} while (c.moveToNext());
						c.close();
						db.close();
					}
			}catch(Exception e){
			     Toast.makeText(ctx, "error  server not responding " 
			    		 + e.getMessage(), Toast.LENGTH_SHORT).show();
			}
		
		return id;		
	}
	/**
	 * Adds a search name if it is not there yet and returns its id in both cases. The result is -1
	 * when the insert fails and 0 when an exception was caught.
	 */
	public static Integer insrtSrch(String SrchNm,Context ctx ){
		Integer id = 0;
		if(db != null)db.close();;
		try {
			Integer cntent = GetCntSrch(SrchNm,ctx);
			if(cntent == 0){
				ContentValues values = new ContentValues();
				values.put("SrchNm", SrchNm);
				db = ctx.openOrCreateDatabase(dbName, 
						android.content.Context.MODE_PRIVATE, null);
				id = (int) db.insert("Srch", null, values);
				db.close();
			}else{
				id = GetSrchID(SrchNm,ctx);
			}
		} catch (Exception e) {
		     Toast.makeText(ctx, "error  server not responding 4" 
		    		 + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		 return id;
	}
	/**
	 * Returns the EntID recorded on one visit, or 0 when the visit is missing or the query fails.
	 */
	public static Integer GetEntID(Integer VstID1,Context ctx)
	{
		Integer id = 0;
		if(db != null)db.close();;
		try {
		 db = ctx.openOrCreateDatabase(dbName, 
				android.content.Context.MODE_PRIVATE, null);
		 Cursor c = db.rawQuery("SELECT EntID FROM Vst where VstID = '" +VstID1 + "'", null);
			
			if(c.moveToFirst()){
				do{
					id = c.getInt(0);
				} while (c.moveToNext());
				c.close();
				db.close();
			}
		} catch (Exception e) {
		    Toast.makeText(ctx, "error  server not responding " 
		    		 + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		return id;
	}
	/**
	 * COUNT(EntID) counts the Ent rows whose EntID is not NULL.
	 */
	public static Integer GetCntEntID(Context ctx)
	{
		Integer id = 0;
		if(db != null)db.close();;
		try {
		 db = ctx.openOrCreateDatabase(dbName, 
				android.content.Context.MODE_PRIVATE, null);
		 Cursor c = db.rawQuery("SELECT COUNT(EntID) from Ent", null);
			
			if(c.moveToFirst()){
				do{
					id = c.getInt(0);
				} while (c.moveToNext());
				c.close();
				db.close();
			}
		} catch (Exception e) {
		    Toast.makeText(ctx, "error  server not responding " 
		    		 + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		return id;
	}
	/**
	 * Total of visits with a non-NULL VstID, or 0 on error.
	 */
	public static Integer GetCntVstID(Context ctx)
	{
		Integer id = 0;
		if(db != null)db.close();;
		try {
		 db = ctx.openOrCreateDatabase(dbName, 
				android.content.Context.MODE_PRIVATE, null);
		 Cursor c = db.rawQuery("SELECT COUNT(VstID) from Vst", null);
			
			if(c.moveToFirst()){
				do{
					id = c.getInt(0);
				} while (c.moveToNext());
				c.close();
				db.close();
			}
		} catch (Exception e) {
		    Toast.makeText(ctx, "error  server not responding " 
		    		 + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		return id;
	}
	/**
	 * Shows a dialog from the pzl layout whose image and button both open the same store listing.
	 * The dialog stays up after either is tapped.
	 */
	public static void pzl (final Context context) {
        try {
        	final View prchs = LayoutInflater.from(context).inflate(R.layout.pzl, null);
        	final AlertDialog vstalrt  = new AlertDialog.Builder(
        			context).create();
        	vstalrt.setView(prchs);
        	ImageView img  = (ImageView) prchs.findViewById(R.id.img);
        	Button btn = (Button) prchs.findViewById(R.id.btn);
			img.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					try{				
	                // Tries the market: scheme first; when no installed app handles it,
	                // ActivityNotFoundException switches to the equivalent web address opened in a
	                // browser.
	                context.startActivity(new Intent(Intent.ACTION_VIEW,
	                		 Uri.parse("market://details?id=com.branolio.ipuzzle")));
					}catch(ActivityNotFoundException e){
					  context.startActivity(new Intent(Intent.ACTION_VIEW,
			                		 Uri.parse("http://play.google.com/store/apps/details?id=com.branolio.ipuzzle")));							
					}
				}
			});
			btn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					try{				
		                context.startActivity(new Intent(Intent.ACTION_VIEW,
			                		 Uri.parse("market://details?id=com.branolio.ipuzzle")));
					}catch(ActivityNotFoundException e){
						context.startActivity(new Intent(Intent.ACTION_VIEW,
				                		 Uri.parse("http://play.google.com/store/apps/details?id=com.branolio.ipuzzle")));
					}
				}
			});
			// Listeners are attached before show, and an inflate or lookup failure ends in the
			// Toast with no dialog shown.
			vstalrt.show();
        } catch (Exception e) {
        	Toast.makeText(context, "error list 1s" 
    		 + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		}
	/**
	 * Shows a dialog from the prchs layout; the image and the button open the same store listing
	 * through the market: scheme, with the web fallback below.
	 */
	public static void prchs (final Context context) {
        try {
        	final View prchs = LayoutInflater.from(context).inflate(R.layout.prchs, null);
        	final AlertDialog vstalrt  = new AlertDialog.Builder(
        			context).create();
        	vstalrt.setView(prchs);
        	ImageView img  = (ImageView) prchs.findViewById(R.id.img);
        	TextView txt = (TextView) prchs.findViewById(R.id.txt);
        	Button btn = (Button) prchs.findViewById(R.id.btn);
			img.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					try{				
	                context.startActivity(new Intent(Intent.ACTION_VIEW,
	                		 Uri.parse("market://details?id=com.branolio.AJCLINIC")));
					}catch(ActivityNotFoundException e){
					  context.startActivity(new Intent(Intent.ACTION_VIEW,
			                		 Uri.parse("http://play.google.com/store/apps/details?id=com.branolio.AJCLINIC")));							
					}
				}
			});
			btn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					try{				
		                context.startActivity(new Intent(Intent.ACTION_VIEW,
			                		 Uri.parse("market://details?id=com.branolio.AJCLINIC")));
					}catch(ActivityNotFoundException e){
						context.startActivity(new Intent(Intent.ACTION_VIEW,
				                		 Uri.parse("http://play.google.com/store/apps/details?id=com.branolio.AJCLINIC")));
					}
				}
			});
			vstalrt.show();
        } catch (Exception e) {
        	Toast.makeText(context, "error list 2s" 
    		 + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		}
	/**
	 * Shows a dialog offering two destinations. The "e" image and text open FileRecieve with a
	 * bundled resource, the "t" image and text open PageCtgry, and the button only closes the
	 * dialog.
	 */
	public static void Gethlpchoic(final Context context)	{
		try{
			final View prchs = LayoutInflater.from(context).inflate(R.layout.mdclschema, null);
        	final AlertDialog vstalrt  = new AlertDialog.Builder(
        			context).create();
        	vstalrt.setView(prchs);
        	ImageView imge  = (ImageView) prchs.findViewById(R.id.imge);
        	ImageView imgt  = (ImageView) prchs.findViewById(R.id.imgt);
        	TextView txte = (TextView) prchs.findViewById(R.id.txte);
        	TextView txtt = (TextView) prchs.findViewById(R.id.txtt);
        	Button btn = (Button) prchs.findViewById(R.id.btn);
        	imge.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
        	     // The dialog is dismissed before the new activity starts, so it does not remain
        	     // over the calling screen.
        	     vstalrt.dismiss();
        		 Intent myIntent = new Intent(context,FileRecieve.class);
     	     	 // FileRecieve receives the extra lcl set to 1 together with the android.resource
     	     	 // data URI built below.
     	     	 myIntent.putExtra("lcl", 1);
     	     	myIntent.setData(Uri.parse("android.resource://com." +
     	   			 			 "branolio.AJCLINIC_Free/R.layout.ajclinic_data_structure_6"));
     	     	 context.startActivity(myIntent);
				}
			});
				txte.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
	        	     vstalrt.dismiss();
	        		 Intent myIntent = new Intent(context,FileRecieve.class);
	     	     	 myIntent.putExtra("lcl", 1);
	     	     	myIntent.setData(Uri.parse("android.resource://com." +
	     	   			 			 "branolio.AJCLINIC_Free/R.layout.ajclinic_data_structure_6"));
	     	     	 context.startActivity(myIntent);
					}
				});
			imgt.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
	        	     vstalrt.dismiss();
	        		 // Plain navigation to PageCtgry with no extras.
	        		 Intent myIntent = new Intent(context,PageCtgry.class);
	     	     	 context.startActivity(myIntent);
					}
				});
					txtt.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
		        	     vstalrt.dismiss();
		        		 Intent myIntent = new Intent(context,PageCtgry.class);
		     	     	 context.startActivity(myIntent);
						}
					});
			// The only control that closes the dialog without starting another screen.
			btn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
				vstalrt.dismiss();
				}
			});
        	vstalrt.show();
		}catch(Exception e){
			Toast.makeText(context, "error list 3s" 
    		 + e.getMessage(), Toast.LENGTH_SHORT).show();	
		}
		}
	/**
	 * Maps 0 to "Female" and any other value, including 2 or negatives, to "Male". A null argument
	 * throws a NullPointerException on unboxing.
	 */
	public static String gndr(Integer gender){
		return (gender ==0)? "Female" : "Male" ;
	}
	/**
	 * Maps the codes 0 to 3 to the four labels; any other code returns an empty string, and a null
	 * status throws a NullPointerException in the switch.
	 */
	public static String mrtl(Integer status){
		String s ="";
		switch(status){
		case 0:
			s = "Married";
			break;
		case 1:
			s = "Single";
			break;
		case 2:
			s = "Divorced";
			break;
		case 3:
			s = "Widower";
			break;
		} 
		return s;
	}
	/**
	 * Returns the EntIDs whose EntNm starts with the given text, using the same LIKE prefix rule
	 * as GetLstSrchID. The result is null on error.
	 */
	public static Integer[] GetLstEnt(String Nm,Context ctx){
		Integer[] EntIDLst = null;
		if(db != null)db.close();
	 try {
			db = ctx.openOrCreateDatabase(dbName, 
				android.content.Context.MODE_PRIVATE, null);
 			 Cursor c = db.rawQuery("SELECT EntID FROM Ent where EntNm LIKE ?", new String[] { Nm + "%" });
			 EntIDLst = new Integer[c.getCount()];
			 Integer w = 0;
			if(c.moveToFirst()){
				do{
					EntIDLst[w] = c.getInt(0);
					w++;
				} while (c.moveToNext());
			}
			c.close();
			db.close();
		} catch (Exception e) {
		    Toast.makeText(ctx, "error  server not responding "
		    		 + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	return EntIDLst;	
	}
	/**
	 * Returns up to 100 VstIDs of one entity; with more visits the LIMIT drops the rest in
	 * whatever order SQLite returns them, since no ORDER BY is given.
	 */
	public static Integer[] GetLstVstOfEnt(Integer EntID1,Context ctx){
		Integer[] VsLst = null;
		if(db != null)db.close();
	 try {
			db = ctx.openOrCreateDatabase(dbName, 
				android.content.Context.MODE_PRIVATE, null);
			 Cursor c = db.rawQuery("SELECT VstID FROM Vst v LEFT JOIN Ent e on v.EntID=e.EntID where v.EntID = ? LIMIT 100", new String[] { String.valueOf(EntID1) });
			 VsLst = new Integer[c.getCount()];
			 Integer w = 0;
			if(c.moveToFirst()){
				do{
					VsLst[w] = c.getInt(0);
					w++;
				} while (c.moveToNext());
			}
			c.close();
			db.close();
		} catch (Exception e) {
		    Toast.makeText(ctx, "error  server not responding "
		    		 + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	return VsLst;	
	}
	
	/**
	 * Returns the VstIDs whose VstDt falls between the two dates, with both ends included. A dt1
	 * later than dt2 gives an empty array; an error gives null.
	 */
	public static Integer[] GetLstVstOfDt(Date dt1,Date dt2,Context ctx){
		Integer[] VstIDLst = null;
		if(db != null)db.close();
	 try {
		 // Both dates become milliseconds since the epoch, compared below in VstDt's text form. A null
		 // date throws here and ends in the Toast.
		 long tmlFrm = dt1.getTime();
		 long tmlTo = dt2.getTime();
		 db = ctx.openOrCreateDatabase(dbName, 
			android.content.Context.MODE_PRIVATE, null);
			 // Bounds are bound as parameters, so VstDt is compared to them as text, and only a
			 // text format that sorts in time order makes the range correct.
			 Cursor c = db.rawQuery("SELECT VstID FROM Vst v LEFT JOIN Ent e on v.EntID=e.EntID where VstDt >= ? and  VstDt <= ?",
					 new String[] { Vst.dtSwtch(0, "", tmlFrm), Vst.dtSwtch(0, "", tmlTo) });
			 VstIDLst = new Integer[c.getCount()];
			 Integer w = 0;
			if(c.moveToFirst()){
				do{
					VstIDLst[w] = c.getInt(0);
					w++;
				} while (c.moveToNext());
			}
			c.close();
			db.close();
		} catch (Exception e) {
		    Toast.makeText(ctx, "error  server not responding "
		    		 + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	return VstIDLst;	
	}
	/**
	 * Returns the VstIDs of every visit on the calendar day of dt1, in the device's default time
	 * zone. The range runs from midnight to 23:59:59 of that day.
	 */
	public static Integer[] GetLstVstOfDay(Date dt1,Context ctx){
		Integer[] VstIDLst = null;
		if(db != null)db.close();
	 try {
		 Calendar cal = Calendar.getInstance();
			cal.setTime(dt1);
			// Clearing hour, minute, second and millisecond moves dt1 to the start of its day; a
			// dt1 at 14:30:12.500 gives 00:00:00.000 of the same date.
			cal.set(Calendar.HOUR_OF_DAY, 0);
			cal.set(Calendar.MINUTE, 0);
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MILLISECOND, 0);
		 long tmlFrm = cal.getTimeInMillis();
		 // Starts again from dt1 so the end bound is built from the original instant. The end is
		 // 23:59:59.000 of the same day. On a day with no clock change, tmlTo - tmlFrm is
		 // 86,399,000 ms; VstDt keeps whole seconds, so a visit at 23:59:59 is still inside.
		 cal.setTime(dt1);
			cal.set(Calendar.HOUR_OF_DAY, 23);
			cal.set(Calendar.MINUTE   , 59);
			cal.set(Calendar.SECOND, 59);
			cal.set(Calendar.MILLISECOND, 0);
		 long tmlTo =  cal.getTimeInMillis();
		 db = ctx.openOrCreateDatabase(dbName, 
			android.content.Context.MODE_PRIVATE, null);
			 Cursor c = db.rawQuery("SELECT VstID FROM Vst v LEFT JOIN Ent e on v.EntID=e.EntID where VstDt >= ? and  VstDt <= ?",
					 new String[] { Vst.dtSwtch(0, "", tmlFrm), Vst.dtSwtch(0, "", tmlTo) });
			 VstIDLst = new Integer[c.getCount()];
			 Integer w = 0;
			if(c.moveToFirst()){
				do{
					VstIDLst[w] = c.getInt(0);
					w++;
				} while (c.moveToNext());
			}
			c.close();
			db.close();
		} catch (Exception e) {
		    Toast.makeText(ctx, "error  server not responding "
		    		 + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	return VstIDLst;	
	}
	
	
	
	
	/**
	 * Returns the visible category names in ord order. A hide value of 0 or NULL counts as visible
	 * and any other value hides the row.
	 */
	public static Cursor GetLstCtgr(Context ctx){
		if(db != null)db.close();
		Cursor c = null;
		try {
			 db = ctx.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
			  c = db.rawQuery("SELECT Catgry FROM Catigory WHERE (hide=0 or hide IS NULL) ORDER BY ord", null);
		} catch (Exception e) {
			Toast.makeText(ctx, "error get catigory list " + e.getMessage(), Toast.LENGTH_SHORT).show();
 		}
		return c;
	}
	/**
	 * Unlike GetLstCtgr, this list has no hide filter, so it can hold more rows than the name list
	 * and does not line up with it index by index when a category is hidden.
	 */
	public static Cursor GetLstCtgrID(Context ctx){
		if(db != null)db.close();
		Cursor c = null;
		try {
			 db = ctx.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
			  c = db.rawQuery("SELECT CatID FROM Catigory order by ord", null);
		} catch (Exception e) {
			Toast.makeText(ctx, "error get catigory list " + e.getMessage(), Toast.LENGTH_SHORT).show();
 		}
		return c;
	}
	/**
	 * Returns the item names of one category, sorted by the ord in CtgrItm. An item is left out
	 * when either its category or its CtgrItm link is hidden.
	 */
	public static Cursor GetLstItm(String Catgry1,Context ctx){
		if(db != null)db.close();
		Cursor c = null;
		try {
			db = ctx.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
			// The joins go from Itms through CtgrItm to Catigory; the Ci alias here refers to the
			// same table as ci, since SQLite compares identifiers without regard to case.
			c = db.rawQuery("SELECT ItmNm FROM Itms i LEFT JOIN CtgrItm ci on i.ItmID=Ci.ItmID LEFT JOIN Catigory c on ci.CatID=c.CatID WHERE " +
					" (c.hide=0 or c.hide IS NULL) and (ci.hide=0 or ci.hide IS NULL) and Catgry =? " +
					"ORDER BY ci.ord" , new String[] { String.valueOf(Catgry1) });					
		} catch (Exception e) {
			Toast.makeText(ctx, "error get catigory list " + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		return c;
	}
	/**
	 * Returns the ItmIDs for a category name in CtgrItm ord order, including hidden links and
	 * hidden categories, unlike GetLstItm.
	 */
	public static Cursor GetLstItmID(String Catgry1,Context ctx){
		if(db != null)db.close();
		Cursor c = null;
		try {
			db = ctx.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
			c = db.rawQuery("SELECT i.ItmID FROM Itms i LEFT JOIN CtgrItm ci on i.ItmID=Ci.ItmID LEFT JOIN Catigory c on ci.CatID=c.CatID WHERE Catgry =? order by ci.ord" , new String[] { String.valueOf(Catgry1) });					
		} catch (Exception e) {
			Toast.makeText(ctx, "error get catigory list " + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		return c;
	}
	/**
	 * Same visible-item filter as GetLstItm, but the category is chosen by CatID and there is no
	 * ORDER BY, so row order is not fixed.
	 */
	public static Cursor GetLstItm1(Integer CatID,Context ctx){
		if(db != null)db.close();
		Cursor c = null;
		try {
			db = ctx.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
			c = db.rawQuery("SELECT ItmNm FROM Itms i LEFT JOIN CtgrItm ci on i.ItmID=ci.ItmID LEFT JOIN Catigory c on ci.CatID=c.CatID WHERE (c.hide=0 or c.hide IS NULL) and (ci.hide=0 or ci.hide IS NULL) and c.CatID ='" + CatID + "'" , null);					
		} catch (Exception e) {
			Toast.makeText(ctx, "error get catigory list " + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		return c;
	}
	/**
	 * Returns the group names under a category and item, sorted by GrpItm ord; the category, item
	 * link and group link must all be visible.
	 */
	public static Cursor GetLstGrp(String Catgry1,String ItmNm1,Context ctx){
		if(db != null)db.close();
		Cursor c = null;
		try {
			db = ctx.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
			c = db.rawQuery("SELECT GrpNm FROM GrpI g LEFT JOIN GrpItm gi on g.GrpID=gI.GrpID LEFT JOIN CtgrItm ci on gi.CtItmID=ci.CtItmID " +
					" LEFT JOIN Itms i on ci.ItmID=i.ItmID LEFT JOIN Catigory c on ci.CatID=c.CatID WHERE (c.hide=0 or c.hide IS NULL) and (ci.hide=0 or ci.hide IS NULL) and (gi.hide=0 or gi.hide IS NULL) and Catgry=? and ItmNm=? " +
					"ORDER BY gi.ord", new String[] { String.valueOf(Catgry1), String.valueOf(ItmNm1) });		
		} catch (Exception e) {
			Toast.makeText(ctx, "error get catigory list " + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		return c;
	}
	/**
	 * Returns the SItm names under a category, item and group, sorted by GrpItmISI ord. Four hide
	 * flags are checked, one for each link level.
	 */
	public static Cursor GetLstSItm(String Catgry1,String ItmNm1,String GrpNm1,Context ctx){
		if(db != null)db.close();
		Cursor c = null;
		try {
			db = ctx.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
			c = db.rawQuery("SELECT SItm FROM SItm si LEFT JOIN GrpItmISI gisi on  si.SIID=gisi.SIID LEFT JOIN GrpItm gi on gisi.GrpItmID=gi.GrpItmID " + 
					" LEFT JOIN GrpI g on gi.GrpID=g.GrpID LEFT JOIN CtgrItm ci on gi.CtItmID=ci.CtItmID " +
					" LEFT JOIN Itms i on ci.ItmID=i.ItmID LEFT JOIN Catigory c on ci.CatID=c.CatID " +
                    " where (c.hide=0 or c.hide IS NULL) and (ci.hide=0 or ci.hide IS NULL) and (gi.hide=0 or gi.hide IS NULL) and (gisi.hide=0 or gisi.hide IS NULL) and " +
					" Catgry =? and ItmNm=? and GrpNm=? ORDER BY gisi.ord",
					new String[] { String.valueOf(Catgry1), String.valueOf(ItmNm1), String.valueOf(GrpNm1) });								
		}catch (Exception e) {
			Toast.makeText(ctx, "error get catigory list " + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		return c;
	}
	/**
	 * Returns the distinct GrpItmDscIDs matching whichever of the four names are given, with no
	 * hide filtering. A blank name drops that level from the filter.
	 */
	public static Cursor GetLstGrpItmDscID1(String Catgry1,String ItmNm1,String GrpNm1,String SItm1,Context ctx){
		if(db != null)db.close();
		Cursor c = null;
		try {
			// Trimmed length decides whether a filter is added, but the untrimmed value is bound;
			// a name passed as " " is skipped, while " X " is compared with its spaces. A null
			// name throws here and ends in the Toast.
			String strct = (Catgry1.trim().length() > 0) ? " and  Catgry =? ": "" ;
			String stritm = (ItmNm1.trim().length() > 0) ? " and ItmNm=? " : "" ;
			String strgrp = (GrpNm1.trim().length() > 0) ? " and GrpNm=? " : "" ;
			String strsitm = (SItm1.trim().length() > 0) ? " and SItm=? " : "" ;
			// values for the filters that are present, in the same order
			ArrayList<String> args = new ArrayList<String>();
			if (strct.length() > 0) args.add(Catgry1);
			if (stritm.length() > 0) args.add(ItmNm1);
			if (strgrp.length() > 0) args.add(GrpNm1);
			if (strsitm.length() > 0) args.add(SItm1);
			db = ctx.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
			// The constant "where 1=1" lets every optional filter start with "and". With only
			// Catgry1 "A" and GrpNm1 "G" given, the clause becomes "and Catgry =? and GrpNm=?"
			// with arguments A and G.
			c = db.rawQuery("SELECT DISTINCT GrpItmDscID FROM Dscrptn d LEFT JOIN GrpIsIDsc gsd on d.DscID=gsd.DscID " + 
							" LEFT JOIN GrpItmISI gisi on gsd.GrpIIS=gisi.GISIID " + 
							" LEFT JOIN SItm si on gisi.SIID=si.SIID LEFT JOIN GrpItm gi on gisi.GrpItmID=gi.GrpItmID " +
							" LEFT JOIN GrpI g on gi.GrpID=g.GrpID LEFT JOIN CtgrItm ci on gi.CtItmID=ci.CtItmID " + 
							" LEFT JOIN Itms i on ci.ItmID=i.ItmID LEFT JOIN Catigory c on ci.CatID=c.CatID " +
							"  where 1=1 " + strct + stritm + strgrp + strsitm +
							" ORDER BY Catgry,ItmNm,GrpNm,SItm,Txt0Dt1Img2Mv3Bl4Ltxt5,gsd.ord ",args.toArray(new String[0]));			
		}catch (Exception e) {
			Toast.makeText(ctx, "error get catigory list " + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		return c;
	}
	/**
	 * Returns DscNm, GrpItmDscID and the Txt0Dt1Img2Mv3Bl4Ltxt5 value for every visible
	 * description under the full four-name path, in GrpIsIDsc ord order. Rows without a joined
	 * Dscrptn name are dropped.
	 */
	public static Cursor GetLstDscNm(String Catgry1,String ItmNm1,String GrpNm1,String SItm1,Context ctx){
		if(db != null)db.close();
		Cursor c = null;
		try {
		    db = ctx.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
			c = db.rawQuery("SELECT DISTINCT DscNm,GrpItmDscID,Txt0Dt1Img2Mv3Bl4Ltxt5 FROM Dscrptn d LEFT JOIN GrpIsIDsc gsd on d.DscID=gsd.DscID " + 
							" LEFT JOIN GrpItmISI gisi on gsd.GrpIIS=gisi.GISIID " + 
							" LEFT JOIN SItm si on gisi.SIID=si.SIID LEFT JOIN GrpItm gi on gisi.GrpItmID=gi.GrpItmID " +
							" LEFT JOIN GrpI g on gi.GrpID=g.GrpID LEFT JOIN CtgrItm ci on gi.CtItmID=ci.CtItmID " + 
							" LEFT JOIN Itms i on ci.ItmID=i.ItmID LEFT JOIN Catigory c on ci.CatID=c.CatID " +
							" where  (c.hide=0 or c.hide IS NULL) and (ci.hide=0 or ci.hide IS NULL) and (gi.hide=0 or gi.hide IS NULL) and (gisi.hide=0 or gisi.hide IS NULL) and (gsd.hide=0 or gsd.hide IS NULL) and Catgry =? and ItmNm=? and GrpNm=? and SItm=? and DscNm IS NOT NULL" +
							" ORDER BY gsd.ord",
							new String[] { String.valueOf(Catgry1), String.valueOf(ItmNm1), String.valueOf(GrpNm1), String.valueOf(SItm1) });			
		}catch (Exception e) {
			Toast.makeText(ctx, "error get catigory list " + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		return c;
	}
	
	/**
	 * Runs the given SQL as is, with no bound arguments, and returns its open Cursor or null on
	 * error.
	 */
	public static Cursor GetCursor(String Str,Context ctx){
		if(db != null)db.close();
		Cursor c = null;
		try {
			db = ctx.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
			c = db.rawQuery(Str , null);					
		} catch (Exception e) {
			Toast.makeText(ctx, "error get GetCursor " + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		return c;
	}
	
	/**
	 * Runs the given SQL and returns the first column of the last row as an int, or 0 when there
	 * are no rows or the query fails.
	 */
	public static Integer GetInteger(String Str,Context ctx){
		if(db != null)db.close();
		Integer typ = 0;
		Cursor c;
		try {
			db = ctx.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
			c = db.rawQuery(Str , null);
			if(c.moveToFirst()){
				do{
					typ = c.getInt(0);
				} while (c.moveToNext());
			}
			c.close();
			db.close();
		} catch (Exception e) {
			Toast.makeText(ctx, "error get catigory list " + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		return typ;
	}
	
	/**
	 * Returns the Txt0Dt1Img2Mv3Bl4Ltxt5 value of the description at a full five-name path, or 0
	 * when nothing matches or the query fails.
	 */
	public static Integer GetLstDsctyp(String Catgry1,String ItmNm1,String GrpNm1,String SItm1,String DscNm1,Context ctx){
		if(db != null)db.close();
		Cursor c;
		Integer typ = 0;
		try{
			db = ctx.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
			c = db.rawQuery("SELECT DISTINCT Txt0Dt1Img2Mv3Bl4Ltxt5 FROM Dscrptn d LEFT JOIN GrpIsIDsc gsd on d.DscID=gsd.DscID " + 
							" LEFT JOIN GrpItmISI gisi on gsd.GrpIIS=gisi.GISIID " + 
							" LEFT JOIN SItm si on gisi.SIID=si.SIID LEFT JOIN GrpItm gi on gisi.GrpItmID=gi.GrpItmID " +
							" LEFT JOIN GrpI g on gi.GrpID=g.GrpID LEFT JOIN CtgrItm ci on gi.CtItmID=ci.CtItmID " + 
							" LEFT JOIN Itms i on ci.ItmID=i.ItmID LEFT JOIN Catigory c on ci.CatID=c.CatID " +
							" where Catgry =? and ItmNm=? and GrpNm=? and SItm=? and DscNm=?" ,
							new String[] { String.valueOf(Catgry1), String.valueOf(ItmNm1), String.valueOf(GrpNm1), String.valueOf(SItm1), String.valueOf(DscNm1) });			
			if(c.moveToFirst()){
				do{
					// The column is found by name rather than by position; if several distinct
					// values match, the last one read is returned.
					typ = c.getInt(c.getColumnIndex("Txt0Dt1Img2Mv3Bl4Ltxt5"));
				} while (c.moveToNext());
			}
			c.close();
			db.close();
		}catch (Exception e) {
			Toast.makeText(ctx, "error get catigory list " + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		return typ;
	}
	/**
	 * Reads Txt0Dt1Img2Mv3Bl4Ltxt5 straight from GrpIsIDsc by key, giving 0 when the key is
	 * missing or the query fails.
	 */
	public static Integer GetDsctyp(Integer GrpItmDscID1,Context ctx){
		if(db != null)db.close();
		Cursor c;
		Integer typ = 0;
		try{
			db = ctx.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
			c = db.rawQuery("SELECT Txt0Dt1Img2Mv3Bl4Ltxt5 FROM GrpIsIDsc  where GrpItmDscID ='" + GrpItmDscID1 +"'" ,null);			
			if(c.moveToFirst()){
				do{
					typ = c.getInt(0);
				} while (c.moveToNext());
			}
			c.close();
			db.close();
		}catch (Exception e) {
			Toast.makeText(ctx, "error get catigory list " + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		return typ;
	}
	/**
	 * Open Cursor of one stored visit value selected by its VstGISDscID, with nine columns:
	 * VstGISDscID, VluT1, VluT2, VluT3, VluDt, Img, BlVl, LTxt and DscID.
	 */
	public static Cursor Getvaluessdc(Integer VstGISDscID1,Context ctx){
		if(db != null)db.close();
		Cursor c = null;
		try{
			db = ctx.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
			c = db.rawQuery("SELECT VstGISDscID,VluT1, VluT2, VluT3, VluDt, Img, BlVl, LTxt,DscID " +
							" FROM VstGrpISIDsc v JOIN GrpIsIDsc gsd on v.GrpISIDscID=gsd.GrpItmDscID " +
							" where VstGISDscID= '" + VstGISDscID1 + "'" ,null);
		}catch (Exception e) {
			Toast.makeText(ctx, "error get catigory list " + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		return c;	
		}
	
	
	/**
	 * Open Cursor of the VstGISDscIDs one visit stored for one description; it can hold several
	 * rows when the visit has more than one value for it.
	 */
	public static Cursor GetMvaluesVsdc(Integer GrpISIDscID1,Integer VstID1,Context ctx){
		if(db != null)db.close();
		Cursor c = null;
		try{
			db = ctx.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
			c = db.rawQuery("SELECT VstGISDscID " +
							" FROM VstGrpISIDsc v JOIN GrpIsIDsc gsd on v.GrpISIDscID=gsd.GrpItmDscID " +
							" where gsd.GrpItmDscID= '" + GrpISIDscID1 + "' and VstID='" + VstID1 + "'",null);
		}catch (Exception e) {
			Toast.makeText(ctx, "error get catigory list " + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		return c;
	}
	
	/**
	 * Same nine columns as Getvaluessdc, but selected by visit and description; the inner join
	 * drops values whose description row no longer exists.
	 */
	public static Cursor Getvalues(Integer GISIDscID1,Integer VstID1,Context ctx){
		if(db != null)db.close();
		Cursor c = null;
		try{
			db = ctx.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
			c = db.rawQuery("SELECT VstGISDscID,VluT1, VluT2, VluT3, VluDt, Img, BlVl, LTxt,DscID " +
							" FROM VstGrpISIDsc v JOIN GrpIsIDsc gsd on v.GrpISIDscID=gsd.GrpItmDscID " +
							" where VstID= '" + VstID1 + "' and v.GrpISIDscID= '" + GISIDscID1 + "'",null);
		}catch (Exception e) {
			Toast.makeText(ctx, "error get catigory list " + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		return c;
	}
	
	/**
	 * Returns the Txt0Dt1Img2Mv3Bl4Ltxt5 value at a full five-name path. Unlike GetLstDsctyp, the
	 * result is null both when no row matches and when the query fails.
	 */
	public static Integer Gettype(String Catgry1,String ItmNm1,String GrpNm1,String SItm1,String DscNm1,Context ctx ){
		if(db != null)db.close();
		Cursor c;
		Integer typ = null ;
		try {
			db = ctx.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
			c = db.rawQuery("SELECT Txt0Dt1Img2Mv3Bl4Ltxt5 from GrpIsIDsc gsd  LEFT JOIN Dscrptn d on gsd.DscID=d.DscID " + 
							" LEFT JOIN GrpItmISI gisi on gsd.GrpIIS=gisi.GISIID " + 
							" LEFT JOIN SItm si on gisi.SIID=si.SIID LEFT JOIN GrpItm gi on gisi.GrpItmID=gi.GrpItmID " +
							" LEFT JOIN GrpI g on gi.GrpID=g.GrpID LEFT JOIN CtgrItm ci on gi.CtItmID=ci.CtItmID " + 
							" LEFT JOIN Itms i on ci.ItmID=i.ItmID LEFT JOIN Catigory c on ci.CatID=c.CatID " +
							" where Catgry =? and ItmNm=? and GrpNm=? and SItm=? and DscNm=?",
							new String[] { String.valueOf(Catgry1), String.valueOf(ItmNm1), String.valueOf(GrpNm1), String.valueOf(SItm1), String.valueOf(DscNm1) });
			if(c.moveToFirst()){
				do{
					typ = c.getInt(0);
				} while (c.moveToNext());
			}
			c.close();
			db.close();
		} catch (Exception e) {
			Toast.makeText(ctx, "error  server not responding " + e.getMessage(), Toast.LENGTH_SHORT).show();
			typ = null;
		}
		return typ;
	}
	 /**
	  * Returns the GrpItmDscID at a full five-name path, or null when none matches or the query
	  * fails; with several matches the last row read wins.
	  */
	 public static Integer GetGrpItmDscID(String Catgry1,String ItmNm1,String GrpNm1,String SItm1,String DscNm1,Context ctx ){
			if(db != null)db.close();
			Cursor c;
			Integer gdsc = null ;
			try {
				db = ctx.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
				c = db.rawQuery("SELECT GrpItmDscID from GrpIsIDsc gsd  LEFT JOIN Dscrptn d on gsd.DscID=d.DscID " + 
								" LEFT JOIN GrpItmISI gisi on gsd.GrpIIS=gisi.GISIID " + 
								" LEFT JOIN SItm si on gisi.SIID=si.SIID LEFT JOIN GrpItm gi on gisi.GrpItmID=gi.GrpItmID " +
								" LEFT JOIN GrpI g on gi.GrpID=g.GrpID LEFT JOIN CtgrItm ci on gi.CtItmID=ci.CtItmID " + 
								" LEFT JOIN Itms i on ci.ItmID=i.ItmID LEFT JOIN Catigory c on ci.CatID=c.CatID " +
								" where Catgry =? and ItmNm=? and GrpNm=? and SItm=? and DscNm=?",
								new String[] { String.valueOf(Catgry1), String.valueOf(ItmNm1), String.valueOf(GrpNm1), String.valueOf(SItm1), String.valueOf(DscNm1) });
				if(c.moveToFirst()){
					do{
						gdsc = c.getInt(0);
					} while (c.moveToNext());
				}
				c.close();
				db.close();
			} catch (Exception e) {
				Toast.makeText(ctx, "error  server not responding " + e.getMessage(), Toast.LENGTH_SHORT).show();
				gdsc = null;
			}
			return gdsc;
		}
	
	
	/**
	 * Walks the join from one GrpItmDscID up to its DscNm. It returns an empty string when no row
	 * matches and null only when an exception is caught.
	 */
	public static String GetDscNmGDscID(Integer GrpItmDscID1,Context ctx ){
		if(db != null)db.close();
		Cursor c;
		String DscNm = "";
		String s = null;
		Integer gdsc = 0;
		try {
			db = ctx.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
			c = db.rawQuery("SELECT DscNm from GrpIsIDsc gsd  LEFT JOIN Dscrptn d on gsd.DscID=d.DscID " + 
							" LEFT JOIN GrpItmISI gisi on gsd.GrpIIS=gisi.GISIID " + 
							" LEFT JOIN SItm si on gisi.SIID=si.SIID LEFT JOIN GrpItm gi on gisi.GrpItmID=gi.GrpItmID " +
							" LEFT JOIN GrpI g on gi.GrpID=g.GrpID LEFT JOIN CtgrItm ci on gi.CtItmID=ci.CtItmID " + 
							" LEFT JOIN Itms i on ci.ItmID=i.ItmID LEFT JOIN Catigory c on ci.CatID=c.CatID " +
							" where GrpItmDscID ='" + GrpItmDscID1 + "'",null);
			if(c.moveToFirst()){
				do{
					DscNm = c.getString(0);
				} while (c.moveToNext());
			}
			c.close();
			db.close();
			s = DscNm;
		} catch (Exception e) {
			Toast.makeText(ctx, "error  server not responding " + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		return s;
	}
	
	/**
	 * Same walk as GetDscNmGDscID, returning the SItm name above the description.
	 */
	public static String GetSItmGDscID(Integer GrpItmDscID1,Context ctx ){
		if(db != null)db.close();
		Cursor c;
		String SItm = "";
		String s = null;
		Integer gdsc = 0;
		try {
			db = ctx.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
			c = db.rawQuery("SELECT SItm from GrpIsIDsc gsd  LEFT JOIN Dscrptn d on gsd.DscID=d.DscID " + 
							" LEFT JOIN GrpItmISI gisi on gsd.GrpIIS=gisi.GISIID " + 
							" LEFT JOIN SItm si on gisi.SIID=si.SIID LEFT JOIN GrpItm gi on gisi.GrpItmID=gi.GrpItmID " +
							" LEFT JOIN GrpI g on gi.GrpID=g.GrpID LEFT JOIN CtgrItm ci on gi.CtItmID=ci.CtItmID " + 
							" LEFT JOIN Itms i on ci.ItmID=i.ItmID LEFT JOIN Catigory c on ci.CatID=c.CatID " +
							" where GrpItmDscID ='" + GrpItmDscID1 + "'",null);
			if(c.moveToFirst()){
				do{
					SItm = c.getString(0);
				} while (c.moveToNext());
			}
			c.close();
			db.close();
			s = SItm;
		} catch (Exception e) {
			Toast.makeText(ctx, "error  server not responding " + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		return s;
	}
	/**
	 * Same walk as GetDscNmGDscID, returning the group name above the description.
	 */
	public static String GetGrpNmGDscID(Integer GrpItmDscID1,Context ctx ){
		if(db != null)db.close();
		Cursor c;
		String GrpNm = "";
		String s = null;
		Integer gdsc = 0;
		try {
			db = ctx.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
			c = db.rawQuery("SELECT GrpNm from GrpIsIDsc gsd  LEFT JOIN Dscrptn d on gsd.DscID=d.DscID " + 
							" LEFT JOIN GrpItmISI gisi on gsd.GrpIIS=gisi.GISIID " + 
							" LEFT JOIN SItm si on gisi.SIID=si.SIID LEFT JOIN GrpItm gi on gisi.GrpItmID=gi.GrpItmID " +
							" LEFT JOIN GrpI g on gi.GrpID=g.GrpID LEFT JOIN CtgrItm ci on gi.CtItmID=ci.CtItmID " + 
							" LEFT JOIN Itms i on ci.ItmID=i.ItmID LEFT JOIN Catigory c on ci.CatID=c.CatID " +
							" where GrpItmDscID ='" + GrpItmDscID1 + "'",null);
			if(c.moveToFirst()){
				do{
					GrpNm = c.getString(0);
				} while (c.moveToNext());
			}
			c.close();
			db.close();
			s = GrpNm;
		} catch (Exception e) {
			Toast.makeText(ctx, "error  server not responding " + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		return s;
	}
	/**
	 * Same walk as GetDscNmGDscID, returning the item name above the description.
	 */
	public static String GetItmNmGDscID(Integer GrpItmDscID1,Context ctx ){
		if(db != null)db.close();
		Cursor c;
		String ItmNm = "";
		String s = null;
		Integer gdsc = 0;
		try {
			db = ctx.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
			c = db.rawQuery("SELECT ItmNm from GrpIsIDsc gsd  LEFT JOIN Dscrptn d on gsd.DscID=d.DscID " + 
							" LEFT JOIN GrpItmISI gisi on gsd.GrpIIS=gisi.GISIID " + 
							" LEFT JOIN SItm si on gisi.SIID=si.SIID LEFT JOIN GrpItm gi on gisi.GrpItmID=gi.GrpItmID " +
							" LEFT JOIN GrpI g on gi.GrpID=g.GrpID LEFT JOIN CtgrItm ci on gi.CtItmID=ci.CtItmID " + 
							" LEFT JOIN Itms i on ci.ItmID=i.ItmID LEFT JOIN Catigory c on ci.CatID=c.CatID " +
							" where GrpItmDscID ='" + GrpItmDscID1 + "'",null);
			if(c.moveToFirst()){
				do{
					ItmNm = c.getString(0);
				} while (c.moveToNext());
			}
			c.close();
			db.close();
			s = ItmNm;
		} catch (Exception e) {
			Toast.makeText(ctx, "error  server not responding " + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		return s;
	}
	/**
	 * Same walk as GetDscNmGDscID, returning the category name at the top of the chain.
	 */
	public static String GetCatgryGDscID(Integer GrpItmDscID1,Context ctx ){
		if(db != null)db.close();
		Cursor c;
		String ctgr = "";
		String s = null;
		Integer gdsc = 0;
		try {
			db = ctx.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
			c = db.rawQuery("SELECT Catgry from GrpIsIDsc gsd  LEFT JOIN Dscrptn d on gsd.DscID=d.DscID " + 
							" LEFT JOIN GrpItmISI gisi on gsd.GrpIIS=gisi.GISIID " + 
							" LEFT JOIN SItm si on gisi.SIID=si.SIID LEFT JOIN GrpItm gi on gisi.GrpItmID=gi.GrpItmID " +
							" LEFT JOIN GrpI g on gi.GrpID=g.GrpID LEFT JOIN CtgrItm ci on gi.CtItmID=ci.CtItmID " + 
							" LEFT JOIN Itms i on ci.ItmID=i.ItmID LEFT JOIN Catigory c on ci.CatID=c.CatID " +
							" where GrpItmDscID ='" + GrpItmDscID1 + "'",null);
			if(c.moveToFirst()){
				do{
					ctgr = c.getString(0);
				} while (c.moveToNext());
			}
			c.close();
			db.close();
			s = ctgr;
		} catch (Exception e) {
			Toast.makeText(ctx, "error  server not responding " + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		return s;
	}
	
	
	/**
	 * Open Cursor of the distinct description ids that one visit holds values for; the join to Vst
	 * does not filter further, because the where clause already selects by VstID.
	 */
	public static Cursor Get_GDscofVst(Integer VstID1,Context ctx){
		if(db != null)db.close();
		Cursor c = null;
		try{
			db = ctx.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
			c = db.rawQuery("SELECT DISTINCT GrpISIDscID FROM VstGrpISIDsc vdsc LEFT JOIN Vst v on vdsc.VstID=v.VstID where vdsc.VstID='" + VstID1 + "'" , null);			
		} catch (Exception e) {
			Toast.makeText(ctx, "error Get_GDsc " + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		return c;
	}
	/**
	 * Returns an open Cursor of distinct GrpItmDscIDs narrowed by lvl levels of names: 0 applies
	 * no filter, 1 filters by category, and each step up to 5 adds the next name down to DscNm.
	 * Names beyond the chosen level are ignored.
	 */
	public static Cursor Get_AJ(Integer lvl,String Catgry1,String ItmNm1,String GrpNm1,String SItm1,String DscNm1,Context ctx){
		if(db != null)db.close();
		Cursor c = null;
		String str;
		String[] args;
		try{
			switch (lvl) {
			case 0:
				str = "SELECT DISTINCT GrpItmDscID from GrpIsIDsc gsd  LEFT JOIN Dscrptn d on gsd.DscID=d.DscID " + 
						" LEFT JOIN GrpItmISI gisi on gsd.GrpIIS=gisi.GISIID " + 
						" LEFT JOIN SItm si on gisi.SIID=si.SIID LEFT JOIN GrpItm gi on gisi.GrpItmID=gi.GrpItmID " +
						" LEFT JOIN GrpI g on gi.GrpID=g.GrpID LEFT JOIN CtgrItm ci on gi.CtItmID=ci.CtItmID " + 
						" LEFT JOIN Itms i on ci.ItmID=i.ItmID LEFT JOIN Catigory c on ci.CatID=c.CatID";
				args = null;
				break;
			case 1:
				str = "SELECT DISTINCT GrpItmDscID from GrpIsIDsc gsd  LEFT JOIN Dscrptn d on gsd.DscID=d.DscID " + 
						" LEFT JOIN GrpItmISI gisi on gsd.GrpIIS=gisi.GISIID " + 
						" LEFT JOIN SItm si on gisi.SIID=si.SIID LEFT JOIN GrpItm gi on gisi.GrpItmID=gi.GrpItmID " +
						" LEFT JOIN GrpI g on gi.GrpID=g.GrpID LEFT JOIN CtgrItm ci on gi.CtItmID=ci.CtItmID " + 
						" LEFT JOIN Itms i on ci.ItmID=i.ItmID LEFT JOIN Catigory c on ci.CatID=c.CatID" +
						" where  Catgry=?";
				args = new String[] { String.valueOf(Catgry1) };
				break;
			case 2:
				str = "SELECT DISTINCT GrpItmDscID from GrpIsIDsc gsd  LEFT JOIN Dscrptn d on gsd.DscID=d.DscID " + 
						" LEFT JOIN GrpItmISI gisi on gsd.GrpIIS=gisi.GISIID " + 
						" LEFT JOIN SItm si on gisi.SIID=si.SIID LEFT JOIN GrpItm gi on gisi.GrpItmID=gi.GrpItmID " +
						" LEFT JOIN GrpI g on gi.GrpID=g.GrpID LEFT JOIN CtgrItm ci on gi.CtItmID=ci.CtItmID " + 
						" LEFT JOIN Itms i on ci.ItmID=i.ItmID LEFT JOIN Catigory c on ci.CatID=c.CatID" +
						" where  Catgry=? and ItmNm=?";
				args = new String[] { String.valueOf(Catgry1), String.valueOf(ItmNm1) };
				break;
			case 3:
				str = "SELECT DISTINCT GrpItmDscID from GrpIsIDsc gsd  LEFT JOIN Dscrptn d on gsd.DscID=d.DscID " + 
						" LEFT JOIN GrpItmISI gisi on gsd.GrpIIS=gisi.GISIID " + 
						" LEFT JOIN SItm si on gisi.SIID=si.SIID LEFT JOIN GrpItm gi on gisi.GrpItmID=gi.GrpItmID " +
						" LEFT JOIN GrpI g on gi.GrpID=g.GrpID LEFT JOIN CtgrItm ci on gi.CtItmID=ci.CtItmID " + 
						" LEFT JOIN Itms i on ci.ItmID=i.ItmID LEFT JOIN Catigory c on ci.CatID=c.CatID" +
						" where  Catgry=? and ItmNm=? and GrpNm=?";
				args = new String[] { String.valueOf(Catgry1), String.valueOf(ItmNm1), String.valueOf(GrpNm1) };
				break;
			case 4:
				str = "SELECT DISTINCT GrpItmDscID from GrpIsIDsc gsd  LEFT JOIN Dscrptn d on gsd.DscID=d.DscID " + 
						" LEFT JOIN GrpItmISI gisi on gsd.GrpIIS=gisi.GISIID " + 
						" LEFT JOIN SItm si on gisi.SIID=si.SIID LEFT JOIN GrpItm gi on gisi.GrpItmID=gi.GrpItmID " +
						" LEFT JOIN GrpI g on gi.GrpID=g.GrpID LEFT JOIN CtgrItm ci on gi.CtItmID=ci.CtItmID " + 
						" LEFT JOIN Itms i on ci.ItmID=i.ItmID LEFT JOIN Catigory c on ci.CatID=c.CatID" +
						" where  Catgry=? and ItmNm=? and GrpNm=? and SItm=?";
				args = new String[] { String.valueOf(Catgry1), String.valueOf(ItmNm1), String.valueOf(GrpNm1), String.valueOf(SItm1) };
				break;
			case 5:
				str = "SELECT DISTINCT GrpItmDscID from GrpIsIDsc gsd  LEFT JOIN Dscrptn d on gsd.DscID=d.DscID " + 
						" LEFT JOIN GrpItmISI gisi on gsd.GrpIIS=gisi.GISIID " + 
						" LEFT JOIN SItm si on gisi.SIID=si.SIID LEFT JOIN GrpItm gi on gisi.GrpItmID=gi.GrpItmID " +
						" LEFT JOIN GrpI g on gi.GrpID=g.GrpID LEFT JOIN CtgrItm ci on gi.CtItmID=ci.CtItmID " + 
						" LEFT JOIN Itms i on ci.ItmID=i.ItmID LEFT JOIN Catigory c on ci.CatID=c.CatID" +
						" where  Catgry=? and ItmNm=? and GrpNm=? and SItm=? and DscNm=?";
				args = new String[] { String.valueOf(Catgry1), String.valueOf(ItmNm1), String.valueOf(GrpNm1), String.valueOf(SItm1), String.valueOf(DscNm1) };
				break;
			// Any lvl outside 0 to 5 falls back to the unfiltered query of level 0.
			default:
				str = "SELECT DISTINCT GrpItmDscID from GrpIsIDsc gsd  LEFT JOIN Dscrptn d on gsd.DscID=d.DscID " + 
						" LEFT JOIN GrpItmISI gisi on gsd.GrpIIS=gisi.GISIID " + 
						" LEFT JOIN SItm si on gisi.SIID=si.SIID LEFT JOIN GrpItm gi on gisi.GrpItmID=gi.GrpItmID " +
						" LEFT JOIN GrpI g on gi.GrpID=g.GrpID LEFT JOIN CtgrItm ci on gi.CtItmID=ci.CtItmID " + 
						" LEFT JOIN Itms i on ci.ItmID=i.ItmID LEFT JOIN Catigory c on ci.CatID=c.CatID";
				args = null;
				break;
			}

			db = ctx.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
			c = db.rawQuery(str, args);
		}catch (Exception e) {
			Toast.makeText(ctx, "error Get_GDsc " + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		return c;
	}
	/**
	 * Like GetDsctyp, but the result is null on error and 0 only when the key is missing, so the
	 * caller can tell a failure from an absent row.
	 */
	public static Integer Getype(Integer GrpItmDscID1,Context ctx ){
		if(db != null)db.close();
		Cursor c;
		Integer typ = 0;
		Integer result = null;
		try {
			db = ctx.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
			c = db.rawQuery("SELECT Txt0Dt1Img2Mv3Bl4Ltxt5 from GrpIsIDsc" +
							" where GrpItmDscID ='" + GrpItmDscID1  + "'",null);
			if(c.moveToFirst()){
				do{
					typ = c.getInt(0);
				} while (c.moveToNext());
			}
			c.close();
			db.close();
			result = typ;
		} catch (Exception e) {
			Toast.makeText(ctx, "error  server not responding " + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		return result;
	}
	/**
	 * Returns the inhrt column of one GrpIsIDsc row: 0 when the key is missing, null on error.
	 */
	public static Integer Getinhrt(Integer GrpItmDscID1,Context ctx ){
		if(db != null)db.close();
		Cursor c;
		Integer inhrt = 0;
		Integer result = null;
		try {
			db = ctx.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
			c = db.rawQuery("SELECT inhrt from GrpIsIDsc where GrpItmDscID ='" + GrpItmDscID1  + "'",null);
			if(c.moveToFirst()){
				do{
					inhrt = c.getInt(0);
				} while (c.moveToNext());
			}
			c.close();
			db.close();
			result = inhrt;
		} catch (Exception e) {
			Toast.makeText(ctx, "error  server not responding " + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		return result;
	}
	/**
	 * Returns the ord of one GrpIsIDsc row: 0 when the key is missing, null on error.
	 */
	public static Integer GetGDscOrd(Integer GrpItmDscID1,Context ctx ){
		if(db != null)db.close();
		Cursor c;
		Integer ord = 0;
		Integer result = null;
		try {
			db = ctx.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
			c = db.rawQuery("SELECT ord from GrpIsIDsc where GrpItmDscID ='" + GrpItmDscID1  + "'",null);
			if(c.moveToFirst()){
				do{
					ord = c.getInt(0);
				} while (c.moveToNext());
			}
			c.close();
			db.close();
			result = ord;
		} catch (Exception e) {
			Toast.makeText(ctx, "error  server not responding " + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		return result;
	}
	/**
	 * Returns every GrpItmDscID under a category, item, group and SItm, with no hide filter; the
	 * array is empty when nothing matches and null on error.
	 */
	public static Integer[] GetLstGrpItmDscID(String Catgry1,String ItmNm1,String GrpNm1,String SItm1,String DscNm1,Context ctx){
		if(db != null)db.close();
		Integer[] GrpItmDscIDLst = null;
		try{
		db = ctx.openOrCreateDatabase(dbName, 
					android.content.Context.MODE_PRIVATE, null);
			 Cursor c = db.rawQuery("SELECT GrpItmDscID from GrpIsIDsc gsd  LEFT JOIN Dscrptn d on gsd.DscID=d.DscID " + 
								" LEFT JOIN GrpItmISI gisi on gsd.GrpIIS=gisi.GISIID " + 
								" LEFT JOIN SItm si on gisi.SIID=si.SIID LEFT JOIN GrpItm gi on gisi.GrpItmID=gi.GrpItmID " +
								" LEFT JOIN GrpI g on gi.GrpID=g.GrpID LEFT JOIN CtgrItm ci on gi.CtItmID=ci.CtItmID " + 
								" LEFT JOIN Itms i on ci.ItmID=i.ItmID LEFT JOIN Catigory c on ci.CatID=c.CatID " +
								" where Catgry =? and ItmNm=? and GrpNm=? and SItm=?",
								new String[] { String.valueOf(Catgry1), String.valueOf(ItmNm1), String.valueOf(GrpNm1), String.valueOf(SItm1) });
			 GrpItmDscIDLst = new Integer[c.getCount()];
			 Integer w = 0;
			if(c.moveToFirst()){
				do{
					GrpItmDscIDLst[w] = c.getInt(0);
					w++;
				} while (c.moveToNext());
			}
			c.close();
			db.close();
		} catch (Exception e) {
		    Toast.makeText(ctx, "error  server not responding "
		    		 + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	return GrpItmDscIDLst;	
	}
	/**
	 * Returns one row per distinct named description under a four-name path: its id, its name and
	 * its Txt0Dt1Img2Mv3Bl4Ltxt5 value, the two numbers kept as text.
	 */
	public static String[][] GetLstMdclDsc(String Catgry1,String ItmNm1,String GrpNm1,String SItm1,Context ctx){
		if(db != null)db.close();
		String[][] DscLst = null;
		try{
		db = ctx.openOrCreateDatabase(dbName, 
					android.content.Context.MODE_PRIVATE, null);
			 Cursor c = db.rawQuery("SELECT DISTINCT GrpItmDscID,DscNm,Txt0Dt1Img2Mv3Bl4Ltxt5 from GrpIsIDsc gsd LEFT JOIN Dscrptn d on gsd.DscID=d.DscID " + 
								" LEFT JOIN GrpItmISI gisi on gsd.GrpIIS=gisi.GISIID " + 
								" LEFT JOIN SItm si on gisi.SIID=si.SIID LEFT JOIN GrpItm gi on gisi.GrpItmID=gi.GrpItmID " +
								" LEFT JOIN GrpI g on gi.GrpID=g.GrpID LEFT JOIN CtgrItm ci on gi.CtItmID=ci.CtItmID " + 
								" LEFT JOIN Itms i on ci.ItmID=i.ItmID LEFT JOIN Catigory c on ci.CatID=c.CatID " +
								" where DscNm IS NOT NULL and Catgry =? and ItmNm=? and GrpNm=? and SItm=?",
								new String[] { String.valueOf(Catgry1), String.valueOf(ItmNm1), String.valueOf(GrpNm1), String.valueOf(SItm1) });
			 // The row count fixes the outer length and each row holds exactly three strings; for
			 // example two matches give a 2 by 3 array.
			 DscLst = new String[c.getCount()][3];
			 Integer w = 0;
			if(c.moveToFirst()){
				do{
					DscLst[w][0] = String.valueOf(c.getInt(0));
					DscLst[w][1] = c.getString(1);
					DscLst[w][2] = String.valueOf(c.getInt(2));
					w++;
				} while (c.moveToNext());
			}
			c.close();
			db.close();
		} catch (Exception e) {
		    Toast.makeText(ctx, "error  server not responding "
		    		 + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	return DscLst;	
	}
	
	/**
	 * Returns VluT1 of one visit's value for a description, read only from rows whose
	 * Txt0Dt1Img2Mv3Bl4Ltxt5 is 0; null when none or on error.
	 */
	public static String GetVl0(Integer GISIDscID,Integer VstID,Context ctx)
	{
		if(db != null)db.close();;
		String VluT1 = null;
		try {
			db = ctx.openOrCreateDatabase(dbName, 
					android.content.Context.MODE_PRIVATE, null);
			Cursor c = db.rawQuery("SELECT VluT1  from VstGrpISIDsc v JOIN GrpIsIDsc gsd on v.GrpISIDscID=gsd.GrpItmDscID " +
								   " where Txt0Dt1Img2Mv3Bl4Ltxt5=0 and VstID= ? and v.GrpISIDscID= ?", new String[] { String.valueOf(VstID), String.valueOf(GISIDscID) });
				if(c.moveToFirst()){
				do{
					VluT1 = c.getString(0);
				} while (c.moveToNext());
			}
			c.close();
			db.close();
		} catch (Exception e) {
		    Toast.makeText(ctx, "error  server not responding " 
		    		 + e.getMessage(), Toast.LENGTH_SHORT).show();
		    VluT1 = null;
		}
		return VluT1;
	}
	/**
	 * Returns the VluDt of one visit's value, read only from rows whose Txt0Dt1Img2Mv3Bl4Ltxt5 is
	 * 1, formatted as month/day/year; null when there is no row or the stored text cannot be
	 * parsed.
	 */
	public static String GetDt(Integer GISIDscID,Integer VstID,Context ctx)
	{
		if(db != null)db.close();;
		String VluDt = null;
		try {
			db = ctx.openOrCreateDatabase(dbName, 
					android.content.Context.MODE_PRIVATE, null);
			Cursor c = db.rawQuery("SELECT VluDt  from VstGrpISIDsc v JOIN GrpIsIDsc gsd on v.GrpISIDscID=gsd.GrpItmDscID " +
								   " where Txt0Dt1Img2Mv3Bl4Ltxt5=1 and VstID= ? and v.GrpISIDscID= ?", new String[] { String.valueOf(VstID), String.valueOf(GISIDscID) });
				if(c.moveToFirst()){
				do{
					// Timestamp.valueOf expects the stored text in its yyyy-[m]m-[d]d hh:mm:ss
					// form; any other text throws, and the catch returns null.
					VluDt	=  DateFormat.format("MM/dd/yyyy", java.sql.Timestamp.valueOf(c.getString(0))).toString();
				} while (c.moveToNext());
			}
			c.close();
			db.close();
		} catch (Exception e) {
		    Toast.makeText(ctx, "error  server not responding " 
		    		 + e.getMessage(), Toast.LENGTH_SHORT).show();
		    VluDt = null;
		}
		return VluDt;
	}
	/**
	 * Loads the picture whose file path is stored in Img, for rows whose Txt0Dt1Img2Mv3Bl4Ltxt5 is
	 * 2. It returns null when the file does not exist, cannot be decoded or the lookup fails.
	 */
	public static Bitmap GetImg(Integer GISIDscID,Integer VstID,Context ctx)
	{
		if(db != null)db.close();;
		Bitmap myBitmap = null;;
		String Img = null;
		try {
			db = ctx.openOrCreateDatabase(dbName, 
					android.content.Context.MODE_PRIVATE, null);
		    Cursor c = db.rawQuery("SELECT Img  from VstGrpISIDsc v JOIN GrpIsIDsc gsd on v.GrpISIDscID=gsd.GrpItmDscID " +
								   " where Txt0Dt1Img2Mv3Bl4Ltxt5=2 and VstID= ? and v.GrpISIDscID= ?", new String[] { String.valueOf(VstID), String.valueOf(GISIDscID) });
				if(c.moveToFirst()){
				do{
					Img = c.getString(0);
				} while (c.moveToNext());
			}
			c.close();
			db.close();
			 // When no row matches, Img is still null and new File(null) throws, so the method
			 // shows the Toast and returns null.
			 File imgFile = new  File(Img);
			 if(imgFile.exists()){
				   myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
			 }
		} catch (Exception e) {
		    Toast.makeText(ctx, "error  server not responding " 
		    		 + e.getMessage(), Toast.LENGTH_SHORT).show();
		    myBitmap = null;
		}
		return myBitmap;
	}
	/**
	 * Returns BlVl for rows whose Txt0Dt1Img2Mv3Bl4Ltxt5 is 4, 6 or 7; null when there is no row
	 * or the query fails.
	 */
	public static Integer GetBl(Integer GISIDscID,Integer VstID,Context ctx)
	{
		if(db != null)db.close();;
		Integer BlVl = null;
		try {
			db = ctx.openOrCreateDatabase(dbName, 
					android.content.Context.MODE_PRIVATE, null);
		    Cursor c = db.rawQuery("SELECT BlVl  from VstGrpISIDsc v JOIN GrpIsIDsc gsd on v.GrpISIDscID=gsd.GrpItmDscID " +
								   " where Txt0Dt1Img2Mv3Bl4Ltxt5 in (4,6,7) and VstID= ? and v.GrpISIDscID= ?", new String[] { String.valueOf(VstID), String.valueOf(GISIDscID) });
				if(c.moveToFirst()){
				do{
					BlVl = c.getInt(0);
				} while (c.moveToNext());
			}
			c.close();
			db.close();
		} catch (Exception e) {
		    Toast.makeText(ctx, "error  server not responding " 
		    		 + e.getMessage(), Toast.LENGTH_SHORT).show();
		    BlVl = null;
		}
		return BlVl;
	}
	/**
	 * Returns all VluT1 to VluT3 triples one visit stored for a description, taken from rows whose
	 * Txt0Dt1Img2Mv3Bl4Ltxt5 is below 4, as an n by 3 array.
	 */
	public static String[][] GetMV(Integer GISIDscID,Integer VstID,Context ctx)
	{
		if(db != null)db.close();;
		String[][] VluLst = null;;
		try {
			db = ctx.openOrCreateDatabase(dbName, 
					android.content.Context.MODE_PRIVATE, null);
			Cursor c = db.rawQuery("SELECT VluT1, VluT2, VluT3  from VstGrpISIDsc v JOIN GrpIsIDsc gsd on v.GrpISIDscID=gsd.GrpItmDscID " +
								   " where Txt0Dt1Img2Mv3Bl4Ltxt5<4 and VstID= ? and v.GrpISIDscID= ?", new String[] { String.valueOf(VstID), String.valueOf(GISIDscID) });
				VluLst = new String[c.getCount()][3];
				Integer w = 0;
				if(c.moveToFirst()){
				do{
					VluLst[w][0] = c.getString(0);
					VluLst[w][1] = c.getString(1);
					VluLst[w][2] = c.getString(2);
					w +=1;
				} while (c.moveToNext());
			}
			c.close();
			db.close();
		} catch (Exception e) {
		    Toast.makeText(ctx, "error  server not responding " 
		    		 + e.getMessage(), Toast.LENGTH_SHORT).show();
		    
		}
		return VluLst;
	}
	/**
	 * Returns five values of a single stored entry, from rows whose Txt0Dt1Img2Mv3Bl4Ltxt5 is not
	 * 3: VluT1, VluDt, Img, BlVl and LTxt. The result is null when no row matches.
	 */
	public static String[] GetVl04(Integer GISIDscID,Integer VstID,Context ctx)
	{
		if(db != null)db.close();
		String[] VluRow = null;
		try {
			db = ctx.openOrCreateDatabase(dbName, 
					android.content.Context.MODE_PRIVATE, null);
			Cursor c = db.rawQuery("SELECT VluT1, VluDt,Img, BlVl, LTxt  from VstGrpISIDsc v JOIN GrpIsIDsc gsd on v.GrpISIDscID=gsd.GrpItmDscID " +
								   " where Txt0Dt1Img2Mv3Bl4Ltxt5<>3 and VstID= ? and v.GrpISIDscID= ?", new String[] { String.valueOf(VstID), String.valueOf(GISIDscID) });
			Integer w = 0;
				if(c.moveToFirst()){
				// The array is created only after a first row is found; with several rows each
				// pass overwrites it, so the last row's values are returned.
				VluRow = new String[5];
				do{
					VluRow[0] = c.getString(0);;
					// VluDt is read as a number and turned into its decimal text, unlike GetDt,
					// which parses it as timestamp text.
					VluRow[1] = String.valueOf(c.getLong(1));	
					VluRow[2] = c.getString(2);
					VluRow[3] = String.valueOf(c.getInt(3));
					VluRow[4] = c.getString(4);
				} while (c.moveToNext());
			}
			c.close();
			db.close();
		} catch (Exception e) {
		    Toast.makeText(ctx, "error  server not responding " 
		    		 + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		return VluRow;
	}
	/**
	 * Returns the LTxt of one visit's value, read from rows whose Txt0Dt1Img2Mv3Bl4Ltxt5 is 5;
	 * null when there is no row or the query fails.
	 */
	public static String GetVl5(Integer GISIDscID,Integer VstID,Context ctx)
	{
		if(db != null)db.close();
		String LTxt = null;
		try {
			db = ctx.openOrCreateDatabase(dbName, 
					android.content.Context.MODE_PRIVATE, null);
			Cursor c = db.rawQuery("SELECT LTxt  from VstGrpISIDsc v LEFT JOIN GrpIsIDsc gsd on v.GrpISIDscID=gsd.GrpItmDscID " +
								   " where Txt0Dt1Img2Mv3Bl4Ltxt5=5 and VstID= ? and v.GrpISIDscID= ?", new String[] { String.valueOf(VstID), String.valueOf(GISIDscID) });
			Integer w = 0;
				if(c.moveToFirst()){
				do{
					LTxt	=   c.getString(0);
					w++;
				} while (c.moveToNext());
			}
			c.close();
			db.close();
		} catch (Exception e) {
		    Toast.makeText(ctx, "error  server not responding " 
		    		 + e.getMessage(), Toast.LENGTH_SHORT).show();
		    LTxt = null;
		}
		return LTxt;
	}
}
