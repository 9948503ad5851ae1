/*
 * Static helpers for a local SQLite clinic database. They insert, look up, list and delete bills
 * and the rows attached to them (rooms, services, samples, operations with their operation links
 * and staff), plus the lookup tables those rows point to (samples, service groups, staff members,
 * operation classes, operations, room classes, rooms). Each database method closes the shared
 * static handle if an earlier call left it open, reopens MyClinic.db read-write through the given
 * Context, runs its query and closes again; the list methods instead return a Cursor and leave the
 * handle open for it. Delete methods for a parent row first call count methods and delete only
 * when no dependent row refers to it, so dependents must be removed first. Caught failures are
 * shown as a short toast and turned into 0, an empty string or null.
 */
package com.branolio.AJCLINIC_Free;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * All database methods are static and take the Context used to open the file, so callers use them
 * without creating an instance.
 */
public class Bill {
	
		final String dbName = "MyClinic.db";
		final int dbVersion= 1;
		private String DB_PATH = "/data/data/com.branolio.AJCLINIC_Free/databases/MyClinic";
		private String DB_NAME = "MyClinic.db";
		/**
		 * Shared by all database methods. Each one closes whatever handle this holds before
		 * assigning a fresh one, so any Cursor handed out earlier loses the handle it reads
		 * through as soon as another method of this class runs.
		 */
		static SQLiteDatabase db;
		

	/**
	 * Adds a Bill row with the given BlDt text and patient id and returns the new row's rowid
	 * narrowed to int. SQLiteDatabase.insert reports a failed insert as -1 without throwing; a
	 * thrown exception yields 0 after the toast. BlDt is stored exactly as passed, and
	 * GetBillofDayLst compares it as yyyy-MM-dd HH:mm:ss text, so bills stored in another form are
	 * not found by day.
	 */
	public static Integer insBill(String BlDt, Integer PntID, Context ctx){
		Integer BillID = 0;
		if (db != null ){
			// Closing first keeps a handle from an earlier call from being dropped unclosed when
			// the field is overwritten, including one still backing a Cursor returned by a list
			// method.
			db.close();
		}	
		try{
			ContentValues values = new ContentValues();
			values.put("BlDt",BlDt);
			values.put("PntID",PntID);
			db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
			BillID = (int) db.insert("Bill", null, values);
			db.close();
		}catch (Exception ex) {
			// Each catch in this class follows this shape: it shows the exception message in a
			// short toast and substitutes a default result, so callers see a value rather than an
			// exception.
			Toast.makeText(ctx, "error  server not responding " + ex.getMessage(),Toast.LENGTH_SHORT).show();
			BillID = 0;
		}
		return BillID;
		}

	/**
	 * Counts BillRm rows tied to one bill; DltBill checks this first and keeps the bill while it
	 * is above 0. On an exception the toast is shown and the starting 0 is returned.
	 */
	public static Integer GetBillRmCntBillID(Integer BillID,Context ctx) {
		if (db != null) {
			db.close();
		}
		Integer Cnt = 0;
		String sql = "";
		try {
			db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
			sql = "SELECT COUNT(BillRmID) FROM BillRm where BillID = '" + BillID + "'";
			Cursor c = db.rawQuery(sql, null);
			// COUNT without GROUP BY returns exactly one row, so this loop assigns Cnt once.
			if (c.moveToFirst()) {
				do {
					Cnt = c.getInt(0);
				} while (c.moveToNext());
			}
			c.close();
			db.close();
		} catch (Exception ex) {
			Toast.makeText(ctx, "error  server not responding " + ex.getMessage(),Toast.LENGTH_SHORT).show();
		}
		return Cnt;
	};
	
	/**
	 * Counts service lines of one bill in BillSrv; DltBill checks it last, after the other four
	 * counts are 0.
	 */
	public static Integer GetBillSrvCntBillID(Integer BillID,Context ctx) {
		if (db != null) {
			db.close();
		}
		Integer Cnt = 0;
		String sql = "";
		try {
			db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
			sql = "SELECT COUNT(BillSrvID) FROM BillSrv where BillID = '" + BillID + "'";
			Cursor c = db.rawQuery(sql, null);
			if (c.moveToFirst()) {
				do {
					Cnt = c.getInt(0);
				} while (c.moveToNext());
			}
			c.close();
			db.close();
		} catch (Exception ex) {
			Toast.makeText(ctx, "error  server not responding " + ex.getMessage(),Toast.LENGTH_SHORT).show();
		}
		return Cnt;
	};
	
	/**
	 * Counts bill samples using one sample type, keyed by SmplID rather than BillID; DltSmpl
	 * deletes the Smpl row only when this returns 0.
	 */
	public static Integer GetBillSmplCntSmplID(Integer SmplID,Context ctx) {
		if (db != null) {
			db.close();
		}
		Integer Cnt = 0;
		String sql = "";
		try {
			db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
			sql = "SELECT COUNT(BillSmplID) FROM BillSmpl where SmplID = '" + SmplID + "'";
			Cursor c = db.rawQuery(sql, null);
			if (c.moveToFirst()) {
				do {
					Cnt = c.getInt(0);
				} while (c.moveToNext());
			}
			c.close();
			db.close();
		} catch (Exception ex) {
			Toast.makeText(ctx, "error  server not responding " + ex.getMessage(),Toast.LENGTH_SHORT).show();
		}
		return Cnt;
	};
	
	/**
	 * Counts BillSmpl rows of one bill; the fourth of the five guards in DltBill.
	 */
	public static Integer GetBillSmplCntBillID(Integer BillID,Context ctx) {
		if (db != null) {
			db.close();
		}
		Integer Cnt = 0;
		String sql = "";
		try {
			db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
			sql = "SELECT COUNT(BillSmplID) FROM BillSmpl where BillID = '" + BillID + "'";
			Cursor c = db.rawQuery(sql, null);
			if (c.moveToFirst()) {
				do {
					Cnt = c.getInt(0);
				} while (c.moveToNext());
			}
			c.close();
			db.close();
		} catch (Exception ex) {
			Toast.makeText(ctx, "error  server not responding " + ex.getMessage(),Toast.LENGTH_SHORT).show();
		}
		return Cnt;
	};
	
	/**
	 * Counts BillOpr rows of one bill; DltBill checks it after GetBillOprStfCntBillID, so a bill
	 * keeps its row while any operation header remains.
	 */
	public static Integer GetBillOprCntBillID(Integer BillID,Context ctx) {
		if (db != null) {
			db.close();
		}
		Integer Cnt = 0;
		String sql = "";
		try {
			db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
			sql = "SELECT COUNT(BillOprID) FROM BillOpr where BillID = '" + BillID + "'";
			Cursor c = db.rawQuery(sql, null);
			if (c.moveToFirst()) {
				do {
					Cnt = c.getInt(0);
				} while (c.moveToNext());
			}
			c.close();
			db.close();
		} catch (Exception ex) {
			Toast.makeText(ctx, "error  server not responding " + ex.getMessage(),Toast.LENGTH_SHORT).show();
		}
		return Cnt;
	};
	
	/**
	 * Counts staff rows across every operation of one bill in a single query: the subquery
	 * collects the bill's BillOprID values and the outer COUNT takes BillOprStf rows pointing at
	 * any of them. For example, a bill with two operations holding 3 and 1 staff rows returns 4.
	 * The id is bound as a parameter here instead of being spliced into the text.
	 */
	public static Integer GetBillOprStfCntBillID(Integer BillID,Context ctx) {
		if (db != null) {
			db.close();
		}
		Integer Cnt = 0;
		String sql = "";
		try {
			db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
			sql = "SELECT COUNT(BillOprStfID) FROM BillOprStf where BillOprID IN (SELECT BillOprID FROM BillOpr where BillID = ?)";
			Cursor c = db.rawQuery(sql, new String[] {String.valueOf(BillID)});
			if (c.moveToFirst()) {
				do {
					Cnt = c.getInt(0);
				} while (c.moveToNext());
			}
			c.close();
			db.close();
		} catch (Exception ex) {
			Toast.makeText(ctx, "error  server not responding " + ex.getMessage(),Toast.LENGTH_SHORT).show();
		}
		return Cnt;
	};
	
