/*
 * Reads and changes rows of table "WrkPlc" (WrkPlcID, WrkPlc) in "MyClinic.db", and counts or
 * reads the WrkPlcID links held in table "Ent". A caller can combine the counts with the writes:
 * GetWPCntforUpdt finds other rows that already use a name, and GetWPCntEnt finds Ent rows that
 * still refer to an id. Each method closes any handle left in the static db field, opens its own
 * and closes it afterwards. On an exception a Toast shows the message and the method returns 0, or
 * "" for Get1WrkPlc.
 */
package com.branolio.AJCLINIC_Free;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

public class wrkPlc {

	
	  private String DB_PATH = "/data/data/com.branolio.AJCLINIC_Free/databases/MyClinic";
	  /**
	   * Static handle for this class only; each method replaces and closes it, so it is never
	   * meant to stay open between calls.
	   */
	  static        SQLiteDatabase db;
	  private String DB_NAME = "MyClinic.db"; 
	    
	    final String dbName = "MyClinic.db";
	    final int dbVersion = 1;

	     
	    /**
	     * Returns the id of the new row from insert, -1 if SQLite rejects it without throwing, or
	     * 0 after an exception.
	     */
	    public static Integer insrtWrkPlc( String WrkPlc1 , Context ctx ) {


	        if(db != null){db.close();}
	            
			try {
					 Integer RowID;
				    ContentValues values = new ContentValues();
	  	            values.put("WrkPlc", WrkPlc1);
	  	         

		            db = ctx.openOrCreateDatabase ("MyClinic.db", ctx.MODE_PRIVATE, null);
	 	   		    RowID = (int)db.insert("WrkPlc",null, values);
	 	   		    db.close();
					return RowID;
				   
				}
			catch (Exception e) {

				 
				Toast.makeText(ctx, "error  server not responding "+ e.getMessage() , Toast.LENGTH_SHORT).show();
				return 0;

			}
	       
	    }
	      
	    /**
	     * Renames the row with the given id. Returns 1 whenever no exception is thrown, even if no
	     * row has that id.
	     */
	    public static Integer updtWrkPlc_WrkPlc(Integer WrkPlcID1 , String WrkPlc1   ,  Context ctx ) {


       	 if (db != null) { db.close(); }

          	try {
          	    
    	  	              ContentValues con = new ContentValues();
    	  	              con.put("WrkPlc", WrkPlc1);
     	  	         	    	  	    	  	            
    	                  db = ctx.openOrCreateDatabase ("MyClinic.db",  ctx.MODE_PRIVATE, null);	
    		              db.update("WrkPlc" , con, "WrkPlcID =?" , new String[] { String.valueOf(WrkPlcID1) });
    		              db.close();
    
    	               
    				  return 1;
    			}
    			catch (Exception e) {
    
    				 
    				Toast.makeText(ctx, "error  server not responding "+ e.getMessage() , Toast.LENGTH_SHORT).show();
    				return 0;
    			
    			}
    	        
    	    }

		
	    
	    /**
	     * Deletes only from WrkPlc; Ent rows that point at this id are left as they are.
	     */
	    public static Integer DltWrkPlc(Integer WrkPlcID1, Context ctx) {

	       	 if (db != null) { db.close(); }
				

		       try {

					String  whereClause = "WrkPlcID=?"; 
					String[] whereArgs = new String[] { String.valueOf(WrkPlcID1) }; 
					  			    	
					db = ctx.openOrCreateDatabase ("MyClinic.db",  ctx.MODE_PRIVATE, null);	
					db.delete("WrkPlc" ,whereClause ,whereArgs);
					db.close();
					
					return 1;
				}
				catch (Exception e) {
	
				 
					Toast.makeText(ctx, "error  server not responding "+ e.getMessage() , Toast.LENGTH_SHORT).show();
					return 0;
	
				}
	   }
	
		 
	  
	    /**
	     * If several rows match, the loop leaves the last one read; with no match, or after an
	     * exception, the initial "" is returned because the return sits outside the try.
	     */
	    public static String Get1WrkPlc(Integer WrkPlcID1 , Context ctx) {

	         if (db != null) { db.close(); }
	          
	          String  WrkPlc1 = "";
	          
	  	      try {
	  	             
	    	           
	    	           db = ctx.openOrCreateDatabase ("MyClinic.db", ctx.MODE_PRIVATE, null);					
	    	           Cursor c = db.rawQuery("SELECT WrkPlc FROM WrkPlc where WrkPlcID='" + WrkPlcID1 + "'" , null);
	    	           if (c.moveToFirst()) {
	    					do {
	    						   WrkPlc1 = c.getString(0);
	    					} while (c.moveToNext());
	    			   }
	    	          c.close();
	    	           db.close();
	    	       }
	    	      catch (Exception e) {
	    	  		 
	    		 	 Toast.makeText(ctx, "error  server not responding "+ e.getMessage() , Toast.LENGTH_SHORT).show();
	    	  
	    	        }
	    		    
	    		    return WrkPlc1;
	    }
	    
