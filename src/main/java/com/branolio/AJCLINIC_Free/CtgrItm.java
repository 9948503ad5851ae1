/*
 * Static helpers insert, update, delete and look up rows of the CtgrItm table (columns CtItmID,
 * ItmID and CatID) in the app-private MyClinic.db. Each method first closes any handle left in the
 * shared static db, then opens the database for a single statement and closes it again, so no
 * connection outlives a call. Failures appear as a toast and come back through the return value
 * instead of being thrown.
 */
package com.branolio.AJCLINIC_Free;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

public class CtgrItm {

    static final String dbName = "MyClinic.db";
    static SQLiteDatabase db;
    private String DB_PATH = "/data/data/com.branolio.AJCLINIC_Free/databases/MyClinic";
    final int dbVersion = 1;


    /**
     * Returns the new row id from SQLiteDatabase.insert, which is -1 when SQLite rejects the row;
     * 0 means an exception was caught, for example when the database could not be opened.
     */
    public static Long insrtCtgrItm(Integer ItmID1,Integer CatID1,Context ctx){

        if (db != null) {db.close();}

        Long rowId;
        try{
            ContentValues values = new ContentValues();
            values.put("ItmID", ItmID1);
            values.put("CatID", CatID1);

            db = ctx.openOrCreateDatabase(dbName, ctx.MODE_PRIVATE, null);
            rowId=db.insert("CtgrItm", null, values);
            db.close();
        }catch (Exception e){
            rowId=0L;
            Toast.makeText(ctx, "error  server not responding "+ e.getMessage(), Toast.LENGTH_SHORT).show();}
        return rowId;
    }

    public static Integer updtCtgrItm_ItmID(Integer CtItmID,Integer ItmID1,Context ctx){

        if (db != null) {db.close();}

        Integer  result;
        try{ContentValues con = new ContentValues();
            con.put("ItmID", ItmID1);

            db = ctx.openOrCreateDatabase(dbName, ctx.MODE_PRIVATE, null);
            // Returns 1 whenever no exception occurs, even if no row has that CtItmID, because the
            // count returned by update is not checked.
            db.update("CtgrItm",con,  "CtItmID ='"+CtItmID+"'", null);
            db.close();

            result = 1;
        } catch ( Exception e) {
            result=0;
            Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        return result;
    }


    public static Integer updtCtgrItm_CatID(Integer CtItmID,Integer CatID1,Context ctx){

        if (db != null) {db.close();}

        Integer  result;
        try{ContentValues con = new ContentValues();
            con.put("CatID", CatID1);

            db = ctx.openOrCreateDatabase(dbName, ctx.MODE_PRIVATE, null);
            db.update("CtgrItm",con,  "CtItmID ='"+CtItmID+"'", null);
            db.close();

            result = 1;
        } catch ( Exception e) {
            result=0;
            Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        return result;
    }

    /**
     * CtItmID is passed here as a bound argument; as with the updates, 1 comes back whether or not
     * a row was removed.
     */
    public static Integer DltCtgrItm(Integer CtItmID,Context ctx){

        if (db != null) {db.close();}

        Integer  result;
        try{String[] args1 = {String.valueOf(CtItmID)};
            db = ctx.openOrCreateDatabase(dbName, ctx.MODE_PRIVATE, null);
            db.delete("CtgrItm","CtItmID=?",args1);
            db.close();
            result = 1;
        } catch ( Exception e) {
            result=0;
            Toast.makeText(ctx, "error  server not responding "+ e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        return result;
    }

    public static void Get1CtgrItm(Integer CtItmID1,Context ctx) {
        if (db != null) {db.close();}
        try{
            db = ctx.openOrCreateDatabase(dbName, ctx.MODE_PRIVATE, null);
            // The cursor is only stepped through and closed; no column is read and nothing is
            // returned to the caller.
            Cursor c = db.rawQuery("SELECT CtItmID, ItmID, CatID FROM CtgrItm where CtItmID='"+CtItmID1+"'", null);

            if (c.moveToFirst()) {
                while (c.moveToNext()){
                }
            }
            c.close();
            db.close();
        } catch ( Exception e) {
            Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