	/**
	 * Deletes a bill only when it has no rooms, operation staff, operations, samples or services,
	 * checked in that order with the nesting stopping at the first nonzero count. Returns 1 once
	 * the delete has run and 0 when a guard blocks it or an exception is caught. Each guard opens
	 * and closes the database itself before the delete reopens it. The number of rows deleted is
	 * not checked, so an id with no Bill row and no dependents also returns 1.
	 */
	public static Integer DltBill(Integer BillID, Context ctx) {
		Integer Result = 0;
		if (db != null ){
			db.close();
		}	

		try{
            		if (GetBillRmCntBillID(BillID,ctx) == 0){
            			if (GetBillOprStfCntBillID(BillID,ctx) == 0){
            				if (GetBillOprCntBillID(BillID,ctx) == 0){
            					if (GetBillSmplCntBillID(BillID,ctx) == 0){
            						if (GetBillSrvCntBillID(BillID,ctx) == 0){
            						// The id goes to SQLite as text through the ? placeholder
            						// rather than being spliced into the SQL.
            						String textArrayBillID[] = {String.valueOf(BillID)}; // Where args
            						db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
            						db.delete("Bill", "BillID=?", textArrayBillID);
            						db.close();
            						Result = 1;
            						}
            					}
            				}
            			}
            		}
		}catch (Exception ex) {
			Toast.makeText(ctx, "error  server not responding " + ex.getMessage(),Toast.LENGTH_SHORT).show();
			Result = 0;
		}
		return Result;
		}

	/**
	 * Returns a Cursor over the BillID of every bill of one patient, or null if opening or
	 * querying threw. The shared handle stays open because the Cursor reads through it; the caller
	 * owns the Cursor, and the next call to any method here closes that handle, so the rows have
	 * to be read before calling this class again.
	 */
	public static Cursor GetBillofPntIDLst(Integer PntID, Context ctx){
		if (db != null ){
		db.close();
		}
		
		Cursor c=null;
		try {
		String sql = "SELECT BillID from Bill where PntID = '" + PntID + "'";
		db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
		c = db.rawQuery(sql, null);
		}catch (Exception ex) {
		Toast.makeText(ctx, "error  server not responding " + ex.getMessage(),Toast.LENGTH_SHORT).show();
		}
		return c;
		}

	/**
	 * Lists the BillID of bills whose BlDt falls within one day, given date as dd/MM/yyyy. The
	 * day's first and last second are appended and dtSwtch reshapes both into yyyy-MM-dd HH:mm:ss,
	 * a form whose text order matches time order, so the inclusive string range selects exactly
	 * that day. The returned Cursor has the same lifetime rule as in GetBillofPntIDLst.
	 */
	public static Cursor GetBillofDayLst(String date, Context ctx) {
		if (db != null) {
			db.close();
		}

		Cursor c = null;
		try {
			// If date does not parse, dtSwtch returns an empty string for both bounds, and no
			// non-empty BlDt text satisfies BlDt <= '' so the query yields no dated bills.
			String sql = "SELECT BillID from Bill where  BlDt >= '"
					+ dtSwtch(0,date + " 00:00:00", (long) 0) + "' and BlDt <= '"
					+ dtSwtch(0,date + " 23:59:59", (long) 0) + "'";
			db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
			c = db.rawQuery(sql, null);
		} catch (Exception ex) {
			Toast.makeText(ctx, "error  server not responding " + ex.getMessage(),Toast.LENGTH_SHORT).show();
		}
		return c;
	};

	// ToSQL0Cl1 == 0: dd/MM/yyyy -> SQL yyyy-MM-dd, otherwise the reverse; ldt is used when sdt is empty
	public static String dtSwtch(Integer ToSQL0Cl1, String sdt, Long ldt) {
		// Flag 0 parses sdt as dd/MM/yyyy HH:mm:ss and prints yyyy-MM-dd HH:mm:ss; any other flag
		// value swaps the two patterns. When sdt is empty and ldt is positive, the instant ldt
		// milliseconds after the epoch is formatted instead, in the device's default time zone.
		// The result is empty when sdt is empty and ldt is 0 or negative, or when sdt does not
		// match the source pattern. A null flag, a null sdt, or a null ldt reached with an empty
		// sdt throws a NullPointerException, which the ParseException catch does not handle.
		SimpleDateFormat sdto , sdfrm ;
		if(ToSQL0Cl1 == 0)
		{	 sdto = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			 sdfrm = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		}
		else
		{ sdto = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		  sdfrm = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		}
			
		String dtstr="";
		try {
			
			java.util.Date fdate;
			// A non-empty sdt always wins; ldt is read only for an empty string.
			if (sdt.length() > 0) {
				// SimpleDateFormat is lenient by default and parse(String) may stop before the end
				// of the text, so out-of-range fields roll over and trailing characters are
				// ignored rather than causing a ParseException.
				fdate = sdfrm.parse(sdt);
				dtstr = sdto.format(fdate);
			}else if(ldt > 0){
			    // java.sql.Date extends java.util.Date, so the formatter accepts it directly.
			    fdate = new Date(ldt);
				dtstr = sdto.format(fdate);
			    }else {dtstr="";}
		} catch (ParseException e) {
		}
		return dtstr;
	}
//////////////////////////ins-sel-dlt-id-nm-lst for Smpl
	public static Integer insSmpl(String SmplNm,Integer SmplID, Context ctx){

		// Inserts a sample type with a caller-chosen SmplID alongside its name, unlike insBill
		// where the id is left to the table, so a repeated SmplID is accepted or rejected by the
		// table's own constraints. Returns the rowid as int, -1 when insert reports a failure, or
		// 0 after a caught exception.
		Integer Result = 0;
		if (db != null ){
			db.close();
		}	
		try{
			ContentValues values = new ContentValues();
			values.put("SmplNm",SmplNm);
			values.put("SmplID",SmplID);
			db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
			Result = (int) db.insert("Smpl", null, values);
			db.close();
		}catch (Exception ex) {
			Toast.makeText(ctx, "error  server not responding " + ex.getMessage(),Toast.LENGTH_SHORT).show();
			Result = 0;
		}
		return Result;
		}
	
	/**
	 * Deletes a sample type only when no BillSmpl row uses its SmplID. Returns 1 once the delete
	 * has run, whether or not a row matched, and 0 when blocked or when an exception is caught.
	 */
	public static Integer DltSmpl(Integer SmplID, Context ctx) {
		Integer Result = 0;
		if (db != null ){
			db.close();
		}	
		try{
            if (GetBillSmplCntSmplID(SmplID,ctx) == 0){
						String textArraySmplID[] = {String.valueOf(SmplID)}; // Where args
						db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
						db.delete("Smpl", "SmplID=?", textArraySmplID);
						db.close();
						Result = 1;
            }
		
		}catch (Exception ex) {
			Toast.makeText(ctx, "error  server not responding " + ex.getMessage(),Toast.LENGTH_SHORT).show();
			Result = 0;
		}
		return Result;
		}

	
	/**
	 * Returns the name for one sample id, or an empty string when no row matches or on an
	 * exception; if several rows share the id, the last one the cursor visits wins. The id is
	 * spliced into the SQL text, while GetSmplID binds its argument.
	 */
	public static String GetSmplNm(Integer SmplID,Context ctx) {
		if (db != null) {
			db.close();
		}
		String SmplNm = "";
		String sql = "";
		try {
			db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
			sql = "SELECT SmplNm FROM Smpl where SmplID='" + SmplID + "'";
			Cursor c = db.rawQuery(sql, null);
			if (c.moveToFirst()) {
				do {
					SmplNm = c.getString(0);
				} while (c.moveToNext());
			}
			c.close();
			db.close();
		} catch (Exception ex) {
			Toast.makeText(ctx, "error  server not responding " + ex.getMessage(),Toast.LENGTH_SHORT).show();

		}
		return SmplNm;
	};
	