	    /**
	     * String.valueOf turns a null name into the text "null", which is then compared as a
	     * value. With no match the result stays 0; with duplicate names the last row read wins.
	     */
	    public static Integer GetWrkPlcID(String WrkPlc1 , Context ctx) {

	         if (db != null) { db.close(); }
	          
	          Integer WrkPlcID = 0;
	         
	          
	  	      try {
	  	             
	    	           db = ctx.openOrCreateDatabase ("MyClinic.db", ctx.MODE_PRIVATE, null);					
	    	           Cursor c = db.rawQuery("SELECT WrkPlcID FROM WrkPlc where WrkPlc=?" , new String[] { String.valueOf(WrkPlc1) });
	    	           if (c.moveToFirst()) {
	    					do {
	    						   WrkPlcID = c.getInt(0);
	    					} while (c.moveToNext());
	    			   }
	    	          c.close();
	    	           db.close();
	    	       }
	    	      catch (Exception e) {
	    	  		 
	    		 	 Toast.makeText(ctx, "error  server not responding "+ e.getMessage() , Toast.LENGTH_SHORT).show();
	    	  
	    	        }
	    		    
	    		    return WrkPlcID;
	    }
	    
	    
	    /**
	     * Counts Ent rows whose WrkPlcID equals the given id; COUNT returns a single row, so the
	     * loop runs once.
	     */
	    public static Integer GetWPCntEnt(Integer WrkPlcID1 , Context ctx) {

	         if (db != null) { db.close(); }
	          
	          Integer CntEntID = 0;
	         
	          
	  	      try {
	  	             
	    	           db = ctx.openOrCreateDatabase ("MyClinic.db", ctx.MODE_PRIVATE, null);					
	    	           Cursor c = db.rawQuery("SELECT COUNT(EntID) FROM Ent where WrkPlcID='" + WrkPlcID1 + "'" , null);
	    	           if (c.moveToFirst()) {
	    					do {
	    						   CntEntID = c.getInt(0);
	    					} while (c.moveToNext());
	    			   }
	    	          c.close();
	    	           db.close();
	    	       }
	    	      catch (Exception e) {
	    	  		 
	    		 	 Toast.makeText(ctx, "error  server not responding "+ e.getMessage() , Toast.LENGTH_SHORT).show();
	    	  
	    	        }
	    		    
	    		    return CntEntID;
	    }
	    
	    
	    /**
	     * Counts rows other than WrkPlcID1 that already carry the name WrkPlcNu. Example: rows (1,
	     * "A") and (2, "B"); renaming id 1 to "B" gives 1, renaming it to "A" gives 0 because id 1
	     * itself is excluded.
	     */
	    public static Integer GetWPCntforUpdt(Integer WrkPlcID1 , String WrkPlcNu  , Context ctx) {

	         if (db != null) { db.close(); }
	          
	          Integer   Cnt = 0;
	         
	          
	  	      try {
	  	             
	    	           db = ctx.openOrCreateDatabase ("MyClinic.db", ctx.MODE_PRIVATE, null);					
	    	           Cursor c = db.rawQuery("SELECT COUNT(WrkPlcID) FROM WrkPlc where WrkPlcID != '" + WrkPlcID1 + "' and WrkPlc=?" , new String[] { String.valueOf(WrkPlcNu) });
	    	           if (c.moveToFirst()) {
	    					do {
	    						   Cnt = c.getInt(0);
	    					} while (c.moveToNext());
	    			   }
	    	          c.close();
	    	           db.close();
	    	       }
	    	      catch (Exception e) {
	    	  		 
	    		 	 Toast.makeText(ctx, "error  server not responding "+ e.getMessage() , Toast.LENGTH_SHORT).show();
	    	  
	    	        }
	    		    
	    		    return Cnt;
	    }
	    
	    /**
	     * Returns the WrkPlcID stored on the Ent row with the given EntID, or 0 when no row
	     * matches or an exception occurs.
	     */
	    public static Integer GetEntJbID(Integer entid1, Context ctx)
		{

	        if(db != null){db.close();}

			try{
				
				Integer wkID = 0;

				
				db = ctx.openOrCreateDatabase ("MyClinic.db", ctx.MODE_PRIVATE, null);					
				Cursor c = db.rawQuery("SELECT WrkPlcID FROM Ent where EntID='" + entid1 + "'" , null);
		   
				if (c.moveToFirst()) {
					do {
						wkID=c.getInt(0);
					} while (c.moveToNext());
				}
				c.close();
				db.close();
			    return wkID;
			}							
		catch (Exception e) {
			  
			Toast.makeText(ctx, "error  server not responding "+ e.getMessage() , Toast.LENGTH_SHORT).show();
			return 0;

		}

	  }

}
