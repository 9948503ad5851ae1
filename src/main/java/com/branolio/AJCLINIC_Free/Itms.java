/*
 * Manages items and their category links in MyClinic.db. Itms holds item names, CtgrItm pairs an
 * ItmID with a CatID under its own CtItmID, and GrpItm rows are counted per CtItmID. Inserts,
 * deletes and renames each touch one table. Lookups translate between names, item IDs, link IDs
 * and category IDs, and count references so callers can tell whether an item or link is still in
 * use. Each call closes any handle left in the static db field, opens the database, runs one
 * statement and closes it, except GetItmLst, which returns a live cursor.
 */
package com.branolio.AJCLINIC_Free;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

public class Itms {
	private String DB_PATH = "/data/data/com.branolio.AJCLINIC_Free/databases/MyClinic";
	private String DB_NAME = "MyClinic.db";
	final String  dbName ="MyClinic.db" ;
	final int  dbVersion =1;
	/**
	 * This handle is separate from GrpItmISIDsc's own db field. GetItmLst leaves it open behind
	 * its returned cursor, and the next call to any method of this class closes it.
	 */
	static SQLiteDatabase db ;

	/**
	 * Returns the new ItmID narrowed to int, -1 when insert reports failure without throwing, or 0
	 * after an exception. No duplicate-name check is made here, unlike in updtItms_ItmNm.
	 */
	public static Integer insrtItms(String ItmNm, Context ctx) {
		if (db !=null)
			db.close();
		Integer  sucess;
		try {
			ContentValues values = new ContentValues();

			values.put("ItmNm",ItmNm );

			db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);

			sucess = (int) db.insert("Itms", null, values);
			db.close();
		} catch (Exception ex) {

			sucess=0;

			Toast.makeText(ctx,"error  server not responding "  + ex.getMessage() , Toast.LENGTH_SHORT).show();
		}
		return sucess;
	}
	/**
	 * Links an item to a category and returns the new CtItmID as a long; -1 and 0 carry the same
	 * meaning as in insrtItms.
	 */
	public static Long insrtCtgrItm(Integer ItmID, Integer CatID, Context ctx) {
		if (db !=null)
			db.close();
		Long  sucess;
		try {
			ContentValues values = new ContentValues();

			values.put("ItmID",ItmID );
			values.put("CatID",CatID);


			db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);

			sucess = db.insert("CtgrItm", null, values);
			db.close();
		} catch (Exception ex) {

			sucess=(long) 0;

			Toast.makeText(ctx,"error  server not responding "  + ex.getMessage() , Toast.LENGTH_SHORT).show();
		}
		return sucess;
	}

	/**
	 * Removes one link by CtItmID; this statement does not touch Itms or GrpItm. It returns 1 even
	 * if no link matched.
	 */
	public static Integer DltCtgrItm(Integer CtItmID, Context ctx) {

		if (db !=null)
			db.close();
		Integer sucess = 1;
		try {
			String [] args ={ String.valueOf(CtItmID)};
			db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
			db.delete("CtgrItm", "CtItmID=?", args);
			db.close();
		} catch (Exception ex) {
			sucess=0; 
			Toast.makeText(ctx,"error  server not responding "  + ex.getMessage() , Toast.LENGTH_SHORT).show();
		}
		return sucess; 
	}

	/**
	 * Renames ItmID only when no item already has the new name; otherwise it returns 0 without
	 * writing. For example, renaming item 7 to a name held by item 3 makes GetItmID return 3, so
	 * nothing is written. Renaming an item to its current name also returns 0, since GetItmID
	 * finds the item itself.
	 */
	public static Integer updtItms_ItmNm(String ItmNm, Integer ItmID , Integer CatID, Context ctx)
	{
		if (db !=null)
			db.close();
		Integer sucess = 1;
		try
		{
			// rename only when no other item already uses this name
			Integer itmid = GetItmID(ItmNm, ctx);

			// GetItmID ran before this open because it closes the shared db field on entry and on
			// exit. Opening first would leave this method holding a closed handle.
			if (itmid==0){
				ContentValues con = new ContentValues();
				con.put("ItmNm", ItmNm);
				db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);

				db.update("Itms", con, "ItmID" + " ='" + ItmID + "'", null);
				db.close();
			}
			else sucess=0;
		} catch (Exception ex) {



			sucess=0; 
			Toast.makeText(ctx,"error updating group" + ex.getMessage() , Toast.LENGTH_SHORT).show();

		}
		return sucess;

	}
	/**
	 * Deletes from Itms only. GetcountItmIDOtherCt reports whether CtgrItm still lists the item.
	 */
	public static Integer DltItms(Integer ItmID, Context ctx) {

		if (db !=null)
			db.close();
		Integer sucess=1;
		try {
			String [] args ={ String.valueOf(ItmID)};
			db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
			db.delete("Itms", "ItmID=?", args);
			db.close();
		} catch (Exception ex) {

			sucess=0; 
			Toast.makeText(ctx,"error  server not responding "  + ex.getMessage() , Toast.LENGTH_SHORT).show();
		}
		return sucess; 
	}
	/**
	 * Returns the name for ItmID, or an empty string when no row matches or an exception occurs.
	 */
	public static String Get1Itms(Integer ItmID, Context ctx) {
		if (db !=null)
			db.close();
		String ItmNm = "";
		try { 
			db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
			Cursor cursor = db.rawQuery("SELECT ItmNm FROM Itms where ItmID='" +  ItmID + "'", null);
			if (cursor.moveToFirst()) { 
				do {
					ItmNm=cursor.getString(0);
				}  while (cursor.moveToNext()); 
			} 
			cursor.close(); 
			db.close();
		}  catch (Exception ex) {

			Toast.makeText(ctx,"error  server not responding "  + ex.getMessage() , Toast.LENGTH_SHORT).show();

		}
		return ItmNm;

	}
	/**
	 * Counts the CtgrItm links for the item, running the same query as GetcountItmIDOtherCt; an
	 * item filed under two categories gives 2.
	 */
	public static Integer GetCtCntItm(Integer ItmID, Context ctx) {
		if (db !=null)
			db.close();

		Integer count =0; 
		try {
			db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
			Cursor cursor = db.rawQuery("SELECT COUNT(CtItmID) FROM CtgrItm where ItmID='" +  ItmID + "'", null);

			if (cursor.moveToFirst()) { 
				do {
					count=cursor.getInt(0);
				} while (cursor.moveToNext()); 
			} 
			cursor.close(); 
			db.close();
		} catch (Exception ex) {
			Toast.makeText(ctx,"error  server not responding "  + ex.getMessage() , Toast.LENGTH_SHORT).show();
			count = 0;
		}

		return count; 
	}
	/**
	 * Returns an open cursor of names of items linked to a category whose Catgry text matches, or
	 * null if opening or querying throws. The caller must close the cursor. A null Catgry is bound
	 * as the text "null" by String.valueOf.
	 */
	public static Cursor  GetItmLst(String Catgry , Context ctx) 
	{
		if (db !=null)
			db.close();
		String  sql ="";
		Cursor cursor = null;
		try { 

			sql ="SELECT ItmNm from CtgrItm ci INNER JOIN Itms i on ci.ItmID=i.ItmID INNER JOIN Catigory c on ci.CatID=c.CatID where Catgry=?";


			db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);

			cursor = db.rawQuery(sql, new String[] { String.valueOf(Catgry) });

		}  catch (Exception ex) {
			Toast.makeText(ctx,"error  server not responding "  + ex.getMessage() , Toast.LENGTH_SHORT).show();
		}
		return cursor;
	}

	/**
	 * Looks up an item by exact name using a bound argument. 0 means not found or error. If
	 * several items share the name, the last row read wins.
	 */
	public static Integer GetItmID(String ItmNm, Context ctx) {
		if (db !=null)
			db.close();
		Integer ItmID = 0; 
		try { 
			db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
			Cursor cursor = db.rawQuery("SELECT ItmID FROM Itms where ItmNm=?", new String[] { String.valueOf(ItmNm) });
			if (cursor.moveToFirst()) { 
				do {
					ItmID = cursor.getInt(0);
				}  while (cursor.moveToNext()); 
			} 
			cursor.close(); 
			db.close();
		}  catch (Exception ex) {
			Toast.makeText(ctx,"error  server not responding "  + ex.getMessage() , Toast.LENGTH_SHORT).show();
			ItmID = 0;
		}
		return ItmID; 
	}
	/**
	 * Returns the category of one link, or 0 when the link does not exist or the query fails.
	 */
	public static Integer GetCtgrItmCatID(Integer CtItmID, Context ctx) {
		if (db !=null)
			db.close();
		Integer catid = 0; 
		try { 
			db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
			Cursor cursor = db.rawQuery("SELECT CatID FROM CtgrItm where CtItmID='" +  CtItmID + "'", null);
			if (cursor.moveToFirst()) { 
				do {
					catid = cursor.getInt(0);
				}  while (cursor.moveToNext()); 
			} 
			cursor.close(); 
			db.close();
		}  catch (Exception ex) {
			Toast.makeText(ctx,"error  server not responding "  + ex.getMessage() , Toast.LENGTH_SHORT).show();
			catid = 0;
		}
		return catid; 
	}
	/**
	 * Returns the item of one link, using the same query as GetItmIDFrm.
	 */
	public static Integer GetCtgrItmItmID(Integer CtItmID, Context ctx) {
		if (db !=null)
			db.close();
		Integer itmid = 0; 
		try { 
			db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
			Cursor cursor = db.rawQuery("SELECT ItmID FROM CtgrItm where CtItmID='" +  CtItmID + "'", null);
			if (cursor.moveToFirst()) { 
				do {
					itmid = cursor.getInt(0);
				}  while (cursor.moveToNext()); 
			} 
			cursor.close(); 
			db.close();
		}  catch (Exception ex) {
			Toast.makeText(ctx,"error  server not responding "  + ex.getMessage() , Toast.LENGTH_SHORT).show();
			itmid = 0;
		}
		return itmid; 
	}
	/**
	 * Finds the link for an item and category pair, or returns 0 if that pair is not linked. For
	 * example, item 4 in category 2 returns that row's CtItmID, which can be passed to DltCtgrItm.
	 */
	public static Integer GetCtItmID(Integer ItmID, Integer CtID , Context ctx) {
		if (db !=null)
			db.close();
		Integer ctItmID = 0; 
		try { 
			db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
			Cursor cursor = db.rawQuery("SELECT CtItmID FROM CtgrItm where ItmID='" +  ItmID + "' and CatID = '"  + CtID + "'", null);
			if (cursor.moveToFirst()) { 
				do {
					ctItmID = cursor.getInt(0);
				}  while (cursor.moveToNext()); 
			} 
			cursor.close(); 
			db.close();
		}  catch (Exception ex) {
			Toast.makeText(ctx,"error  server not responding "  + ex.getMessage() , Toast.LENGTH_SHORT).show();
			ctItmID = 0;
		}
		return ctItmID; 
	}
	public static Integer GetItmIDFrm(Integer CtItmID, Context ctx) {
		if (db !=null)
			db.close();
		Integer ItmID = 0; 
		try { 
			db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
			Cursor cursor = db.rawQuery("SELECT ItmID FROM CtgrItm where CtItmID='" +  CtItmID + "'", null);
			if (cursor.moveToFirst()) { 
				do {
					ItmID = cursor.getInt(0);
				}  while (cursor.moveToNext()); 
			} 
			cursor.close(); 
			db.close();
		}  catch (Exception ex) {
			Toast.makeText(ctx,"error  server not responding "  + ex.getMessage() , Toast.LENGTH_SHORT).show();
			ItmID = 0;
		}
		return ItmID; 
	}
	/**
	 * Counts GrpItm rows that use this link, so a nonzero result means groups still reference it.
	 */
	public static Integer GetcountctItmIDgrp(Integer CtItmID , Context ctx) {
		if (db !=null)
			db.close();
		Integer count = 0; 
		try { 
			db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
			Cursor cursor = db.rawQuery("SELECT COUNT(GrpItmID) FROM GrpItm where CtItmID='" +  CtItmID + "'", null);

			if (cursor.moveToFirst()) { 
				do {
					count=cursor.getInt(0);
				} while (cursor.moveToNext()); 
			} 
			cursor.close(); 
			db.close();
		} catch (Exception ex) {
			Toast.makeText(ctx,"error  server not responding "  + ex.getMessage() , Toast.LENGTH_SHORT).show();
			count = 0;
		}

		return count; 
	}
	/**
	 * No CatID filter is applied, so every CtgrItm row for the item is counted; an item linked to
	 * categories 2 and 5 gives 2.
	 */
	public static Integer GetcountItmIDOtherCt(Integer ItmID, Context ctx) {
		if (db !=null)
			db.close();
		Integer  count = 0;
		try { 
			db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
			Cursor cursor = db.rawQuery("SELECT COUNT(CtItmID) FROM CtgrItm where ItmID='" +  ItmID + "'", null);

			if (cursor.moveToFirst()) { 
				do {
					count=cursor.getInt(0);
				} while (cursor.moveToNext()); 
			} 
			cursor.close(); 
			db.close();
		} catch (Exception ex) {
			Toast.makeText(ctx,"error  server not responding "  + ex.getMessage() , Toast.LENGTH_SHORT).show();
			count = 0;
		}

		return count; 
	}

}
