/*
 * Static helpers that read and write a clinic-visit SQLite database. They cover four areas: visit
 * entries (VstGrpISIDsc); the field definitions those entries point to (GrpIsIDsc, with a type
 * code and seven labels rdu0 to rdu6); the ord sort positions of the category tables; and named
 * columns (clmn) that are attached to fields (Dsclmn) and to entries (VstTblDsclmn). Each method
 * closes whatever the shared static handle still holds, opens the database file by name, runs one
 * query or write, and closes it again. Methods that return a Cursor instead leave the handle open.
 * Composite methods call their helpers before opening their own handle, because each helper closes
 * the shared one. Most failures are caught, shown as a Toast, and turned into a default result
 * such as 0, "" or a null cursor.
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
 * Every operation is a static method. Each takes a Context, which supplies both database access
 * and the Toast shown when something fails.
 */
public class VstGrpISIDsc
{
/**
 * One handle is shared by every method, and each method replaces it with a fresh open. After a
 * method returns a Cursor, this handle stays open until the next method of this class closes it at
 * its start.
 */
static SQLiteDatabase db;
private String DB_PATH = "/data/data/com.branolio.AJCLINIC_Free/databases/MyClinic";
final String dbName = "MyClinic.db";
final int dbVersion = 1;
private String DB_NAME = "MyClinic.db";
/**
 * Counts the entries of field GrpISIDscID whose BlVl holds the given index. COUNT always yields
 * exactly one row, so the loop reads it once. The result is 0 both when nothing matches and after
 * a caught failure.
 */
public static Integer Chkvstrduridx(int BlVl, int GrpISIDscID, Context ctx)
{
	int cnt=0;
	// Closing first releases a handle that a cursor-returning method may have left open, before
	// the field is overwritten by the new open below.
	if (db != null)
	{db.close();}
	try
	{
		db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
		Cursor c = db.rawQuery("SELECT count(VstGISDscID) FROM VstGrpISIDsc where BlVl = '" + BlVl + "' and GrpISIDscID='" + GrpISIDscID + "'", null);
		if(c.moveToFirst()){
	        do{
	    	cnt=c.getInt(0);
        }while(c.moveToNext());
	        }c.close();db.close();
	}
	catch (Exception e){Toast.makeText(ctx, "error Chkvstrduridx "+e.getMessage(), Toast.LENGTH_SHORT).show();}
	return cnt;
}
/**
 * Reads labels rdu0 to rdu6 of one field into a seven-slot array whose index matches the label
 * number. If several rows match, the last row read wins. With no matching row every slot stays
 * null, not "".
 */
static String[] GetrduList(int GrpItmDscID, Context ctx)
{
	if (db != null){db.close();}
	// The size of 7 fixes the valid label indexes at 0 to 6. GetVd_BlVlStr uses a stored BlVl
	// value as the index into this array.
	String[] _list=new String[7];
	try
	{
		db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
		Cursor c = db.rawQuery("SELECT rdu0,rdu1,rdu2,rdu3,rdu4,rdu5,rdu6 FROM GrpIsIDsc where GrpItmDscID = '" + GrpItmDscID + "'", null);
		if (c.moveToFirst()){
	            do{
				_list[0]=c.getString(0);
				_list[1]=c.getString(1);
				_list[2]=c.getString(2);
				_list[3]=c.getString(3);
				_list[4]=c.getString(4);
				_list[5]=c.getString(5);
				_list[6]=c.getString(6);
	        }while (c.moveToNext());
	    }c.close();db.close();}
	catch (Exception e){Toast.makeText(ctx, "error GetrduList "+e.getMessage(), Toast.LENGTH_SHORT).show();}
	return _list;
	}
/**
 * Returns only label rdu0 of the field, or "" when no row matches. It opens and closes its own
 * handle, like the six siblings below.
 */
static String Getrdu0(int GrpItmDscID, Context ctx)
{
	if (db != null){db.close();}String _list="";
	try{db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
		Cursor c = db.rawQuery("SELECT rdu0 FROM GrpIsIDsc where GrpItmDscID = '" + GrpItmDscID + "'", null);
		if (c.moveToFirst()){
	            do{
				// The loop keeps overwriting the result, so when ids repeat the last matching
				// row's label is the one returned.
				_list=c.getString(0);
				
	        }while (c.moveToNext());
	    }c.close();db.close();}
	catch (Exception e){Toast.makeText(ctx, "error Getrdu0 "+e.getMessage(), Toast.LENGTH_SHORT).show();}
	return _list;
	}
/**
 * Same lookup as Getrdu0, for label rdu1.
 */
static String Getrdu1(int GrpItmDscID, Context ctx)
{
	if (db != null){db.close();}String _list="";
	try{db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
	Cursor c = db.rawQuery("SELECT rdu1 FROM GrpIsIDsc where GrpItmDscID = '" + GrpItmDscID + "'", null);
	if (c.moveToFirst()){
            do{
			_list=c.getString(0);
        }while (c.moveToNext());
	    }c.close();db.close();}
	catch (Exception e){Toast.makeText(ctx, "error Getrdu1 "+e.getMessage(), Toast.LENGTH_SHORT).show();}
	return _list;
	}
/**
 * Same lookup as Getrdu0, for label rdu2.
 */
static String Getrdu2(int GrpItmDscID, Context ctx)
{
	if (db != null){db.close();}String _list="";
	try{db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
	Cursor c = db.rawQuery("SELECT rdu2 FROM GrpIsIDsc where GrpItmDscID = '" + GrpItmDscID + "'", null);
	if (c.moveToFirst()){
            do{
			_list=c.getString(0);
        }while (c.moveToNext());
	    }c.close();db.close();}
	catch (Exception e){Toast.makeText(ctx, "error Getrdu2 "+e.getMessage(), Toast.LENGTH_SHORT).show();}
	return _list;
	}
/**
 * Same lookup as Getrdu0, for label rdu3.
 */
static String Getrdu3(int GrpItmDscID, Context ctx)
{
	if (db != null){db.close();}String _list="";
	try{db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
	Cursor c = db.rawQuery("SELECT rdu3 FROM GrpIsIDsc where GrpItmDscID = '" + GrpItmDscID + "'", null);
	if (c.moveToFirst()){
            do{
			_list=c.getString(0);
        }while (c.moveToNext());
	    }c.close();db.close();}
	catch (Exception e){Toast.makeText(ctx, "error Getrdu3 "+e.getMessage(), Toast.LENGTH_SHORT).show();}
	return _list;
	}
/**
 * Same lookup as Getrdu0, for label rdu4.
 */
static String Getrdu4(int GrpItmDscID, Context ctx)
{
	if (db != null){db.close();}String _list="";
	try{db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
	Cursor c = db.rawQuery("SELECT rdu4 FROM GrpIsIDsc where GrpItmDscID = '" + GrpItmDscID + "'", null);
	if (c.moveToFirst()){
            do{
			_list=c.getString(0);
        }while (c.moveToNext());
	    }c.close();db.close();}
	catch (Exception e){Toast.makeText(ctx, "error Getrdu4 "+e.getMessage(), Toast.LENGTH_SHORT).show();}
	return _list;
	}
/**
 * Same lookup as Getrdu0, for label rdu5.
 */
static String Getrdu5(int GrpItmDscID, Context ctx)
{
	if (db != null){db.close();}String _list="";
	try{db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
	Cursor c = db.rawQuery("SELECT rdu5 FROM GrpIsIDsc where GrpItmDscID = '" + GrpItmDscID + "'", null);
	if (c.moveToFirst()){
            do{
			_list=c.getString(0);
        }while (c.moveToNext());
	    }c.close();db.close();}
	catch (Exception e){Toast.makeText(ctx, "error Getrdu5 "+e.getMessage(), Toast.LENGTH_SHORT).show();}
	return _list;
	}
/**
 * Same lookup as Getrdu0, for label rdu6.
 */
static String Getrdu6(int GrpItmDscID, Context ctx)
{
	if (db != null){db.close();}String _list="";
	try{
		db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
	Cursor c = db.rawQuery("SELECT rdu6 FROM GrpIsIDsc where GrpItmDscID = '" + GrpItmDscID + "'", null);
	if (c.moveToFirst()){
            do{
			_list=c.getString(0);
        }while (c.moveToNext());
	    }c.close();db.close();}
	catch (Exception e){Toast.makeText(ctx, "error Getrdu6 "+e.getMessage(), Toast.LENGTH_SHORT).show();}
	return _list;
	}	
/**
 * Overwrites label rdu0 of every GrpIsIDsc row with this id. The row count that update returns is
 * not read, so the result is 1 whenever no exception occurs, even if no row matched. A result of 0
 * means the Toast was shown.
 */
public static Integer updtGrpIsIDsc_rdu0(Integer GrpItmDscID, String rdu0, Context ctx)
{Integer Rt=0;
if (db != null){db.close();}
// The ContentValues holds only rdu0, so the other labels and the type column of the row keep their
// values.
try{ContentValues con=new ContentValues();con.put("rdu0",rdu0);
			db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);db.update("GrpIsIDsc",con, "GrpItmDscID ='"+GrpItmDscID+"'", null);db.close();
			Rt=1;}
catch (Exception e){Toast.makeText(ctx, "error updtv6h7 "+e.getMessage(), Toast.LENGTH_SHORT).show();}
return Rt;
}
/**
 * As updtGrpIsIDsc_rdu0, for label rdu1. The Toast text on failure is the same shared message used
 * by the other setters.
 */
public static Integer updtGrpIsIDsc_rdu1(Integer GrpItmDscID, String rdu1, Context ctx)
{Integer Rt=0;
if (db != null){db.close();}
try{ContentValues con=new ContentValues();con.put("rdu1",rdu1);
			db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);db.update("GrpIsIDsc",con, "GrpItmDscID ='"+GrpItmDscID+"'", null);db.close();
			Rt=1;}
catch (Exception e){Toast.makeText(ctx, "error updtv6h7 "+e.getMessage(), Toast.LENGTH_SHORT).show();}
return Rt;
}
/**
 * As updtGrpIsIDsc_rdu0, for label rdu2.
 */
public static Integer updtGrpIsIDsc_rdu2(Integer GrpItmDscID, String rdu2, Context ctx)
{Integer Rt=0;
if (db != null){db.close();}
try{ContentValues con=new ContentValues();con.put("rdu2",rdu2);
			db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);db.update("GrpIsIDsc",con, "GrpItmDscID ='"+GrpItmDscID+"'", null);db.close();
			Rt=1;}
catch (Exception e){Toast.makeText(ctx, "error updtv6h7 "+e.getMessage(), Toast.LENGTH_SHORT).show();}
return Rt;
}
/**
 * As updtGrpIsIDsc_rdu0, for label rdu3.
 */
public static Integer updtGrpIsIDsc_rdu3(Integer GrpItmDscID, String rdu3, Context ctx)
{Integer Rt=0;
if (db != null){db.close();}
try{ContentValues con=new ContentValues();con.put("rdu3",rdu3);
			db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);db.update("GrpIsIDsc",con, "GrpItmDscID ='"+GrpItmDscID+"'", null);db.close();
			Rt=1;}
catch (Exception e){Toast.makeText(ctx, "error updtv6h7 "+e.getMessage(), Toast.LENGTH_SHORT).show();}
return Rt;
}
/**
 * As updtGrpIsIDsc_rdu0, for label rdu4.
 */
public static Integer updtGrpIsIDsc_rdu4(Integer GrpItmDscID, String rdu4, Context ctx)
{Integer Rt=0;
if (db != null){db.close();}
try{ContentValues con=new ContentValues();con.put("rdu4",rdu4);
			db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);db.update("GrpIsIDsc",con, "GrpItmDscID ='"+GrpItmDscID+"'", null);db.close();
			Rt=1;}
catch (Exception e){Toast.makeText(ctx, "error updtv6h7 "+e.getMessage(), Toast.LENGTH_SHORT).show();}
return Rt;
}
/**
 * As updtGrpIsIDsc_rdu0, for label rdu5.
 */