	/**
	 * Returns the SmplID for an exact name, 0 when none matches or on an exception, and the last
	 * matching row's id when names repeat.
	 */
	public static Integer GetSmplID(String SmplNm, Context ctx){
		if (db != null ){
		db.close();
		}
		
		Integer SmplID = 0;
		String sql = "";
		try {
		db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
		sql = "SELECT SmplID FROM Smpl where SmplNm=?";
		// String.valueOf turns a null name into the text null, so a null argument searches for
		// that literal name instead of failing.
		Cursor c = db.rawQuery(sql, new String[] {String.valueOf(SmplNm)});
		if(c.moveToFirst()){
			do{
			SmplID = c.getInt(0);
			} while (c.moveToNext());
		}
		c.close();
		db.close();
		}catch (Exception ex) {
		Toast.makeText(ctx, "error  server not responding " + ex.getMessage(),Toast.LENGTH_SHORT).show();
		SmplID = 0;
		}
		return SmplID;
		}
	
	
	/**
	 * Returns a Cursor of sample names beginning with the given prefix, or null on failure, with
	 * the handle left open as in GetBillofPntIDLst.
	 */
	public static Cursor GetSmplNmLst(String SmplNm, Context ctx){
		if (db != null ){
		db.close();
		}
		
		Cursor c=null;
		try {
		String sql = "SELECT SmplNm from Smpl where SmplNm like ?";
		db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
		// The % is appended here, so an empty prefix lists every name, any % or _ in the argument
		// acts as a LIKE wildcard, and a null prefix becomes the text null%. SQLite's LIKE ignores
		// case for ASCII letters by default.
		c = db.rawQuery(sql, new String[] {SmplNm + "%"});
		}catch (Exception ex) {
		Toast.makeText(ctx, "error  server not responding " + ex.getMessage(),Toast.LENGTH_SHORT).show();
		}
		return c;
		}
//////////////////////////ins-sel-dlt-id-nm-lst for SrvGrp
	public static Integer insSrvGrp(String SrvGrpNm,Integer SrvGrpID, Context ctx){

		// Works like insSmpl for service groups: the caller supplies SrvGrpID together with the
		// name, and the result is the rowid, -1 from a reported insert failure, or 0 after an
		// exception.
		Integer Result = 0;
		if (db != null ){
			db.close();
		}	
		try{
			ContentValues values = new ContentValues();
			values.put("SrvGrpNm",SrvGrpNm);
			values.put("SrvGrpID",SrvGrpID);
			db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
			Result = (int) db.insert("SrvGrp", null, values);
			db.close();
		}catch (Exception ex) {
			Toast.makeText(ctx, "error  server not responding " + ex.getMessage(),Toast.LENGTH_SHORT).show();
			Result = 0;
		}
		return Result;
		}
	
	/**
	 * Counts Srvc rows assigned to one group; DltSrvGrp keeps the group while this is above 0.
	 */
	public static Integer GetSrvcCntSrvGrpID(Integer SrvGrpID,Context ctx) {
		if (db != null) {
			db.close();
		}
		Integer Cnt = 0;
		String sql = "";
		try {
			db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
			sql = "SELECT COUNT(SrvcID) FROM Srvc where SrvGrpID = '" + SrvGrpID + "'";
			Cursor c = db.rawQuery(sql, null);
			if (c.moveToFirst()) {
				do {
					Cnt = c.getInt(0);
				} while (c.moveToNext());
			}
			c.close();
			db.close();
		} catch (Exception ex) {
			Toast.makeText(ctx, "error  server not responding " + ex.getMessage(),Toast.LENGTH_SHORT).show();
		}
		return Cnt;
	};
	
	/**
	 * Deletes a service group only when GetSrvcCntSrvGrpID reports 0; returns 1 once the delete
	 * has run and 0 when blocked or on an exception.
	 */
	public static Integer DltSrvGrp(Integer SrvGrpID, Context ctx) {
		Integer Result = 0;
		if (db != null ){
			db.close();
		}	
		try{
            if (GetSrvcCntSrvGrpID(SrvGrpID,ctx) == 0){
						String textArraySrvGrpID[] = {String.valueOf(SrvGrpID)}; // Where args
						db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
						db.delete("SrvGrp", "SrvGrpID=?", textArraySrvGrpID);
						db.close();
						Result = 1;
            }
		
		}catch (Exception ex) {
			Toast.makeText(ctx, "error  server not responding " + ex.getMessage(),Toast.LENGTH_SHORT).show();
			Result = 0;
		}
		return Result;
		}

	
	/**
	 * Returns the group name for an id, an empty string when absent or on error, the last row read
	 * when the id repeats.
	 */
	public static String GetSrvGrpNm(Integer SrvGrpID,Context ctx) {
		if (db != null) {
			db.close();
		}
		String SrvGrpNm = "";
		String sql = "";
		try {
			db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
			sql = "SELECT SrvGrpNm FROM SrvGrp where SrvGrpID='" + SrvGrpID + "'";
			Cursor c = db.rawQuery(sql, null);
			if (c.moveToFirst()) {
				do {
					SrvGrpNm = c.getString(0);
				} while (c.moveToNext());
			}
			c.close();
			db.close();
		} catch (Exception ex) {
			Toast.makeText(ctx, "error  server not responding " + ex.getMessage(),Toast.LENGTH_SHORT).show();

		}
		return SrvGrpNm;
	};
	
	/**
	 * Returns the group id for an exact name, 0 when absent or on an exception; a null name
	 * searches for the text null.
	 */
	public static Integer GetSrvGrpID(String SrvGrpNm, Context ctx){
		if (db != null ){
		db.close();
		}
		
		Integer SrvGrpID = 0;
		String sql = "";
		try {
		db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
		sql = "SELECT SrvGrpID FROM SrvGrp where SrvGrpNm=?";
		Cursor c = db.rawQuery(sql, new String[] {String.valueOf(SrvGrpNm)});
		if(c.moveToFirst()){
			do{
			SrvGrpID = c.getInt(0);
			} while (c.moveToNext());
		}
		c.close();
		db.close();
		}catch (Exception ex) {
		Toast.makeText(ctx, "error  server not responding " + ex.getMessage(),Toast.LENGTH_SHORT).show();
		SrvGrpID = 0;
		}
		return SrvGrpID;
		}
	
	
	/**
	 * Prefix search over group names, with the same wildcard, null-result and Cursor-lifetime
	 * rules as GetSmplNmLst.
	 */
	public static Cursor GetSrvGrpNmLst(String SrvGrpNm, Context ctx){
		if (db != null ){
		db.close();
		}
		
		Cursor c=null;
		try {
		String sql = "SELECT SrvGrpNm from SrvGrp where SrvGrpNm like ?";
		db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
		c = db.rawQuery(sql, new String[] {SrvGrpNm + "%"});
		}catch (Exception ex) {
		Toast.makeText(ctx, "error  server not responding " + ex.getMessage(),Toast.LENGTH_SHORT).show();
		}
		return c;
		}
	
//////////////////////////ins-sel-dlt-id-nm-lst for StaffM
	public static Integer insStaffM(String MmbrNm,Integer s0h1n2, Context ctx){

		// Adds a staff member with a name and an s0h1n2 value. No id is passed, so the row's id
		// comes from the table; the result is the rowid insert reports, -1 for a reported failure,
		// or 0 after an exception.
		Integer Result = 0;
		if (db != null ){
			db.close();
		}	
		try{
			ContentValues values = new ContentValues();
			values.put("MmbrNm",MmbrNm);
			values.put("s0h1n2",s0h1n2);
			db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
			Result = (int) db.insert("StaffM", null, values);
			db.close();
		}catch (Exception ex) {
			Toast.makeText(ctx, "error  server not responding " + ex.getMessage(),Toast.LENGTH_SHORT).show();
			Result = 0;
		}
		return Result;
		}
	
