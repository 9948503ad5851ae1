/*
 * Static helpers that read and write the `Provicy` table (`ProvID`, `Provicy`) and the `PrvID`
 * column of `Ent` in the app database `MyClinic.db`. The methods share one static `db` handle.
 * Each call closes it if open, reopens it with `openOrCreateDatabase`, runs one statement and
 * leaves it open until the next call. On any exception a method shows a toast and returns a
 * default value instead of throwing.
 */
package com.branolio.AJCLINIC_Free;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

public class Provicy {
    static SQLiteDatabase db;
    private String DB_PATH = "/data/data/com.branolio.AJCLINIC_Free/databases/MyClinic";
    private String DB_NAME = "MyClinic.db";
    final String dbName="MyClinic.db";
    final int dbVersion=1;


    /**
     * Returns the row id from `SQLiteDatabase.insert` cast to int, which is -1 when the insert
     * fails without throwing. It returns 0 if an exception occurs.
     */
    public static Integer insrtProvicy(String Provicy1,Context ctx)
    {
        if(db!=null)
            db.close();
        Integer Insrtd=0;
        try {

            ContentValues values = new ContentValues();
            values.put("Provicy", Provicy1);
            db=ctx.openOrCreateDatabase("MyClinic.db",Context.MODE_PRIVATE , null);
            Insrtd=(int)db.insert("Provicy",null,values);
        }

        catch (Exception ex) {
            Toast.makeText(ctx, "error  server not responding " + ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
        return Insrtd;
    }
    /**
     * Counts rows other than `ProvID1` whose `Provicy` text equals `ProvicyNu`, so a non-zero
     * result means the text is already taken by another row. For example, with rows 3:"X" and
     * 5:"X", calling with 3 and "X" returns 1.
     */
    public static Integer GetPrvCntforUpdt(Integer ProvID1,String ProvicyNu,Context ctx)
    {
        if(db!=null)
            db.close();
        Integer Cnt=0;
        try {
            db=ctx.openOrCreateDatabase("MyClinic.db",Context.MODE_PRIVATE , null);
            Cursor c = db.rawQuery("SELECT COUNT(ProvID) FROM Provicy where ProvID != ? and Provicy=?",new String[]{String.valueOf(ProvID1),String.valueOf(ProvicyNu)});
            // `COUNT` yields exactly one row, so this loop runs once.
            if (c.moveToFirst()) {
                do {
                    Cnt=Integer.valueOf(c.getInt(0));
                } while (c.moveToNext());
            }
            c.close();
        }
        catch (Exception ex) {
            Toast.makeText(ctx, "error  server not responding " + ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
        return Cnt;
    }
    /**
     * Returns 1 whenever `update` finishes without throwing, even if no row has that `ProvID`. It
     * returns 0 only on an exception.
     */
    public static Integer updtProvicy_Provicy(Integer ProvID1,String Provicy1,Context ctx)
    {
        if(db!=null)
            db.close();
        Integer updted=0;
        try {

            ContentValues con = new ContentValues();
            con.put("Provicy", Provicy1);
            db=ctx.openOrCreateDatabase("MyClinic.db",Context.MODE_PRIVATE, null);
            db.update("Provicy",con,"ProvID =?",new String[]{String.valueOf(ProvID1)});
            updted=1;
        }

        catch (Exception ex) {
            Toast.makeText(ctx, "error  server not responding " + ex.getMessage(), Toast.LENGTH_SHORT).show();

        }
        return updted;
    }


    /**
     * The result starts at 1 and drops to 0 only when an exception is caught. Deleting an id that
     * is not present still returns 1.
     */
    public static  Integer DltProvicy(Integer ProvID1,Context ctx)
    {
        if(db!=null)
            db.close();
        Integer Dltd=1;
        try {
            String[] args1 = {String.valueOf(ProvID1)};

            db=ctx.openOrCreateDatabase("MyClinic.db",Context.MODE_PRIVATE, null);
            db.delete("Provicy", "ProvID=?", args1);


        }
        catch (Exception ex)
        {
            Dltd=0;
            Toast.makeText(ctx, "error  server not responding "+ex.getMessage(), Toast.LENGTH_SHORT).show();

        }
        return Dltd;
    }
    /**
     * Returns "" when no row matches. If more than one row matched, the loop would keep the last
     * value read.
     */
    public static String Get1Provicy(Integer ProvID1,Context ctx)
    {
        if(db!=null)
            db.close();
        String Provicy="";
        try {
            db=ctx.openOrCreateDatabase("MyClinic.db",Context.MODE_PRIVATE , null);
            Cursor c = db.rawQuery("SELECT Provicy FROM Provicy where ProvID='"+ProvID1+"'",null);
            if (c.moveToFirst()) {
                do {
                    Provicy=c.getString(0);
                } while (c.moveToNext());
            }

            c.close();

        }
        catch (Exception ex)
        {


            Toast.makeText(ctx, "error  server not responding "+ex.getMessage(), Toast.LENGTH_SHORT).show();

        }
        return Provicy;
    }
    /**
     * Reverse lookup from `Provicy` text to its id. It returns 0 when nothing matches or on error,
     * and with duplicate text the last row read wins.
     */
    public static Integer GetProvID(String Provicy1,Context ctx)
    {
        if(db!=null)
            db.close();
        Integer ProvId=0;
        try {


            db=ctx.openOrCreateDatabase("MyClinic.db",Context.MODE_PRIVATE , null);
            Cursor c = db.rawQuery("SELECT ProvID FROM Provicy where Provicy=?",new String[]{String.valueOf(Provicy1)});
            if (c.moveToFirst()) {
                do {
                    ProvId=Integer.valueOf(c.getInt(0));
                } while (c.moveToNext());
            }

            c.close();

        }
        catch (Exception ex)
        {

            ProvId=0;
            Toast.makeText(ctx, "error  server not responding "+ex.getMessage(), Toast.LENGTH_SHORT).show();

        }
        return ProvId;
    }
    /**
     * Reads the `PrvID` stored on the `Ent` row with the given `EntID`, or 0 if there is none.
     */
    public static Integer GetEntProvID(Integer entid1,Context ctx)
    {
        if(db!=null)
            db.close();
        Integer ProvId=0;
        try {


            db=ctx.openOrCreateDatabase("MyClinic.db",Context.MODE_PRIVATE , null);
            Cursor c = db.rawQuery("SELECT PrvID FROM Ent where EntID='"+entid1+"'",null);
            if (c.moveToFirst()) {
                do {
                    ProvId=Integer.valueOf(c.getInt(0));
                } while (c.moveToNext());
            }

            c.close();

        }
        catch (Exception ex)
        {

            ProvId=0;
            Toast.makeText(ctx, "error  server not responding "+ex.getMessage(), Toast.LENGTH_SHORT).show();

        }
        return ProvId;
    }
    /**
     * Counts `Ent` rows whose `PrvID` points at `ProvID1`. A non-zero count means entities still
     * reference that id.
     */
    public static Integer GetPrvCntEnt(Integer ProvID1,Context ctx)
    {
        if(db!=null)
            db.close();
        Integer Cnt=0;
        try {
            db=ctx.openOrCreateDatabase("MyClinic.db",Context.MODE_PRIVATE , null);
            Cursor c = db.rawQuery("SELECT COUNT(EntID) FROM Ent where PrvID='"+ProvID1+"'",null);
            if (c.moveToFirst()) {
                do {
                    Cnt=Integer.valueOf(c.getInt(0));
                } while (c.moveToNext());
            }
            c.close();
        }
        catch (Exception ex) {
            Cnt=0;
            Toast.makeText(ctx, "error  server not responding " + ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
        return Cnt;
    }
}