public static Integer updtGrpIsIDsc_rdu5(Integer GrpItmDscID, String rdu5, Context ctx)
{Integer Rt=0;
if (db != null){db.close();}
try{ContentValues con=new ContentValues();con.put("rdu5",rdu5);
			db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);db.update("GrpIsIDsc",con, "GrpItmDscID ='"+GrpItmDscID+"'", null);db.close();
			Rt=1;}
catch (Exception e){Toast.makeText(ctx, "error updtv6h7 "+e.getMessage(), Toast.LENGTH_SHORT).show();}
return Rt;
}
/**
 * As updtGrpIsIDsc_rdu0, for label rdu6.
 */
public static Integer updtGrpIsIDsc_rdu6(Integer GrpItmDscID, String rdu6, Context ctx)
{Integer Rt=0;
if (db != null){db.close();}
try{ContentValues con=new ContentValues();con.put("rdu6",rdu6);
			db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);db.update("GrpIsIDsc",con, "GrpItmDscID ='"+GrpItmDscID+"'", null);db.close();
			Rt=1;}
catch (Exception e){Toast.makeText(ctx, "error updtv6h7 "+e.getMessage(), Toast.LENGTH_SHORT).show();}
return Rt;
}
/**
 * Reads the ord sort position of one CtgrItm row. The result is 0 when the row is missing and also
 * after a failure, so callers cannot tell either case from a stored 0.
 */
public static Integer GetCtgrItm_ord(int CtItmID, Context ctx)
{int ord=0;
if (db != null){db.close();}
try{db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
Cursor c = db.rawQuery("SELECT ord FROM CtgrItm where CtItmID = '" + CtItmID + "'", null);
if (c.moveToFirst()) {do {ord = c.getInt(0);} while (c.moveToNext());}
c.close();
db.close();
}catch (Exception e){Toast.makeText(ctx, "error GetCtgrItm_ord "+e.getMessage(), Toast.LENGTH_SHORT).show();}
return ord;
}
/**
 * Reads ord of one Catigory row, with the same 0 default as GetCtgrItm_ord.
 */
public static Integer GetCatigory_ord(int CatID, Context ctx)
{int ord=0;
if (db != null){db.close();}
try{db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
Cursor c = db.rawQuery("SELECT ord FROM Catigory where CatID = '" + CatID + "'", null);
if (c.moveToFirst()) {do {ord = c.getInt(0);} while (c.moveToNext());}
c.close();
db.close();
}catch (Exception e){Toast.makeText(ctx, "error GetCatigory_ord "+e.getMessage(), Toast.LENGTH_SHORT).show();}
return ord;
}
/**
 * Reads ord of one GrpItm row, with the same 0 default.
 */
public static Integer GetGrpItm_ord(int GrpItmID, Context ctx)
{int ord=0;
if (db != null){db.close();}
try{db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
Cursor c = db.rawQuery("SELECT ord FROM GrpItm where GrpItmID = '" + GrpItmID + "'", null);
if (c.moveToFirst()) {do {ord = c.getInt(0);} while (c.moveToNext());}
c.close();
db.close();
}catch (Exception e){Toast.makeText(ctx, "error GetGrpItm_ord "+e.getMessage(), Toast.LENGTH_SHORT).show();}
return ord;
}
/**
 * Reads ord of one GrpItmISI row, keyed by GISIID, with the same 0 default.
 */
public static Integer GetGrpItmISI_ord(int GISIID, Context ctx)
{int ord=0;
if (db != null){db.close();}
try{db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
Cursor c = db.rawQuery("SELECT ord FROM GrpItmISI where GISIID = '" + GISIID + "'", null);
if (c.moveToFirst()) {do {ord = c.getInt(0);} while (c.moveToNext());}
c.close();
db.close();
}catch (Exception e){Toast.makeText(ctx, "error GetGrpItmISI_ord "+e.getMessage(), Toast.LENGTH_SHORT).show();}
return ord;
}
/**
 * Reads ord of one GrpIsIDsc field row, with the same 0 default.
 */
public static Integer GetGrpIsIDsc_ord(int GrpItmDscID, Context ctx)
{int ord=0;
if (db != null){db.close();}
try{db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
Cursor c = db.rawQuery("SELECT ord FROM GrpIsIDsc where GrpItmDscID = '" + GrpItmDscID + "'", null);
if (c.moveToFirst()) {do {ord = c.getInt(0);} while (c.moveToNext());}
c.close();
db.close();
}catch (Exception e){Toast.makeText(ctx, "error GetGrpIsIDsc_ord "+e.getMessage(), Toast.LENGTH_SHORT).show();}
return ord;
}
/**
 * Writes a new ord for one Catigory row. Each call is a separate open, update and close.
 * Reordering two rows therefore takes two calls with nothing tying them together. The result is 1
 * whenever no exception occurs.
 */
public static Integer updtCatigory_ord(Integer CatID, int ord, Context ctx)
{Integer Rt=0;
if (db != null){db.close();}
try{ContentValues con=new ContentValues();con.put("ord",ord);
			db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);db.update("Catigory",con, "CatID ='"+CatID+"'", null);db.close();
			Rt=1;}
catch (Exception e){Toast.makeText(ctx, "error updtv6h7 "+e.getMessage(), Toast.LENGTH_SHORT).show();}
return Rt;
}
/**
 * Writes ord of one CtgrItm row. The result follows the same rule as updtCatigory_ord.
 */
public static Integer updtCtgrItm_ord(Integer CtItmID, int ord, Context ctx)
{Integer Rt=0;
if (db != null){db.close();}
try{ContentValues con=new ContentValues();con.put("ord",ord);
			db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);db.update("CtgrItm",con, "CtItmID ='"+CtItmID+"'", null);db.close();
			Rt=1;}
catch (Exception e){Toast.makeText(ctx, "error updtv6h7 "+e.getMessage(), Toast.LENGTH_SHORT).show();}
return Rt;
}
/**
 * Writes ord of one GrpItm row. The result follows the same rule as updtCatigory_ord.
 */
public static Integer updtGrpItm_ord(Integer GrpItmID, int ord, Context ctx)
{Integer Rt=0;
if (db != null){db.close();}
try{ContentValues con=new ContentValues();con.put("ord",ord);
			db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);db.update("GrpItm",con, "GrpItmID ='"+GrpItmID+"'", null);db.close();
			Rt=1;}
catch (Exception e){Toast.makeText(ctx, "error updtv6h7 "+e.getMessage(), Toast.LENGTH_SHORT).show();}
return Rt;
}
/**
 * Writes ord of one GrpIsIDsc field row. The result follows the same rule as updtCatigory_ord.
 */
public static Integer updtGrpIsIDsc_ord(Integer GrpItmDscID, int ord, Context ctx)
{Integer Rt=0;
if (db != null){db.close();}
try{ContentValues con=new ContentValues();con.put("ord",ord);
			db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);db.update("GrpIsIDsc",con, "GrpItmDscID ='"+GrpItmDscID+"'", null);db.close();
			Rt=1;}
catch (Exception e){Toast.makeText(ctx, "error updtv6h7 "+e.getMessage(), Toast.LENGTH_SHORT).show();
}
return Rt;
}
/**
 * Writes ord of one GrpItmISI row, keyed by GISIID. The result follows the same rule as
 * updtCatigory_ord.
 */
public static Integer updtGrpItmISI_ord(Integer GISIID, int ord, Context ctx)
{Integer Rt=0;
if (db != null){db.close();}
try{ContentValues con=new ContentValues();con.put("ord",ord);
			db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);db.update("GrpItmISI",con, "GISIID ='"+GISIID+"'", null);db.close();
			Rt=1;}
catch (Exception e){Toast.makeText(ctx, "error updtv6h7 "+e.getMessage(), Toast.LENGTH_SHORT).show();}
return Rt;
}
// switches the type between 6 and 7, only for a row that currently holds the other of the two
public static Integer updtv6h7(Integer GrpItmDscID, int v6h7, Context ctx)
{Integer Rt=0;
if (db != null){db.close();}
// Only the type column is written, and it receives the requested value v6h7 itself.
try{ContentValues con=new ContentValues();con.put("Txt0Dt1Img2Mv3Bl4Ltxt5",v6h7);
db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
// The extra type condition in the WHERE clause limits the write to rows that currently hold the
// opposite value. For example, asking for 7 changes a row holding 6 but leaves a row holding 3 as
// it is.
if(v6h7==7) {db.update("GrpIsIDsc",con, "GrpItmDscID ='"+GrpItmDscID+"' and Txt0Dt1Img2Mv3Bl4Ltxt5=6", null);}
// A v6h7 other than 6 or 7 matches neither branch, so nothing is written, yet the method still
// returns 1.
if(v6h7==6) {db.update("GrpIsIDsc",con, "GrpItmDscID ='"+GrpItmDscID+"' and Txt0Dt1Img2Mv3Bl4Ltxt5=7", null);}db.close();
			Rt=1;}
catch (Exception e){Toast.makeText(ctx, "error updtv6h7 "+e.getMessage(), Toast.LENGTH_SHORT).show();}
return Rt;
}
/**
 * Removes every column link of one visit entry. The id travels as a bound argument. The result is
 * 1 even when there was no link to delete.
 */
public static Integer DltVstTblDsclmnAll(Integer VstGISDscID,Context ctx)
{Integer Rt=0;
if (db != null){db.close();};
try{
	String[] args={String.valueOf(VstGISDscID)};
	db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);db.delete("VstTblDsclmn","VstGISDscID=?",args); db.close();Rt=1;}
catch (Exception e){Toast.makeText(ctx, "error DltVstTblDsclmn "+e.getMessage(), Toast.LENGTH_SHORT).show();}
return Rt;}
/**
 * Returns an open cursor over clmnNm for the columns linked to one visit entry, sorted by ord.
 * Filtering on v.VstGISDscID keeps only column definitions that have such a link, despite the
 * outer joins. On failure the result is null and no Toast appears, so callers must check for null.
 */
public static Cursor GetVstDsclmnLst(Integer VstGISDscID,Context ctx)
{
	if (db != null){db.close();};Cursor c = null;
	try{db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
	c= db.rawQuery("SELECT clmnNm FROM Dsclmn d  LEFT OUTER JOIN clmn c on d.clmnID=c.clmnID LEFT OUTER JOIN VstTblDsclmn v on d.DsclmnID=v.DsclmnID where v.VstGISDscID=? ORDER BY ord Asc",new String[]{String.valueOf(VstGISDscID)});}
	catch (Exception e){}
	return c;
}
/**
 * Stores the ord of one column definition. The value arrives as a String and is written as given.
 */
public static Integer updtDsclmn_ord(Integer DsclmnID, String ord, Context ctx)
{
Integer Rt=0;if (db != null){db.close();}
try{ContentValues con=new ContentValues();con.put("ord",ord);
	db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);db.update("Dsclmn",con, "DsclmnID ='"+DsclmnID+"'", null);db.close();Rt=1;}
catch (Exception e){Toast.makeText(ctx, "error updtDsclmn_ord "+e.getMessage(), Toast.LENGTH_SHORT).show();}
return Rt;}
/**
 * Returns an open cursor over the names of the columns defined for one field, sorted by ord. It
 * returns null silently on failure.
 */
public static Cursor GetDsclmnLst(Integer GrpItmDscID,Context ctx)
{
	if (db != null){db.close();};Cursor c = null;
	try{db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
	c= db.rawQuery("SELECT clmnNm FROM Dsclmn d  LEFT OUTER JOIN clmn c on d.clmnID=c.clmnID where GrpItmDscID='"+GrpItmDscID+"' ORDER BY ord Asc",null);}
	catch (Exception e){}
	return c;
}
/**
 * Counts how many column definitions use a clmn row. Dltclmn deletes the clmn only when this count
 * is 0.
 */
public static Integer GetCntDsclmn_clmnID(int clmnID, Context ctx)
{int cnt=0;
if (db != null){db.close();}
try{db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
	Cursor c = db.rawQuery("SELECT COUNT(DsclmnID) FROM Dsclmn where clmnID = '" + clmnID + "'", null);
if (c.moveToFirst()) {do {cnt = c.getInt(0);} while (c.moveToNext());}
c.close();
db.close();
}catch (Exception e){Toast.makeText(ctx, "error GetCntDsclmn_clmnID "+e.getMessage(), Toast.LENGTH_SHORT).show();}
return cnt;}
/**
 * Counts how many visit-entry links use a column definition. DltDsclmn deletes the definition only
 * when this count is 0.
 */