	/**
	 * Counts operation-staff rows whose StfID equals the given MmbrStmID, so StfID in BillOprStf
	 * and MmbrStmID in StaffM are compared as the same key; DltStaffM relies on this count.
	 */
	public static Integer GetBillOprStfCntStfID(Integer MmbrStmID,Context ctx) {
		if (db != null) {
			db.close();
		}
		Integer Cnt = 0;
		String sql = "";
		try {
			db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
			sql = "SELECT COUNT(BillOprStfID) FROM BillOprStf where StfID = '" + MmbrStmID + "'";
			Cursor c = db.rawQuery(sql, null);
			if (c.moveToFirst()) {
				do {
					Cnt = c.getInt(0);
				} while (c.moveToNext());
			}
			c.close();
			db.close();
		} catch (Exception ex) {
			Toast.makeText(ctx, "error  server not responding " + ex.getMessage(),Toast.LENGTH_SHORT).show();
		}
		return Cnt;
	};
	
	/**
	 * Removes a staff member only when no operation of any bill lists them. The delete matches on
	 * the StaffM key column MmbrStmID; returns 1 once it has run and 0 when blocked or on an
	 * exception.
	 */
	public static Integer DltStaffM(Integer MmbrStmID, Context ctx) {
		Integer Result = 0;
		if (db != null ){
			db.close();
		}	
		try{
            if (GetBillOprStfCntStfID(MmbrStmID,ctx) == 0){
						String textArrayMmbrStfID[] = {String.valueOf(MmbrStmID)}; // Where args
						db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
						db.delete("StaffM", "MmbrStmID=?", textArrayMmbrStfID);
						db.close();
						Result = 1;
            }
		
		}catch (Exception ex) {
			Toast.makeText(ctx, "error  server not responding " + ex.getMessage(),Toast.LENGTH_SHORT).show();
			Result = 0;
		}
		return Result;
		}

	
	/**
	 * Returns a member name for an id, an empty string when none matches or on error, the last row
	 * read when the id repeats.
	 */
	public static String GetMmbrNm(Integer MmbrStmID,Context ctx) {
		if (db != null) {
			db.close();
		}
		String MmbrNm = "";
		String sql = "";
		try {
			db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
			sql = "SELECT MmbrNm FROM StaffM where MmbrStmID='" + MmbrStmID + "'";
			Cursor c = db.rawQuery(sql, null);
			if (c.moveToFirst()) {
				do {
					MmbrNm = c.getString(0);
				} while (c.moveToNext());
			}
			c.close();
			db.close();
		} catch (Exception ex) {
			Toast.makeText(ctx, "error  server not responding " + ex.getMessage(),Toast.LENGTH_SHORT).show();

		}
		return MmbrNm;
	};
	
	/**
	 * Returns the member id for an exact name, 0 when none matches or on an exception. With two
	 * members of the same name the id of the last row reached is returned, so the lookup
	 * identifies one member only when names are unique.
	 */
	public static Integer GetMmbrStmID(String MmbrNm, Context ctx){
		if (db != null ){
		db.close();
		}
		
		Integer MmbrStmID = 0;
		String sql = "";
		try {
		db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
		sql = "SELECT MmbrStmID FROM StaffM where MmbrNm=?";
		Cursor c = db.rawQuery(sql, new String[] {String.valueOf(MmbrNm)});
		if(c.moveToFirst()){
			do{
			MmbrStmID = c.getInt(0);
			} while (c.moveToNext());
		}
		c.close();
		db.close();
		}catch (Exception ex) {
		Toast.makeText(ctx, "error  server not responding " + ex.getMessage(),Toast.LENGTH_SHORT).show();
		MmbrStmID = 0;
		}
		return MmbrStmID;
		}
	
	
	/**
	 * Prefix list of member names, following the LIKE, null-result and Cursor rules of
	 * GetSmplNmLst.
	 */
	public static Cursor GetMmbrNmLst(String MmbrNm, Context ctx){
		if (db != null ){
		db.close();
		}
		
		Cursor c=null;
		try {
		String sql = "SELECT MmbrNm from StaffM where MmbrNm like ?";
		db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
		c = db.rawQuery(sql, new String[] {MmbrNm + "%"});
		}catch (Exception ex) {
		Toast.makeText(ctx, "error  server not responding " + ex.getMessage(),Toast.LENGTH_SHORT).show();
		}
		return c;
		}
	
//////////////////////////ins-sel-dlt-id-nm-lst for OprCls
	public static Integer insOprCls(String OprCls,Double OCPrc, Context ctx){

		// Adds an operation class with its name and OCPrc value; the class id is left to the
		// table, and the result follows the other insert methods.
		Integer Result = 0;
		if (db != null ){
			db.close();
		}	
		try{
			ContentValues values = new ContentValues();
			values.put("OprCls",OprCls);
			values.put("OCPrc",OCPrc);
			db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
			Result = (int) db.insert("OprCls", null, values);
			db.close();
		}catch (Exception ex) {
			Toast.makeText(ctx, "error  server not responding " + ex.getMessage(),Toast.LENGTH_SHORT).show();
			Result = 0;
		}
		return Result;
		}
	
	/**
	 * Counts Oprtn rows that belong to one class; DltOprCls keeps the class while this is above 0.
	 */
	public static Integer GetOprtnCntOprClsID(Integer OprClsID,Context ctx) {
		if (db != null) {
			db.close();
		}
		Integer Cnt = 0;
		String sql = "";
		try {
			db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
			sql = "SELECT COUNT(OprID) FROM Oprtn where OprClsID = '" + OprClsID + "'";
			Cursor c = db.rawQuery(sql, null);
			if (c.moveToFirst()) {
				do {
					Cnt = c.getInt(0);
				} while (c.moveToNext());
			}
			c.close();
			db.close();
		} catch (Exception ex) {
			Toast.makeText(ctx, "error  server not responding " + ex.getMessage(),Toast.LENGTH_SHORT).show();
		}
		return Cnt;
	};
	
	/**
	 * Deletes an operation class only when no Oprtn row still belongs to it; 1 means the delete
	 * ran, 0 means blocked or failed.
	 */
	public static Integer DltOprCls(Integer OprClsID, Context ctx) {
		Integer Result = 0;
		if (db != null ){
			db.close();
		}	
		try{
            if (GetOprtnCntOprClsID(OprClsID,ctx) == 0){
						String textArrayOprCls[] = {String.valueOf(OprClsID)}; // Where args
						db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
						db.delete("OprCls", "OprClsID=?", textArrayOprCls);
						db.close();
						Result = 1;
            }
		
		}catch (Exception ex) {
			Toast.makeText(ctx, "error  server not responding " + ex.getMessage(),Toast.LENGTH_SHORT).show();
			Result = 0;
		}
		return Result;
		}

	
	/**
	 * Returns the class text for an id, an empty string when absent or on error, the last row read
	 * when the id repeats.
	 */
	public static String GetOprCls(Integer OprClsID,Context ctx) {
		if (db != null) {
			db.close();
		}
		String OprCls = "";
		String sql = "";
		try {
			db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
			sql = "SELECT OprCls FROM OprCls where OprClsID='" + OprClsID + "'";
			Cursor c = db.rawQuery(sql, null);
			if (c.moveToFirst()) {
				do {
					OprCls = c.getString(0);
				} while (c.moveToNext());
			}
			c.close();
			db.close();
		} catch (Exception ex) {
			Toast.makeText(ctx, "error  server not responding " + ex.getMessage(),Toast.LENGTH_SHORT).show();

		}
		return OprCls;
	};
	
