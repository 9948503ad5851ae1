/*
 * Static helpers read and write the group tables of the app's private SQLite database MyClinic.db.
 * GrpI holds a group ID and name, GrpItm links a group ID to a CtItmID, and GrpItmISI rows are
 * counted per GrpItmID. Each method closes the shared static handle db if it is set, opens the
 * database again through the given Context, runs one insert, update, delete or query, and closes
 * it. Exceptions are caught, shown as a short Toast with their message, and turned into 0, an
 * empty string or null, so 0 also means not found. The two methods that return a Cursor leave db
 * open for the caller to read.
 */
package com.branolio.AJCLINIC_Free;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

public class GrpI {
	/**
	 * Every method of this class shares this handle. Each call first closes whatever handle a
	 * previous call left here, including the one behind a Cursor returned by GetGrpLst or
	 * GetGrpLstID, and then opens its own.
	 */
	static SQLiteDatabase db;
	private String DB_PATH = "/data/data/com.branolio.AJCLINIC_Free/databases/MyClinic"; 
	private String DB_NAME = "MyClinic.db";
	final String dbName = "MyClinic.db";
	final int dbVersion = 1;

	/**
	 * Adds a group row with only GrpNm set and returns the new row ID from SQLiteDatabase.insert,
	 * narrowed to int. Insert gives -1 when it rejects the row, while an exception gives 0. The
	 * name is not checked for duplicates here; updtGrpI_GrpNm uses GetGrpID for that check.
	 */
	public static Integer insrtGrpI(String GrpNm1,Context ctx){

		if(db!=null){
			db.close();
		}
		Integer result=0;

		try{
			ContentValues values = new ContentValues();
			values.put("GrpNm", GrpNm1);

			db = ctx.openOrCreateDatabase("MyClinic.db",Context.MODE_PRIVATE, null);

			result=  (int) db.insert("GrpI", null, values);
			db.close();



		}catch(Exception e)
		{
			Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();
			result=0;
		}
		return result;

	}	