public static Integer GetCntVstTblDsclmn_DsclmnID(int DsclmnID, Context ctx)
{int cnt=0;
if (db != null){db.close();}
try{db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
	Cursor c = db.rawQuery("SELECT COUNT(VstTblDsclmnID) FROM VstTblDsclmn where DsclmnID = '" + DsclmnID + "'", null);
if (c.moveToFirst()) {do {cnt = c.getInt(0);} while (c.moveToNext());}
c.close();
db.close();
}catch (Exception e){Toast.makeText(ctx, "error GetCntVstTblDsclmn_DsclmnID "+e.getMessage(), Toast.LENGTH_SHORT).show();}
return cnt;}
/**
 * Deletes a named column only if no definition still refers to it. The result is 1 both when the
 * row is deleted and when the deletion is skipped because the column is still in use.
 */
public static Integer Dltclmn(Integer clmnID,Context ctx)
{Integer Rt=0;
if (db != null){db.close();};
// The count runs before this method opens its own handle. The helper closes the shared field when
// it starts, so calling it after the open would close the handle this method is about to use.
try{if(GetCntDsclmn_clmnID(clmnID, ctx) == 0) {String[] args={String.valueOf(clmnID)};db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);db.delete("clmn","clmnID=?",args); db.close();}Rt=1;}
catch (Exception e){Toast.makeText(ctx, "error Dltclmn "+e.getMessage(), Toast.LENGTH_SHORT).show();}
return Rt;}
/**
 * Deletes a column definition only if no visit entry still links to it. The return rule and the
 * call order match Dltclmn.
 */
public static Integer DltDsclmn(Integer DsclmnID,Context ctx)
{Integer Rt=0;
if (db != null){db.close();};
try{if(GetCntVstTblDsclmn_DsclmnID(DsclmnID, ctx) == 0) {String[] args={String.valueOf(DsclmnID)};db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);db.delete("Dsclmn","DsclmnID=?",args); db.close();}Rt=1;}
catch (Exception e){Toast.makeText(ctx, "error DltDsclmn "+e.getMessage(), Toast.LENGTH_SHORT).show();}
return Rt;}
/**
 * Deletes one visit-entry column link by its own id, with no reference check.
 */
public static Integer DltVstTblDsclmn(Integer VstTblDsclmnID,Context ctx)
{Integer Rt=0;
if (db != null){db.close();};
try{
	{String[] args={String.valueOf(VstTblDsclmnID)};db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);db.delete("VstTblDsclmn","VstTblDsclmnID=?",args); db.close();}Rt=1;}
catch (Exception e){Toast.makeText(ctx, "error DltVstTblDsclmn "+e.getMessage(), Toast.LENGTH_SHORT).show();}
return Rt;}
/**
 * Reads clvl of one link. The result is "" when the link does not exist, and the last row wins if
 * the id repeats.
 */
public static String GetVstTblDsclmnclvl(int VstTblDsclmnID, Context ctx)
{String clvl="";
if (db != null){db.close();}
try{db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
	Cursor c = db.rawQuery("SELECT clvl FROM VstTblDsclmn where VstTblDsclmnID = '" + VstTblDsclmnID + "'", null);
if (c.moveToFirst()) {do {clvl = c.getString(0);} while (c.moveToNext());}
c.close();
db.close();
}catch (Exception e){Toast.makeText(ctx, "error GetVstTblDsclmnclvl "+e.getMessage(), Toast.LENGTH_SHORT).show();}
return clvl;}
/**
 * Links a column definition to a visit entry at most once. If the pair already exists, the count
 * is returned (for example 1) instead of a row id. Otherwise the result is the new row id, or -1
 * if insert reports a failure.
 */
public static Integer insrtVstTblDsclmn(int DsclmnID,int VstGISDscID, Context ctx)
{if (db != null){db.close();}
Integer id=0;
try{
	// The existence check runs before this method opens its own handle, because the helper closes
	// the shared one.
	id=GetcntVstTblDsclmn(DsclmnID,VstGISDscID,ctx);
if (id == 0) 
{ContentValues values = new ContentValues();
values.put("DsclmnID", DsclmnID);
values.put("VstGISDscID", VstGISDscID);
db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
// insert returns a long row id. The cast to int keeps ids within int range unchanged.
id = (int) db.insert("VstTblDsclmn", null, values);db.close();}
}catch (Exception e){Toast.makeText(ctx, "error insrtVstTblDsclmn "+e.getMessage(), Toast.LENGTH_SHORT).show();}
return id;}
/**
 * Adds a column definition for a field at most once per column-and-field pair. It returns the
 * existing count or the new row id, exactly as insrtVstTblDsclmn does.
 */
public static Integer insrtDsclmn(int clmnID,int GrpItmDscID, Context ctx)
{if (db != null){db.close();}
Integer id=0;
try{
	id=GetcntDsclmn(clmnID,GrpItmDscID,ctx);
if (id == 0) 
{ContentValues values = new ContentValues();values.put("clmnID", clmnID);values.put("GrpItmDscID", GrpItmDscID);db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);id = (int) db.insert("Dsclmn", null, values);db.close();}
}catch (Exception e){Toast.makeText(ctx, "error insrtVstGrpISIDsc "+e.getMessage(), Toast.LENGTH_SHORT).show();}
return id;}
/**
 * Adds a named column unless the same name already exists. For example, a second call with an
 * identical name returns the count 1 and adds no row.
 */
public static Integer insrtclmn(String clmnNm, Context ctx)
	{if (db != null){db.close();}
	Integer id=0;
	try{
		// The name check runs before the open for the same shared-handle reason as in the other
		// insert helpers.
		id=Getcntclmn(clmnNm,ctx);
	if (id == 0) 
	{ContentValues values = new ContentValues();
	values.put("clmnNm", clmnNm);
	db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);id = (int) db.insert("clmn", null, values);db.close();}
	}catch (Exception e){Toast.makeText(ctx, "error insrtVstGrpISIDsc "+e.getMessage(), Toast.LENGTH_SHORT).show();}
	return id;}
/**
 * Counts the links between one column definition and one visit entry. insrtVstTblDsclmn uses this
 * count to avoid duplicate links.
 */
public static Integer GetcntVstTblDsclmn(int DsclmnID,int VstGISDscID, Context ctx){
	if (db != null){db.close();}
	Integer cnt=0;
	try{db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
		Cursor c = db.rawQuery("SELECT COUNT(VstTblDsclmnID) FROM VstTblDsclmn where DsclmnID = '" + DsclmnID + "' and VstGISDscID = '" + VstGISDscID + "'", null);
	if (c.moveToFirst()) {do {cnt = c.getInt(0);} while (c.moveToNext());}
	c.close();
	db.close();
	}catch (Exception e){Toast.makeText(ctx, "error GetcntVstTblDsclmn "+e.getMessage(), Toast.LENGTH_SHORT).show();}
	return cnt;}
/**
 * Counts the definitions pairing one clmn with one field. insrtDsclmn uses this count to avoid
 * duplicates.
 */
public static Integer GetcntDsclmn(int clmnID,int GrpItmDscID, Context ctx){
	if (db != null){db.close();}
	Integer cnt=0;
	try{db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
		Cursor c = db.rawQuery("SELECT COUNT(DsclmnID) FROM Dsclmn where clmnID = '" + clmnID + "' and GrpItmDscID = '" + GrpItmDscID + "'", null);
	if (c.moveToFirst()) {do {cnt = c.getInt(0);} while (c.moveToNext());}
	c.close();
	db.close();
	}catch (Exception e){Toast.makeText(ctx, "error GetcntDsclmn "+e.getMessage(), Toast.LENGTH_SHORT).show();}
	return cnt;}
/**
 * Renames a column. Unlike insrtclmn, it does not look for another column that already uses the
 * new name.
 */
public static Integer updtclmn_clmnNm(Integer clmnID, String clmnNm, Context ctx)
{if (db != null){db.close();}Integer Rt=0;
try{ContentValues con=new ContentValues();con.put("clmnNm",clmnNm);db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);db.update("clmn",con, "clmnID ='"+clmnID+"'", null);db.close();Rt=1;}
catch (Exception e){Toast.makeText(ctx, "error updtclmn_clmnNm "+e.getMessage(), Toast.LENGTH_SHORT).show();}
return Rt;}
/**
 * Counts the clmn rows with exactly this name. The name is bound as an argument, so quotes in it
 * need no escaping. A null name becomes the text "null" through String.valueOf.
 */
public static Integer Getcntclmn(String clmnNm,Context ctx)
{
	if (db != null){db.close();}
	Integer cnt=0;
	try{db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
		Cursor c = db.rawQuery("SELECT COUNT(clmnID) FROM clmn where clmnNm = ?", new String[]{String.valueOf(clmnNm)});
	if (c.moveToFirst()) {do {cnt = c.getInt(0);} while (c.moveToNext());}
	c.close();
	db.close();
	}catch (Exception e){Toast.makeText(ctx, "error Getcntclmn "+e.getMessage(), Toast.LENGTH_SHORT).show();}
	return cnt;
}
/**
 * Counts all entries of one field within one visit, whatever values they hold. Failures are
 * swallowed without a Toast and give 0.
 */
public static Integer GetcntvdscMV(Integer VstID, Integer GrpISIDscID, Context ctx){
	if (db != null){db.close();}
	Integer cnt=0;
	try{db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
		Cursor c = db.rawQuery("SELECT COUNT(VstGISDscID) FROM VstGrpISIDsc where VstID = '" + VstID + "' and GrpISIDscID='"+GrpISIDscID+"'", null);
	if (c.moveToFirst()) {do {cnt = c.getInt(0);} while (c.moveToNext());}
	c.close();
	db.close();
	}catch (Exception e){}
	return cnt;
}
/**
 * Counts a field's entries in a visit. For type 3 the count also requires VluT1 to equal strvl, so
 * one type-3 field can hold several entries with different first values. Other types count every
 * entry of the field.
 */
public static Integer Getcntvdsc(Integer VstID, Integer GrpISIDscID,Integer Txt0Dt1Img2Mv3Bl4Ltxt5,String strvl, Context ctx){
	if (db != null){db.close();}
	Integer cnt=0;
	try{db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
	Cursor c;
	// The type here is the one the caller passes in, not one read from the field. A null type
	// fails on unboxing inside the try block and gives 0 with a Toast.
	if(Txt0Dt1Img2Mv3Bl4Ltxt5==3) 
	{c = db.rawQuery("SELECT COUNT(VstGISDscID) FROM VstGrpISIDsc where VstID = '" + VstID + "' and GrpISIDscID='"+GrpISIDscID+"' and VluT1 =?" , new String[]{String.valueOf(strvl)});}
	else {c = db.rawQuery("SELECT COUNT(VstGISDscID) FROM VstGrpISIDsc where VstID = '" + VstID + "' and GrpISIDscID='"+GrpISIDscID+"'" , null);}
	if (c.moveToFirst()) {do {cnt = c.getInt(0);} while (c.moveToNext());}
	c.close(); db.close();}catch (Exception e){Toast.makeText(ctx, "error Getcntvdsc "+e.getMessage(), Toast.LENGTH_SHORT).show();}
	return cnt;}
/**
 * Always inserts a new entry, with no duplicate check. It returns the new row id, or -1 from
 * insert, or 0 if an exception occurs before the insert.
 */
