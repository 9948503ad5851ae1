/*
 * Static helpers maintain the GrpItmISI rows of MyClinic.db; each row is keyed by GISIID and ties
 * an SIID to a GrpItmID link from GrpItm. Like the other group helpers, each method closes this
 * class's own static db handle if it is set, opens the database through the given Context, runs
 * one statement, closes the database and reports exceptions with a Toast. Updates and deletes
 * return 1 once their statement has run and 0 after an exception, while the insert returns the new
 * row ID.
 */
package com.branolio.AJCLINIC_Free;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

public class GrpItmISI {
	static SQLiteDatabase db;
	private String DB_PATH = "/data/data/com.branolio.AJCLINIC_Free/databases/MyClinic"; 
	private String DB_NAME = "MyClinic.db";
	final String dbName = "MyClinic.db";
	final int dbVersion = 1;

	/**
	 * Adds a row that ties SIID1 to link GrpItmID1 and returns its row ID as a long: -1 if insert
	 * rejects the row and 0 after an exception. GrpI.GetGrpCntSItm counts these rows per GrpItmID.
	 */
	public static Long insrtGrpItmISI(Integer SIID1,Integer   GrpItmID1, Context ctx){

		if(db!=null){
			db.close();
		}
		Long result=(long) 0;

		try{
			ContentValues values = new ContentValues();
			values.put("SIID", SIID1);
			values.put("GrpItmID", GrpItmID1);


			db = ctx.openOrCreateDatabase("MyClinic.db",Context.MODE_PRIVATE, null);

			result=  db.insert("GrpItmISI", null, values);
			db.close();



		}catch(Exception e)
		{
			Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();
			result=(long) 0;
		}
		return result;
	}	
	
	/**
	 * Changes the SIID of row GISIID. The ID goes into the where clause as a quoted literal; for
	 * example, GISIID 4 gives GISIID ='4'. Returns 1 whether or not a row matched.
	 */
	public static Integer updtGrpItmISI_SIID(Integer GISIID,Integer SIID1, Context ctx){
		if(db!=null){
			db.close();
		}
		Integer result=0;
		try{
			ContentValues con=new ContentValues();
			con.put("SIID", SIID1);
			db = ctx.openOrCreateDatabase("MyClinic.db",Context.MODE_PRIVATE, null);
			db.update("GrpItmISI", con, "GISIID ='"+GISIID+"'", null);
			db.close();
			result=1;
			
		}
		catch(Exception e)
		{
			Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		
		return result;
	}
	
	/**
	 * Moves row GISIID to another GrpItm link, with the same 1/0 result rule as
	 * updtGrpItmISI_SIID.
	 */
	public static Integer updtGrpItmISI_GrpItmID(Integer GISIID,Integer  GrpItmID1, Context ctx){
		if(db!=null){
			db.close();
		}
		Integer result=0;
		try{
			ContentValues con=new ContentValues();
			con.put("GrpItmID", GrpItmID1);
			db = ctx.openOrCreateDatabase("MyClinic.db",Context.MODE_PRIVATE, null);
			db.update("GrpItmISI", con, "GISIID ='"+GISIID+"'", null);
			db.close();
			result=1;
			
		}
		catch(Exception e)
		{
			Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		
		return result;
	}
	
	/**
	 * Deletes one GrpItmISI row, chosen by GISIID bound as a ? argument. Returns 1 once the delete
	 * runs and 0 on an exception.
	 */
	public static Integer DltGrpItm(Integer GISIID, Context ctx){
		if(db!=null){
			db.close();
		}
		Integer result=0;
		try{
			String[] args1={String.valueOf(GISIID)};
			db=ctx.openOrCreateDatabase("MyClinic.db",Context.MODE_PRIVATE, null); 
			db.delete("GrpItmISI", "GISIID=?", args1);
			db.close();
			result=1;
			
		}
		catch(Exception e){
			
			Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	
		
		return result;
		
	}
	public static void Get1GrpItmISI(Integer GISIID1 , Context ctx) {
		if(db!=null){
			db.close();
		}
		
		try {

			db = ctx.openOrCreateDatabase("MyClinic.db",Context.MODE_PRIVATE, null);
			Cursor c = db.rawQuery("SELECT GISIID, SIID, GrpItmID FROM GrpItmISI where GISIID=?",

							new String[]{String.valueOf(GISIID1)});

			if (c.moveToFirst()) {

				do {

				} while (c.moveToNext());

			}
			c.close();
			db.close();

		}

		catch(Exception e){

			Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		
	}
}
