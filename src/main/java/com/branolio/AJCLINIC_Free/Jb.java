/*
 * Static helpers that read and write the Jb table and query the Ent table in the app's private
 * MyClinic.db. Each method follows the same steps. It closes the shared static handle if it is
 * set, reopens MyClinic.db with openOrCreateDatabase, runs one statement and closes the handle
 * again. On an exception it shows a Toast and returns 0 or an empty string. No call order between
 * the methods is needed.
 */
package com.branolio.AJCLINIC_Free;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

public class Jb {
	/**
	 * Shared by every method and replaced on each call. If a call throws before its close, the
	 * handle stays open until the next call's null check closes it.
	 */
	static SQLiteDatabase database;
	private	String DB_PATH = "/data/data/com.branolio.AJCLINIC_Free/databases/MyClinic";
	private	String DB_NAME = "MyClinic.db";
	final String dbName = DB_NAME;
	final int dbVersion = 1;
	/**
	 * Returns the new row id from SQLiteDatabase.insert, cast to int. That call reports a failed
	 * insert as -1, while a thrown exception yields 0.
	 */
	public	static Integer insJb(String JbTtl1,Context ctx){
		if (database!= null){
			database.close();;
		}
		Integer i = 0;
		Integer id = 0;
		try{
			ContentValues values = new ContentValues();
			values.put("JbTtl",JbTtl1 );
			database = ctx.openOrCreateDatabase("MyClinic.db",Context.MODE_PRIVATE, null);
			id = (int) database.insert("Jb", null, values);
			database.close();
			i=id;
		}catch(Exception e){
			Toast.makeText(ctx, "error  server not responding " +e.getMessage(), Toast.LENGTH_SHORT).show();
			i=0;
		}	
		
		return i;
	}
	/**
	 * COUNT returns exactly one row, so the loop runs once and Cnt holds that count. If an
	 * exception is thrown, Cnt keeps its starting value of 0.
	 */
	public	static Integer GetJbCntforUpdt(Integer JbTtlID1,String JbTtlNu,Context ctx){
		if (database!= null){
			database.close();;
		}
		Integer Cnt=0;
		try{
			database = ctx.openOrCreateDatabase("MyClinic.db",Context.MODE_PRIVATE, null);
			// Counts Jb rows whose JbTtl equals JbTtlNu, leaving out the row JbTtlID1; 0 means no
			// other row has that value.
			final Cursor c = database.rawQuery("SELECT COUNT(JbTtlID) FROM Jb where JbTtlID != ? and JbTtl=?",
					new String[] { String.valueOf(JbTtlID1), String.valueOf(JbTtlNu) });
			if(c.moveToFirst()){
				do {
					Cnt =c.getInt(0);
				} while (c.moveToNext());
			}
			c.close();
			database.close();
		}catch(Exception e){
			Toast.makeText(ctx, "error  server not responding " +e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		return Cnt;
	}	
	/**
	 * Returns 1 whenever update runs without throwing, even if no row has that JbTtlID.
	 */
	public	static Integer updtJb_JbTtl(Integer JbTtlID1,String JbTtl1,Context ctx){
		if (database!= null){
			database.close();;
		}
		Integer i = 0;
		try{
			ContentValues con = new ContentValues();
			con.put("JbTtl",JbTtl1);
			database = ctx.openOrCreateDatabase("MyClinic.db",Context.MODE_PRIVATE, null);
			database.update("Jb", con, "JbTtlID =?", new String[] { String.valueOf(JbTtlID1) });
			database.close();
			i=1;
		}catch (Exception e){
			Toast.makeText(ctx, "error  server not responding " +e.getMessage(), Toast.LENGTH_SHORT).show();
			i=0;
		}
		
		return i;
	}
	/**
	 * Like the update, this returns 1 if delete runs without throwing, whether or not a row
	 * matched.
	 */
	public	static Integer DltJb(Integer JbTtlID1,Context ctx){
		if (database!= null){
			database.close();;
		}
		Integer i = 0;
		try{
			String[] args1 ={ String.valueOf(JbTtlID1) };
			database = ctx.openOrCreateDatabase("MyClinic.db",Context.MODE_PRIVATE, null);
			database.delete("Jb", "JbTtlID=?",args1);
			database.close();
			i=1;
		}catch (Exception e){
			Toast.makeText(ctx, "error  server not responding " +e.getMessage(), Toast.LENGTH_SHORT).show();
			i=0;
		}
		
		return i;
	}
	/**
	 * Returns the JbTtl for the id, or "" when no row matches. If several rows match, the last one
	 * read wins.
	 */
	public	static String Get1Jb(Integer JbTtlID1,Context ctx){
		if (database!= null){
			database.close();;
		}
		String JbTtl1 = "";
		try{
			database = ctx.openOrCreateDatabase("MyClinic.db",Context.MODE_PRIVATE, null);
			final Cursor c = database.rawQuery("SELECT JbTtl FROM Jb where JbTtlID='"+JbTtlID1+"'", null);
			if(c.moveToFirst()){
				do {
					JbTtl1 = c.getString(0);
				} while (c.moveToNext());
			}
			c.close();
			database.close();;
		}catch(Exception e){
			Toast.makeText(ctx, "error  server not responding " +e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		
		return JbTtl1;
	}
	/**
	 * Reverse lookup from title to id. With duplicate titles, the id of the last row the cursor
	 * returns wins, and 0 means no match or an error.
	 */
	public	static Integer GetJbTtlID(String JbTtl1,Context ctx){
		if (database!= null){
			database.close();;
		}
		Integer i = 0;
		try{
			database = ctx.openOrCreateDatabase("MyClinic.db",Context.MODE_PRIVATE, null);
			final Cursor c = database.rawQuery("SELECT JbTtlID FROM Jb where JbTtl=?", new String[] { String.valueOf(JbTtl1) });
			if(c.moveToFirst()){
				do {
					i = c.getInt(0);
				} while (c.moveToNext());
			}
			
			c.close();
			database.close();;
		}catch(Exception e){
			Toast.makeText(ctx, "error  server not responding " +e.getMessage(), Toast.LENGTH_SHORT).show();
			i=0;
		}	
		return i;
	}
	/**
	 * Counts Ent rows whose JbID is this id, so 0 means no entry refers to it.
	 */
	public static Integer GetJbCntEnt(Integer JbTtlID1,Context ctx){
		if (database!= null){
			database.close();;
		}
		Integer i = 0;
		try{
			database = ctx.openOrCreateDatabase("MyClinic.db",Context.MODE_PRIVATE, null);
			final Cursor c = database.rawQuery("SELECT COUNT(EntID) FROM Ent where JbID='"+JbTtlID1+"'", null);
			if(c.moveToFirst()){
				do {
					i = c.getInt(0);
				} while (c.moveToNext());
			}
			
			c.close();
			database.close();;
		}catch(Exception e){
			Toast.makeText(ctx, "error  server not responding " +e.getMessage(), Toast.LENGTH_SHORT).show();
			i=0;
		}	
		return i;
	
	}
	
	/**
	 * Returns the JbID stored on one Ent row, or 0 when the EntID is absent or the query fails.
	 */
	public	static Integer GetEntJbID(Integer entid1,Context ctx){
		if (database!= null){
			database.close();;
		}
		Integer i = 0;
		try{
			database = ctx.openOrCreateDatabase("MyClinic.db",Context.MODE_PRIVATE, null);
			final Cursor c = database.rawQuery("SELECT JbID FROM Ent where EntID='"+entid1+"'", null);
			if(c.moveToFirst()){
				do {
					i = c.getInt(0);
				} while (c.moveToNext());
			}
			c.close();
			database.close();;
		}catch(Exception e){
			Toast.makeText(ctx, "error  server not responding " +e.getMessage(), Toast.LENGTH_SHORT).show();
			i=0;
		}	
		return i;
	}
}