public static Integer insrtVstGrpISIDsc(Integer VstID, Integer GrpISIDscID,Integer Txt0Dt1Img2Mv3Bl4Ltxt5, String strvl,String strvl2, String strvl3, Context ctx)
{if (db != null){db.close();}
Integer id=0;
try{
	// The type is read from the field row before this method opens its own handle. An unknown
	// field yields type 0, so the value is then stored as VluT1.
	Integer typ=GetTypeFrmGDSC(GrpISIDscID, ctx);	
	{ContentValues values = new ContentValues(); values.put("VstID", VstID);values.put("GrpISIDscID", GrpISIDscID);	
	// The stored type picks the value columns. Types 0, 1 and 2 put strvl into VluT1, VluDt and
	// Img, and type 3 fills all three text columns. Type 4 puts strvl into BlVl; for example "2"
	// there later resolves to label rdu2. Any other type stores only the visit and field ids.
	switch (typ) {
    case 0:	values.put("VluT1", strvl);break;
    case 1:values.put("VluDt", strvl);break;
    case 2:values.put("Img", strvl);break;
    case 3:values.put("VluT1", strvl);values.put("VluT2", strvl2);values.put("VluT3", strvl3);break;
    case 4:values.put("BlVl", strvl);break;default:break;}	
	db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);id = (int) db.insert("VstGrpISIDsc", null, values);db.close();}
}catch (Exception e){Toast.makeText(ctx, "error insrtVstGrpISIDsc "+e.getMessage(), Toast.LENGTH_SHORT).show();}
return id;}
/**
 * Variant of insrtVstGrpISIDsc that inserts the same way except for type 2.
 */
public static Integer insrtVstGrpISIDscLtxt(Integer VstID, Integer GrpISIDscID,Integer Txt0Dt1Img2Mv3Bl4Ltxt5, String strvl,String strvl2, String strvl3, Context ctx)
{if (db != null){db.close();}
Integer id=0;
try{
	Integer typ=GetTypeFrmGDSC(GrpISIDscID, ctx);	
	{ContentValues values = new ContentValues(); values.put("VstID", VstID);values.put("GrpISIDscID", GrpISIDscID);	
	switch (typ) {
 case 0:	values.put("VluT1", strvl);break;
 case 1:values.put("VluDt", strvl);break;
 // For type 2 this variant writes an empty Img and puts the text into VluT1 instead.
 case 2:values.put("Img", "");values.put("VluT1", strvl);break;
 case 3:values.put("VluT1", strvl);values.put("VluT2", strvl2);values.put("VluT3", strvl3);break;
 case 4:values.put("BlVl", strvl);break;default:break;}	
	db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);id = (int) db.insert("VstGrpISIDsc", null, values);db.close();}
	}catch (Exception e){Toast.makeText(ctx, "error insrtVstGrpISIDsc "+e.getMessage(), Toast.LENGTH_SHORT).show();}
	return id;}
/**
 * Moves one entry to another visit by rewriting its VstID. The result is 1 whenever no exception
 * occurs.
 */
public static Integer updtVstGrpISIDsc_VstID(Integer VstID, Integer VstGISDscID,Context ctx)
{Integer Rt=0;
if (db != null){db.close();}
try{ContentValues con=new ContentValues();con.put("VstID",VstID);
	db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);db.update("VstGrpISIDsc",con, "VstGISDscID ='"+VstGISDscID+"'", null);db.close();Rt=1;}
catch (Exception e){Toast.makeText(ctx, "error insrtVstGrpISIDsc "+e.getMessage(), Toast.LENGTH_SHORT).show();}
return Rt;}
/**
 * Points one entry at a different field. Its stored values stay as they are even if the new field
 * has another type.
 */
public static Integer updtVstGrpISIDsc_GrpISIDscID(Integer GrpISIDscID, Integer VstGISDscID,Context ctx)
{Integer Rt=0;
if (db != null){db.close();}
try{
	ContentValues con=new ContentValues();con.put("GrpISIDscID",GrpISIDscID);
	db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);db.update("VstGrpISIDsc",con, "VstGISDscID ='"+VstGISDscID+"'", null);db.close();Rt=1;}
catch (Exception e){Toast.makeText(ctx, "error updtVstGrpISIDsc_GrpISIDscID "+e.getMessage(), Toast.LENGTH_SHORT).show();}
return Rt;}
/**
 * Replaces the first text value of one entry. Type-3 lookups match entries on VluT1, so this also
 * changes which lookups find the entry.
 */
public static Integer updtVstGrpISIDsc_VluT1(String VluT1, Integer VstGISDscID,Context ctx)
{Integer Rt=0;
if (db != null){db.close();}
try{ContentValues con=new ContentValues();con.put("VluT1",VluT1);
	db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);db.update("VstGrpISIDsc",con, "VstGISDscID ='"+VstGISDscID+"'", null);db.close();Rt=1;}
catch (Exception e){Toast.makeText(ctx, "error updtVstGrpISIDsc_VluT1 "+e.getMessage(), Toast.LENGTH_SHORT).show();}
return Rt;}
/**
 * Replaces VluT2 of one entry.
 */
public static Integer updtVstGrpISIDsc_VluT2(String VluT2, Integer VstGISDscID,Context ctx)
{Integer Rt=0;
if (db != null){db.close();}
try{ContentValues con=new ContentValues();con.put("VluT2",VluT2);
	db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);db.update("VstGrpISIDsc",con, "VstGISDscID ='"+VstGISDscID+"'", null);db.close();Rt=1;}
catch (Exception e){Toast.makeText(ctx, "error updtVstGrpISIDsc_VluT2 "+e.getMessage(), Toast.LENGTH_SHORT).show();}
return Rt;}
/**
 * Replaces VluT3 of one entry.
 */
public static Integer updtVstGrpISIDsc_VluT3(String VluT3, Integer VstGISDscID,Context ctx)
{Integer Rt=0;
if (db != null){db.close();}
try{ContentValues con=new ContentValues();con.put("VluT3",VluT3);
	db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);db.update("VstGrpISIDsc",con, "VstGISDscID ='"+VstGISDscID+"'", null);db.close();Rt=1;}
catch (Exception e){Toast.makeText(ctx, "error updtVstGrpISIDsc_VluT3 "+e.getMessage(), Toast.LENGTH_SHORT).show();}
return Rt;}
/**
 * Replaces the date text VluDt of one entry. The string is stored as given; dtSwtch converts
 * between the two date layouts.
 */
public static Integer updtVstGrpISIDsc_VluDt(String Vluv, Integer VstGISDscID,Context ctx)
{Integer Rt=0;
if (db != null){db.close();}
try{ContentValues con=new ContentValues();con.put("VluDt",Vluv);
	db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);db.update("VstGrpISIDsc",con, "VstGISDscID ='"+VstGISDscID+"'", null);db.close();Rt=1;}
catch (Exception e){Toast.makeText(ctx, "error updtVstGrpISIDsc_VluDt"+e.getMessage(), Toast.LENGTH_SHORT).show();}
return Rt;}
/**
 * Replaces the Img value of one entry.
 */
public static Integer updtVstGrpISIDsc_Img(String Img, Integer VstGISDscID,Context ctx)
{Integer Rt=0;
if (db != null){db.close();}
try{ContentValues con=new ContentValues();con.put("Img",Img);
			db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);db.update("VstGrpISIDsc",con, "VstGISDscID ='"+VstGISDscID+"'", null);db.close();Rt=1;}
catch (Exception e){Toast.makeText(ctx, "error updtVstGrpISIDsc_Img "+e.getMessage(), Toast.LENGTH_SHORT).show();}
return Rt;}
/**
 * Stores the label index BlVl of one entry. GetVd_BlVlStr maps an index from 0 to 6 to the
 * matching label rdu0 to rdu6.
 */
public static Integer updtVstGrpISIDsc_BlVl(Integer BlVl, Integer VstGISDscID,Context ctx)
{Integer Rt=0;
if (db != null){db.close();}
try{db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);ContentValues con=new ContentValues();con.put("BlVl",BlVl);
	db.update("VstGrpISIDsc",con, "VstGISDscID ='"+VstGISDscID+"'", null);
	db.close();Rt=1;}
catch (Exception e){Toast.makeText(ctx, "error updtVstGrpISIDsc_BlVl "+e.getMessage(), Toast.LENGTH_SHORT).show();}
return Rt;}
/**
 * Replaces the long text LTxt of one entry.
 */
public static Integer updtVstGrpISIDsc_LTxt(String Vltxt, Integer VstGISDscID,Context ctx)
{Integer Rt=0;
if (db != null){db.close();}
try{ContentValues con=new ContentValues();con.put("LTxt",Vltxt);
	db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);db.update("VstGrpISIDsc",con, "VstGISDscID ='"+VstGISDscID+"'", null);db.close();Rt=1;}
catch (Exception e){Toast.makeText(ctx, "error updtVstGrpISIDsc_LTxt "+e.getMessage(), Toast.LENGTH_SHORT).show();}
return Rt;}
/**
 * Deletes one entry by id. Its VstTblDsclmn column links are removed only if DltVstTblDsclmnAll is
 * also called.
 */
public static Integer DltVstGrpISIDsc(Integer VstGISDscID,Context ctx)
{Integer Rt=0;
if (db != null){db.close();}
try{String[] args={String.valueOf(VstGISDscID)};
	db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);db.delete("VstGrpISIDsc","VstGISDscID=?",args); db.close();Rt=1;}
catch (Exception e){Toast.makeText(ctx, "error DltVstGrpISIDsc "+e.getMessage(), Toast.LENGTH_SHORT).show();}
return Rt;}
/**
 * Deletes every entry of one field within one visit, including all type-3 rows of that field. The
 * result is 1 when no exception occurs.
 */
public static Integer DltVstGrpISIDsc_args(Integer GrpISIDscID, Integer VstID,Context ctx)
{Integer Rt=0;
if (db != null){db.close();}
try{
	{String[] args={String.valueOf(GrpISIDscID),String.valueOf(VstID)};
	db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);db.delete("VstGrpISIDsc","GrpISIDscID=? and VstID=?",args); db.close();}Rt=1;}
catch (Exception e){Toast.makeText(ctx, "error DltVstGrpISIDsc_args "+e.getMessage(), Toast.LENGTH_SHORT).show();}
return Rt;}
/**
 * Returns the description name DscNm of one entry through the chain Dscrptn, GrpIsIDsc,
 * VstGrpISIDsc. The result is "" when nothing matches, and failures are silent.
 */
public static String GetVdscDscNm(Integer VstGISDscID,Context ctx)
{if (db != null){db.close();};String DscNm="";
try{
	db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
	// The joins start from Dscrptn. The WHERE on VstGISDscID keeps only rows where the whole chain
	// reaches this entry, and the last such row supplies the name.
	Cursor c = db.rawQuery("SELECT DscNm FROM Dscrptn d  LEFT OUTER JOIN GrpIsIDsc gd on d.DscID=gd.DscID LEFT OUTER JOIN VstGrpISIDsc vd on gd.GrpItmDscID=vd.GrpISIDscID where VstGISDscID='"+VstGISDscID+"'", null);
if(c.moveToFirst()){do{ DscNm=c.getString(c.getColumnIndex("DscNm"));}while (c.moveToNext());}
c.close();
db.close();}
catch (Exception e){}
return DscNm;}
/**
 * Returns an open cursor with every value column of a visit's entries plus each field's type and
 * description name. Rows are sorted by GrpIIS, then DscNm. DISTINCT drops rows that the outer
 * joins would duplicate.
 */
public static Cursor GetVstRprt(Integer VstID, Context ctx)
	{
	if (db != null){db.close();};Cursor c = null;
	try{
		db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);	
		c= db.rawQuery("SELECT DISTINCT VstGISDscID,Txt0Dt1Img2Mv3Bl4Ltxt5, VstID, GrpISIDscID,DscNm,VluT1,VluT2,VluT3,VluDt,Img,BlVl,LTxt FROM Dscrptn d  LEFT OUTER JOIN GrpIsIDsc gd on d.DscID=gd.DscID LEFT OUTER JOIN VstGrpISIDsc vd on gd.GrpItmDscID=vd.GrpISIDscID where VstID='"+VstID+"' ORDER BY GrpIIS,DscNm",null);
	}
	catch (Exception e){}
	return c;
}
/**
 * Returns at most one row: the entry of this visit and field with the smallest VstGISDscID above
 * the given one. This lets callers step through a field's entries. For example, with entry ids 12,
 * 15 and 20, passing 12 yields the row for 15.
 */