	/**
	 * Returns the class id for an exact class text, 0 when absent or on an exception.
	 */
	public static Integer GetOprClsID(String OprCls, Context ctx){
		if (db != null ){
		db.close();
		}
		
		Integer OprClsID = 0;
		String sql = "";
		try {
		db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
		sql = "SELECT OprClsID FROM OprCls where OprCls=?";
		Cursor c = db.rawQuery(sql, new String[] {String.valueOf(OprCls)});
		if(c.moveToFirst()){
			do{
			OprClsID = c.getInt(0);
			} while (c.moveToNext());
		}
		c.close();
		db.close();
		}catch (Exception ex) {
		Toast.makeText(ctx, "error  server not responding " + ex.getMessage(),Toast.LENGTH_SHORT).show();
		OprClsID = 0;
		}
		return OprClsID;
		}
	
	
	/**
	 * Prefix list over class texts, with the same LIKE and Cursor-lifetime rules as GetSmplNmLst.
	 */
	public static Cursor GetOprClsLst(String OprCls, Context ctx){
		if (db != null ){
		db.close();
		}
		
		Cursor c=null;
		try {
		String sql = "SELECT OprCls from OprCls where OprCls like ?";
		db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
		c = db.rawQuery(sql, new String[] {OprCls + "%"});
		}catch (Exception ex) {
		Toast.makeText(ctx, "error  server not responding " + ex.getMessage(),Toast.LENGTH_SHORT).show();
		}
		return c;
		}

//////////////////////////ins-sel-dlt-id-nm-lst for Oprtn
	public static Integer insOprtn(String OprNm,Integer OprClsID, Context ctx){

		// Adds an operation under an operation class id. Nothing in this method looks up OprClsID,
		// so whether an unknown class id is stored depends on the table's constraints.
		Integer Result = 0;
		if (db != null ){
			db.close();
		}	
		try{
			ContentValues values = new ContentValues();
			values.put("OprNm",OprNm);
			values.put("OprClsID",OprClsID);
			db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
			Result = (int) db.insert("Oprtn", null, values);
			db.close();
		}catch (Exception ex) {
			Toast.makeText(ctx, "error  server not responding " + ex.getMessage(),Toast.LENGTH_SHORT).show();
			Result = 0;
		}
		return Result;
		}
	
	/**
	 * Counts rows in BillOprNm, the table that links an operation id to a bill operation; DltOprtn
	 * uses it to keep operations that any bill still refers to. The id is bound as a parameter.
	 */
	public static Integer GetBillOprCntOprID(Integer OprID,Context ctx) {
		if (db != null) {
			db.close();
		}
		Integer Cnt = 0;
		String sql = "";
		try {
			db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
			sql = "SELECT COUNT(BillOprNmID) FROM BillOprNm where OprID = ?";
			Cursor c = db.rawQuery(sql, new String[] {String.valueOf(OprID)});
			if (c.moveToFirst()) {
				do {
					Cnt = c.getInt(0);
				} while (c.moveToNext());
			}
			c.close();
			db.close();
		} catch (Exception ex) {
			Toast.makeText(ctx, "error  server not responding " + ex.getMessage(),Toast.LENGTH_SHORT).show();
		}
		return Cnt;
	};
	
	/**
	 * Returns 1 once the Oprtn delete has run, whether or not a row matched, and 0 when the guard
	 * blocks it or an exception is caught.
	 */
	public static Integer DltOprtn(Integer OprID, Context ctx) {
		Integer Result = 0;
		if (db != null ){
			db.close();
		}	
		try{
            // The operation is kept while any BillOprNm row still carries this OprID.
            if (GetBillOprCntOprID(OprID,ctx) == 0){
						String textArrayOprID[] = {String.valueOf(OprID)}; // Where args
						db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
						db.delete("Oprtn", "OprID=?", textArrayOprID);
						db.close();
						Result = 1;
            }
		
		}catch (Exception ex) {
			Toast.makeText(ctx, "error  server not responding " + ex.getMessage(),Toast.LENGTH_SHORT).show();
			Result = 0;
		}
		return Result;
		}

	
	/**
	 * Returns the operation name for an id, an empty string when absent or on error, the last row
	 * read when the id repeats.
	 */
	public static String GetOprNm(Integer OprID,Context ctx) {
		if (db != null) {
			db.close();
		}
		String OprNm = "";
		String sql = "";
		try {
			db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
			sql = "SELECT OprNm FROM Oprtn where OprID='" + OprID + "'";
			Cursor c = db.rawQuery(sql, null);
			if (c.moveToFirst()) {
				do {
					OprNm = c.getString(0);
				} while (c.moveToNext());
			}
			c.close();
			db.close();
		} catch (Exception ex) {
			Toast.makeText(ctx, "error  server not responding " + ex.getMessage(),Toast.LENGTH_SHORT).show();

		}
		return OprNm;
	};
	
	/**
	 * Returns the operation id for an exact name, 0 when absent or on an exception.
	 */
	public static Integer GetOprID(String OprNm, Context ctx){
		if (db != null ){
		db.close();
		}
		
		Integer OprID = 0;
		String sql = "";
		try {
		db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
		sql = "SELECT OprID FROM Oprtn where OprNm=?";
		Cursor c = db.rawQuery(sql, new String[] {String.valueOf(OprNm)});
		if(c.moveToFirst()){
			do{
			OprID = c.getInt(0);
			} while (c.moveToNext());
		}
		c.close();
		db.close();
		}catch (Exception ex) {
		Toast.makeText(ctx, "error  server not responding " + ex.getMessage(),Toast.LENGTH_SHORT).show();
		OprID = 0;
		}
		return OprID;
		}
	
	
	/**
	 * Prefix list of operation names, with the same LIKE and Cursor-lifetime rules as
	 * GetSmplNmLst.
	 */
	public static Cursor GetOprNmLst(String OprNm, Context ctx){
		if (db != null ){
		db.close();
		}
		
		Cursor c=null;
		try {
		String sql = "SELECT OprNm from Oprtn where OprNm like ?";
		db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
		c = db.rawQuery(sql, new String[] {OprNm + "%"});
		}catch (Exception ex) {
		Toast.makeText(ctx, "error  server not responding " + ex.getMessage(),Toast.LENGTH_SHORT).show();
		}
		return c;
		}
	
// /////////////////////////insdlt nm for BillOprNm
		public static Integer insBillOprNm(Integer BillOprID,Integer OprID,Double BOPrc, Context ctx){
			// Links an operation to a bill operation with its BOPrc value and returns the rowid,
			// -1 for a reported insert failure or 0 after an exception. GetBillOprID finds a bill
			// operation by operation id only through these rows, so a BillOpr row with no link
			// here is not found that way.
			if (db != null ){
				db.close();
			}	
			Integer Result = 0;
			try{
				ContentValues values = new ContentValues();
				values.put("BillOprID",BillOprID);
				values.put("OprID",OprID);
				values.put("BOPrc",BOPrc);
				db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
				Result = (int) db.insert("BillOprNm", null, values);
				db.close();
			}catch (Exception ex) {
				Toast.makeText(ctx, "error  server not responding " + ex.getMessage(),Toast.LENGTH_SHORT).show();
				Result = 0;
	    	}
			return Result;
		}
			
		/**
		 * Deletes every BillOprNm row of one bill operation, not a single row by BillOprNmID, and
		 * returns 1 whenever the delete ran, even if nothing matched. DltBillOpr refuses while
		 * such rows remain, so this call has to come before it.
		 */
		public static Integer DltBillOprNm(Integer BillOprID, Context ctx) {
			if (db != null ){
				db.close();
			}	
			Integer Result=0;
			String textArrayBillOprID[] ;
			try{
							textArrayBillOprID = new String[] {String.valueOf(BillOprID)}; // Where args
							db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
							db.delete("BillOprNm", "BillOprID=?", textArrayBillOprID);
							db.close();
							Result = 1;
			}catch (Exception ex) {
				Toast.makeText(ctx, "error  server not responding " + ex.getMessage(),Toast.LENGTH_SHORT).show();
				Result = 0;
	    	}
			return Result;
			}
		
