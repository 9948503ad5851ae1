package com.branolio.AJCLINIC_Free;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

/**
 * Static helpers over the SItm table and its GrpItmISI link table in MyClinic.db. They use the
 * same shared-handle rule as the other helpers: each method closes any open db first. A Cursor
 * returned from a list method is only valid until the next call into this class.
 */
public class SItm {
	static SQLiteDatabase db; 
	private String DB_PATH = "/data/data/com.branolio.AJCLINIC_Free/databases/MyClinic";
   //The Android's default system path of your application database.	
	private String DB_NAME = "MyClinic.db";	 
    final String dbName="MyClinic.db";
    final int dbVersion=1;

// Begin make insert the [SItm] To local Database in SItm 
    public static Integer insrtSItm(String SItm1,Context ctx){
   		if(db!=null){db.close();}
		Integer ADD=0;
		try{
			ContentValues values= new ContentValues();
			values.put("SItm", SItm1);
			db=ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
			// The new row id, -1 when SQLite rejects the row, or 0 after an exception.
			ADD=(int)db.insert("SItm", null, values);			
			db.close();
		}catch(Exception e){
			Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();
			ADD=0;
		}		
		return ADD;
    }
// END make insert the [SItm] To local Database 		
    // Begin make insert the [SItm] To local Database in GrpItmISI
    public static Integer insrtGrpItmISI(Integer SIID1,Integer GrpItmID1,Context ctx){
   		if(db!=null){db.close();}
		Integer ADD=0;
		try{
			ContentValues values= new ContentValues();
			values.put("SIID", SIID1);
			values.put("GrpItmID", GrpItmID1);

			db=ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
			// ADD keeps its initial 0 when an exception occurs. A rejected insert gives -1.
			ADD=(int)db.insert("GrpItmISI", null, values);			
			db.close();
		}catch(Exception e){
			Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();
		}		
		return ADD;
    }
// END make insert the [SItm] To local Database 	
    //BEGIN Update the data in the local database
   public static Integer updtSItm_SItm(String SItm1,Integer SIID1,Integer GrpItmID1,Context ctx){ 		
	int updt=0;
	if(db!=null){db.close();}
	try{	
		// The lookup must run before db is opened here, since it closes the shared handle on
		// entry.
		Integer SIID=GetSIID(SItm1, ctx);
		// The text is written only when no item already has SItm1, and updt is 1 either way. The
		// lookup also matches row SIID1 itself, so renaming an item to its current text changes
		// nothing and still returns 1.
		if (SIID==0)
		{
			ContentValues con= new ContentValues();
			con.put("SItm", SItm1);
			db=ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
			db.update("SItm", con,"SIID='"+SIID1+"'",null);
			db.close();
		}
		updt=1;
	}catch(Exception e){
		Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();
		 updt=0;
	 }
		return updt;
	}
//END Update the data in the local database		
//BEGIN Delete  [SItm] from the local database	
public static Integer DltSItm(Integer SIID1,Context ctx){
	int dlt=0;
	if(db!=null){db.close();}
	try{
		String[] args1 = {String.valueOf(SIID1)};
		db=ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
		// Deletes only the SItm row. Its GrpItmISI links are left in place.
		db.delete("SItm","SIID=?", args1);
		db.close();
		dlt = 1;
	}catch(Exception e){
	Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();
	dlt=0;}	
	return dlt;		
}
//END Delete [SItm] from the local database	

//BEGIN Delete  [GISIID] from the local database	
public static Integer DltGISI(Integer GISIID1,Context ctx){
	int dlt=0;
	if(db!=null){db.close();}
	try{
		String[] args1 = {String.valueOf(GISIID1)};
		db=ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
		// Removes a single item-group link by its id. The item itself stays.
		db.delete("GrpItmISI","GISIID=?", args1);
		db.close();
		dlt = 1;
	}catch(Exception e){
	Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();
	dlt=0;}	
	return dlt;		
}
//END Delete [GISIID] from the local database		

//BEGIN Get the [SItm]
public static String Get1SItm(Integer SIID1,Context ctx){
	if(db!=null){db.close();}
	String SItm="";
	try{			
			db=ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
			Cursor c = db.rawQuery("SELECT SItm FROM SItm where SIID='"+SIID1+"'", null);
			if (c.moveToFirst()) {
				do {
					SItm=c.getString(0);
					}while(c.moveToNext());
			}			
		c.close(); 
		db.close();
	}catch(Exception e){
		Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();}
	return SItm;
}
//END Get the [SItm]	
// Begin get the SIID for its [SItm] from local Database 
public static Integer GetSIID(String SItm1,Context ctx){
	if(db!=null){db.close();}
	Integer SIID=0;
	try{	
			db=ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
			Cursor c = db.rawQuery("SELECT SIID FROM SItm where SItm=?", new String[]{String.valueOf(SItm1)});
			// The last matching row wins. No match or an exception gives 0.
			if (c.moveToFirst()) {
		do {
			SIID = c.getInt(0);
			
			}while(c.moveToNext());
			}
	
			c.close(); 
			db.close();
			}catch(Exception e){
			Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();
			SIID=0;
			}
		return SIID;
	}
// END get the SIID from local Database 	


	
	// Begin get the SIID for its GISIID from local Database 
public static Integer GetGrpItmISISIID(Integer GISIID,Context ctx){
		if(db!=null){db.close();}
		Integer SIID=0;
		try{	
				db=ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
				// Reads the same GrpItmISI row as GetGrpItmISIGrpItmID. 0 when GISIID does not
				// exist.
				Cursor c = db.rawQuery("SELECT SIID FROM GrpItmISI where GISIID='"+GISIID+"'", null);
				if (c.moveToFirst()) {
			do {
				SIID = c.getInt(0);
				
				}while(c.moveToNext());
				}
												
				c.close(); 
				db.close();
				}catch(Exception e){
				Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();
				SIID=0;
				}
			return SIID;
		}
	// END get the SIID from local Database 	
	