public static Cursor GetMvVstGISIDsc1(Integer VstID, Integer GrpItmDscID, Integer VstGISDscID, Context ctx)
{
	if (db != null){db.close();}Cursor c = null;
	try{db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
	c= db.rawQuery("SELECT DISTINCT SItm,DscNm,VluT1,VluT2,VluT3,VstGISDscID FROM GrpIsIDsc gsd LEFT OUTER JOIN VstGrpISIDsc  vdsc on gsd.GrpItmDscID=vdsc.GrpISIDscID LEFT OUTER JOIN Dscrptn d on gsd.DscID=d.DscID  LEFT OUTER JOIN GrpItmISI gisi on gsd.GrpIIS=gisi.GISIID  LEFT OUTER JOIN SItm si on gisi.SIID=si.SIID LEFT OUTER JOIN GrpItm gi on gisi.GrpItmID=gi.GrpItmID  LEFT OUTER JOIN GrpI g on gi.GrpID=g.GrpID LEFT OUTER JOIN CtgrItm ci on gi.CtItmID=ci.CtItmID  LEFT OUTER JOIN Itms i on ci.ItmID=i.ItmID LEFT OUTER JOIN Catigory c on ci.CatID=c.CatID where VstID=? and gsd.GrpItmDscID=?  and VstGISDscID>? ORDER BY VstGISDscID,DscNm LIMIT 1",new String[]{String.valueOf(VstID),String.valueOf(GrpItmDscID),String.valueOf(VstGISDscID)});}
	catch (Exception e){}
	return c;
}
/**
 * Returns an open cursor over the description name and the three text values of a visit's type-3
 * entries for one field, sorted by GrpIIS, then DscNm.
 */
public static Cursor GetMvVstGISIDsc(Integer VstID, Integer GrpItmDscID,Context ctx)
	{
	if (db != null){db.close();}Cursor c = null;
	try{db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
	c= db.rawQuery("SELECT DISTINCT DscNm,VluT1,VluT2,VluT3 FROM Dscrptn d  LEFT OUTER JOIN GrpIsIDsc gd on d.DscID=gd.DscID LEFT OUTER JOIN VstGrpISIDsc vd on  gd.GrpItmDscID=vd.GrpISIDscID where VstID='"+VstID+"' and gd.GrpItmDscID='"+GrpItmDscID+"'  and Txt0Dt1Img2Mv3Bl4Ltxt5='3' ORDER BY GrpIIS,DscNm",null);}
	catch (Exception e){}
	return c;
}
/**
 * Same result shape as GetMvVstGISIDsc, but selected by description id, so it spans every field
 * that shares that description.
 */
public static Cursor GetMvVstDsc(Integer VstID, Integer DscID,Context ctx)
	{
	if (db != null){db.close();}Cursor c = null;
	try{db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
	c= db.rawQuery("SELECT DISTINCT DscNm,VluT1,VluT2,VluT3 FROM Dscrptn d  LEFT OUTER JOIN GrpIsIDsc gd on d.DscID=gd.DscID LEFT OUTER JOIN VstGrpISIDsc vd on  gd.GrpItmDscID=vd.GrpISIDscID where VstID='"+VstID+"' and d.DscID='"+DscID+"'  and Txt0Dt1Img2Mv3Bl4Ltxt5='3' ORDER BY GrpIIS,DscNm",null);}
	catch (Exception e){}
	return c;
}
/**
 * Finds the id of an entry of one field within one visit. For type 3 the entry must also have
 * VluT1 equal to the given value. With several matches the last row read wins, and 0 means none.
 */
public static Integer GetVstGrpISIDsc(Integer GrpISIDscID, Integer VstID, Integer typ,String VluT1,Context ctx)
{if (db != null){db.close();}
Integer vdsc=0;
try{	Cursor c;
	// Only type 3 can hold several entries per field in one visit, so only that branch narrows the
	// match by VluT1.
	if(typ==3) { db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null); c= db.rawQuery("SELECT VstGISDscID FROM VstGrpISIDsc where VstID='"+VstID+"' and GrpISIDscID='"+GrpISIDscID+"' and VluT1=?",new String[]{String.valueOf(VluT1)});
	if(c.moveToFirst()){do{ vdsc=c.getInt(c.getColumnIndex("VstGISDscID"));}while (c.moveToNext());}
	c.close();
	db.close();}
	else {db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null); c= db.rawQuery("SELECT VstGISDscID FROM VstGrpISIDsc where VstID='"+VstID+"' and GrpISIDscID='"+GrpISIDscID+"'",null);
	if(c.moveToFirst()){do{ vdsc=c.getInt(c.getColumnIndex("VstGISDscID"));}while (c.moveToNext());}
	c.close();
	db.close();}
	}catch (Exception e){Toast.makeText(ctx, "error Get1VstGrpISIDsc "+e.getMessage(), Toast.LENGTH_SHORT).show();}
return vdsc;}
/**
 * Returns an open cursor over one entry's main columns, leaving the handle open for the caller.
 */
public static Cursor Get1VstGrpISIDsc(Integer VstGISDscID,Context ctx)
	{
	if (db != null){db.close();}Cursor c = null;
	try{
		db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
	c= db.rawQuery("SELECT VstGISDscID, VstID, GrpISIDscID,VluT1,Img,BlVl,LTxt FROM VstGrpISIDsc where VstGISDscID='"+VstGISDscID+"'",null);
	}
	catch (Exception e){Toast.makeText(ctx, "error Get1VstGrpISIDsc "+e.getMessage(), Toast.LENGTH_SHORT).show();}
	return c;
}
/**
 * Returns an open cursor of distinct earlier values of one column across all visits for a field,
 * sorted by that value and filtered to those containing Strlike.
 */
public static Cursor GetVd_lst(Integer GrpISIDscID,Integer vl0vl1vl2lt3dt4,String Strlike,Context ctx)
	{
	if (db != null){db.close();}Cursor c = null;
	// The filter text is wrapped in wildcards. For example, "12" becomes "%12%" and also matches
	// "312" or "12a". An empty Strlike matches every non-null value.
	try{String[] args={"%"+Strlike+"%"};
	db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
	// Selector 0 to 4 picks VluT1, VluT2, VluT3, LTxt or VluDt. Any other selector runs no query
	// and returns null.
	switch (vl0vl1vl2lt3dt4) {
case 0:c= db.rawQuery("SELECT DISTINCT VluT1 FROM VstGrpISIDsc where GrpISIDscID='"+GrpISIDscID+"' and VluT1 like ? order by VluT1",args);
		break;
case 1:c= db.rawQuery("SELECT DISTINCT VluT2 FROM VstGrpISIDsc where GrpISIDscID='"+GrpISIDscID+"' and VluT2 like ? order by VluT2",args);
		break;
case 2:c= db.rawQuery("SELECT DISTINCT VluT3 FROM VstGrpISIDsc where GrpISIDscID='"+GrpISIDscID+"' and VluT3 like ? order by VluT3",args);
		break;
case 3:c= db.rawQuery("SELECT DISTINCT LTxt FROM VstGrpISIDsc where GrpISIDscID='"+GrpISIDscID+"' and LTxt like ? order by LTxt",args);
		break;
case 4:c= db.rawQuery("SELECT DISTINCT VluDt FROM VstGrpISIDsc where GrpISIDscID='"+GrpISIDscID+"' and VluDt like ? order by VluDt",args);
		break;
		}}
	catch (Exception e){Toast.makeText(ctx, "error GetVd_lst "+e.getMessage(), Toast.LENGTH_SHORT).show();}
	return c;}
/**
 * Same as GetVd_lst, except that for the three text columns a nonzero txt0n1 returns the values
 * cast to numbers.
 */
public static Cursor GetVd_lstsrch(Integer GrpISIDscID,Integer vl0vl1vl2lt3dt4,String Strlike,Integer txt0n1,Context ctx)
{
	if (db != null){db.close();}Cursor c = null;
	try{String[] args={"%"+Strlike+"%"}; 
	db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null); 
	switch (vl0vl1vl2lt3dt4) {
case 0:if (txt0n1==0)
{c= db.rawQuery("SELECT DISTINCT VluT1 FROM VstGrpISIDsc where GrpISIDscID='"+GrpISIDscID+"' and VluT1 like ? order by VluT1",args);}
	else {c= db.rawQuery("SELECT DISTINCT CAST(VluT1 as decimal) as VluT1 FROM VstGrpISIDsc where GrpISIDscID='"+GrpISIDscID+"' and VluT1 like ? order by VluT1",args);}
	break;
case 1:if (txt0n1==0)
{c= db.rawQuery("SELECT DISTINCT VluT2 FROM VstGrpISIDsc where GrpISIDscID='"+GrpISIDscID+"' and VluT2 like ? order by VluT2",args);}
	else {c= db.rawQuery("SELECT DISTINCT CAST(VluT2 as decimal) as VluT2 FROM VstGrpISIDsc where GrpISIDscID='"+GrpISIDscID+"' and VluT2 like ? order by VluT2",args);}
	break;
case 2:if (txt0n1==0)
{c= db.rawQuery("SELECT DISTINCT VluT3 FROM VstGrpISIDsc where GrpISIDscID='"+GrpISIDscID+"' and VluT3 like ? order by VluT3",args);}
	else {c= db.rawQuery("SELECT DISTINCT CAST(VluT3 as decimal) as VluT3 FROM VstGrpISIDsc where GrpISIDscID='"+GrpISIDscID+"' and VluT3 like ? order by VluT3",args);}
	break;
// Unlike the other cases, this one also binds the field id as an argument.
case 3:c= db.rawQuery("SELECT DISTINCT LTxt FROM VstGrpISIDsc where GrpISIDscID=? and LTxt like ? order by LTxt",new String[]{String.valueOf(GrpISIDscID),args[0]}); break;
case 4:c= db.rawQuery("SELECT DISTINCT VluDt FROM VstGrpISIDsc where GrpISIDscID='"+GrpISIDscID+"' and VluDt like ? order by VluDt",args); break;}}
catch (Exception e){Toast.makeText(ctx, "error GetVd_lst "+e.getMessage(), Toast.LENGTH_SHORT).show();}
return c;}
/**
 * Returns VluT1 of one entry, or "" when the entry is missing or the column is NULL.
 */
public static String GetVd_VluT1(Integer VstGISDscID,Context ctx)
{
	if (db != null){db.close();}String vl="";
	try{
		db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
		Cursor c = db.rawQuery("SELECT VluT1 FROM VstGrpISIDsc where VstGISDscID='"+VstGISDscID+"'", null);
	if (c.moveToFirst()){
        do{
		vl=c.getString(c.getColumnIndex("VluT1"));
        }while (c.moveToNext());
        c.close();db.close();}
	if(vl==null){vl="";}
	}
catch (Exception e){Toast.makeText(ctx, "error GetVd_VluT1 "+e.getMessage(), Toast.LENGTH_SHORT).show();}
return vl;}
/**
 * Reads the type code of one field. The result is 0 when the field is missing or the query fails,
 * so callers treat an unknown field as type 0.
 */
public static Integer GetTypeFrmGDSC(Integer GrpISIDscID,Context ctx)
{if (db != null){db.close();}
Integer typ=0;
try{	
	db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null); Cursor c= db.rawQuery("SELECT Txt0Dt1Img2Mv3Bl4Ltxt5 FROM GrpIsIDsc where GrpItmDscID='"+GrpISIDscID+"'",null);
	if(c.moveToFirst()){do{ typ=c.getInt(c.getColumnIndex("Txt0Dt1Img2Mv3Bl4Ltxt5"));}while (c.moveToNext());
	c.close();
	db.close();}}
	catch (Exception e){Toast.makeText(ctx, "error GetTypeFrmGDSC "+e.getMessage(), Toast.LENGTH_SHORT).show();}
	return typ;}
/**
 * Builds the full path "Catgry > ItmNm > GrpNm > SItm" for one entry. In SQLite, || with a NULL
 * operand gives NULL, so a missing link anywhere in the chain returns null rather than a partial
 * path.
 */
