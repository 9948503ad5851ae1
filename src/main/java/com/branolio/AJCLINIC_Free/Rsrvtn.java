package com.branolio.AJCLINIC_Free;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

/**
 * Static helpers over the shift, availabletime and reservation tables in MyClinic.db. All methods
 * share the one static handle db. Each closes any handle still open, opens its own and closes it
 * before returning. The list methods are the exception: they leave db open for the Cursor they
 * return. Any later call into this class closes that handle, so a returned Cursor must be read
 * fully before the next call here.
 */
public class Rsrvtn {
	static SQLiteDatabase db; 
	private String DB_PATH = "/data/data/com.branolio.AJCLINIC_Free/databases/MyClinic";
   //The Android's default system path of your application database.	
	private String DB_NAME = "MyClinic.db";	 
    final String dbName="MyClinic.db";
    final int dbVersion=1;
// Begin make insert the [shftNm] To local Database in shift 
    public static Integer insshift(String shftNm1,String strt1,String endt1,Integer avrdgmn1,Context ctx){
    	if(db!=null){db.close();}
    	Integer sftID=0;
		try{	    		
			ContentValues values= new ContentValues();
			values.put("shftNm", shftNm1);
			values.put("strt", strt1);
			values.put("endt", endt1);
			values.put("avrdgmn", avrdgmn1);
			db=ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
			// insert gives -1 when SQLite rejects the row, and the catch gives 0, so a caller
			// should treat both -1 and 0 as no shift stored.
			sftID=(int)db.insert("shift", null, values);			
    		db.close();
		}catch(Exception e){
			Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();
			sftID=0;
		}		
		return sftID;
}
// END make insert to local Database		
//BEGIN Get the Count of shift (shftNm) to check Duplicate Data during Update
   public static Integer GetshftNmCntforUpdt(Integer shftID1,String shftNmNu1,Context ctx){	
    	if(db!=null){db.close();}
	    int cnt=0;
	try{	
		db=ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
		Cursor ca=db.rawQuery("SELECT COUNT(shftID) FROM shift where shftID != ? and shftNm=?", new String[]{String.valueOf(shftID1), String.valueOf(shftNmNu1)});
		// COUNT always yields exactly one row, so the loop assigns cnt once.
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
//END Get the Count of shift (shftNm) to check Duplicate Data during Update 	
//BEGIN Update [shftNm] in the local database
	public static Integer updtshift_shftNm(Integer shftID1,String shftNm1,Context ctx){
		int updt4=0;
		if(db!=null){db.close();}
		try{			
			// The lookup runs before this method opens its own handle, because the lookup closes
			// the shared db on entry and would shut a handle opened here.
			Integer shftID=GetshftID(shftNm1, ctx);			
			// The name is written only when the lookup returns 0, and only then is updt4 set to 1.
			if (shftID==0)
			{
				ContentValues con= new ContentValues();
				con.put("shftNm", shftNm1);			
				db=ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
				db.update("shift", con,"shftID ='"+shftID1+"'",null);	  	     	
				db.close();
				updt4=1;
			}
		}catch(Exception e){
			Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();
			 updt4=0;
		 	 }
		return updt4;
	}	  
//END Update [shftNm] in the local database		
//BEGIN Delete [shftNm] from the local database	
public static Integer Dltshift(Integer shftID1,Context ctx){
	int dlt=0;
	if(db!=null){db.close();}
	try{	
		String[] args1 = {String.valueOf(shftID1)};
		db=ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
		db.delete("shift","shftID=?", args1);
		db.close();
		// dlt is 1 whenever no exception occurs, including when no shift has this id.
		dlt = 1;
	}catch(Exception e){
	Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();
	dlt=0;}	
	return dlt;		
}
//END Delete [shftNm] from the local database		
//BEGIN Get the [shftNm] for its shftID
	public static String GetshftNm(Integer shftID1,Context ctx){
		if(db!=null){db.close();}
		String shftNm="";
		try{			
				db=ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
				Cursor c = db.rawQuery("SELECT shftNm FROM shift where shftID='"+shftID1+"'", null);
				// If several rows match, the last one read is kept. No match leaves the empty
				// string.
				if (c.moveToFirst()) {
					do {
						shftNm=c.getString(0);
						}while(c.moveToNext());
				}			
			c.close(); 
			db.close();
		}catch(Exception e){
			Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();}
		return shftNm;
	}
//END Get the [shftNm]			
//BEGIN Get the shftID according to its shftNm
	public static  Integer GetshftID(String shftNm1,Context ctx){
		if(db!=null){db.close();}
		Integer shftID=0;
		try{
			db=ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
				Cursor c = db.rawQuery("SELECT shftID FROM shift where shftNm=?", new String[]{String.valueOf(shftNm1)});
				if (c.moveToFirst()) {
					do {
						shftID = c.getInt(0);
						}while(c.moveToNext());
				}
			c.close(); 
			db.close();
		}catch(Exception e){
			Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();
			shftID=0;			
		   }
		return shftID;
	}
//END Get the shftID		
//BEGIN Get the List of shftNm in the local database
	public static Cursor GetshftNmLst(Context ctx){
		if(db!=null){db.close();}
		String sql="SELECT shftNm from shift";      
		Cursor c = null ;
		try{
			db=ctx.openOrCreateDatabase(
					"MyClinic.db",
					Context.MODE_PRIVATE, null);
			// On an exception the result is null. Otherwise the caller closes the Cursor, and the
			// next call into this class closes db.
			c= db.rawQuery(sql, null);			
		}catch(Exception e){
			Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();
		}	
		return c;	
	}
//END Get the List of shftNm in the local database

// Begin make insert the [avltime] To local Database in availabletime 
    public static Integer insavailabletime(Integer shftID1,String avltime1,Context ctx){
    	if(db!=null){db.close();}
   	    int k=0;
		try{
			ContentValues values= new ContentValues();
			values.put("shftID", shftID1);
			values.put("avltime", avltime1);
			db=ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
			// Same convention as insshift: -1 for a rejected row, 0 after an exception.
			k=(int)db.insert("availabletime", null, values);			
			db.close();
		}catch(Exception e){
			Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();
			k=0;
		}		
		return k;
}
// END make insert the [avltime] To local Database 
//BEGIN Get the Count of availabletime (avltime) to check Duplicate Data during Update
   public static Integer GetavailabletimeCntforUpdt(Integer shftID1,String avltimeNu1,Context ctx){	
    	if(db!=null){db.close();}
	    int cnt=0;
	try{
		db=ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
		// Same exclusion as for shift names, applied to availabletime. Equal avltime values under
		// other shifts are counted, rows of shftID1 itself are not.
		Cursor ca=db.rawQuery("SELECT COUNT(shftID) FROM availabletime where shftID != ? and avltime=?", new String[]{String.valueOf(shftID1), String.valueOf(avltimeNu1)});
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
//END Get the Count of availabletime (avltime) to check Duplicate Data during Update 	

//BEGIN Delete [avltime] from the local database	
public static Integer Dltavailabletime(Integer shftID1,Context ctx){
	int dlt=0;
	if(db!=null){db.close();}
	try{	
		String[] args1 = {String.valueOf(shftID1)};
		db=ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
		// Removes every availabletime row of the shift, not a single slot. Returns 1 even when
		// none matched.
		db.delete("availabletime","shftID=?", args1);
		db.close();
		dlt = 1;
	}catch(Exception e){
	Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();
	dlt=0;}	
	return dlt;		
}
//END Delete [avltime] from the local database		
//BEGIN Get the avltimeID for its shftID and avltime
public static Integer GetavltimeID(Integer shftID1,String avltime1,Context ctx){
	if(db!=null){db.close();}
	Integer avltimeID=0;
	try{			
			db=ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
			Cursor c = db.rawQuery("SELECT avltimeID FROM availabletime where shftID=? and avltime=?", new String[]{String.valueOf(shftID1), String.valueOf(avltime1)});
			// The last matching row wins. A result of 0 means no slot with this shift and time, or
			// an exception.
			if (c.moveToFirst()) {
				do {
					avltimeID=c.getInt(0);
					}while(c.moveToNext());
			}			
		c.close(); 
		db.close();
	}catch(Exception e){
		Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();
		avltimeID=0;}
	return avltimeID;
}
//END Get the avltimeID

//BEGIN Get the List of avltime in the local database
public static Cursor GetavailabletimeLst(Context ctx){
	if(db!=null){db.close();}
	String sql="SELECT avltime from availabletime";      
	Cursor c = null ;
	try{
		db=ctx.openOrCreateDatabase(
				"MyClinic.db",
				Context.MODE_PRIVATE, null);
		// null on an exception. The open handle is closed by the next call into this class.
		c= db.rawQuery(sql, null);			
	}catch(Exception e){
		Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();
	}	
	return c;	
}
//END Get the List of avltime in the local database

//BEGIN Get the cnt of reservation for the patient in the local database
public static Integer GetpntIDcntOfreservation(Integer pntID,Context ctx){	
	if(db!=null){db.close();}
    int cnt=0;
try{	
	db=ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
	Cursor ca=db.rawQuery("SELECT COUNT(rsrvtnID) FROM reservation where pntID = '"+pntID+"'", null);
	if (ca.moveToFirst()){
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
//END Get the cnt of reservation for the patient in the local database

// Begin make insert the [Pnt] To local Database in reservation 
public static Integer insreservation(String rsrvdate1,Integer pntID1,Integer nuv0Fp1,Integer SlBillID1,Context ctx){
	if(db!=null){db.close();}
	int inss=0;
	try{
		
		// A reservation is stored only when the patient has none yet. The count runs before this
		// method opens db, because it closes the shared handle itself. When the insert is skipped,
		// inss stays 0, the same value as after an exception.
		if(GetpntIDcntOfreservation(pntID1, ctx)==0){
			ContentValues values= new ContentValues();
			values.put("rsrvdate", rsrvdate1);
			values.put("pntID", pntID1);
			values.put("nuv0Fp1", nuv0Fp1);
			values.put("SlBillID", SlBillID1);
			db=ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
			// -1 here means SQLite rejected the row.
			inss=(int)db.insert("reservation", null, values);			
    		db.close();
		}
	}catch(Exception e){
		Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();
		inss=0;
	}		
	return inss;
}

//BEGIN Delete [rsrvdate] from the local database	
public static Integer Dltreservation(Integer rsrvtnID1,Context ctx){
	int dlt=0;
	if(db!=null){db.close();}
	try{
		String[] args1 = {String.valueOf(rsrvtnID1)};
		db=ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
		db.delete("reservation","rsrvtnID=?", args1);
		db.close();
		dlt = 1;
		
	}catch(Exception e){
		Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();
		dlt=0;

	}	
	return dlt;		
	}
//END Delete [rsrvdate] from the local database
//BEGIN Get the [rsrvdate] for its reservation
	public static String Getrsrvdate(Integer rsrvtnID1,Context ctx){
		if(db!=null){db.close();}
		 String rsrvdate="";
		try{						
			db=ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
			Cursor c = db.rawQuery("SELECT rsrvdate FROM reservation where rsrvtnID='"+rsrvtnID1+"'", null);
			if (c.moveToFirst()) {
				do {
					rsrvdate=c.getString(0);
				}while(c.moveToNext());
			}			
		c.close(); 
		db.close();
		}catch(Exception e){
			Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();}
		return rsrvdate;
	}
//END Get the [rsrvdate]
	//BEGIN Get the rsrvtnID for its patient
	public static Integer GetrsrvtnID(Integer pntID1,Context ctx){
		if(db!=null){db.close();}
		Integer rsrvtnID=0;
		try{						
			db=ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
			Cursor c = db.rawQuery("SELECT rsrvtnID FROM reservation where pntID='"+pntID1+"'", null);
			// If a patient has several reservations, the id of the last row read is returned. No
			// match gives 0.
			if (c.moveToFirst()) {
				do {
					rsrvtnID=c.getInt(0);
				}while(c.moveToNext());
			}			
			c.close(); 
			db.close();
		}catch(Exception e){
			Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();
			rsrvtnID=0;
		
		}		
		return rsrvtnID;
	}

	//END Get the rsrvtnID for its patient	
	
	
		
}
