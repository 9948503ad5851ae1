/*
 * Instance methods insert, update, delete and fetch rows of the GrpItm link table in MyClinic.db,
 * where each row pairs a GrpID with a CtItmID under the key GrpItmID. Each call closes the class's
 * static db handle if it is set, opens the database through the Context, runs one statement and
 * closes the database again. Get1GrpItm is the exception: it returns its Cursor with db still
 * open. Errors show a Toast and yield 0 or null.
 */
package com.branolio.AJCLINIC_Free;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

public class GrpItm {
	/**
	 * This field is static, so all GrpItm instances share it, but it is separate from the db
	 * fields of GrpI and GrpItmISI.
	 */
	static SQLiteDatabase db;
	private String DB_PATH = "/data/data/com.branolio.AJCLINIC_Free/databases/MyClinic"; 
	private String DB_NAME = "MyClinic.db";
	final String dbName = "MyClinic.db";
	final int dbVersion = 1;

	/**
	 * Does the same insert as GrpI.insrtGrpItm but returns the full long row ID without narrowing:
	 * -1 if insert rejects the row and 0 after an exception.
	 */
	public Long insrtGrpItm(Integer GrpID1,Integer CtItmID1, Context ctx){

		if(db!=null){
			db.close();
		}
		Long result=(long) 0;

		try{
			ContentValues values = new ContentValues();
			values.put("GrpID", GrpID1);
			values.put("CtItmID", CtItmID1);


			db = ctx.openOrCreateDatabase("MyClinic.db",Context.MODE_PRIVATE, null);

			result=  db.insert("GrpItm", null, values);
			db.close();



		}catch(Exception e)
		{
			Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();
			result=(long) 0;
		}
		return result;
	}	
	
	/**
	 * Moves link GrpItmID1 to group GrpID1. Returns 1 once the update runs, whether or not a row
	 * matched, and 0 on an exception.
	 */
	public Integer updtGrpItm_GrpID(Integer GrpID1, Integer GrpItmID1, Context ctx){
		if(db!=null){
			db.close();
		}
		Integer result=0;
		try{
			ContentValues con=new ContentValues();
			con.put("GrpID", GrpID1);
			db = ctx.openOrCreateDatabase("MyClinic.db",Context.MODE_PRIVATE, null);
			db.update("GrpItm", con, "GrpItmID ='"+GrpItmID1+"'", null);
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
	 * Points link GrpItmID1 at item CtItmID1, with the same 1/0 result rule as updtGrpItm_GrpID.
	 */
	public Integer updtGrpItm_CtItmID(Integer CtItmID1, Integer GrpItmID1, Context ctx){
		if(db!=null){
			db.close();
		}
		Integer result=0;
		try{
			ContentValues con=new ContentValues();
			con.put("CtItmID", CtItmID1);
			db = ctx.openOrCreateDatabase("MyClinic.db",Context.MODE_PRIVATE, null);
			db.update("GrpItm", con, "GrpItmID ='"+GrpItmID1+"'", null);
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
	 * Deletes link GrpItmID, bound as a ? argument, and returns 1 once the delete runs or 0 on an
	 * exception.
	 */
	public Integer DltGrpItm(Integer GrpItmID, Context ctx){
		if(db!=null){
			db.close();
		}
		Integer result=0;
		try{
			String[] args1={String.valueOf(GrpItmID)};
			db=ctx.openOrCreateDatabase("MyClinic.db",Context.MODE_PRIVATE, null); 
			db.delete("GrpItm", "GrpItmID=?", args1);
			db.close();
			result=1;
			
		}
		catch(Exception e){
			
			Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	
		
		return result;
		
	}
	/**
	 * Returns a Cursor over GrpItmID, GrpID and CtItmID, in that column order, for the rows that
	 * match GrpItmID1, or null on error. The caller must move the Cursor to its first row before
	 * reading. db stays open until the next call into GrpItm closes it.
	 */
	public Cursor Get1GrpItm(Integer GrpItmID1 , Context ctx) {
		if(db!=null){
			db.close();
		}
		Cursor c = null;
		try {

			db = ctx.openOrCreateDatabase("MyClinic.db",Context.MODE_PRIVATE, null);
			 c = db.rawQuery("SELECT GrpItmID, GrpID, CtItmID FROM GrpItm where GrpItmID=?",

					new String[]{String.valueOf(GrpItmID1)});

			

		}

		catch(Exception e){

			Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		return c;
	}
}