public static String GetFlpth(Integer VstGISDscID,Context ctx)
{
	if (db != null){db.close();}String pth="";
	try{db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
		// The counter w is incremented for every row read, and the last row's path is the one
		// returned.
		Cursor c = db.rawQuery("SELECT (Catgry || ' > ' || ItmNm || ' > ' || GrpNm || ' > ' || SItm) AS pth  from GrpIsIDsc gsd LEFT OUTER JOIN VstGrpISIDsc vdsc on gsd.GrpItmDscID=vdsc.GrpISIDscID LEFT OUTER JOIN Dscrptn d on gsd.DscID=d.DscID  LEFT OUTER JOIN GrpItmISI gisi on gsd.GrpIIS=gisi.GISIID  LEFT OUTER JOIN SItm si on gisi.SIID=si.SIID LEFT OUTER JOIN GrpItm gi on gisi.GrpItmID=gi.GrpItmID  LEFT OUTER JOIN GrpI g on gi.GrpID=g.GrpID LEFT OUTER JOIN CtgrItm ci on gi.CtItmID=ci.CtItmID  LEFT OUTER JOIN Itms i on ci.ItmID=i.ItmID LEFT OUTER JOIN Catigory c on ci.CatID=c.CatID  where VstGISDscID='"+VstGISDscID+"'",null);Integer w=0;
if(c.moveToFirst()){do{ w++;pth=c.getString(c.getColumnIndex("pth"));}while (c.moveToNext());}
c.close();db.close();}catch (Exception e){Toast.makeText(ctx, "error GetFlpth "+e.getMessage(), Toast.LENGTH_SHORT).show();}
return pth;}
/**
 * Same lookup as GetFlpth without the category, giving "ItmNm > GrpNm > SItm".
 */
public static String GetFlpth2(Integer VstGISDscID,Context ctx)
{
	if (db != null){db.close();}String pth="";
	try{db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
		Cursor c = db.rawQuery("SELECT (ItmNm || ' > ' || GrpNm || ' > ' || SItm) AS pth  from GrpIsIDsc gsd LEFT OUTER JOIN VstGrpISIDsc vdsc on gsd.GrpItmDscID=vdsc.GrpISIDscID LEFT OUTER JOIN Dscrptn d on gsd.DscID=d.DscID  LEFT OUTER JOIN GrpItmISI gisi on gsd.GrpIIS=gisi.GISIID  LEFT OUTER JOIN SItm si on gisi.SIID=si.SIID LEFT OUTER JOIN GrpItm gi on gisi.GrpItmID=gi.GrpItmID  LEFT OUTER JOIN GrpI g on gi.GrpID=g.GrpID LEFT OUTER JOIN CtgrItm ci on gi.CtItmID=ci.CtItmID  LEFT OUTER JOIN Itms i on ci.ItmID=i.ItmID LEFT OUTER JOIN Catigory c on ci.CatID=c.CatID  where VstGISDscID='"+VstGISDscID+"'",null);Integer w=0;
if(c.moveToFirst()){do{ w++;pth=c.getString(c.getColumnIndex("pth"));}while (c.moveToNext());}
c.close();db.close();}catch (Exception e){Toast.makeText(ctx, "error GetFlpth "+e.getMessage(), Toast.LENGTH_SHORT).show();}
return pth;}
/**
 * Same lookup giving only "GrpNm > SItm".
 */
public static String GetFlpth3(Integer VstGISDscID,Context ctx)
{
	if (db != null){db.close();}String pth="";
	try{db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
		Cursor c = db.rawQuery("SELECT (GrpNm || ' > ' || SItm) AS pth  from GrpIsIDsc gsd LEFT OUTER JOIN VstGrpISIDsc vdsc on gsd.GrpItmDscID=vdsc.GrpISIDscID LEFT OUTER JOIN Dscrptn d on gsd.DscID=d.DscID  LEFT OUTER JOIN GrpItmISI gisi on gsd.GrpIIS=gisi.GISIID  LEFT OUTER JOIN SItm si on gisi.SIID=si.SIID LEFT OUTER JOIN GrpItm gi on gisi.GrpItmID=gi.GrpItmID  LEFT OUTER JOIN GrpI g on gi.GrpID=g.GrpID LEFT OUTER JOIN CtgrItm ci on gi.CtItmID=ci.CtItmID  LEFT OUTER JOIN Itms i on ci.ItmID=i.ItmID LEFT OUTER JOIN Catigory c on ci.CatID=c.CatID  where VstGISDscID='"+VstGISDscID+"'",null);Integer w=0;
if(c.moveToFirst()){do{ w++;pth=c.getString(c.getColumnIndex("pth"));}while (c.moveToNext());}
c.close();db.close();}catch (Exception e){Toast.makeText(ctx, "error GetFlpth "+e.getMessage(), Toast.LENGTH_SHORT).show();}
return pth;}
/**
 * Same lookup giving only the SItm name, which is NULL when that join finds no row.
 */
public static String GetFlpth4(Integer VstGISDscID,Context ctx)
{
	if (db != null){db.close();}String pth="";
	try{db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
		Cursor c = db.rawQuery("SELECT (SItm) AS pth  from GrpIsIDsc gsd LEFT OUTER JOIN VstGrpISIDsc vdsc on gsd.GrpItmDscID=vdsc.GrpISIDscID LEFT OUTER JOIN Dscrptn d on gsd.DscID=d.DscID  LEFT OUTER JOIN GrpItmISI gisi on gsd.GrpIIS=gisi.GISIID  LEFT OUTER JOIN SItm si on gisi.SIID=si.SIID LEFT OUTER JOIN GrpItm gi on gisi.GrpItmID=gi.GrpItmID  LEFT OUTER JOIN GrpI g on gi.GrpID=g.GrpID LEFT OUTER JOIN CtgrItm ci on gi.CtItmID=ci.CtItmID  LEFT OUTER JOIN Itms i on ci.ItmID=i.ItmID LEFT OUTER JOIN Catigory c on ci.CatID=c.CatID  where VstGISDscID='"+VstGISDscID+"'",null);Integer w=0;
if(c.moveToFirst()){do{ w++;pth=c.getString(c.getColumnIndex("pth"));}while (c.moveToNext());}
c.close();db.close();}catch (Exception e){Toast.makeText(ctx, "error GetFlpth "+e.getMessage(), Toast.LENGTH_SHORT).show();}
return pth;}
/**
 * Returns an open cursor over the entries of a visit whose category, item, group and sub-item
 * names all match, with each entry's GrpIIS and field id, sorted by field id.
 */
public static Cursor Get_VDcLstSitm(Integer VstID,String Catgry,String ItmNm,String GrpNm,String SItm,Context ctx)
{
	if (db != null){db.close();}Cursor c = null;
	Integer ID=0;
	try{
		// The names are bound through String.valueOf, so a null name is compared as the text
		// "null".
		db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);c= db.rawQuery("SELECT  VstGISDscID,gsd.GrpIIS,gsd.GrpItmDscID from GrpIsIDsc gsd LEFT OUTER JOIN VstGrpISIDsc  vdsc on gsd.GrpItmDscID=vdsc.GrpISIDscID LEFT OUTER JOIN Dscrptn d on gsd.DscID=d.DscID  LEFT OUTER JOIN GrpItmISI gisi on gsd.GrpIIS=gisi.GISIID  LEFT OUTER JOIN SItm si on gisi.SIID=si.SIID LEFT OUTER JOIN GrpItm gi on gisi.GrpItmID=gi.GrpItmID  LEFT OUTER JOIN GrpI g on gi.GrpID=g.GrpID LEFT OUTER JOIN CtgrItm ci on gi.CtItmID=ci.CtItmID  LEFT OUTER JOIN Itms i on ci.ItmID=i.ItmID LEFT OUTER JOIN Catigory c on ci.CatID=c.CatID where VstID='"+VstID+"' and Catgry=? and ItmNm=? and GrpNm=? and SItm=? ORDER BY gsd.GrpItmDscID",new String[]{String.valueOf(Catgry),String.valueOf(ItmNm),String.valueOf(GrpNm),String.valueOf(SItm)});
	}
	catch (Exception e){Toast.makeText(ctx, "error Get_VDcLst 1"+e.getMessage(), Toast.LENGTH_SHORT).show();}
	return c;
}
/**
 * Like Get_VDcLstSitm but without the sub-item filter. It adds SItm to each row and sorts by SItm,
 * then field id.
 */
public static Cursor Get_VDcLstGrp(Integer VstID,String Catgry,String ItmNm,String GrpNm,Context ctx)
{
	if (db != null){db.close();}Cursor c = null;
	Integer ID=0;
	try{db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);c= db.rawQuery("SELECT SItm, VstGISDscID,gsd.GrpIIS,gsd.GrpItmDscID from GrpIsIDsc gsd LEFT OUTER JOIN VstGrpISIDsc  vdsc on gsd.GrpItmDscID=vdsc.GrpISIDscID LEFT OUTER JOIN Dscrptn d on gsd.DscID=d.DscID  LEFT OUTER JOIN GrpItmISI gisi on gsd.GrpIIS=gisi.GISIID  LEFT OUTER JOIN SItm si on gisi.SIID=si.SIID LEFT OUTER JOIN GrpItm gi on gisi.GrpItmID=gi.GrpItmID  LEFT OUTER JOIN GrpI g on gi.GrpID=g.GrpID LEFT OUTER JOIN CtgrItm ci on gi.CtItmID=ci.CtItmID  LEFT OUTER JOIN Itms i on ci.ItmID=i.ItmID LEFT OUTER JOIN Catigory c on ci.CatID=c.CatID where VstID='"+VstID+"' and Catgry=? and ItmNm=? and GrpNm=? ORDER BY SItm,gsd.GrpItmDscID",new String[]{String.valueOf(Catgry),String.valueOf(ItmNm),String.valueOf(GrpNm)});
	}
	catch (Exception e){Toast.makeText(ctx, "error Get_VDcLst 2"+e.getMessage(), Toast.LENGTH_SHORT).show();}
	return c;
}
/**
 * Returns the SItm name of one entry, or "" when it is missing or NULL.
 */
public static String Get_VDSItm(Integer VstGISDscID,Context ctx){
	if (db != null){db.close();}String str="";
	try{
		db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);Cursor c= db.rawQuery("SELECT SItm from GrpIsIDsc gsd LEFT OUTER JOIN VstGrpISIDsc  vdsc on gsd.GrpItmDscID=vdsc.GrpISIDscID LEFT OUTER JOIN Dscrptn d on gsd.DscID=d.DscID  LEFT OUTER JOIN GrpItmISI gisi on gsd.GrpIIS=gisi.GISIID LEFT OUTER JOIN SItm si on gisi.SIID=si.SIID where VstGISDscID='"+VstGISDscID+"'",null);
	if(c.moveToFirst()){do{str=c.getString(c.getColumnIndex("SItm"));}while (c.moveToNext());}
	c.close(); db.close();if(str==null){str="";}}
	catch (Exception e){Toast.makeText(ctx, "error Get_VDSItm "+e.getMessage(), Toast.LENGTH_SHORT).show();}
	return str;
}
/**
 * Returns an open cursor over a visit's entries under one category and item, each with a "GrpNm >
 * SItm" path, sorted by field id.
 */
public static Cursor Get_VDcLstItm(Integer VstID,String Catgry,String ItmNm,Context ctx)
	{
	if (db != null){db.close();}Cursor c = null;
	Integer ID=0;
	try{
		db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);c= db.rawQuery("SELECT (GrpNm || ' > ' || SItm) AS pth, VstGISDscID,gsd.GrpIIS,gsd.GrpItmDscID from GrpIsIDsc gsd LEFT OUTER JOIN VstGrpISIDsc  vdsc on gsd.GrpItmDscID=vdsc.GrpISIDscID LEFT OUTER JOIN Dscrptn d on gsd.DscID=d.DscID  LEFT OUTER JOIN GrpItmISI gisi on gsd.GrpIIS=gisi.GISIID  LEFT OUTER JOIN SItm si on gisi.SIID=si.SIID LEFT OUTER JOIN GrpItm gi on gisi.GrpItmID=gi.GrpItmID  LEFT OUTER JOIN GrpI g on gi.GrpID=g.GrpID LEFT OUTER JOIN CtgrItm ci on gi.CtItmID=ci.CtItmID  LEFT OUTER JOIN Itms i on ci.ItmID=i.ItmID LEFT OUTER JOIN Catigory c on ci.CatID=c.CatID where VstID='"+VstID+"' and Catgry=? and ItmNm=? ORDER BY gsd.GrpItmDscID",new String[]{String.valueOf(Catgry),String.valueOf(ItmNm)});
	}
	catch (Exception e){Toast.makeText(ctx, "error Get_VDcLst 3"+e.getMessage(), Toast.LENGTH_SHORT).show();}
	return c;
}
/**
 * Returns an open cursor over a visit's entries under one category, each with an "ItmNm > GrpNm >
 * SItm" path, sorted by that path and then field id.
 */
