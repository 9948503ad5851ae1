/*
 * Keeps one row of three integer values (Hdr, ftr, pnm) in table "stng" of the app database
 * "MyClinic.db". setftrhdrvl is the entry point for writes: it makes sure a row exists, then
 * routes the value to one of three column updates. The Get methods read that row back. Every
 * method first closes any handle left in the static db field, opens its own, and closes it when
 * done. On any exception the method shows the message in a Toast and returns 0, so a 0 from a
 * getter can mean a stored zero, an empty table or a failure.
 */
package com.branolio.AJCLINIC_Free;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

public class stng {
	
	   private String DB_PATH = "/data/data/com.branolio.AJCLINIC_Free/databases/MyClinic";
		/**
		 * Static handle shared by all methods of this class; it is reopened per call, so no method
		 * may rely on it staying open after another method runs.
		 */
		static        SQLiteDatabase db;
	    private String DB_NAME = "MyClinic.db";
	    final String dbName = "MyClinic.db";
	    final int dbVersion = 1;

	   

	     /**
	      * ftr0Hdr1pnm2 selects the column: 0 writes ftr, 1 writes Hdr, 2 writes pnm; any other
	      * code only ensures the row exists. Example: on an empty table, setftrhdrvl(1, 5, ctx)
	      * inserts (Hdr 0, ftr 0, pnm 0), then sets Hdr to 5.
	      */
	     public static void setftrhdrvl(Integer ftr0Hdr1pnm2, Integer vl,Context ctx) {
	    	    

			try {
					 
				    // The updates below have no where clause and change nothing when the table is
				    // empty, so the row must be created first.
				    if(GetstngCnt(ctx) == 0)
		             {
		            	 insstng(0, 0 , 0 ,ctx);
		             }
		        
		        if (ftr0Hdr1pnm2 == 0 ) {
		            updtstngftr(vl,ctx);
		        }
		        
		        
		        if (ftr0Hdr1pnm2 == 1 ) {
		            updtstnghdr(vl ,ctx);
		        }
		        
		      
		        if (ftr0Hdr1pnm2 == 2 ) {
		            updtstngpnm(vl,ctx);
		        }
				   
				}
			catch (Exception e) {

				 
				Toast.makeText(ctx, "error  server not responding "+ e.getMessage() , Toast.LENGTH_SHORT).show();

			}
	    }
	    
		
	    /**
	     * Parameter order is Hdr, ftr, pnm. Returns the new row id from insert, which is -1 if
	     * SQLite rejects the row without throwing, or 0 after an exception.
	     */
	    public static Integer insstng( Integer  Hdr  ,  Integer  ftr ,  Integer  pnm , Context ctx ) {
			
			   if (db != null) { db.close(); }

			try {
				   Integer RowID; 

				   // Clearing the table first keeps at most one row, so the LIMIT 1 reads and
				   // unfiltered updates all address the same row.
				   Dltstng(ctx) ;
					
				    ContentValues values = new ContentValues();
	  	            values.put("Hdr", Hdr);
		            values.put("pnm", pnm);
		            values.put("ftr", ftr);
		            db = ctx.openOrCreateDatabase ("MyClinic.db", ctx.MODE_PRIVATE, null);
	 	   		    RowID = (int)db.insert("stng",null, values);
	 	   		    db.close();
					return RowID;
				   
				}
			catch (Exception e) {
		
				 
				Toast.makeText(ctx, "error  server not responding "+ e.getMessage() , Toast.LENGTH_SHORT).show();
				return 0;

			}
		
		}
		
		/**
		 * count(ftr) counts only rows whose ftr is not null; the aggregate yields exactly one row,
		 * so the loop runs once.
		 */
		public static Integer GetstngCnt(Context ctx){

			   if (db != null) { db.close(); }

			try{
					 
					Integer Cnt = 0;

					db = ctx.openOrCreateDatabase ("MyClinic.db", ctx.MODE_PRIVATE, null);	
 					Cursor c = db.rawQuery("SELECT count(ftr) FROM stng", null);
			 
					if (c.moveToFirst()) {
						do {
							   Cnt = c.getInt(0);
						} while (c.moveToNext());
					}
				      c.close();
				    db.close();
	 				return Cnt;
				}							
			catch (Exception e) {

				
				Toast.makeText(ctx, "error  server not responding "+ e.getMessage() , Toast.LENGTH_SHORT).show();
				return 0;

			}

		}
	    /**
	     * LIMIT 1 means at most one row is read; with no row the initial 0 is returned.
	     */
	    public static Integer GetstngHdr(Context ctx){

			   if (db != null) { db.close(); }

			try{
					 
					Integer Hdr = 0;

					db = ctx.openOrCreateDatabase ("MyClinic.db", ctx.MODE_PRIVATE, null);	
 					Cursor c = db.rawQuery("SELECT Hdr FROM stng LIMIT 1", null);
			 
					if (c.moveToFirst()) {
						do {
							   Hdr = c.getInt(0);
						} while (c.moveToNext());
					}
				      c.close();
				    db.close();
	 				return Hdr;
				}							
			catch (Exception e) {

			  
				Toast.makeText(ctx, "error  server not responding "+ e.getMessage() , Toast.LENGTH_SHORT).show();
				return 0;

			}

		}
	    