	/**
	 * Links group GrpID1 to item CtItmID1 with a new GrpItm row and returns its row ID the same
	 * way as insrtGrpI: -1 from a rejected insert and 0 from an exception.
	 */
	public static Integer insrtGrpItm(Integer GrpID1,Integer CtItmID1, Context ctx){

		if(db!=null){
			db.close();
		}
		Integer result=0;

		try{
			ContentValues values = new ContentValues();
			values.put("GrpID", GrpID1);
			values.put("CtItmID", CtItmID1);

			db = ctx.openOrCreateDatabase("MyClinic.db",Context.MODE_PRIVATE, null);

			result=  (int) db.insert("GrpItm", null, values);
			db.close();



		}catch(Exception e)
		{
			Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();
			result=0;
		}
		return result;

	}
	/**
	 * Looks up the CtItmID of one GrpItm row. The loop keeps the value of the last row read, and 0
	 * comes back when no row matches or the query fails. For example, GrpItmID 7 builds the
	 * condition GrpItmID='7'.
	 */
	public static Integer GetGrpItmCtItmID(Integer GrpItmID, Context ctx) {
		if(db!=null){
			db.close();
		}
		Integer CtItmID =0;
		try {

			db = ctx.openOrCreateDatabase("MyClinic.db",Context.MODE_PRIVATE, null);
			Cursor c = db.rawQuery("SELECT CtItmID FROM GrpItm where GrpItmID='" +

					GrpItmID+ "'", null);

			if (c.moveToFirst()) {

				do {

					CtItmID =c.getInt(0);


				} while (c.moveToNext());

			}
			c.close();
			db.close();

		}

		catch(Exception e){

			Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		return CtItmID;
	}
	/**
	 * Returns the GrpID stored on one GrpItm row, or 0 when there is no such row. Get1Grp runs the
	 * same query.
	 */
	public static Integer GetGrpItmGrpID(Integer GrpItmID, Context ctx) {
		if(db!=null){
			db.close();
		}
		Integer GrpID =0;
		try {

			db = ctx.openOrCreateDatabase("MyClinic.db",Context.MODE_PRIVATE, null);
			Cursor c = db.rawQuery("SELECT GrpID FROM GrpItm where GrpItmID='" +

					GrpItmID+ "'", null);

			if (c.moveToFirst()) {

				do {

					GrpID =c.getInt(0);


				} while (c.moveToNext());

			}
			c.close();
			db.close();

		}

		catch(Exception e){

			Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		return GrpID;
	}
	/**
	 * Same lookup as GetGrpItmGrpID: the GrpID stored on GrpItm row GrpItmID1, or 0 when that row
	 * is missing.
	 */
	public static Integer Get1Grp(Integer GrpItmID1 , Context ctx) {
		if(db!=null){
			db.close();
		}
		Integer GrpID =0;
		try {

			db = ctx.openOrCreateDatabase("MyClinic.db",Context.MODE_PRIVATE, null);
			Cursor c = db.rawQuery("SELECT GrpID FROM GrpItm where GrpItmID='" +

					GrpItmID1+ "'", null);

			if (c.moveToFirst()) {

				do {

					GrpID =c.getInt(0);


				} while (c.moveToNext());

			}
			c.close();
			db.close();

		}

		catch(Exception e){

			Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		return GrpID;
	}
	/**
	 * Finds the link row that joins a given group and item by matching both GrpID and CtItmID. If
	 * several rows link the same pair, the last row the cursor returns wins, and 0 means the pair
	 * is not linked.
	 */
	public static Integer GetGrpItmID(Integer GrpID1, Integer CtItmID1, Context ctx) {
		if(db!=null){
			db.close();
		}
		Integer GrpItmID1 =0;
		try {

			db = ctx.openOrCreateDatabase("MyClinic.db",Context.MODE_PRIVATE, null);
			Cursor c = db.rawQuery("SELECT GrpItmID FROM GrpItm where GrpID='" +

					GrpID1+ "'" + " and CtItmID='" + CtItmID1 +"'", null);

			if (c.moveToFirst()) {

				do {

					GrpItmID1 =c.getInt(0);


				} while (c.moveToNext());

			}
			c.close();
			db.close();

		}

		catch(Exception e){

			Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		return GrpItmID1;
	}
	/**
	 * Counts the GrpItm rows of a group. COUNT yields exactly one row, so the loop runs once, and
	 * the result is 0 for a group with no items. A failure also gives 0.
	 */
	public static Integer GetGrpCntOthCtItm(Integer GrpID1, Context ctx) {

		if(db!=null){
			db.close();
		}
		Integer cnt=0;
		try {

			db = ctx.openOrCreateDatabase("MyClinic.db",Context.MODE_PRIVATE, null);
			Cursor c = db.rawQuery("SELECT COUNT(GrpItmID) FROM GrpItm where GrpID='" +

					GrpID1 + "'", null);

			if (c.moveToFirst()) {

				do {

					cnt=c.getInt(0);


				}while (c.moveToNext());

			}
			c.close();
			db.close();

		}

		catch(Exception e){

			Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		return cnt;
	}

	/**
	 * Counts the GrpItmISI rows attached to one GrpItm link, read from the single row that COUNT
	 * returns.
	 */
	public static Integer GetGrpCntSItm(Integer GrpItmID1, Context ctx) {
		if(db!=null){
			db.close();
		}
		Integer result=0;
		try{

			db = ctx.openOrCreateDatabase("MyClinic.db",Context.MODE_PRIVATE, null);
			Cursor c = db.rawQuery("SELECT COUNT(GISIID) FROM GrpItmISI where GrpItmID='" +

					GrpItmID1 + "'", null);

			if (c.moveToFirst()) {

				do {

					result=c.getInt(0);


				} while (c.moveToNext());

			}
			c.close();
			db.close();

		}

		catch(Exception e){

			Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();
			result=0;
		}
		return result;
	}

	/**
	 * Renames group GrpID1 only when no group already has the name GrpNm1; a nonzero ID from
	 * GetGrpID skips the update. The result is 1 both when the row is renamed and when the rename
	 * is skipped, and 0 only on an exception.
	 */
	public static Integer updtGrpI_GrpNm(String GrpNm1,Integer GrpID1,Integer Cti, Context ctx) {
		if(db!=null){
			db.close();
		}
		Integer result=0;
		try{
			// GetGrpID opens and closes its own handle, so db is opened again below after this
			// call.
			Integer grpid=GetGrpID(GrpNm1,ctx);
			if(grpid==0){
			ContentValues con=new ContentValues();
			con.put("GrpNm", GrpNm1);
			
			db = ctx.openOrCreateDatabase("MyClinic.db",Context.MODE_PRIVATE, null);
			// The where clause matches on GrpID. If no row has that ID, nothing changes and the
			// result is still 1.
			db.update("GrpI", con, "GrpID ='"+GrpID1+"'", null);
			db.close();
			}
			result=1;

		}catch(Exception e){
			Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();
			result=0;
		}
		return result;
	}

	/**
	 * Deletes one GrpItm link by its ID, which is bound as a ? argument. Returns 1 whenever the
	 * delete runs, even if no row matched, and 0 on an exception. GrpItmISI rows for that link are
	 * left in place by this method.
	 */
	public static Integer DltGrpCtItm(Integer GrpItmID1, Context ctx) {
		if(db!=null){
			db.close();
		}
		Integer result=0;
		try{
			String[] args1={String.valueOf(GrpItmID1)};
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
	 * Deletes the GrpI row for GrpID1, with the same 1/0 result rule as DltGrpCtItm. GrpItm rows
	 * that name this group are left as they are by this method.
	 */
	public static Integer DltGrpI(Integer GrpID1, Context ctx) {
		if(db!=null){
			db.close();
		}
		Integer result=0;
		try{
			String[] args1={String.valueOf(GrpID1)};
			db=ctx.openOrCreateDatabase("MyClinic.db",Context.MODE_PRIVATE, null);
			db.delete("GrpI", "GrpID=?", args1);
			db.close();
			result=1;

		}
		catch(Exception e){

			Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();
		}


		return result;
	}

	/**
	 * Returns the name of group GrpID1, or an empty string when the ID is unknown or the query
	 * fails.
	 */
	public static String Get1GrpI(Integer GrpID1, Context ctx) {
		if(db!=null){
			db.close();
		}
		String GrpNm1="";
		try {

			db = ctx.openOrCreateDatabase("MyClinic.db",Context.MODE_PRIVATE, null);
			Cursor c = db.rawQuery("SELECT GrpNm FROM GrpI where GrpID='" +

					GrpID1+ "'", null);

			if (c.moveToFirst()) {

				do {

					GrpNm1 =c.getString(0);


				} while (c.moveToNext());

			}
			c.close();
			db.close();

		}

		catch(Exception e){

			Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		return GrpNm1;
	}

	/**
	 * Looks up a GrpID from a group name. The match is exact, and when names repeat, the last row
	 * the cursor returns gives the result. 0 means no group has that name, and updtGrpI_GrpNm
	 * relies on this to allow a rename.
	 */
	public static Integer GetGrpID(String GrpNm1,Context ctx) {
		if(db!=null){
			db.close();
		}
		Integer result=0;
		try{

			db = ctx.openOrCreateDatabase("MyClinic.db",Context.MODE_PRIVATE, null);
			// group name is user text, so it is bound as an argument
			Cursor c = db.rawQuery("SELECT GrpID FROM GrpI where GrpNm=?",
					new String[]{String.valueOf(GrpNm1)});

			if (c.moveToFirst()) {

				do {

					result=c.getInt(0);


				} while (c.moveToNext());

			}
			c.close();
			db.close();

		}

		catch(Exception e){

			Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();
			result=0;
		}
		return result;
	}

	/**
	 * Same count as GetGrpCntOthCtItm: the number of GrpItm rows that reference group GrpID1.
	 */
	public static Integer GetGrpCntCtg(Integer GrpID1, Context ctx){
		if(db!=null){
			db.close();
		}
		Integer result=0;
		try{
			db = ctx.openOrCreateDatabase("MyClinic.db",Context.MODE_PRIVATE, null);
			Cursor c = db.rawQuery("SELECT COUNT(GrpItmID) FROM GrpItm where GrpID='" +GrpID1 + "'", null);

			if (c.moveToFirst()) {

				do {

					result=c.getInt(0);


				} while (c.moveToNext());

			}
			c.close();
			db.close();

		}



		catch(Exception e){

			Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();
			result=0;
		}
		return result;




	}

	/**
	 * Returns an open Cursor over the GrpNm of every group linked to item CtItmID1 through GrpItm,
	 * or null if the query throws. The caller owns the Cursor. db stays open after the return and
	 * is closed by the next call into this class.
	 */
	public static Cursor GetGrpLst(Integer CtItmID1, Context ctx) {
		if(db!=null){
			db.close();
		}
		Cursor c = null;
		try {
			String Sql = "SELECT GrpNm from GrpI g INNER JOIN GrpItm gi on g.GrpID=gi.GrpID where CtItmID='"+CtItmID1+"'";
			db = ctx.openOrCreateDatabase("MyClinic.db",Context.MODE_PRIVATE, null);
			c = db.rawQuery(Sql,null) ;

		}

		catch(Exception e){

			Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		return c;

		}

	/**
	 * Works like GetGrpLst but yields g.GrpID. The g. prefix is needed because GrpID exists in
	 * both joined tables.
	 */
	public static Cursor GetGrpLstID(Integer CtItmID1, Context ctx) {
		if(db!=null){
			db.close();
		}
		Cursor c = null;
		try {
			String Sql = "SELECT g.GrpID from GrpI g INNER JOIN GrpItm gi on g.GrpID=gi.GrpID where CtItmID='"+CtItmID1+"'";
			db = ctx.openOrCreateDatabase("MyClinic.db",Context.MODE_PRIVATE, null);
			c = db.rawQuery(Sql,null) ;

		}

		catch(Exception e){

			Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		return c;

		}
	
	}