public static Cursor Get_VDcLstCt(Integer VstID,String Catgry,Context ctx)
	{
	if (db != null){db.close();}Cursor c = null;
	Integer ID=0;
	try{
		db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);c= db.rawQuery("SELECT (ItmNm || ' > ' || GrpNm || ' > ' || SItm) AS pth, VstGISDscID,gsd.GrpIIS,gsd.GrpItmDscID from GrpIsIDsc gsd LEFT OUTER JOIN VstGrpISIDsc  vdsc on gsd.GrpItmDscID=vdsc.GrpISIDscID LEFT OUTER JOIN Dscrptn d on gsd.DscID=d.DscID  LEFT OUTER JOIN GrpItmISI gisi on gsd.GrpIIS=gisi.GISIID  LEFT OUTER JOIN SItm si on gisi.SIID=si.SIID LEFT OUTER JOIN GrpItm gi on gisi.GrpItmID=gi.GrpItmID  LEFT OUTER JOIN GrpI g on gi.GrpID=g.GrpID LEFT OUTER JOIN CtgrItm ci on gi.CtItmID=ci.CtItmID  LEFT OUTER JOIN Itms i on ci.ItmID=i.ItmID LEFT OUTER JOIN Catigory c on ci.CatID=c.CatID where VstID='"+VstID+"' and Catgry=? ORDER BY pth,gsd.GrpItmDscID",new String[]{String.valueOf(Catgry)});
	}
	catch (Exception e){Toast.makeText(ctx, "error Get_VDcLst "+e.getMessage(), Toast.LENGTH_SHORT).show();}
	return c;
}
/**
 * Returns an open cursor over all entries of a visit with their full path, sorted by category,
 * item, group, sub-item and then field type.
 */
public static Cursor Get_VDcLst(Integer VstID,Context ctx)
{
	if (db != null){db.close();}Cursor c = null;
	Integer ID=0;
	try{db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);c= db.rawQuery("SELECT (Catgry || ' > ' || ItmNm || ' > ' || GrpNm || ' > ' || SItm) AS pth, VstGISDscID,gsd.GrpIIS,gsd.GrpItmDscID from GrpIsIDsc gsd LEFT OUTER JOIN VstGrpISIDsc  vdsc on gsd.GrpItmDscID=vdsc.GrpISIDscID LEFT OUTER JOIN Dscrptn d on gsd.DscID=d.DscID  LEFT OUTER JOIN GrpItmISI gisi on gsd.GrpIIS=gisi.GISIID  LEFT OUTER JOIN SItm si on gisi.SIID=si.SIID LEFT OUTER JOIN GrpItm gi on gisi.GrpItmID=gi.GrpItmID  LEFT OUTER JOIN GrpI g on gi.GrpID=g.GrpID LEFT OUTER JOIN CtgrItm ci on gi.CtItmID=ci.CtItmID  LEFT OUTER JOIN Itms i on ci.ItmID=i.ItmID LEFT OUTER JOIN Catigory c on ci.CatID=c.CatID where VstID='"+VstID+"' ORDER BY Catgry,ItmNm,GrpNm, SItm,Txt0Dt1Img2Mv3Bl4Ltxt5",null);
	}
	catch (Exception e){Toast.makeText(ctx, "error Get_VDcLst 4"+e.getMessage(), Toast.LENGTH_SHORT).show();}
	return c;
}
/**
 * Returns an open cursor of the distinct field ids used in a visit, sorted by entry id. Entries
 * without a field are skipped.
 */
public static Cursor Get_VDcLstID(Integer VstID,Context ctx)
	{
	if (db != null){db.close();}Cursor c = null;
	Integer cnt=0;
	try{db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);c= db.rawQuery("SELECT DISTINCT GrpISIDscID from VstGrpISIDsc where VstID='"+VstID+"' and GrpISIDscID is not null ORDER BY VstGISDscID",null);
	}
	catch (Exception e){Toast.makeText(ctx, "error Get_VDcLst 4"+e.getMessage(), Toast.LENGTH_SHORT).show();}
	return c;
}
/**
 * Returns an open cursor of the distinct field ids used across every visit whose Vst row has the
 * given EntID, joined through VstID.
 */
public static Cursor Get_VDcLstEntID(Integer EntID,Context ctx)
{if (db != null){db.close();}Cursor c = null;Integer cnt=0;try{db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);c= db.rawQuery("SELECT DISTINCT GrpISIDscID from VstGrpISIDsc vd LEFT OUTER JOIN Vst v on vd.VstID=v.VstID where EntID='"+EntID+"' ORDER BY VstGISDscID",null);
}catch (Exception e){Toast.makeText(ctx, "error Get_VDcLst 4"+e.getMessage(), Toast.LENGTH_SHORT).show();}return c;}
/**
 * Returns 1 when the given entry is the first one shown for its group in the visit. Three steps
 * decide this: find the entry's group GrpIIS, find the smallest field id of that group that has
 * entries in the visit, and take that field's smallest entry id.
 */
public static Integer Get_ChkForTtle(Integer VstID, Integer VstGISDscID,Context ctx)
{if (db != null){db.close();}
Integer Vdsc=0,Chkr=0;
try{
		// Each helper opens and closes the shared handle itself, so the chain runs before this
		// method opens its own.
		Integer i=Get_MinGdscofGisiVst(VstID,VstGISDscID,ctx);
		db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);Cursor c= db.rawQuery("SELECT MIN(VstGISDscID) from GrpIsIDsc gsd LEFT OUTER JOIN VstGrpISIDsc  vdsc on gsd.GrpItmDscID=vdsc.GrpISIDscID where  VstID='"+VstID+"' and gsd.GrpItmDscID='"+i+"'",null);
		if(c.moveToFirst()){do{ Vdsc=c.getInt(0);}while (c.moveToNext());}
		c.close(); db.close();
		// equals compares the two Integer values. Using == on boxed values can fail outside the
		// small cached range. Example: a group has fields 40 and 41 with entries 105 and 100.
		// Entry 105 gives 1, and entry 100 gives 0.
		if(Vdsc.equals(VstGISDscID)){Chkr=1;}else{Chkr=0;}}
catch (Exception e){Toast.makeText(ctx, "error Get_VDcLst 5"+e.getMessage(), Toast.LENGTH_SHORT).show();}
return Chkr;}
/**
 * Finds the smallest field id within the entry's group GrpIIS among the fields that have entries
 * in this visit. It returns 0 if there are none.
 */
public static Integer Get_MinGdscofGisiVst(Integer VstID, Integer VstGISDscID,Context ctx)
{if (db != null){db.close();}
Integer Gdsc=0;
try{
		// The group id is fetched first, before this method opens its handle.
		Integer i=Get_GrpIIsOfVdsc(VstGISDscID,ctx);
		// Filtering on VstID drops fields without entries in the visit, even though the join is
		// outer.
		db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);Cursor c= db.rawQuery("SELECT MIN(gsd.GrpItmDscID) from GrpIsIDsc gsd LEFT OUTER JOIN VstGrpISIDsc  vdsc on gsd.GrpItmDscID=vdsc.GrpISIDscID where  VstID='"+VstID+"' and GrpIIS='"+i+"' GROUP BY GrpIIS",null);
		if(c.moveToFirst()){do{ Gdsc=c.getInt(0);}while (c.moveToNext());}
		c.close(); db.close();}
		
	catch (Exception e){Toast.makeText(ctx, "error Get_VDcLst 6"+e.getMessage(), Toast.LENGTH_SHORT).show();}
	return Gdsc;}
/**
 * Reads the GrpIIS group id of the field behind one entry. The result is 0 when the entry is
 * missing.
 */
public static Integer Get_GrpIIsOfVdsc(Integer VstGISDscID,Context ctx)
{if (db != null){db.close();}
Integer GrpIIS=0;
try{
	db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);Cursor c= db.rawQuery("SELECT GrpIIS from GrpIsIDsc gsd LEFT OUTER JOIN VstGrpISIDsc  vdsc on gsd.GrpItmDscID=vdsc.GrpISIDscID where VstGISDscID='"+VstGISDscID+"'",null);
	if(c.moveToFirst()){do{ GrpIIS=c.getInt(0);}while (c.moveToNext());}
	c.close(); db.close();}catch (Exception e){Toast.makeText(ctx, "error Get_VDcLst 7"+e.getMessage(), Toast.LENGTH_SHORT).show();}
	return GrpIIS;}
/**
 * Returns the field id of one entry, or 0 when the entry is missing.
 */
public static Integer Get_GDsc(Integer VstGISDscID,Context ctx)
{
	if (db != null){db.close();}Integer str=0;
	try{db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
	Cursor c = db.rawQuery("SELECT GrpISIDscID FROM VstGrpISIDsc where VstGISDscID='"+VstGISDscID+"'", null);
	if (c.moveToFirst()){
        do{str=c.getInt(c.getColumnIndex("GrpISIDscID"));}while (c.moveToNext());
        c.close();db.close();}}
catch (Exception e){Toast.makeText(ctx, "error Get_GDsc "+e.getMessage(), Toast.LENGTH_SHORT).show();}
return str;}
/**
 * Returns the description name of one entry from the first joined row, or "" when there is none.
 */
public static String Get_DscNm(Integer VstGISDscID,Context ctx)
{
	if (db != null){db.close();}String str="";
	try{db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
	Cursor c = db.rawQuery("SELECT DscNm FROM Dscrptn d  LEFT OUTER JOIN GrpIsIDsc gd on d.DscID=gd.DscID LEFT OUTER JOIN VstGrpISIDsc vd on gd.GrpItmDscID=vd.GrpISIDscID where VstGISDscID ='"+VstGISDscID+"' LIMIT 1", null);
	if (c.moveToFirst()){
        do{str=c.getString(c.getColumnIndex("DscNm"));}while (c.moveToNext());
        c.close();db.close();}}
catch (Exception e){Toast.makeText(ctx, "error Get_DscNm "+e.getMessage(), Toast.LENGTH_SHORT).show();}
return str;}
/**
 * Returns VluT2 of one entry, or "" when the entry is missing or the column is NULL.
 */
public static String GetVd_VluT2(Integer VstGISDscID,Context ctx)
{
	if (db != null){db.close();}String vl="";
	try{
		db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
		Cursor c = db.rawQuery("SELECT VluT2 FROM VstGrpISIDsc where VstGISDscID='"+VstGISDscID+"'", null);
	if (c.moveToFirst()){
        do{
		vl=c.getString(c.getColumnIndex("VluT2"));
        }while (c.moveToNext());
        c.close();db.close();}if(vl==null){vl="";}}
catch (Exception e){Toast.makeText(ctx, "error GetVd_VluT2 "+e.getMessage(), Toast.LENGTH_SHORT).show();}
return vl;}
/**
 * Returns VluT3 of one entry, or "" when the entry is missing or the column is NULL.
 */
public static String GetVd_VluT3(Integer VstGISDscID,Context ctx)
{
	if (db != null){db.close();}String vl="";
	try{db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
		Cursor c = db.rawQuery("SELECT VluT3 FROM VstGrpISIDsc where VstGISDscID='"+VstGISDscID+"'", null);
	if (c.moveToFirst()){
        do{
		vl=c.getString(c.getColumnIndex("VluT3"));
        }while (c.moveToNext());
        c.close();db.close();}if(vl==null){vl="";}}
catch (Exception e){Toast.makeText(ctx, "error GetVd_VluT3 "+e.getMessage(), Toast.LENGTH_SHORT).show();}
return vl;}
/**
 * Returns an open cursor over the first entry of a field within a visit whose field type is not 3.
 * It is meant for fields that hold a single value per visit.
 */
