/*
 * Static data-access helpers for the Ent table of the MyClinic.db SQLite database, with a few
 * queries on the Vst visit table and the WrkPlc, Jb and Provicy lookup tables, plus display
 * formatting for gender, marital code and dates. The database methods share the static db handle.
 * Each one closes whatever handle is held, reopens the database by name to do its work, runs one
 * query or write, and then either closes the handle or leaves it open behind a returned Cursor.
 * Failures are caught, shown to the user as a Toast, and turned into a default result such as 0,
 * an empty string or a null Cursor. Changing an entity's province, job or work place, and deleting
 * an entity, follow one order: read the old link id, write, then ask Provicy, Jb or wrkPlc how
 * many entities still use that id and delete it when the count is 0.
 */
package com.branolio.AJCLINIC_Free;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class entTbl {	
	
	/**
	 * Tag for the debug log line written when Get1Ent fails.
	 */
	private static final String TAG = "entTbl";
	
	
	/**
	 * Path, name and version fields for the database; the static methods below open it by the
	 * literal name MyClinic.db rather than through these fields.
	 */
	private String DB_PATH = "/data/data/com.branolio.AJCLINIC_Free/databases/MyClinic";
	private String DB_NAME="MyClinic.db";
	final String dbName="MyClinic.db";
	final int dbVersion=1;
	/**
	 * Shared handle reassigned by the database methods. Each one closes the handle held here
	 * before opening a new one in its place. The Cursor-returning methods return without closing
	 * it, because their Cursor reads through it. The next database call into this class then
	 * closes it.
	 */
	static SQLiteDatabase db;
	
	static SQLCode sql;
	static Jb job;
	static wrkPlc wp ;
	static Provicy prv ;
	static SharedPreferences preferences;
	static SharedPreferences.Editor editor;
	static Integer cntenr;
	
	 /**
	  * Schema for the Ent table. EntID is the autoincrement key and EntNm is the only required
	  * column. The text columns default to an empty string, Gndr and the marital code default to
	  * 0, and PrvID, JbID and WrkPlcID are nullable links to the WrkPlc, Provicy and Jb tables.
	  */
	 final String dbCreate =
     		"CREATE TABLE IF NOT EXISTS 'Ent' ( " +
     		"'EntID' INTEGER PRIMARY KEY AUTOINCREMENT , " +
     		" 'EntNm' VARCHAR(50) NOT NULL , " +
     		"'NID' VARCHAR(50) DEFAULT '', " +
     		"'Gndr' INTEGER DEFAULT 0 , " +
     		"'PrvID' INTEGER NULL, " +
     		"'Adr' VARCHAR(50) DEFAULT '', " +
     		"'Phn' VARCHAR(50) DEFAULT '', " +
     		"'JbID' INTEGER NULL , " +
     		"'dob' VARCHAR(50) DEFAULT '' , " +
     		"'WrkPlcID' INTEGER NULL, " +
     		"'EntImg' VARCHAR(200), " +
     		"'Eml' VARCHAR(50) DEFAULT '' , " +
     		"'InsrnceNo' VARCHAR(50) DEFAULT '' , " +
     		"'MrtlM0S1D2W3' INTEGER DEFAULT 0); " +
     		
     		"CREATE UNIQUE INDEX 'Ent_id_UNIQUE' ON 'Ent' ('EntID'," +
     		"'NID'); " +
     
     		"CREATE INDEX 'Ent_PrvID' ON 'Ent' ('PrvID' ASC); " +
     		
     		"CREATE INDEX 'Ent_JbID' ON 'Ent' ('JbID' ASC); " +
     		
     		"CREATE INDEX 'Ent_WrkPlcID' ON 'Ent' ('WrkPlcID' ASC); " +
     		
     		"CREATE INDEX 'Ent_MrtlM0S1D2W3' ON 'Ent' ('MrtlM0S1D2W3' ASC); " +
     		
     		"CONSTRAINT 'fk_Ent_WrkPlcID'  FOREIGN KEY ('WrkPlcID' )  REFERENCES 'WrkPlc' ('WrkPlcID' )  ON DELETE NO ACTION  ON UPDATE NO ACTION); "+  
	    	
     		"CONSTRAINT 'fk_Ent_PrvID'  FOREIGN KEY ('PrvID' )  REFERENCES 'Provicy' ('ProvID' )  ON DELETE NO ACTION  ON UPDATE NO ACTION); "+
     		
			"CONSTRAINT 'fk_Ent_JbID'  FOREIGN KEY ('JbID' )  REFERENCES 'Jb' ('JbTtlID' )  ON DELETE NO ACTION  ON UPDATE NO ACTION);";					

	 
	/**
	 * All behaviour lives in static methods, so an instance carries only the schema text and the
	 * name fields.
	 */
	public entTbl(){}

	/*
	 * Phones
	 */
	 public static void dialContactPhone(final String phoneNumber,Context ctx) {
		  // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
		  // the user. Uri.fromParts builds the tel: URI and escapes the number.
		  ctx.startActivity(new Intent(Intent.ACTION_DIAL,
		    Uri.fromParts("tel", phoneNumber, null)));
	 }	
	/**
	 * Returns the Phn text of the entity with the given id, or an empty string when no row matches
	 * or the query fails.
	 */
	public static String GetphnEnt(Integer entId, Context ctx)
	{
		String Phn = "";
		 // A handle left open by an earlier call, for example behind a returned Cursor, is closed
		 // before a new one replaces it.
		 if (db != null) {
				db.close();
			}	
		try{
			db = ctx.openOrCreateDatabase(
                  "MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
				// The id is placed between quotes as text. It still matches the INTEGER EntID
				// column because SQLite applies the column's numeric affinity to the literal, so
				// '5' matches row 5.
				Cursor c = db.rawQuery("SELECT " +
						"Phn " +
				"FROM Ent " +				
				"where EntID = '"+entId+"'", null);
			// EntID is the primary key, so at most one row comes back. This loop form, repeated in
			// the getters below, keeps the value of the last row read.
			if (c.moveToFirst()) 
			{
				do {
					Phn=c.getString(0);
				
				} while (c.moveToNext());
			}
		c.close();
		db.close();
		}
		catch (Exception e){
			// On any failure the user sees a short Toast with the exception message, and the empty
			// default is returned.
			Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();				
			Phn = "";
					}
		return Phn;
	}
	/*
	 * Ent img path
	 */
	
	 public static Bitmap getEntImg(String EntImg, Context ctx) {
		 // The bundled entpic drawable is decoded first, so each path that cannot use the stored
		 // file still returns a picture.
		 Bitmap bm =  BitmapFactory.decodeResource(ctx.getResources(), R.drawable.entpic);
		 // An empty path skips the file lookup entirely and keeps the default picture.
		 if (EntImg.length() > 0) {
			 File imgFile = new  File(EntImg);
             
             if(imgFile.exists()){

                 // decodeFile returns null when the file cannot be decoded as an image; in that
                 // case the default picture is kept.
                 Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());

                 if (myBitmap != null) bm= myBitmap;                   
             }
			}
		 return bm;}	
	/*
	 * insert
	 */
	 public static Integer insrtEnt(String entNm, String nid, Context ctx) {	
		  // Inserts a row with only the name and national id set, so the other columns take the
		  // schema defaults. Returns the new EntID. Returns 0 when the stored count is already at
		  // the limit or an exception occurs, and -1 when SQLiteDatabase.insert itself reports
		  // failure.
		  Integer entId = 0;
		  if (db != null) {db.close();}
				try {				
			// The current row count is read before this method opens its own handle. Example: with
			// 19 rows stored, one more insert goes through; at 20, control goes to SQLCode.prchs
			// and nothing is inserted.
			Integer cntent = SQLCode.GetCntEntID(ctx);
			preferences =ctx.getSharedPreferences("com.branolio.AJCLINIC_Free", Context.MODE_MULTI_PROCESS);
			// the free version stores at most 20 entities
			if(cntent < 20){
			ContentValues con = new ContentValues();
			con.put("EntNm", entNm);
			con.put("NID", nid);
			db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
			// insert returns the new row id as a long; it is narrowed to int here, which keeps its
			// value for ids below 2^31.
			entId =(int) db.insert("Ent", null, con);	
			db.close();			
			}else {
			 SQLCode.prchs(ctx);}}
		        catch (Exception e){				
		  		Toast.makeText(ctx, "error  server not responding 4"+e.getMessage(), Toast.LENGTH_SHORT).show();
		  				}							
					return entId;
					}	
				
		     /*
		     * update
		     */
			  public static Integer updtEntEntNm(String entNm, Integer entID, Context ctx) {	
				  // Sets EntNm for one entity. Like the other single-column setters below, it
				  // returns 1 once update has run without an exception, whether or not a row
				  // matched the id. It returns 0 after a failure, so an unknown id still yields 1.
				  if (db != null) {db.close();}
				   Integer result = 0;
					try {				
						ContentValues con = new ContentValues();
						con.put("EntNm", entNm);
						db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
						// The where clause quotes the id as text, which still matches row 7 for
						// '7' through EntID's numeric affinity. A null entID becomes the text
						// 'null', which matches no row.
						db.update("Ent", con, "EntID ='"+entID+"'",null);
						db.close();
						result = 1;}
						 catch (Exception e){				
					  Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();			
					}						
						return result;
						}
			  /**
			   * Stores the gender code; gndr below shows 0 as Female and any other value as Male.
			   */
			  public static Integer UpdtEnt_Gndr(Integer gndr, Integer entID, Context ctx) {
			  	  if (db != null) {db.close();}
			  	  Integer result = 0;
			  		try {				
				ContentValues con = new ContentValues();
				con.put("Gndr", gndr);
				db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
				db.update("Ent", con, "EntID ='"+entID+"'",null);
				db.close();
				result = 1;

				 }
							 catch (Exception e){				
						  Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();			
						}						
							return result;
							}
			  /**
			   * Points the entity at another province, then deletes the old province if no entity
			   * uses it any more. Returns 1 when all steps ran and 0 after a failure.
			   */
			  public static Integer UpdtEnt_PrvID(Integer PrvID,Integer EntId,  Context ctx) {
				  	  if (db != null) {db.close();}
				  	  Integer result = 0;
				  	  Integer prvId = 0;
				  		try {
				  		// The old id must be read before the update overwrites it. GetEntPrvID
				  		// closes and reopens the shared handle itself, which is why the handle is
				  		// opened again below rather than before this call.
				  		prvId = entTbl.GetEntPrvID(EntId,ctx);					
					ContentValues con = new ContentValues();
					con.put("PrvID", PrvID);
					db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
					db.update("Ent", con, "EntID ='"+EntId+"'",null);
					db.close();
					// drop the old province once no entity refers to it
					if(Provicy.GetPrvCntEnt(prvId,ctx) == 0)
					{
						// Example: entity 8 moves from province 3 to province 5. If the count
						// returned for 3 is now 0, province 3 is deleted. When the new id equals
						// the old one, the entity still refers to it, so its count stays above 0.
						Provicy.DltProvicy(prvId,ctx);
					}
					result = 1;
					 }
								 catch (Exception e){				
							  Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();			
							}						
								return result;}
			  /**
			   * Same single-column pattern as updtEntEntNm, applied to the address text.
			   */
			  public static Integer UpdtEnt_Adr(String Adr, Integer entID, Context ctx) {
					  if (db != null) {db.close();}
					  Integer result = 0;
					  	try {				
						ContentValues con = new ContentValues();
						con.put("Adr", Adr);
						db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
						db.update("Ent", con, "EntID ='"+entID+"'",null);
						db.close();
						result = 1;
	
					  }
								 catch (Exception e){				
							  Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();			
							}						
								return result;
								}	
				  /**
				   * Stores the phone text that GetphnEnt reads back.
				   */
				  public static Integer UpdtEnt_Phn(String Phn, Integer entID, Context ctx) {
						  if (db != null) {db.close();}
						  Integer result = 0;
						  	try {				
							ContentValues con = new ContentValues();
							con.put("Phn", Phn);
							db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
							db.update("Ent", con, "EntID ='"+entID+"'",null);
							db.close();
							result = 1;
		
						  }
									 catch (Exception e){				
								  Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();			
								}						
									return result;
									}	
				  /**
				   * Same read-old, update, clean-up order as UpdtEnt_PrvID, applied to the job
				   * link and the Jb table.
				   */
				  public static Integer UpdtEnt_JbID(Integer JbID,Integer EntId,  Context ctx) {
					  	  if (db != null) {db.close();}
					  	  Integer result = 0;
					  	  Integer jbId = 0;
					  		try {
					  		// Read before the update; afterwards the row would already hold the
					  		// new JbID, and the old job could no longer be found for clean-up.
					  		jbId = entTbl.GetEntJbID(EntId,ctx);						
						ContentValues con = new ContentValues();
						con.put("JbID", JbID);
						db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
						db.update("Ent", con, "EntID ='"+EntId+"'",null);
						db.close();
						// drop the old job title once no entity refers to it
						if(Jb.GetJbCntEnt(jbId,ctx) == 0)
						{
							Jb.DltJb(jbId,ctx);
						}
						result = 1;
						 }
									 catch (Exception e){				
								  Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();			
								}						
									return result;
									}
				  /**
				   * Stores the birth date as given. The column is text, and nothing here checks or
				   * converts its format.
				   */
				  public static Integer UpdtEnt_dob(String dob, Integer entID, Context ctx) {
						  if (db != null) {db.close();}
						  Integer result = 0;
						  	try {				
							ContentValues con = new ContentValues();
							con.put("dob", dob);
							db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
							db.update("Ent", con, "EntID ='"+entID+"'",null);
							db.close();
							result = 1;
			
						  }
									 catch (Exception e){				
								  Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();			
								}						
									return result;
									}
				  			
				  public static Integer UpdtEnt_WrkPlcID(Integer wrkplcid,Integer EntId, Context ctx) {
					  		  /*
					  		   * Updates the work place of the entity and deletes the old
					  		   * work place when no entity refers to it anymore.
					  		   */
					  		  
					  if (db != null) {db.close();}
					  Integer result = 0;
					  Integer wrkpcid = 0;
					  	try {	
					  		// The old work place id is captured before the update, for the same
					  		// reason as in UpdtEnt_PrvID.
					  		wrkpcid = entTbl.GetEntWpID(EntId,ctx);
						ContentValues con = new ContentValues();
						con.put("WrkPlcID", wrkplcid);
						db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
						db.update("Ent", con, "EntID ='"+EntId+"'",null);
						db.close();
						if(wrkPlc.GetWPCntEnt(wrkpcid,ctx) == 0){
						wrkPlc.DltWrkPlc(wrkpcid,ctx);
						}
						result = 1;
	
					  }
								 catch (Exception e){				
							  Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();			
							}						
								return result;
								}
				  /**
				   * Changes the national id with no duplicate check of its own; GetEntIDforupdt is
				   * the lookup that finds another row with the same name and NID.
				   */
				  public static Integer UpdtEnt_NID(String NID, Integer entID, Context ctx) {
						  if (db != null) {db.close();}
						  Integer result = 0;
						  	try {				
							ContentValues con = new ContentValues();
							con.put("NID", NID);
							db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
							db.update("Ent", con, "EntID ='"+entID+"'",null);
							db.close();
							result = 1;
			
						  }
									 catch (Exception e){				
								  Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();			
								}						
									return result;
									}
				  /**
				   * Stores the image file path that getEntImg later decodes; a path to a missing
				   * or unreadable file falls back to the default picture there.
				   */
				  public static Integer UpdtEnt_EntImg(String EntImg, Integer entID, Context ctx) {
						  if (db != null) {db.close();}
						  Integer result = 0;
						  	try {				
							ContentValues con = new ContentValues();
							con.put("EntImg", EntImg);
							db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
							db.update("Ent", con, "EntID ='"+entID+"'",null);
							db.close();
							result = 1;}
									 catch (Exception e){				
								  Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();			
								}						
									return result;
									}
				  /**
				   * Same single-column pattern as updtEntEntNm, applied to the e-mail text.
				   */
				  public static Integer UpdtEnt_Eml(String Eml, Integer entID, Context ctx) {
					  if (db != null) {db.close();}
					  Integer result = 0;
					  	try {				
						ContentValues con = new ContentValues();
						con.put("Eml", Eml);
						db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
						db.update("Ent", con, "EntID ='"+entID+"'",null);
						db.close();
						result = 1;}
								 catch (Exception e){				
							  Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();			
							}						
								return result;
								}
				  /**
				   * Same single-column pattern as updtEntEntNm, applied to the insurance number.
				   */
				  public static Integer UpdtEnt_InsrnceNo(String InsrnceNo, Integer entID, Context ctx) {
						  if (db != null) {db.close();}
						  Integer result = 0;
						  	try {				
							ContentValues con = new ContentValues();
							con.put("InsrnceNo", InsrnceNo);
							db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
							db.update("Ent", con, "EntID ='"+entID+"'",null);
							db.close();
							result = 1;}
									 catch (Exception e){				
								  Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();			
								}						
									return result;
									}
				  /**
				   * Stores the marital code; mrtl maps 0 to 3 to text and shows any other value as
				   * an empty string.
				   */
				  public static Integer UpdtEnt_MrtlM0S1D2W3(Integer MrtlM0S1D2W3, Integer entID, Context ctx) {
						  if (db != null) {db.close();}
						  Integer result = 0;
						  	try {				
							ContentValues con = new ContentValues();
							con.put("MrtlM0S1D2W3", MrtlM0S1D2W3);
							db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
							db.update("Ent", con, "EntID ='"+entID+"'",null);
							db.close();
							result = 1;}
									 catch (Exception e){				
								  Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();			
								}						
									return result;
									}
			/*
			  Delete
			*/
			  public static Integer DltEnt(Integer EntID,Context ctx){
				  // Deletes one entity row, then deletes its province, job title and work place
				  // when no other entity uses them. Returns 1 when every step ran and 0 after a
				  // failure.
				  if (db != null) {db.close();}
				  Integer result = 0;
				  Integer prvId,jbId,wpId;
				  Integer prvcntent, jbcntent, wrkcntent;
				  try {
						 // The three link ids are read while the row still exists, because after
						 // the delete these lookups would find nothing. Each helper opens and
						 // closes the shared handle itself, so the handle is reopened afterwards.
						 prvId= GetEntPrvID(EntID,ctx);
						 jbId = GetEntJbID(EntID,ctx);
						 wpId = GetEntWpID(EntID,ctx);
					  		 	 
					  		db = ctx.openOrCreateDatabase( "MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
							final String whereClause = "EntID=?";
							// Here the id is bound as an argument instead of being spliced into
							// the SQL text.
							final String[] whereArgs = {String.valueOf(EntID)};
							db.delete("Ent", whereClause, whereArgs);
					  		db.close();	
					  	  // remove province, job title and work place that are no longer referenced
					  	  prvcntent = Provicy.GetPrvCntEnt(prvId, ctx);
					  	  jbcntent = Jb.GetJbCntEnt(jbId, ctx);
					  	  wrkcntent = wrkPlc.GetWPCntEnt(wpId, ctx);					  	
					  	  // All three counts are taken after the delete, so the removed row no
					  	  // longer counts toward them. Example: a work place used only by this
					  	  // entity now counts 0 and is deleted.
					  	  if(prvcntent == 0){
					  		Provicy.DltProvicy(prvId,ctx);					  		
							}
					  	  if(jbcntent == 0){
								Jb.DltJb(jbId,ctx);								
							}
					  	  if(wrkcntent == 0){
					  		  wrkPlc.DltWrkPlc(wpId,ctx);
								
							}					  					  					  	
					  		result = 1;					        
					  }
								 catch (Exception e){				
							  Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();			
							}						
								return result;
								}
			
			/*
			 * Get
			 */
			
			  public static String GetEntNm(Integer entID,Context ctx){
			  	  // Returns the entity's name, or an empty string when no row matches or the query
			  	  // fails.
			  	  if (db != null) {db.close();} 
			    	String nm = "";
			    	try
			    	{		    		   	
				    	db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
						Cursor c =db.rawQuery("SELECT EntNm FROM Ent WHERE EntID='"+entID+"'", null);
			            if (c.moveToFirst()){
			            	// The column is looked up by name; with a single-column select it
			            	// resolves to index 0.
			            	int idx = c.getColumnIndex("EntNm");
			                do {				                  
			                  nm = c.getString(idx);			                 
			                }
			                while (c.moveToNext());
			            }			               			        								  
				        c.close();
				        db.close();
			       }
			    	
			    catch (Exception e){				
					  Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();			
					}   	
			    	
			    	return nm;
			    }
			  
			  /**
			   * Returns the e-mail text, empty when no row matches or on failure.
			   */
			  public static String GetEntEml(Integer entID,Context ctx){
				  if (db != null) {db.close();} 
			    	String eml = "";
			    	try
			    	{		    		   	
				    	db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
						Cursor c =db.rawQuery("SELECT Eml FROM Ent WHERE EntID='"+entID+"'", null);
			            if (c.moveToFirst()){
			            	int idx = c.getColumnIndex("Eml");
			                do {				                  
			                  eml = c.getString(idx);			                 
			                }
			                while (c.moveToNext());
			            }			               			        								  
				        c.close();
				        db.close();
			       }
			    	
			    catch (Exception e){				
					  Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();			
					}   	
			    	
			    	return eml;
			    }
			  
			  /**
			   * Returns the stored image path, the value getEntImg expects; empty when no row
			   * matches or on failure.
			   */
			  public static String GetEntImgPth(Integer entID,Context ctx){
				  if (db != null) {db.close();} 
			    	String pth = "";
			    	try
			    	{		    		   	
				    	db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
						Cursor c =db.rawQuery("SELECT EntImg FROM Ent WHERE EntID='"+entID+"'", null);
			            if (c.moveToFirst()){
			            	int idx = c.getColumnIndex("EntImg");
			                do {				                  
			                  pth = c.getString(idx);			                 
			                }
			                while (c.moveToNext());
			            }			               			        								  
				        c.close();
				        db.close();
			       }
			    	
			    catch (Exception e){				
					  Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();			
					}   	
			    	
			    	return pth;
			    }
			  
			  /**
			   * Returns the province id linked to the entity, or 0 when no row matches or on
			   * failure. UpdtEnt_PrvID and DltEnt use it to learn the old link before changing or
			   * deleting the row.
			   */
			  public static Integer GetEntPrvID(Integer entID,Context ctx){
				  if (db != null) {db.close();} 
			    	Integer pid = 0;
			    	try
			    	{		    		   	
				    	db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
						Cursor c =db.rawQuery("SELECT PrvID FROM Ent WHERE EntID='"+entID+"'", null);
			            if (c.moveToFirst()){
			            	int idx = c.getColumnIndex("PrvID");
			                do {				                  
			                  pid = c.getInt(idx);			                 
			                }
			                while (c.moveToNext());
			            }			               			        								  
				        c.close();
				        db.close();
			       }
			    	
			    catch (Exception e){				
					  Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();			
					}   	
			    	
			    	return pid;
			    }
			  /**
			   * Returns the linked job id, or 0 when no row matches or on failure; it supplies the
			   * old id for UpdtEnt_JbID and DltEnt.
			   */
			  public static Integer GetEntJbID(Integer entID,Context ctx){
				  if (db != null) {db.close();} 
			    	Integer jbId = 0;
			    	try
			    	{		    		   	
				    	db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
						Cursor c =db.rawQuery("SELECT JbID FROM Ent WHERE EntID='"+entID+"'", null);
			            if (c.moveToFirst()){
			            	int idx = c.getColumnIndex("JbID");
			                do {				                  
			                  jbId = c.getInt(idx);			                 
			                }
			                while (c.moveToNext());
			            }			               			        								  
				        c.close();
				        db.close();
			       }
			    	
			    catch (Exception e){				
					  Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();			
					}   	
			    	
			    	return jbId;
			    }
			  /**
			   * Returns the linked work place id, or 0 when no row matches or on failure; it
			   * supplies the old id for UpdtEnt_WrkPlcID and DltEnt.
			   */
			  public static Integer GetEntWpID(Integer entID,Context ctx){
				  if (db != null) {db.close();} 
			    	Integer wpId = 0;
			    	try
			    	{		    		   	
				    	db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
						Cursor c =db.rawQuery("SELECT WrkPlcID FROM Ent WHERE EntID='"+entID+"'", null);
			            if (c.moveToFirst()){
			            	int idx = c.getColumnIndex("WrkPlcID");
			                do {				                  
			                  wpId = c.getInt(idx);			                 
			                }
			                while (c.moveToNext());
			            }			               			        								  
				        c.close();
				        db.close();
			       }
			    	
			    catch (Exception e){				
					  Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();			
					}   	
			    	
			    	return wpId;
			    }
			  
			  
	          /**
	           * Returns a Cursor over the full row of one entity, with columns in the order
	           * listed, or null on failure. The caller owns the Cursor and should close it. The
	           * shared handle stays open beneath it until the next database call here closes it.
	           */
	          public static Cursor Get1Ent(Integer id,Context ctx){
	        	  Cursor c = null;
	          	  if (db != null) {db.close();} 
	            	
	            	try
	            	{
	            	
	            	db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
	    				c =db.rawQuery("SELECT EntID, EntNm, Gndr," +
	    						"PrvID, Adr, Phn," +
	    						"JbID, dob, WrkPlcID, NID, EntImg," +
	    						"Eml, InsrnceNo, MrtlM0S1D2W3 " +
	    						"FROM Ent " +
	    						"where EntID ='"+id+"'", null);
	            	}
	            	
	            catch (Exception e){				
	        		  Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();
	        		  // Besides the Toast, the failure is written to the debug log under TAG.
	        		  Log.d(TAG, "Get1Ent"+e.getMessage());
	        		}   	
	            	
	            	return c;
	            }  
	          
			  /**
			   * Returns a one-row Cursor holding the number of Vst rows for the entity. Unlike
			   * GetCntEntIDVst, it hands back the Cursor instead of reading the number.
			   */
			  public static Cursor GetCntEntVst(Integer id,Context ctx){
					Cursor c = null;
				  	  if (db != null) {db.close();} 
					
					try
					{
					
					db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
				    c =db.rawQuery("SELECT COUNT(VstID) FROM Vst " +
					"where EntID ='"+id+"'", null);
					}
					
					catch (Exception e){				
						 Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();
						}   					
					return c;
						}
			  /**
			   * Returns a Cursor of visit ids for one day, or for all days when dt is empty. A
			   * non-empty dt is read by dtSwtch as dd/MM/yyyy, so the day's start and end become
			   * yyyy-MM-dd HH:mm:ss text before the textual comparison on VstDt.
			   */
			  public static Cursor Get1VstByDt(String dt, Integer o,Integer mode,Context ctx){
					Cursor c = null;
				  	  if (db != null) {db.close();}
					
					try
					{	db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
				    		
					
				   	 String querystring = "";	
							  // Example: a dt in dd/MM/yyyy form gives the bounds yyyy-MM-dd
							  // 00:00:00 and yyyy-MM-dd 23:59:59 of that day. If dtSwtch cannot
							  // parse dt, it returns an empty string and both bounds become empty.
							  if(dt.length() > 0){
								  querystring = "SELECT VstID FROM Vst " +
											"WHERE VstDt >= '"+dtSwtch(0, dt+" 00:00:00", (long) 0)+"' " +
												"and VstDt <= '"+dtSwtch(0, dt+" 23:59:59", (long) 0)+"'"; }
							  else{
								  // An empty dt selects every visit id.
								  querystring = "SELECT VstID FROM Vst ";
						    	}
							   c =db.rawQuery(querystring, null);
					}
					
					catch (Exception e){				
						 Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();
						}   	
				  return c;}
			  /**
			   * Exact name match with the name bound as an argument; LIMIT 1 keeps only the first
			   * row SQLite produces when several entities share a name.
			   */
			  public static Cursor Get1EntByNm(String entnm, Context ctx){
				  Cursor at =null;    	
		        	 if (db != null) {db.close();}
		        		  
		          	 try
		          	 {
		        		 db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
		        		   			

		             at =db.rawQuery("SELECT EntID, EntNm, Gndr," +
                     		"PrvID, Adr, Phn," +
                     		"JbID, dob, WrkPlcID, NID, EntImg," +
                     		"Eml, InsrnceNo, MrtlM0S1D2W3 " +
                     		"FROM Ent " +
                     		"where EntNm = ? LIMIT 1", new String[] {String.valueOf(entnm)});
		            
		            }
		          	 catch (Exception e){				
		          		  Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();					
		 			} 	
			
				return at;
		  }
			  /**
			   * Prefix search: entnm 'Jo' becomes the pattern 'Jo%', matching every name that
			   * starts with it. SQLite's LIKE ignores ASCII case, and a % or _ inside entnm acts
			   * as a wildcard. An empty entnm matches every non-null name.
			   */
			  public static Cursor Get1EntByNmid(String entnm,Integer id, Context ctx){
				  Cursor at =null;    	
		        	 if (db != null) {db.close();}
		        		  
		          	 try
		          	 {
		          		 
		        		 db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
		        		
		             at =db.rawQuery("SELECT EntID " +		                     		
                     		"FROM Ent " +
                     		"where EntNm LIKE ?", new String[] {entnm + "%"});

		            
		            }
		          	 catch (Exception e){				
		          		  Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();					
		 			} 	
			
				return at;
		  }
			  /**
			   * Same prefix match, limited to entities whose EntID is below entid. Results are
			   * sorted by ascending EntID, and the distinct flag drops duplicate rows.
			   */
			  public static Cursor Get1EntByNmidBck(String entnm, Integer entid, Context ctx){
				  Cursor at =null;    	
		          if (db != null) {db.close();}
		     		  
		          try
		          {
		             db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);		             			
		             String table = "Ent";
			       	 String[] columns = new String[] {"EntID", "EntNm", "Gndr",
	             			"PrvID", "Adr", "Phn",
	             			"JbID", "dob", "WrkPlcID", "NID", "EntImg",
	             			"Eml", "InsrnceNo", "MrtlM0S1D2W3",  };
			    	 // entid is spliced in unquoted, so a null entid produces 'EntID < null'. That
			    	 // is never true, so the Cursor is empty.
			    	 String selection =	 " EntNm like ? and EntID < "+entid ;			    	       			
			         String[] selectionArgs = new String[] {entnm + "%"};
			         String groupBy = null;
			         String having = null;			       	
			       	 String orderBy = " EntID ASC ";	
			         String limit = null;
			         at = db.query(true, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
			            
		          }
		          	 catch (Exception e){				
		          	Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();					
		 		}
			
				return at;
		  }			  
			  
			 
			/*
			 * Get ID
			 */
			  public static Integer GetEntID(String entnm, String nid,Context ctx){
				  // Returns the id of an entity whose name and NID both match exactly, or 0. When
				  // several rows match, the loop leaves the id of the last one read.
				  if (db != null) {db.close();} Integer entid = 0;
			    	try
			    	{		    		   	
				    	db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
				    	Cursor c = db.rawQuery("SELECT EntID FROM Ent where EntNm = ? and NID = ?",
				    			new String[] {String.valueOf(entnm), String.valueOf(nid)});
			            if (c.moveToFirst()){
			            	int idx = c.getColumnIndex("EntID");
			                do {				                  
			                  entid = c.getInt(idx);                  			                 
			                } 
			                while (c.moveToNext());
			            }			               			        								  
				        c.close();
				        db.close();
			       }
			    	
			    catch (Exception e){				
					  Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();			
					  entid = 0;
					}   	
			    	
			    	return entid;
			    }
			  
			  public static Integer GetEntIDforupdt(String entnm, String nid, Integer Entid, Context ctx){
					  // Like GetEntID, but skips the row whose id is Entid, so a non-zero result
					  // means some other entity already has this name and NID. Example: if rows 4
					  // and 9 share both values, Entid 4 returns 9 and Entid 9 returns 4. A null
					  // Entid makes 'EntID != null' never true, so the result is 0.
					  if (db != null) {db.close();} Integer entid = 0;
				    	try
				    	{		    		   	
					    	db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
					    	Cursor c = db.rawQuery("SELECT EntID FROM Ent where EntNm = ? " +
					    			"and NID = ? " +
					    					"and EntID != "+Entid,
					    			new String[] {String.valueOf(entnm), String.valueOf(nid)});
				            if (c.moveToFirst()){
				            	int idx = c.getColumnIndex("EntID");
				                do {				                  
				                  entid = c.getInt(idx);                  			                 
				                } 
				                while (c.moveToNext());
				            }			               			        								  
					        c.close();
					        db.close();
				       }
				    	
				    catch (Exception e){				
						  Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();			
						  entid = 0;
						}   	
				    	
				    	return entid;
				    }
		  /*
		   * Count
		   */
		  public static Integer GetCntEntID(Context ctx){
			  // Counts all entity rows, returning 0 on failure. COUNT always yields exactly one
			  // row, so the loop reads a single value. The shared handle is closed first only if
			  // it is still open.
			  if (db != null && db.isOpen()) {db.close();} Integer cnt = 0;
		    	try
		    	{		    		   	
			    	db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
			    	Cursor c = db.rawQuery("SELECT count(EntID) FROM Ent ", null);
		            if (c.moveToFirst()){		            	
		                do {				                  
		                	cnt = c.getInt(0);                   			                 
		                } 
		                while (c.moveToNext());
		            }			               			        								  
			        c.close();
			        db.close();
		       }
		    	
		    catch (Exception e){				
				  Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();			
				  cnt = 0;
				}   	
		    	
		    	return cnt;
		    }

		  	public static Integer GetCntvstid(Context ctx){
		  	  // Counts every row of Vst, returning 0 on failure.
		  	  if (db != null && db.isOpen()) {db.close();} Integer cnt = 0;
		    	try
		    	{		    		   	
			    	db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
			    	Cursor c = db.rawQuery("SELECT count(VstID) FROM Vst ", null);
		            if (c.moveToFirst()){		            	
		                do {				                  
		                	cnt = c.getInt(0);                   			                 
		                } 
		                while (c.moveToNext());
		            }			               			        								  
			        c.close();
			        db.close();
		       }
		    	
		    catch (Exception e){				
				  Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();			
				  cnt = 0;
				}   	
		    	
		    	return cnt;
		    }
		  	public static Integer GetCntvstOfEntid(Integer Entid,Context ctx){
			  	  // Counts the visits of one entity, with the id spliced in unquoted. A null Entid
			  	  // gives 'EntID=null', which matches nothing, so the count is 0.
			  	  if (db != null) {db.close();} Integer cnt = 0;
			    	try
			    	{		    		   	
				    	db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
				    	Cursor c = db.rawQuery("SELECT count(VstID) FROM Vst where EntID="+Entid , null);
			            if (c.moveToFirst()){		            	
			                do {				                  
			                	cnt = c.getInt(0);                   			                 
			                } 
			                while (c.moveToNext());
			            }			               			        								  
				        c.close();
				        db.close();
			    	
		    		}	    	
		    		catch (Exception e){				
						  Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();			
						  cnt = 0;
						}   	
				    	
				    	return cnt;
				    }
			public static Integer GetCntvdsc(Context ctx){
				  // Counts rows of VstGrpISIDsc; COUNT of a named column skips rows where that
				  // column is NULL.
				  if (db != null && db.isOpen()) {db.close();} Integer cnt = 0;
			    	try
			    	{		    		   	
				    	db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
				    	Cursor c = db.rawQuery("SELECT count(VstGISDscID) FROM VstGrpISIDsc ", null);
			            if (c.moveToFirst()){		            	
			                do {				                  
			                	cnt = c.getInt(0);                   			                 
			                } 
			                while (c.moveToNext());
			            }			               			        								  
				        c.close();
				        db.close();
			       }
			    	
			    catch (Exception e){				
					  Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();			
					  cnt = 0;
					}   	
			    	
			    	return cnt;
			    }		  
		  
		  public static Integer GetLtstVEntID(Integer entid, Context ctx){
		    	 // Returns MAX(VstID) over the entity's visits, the newest visit when visit ids
		    	 // grow over time; 0 on failure.
		    	 if (db != null) {db.close();} 
		    	Integer ltstid = 0;
		    	 
		    	try
		    	{		    		   	
			    	db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
			    	Cursor c = db.rawQuery("SELECT MAX(VstID) FROM Vst where EntID = '"+entid+"'", null);
		            if (c.moveToFirst()){
		                do {				                  
		                  ltstid = c.getInt(0);                    			                 
		                } 
		                while (c.moveToNext());
		            }			               			        								  
			        c.close();
			        db.close();
		       }
		    	
		    catch (Exception e){				
				  Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();			
				  ltstid = 0;
				}   	
		    	
		    	return ltstid;
		    }
		  
		  public static String Getvstdt(Integer vstid, Context ctx){
			    	 // Returns VstDt exactly as stored, without passing it through dtSwtch; empty
			    	 // when the visit is missing or on failure.
			    	 if (db != null) {db.close();} 
			    	String dt = "";
			    	 
			    	try
			    	{		    		   	
				    	db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
				    	Cursor c = db.rawQuery("SELECT VstDt FROM Vst where VstID = '"+vstid+"'", null);
			            if (c.moveToFirst()){
			                do {				                  
			                  dt = c.getString(0);                       			                 
			                } 
			                while (c.moveToNext());
			            }			               			        								  
				        c.close();
				        db.close();
			       }
			    	
			    catch (Exception e){				
					  Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();			
					  dt = "";
					}   	
			    	
			    	return dt;
			    }  
		  
		  
		  public static Integer GetCntEntIDVst(Integer entid, Context ctx){
			  // Starts from null, but COUNT always returns a row, so on success the result is a
			  // number, 0 for an entity with no visits; a failure also sets it to 0.
			  if (db != null) {db.close();} 
		    	Integer VstCnt = null;
		    	try
		    	{		    		   	
			    	db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
			    	Cursor c = db.rawQuery("SELECT COUNT(VstID) FROM Vst where EntID = '"+entid+"'", null);
		            if (c.moveToFirst()){		            	
		                do {				                  
		                	VstCnt = c.getInt(0);                   			                 
		                } 
		                while (c.moveToNext());
		            }			               			        								  
			        c.close();
			        db.close();
		       }
		    	
		    catch (Exception e){				
				  Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();			
				  VstCnt = 0;
				}   	
		    	
		    	return VstCnt;
		    }
		   
		  /*
		   * Display helpers
		   */
		  
		  public static String gndr(Integer value)
		  { 
			  // Maps the gender code to text: 0 gives Female, and any other value, such as 1,
			  // gives Male.
			  String v = "Male";			
			  
			  if (value == 0){ v = "Female"; }
			  			  
			  return v;
		  }
		  public static String mrtl(Integer value)
		  {
			  // Maps the code stored in MrtlM0S1D2W3 to text; values outside 0 to 3 match no case
			  // and return an empty string.
			  String v = ""; 
			  switch (value)
			  {
			  case 0:
				  v = "Married";
				  break;
			  case 1:
				  v = "Single";
				  break;
			  case 2:
				  v = "Divorced";
				  break;	
			  case 3:
				  v = "Widower";
				  break;			  
			  }		  
			  return v;
		  }
		  
		   // Converts between the display format (dd/MM/yyyy) and the SQL format (yyyy-MM-dd); 0 converts to SQL
		   public static String dtSwtch(Integer togmt, String sdt, Long ldt)
		      { 
		    	// Both patterns include the time of day, so a date string without a time part
		    	// fails to parse. Any togmt other than 0 runs the conversion in the reverse
		    	// direction.
		    	SimpleDateFormat sdto;
		      	SimpleDateFormat sdfrm;
		  		
		      	if (togmt == 0){sdto = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");sdfrm = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");}		  	 	
		  		else{sdto = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss"); sdfrm = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");}		    	
		    	  
		       	Date dt;
		      	String str ="";
		      	
		       	try{
		  		// A non-empty sdt takes precedence over ldt. Only when sdt is empty is ldt used,
		  		// as epoch milliseconds formatted in the target pattern in the device's default
		  		// time zone. Example: an empty sdt with ldt 0 gives an empty string.
		  		if(sdt.length() > 0){dt =sdfrm.parse(sdt); str =sdto.format(dt); }
		      	else if(ldt > 0){str= sdto.format(new Date(ldt));}
		      	else {str = "";}
		            }
		              
		              catch (ParseException ex) { }	
		              // Text that does not match the source pattern leaves str empty, so callers
		              // receive an empty string rather than an exception.
		              return str;
		     
		              }
		   			  	 
		   
			  /*
			   * lst
			   */
			  
			  
			  public static Cursor GetLstEnt(String nm, Context ctx){
				  // Returns ids of all entities whose name starts with nm, using the same prefix
				  // pattern as Get1EntByNmid. The Cursor keeps the shared handle open.
				  Cursor at =null;    	
		        	 if (db != null) {db.close();}
		        		  
		          	 try
		          	 {		          		
		        		 db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
		        		  

		             at =db.rawQuery("SELECT EntID " +		                     		
                     		"FROM Ent " +
                     		"where EntNm LIKE ?", new String[] {nm + "%"});

		           }
		          	 catch (Exception e){				
		          		  Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();					
		 			} 	
			
				return at;
		  }
			  
			  /**
			   * Returns the visit ids of one entity, in the order SQLite produces them, with the
			   * id quoted as in the other lookups.
			   */
			  public static Cursor GetLstVstOfEnt(Integer id, Context ctx){
				  Cursor at =null;    	
		        	 if (db != null) {db.close();}
		        		  
		          	 try
		          	 {
		          		 
		        		 db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
		        		  

		             at =db.rawQuery("SELECT VstID " +		                     		
                     		"FROM Vst " +
                     		"where EntID = '"+id+"'", null);

		          
		            }
		          	 catch (Exception e){				
		          		  Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();					
		 			} 	
			
				return at;
		  }
			  /**
			   * Returns visit ids whose VstDt text lies between fr and to, both bounds inclusive.
			   * The bounds are compared as text without conversion, so they must use the same form
			   * as the stored VstDt for the comparison to follow time order.
			   */
			  public static Cursor GetLstVstOfDt(String fr,String to, Context ctx){
				  Cursor at =null;    	
		        	 if (db != null) {db.close();}
		        		  
		          	 try
		          	 {
		          		
		        		 db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
		        		  

		             at =db.rawQuery("SELECT VstID " +		                     		
                     		"FROM Vst " +
                     		"where VstDt >= ? and  VstDt <= ?",
                     		new String[] {String.valueOf(fr), String.valueOf(to)});

		            
		            }
		          	 catch (Exception e){				
		          		  Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();					
		 			} 	
			
				return at;
		  }
			  
			  /**
			   * Returns every visit id, without a filter; the handle is closed first only if it is
			   * still open.
			   */
			  public static Cursor GetLstVst(Context ctx){
				  Cursor at =null;
		          if (db != null && db.isOpen()) {db.close();} 
		          
		          try
		          {
		       		 db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
		       		  

		            at =db.rawQuery("SELECT VstID " +		                     		
                    		"FROM Vst" , null);

		       
		           }
		         catch (Exception e){				
		         		Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();					
					} 
		       return at;
		          } 
			  
			  /**
			   * Builds the day's bounds by appending 00:00:00 and 23:59:59 to date. Unlike
			   * Get1VstByDt it does not convert through dtSwtch, so date must already be in the
			   * stored form.
			   */
			  public static Cursor GetLstVstOfDay(String date,Context ctx){
		          	if (db != null) {db.close();} Cursor at = null;
		          	
		          	 try
		          	 {
		          		
		          		 String date1 =date+ " 00:00:00";
		          		 String date2 =date+ " 23:59:59" ;
		        		
		        			db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
		        		
		                	// The left join keeps each matching visit even when no entity row
		                	// matches it, and only VstID is selected.
		                	at =db.rawQuery("SELECT VstID " +		                     		
                     		"FROM Vst v LEFT JOIN Ent e on v.EntID=e.EntID " +
                     		"where VstDt >= ? and  VstDt <= ?", new String[] {date1, date2});

		                
		                }
		          	 
		          	 catch (Exception e){				
		          		Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();					
		 			} 
		             
		        	    
					return at;
			  }
			  
			  
			  
			  /**
			   * Returns the names in WrkPlc that start with wrklike; an empty prefix returns every
			   * non-null name.
			   */
			  public static Cursor GetWrkPlcLst(String wrklike,Context ctx){
				  Cursor at =null;    	
		        	 if (db != null) {db.close();}
		        		  
		          	 try
		          	 {
		        		 db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
		        		  

		             at =db.rawQuery("SELECT WrkPlc " +		                     		
                     		"FROM WrkPlc " +
                     		"where WrkPlc LIKE ?", new String[] {wrklike + "%"});

		            
		            }
		          	 catch (Exception e){				
		          		  Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();					
		 			} 	
			
				return at;
		  } 
			  
			  /**
			   * Returns the job titles in Jb that start with jbllike, with the same prefix rules
			   * as the other LIKE searches.
			   */
			  public static Cursor GetJbLst(String jbllike,Context ctx){
				  Cursor at =null;    	
		        	 if (db != null) {db.close();}
		        		  
		          	 try
		          	 {
		        		 db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
		        		  

		             at =db.rawQuery("SELECT JbTtl " +		                     		
                     		"FROM Jb " +
                     		"where JbTtl LIKE ?", new String[] {jbllike + "%"});
		            
		            }
		          	 catch (Exception e){				
		          		  Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();					
		 			} 	
			
				return at;
		  }
			  
			  /**
			   * Returns the province names in Provicy that start with provicylike; as in the other
			   * list methods, the Cursor keeps the shared handle open.
			   */
			  public static Cursor GetProvicyLst(String provicylike,Context ctx){
				  Cursor at =null;    	
		        	 if (db != null) {db.close();}
		        		  
		          	 try
		          	 {
		        		 db = ctx.openOrCreateDatabase("MyClinic.db", SQLiteDatabase.OPEN_READWRITE, null);
		        		  

		             at =db.rawQuery("SELECT Provicy " +		                     		
                     		"FROM Provicy " +
                     		"where Provicy LIKE ?", new String[] {provicylike + "%"});

		            
		            }
		          	 catch (Exception e){				
		          		  Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();					
		 			} 	
			
				return at;
		  }

          
}