	    /**
	     * Same read pattern as GetstngHdr, for the pnm column.
	     */
	    public static Integer Getstngpnm(Context ctx){

			   if (db != null) { db.close(); }

			try{
					 
					Integer pnm = 0;

					db = ctx.openOrCreateDatabase ("MyClinic.db", ctx.MODE_PRIVATE, null);	
 					Cursor c = db.rawQuery("SELECT pnm FROM stng LIMIT 1", null);
			 
					if (c.moveToFirst()) {
						do {
							   pnm = c.getInt(0);
						} while (c.moveToNext());
					}
				      c.close();
				    db.close();
	 				return pnm;
				}							
			catch (Exception e) {

				 
				Toast.makeText(ctx, "error  server not responding "+ e.getMessage() , Toast.LENGTH_SHORT).show();
				return 0;

			}

		}
	    
	    /**
	     * Same read pattern as GetstngHdr, for the ftr column.
	     */
	    public static Integer Getstngftr(Context ctx){
	    	

			   if (db != null) { db.close(); }

			try{
					 
					Integer ftr = 0;

					db = ctx.openOrCreateDatabase ("MyClinic.db", ctx.MODE_PRIVATE, null);	
 					Cursor c = db.rawQuery("SELECT ftr FROM stng LIMIT 1", null);
			 
					if (c.moveToFirst()) {
						do {
							   ftr = c.getInt(0);
						} while (c.moveToNext());
					}
				      c.close();
				    db.close();
	 				return ftr;
				}							
			catch (Exception e) {

			  
				Toast.makeText(ctx, "error  server not responding "+ e.getMessage() , Toast.LENGTH_SHORT).show();
				return 0;

			}

		}
		
		/**
		 * Returns 1 whenever no exception is thrown, even when no row was changed.
		 */
		public static Integer updtstngftr(Integer ftr  ,    Context ctx) {



		       	 if (db != null) { db.close(); }

	    	try {
	    	   
	  	            ContentValues con = new ContentValues();
	  	              

		            con.put("ftr"   , ftr);
			          
			    	db = ctx.openOrCreateDatabase ("MyClinic.db",  ctx.MODE_PRIVATE, null);	
			        // A null where clause updates every row of stng.
			        db.update("stng" , con, null, null);
				    db.close();

	 	   		    
				return 1;
			}
			catch (Exception e) {

			 
				Toast.makeText(ctx, "error  server not responding "+ e.getMessage() , Toast.LENGTH_SHORT).show();
				return 0;
			
			}
		}

		
		/**
		 * Returns 1 whenever no exception is thrown, even when no row was changed.
		 */
		public static Integer updtstnghdr(Integer Hdr    ,  Context ctx  ) {



		       	 if (db != null) { db.close(); }
   	     	try {    
   	     		 	  ContentValues con = new ContentValues();
	  	              con.put("Hdr", Hdr);
  
			    	  db = ctx.openOrCreateDatabase ("MyClinic.db",  ctx.MODE_PRIVATE, null);	
			    	  db.update("stng" , con, null, null);
					  db.close();		    

					return 1;
				}
				catch (Exception e) {


					 
					Toast.makeText(ctx, "error  server not responding "+ e.getMessage() , Toast.LENGTH_SHORT).show();
					return 0;

				}
		    }

		
		/**
		 * Returns 1 whenever no exception is thrown, even when no row was changed.
		 */
		public static Integer updtstngpnm(Integer pnm ,    Context ctx ) {



		    	 if (db != null) { db.close(); }

	    	try {
	    		
	    		
			    ContentValues con = new ContentValues();
	  	        con.put("pnm", pnm);
		            
		        db = ctx.openOrCreateDatabase ("MyClinic.db",  ctx.MODE_PRIVATE, null);	
		        db.update("stng" , con, null, null);
			    db.close();

	 	   		 
				return 1;
			}
			catch (Exception e) {


				 
				Toast.makeText(ctx, "error  server not responding "+ e.getMessage() , Toast.LENGTH_SHORT).show();
				return 0;

			}
		}

		/**
		 * Removes all rows of stng; insstng relies on this before inserting.
		 */
		public static Integer Dltstng(Context ctx)
		{


			  
		       	 if (db != null) { db.close(); }

			try {
					  
			    	db = ctx.openOrCreateDatabase ("MyClinic.db",  ctx.MODE_PRIVATE, null);	
			    	db.delete("stng" ,  null, null);
					db.close();

					return 1;
				}
				catch (Exception e) {


					 
					Toast.makeText(ctx, "error  server not responding "+ e.getMessage() , Toast.LENGTH_SHORT).show();
					return 0;

				}
		}
	 
	
}