public static Cursor GetVdsnglVl(Integer GrpItmDscID,Integer vstid,Context ctx)
{
	if (db != null){db.close();}Cursor c = null;
	try{
		db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
		c= db.rawQuery("SELECT VstGISDscID, VstID, GrpISIDscID,VluT1,Img,BlVl,LTxt,VluDt FROM VstGrpISIDsc vdsc LEFT OUTER JOIN GrpIsIDsc dsc on vdsc.GrpISIDscID=dsc.GrpItmDscID where Txt0Dt1Img2Mv3Bl4Ltxt5 <> 3 and GrpISIDscID='"+GrpItmDscID+"' and VstID='"+vstid+"' LIMIT 1", null);
	}
	catch (Exception e){Toast.makeText(ctx, "error GetVdsnglVl "+e.getMessage(), Toast.LENGTH_SHORT).show();}
	return c;
}
/**
 * Returns the Img value of one entry. Unlike the text getters, a NULL column is passed on as is
 * and not replaced by "".
 */
public static String GetVd_Img(Integer VstGISDscID,Context ctx)
{
	if (db != null){db.close();}String vl="";
	try{db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
	Cursor c = db.rawQuery("SELECT VstGISDscID, VstID, GrpISIDscID,VluT1,Img,BlVl,VluDt,LTxt FROM VstGrpISIDsc where VstGISDscID='"+VstGISDscID+"'", null);
	if (c.moveToFirst()){
        do{
		vl=c.getString(c.getColumnIndex("Img"));
        }while (c.moveToNext());
        }
	c.close();db.close();}
catch (Exception e){Toast.makeText(ctx, "error GetVd_Img "+e.getMessage(), Toast.LENGTH_SHORT).show();}
return vl;}
/**
 * Resolves the stored BlVl index (0 to 6) of an entry to the matching label rdu0 to rdu6 of its
 * GrpIsIDsc row, e.g. BlVl 2 returns rdu2. An index outside 0 to 6, or no matching row, returns "".
 */
public static String GetVd_BlVlStr(Integer VstGISDscID,Context ctx)
{
	// vl starts at -1, a value outside the label range, so an entry that is not found falls
	// through the switch and leaves blst as "".
	if (db != null){db.close();}Integer vl=-1;String blst="";Integer GrpISIDscID=0;
	try{db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
	Cursor c = db.rawQuery("SELECT VstGISDscID, VstID, GrpISIDscID,VluT1,Img,BlVl,LTxt,rdu0,rdu1,rdu2,rdu3,rdu4,rdu5,rdu6 FROM VstGrpISIDsc vd left outer join GrpIsIDsc gd on vd.GrpISIDscID=gd.GrpItmDscID where VstGISDscID='"+VstGISDscID+"'", null);
	if (c.moveToFirst()){
        do{
        vl=c.getInt(c.getColumnIndex("BlVl"));
        GrpISIDscID=c.getInt(c.getColumnIndex("GrpISIDscID"));
        }while (c.moveToNext());
	}
	c.close();db.close();}
catch (Exception e){Toast.makeText(ctx, "error GetVd_BlVlStr "+e.getMessage(), Toast.LENGTH_SHORT).show();}
// The label lookup runs after this method's handle is closed, because GetrduList opens and closes
// the shared one itself.
String[] groupItem=GetrduList(GrpISIDscID,ctx);
// Switching on the boxed vl unboxes it. Only values 0 to 6 select a label.
switch (vl) {
    case 0:blst=groupItem[0];break;
    case 1:blst=groupItem[1];break;
    case 2:blst=groupItem[2];break;
    case 3:blst=groupItem[3];break;
    case 4:blst=groupItem[4];break;
    case 5:blst=groupItem[5];break;
    case 6:blst=groupItem[6];break;}
return blst;}
/**
 * Counts all entries of a visit. The starting value 3 is returned only if the query fails before
 * the count is read.
 */
public static Integer GetVd_VstGISDscID1Cnt(Integer VstID,Context ctx)
{if (db != null){db.close();}
Integer vl=3;
try{db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
	Cursor c = db.rawQuery("SELECT COUNT(VstGISDscID) FROM VstGrpISIDsc where VstID='"+VstID+"'", null);
	if (c.moveToFirst()){
       do{
       vl=c.getInt(0);
	       }while (c.moveToNext());
	}
c.close();db.close();}
catch (Exception e){Toast.makeText(ctx, "error GetVd_BlVl "+e.getMessage(), Toast.LENGTH_SHORT).show();}
return vl;}
/**
 * Returns the visit id of one entry. The result is 3 when the entry is missing or the query fails,
 * so callers cannot tell those cases apart from a real visit 3.
 */
public static Integer GetVd_VstID(Integer VstGISDscID,Context ctx)
{if (db != null){db.close();}
Integer vl=3;
try{db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
	Cursor c = db.rawQuery("SELECT VstID FROM VstGrpISIDsc where VstGISDscID='"+VstGISDscID+"'", null);
	if (c.moveToFirst()){
       do{
       vl=c.getInt(c.getColumnIndex("VstID"));
	       }while (c.moveToNext());
		}c.close();db.close();}
catch (Exception e){Toast.makeText(ctx, "error GetVd_BlVl "+e.getMessage(), Toast.LENGTH_SHORT).show();}
return vl;}
/**
 * Returns BlVl of one entry. The default is 3 when the entry is missing or the query fails.
 */
public static Integer GetVd_BlVl(Integer VstGISDscID,Context ctx)
{
	if (db != null){db.close();}
	Integer vl=3;
	try{db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
		Cursor c = db.rawQuery("SELECT VstGISDscID, VstID, GrpISIDscID,VluT1,Img,BlVl,LTxt FROM VstGrpISIDsc where VstGISDscID='"+VstGISDscID+"'", null);
	if (c.moveToFirst()){
        do{
		vl=c.getInt(c.getColumnIndex("BlVl"));
        }while (c.moveToNext());
        }
	c.close();db.close();}
catch (Exception e){Toast.makeText(ctx, "error GetVd_BlVl "+e.getMessage(), Toast.LENGTH_SHORT).show();}
return vl;}
/**
 * Returns LTxt of one entry, or "" when the entry is missing or the column is NULL.
 */
public static String GetVd_LTxt(Integer VstGISDscID,Context ctx)
{
	if (db != null){db.close();}String vl="";
	try{db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
	Cursor c = db.rawQuery("SELECT VstGISDscID, VstID, GrpISIDscID,VluT1,Img,BlVl,LTxt FROM VstGrpISIDsc where VstGISDscID='"+VstGISDscID+"'", null);
	if (c.moveToFirst()){
        do{
		vl=c.getString(c.getColumnIndex("LTxt"));
        }while (c.moveToNext());
        }c.close();db.close();
	if(vl==null){vl="";}}
catch (Exception e){Toast.makeText(ctx, "error GetVd_LTxt "+e.getMessage(), Toast.LENGTH_SHORT).show();}
return vl;}
/**
 * Returns the date text VluDt of one entry. The result is "" when the entry is missing, and a NULL
 * column comes back as null.
 */
public static String GetVd_DtS(Integer VstGISDscID,Context ctx)
{
	if (db != null){db.close();}String vl="";
	try{
		db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
		Cursor c = db.rawQuery("SELECT VluDt FROM VstGrpISIDsc where VstGISDscID='"+VstGISDscID+"'", null);
	if (c.moveToFirst()){
        do{
		vl=c.getString(c.getColumnIndex("VluDt"));
        }while (c.moveToNext());
	}c.close();db.close();}catch (Exception e){Toast.makeText(ctx, "error GetVd_DtS "+e.getMessage(), Toast.LENGTH_SHORT).show();}
	// A stored value equal to the literal text "dd/mm/yyyy" is returned as "", the same as no
	// date.
	if("dd/mm/yyyy".equals(vl)) {vl="";}
	return vl;}
/**
 * Converts a date-time between two layouts. With ToSQL0Cl1 = 0, "dd/MM/yyyy HH:mm:ss" becomes
 * "yyyy-MM-dd HH:mm:ss"; any other value converts the other way. Day, month, year and time keep
 * their values and only the order and separators change.
 */
public static String dtSwtch(Integer ToSQL0Cl1, String sdt,Long ldt) 
{
	SimpleDateFormat sdto,sdfrm;String dtstr="";
	if (ToSQL0Cl1 == 0) 
	{sdto=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");sdfrm=new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");} 
	else
	{sdto=new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");sdfrm=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");}
	try
	{if (sdt.length()>0){dtstr = sdto.format(sdfrm.parse(sdt));}
	else if(ldt>0){Date d=new Date(ldt);dtstr = sdto.format(d);}
	else {dtstr="";} 
	}catch (ParseException e){}
	return dtstr;}
/**
 * Same search as GetVstGrpISIDsc, but the field's type comes from the database instead of the
 * caller. VluT1 matters only when that type is 3.
 */
public static Integer Get1VstGrpISIDscID(Integer GrpISIDscID, Integer VstID,String VluT1,Context ctx)
{if (db != null){db.close();}
Integer vdsc=0,typ=0;
try{
// The type lookup closes the shared handle, so it runs before the open on the next line.
typ=GetTypeFrmGDSC(GrpISIDscID,ctx);
db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null); Cursor c; 
switch (typ) {
case 3:c= db.rawQuery("SELECT VstGISDscID FROM VstGrpISIDsc where GrpISIDscID='"+GrpISIDscID+"' and VstID='"+VstID+"' and VluT1=?",
new String[]{String.valueOf(VluT1)});
	break;
default:c= db.rawQuery("SELECT VstGISDscID FROM VstGrpISIDsc where GrpISIDscID='"+GrpISIDscID+"' and VstID='"+VstID+"'",null);break;}
	if(c.moveToFirst()){do{vdsc=c.getInt(0);}while (c.moveToNext());}c.close(); db.close();
}
catch (Exception e){Toast.makeText(ctx, "error Get1VstGrpISIDscID "+e.getMessage(), Toast.LENGTH_SHORT).show();}
return vdsc;}
/**
 * Returns an open cursor over all value columns of every entry of one field within one visit.
 */
public static Cursor Get1VstGrpISIDsc1(Integer GrpISIDscID, Integer VstID,Context ctx)
{if (db != null){db.close();}
Cursor c = null;
try{db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null); c= db.rawQuery("SELECT VstGISDscID, VstID, GrpISIDscID,VluT1,VluT2,VluT3,Img,BlVl,LTxt FROM VstGrpISIDsc where GrpISIDscID='"+GrpISIDscID+"' and VstID='"+VstID+"'",null);}
catch (Exception e){Toast.makeText(ctx, "error Get1VstGrpISIDsc1 "+e.getMessage(), Toast.LENGTH_SHORT).show();}
return c;}
/**
 * Returns VluT2 of the type-3 entry identified by field, visit and VluT1. The result is "" when
 * there is no such entry, and the last match wins.
 */
public static String GetVluT2ofMv(Integer GrpISIDscID, Integer VstID,String VluT1,Context ctx)
{if (db != null){db.close();}
String vl="";
try{
db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);Cursor c= db.rawQuery("SELECT VluT2 FROM VstGrpISIDsc where GrpISIDscID='"+GrpISIDscID+"' and VstID='"+VstID+"' and VluT1=?",new String[]{String.valueOf(VluT1)});
if(c.moveToFirst()){do{vl=c.getString(c.getColumnIndex("VluT2"));}while (c.moveToNext());}
c.close(); db.close();}catch (Exception e){Toast.makeText(ctx, "error Get1VstGrpISIDsc1 "+e.getMessage(), Toast.LENGTH_SHORT).show();}
return vl;}
/**
 * Returns VluT3 of the type-3 entry identified by field, visit and VluT1, under the same rules as
 * GetVluT2ofMv.
 */
public static String GetVluT3ofMv(Integer GrpISIDscID, Integer VstID,String VluT1,Context ctx)
{if (db != null){db.close();}
String vl="";
try{db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);Cursor c= db.rawQuery("SELECT VluT3 FROM VstGrpISIDsc where GrpISIDscID='"+GrpISIDscID+"' and VstID='"+VstID+"' and VluT1=?",new String[]{String.valueOf(VluT1)});
if(c.moveToFirst()){do{vl=c.getString(c.getColumnIndex("VluT3"));}while (c.moveToNext());}
c.close(); db.close();}catch (Exception e){Toast.makeText(ctx, "error Get1VstGrpISIDsc1 "+e.getMessage(), Toast.LENGTH_SHORT).show();}
return vl;}
}