		/**
		 * Returns the link row id for one bill operation and operation pair, 0 when none exists or
		 * on an exception, and the last matching row when the pair was inserted more than once.
		 */
		public static Integer GetBillOprNmID(Integer BillOprID,Integer OprID, Context ctx){
			if (db != null ){
				db.close();
			}	
			Integer BillOprNmID=0;
			try{
							db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
							String sql = "SELECT BillOprNmID FROM BillOprNm where BillOprID='" + BillOprID + "' and OprID='" + OprID + "'";
							Cursor c = db.rawQuery(sql, null);
							if(c.moveToFirst()){
								do{
								BillOprNmID = c.getInt(0);
								} while (c.moveToNext());
							}
							c.close();
							db.close();

			}catch (Exception ex) {
				Toast.makeText(ctx, "error  server not responding " + ex.getMessage(),Toast.LENGTH_SHORT).show();
				BillOprNmID=0;
	    	}
			return BillOprNmID;
		}

		
//////////////////////////ins-sel-dlt-id-nm-lst for RmCls
	public static Integer insRmCls(String RmCls,Double RmPrc, Context ctx){

		// Adds a room class with its RmPrc value; the id is left to the table, and the result
		// follows the other insert methods.
		Integer Result = 0;
		if (db != null ){
			db.close();
		}	
		try{
			ContentValues values = new ContentValues();
			values.put("RmCls",RmCls);
			values.put("RmPrc",RmPrc);
			db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
			Result = (int) db.insert("RmCls", null, values);
			db.close();
		}catch (Exception ex) {
			Toast.makeText(ctx, "error  server not responding " + ex.getMessage(),Toast.LENGTH_SHORT).show();
			Result = 0;
		}
		return Result;
		}
	
	/**
	 * Counts rooms in one room class; DltRmCls keeps the class while this is above 0.
	 */
	public static Integer GetRoomCntRmClsID(Integer RmClsID,Context ctx) {
		if (db != null) {
			db.close();
		}
		Integer Cnt = 0;
		String sql = "";
		try {
			db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
			sql = "SELECT COUNT(RoomID) FROM Room where RmClsID = '" + RmClsID + "'";
			Cursor c = db.rawQuery(sql, null);
			if (c.moveToFirst()) {
				do {
					Cnt = c.getInt(0);
				} while (c.moveToNext());
			}
			c.close();
			db.close();
		} catch (Exception ex) {
			Toast.makeText(ctx, "error  server not responding " + ex.getMessage(),Toast.LENGTH_SHORT).show();
		}
		return Cnt;
	};
	
	/**
	 * Deletes a room class only when no Room row still belongs to it; 1 means the delete ran, 0
	 * means blocked or failed.
	 */
	public static Integer DltRmCls(Integer RmClsID, Context ctx) {
		Integer Result = 0;
		if (db != null ){
			db.close();
		}	
		try{
            if (GetRoomCntRmClsID(RmClsID,ctx) == 0){
						String textArrayRmCls[] = {String.valueOf(RmClsID)}; // Where args
						db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
						db.delete("RmCls", "RmClsID=?", textArrayRmCls);
						db.close();
						Result = 1;
            }
		
		}catch (Exception ex) {
			Toast.makeText(ctx, "error  server not responding " + ex.getMessage(),Toast.LENGTH_SHORT).show();
			Result = 0;
		}
		return Result;
		}

	
	/**
	 * Returns the room class id for an exact class text, 0 when absent or on an exception.
	 */
	public static Integer GetRmClsID(String RmCls, Context ctx){
		if (db != null ){
		db.close();
		}
		
		Integer RmClsID = 0;
		String sql = "";
		try {
		db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
		sql = "SELECT RmClsID FROM RmCls where RmCls=?";
		Cursor c = db.rawQuery(sql, new String[] {String.valueOf(RmCls)});
		if(c.moveToFirst()){
			do{
			RmClsID = c.getInt(0);
			} while (c.moveToNext());
		}
		c.close();
		db.close();
		}catch (Exception ex) {
		Toast.makeText(ctx, "error  server not responding " + ex.getMessage(),Toast.LENGTH_SHORT).show();
		RmClsID = 0;
		}
		return RmClsID;
		}
	
	
	/**
	 * Prefix list over room class texts, with the same LIKE and Cursor-lifetime rules as
	 * GetSmplNmLst.
	 */
	public static Cursor GetRmClsLst(String RmCls, Context ctx){
		if (db != null ){
		db.close();
		}
		
		Cursor c=null;
		try {
		String sql = "SELECT RmCls from RmCls where RmCls like ?";
		db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
		c = db.rawQuery(sql, new String[] {RmCls + "%"});
		}catch (Exception ex) {
		Toast.makeText(ctx, "error  server not responding " + ex.getMessage(),Toast.LENGTH_SHORT).show();
		}
		return c;
		}
//////////////////////////ins-sel-dlt-id-nm-lst for Room
	public static Integer insRoom(String RoomNm,Integer RmClsID, Context ctx){

		// Adds a room under a room class id; DltRmCls later counts these rows by RmClsID to decide
		// whether the class may go.
		Integer Result = 0;
		if (db != null ){
			db.close();
		}	
		try{
			ContentValues values = new ContentValues();
			values.put("RoomNm",RoomNm);
			values.put("RmClsID",RmClsID);
			db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
			Result = (int) db.insert("Room", null, values);
			db.close();
		}catch (Exception ex) {
			Toast.makeText(ctx, "error  server not responding " + ex.getMessage(),Toast.LENGTH_SHORT).show();
			Result = 0;
		}
		return Result;
		}
	
	/**
	 * Counts BillRm rows matched on their RmID column; DltRoom passes its RoomID in here, so a
	 * room stays while any bill refers to it.
	 */
	public static Integer GetBillRmmCntRmIDD(Integer RmID,Context ctx) {
		if (db != null) {
			db.close();
		}
		Integer Cnt = 0;
		String sql = "";
		try {
			db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
			sql = "SELECT COUNT(BillRmID) FROM BillRm where RmID = '" + RmID + "'";
			Cursor c = db.rawQuery(sql, null);
			if (c.moveToFirst()) {
				do {
					Cnt = c.getInt(0);
				} while (c.moveToNext());
			}
			c.close();
			db.close();
		} catch (Exception ex) {
			Toast.makeText(ctx, "error  server not responding " + ex.getMessage(),Toast.LENGTH_SHORT).show();
		}
		return Cnt;
	};
	
	/**
	 * Deletes a room only when no BillRm row refers to it; 1 means the delete ran, 0 means blocked
	 * or failed.
	 */
	public static Integer DltRoom(Integer RoomID, Context ctx) {
		Integer Result = 0;
		if (db != null ){
			db.close();
		}	
		try{
            if (GetBillRmmCntRmIDD(RoomID,ctx) == 0){
						String textArrayRoomID[] = {String.valueOf(RoomID)}; // Where args
						db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
						db.delete("Room", "RoomID=?", textArrayRoomID);
						db.close();
						Result = 1;
            }
		
		}catch (Exception ex) {
			Toast.makeText(ctx, "error  server not responding " + ex.getMessage(),Toast.LENGTH_SHORT).show();
			Result = 0;
		}
		return Result;
		}

	
	/**
	 * Returns the room id for an exact room name, 0 when absent or on an exception.
	 */
	public static Integer GetRoomID(String RoomNm, Context ctx){
		if (db != null ){
		db.close();
		}
		
		Integer RoomID = 0;
		String sql = "";
		try {
		db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
		sql = "SELECT RoomID FROM Room where RoomNm=?";
		Cursor c = db.rawQuery(sql, new String[] {String.valueOf(RoomNm)});
		if(c.moveToFirst()){
			do{
			RoomID = c.getInt(0);
			} while (c.moveToNext());
		}
		c.close();
		db.close();
		}catch (Exception ex) {
		Toast.makeText(ctx, "error  server not responding " + ex.getMessage(),Toast.LENGTH_SHORT).show();
		RoomID = 0;
		}
		return RoomID;
		}
	
	
	/**
	 * Prefix list of room names, with the same LIKE and Cursor-lifetime rules as GetSmplNmLst.
	 */
	public static Cursor GetRoomNmLst(String RoomNm, Context ctx){
		if (db != null ){
		db.close();
		}
		
		Cursor c=null;
		try {
		String sql = "SELECT RoomNm from Room where RoomNm like ?";
		db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
		c = db.rawQuery(sql, new String[] {RoomNm + "%"});
		}catch (Exception ex) {
		Toast.makeText(ctx, "error  server not responding " + ex.getMessage(),Toast.LENGTH_SHORT).show();
		}
		return c;
		}
	
// /////////////////////////insdlt nm for BillSrv
	public static Integer insBillSrv(Integer BillID,Integer SrvID,Double BSPrc, Context ctx){
		// Adds a service line to a bill with its BSPrc value and returns the rowid, -1 for a
		// reported failure or 0 after an exception. These rows keep DltBill from deleting the bill
		// until they are removed.
		if (db != null ){
			db.close();
		}	
		Integer Result = 0;
		try{
			ContentValues values = new ContentValues();
			values.put("BillID",BillID);
			values.put("SrvID",SrvID);
			values.put("BSPrc",BSPrc);
			db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
			Result = (int) db.insert("BillSrv", null, values);
			db.close();
		}catch (Exception ex) {
			Toast.makeText(ctx, "error  server not responding " + ex.getMessage(),Toast.LENGTH_SHORT).show();
			Result = 0;
    	}
		return Result;
	}
		
