/*
 * Reads and writes rows of the GrpIsIDsc table in the app's private MyClinic.db SQLite file, using
 * one update method per column plus an insert, a delete and a few lookups keyed by GrpItmDscID.
 * Every method first closes whatever handle the static db field still holds. It then opens the
 * database through the Context, runs one statement and closes it again. Failures are caught and
 * shown as a short toast. Writes then return 0, and lookups return their starting default.
 */
package com.branolio.AJCLINIC_Free;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

public class GrpItmISIDsc {
	private String DB_PATH = "/data/data/com.branolio.AJCLINIC_Free/databases/MyClinic";
	private String DB_NAME = "MyClinic.db";
	final String  dbName ="MyClinic.db" ;
	final int  dbVersion =1;
	/**
	 * This one handle is shared by every method in this class and is overwritten on each call, so
	 * calls must not overlap: each call closes whatever handle is stored here before opening its
	 * own.
	 */
	static SQLiteDatabase db ;

	/**
	 * Sets the rdu0 text column on the row with this GrpItmDscID. It returns 1 whenever no
	 * exception occurs, even if no row matched, because the count from update is not checked, and
	 * 0 after an exception.
	 */
	public static Integer updtGrpIsIDsc_rdu0(Integer GrpItmDscID, String rdu0, Context ctx)
	{
		// Closes a handle left behind by an earlier call whose exception skipped its own close,
		// before the field is overwritten below.
		if (db !=null)
			db.close();
		Integer sucess = 1;
		try
		{
			ContentValues con = new ContentValues();
			con.put("rdu0", rdu0);
			db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);

			// The ID is spliced into the WHERE text as a quoted literal, for example GrpItmDscID
			// ='12'. A null ID becomes ='null'.
			db.update("GrpIsIDsc", con, "GrpItmDscID" + " ='" +  GrpItmDscID+ "'", null);
			db.close();
		} catch (Exception ex) {



			sucess=0; 
			Toast.makeText(ctx,"error  server not responding "  + ex.getMessage() , Toast.LENGTH_SHORT).show();

		}
		return sucess;

	}
	/**
	 * Same pattern as updtGrpIsIDsc_rdu0, writing the rdu1 column.
	 */
	public static Integer updtGrpIsIDsc_rdu1(Integer GrpItmDscID, String rdu1, Context ctx)
	{
		if (db !=null)
			db.close();
		Integer sucess = 1;
		try
		{
			ContentValues con = new ContentValues();
			con.put("rdu1", rdu1);
			db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);

			db.update("GrpIsIDsc", con, "GrpItmDscID" + " ='" +  GrpItmDscID+ "'", null);
			db.close();
		} catch (Exception ex) {



			sucess=0; 
			Toast.makeText(ctx,"error  server not responding "  + ex.getMessage() , Toast.LENGTH_SHORT).show();

		}
		return sucess;

	}

	/**
	 * Same pattern, writing rdu2.
	 */
	public static Integer updtGrpIsIDsc_rdu2(Integer GrpItmDscID, String rdu2, Context ctx)
	{
		if (db !=null)
			db.close();
		Integer sucess = 1;
		try
		{
			ContentValues con = new ContentValues();
			con.put("rdu2", rdu2);
			db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);

			db.update("GrpIsIDsc", con, "GrpItmDscID" + " ='" +  GrpItmDscID+ "'", null);
			db.close();
		} catch (Exception ex) {



			sucess=0; 
			Toast.makeText(ctx,"error  server not responding "  + ex.getMessage() , Toast.LENGTH_SHORT).show();

		}
		return sucess;

	}
	/**
	 * Same pattern, writing rdu3.
	 */
	public static Integer updtGrpIsIDsc_rdu3(Integer GrpItmDscID, String rdu3, Context ctx)
	{
		if (db !=null)
			db.close();
		Integer sucess = 1;
		try
		{
			ContentValues con = new ContentValues();
			con.put("rdu3", rdu3);
			db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);

			db.update("GrpIsIDsc", con, "GrpItmDscID" + " ='" +  GrpItmDscID+ "'", null);
			db.close();
		} catch (Exception ex) {



			sucess=0; 
			Toast.makeText(ctx,"error  server not responding "  + ex.getMessage() , Toast.LENGTH_SHORT).show();

		}
		return sucess;

	}
	/**
	 * Same pattern, writing rdu4.
	 */
	public static Integer updtGrpIsIDsc_rdu4(Integer GrpItmDscID, String rdu4, Context ctx)
	{
		if (db !=null)
			db.close();
		Integer sucess = 1;
		try
		{
			ContentValues con = new ContentValues();
			con.put("rdu4", rdu4);
			db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);

			db.update("GrpIsIDsc", con, "GrpItmDscID" + " ='" +  GrpItmDscID+ "'", null);
			db.close();
		} catch (Exception ex) {



			sucess=0; 
			Toast.makeText(ctx,"error  server not responding "  + ex.getMessage() , Toast.LENGTH_SHORT).show();

		}
		return sucess;

	}
	/**
	 * Same pattern, writing rdu5.
	 */
	public static Integer updtGrpIsIDsc_rdu5(Integer GrpItmDscID, String rdu5, Context ctx)
	{
		if (db !=null)
			db.close();
		Integer sucess = 1;
		try
		{
			ContentValues con = new ContentValues();
			con.put("rdu5", rdu5);
			db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);

			db.update("GrpIsIDsc", con, "GrpItmDscID" + " ='" +  GrpItmDscID+ "'", null);
			db.close();
		} catch (Exception ex) {



			sucess=0; 
			Toast.makeText(ctx,"error  server not responding "  + ex.getMessage() , Toast.LENGTH_SHORT).show();

		}
		return sucess;

	}
	/**
	 * Same pattern, writing rdu6.
	 */
	public static Integer updtGrpIsIDsc_rdu6(Integer GrpItmDscID, String rdu6, Context ctx)
	{
		if (db !=null)
			db.close();
		Integer sucess = 1;
		try
		{
			ContentValues con = new ContentValues();
			con.put("rdu6", rdu6);
			db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);

			db.update("GrpIsIDsc", con, "GrpItmDscID" + " ='" +  GrpItmDscID+ "'", null);
			db.close();
		} catch (Exception ex) {



			sucess=0; 
			Toast.makeText(ctx,"error  server not responding "  + ex.getMessage() , Toast.LENGTH_SHORT).show();

		}
		return sucess;

	}

	/**
	 * Writes the integer inhrt column. A null Integer is stored as SQL NULL through ContentValues.
	 */
	public static Integer updtGrpIsIDsc_inhrt(Integer GrpItmDscID, Integer inhrt, Context ctx)
	{
		if (db !=null)
			db.close();
		Integer sucess = 1;
		try
		{
			ContentValues con = new ContentValues();
			con.put("inhrt", inhrt);
			db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);

			db.update("GrpIsIDsc", con, "GrpItmDscID" + " ='" +  GrpItmDscID+ "'", null);
			db.close();
		} catch (Exception ex) {



			sucess=0; 
			Toast.makeText(ctx,"error  server not responding "  + ex.getMessage() , Toast.LENGTH_SHORT).show();

		}
		return sucess;

	}
	/**
	 * Writes the integer ord column for one row, with the same 1 or 0 result rule as the other
	 * updates.
	 */
	public static Integer updtGrpIsIDsc_ord(Integer GrpItmDscID, Integer ord, Context ctx)
	{
		if (db !=null)
			db.close();
		Integer sucess = 1;
		try
		{
			ContentValues con = new ContentValues();
			con.put("ord", ord);
			db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);

			db.update("GrpIsIDsc", con, "GrpItmDscID" + " ='" +  GrpItmDscID+ "'", null);
			db.close();
		} catch (Exception ex) {



			sucess=0; 
			Toast.makeText(ctx,"error  server not responding "  + ex.getMessage() , Toast.LENGTH_SHORT).show();

		}
		return sucess;

	}

	/**
	 * Reads Txt0Dt1Img2Mv3Bl4Ltxt5 for the row. DISTINCT collapses duplicate values, and if
	 * several distinct values still come back, the loop keeps the last one read. A missing row or
	 * an exception gives 0, which looks the same as a stored 0.
	 */
	public static Integer GetGISIDscType(Integer GrpItmDscID, Context ctx) {

		if (db !=null)
			db.close();

		Integer field = 0;
		try { 

			db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);

			Cursor cursor = db.rawQuery("SELECT DISTINCT Txt0Dt1Img2Mv3Bl4Ltxt5 FROM GrpIsIDsc where GrpItmDscID='" +  GrpItmDscID + "'", null);

			if (cursor.moveToFirst()) { 
				do {
					field = cursor.getInt(0);
				}  while (cursor.moveToNext()); 
			} 
			cursor.close(); 
			db.close();
		}  catch (Exception ex) {

			Toast.makeText(ctx,"error GetDscNm" + ex.getMessage() , Toast.LENGTH_SHORT).show();
			field = 0;

		}
		return field;

	}
	/**
	 * Resolves the description name by joining the row's DscID to Dscrptn. The LEFT OUTER JOIN
	 * still yields a row when no Dscrptn matches, with DscNm NULL. No row, or an exception, gives
	 * an empty string.
	 */
	public static String GetDscNm(Integer GrpItmDscID, Context ctx) {

		if (db !=null)
			db.close();

		String field = "";
		try { 

			db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);

			Cursor cursor = db.rawQuery("SELECT DscNm FROM GrpIsIDsc gdsc LEFT OUTER JOIN Dscrptn d on gdsc.DscID=d.DscID where GrpItmDscID='" +  GrpItmDscID + "'", null);

			if (cursor.moveToFirst()) { 
				do {
					field = cursor.getString(0);
				}  while (cursor.moveToNext()); 
			} 
			cursor.close(); 
			db.close();
		}  catch (Exception ex) {

			Toast.makeText(ctx,"error GetDscNm" + ex.getMessage() , Toast.LENGTH_SHORT).show();
			field = "";

		}
		return field;

	}
	/**
	 * Adds a row holding DscID and GrpIIS; the other columns take the table's defaults. It returns
	 * the new row ID from insert, -1 if insert reports failure without throwing, or 0 after an
	 * exception, so the initial 1 is always replaced.
	 */
	public static Long insrtGrpIsIDsc(Integer DscID, Integer GrpIIS, Context ctx) {
		if (db !=null)
			db.close();
		Long sucess = (long) 1;
		try {
			ContentValues values = new ContentValues();

			values.put("DscID",DscID );
			values.put("GrpIIS",GrpIIS );

			db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);

			sucess = db.insert("GrpIsIDsc", null, values);
			db.close();
		} catch (Exception ex) {

			sucess=(long) 0;

			Toast.makeText(ctx,"error  server not responding "  + ex.getMessage() , Toast.LENGTH_SHORT).show();
		}
		return sucess;
	}
	/**
	 * Points the row at another DscID, which changes the name GetDscNm returns for it.
	 */
	public static Integer updtGrpIsIDsc_DscID(Integer GrpItmDscID, Integer DscID, Context ctx)
	{
		if (db !=null)
			db.close();
		Integer sucess = 1;
		try
		{
			ContentValues con = new ContentValues();
			con.put("DscID", DscID);
			db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);

			db.update("GrpIsIDsc", con, "GrpItmDscID" + " ='" +  GrpItmDscID+ "'", null);
			db.close();
		} catch (Exception ex) {



			sucess=0; 
			Toast.makeText(ctx,"error  server not responding "  + ex.getMessage() , Toast.LENGTH_SHORT).show();

		}
		return sucess;

	}
	/**
	 * Moves the row to another GrpIIS value, keyed the same way as the other updates.
	 */
	public static Integer updtGrpIsIDsc_GrpIIS(Integer GrpItmDscID, Integer GrpIIS, Context ctx)
	{
		if (db !=null)
			db.close();
		Integer sucess = 1;
		try
		{
			ContentValues con = new ContentValues();
			con.put("GrpIIS", GrpIIS);
			db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);

			db.update("GrpIsIDsc", con, "GrpItmDscID" + " ='" +  GrpItmDscID+ "'", null);
			db.close();
		} catch (Exception ex) {



			sucess=0; 
			Toast.makeText(ctx,"error  server not responding "  + ex.getMessage() , Toast.LENGTH_SHORT).show();

		}
		return sucess;

	}
	/**
	 * Writes the ShrtKi text column.
	 */
	public static Integer updtGrpIsIDsc_ShrtKi(Integer GrpItmDscID, String ShrtKi, Context ctx)
	{
		if (db !=null)
			db.close();
		Integer sucess = 1;
		try
		{
			ContentValues con = new ContentValues();
			con.put("ShrtKi", ShrtKi);
			db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);

			db.update("GrpIsIDsc", con, "GrpItmDscID" + " ='" +  GrpItmDscID+ "'", null);
			db.close();
		} catch (Exception ex) {



			sucess=0; 
			Toast.makeText(ctx,"error  server not responding "  + ex.getMessage() , Toast.LENGTH_SHORT).show();

		}
		return sucess;

	}
	/**
	 * Writes the DscID column, the same update that updtGrpIsIDsc_DscID performs.
	 */
	public static Integer updtGrpIsIDsc_Cmnt1(Integer GrpItmDscID, Integer DscID, Context ctx)
	{
		if (db !=null)
			db.close();
		Integer sucess = 1;
		try
		{
			ContentValues con = new ContentValues();
			con.put("DscID", DscID);
			db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);

			db.update("GrpIsIDsc", con, "GrpItmDscID" + " ='" +  GrpItmDscID+ "'", null);
			db.close();
		} catch (Exception ex) {



			sucess=0; 
			Toast.makeText(ctx,"error  server not responding "  + ex.getMessage() , Toast.LENGTH_SHORT).show();

		}
		return sucess;

	}
	/**
	 * Stores the value that GetGISIDscType reads back for this row.
	 */
	public static Integer updtGrpIsIDsc_Txt0Dt1Img2Mv3Bl4Ltxt5 (Integer GrpItmDscID, Integer Txt0Dt1Img2Mv3Bl4Ltxt5, Context ctx)
	{
		if (db !=null)
			db.close();
		Integer sucess = 1;
		try
		{
			ContentValues con = new ContentValues();
			con.put("Txt0Dt1Img2Mv3Bl4Ltxt5", Txt0Dt1Img2Mv3Bl4Ltxt5);
			db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);

			db.update("GrpIsIDsc", con, "GrpItmDscID" + " ='" +  GrpItmDscID+ "'", null);
			db.close();
		} catch (Exception ex) {



			sucess=0; 
			Toast.makeText(ctx,"error  server not responding "  + ex.getMessage() , Toast.LENGTH_SHORT).show();

		}
		return sucess;

	}
	/**
	 * Deletes by GrpItmDscID with a bound argument. String.valueOf turns a null ID into the text
	 * "null". It returns 1 whether or not a row existed.
	 */
	public static Integer DltGrpIsIDsc(Integer GrpItmDscID, Context ctx) {

		if (db !=null)
			db.close();
		Integer sucess = 1;
		try {
			String [] args ={ String.valueOf(GrpItmDscID)};
			db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
			db.delete("GrpIsIDsc", "GrpItmDscID=?", args);
			db.close();
		} catch (Exception ex) {
			sucess=0; 
			Toast.makeText(ctx,"error  server not responding "  + ex.getMessage() , Toast.LENGTH_SHORT).show();
		}
		return sucess; 
	}
	/**
	 * Counts VstGrpISIDsc rows that reference this GrpItmDscID; for example, three visit rows give
	 * 3. COUNT always returns exactly one row, so the loop runs once. An exception before the read
	 * leaves 0, which reads the same as no references.
	 */
	public static Integer ChkVstVl(Integer  GrpItmDscID, Context ctx) {
		if (db !=null)
			db.close();
		Integer  count = 0;
		try { 
			db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);

			Cursor cursor = db.rawQuery("SELECT COUNT(VstGISDscID) FROM VstGrpISIDsc where GrpItmDscID='" +  GrpItmDscID + "'", null);

			if (cursor.moveToFirst()) { 
				do {
					count=cursor.getInt(0);
				} while (cursor.moveToNext()); 
			} 
			cursor.close(); 
			db.close();
		} catch (Exception ex) {
			Toast.makeText(ctx,"error  server not responding "  + ex.getMessage() , Toast.LENGTH_SHORT).show();

		}

		return count; 
	}
}