	// Begin get the GrpItmID for its GISIID from local Database 
public static Integer GetGrpItmISIGrpItmID(Integer GISIID,Context ctx){
		if(db!=null){db.close();}
		Integer GrpItmID=0;
		try{	
				db=ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
				Cursor c = db.rawQuery("SELECT GrpItmID FROM GrpItmISI where GISIID='"+GISIID+"'", null);
				if (c.moveToFirst()) {
			do {
				GrpItmID = c.getInt(0);
				
				}while(c.moveToNext());
				}
												
				c.close(); 
				db.close();
				}catch(Exception e){
				Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();
				GrpItmID=0;
				}
			return GrpItmID;
		}
	// END get the GrpItmID from local Database 
	
public static Integer GetGISIID(Integer SIID1,Integer GrpItmID1,Context ctx){
	if(db!=null){db.close();}
	Integer GISIID=0;
	try{	
			db=ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
			Cursor c = db.rawQuery("SELECT GISIID FROM GrpItmISI where SIID='"+SIID1+"' and  GrpItmID='"+GrpItmID1+"'", null);
			if (c.moveToFirst()) {
		do {
			GISIID = c.getInt(0);
			}while(c.moveToNext());
			}
			c.close(); 
			db.close();
			}catch(Exception e){
			Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();
			GISIID=0;
			}
		return GISIID;
	}
//END Get the GISIID
//BEGIN Get the List of [SItm]
public static Cursor GetSItmLst(Integer GrpItmID1,Context ctx){
	if(db!=null){db.close();}
	// The join limits the list to items linked to GrpItmID1, and an item appears once per matching
	// link row. No ORDER BY is given, so row order is left to SQLite.
	String sql="SELECT SItm from SItm s INNER JOIN GrpItmISI gs on s.SIID=gs.SIID where GrpItmID='"+GrpItmID1+"'";      
   
   	Cursor c = null ;
   	try{
    	db=ctx.openOrCreateDatabase(
         		"MyClinic.db",
         		Context.MODE_PRIVATE, null);
    	c= db.rawQuery(sql, null);			
       }catch(Exception e){
   
	Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();
     }	
   return c;
	
}
//END Get the List of [SItm]
//BEGIN Get the List of [SItm]ID
public static Cursor GetSItmLstID(Integer GrpItmID1,Context ctx){
	if(db!=null){db.close();}
	// Same join as GetSItmLst but returning SIID. Its row order is equally left to SQLite.
	String sql="SELECT s.SIID from SItm s INNER JOIN GrpItmISI gs on s.SIID=gs.SIID where GrpItmID='"+GrpItmID1+"'";      
   
   	Cursor c = null ;
   	try{
    	db=ctx.openOrCreateDatabase(
         		"MyClinic.db",
         		Context.MODE_PRIVATE, null);
    	c= db.rawQuery(sql, null);			
       }catch(Exception e){
   
	Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();
     }	
   return c;
	

}
//END Get the List of [SItm]ID

//BEGIN Get the Count of [GrpItmDscID] forDelete
public static Integer GetSItmCntDsc(Integer GIIS1,Context ctx){
	if(db!=null){db.close();}
    int cnt=0;
try{	
	db=ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
	// Counts GrpIsIDsc rows whose GrpIIS column equals GIIS1. An exception gives 0.
	Cursor ca=db.rawQuery("SELECT COUNT(GrpItmDscID) FROM GrpIsIDsc where GrpIIS='"+GIIS1+"'", null);
	if (ca.moveToFirst()) {
		do {
			cnt=ca.getInt(0);
			}while(ca.moveToNext());	
	} 	
ca.close(); 
db.close();
}catch(Exception e){
	Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();
	cnt=0;
	}	
		return cnt;		
	}
//END Get the Count of [GrpItmDscID] forDelete

//BEGIN Get the Count of [SIID] forDelete
public static Integer GetSItmCntOthGcti(Integer SIID1,Context ctx){
	if(db!=null){db.close();}
    int cnt=0;
try{	
	db=ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
	// Counts the item's links across all groups. For example, 1 means exactly one group still
	// references this item.
	Cursor ca=db.rawQuery("SELECT COUNT(GISIID) FROM GrpItmISI where SIID='"+SIID1+"'", null);
	if (ca.moveToFirst()) {
		do {
			cnt=ca.getInt(0);
			}while(ca.moveToNext());	
	} 	
ca.close(); 
db.close();
}catch(Exception e){
	Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();
	}	
		return cnt;		
	}
//END Get the Count of [SIID] forDelete

}