	/**
	 * Removes one service line by its own id with no guard, because nothing in this class counts
	 * rows that depend on BillSrv; returns 1 once the delete ran.
	 */
	public static Integer DltBillSrv(Integer BillSrvID, Context ctx) {
		if (db != null ){
			db.close();
		}	
		Integer Result=0;
		String textArrayBillSrvID[] ;
		try{
						textArrayBillSrvID = new String[] {String.valueOf(BillSrvID)}; // Where args
						db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
						db.delete("BillSrv", "BillSrvID=?", textArrayBillSrvID);
						db.close();
						Result = 1;
		}catch (Exception ex) {
			Toast.makeText(ctx, "error  server not responding " + ex.getMessage(),Toast.LENGTH_SHORT).show();
			Result = 0;
    	}
		return Result;
		}
	
	/**
	 * Returns the service line id for one bill and service pair, 0 when absent or on an exception,
	 * the last match when the pair repeats.
	 */
	public static Integer GetBillSrvID(Integer BillID,Integer SrvID, Context ctx){
		if (db != null ){
			db.close();
		}	
		Integer BillSrvID=0;
		try{
						db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
						String sql = "SELECT BillSrvID FROM BillSrv where BillID='" + BillID + "' and SrvID='" + SrvID + "'";
						Cursor c = db.rawQuery(sql, null);
						if(c.moveToFirst()){
							do{
							BillSrvID = c.getInt(0);
							} while (c.moveToNext());
						}
						c.close();
						db.close();

		}catch (Exception ex) {
			Toast.makeText(ctx, "error  server not responding " + ex.getMessage(),Toast.LENGTH_SHORT).show();
			BillSrvID=0;
    	}
		return BillSrvID;
	}

	/**
	 * Returns a Cursor over the service ids billed on one bill, or null on failure, with the
	 * lifetime rule of GetBillofPntIDLst. Each id paired with the bill id gives GetBillSrvID the
	 * row id that DltBillSrv needs.
	 */
	public static Cursor GetSrvIDOfBillIDLst(Integer BillID, Context ctx){
		if (db != null ){
		db.close();
		}
		
		Cursor c=null;
		try {
		String sql = "SELECT SrvID from BillSrv where BillID = '" + BillID + "'";
		db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
		c = db.rawQuery(sql, null);
		}catch (Exception ex) {
		Toast.makeText(ctx, "error  server not responding " + ex.getMessage(),Toast.LENGTH_SHORT).show();
		}
		return c;
		}

// /////////////////////////insdlt nm for BillSmpl
	public static Integer insBillSmpl(Integer BillID,Integer SmplID,String SmplCmnt,String SmplDt, Context ctx){
		// Adds a sample to a bill with a comment and SmplDt text stored as given; no date
		// reshaping happens here, unlike the bill-day query's use of dtSwtch.
		if (db != null ){
			db.close();
		}	
		Integer Result = 0;
		try{
			ContentValues values = new ContentValues();
			values.put("BillID",BillID);
			values.put("SmplID",SmplID);
			values.put("SmplCmnt",SmplCmnt);
			values.put("SmplDt",SmplDt);
			db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
			Result = (int) db.insert("BillSmpl", null, values);
			db.close();
		}catch (Exception ex) {
			Toast.makeText(ctx, "error  server not responding " + ex.getMessage(),Toast.LENGTH_SHORT).show();
			Result = 0;
    	}
		return Result;
	}
		
	/**
	 * Removes one bill sample by its own id with no guard; returns 1 once the delete ran, 0 on an
	 * exception.
	 */
	public static Integer DltBillSmpl(Integer BillSmplID, Context ctx) {
		if (db != null ){
			db.close();
		}	
		Integer Result=0;
		String textArrayBillSmplID[] ;
		try{
						textArrayBillSmplID = new String[] {String.valueOf(BillSmplID)}; // Where args
						db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
						db.delete("BillSmpl", "BillSmplID=?", textArrayBillSmplID);
						db.close();
						Result = 1;
		}catch (Exception ex) {
			Toast.makeText(ctx, "error  server not responding " + ex.getMessage(),Toast.LENGTH_SHORT).show();
			Result = 0;
    	}
		return Result;
		}
	
	/**
	 * Returns the bill sample id for one bill and sample pair, 0 when absent or on an exception,
	 * the last match when the pair repeats.
	 */
	public static Integer GetBillSmplID(Integer BillID,Integer SmplID, Context ctx){
		if (db != null ){
			db.close();
		}	
		Integer BillSmplID=0;
		try{
						db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
						String sql = "SELECT BillSmplID FROM BillSmpl where BillID='" + BillID + "' and SmplID='" + SmplID + "'";
						Cursor c = db.rawQuery(sql, null);
						if(c.moveToFirst()){
							do{
							BillSmplID = c.getInt(0);
							} while (c.moveToNext());
						}
						c.close();
						db.close();

		}catch (Exception ex) {
			Toast.makeText(ctx, "error  server not responding " + ex.getMessage(),Toast.LENGTH_SHORT).show();
			BillSmplID=0;
    	}
		return BillSmplID;
	}

	/**
	 * Returns a Cursor over the sample ids of one bill, or null on failure, with the lifetime rule
	 * of GetBillofPntIDLst.
	 */
	public static Cursor GetSmplIDOfBillIDLst(Integer BillID, Context ctx){
		if (db != null ){
		db.close();
		}
		
		Cursor c=null;
		try {
		String sql = "SELECT SmplID from BillSmpl where BillID = '" + BillID + "'";
		db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
		c = db.rawQuery(sql, null);
		}catch (Exception ex) {
		Toast.makeText(ctx, "error  server not responding " + ex.getMessage(),Toast.LENGTH_SHORT).show();
		}
		return c;
		}

// /////////////////////////insdlt nm for BillOpr
	public static Integer insBillOpr(Integer BillID,String strtd,String endt,Double OprTotPrc, Context ctx){
		// Adds an operation header to a bill with strtd, endt and OprTotPrc values. No operation
		// id is stored on this row; the operation is tied to it afterwards through insBillOprNm.
		if (db != null ){
			db.close();
		}	
		Integer Result = 0;
		try{
			ContentValues values = new ContentValues();
			values.put("BillID",BillID);
			values.put("OprTotPrc",OprTotPrc);
			values.put("strtd",strtd);
			values.put("endt",endt);
			db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
			Result = (int) db.insert("BillOpr", null, values);
			db.close();
		}catch (Exception ex) {
			Toast.makeText(ctx, "error  server not responding " + ex.getMessage(),Toast.LENGTH_SHORT).show();
			Result = 0;
    	}
		return Result;
	}
	/**
	 * Counts staff rows of one bill operation; the first guard in DltBillOpr.
	 */
	public static Integer GetBillOprStfIDCntOfBillOprID(Integer BillOprID,Context ctx) {
		if (db != null) {
			db.close();
		}
		Integer Cnt = 0;
		String sql = "";
		try {
			db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
			sql = "SELECT COUNT(BillOprStfID) FROM BillOprStf where BillOprID = '" + BillOprID + "'";
			Cursor c = db.rawQuery(sql, null);
			if (c.moveToFirst()) {
				do {
					Cnt = c.getInt(0);
				} while (c.moveToNext());
			}
			c.close();
			db.close();
		} catch (Exception ex) {
			Toast.makeText(ctx, "error  server not responding " + ex.getMessage(),Toast.LENGTH_SHORT).show();
		}
		return Cnt;
	};
	
