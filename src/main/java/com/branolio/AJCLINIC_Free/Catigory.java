/*
 * Static helpers read and change category rows in a local SQLite database named MyClinic.db, and
 * count related rows in its CtgrItm and GrpItm tables. Every method first closes whatever
 * connection the static db field holds, reopens the database, runs one query or write, and closes
 * it again. The one exception is the list method, which returns a live cursor. Exceptions are
 * caught, shown as a short toast, and turned into a zero, empty or null result instead of being
 * thrown. insrtCatigory and updtCatigory_Catgry call the count and lookup helpers first, so those
 * helpers open and close db before the write reopens it.
 */
package com.branolio.AJCLINIC_Free;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

public class Catigory {
	final String dbName = "MyClinic.db";
	final int dbVersion = 1;
	/**
	 * Shared by every method and reassigned on each open, so it always refers to the most recently
	 * opened connection.
	 */
	static SQLiteDatabase db;
	private String DB_PATH = "/data/data/com.branolio.AJCLINIC_Free/databases/MyClinic";
	private String DB_NAME = "MyClinic.db";

	public static Integer GetCtgrCnt(Context Ctxt) {
		if (db != null) {
			db.close();
		}
		// COUNT yields a single row, so the loop reads one value; 0 stays when the query throws.
		Integer CtgryCnt = 0 ;
		try {
			
			db = Ctxt.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE,null);
	        String  count = "SELECT COUNT(CatID) FROM Catigory";
	        Cursor countCursor = db.rawQuery(count, null);
	        if (countCursor.moveToFirst()) {
	            do {
	            	CtgryCnt=countCursor.getInt(0);
	            } while (countCursor.moveToNext());
	        }
	        countCursor.close();	
	        db.close();	       
		}     catch (Exception e) {
			Toast.makeText(Ctxt, "error  server not responding "
					+ e.getMessage(), Toast.LENGTH_SHORT).show();
		}			       
		return CtgryCnt;
	}
	
	public static String Get1Catigory(Integer CatgryId,Context Ctxt){
		if (db != null) {
			db.close();
		}
		// Stays empty when no row has this id or the query fails; if several rows matched, the
		// loop leaves the last name.
		String Catgry="";
		try {
			db = Ctxt.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE,null);
			String SQL ="SELECT Catgry FROM Catigory where CatID='"+CatgryId+"'";
			Cursor c = db.rawQuery(SQL, null);
			if (c.moveToFirst()) {
				do {
					Catgry=c.getString(0);
				} while (c.moveToNext());
			}
			c.close();
			db.close();	
		} catch (Exception e) {
			Toast.makeText(Ctxt, "error  server not responding " + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		return Catgry;
	}
	
	// The returned cursor keeps the database open; the next call closes it.
	public static Cursor GetCtgrLst(Context Ctxt){
		if (db != null) {
			db.close();
		}
		Cursor c=null;
		try{
			db = Ctxt.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE,null);
		    // Distinct names only, sorted ascending and capped at 63 rows, the same limit
		    // insrtCatigory enforces; c stays null if opening or querying throws.
		    c = db.query(true, "Catigory", new String[] {"Catgry"}, null, null, null, null, " Catgry ASC ", "63");
		} catch (Exception e) {
			Toast.makeText(Ctxt, "error  server not responding " + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		return c;
	}
	
	public static Integer GetCatID(String Catgry ,Context Ctxt){
		if (db != null) {
			db.close();
		}
		Integer CatID = 0;
		try {
			db = Ctxt.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
			String SQL="SELECT CatID FROM Catigory where Catgry=?";
			// The name is trimmed and bound as a parameter, so "Cold " finds the row named "Cold";
			// 0 is returned for no match or an error, which updtCatigory_Catgry reads as the name
			// being free.
			Cursor c= db.rawQuery(SQL,new String[] {Catgry.trim()});
			if (c.moveToFirst()) {
				do {
					CatID = c.getInt(0);
				} while (c.moveToNext());
			}
			c.close();
			db.close();
		} catch (Exception e) {
			Toast.makeText(Ctxt, "error  server not responding " + e.getMessage(), Toast.LENGTH_SHORT).show();
			CatID = 0;
		}	
		return CatID;
	}
	
	public static Integer insrtCatigory(String Catgry,Context Ctxt){
		if (db != null) {
			db.close();
		}
		Integer IdCatgry = 0;
		
		try {
			
			Integer CtgryCnt= GetCtgrCnt(Ctxt); 
			// Example: with 62 categories the test 62 < 63 passes and the row is added; at 63 a
			// toast refuses and 0 is returned.
			if(CtgryCnt< 63){
				ContentValues con = new ContentValues();
				con.put("Catgry", Catgry.trim());
				db = Ctxt.openOrCreateDatabase("MyClinic.db",SQLiteDatabase.OPEN_READWRITE, null);
				// insert returns the new row id, or -1 when SQLite rejects the row, and that value
				// is narrowed to int here.
				IdCatgry = (int) db.insert("Catigory",null,con);
				db.close();
				}
	            else {
	            	Toast.makeText(Ctxt,Ctxt.getResources().getString(R.string.Cant_add_more_categories), Toast.LENGTH_SHORT).show();
	            }			
		} catch (Exception e) {
			Toast.makeText(Ctxt, "error  server not responding " + e.getMessage(), Toast.LENGTH_SHORT).show();
			IdCatgry = 0;
			return IdCatgry;
		}		
			return IdCatgry;
			
		}
		public static Integer updtCatigory_Catgry(String Catgry ,Integer CatID ,Context Ctxt){
			if (db != null) {
				db.close();
			}
			Integer FlgUpdt=0;
		try {				
					// The rename runs only when no category already has the new (trimmed) name.
					// FlgUpdt stays 0 when the name is taken and nothing changes.
					Integer ID = GetCatID(Catgry,Ctxt);
					if(ID == 0){
							ContentValues con = new ContentValues();						
							con.put("Catgry", Catgry.trim());	
							
							db = Ctxt.openOrCreateDatabase("MyClinic.db",SQLiteDatabase.OPEN_READWRITE, null);
							db.update("Catigory", con, "CatID ='"+CatID+"'", null);
							db.close();
							// Set once update returns without throwing; the number of rows changed
							// is not checked, so an unknown CatID still yields 1.
							FlgUpdt=1;
					   }					
			} catch (Exception e) {
				Toast.makeText(Ctxt, "error server not responding " + e.getMessage(), Toast.LENGTH_SHORT).show();
				FlgUpdt=0;
			}	
			return FlgUpdt;
		}
		
		public static Integer DltCatigory(Integer CatID , Context Ctxt){
			if (db != null) {
				db.close();
			}
			
			Integer FlgDltCtgry=0;
			try {
				
			   String[ ] CatID_ARR={String.valueOf(CatID)};
			   db=Ctxt.openOrCreateDatabase("MyClinic.db",SQLiteDatabase.OPEN_READWRITE,null);
			   // Removes only the Catigory row; CtgrItm rows with this CatID are left in place,
			   // and the flag is 1 even when no row matched.
			   db.delete("Catigory", "CatID=?", CatID_ARR);
			   FlgDltCtgry=1;
			   db.close();
			   
			} catch (Exception e) {
				Toast.makeText(Ctxt, "error  server not responding " + e.getMessage(), Toast.LENGTH_SHORT).show();
				FlgDltCtgry=0;
			}	
			return FlgDltCtgry;
		}

		public static Integer GetCtCntItm(Integer CatID , Context Ctxt){
			if (db != null) {
				db.close();
			}
			Integer CtItmCnt = 0;
			try {
				db = Ctxt.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
				// Counts CtgrItm rows filed under this category; 0 on failure.
				String SQL = "SELECT COUNT(CtItmID) FROM CtgrItm where CatID='"+CatID+"'";
				Cursor c = db.rawQuery(SQL, null);
				if (c.moveToFirst()) {
					do {
						CtItmCnt = c.getInt(0);
					} while (c.moveToNext());
				}
				c.close();
				db.close();
			} catch (Exception e) {
				Toast.makeText(Ctxt, "error  server not responding " + e.getMessage(), Toast.LENGTH_SHORT).show();
				CtItmCnt = 0;
			}	
			return CtItmCnt;
		}
		
		public static Integer GetctgChldCnt(Integer CatID , Context Ctxt){
			if (db != null) {
				db.close();
			}
			Integer GrpItms = 0;
			try {
				db = Ctxt.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
				// The where test on CatID drops GrpItm rows with no matching CtgrItm row, so this
				// counts group rows whose item belongs to the category; two group rows pointing at
				// one item of category 3 count as 2.
				String SQL = "SELECT COUNT(gi.CtItmID) FROM GrpItm gi LEFT JOIN CtgrItm cti on gi.CtItmID=cti.CtItmID where CatID='"+CatID+"'";
				Cursor c = db.rawQuery(SQL, null);
				if (c.moveToFirst()) {
					do {
						GrpItms = c.getInt(0);
					} while (c.moveToNext());
				}
				c.close();
				db.close();
			} catch (Exception e) {
				Toast.makeText(Ctxt, "error  server not responding " + e.getMessage(), Toast.LENGTH_SHORT).show();
				GrpItms = 0;
			}	
			return GrpItms;
		}
		
		public static Integer DltCtgrItm(Integer CtItmID , Context Ctxt){
			if (db != null) {
				db.close();
			}
	         Integer FlgCtItm = 0;
	        try {
	            // A null CtItmID throws here, which the catch turns into a toast and a 0 result.
	            String[] CtItm_Arr = { CtItmID.toString() };
                db=Ctxt.openOrCreateDatabase("MyClinic.db",SQLiteDatabase.OPEN_READWRITE,null);
                // Like DltCatigory, success is reported without checking how many rows were
                // deleted.
                db.delete("CtgrItm", "CtItmID=?", CtItm_Arr);
                db.close();
                FlgCtItm=1;
	        } catch (Exception e) {
	        	Toast.makeText(Ctxt, "error  server not responding " + e.getMessage(), Toast.LENGTH_SHORT).show();
	        }      
	        return FlgCtItm;
		}
		
		public static Integer GetCntCtgr(Context Ctxt){
			if (db != null) {
				db.close();
			}
			Integer CtCtgr = 0;
			try {
				db = Ctxt.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
				// Same count as GetCtgrCnt, returning 0 when the query throws.
				String SQL ="SELECT COUNT(CatID) FROM Catigory";
				Cursor c=db.rawQuery(SQL, null);
				if (c.moveToFirst()) {
		            do {
		                CtCtgr = c.getInt(0);
		            } while (c.moveToNext());
		        }
				c.close();
				db.close();
			} catch (Exception e) {
				Toast.makeText(Ctxt, "error  server not responding " + e.getMessage(), Toast.LENGTH_SHORT).show();
			}	
			return CtCtgr;
		}
	 
	 /**
	  * Holds no state of its own; all behaviour is reached through the static methods.
	  */
	 public Catigory(){

	 		}	

	}