	/**
	 * Counts operation links of one bill operation; the second guard in DltBillOpr.
	 */
	public static Integer GetBillOprNmIDCntOfBillOprID(Integer BillOprID,Context ctx) {
		if (db != null) {
			db.close();
		}
		Integer Cnt = 0;
		String sql = "";
		try {
			db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
			sql = "SELECT COUNT(BillOprNmID) FROM BillOprNm where BillOprID = '" + BillOprID + "'";
			Cursor c = db.rawQuery(sql, null);
			if (c.moveToFirst()) {
				do {
					Cnt = c.getInt(0);
				} while (c.moveToNext());
			}
			c.close();
			db.close();
		} catch (Exception ex) {
			Toast.makeText(ctx, "error  server not responding " + ex.getMessage(),Toast.LENGTH_SHORT).show();
		}
		return Cnt;
	};
	
	/**
	 * Deletes a bill operation only after its staff rows and operation links are gone, so the
	 * order is DltBillOprStf for each staff row, DltBillOprNm, then this. Returns 1 once the
	 * delete ran and 0 when blocked or on an exception. When every BillOpr of a bill has been
	 * removed, the operation guards in DltBill pass.
	 */
	public static Integer DltBillOpr(Integer BillOprID, Context ctx) {
		if (db != null ){
			db.close();
		}	
		Integer Result=0;
		String textArrayBillOprID[] ;
		try{
						if (GetBillOprStfIDCntOfBillOprID(BillOprID,ctx) == 0){
						if (GetBillOprNmIDCntOfBillOprID(BillOprID,ctx) == 0){
						textArrayBillOprID = new String[] {String.valueOf(BillOprID)}; // Where args
						db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
						db.delete("BillOpr", "BillOprID=?", textArrayBillOprID);
						db.close();
						Result = 1;
					}
		        }
		}catch (Exception ex) {
			Toast.makeText(ctx, "error  server not responding " + ex.getMessage(),Toast.LENGTH_SHORT).show();
			Result = 0;
    	}
		return Result;
		}
	
	/**
	 * Finds the bill operation of one bill linked to a given operation: the subquery gathers each
	 * BillOprID tied to OprID in BillOprNm and the outer query keeps those belonging to BillID.
	 * For example, if operation 7 is linked to bill operations 3 and 9 and only 9 belongs to the
	 * bill, 9 is returned. It returns 0 when none matches or on an exception, and the last row
	 * read when several match.
	 */
	public static Integer GetBillOprID(Integer BillID,Integer OprID, Context ctx){
		if (db != null ){
			db.close();
		}	
		Integer BillOprID=0;
		try{
						db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
						String sql = "SELECT BillOprID FROM BillOpr where BillID=? and BillOprID IN (SELECT BillOprID FROM BillOprNm where OprID=?)";
						Cursor c = db.rawQuery(sql, new String[] {String.valueOf(BillID), String.valueOf(OprID)});
						if(c.moveToFirst()){
							do{
							BillOprID = c.getInt(0);
							} while (c.moveToNext());
						}
						c.close();
						db.close();

		}catch (Exception ex) {
			Toast.makeText(ctx, "error  server not responding " + ex.getMessage(),Toast.LENGTH_SHORT).show();
			BillOprID=0;
    	}
		return BillOprID;
	}

	/**
	 * Returns a Cursor over the operation header ids of one bill, or null on failure, with the
	 * lifetime rule of GetBillofPntIDLst; these are the ids DltBillOpr and the staff lookups take.
	 */
	public static Cursor GetBillOprIDOfBillIDLst(Integer BillID, Context ctx){
		if (db != null ){
		db.close();
		}
		
		Cursor c=null;
		try {
		String sql = "SELECT BillOprID from BillOpr where BillID = '" + BillID + "'";
		db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
		c = db.rawQuery(sql, null);
		}catch (Exception ex) {
		Toast.makeText(ctx, "error  server not responding " + ex.getMessage(),Toast.LENGTH_SHORT).show();
		}
		return c;
		}

// /////////////////////////insdlt nm for BillOprStf
public static Integer insBillOprStf(Integer BillOprID,Integer StfID,Integer s0h1n2,Double Wag, Context ctx){
	// Adds a staff member to a bill operation with an s0h1n2 value and a Wag value; returns the
	// rowid, -1 for a reported failure or 0 after an exception.
	if (db != null ){
		db.close();
	}	
	Integer Result = 0;
	try{
		ContentValues values = new ContentValues();
		values.put("BillOprID",BillOprID);
		values.put("StfID",StfID);
		values.put("s0h1n2",s0h1n2);
		values.put("Wag",Wag);
		db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
		Result = (int) db.insert("BillOprStf", null, values);
		db.close();
	}catch (Exception ex) {
		Toast.makeText(ctx, "error  server not responding " + ex.getMessage(),Toast.LENGTH_SHORT).show();
		Result = 0;
	}
	return Result;
}
	
/**
 * Removes one operation staff row by its own id; DltBillOpr stays blocked until every such row of
 * the operation is gone.
 */
public static Integer DltBillOprStf(Integer BillOprStfID, Context ctx) {
	if (db != null ){
		db.close();
	}	
	Integer Result=0;
	String textArrayBillOprStfID[] ;
	try{
					textArrayBillOprStfID = new String[] {String.valueOf(BillOprStfID)}; // Where args
					db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
					db.delete("BillOprStf", "BillOprStfID=?", textArrayBillOprStfID);
					db.close();
					Result = 1;
	}catch (Exception ex) {
		Toast.makeText(ctx, "error  server not responding " + ex.getMessage(),Toast.LENGTH_SHORT).show();
		Result = 0;
	}
	return Result;
	}

/**
 * Returns the staff row id for one bill operation and staff pair, 0 when absent or on an
 * exception, the last match when the pair repeats.
 */
public static Integer GetBillOprStfID(Integer BillOprID,Integer StfID, Context ctx){
	if (db != null ){
		db.close();
	}	
	Integer BillOprStfID=0;
	try{
					db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
					String sql = "SELECT BillOprStfID FROM BillOprStf where BillOprID='" + BillOprID + "' and StfID='" + StfID + "'";
					Cursor c = db.rawQuery(sql, null);
					if(c.moveToFirst()){
						do{
						BillOprStfID = c.getInt(0);
						} while (c.moveToNext());
					}
					c.close();
					db.close();

	}catch (Exception ex) {
		Toast.makeText(ctx, "error  server not responding " + ex.getMessage(),Toast.LENGTH_SHORT).show();
		BillOprStfID=0;
	}
	return BillOprStfID;
}

/**
 * Returns a Cursor over the StfID values of one bill operation, or null on failure. DltStaffM
 * compares these values with StaffM's MmbrStmID, so GetMmbrNm can turn each into a name once the
 * Cursor has been read.
 */
public static Cursor GetStfIDOfBillOprIDLst(Integer BillOprID, Context ctx){
	if (db != null ){
	db.close();
	}
	
	Cursor c=null;
	try {
	String sql = "SELECT StfID from BillOprStf where BillOprID = '" + BillOprID + "'";
	db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
	c = db.rawQuery(sql, null);
	}catch (Exception ex) {
	Toast.makeText(ctx, "error  server not responding " + ex.getMessage(),Toast.LENGTH_SHORT).show();
	}
	return c;
	}

}
