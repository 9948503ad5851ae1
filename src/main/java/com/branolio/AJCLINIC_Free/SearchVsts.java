/*
 * Reads and writes the local SQLite file MyClinic.db for saved visit searches: Rprt rows, Cndtn
 * rows holding SQL condition text tied to a RprtID (or to a NULL RprtID), and RpDsc rows linking a
 * DscID to an RpID. getSrchRslt builds a search by appending the stored SqlCnd texts of a Rprt to
 * the base join query strsrchVst. All methods share the static db handle, and most of them close
 * whatever handle is open before reopening the file. The insrt methods count matching rows first
 * and insert only when the count is zero; otherwise they look up and return the existing row's ID.
 * Errors are shown as a Toast and turned into a null Cursor, 0 or an empty string.
 */
package com.branolio.AJCLINIC_Free;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

public class SearchVsts {
	/**
	 * Shared by every method and reassigned on each call; the Cursor-returning methods leave it
	 * open because the returned Cursor reads through it.
	 */
	static SQLiteDatabase db;
	static final String dbName = "MyClinic.db";
	static final int dbVersion = 1;
	/**
	 * Starts from Dscrptn and left-joins through the link tables to Vst, Ent, SItm, GrpI, Itms and
	 * Catigory, so a stored condition can filter on any alias (d, gsd, vdsc, v, e, gisi, si, gi,
	 * g, ci, i, c). DISTINCT yields each VstID once. The query ends inside the WHERE clause, so
	 * each stored SqlCnd has to begin with its own connector such as "and"; otherwise the combined
	 * SQL fails and getSrchRslt returns null.
	 */
	static String strsrchVst="SELECT DISTINCT v.VstID FROM Dscrptn d " +
			"LEFT OUTER JOIN GrpIsIDsc gsd on d.DscID=gsd.DscID " +
			" LEFT OUTER JOIN VstGrpISIDsc vdsc on gsd.GrpItmDscID=vdsc.GrpISIDscID " +
			"LEFT OUTER JOIN Vst v on vdsc.VstID=v.VstID " +
			"LEFT OUTER JOIN  Ent e on v.EntID=e.EntID  " +
			"LEFT OUTER JOIN GrpItmISI gisi on gsd.GrpIIS=gisi.GISIID  " +
			"LEFT OUTER JOIN SItm si on gisi.SIID=si.SIID" +
			" LEFT OUTER JOIN GrpItm gi on gisi.GrpItmID=gi.GrpItmID  " +
			"LEFT OUTER JOIN GrpI g on gi.GrpID=g.GrpID " +
			"LEFT OUTER JOIN CtgrItm ci on gi.CtItmID=ci.CtItmID  " +
			"LEFT OUTER JOIN Itms i on ci.ItmID=i.ItmID " +
			"LEFT OUTER JOIN Catigory c on ci.CatID=c.CatID where v.VstID is not null ";
	
	/**
	 * Returns a Cursor with one VstID column and one row per matching visit, or null if the query
	 * throws. The condition texts are joined in cursor order with single spaces. For example, the
	 * rows "and v.EntID=3" and "or c.CatID=2" give "where v.VstID is not null  and v.EntID=3 or
	 * c.CatID=2", where SQL binds the AND before the OR. With no condition rows, the base query
	 * alone returns every visit reached through the joins.
	 */
	public static Cursor getSrchRslt(Integer RprtID,Context ctx){
		String cndstr=strsrchVst;
		Cursor c1 = null;
		// append the report's stored SQL conditions to the base search query
		Cursor c=GetLstCndtn(RprtID,ctx);
    	if(c.moveToFirst()){
    		do{
    			cndstr=cndstr+" "+c.getString(c.getColumnIndex("SqlCnd"))+"";
    		}while(c.moveToNext());
    	}
    	c.close();
		try {
			// Runs the combined query on a fresh handle; the caller owns the returned Cursor and
			// must close it.
			db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
			c1 = db.rawQuery(cndstr,null);  
		}catch(Exception e){
			Toast.makeText(ctx,"error GetLstRprt "+e.getMessage(),Toast.LENGTH_SHORT).show();
		}
		return c1;
	}
	
	/**
	 * Returns the DscID of every RpDsc row with this RpID, or null on error; the caller closes the
	 * Cursor.
	 */
	public static Cursor GetLstRpDsc(Integer RpID,Context ctx ){
    	if(db!=null){db.close();}
    	Cursor c1=null;
		try {
			db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
			c1 = db.rawQuery("SELECT DscID FROM RpDsc where RpID='"+RpID+"'",null);  
		}catch(Exception e){
			Toast.makeText(ctx,"error GetLstRprt "+e.getMessage(),Toast.LENGTH_SHORT).show();
		}
		return c1;
    	
    }
	
	/**
	 * Returns the SqlCnd of the Cndtn row with this CndtnID. If several rows match, the loop keeps
	 * the last one. It returns "" when no row matches or the query throws.
	 */
	public static String Get1Cndtn(Integer CndtnID,Context ctx){
		String SqlCnd="";
		if(db!=null){ db.close();}
		try{
			db=ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE,null);
			Cursor c=db.rawQuery("SELECT SqlCnd FROM Cndtn where CndtnID = '"+CndtnID+"'",null);

                if(c.moveToFirst()){
                	do{
                		SqlCnd=c.getString(0);
                	}while(c.moveToNext());
                	c.close();
                	db.close();
                }
		}catch(Exception e){
			Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();
		}		
		return SqlCnd;
	}
	
	/**
	 * Selects CndtnID and SqlCnd for one Rprt. A RprtID above 0 matches that ID, while 0 or a
	 * negative value selects the rows whose RprtID IS NULL, the same convention insrtCndtn uses
	 * when it leaves RprtID out. A null RprtID throws on unboxing inside the try, so the method
	 * shows a Toast and returns null.
	 */
	public static Cursor GetLstCndtn(Integer RprtID,Context ctx){
    	if(db!=null){db.close();}
    	Cursor c1=null;
		try {
			db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
			String str="";
	    	if(RprtID>0){ str="SELECT CndtnID,SqlCnd FROM Cndtn where RprtID='"+RprtID+"'";}
	    	else{str="SELECT CndtnID,SqlCnd FROM Cndtn where RprtID IS NULL";}
			c1 = db.rawQuery(str,null);  
		}catch(Exception e){
			Toast.makeText(ctx,"error GetLstRprt "+e.getMessage(),Toast.LENGTH_SHORT).show();
		}
		return c1;
    	
    }
	/**
	 * Same selection and RprtID convention as GetLstCndtn, but returns only the CndtnID column.
	 */
	public static Cursor GetLstCndtnID(Integer RprtID,Context ctx){
    	if(db!=null){db.close();}
    	Cursor c1=null;
		try {
			db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
			String str="";
	    	if(RprtID>0){ str="SELECT CndtnID FROM Cndtn where RprtID='"+RprtID+"'";}
	    	else{str="SELECT CndtnID FROM Cndtn where RprtID IS NULL";}
			c1 = db.rawQuery(str,null);    		
		}catch(Exception e){
			Toast.makeText(ctx,"error GetLstRprt "+e.getMessage(),Toast.LENGTH_SHORT).show();
		}
		return c1;
    	
    }
	
	/**
	 * Returns RprtNm for every Rprt row, in whatever order SQLite yields, since there is no ORDER
	 * BY; null on error.
	 */
	public static Cursor GetLstRprt(Context ctx ){
    	if(db!=null){db.close();}
    	Cursor c1=null;
		try {
			db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
			c1 = db.rawQuery("SELECT RprtNm FROM Rprt",null);  
		}catch(Exception e){
			Toast.makeText(ctx,"error GetLstRprt "+e.getMessage(),Toast.LENGTH_SHORT).show();
		}
		return c1;
    	
    }
	
	/**
	 * Deletes every Cndtn row, whatever its RprtID. Unlike the static readers, this is an instance
	 * method.
	 */
	public  Integer DltCndtn(Context ctx){
    	if(db!=null){ db.close();}
    	try{
    		db= ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
    		db.delete("Cndtn",null,null);
    		db.close();
    	
    		// 1 only means no exception was thrown; the delete count is discarded, so 1 is
    		// returned even when no row existed.
    		return 1;
		}catch(Exception e){
			Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();
		}
    	return 0;
    
    }
	
	/**
	 * Deletes the single Cndtn row with this CndtnID, bound as a string argument; returns 1, or 0
	 * after a Toast.
	 */
	public  Integer DltCndtn(Integer CndtnID,Context ctx){
    	if(db!=null){ db.close();}
    	try{
    		String[] args1={String.valueOf(CndtnID)};
    		db= ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
    		db.delete("Cndtn","CndtnID=?",args1);
    		db.close();
    		return 1;
		}catch(Exception e){
			Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();
		}
    	return 0;
    }
	
	/**
	 * Removes every RpDsc link with this RpID.
	 */
	public Integer DltRpDscAllRp(Integer RpID,Context ctx){
    	if(db!=null){ db.close();}
    	try{
    		String[] args1={String.valueOf(RpID)};
    		db= ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
    		db.delete("RpDsc","RpID=?",args1);
    		db.close();
    		return 1;
		}catch(Exception e){
			Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();
		}
    	return 0;
    }
	
	/**
	 * Removes the one RpDsc link whose key is DscRpID.
	 */
	public Integer DltRpDsc(Integer DscRpID,Context ctx){
    	if(db!=null){ db.close();}
    	try{
    		String[] args1={String.valueOf(DscRpID)};
    		db= ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
    		db.delete("RpDsc","DscRpID=?",args1);
    		db.close();
    		return 1;
		}catch(Exception e){
			Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();
		}
    	return 0;
    }
	
	/**
	 * Removes the Rprt's RpDsc links first, passing RprtID as the RpID, and then the Rprt row
	 * itself; Cndtn rows carrying that RprtID are not touched.
	 */
	public Integer DltRprt(Integer RprtID,Context ctx){
    	if(db!=null){ db.close();}
    	try{
    		// DltRpDscAllRp opens and closes its own handle and catches its own errors, so a
    		// failure there shows a Toast but does not stop the Rprt delete below.
    		DltRpDscAllRp(RprtID,ctx);
    		String[] args1={String.valueOf(RprtID)};
    		db= ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
    		db.delete("Rprt","RprtID=?",args1);
    		db.close();
    		
    		return 1;
		}catch(Exception e){
			Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();
		}
    	return 0;
    }
	
	/**
	 * Insert-if-absent for a (DscID, RpID) pair. It returns the new row ID from insert, the
	 * existing DscRpID when GetCntRpDsc finds the pair, or 0 if an exception is caught. For
	 * example, a second call with DscID 4 and RpID 2 counts 1 and returns the ID created by the
	 * first call. SQLiteDatabase.insert returns -1 on failure, and the cast passes that on.
	 */
	public static Integer insrtRpDsc(Integer DscID,Integer RpID ,Context ctx){
    	Integer cntent=0;
    	Integer RpDscID=0;
    	if(db!=null){ db.close();}
    	try{
    		
    		// GetCntRpDsc returns 0 after its own Toast when its query fails, which leads this
    		// method into the insert branch.
    		cntent=GetCntRpDsc(DscID,RpID,ctx);  
    		if(cntent==0){
      			ContentValues cv=new ContentValues();
        		cv.put("DscID", DscID);
        		cv.put("RpID", RpID);
        		
        		db= ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
	    		RpDscID=(int)db.insert("RpDsc",null,cv);
	    		db.close();
	    	}else{
	    		RpDscID=GetDscRpID(DscID,RpID,ctx);
	    	}
		}catch(Exception e){
			Toast.makeText(ctx, "error  server not responding 4"+e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		
    	return RpDscID;
    }
	
	/**
	 * Insert-if-absent for a condition, judged only by SqlCnd plus RprtID. Cnd is not compared, so
	 * re-saving the same SqlCnd with different Cnd text returns the old row's ID and leaves its
	 * Cnd unchanged.
	 */
	public static Integer insrtCndtn(String SqlCnd,Integer RprtID ,String Cnd,Context ctx){
    	Integer cntent=0;
    	Integer CndtnID=0;
    	if(db!=null){ db.close();}
    	try{
    		cntent=GetCntCndtn(SqlCnd,RprtID,ctx);  
    		if(cntent==0){
      			ContentValues cv=new ContentValues();
        		cv.put("SqlCnd", SqlCnd);
        		// With RprtID 0 or below, the column is left out of the insert, which matches the
        		// IS NULL lookups in GetCntCndtn, GetCndtnID and GetLstCndtn.
        		if(RprtID>0){cv.put("RprtID", RprtID);}
        		cv.put("Cnd", Cnd);
        		db= ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
	    		CndtnID=(int)db.insert("Cndtn",null,cv);
	    		db.close();
	    	}else{
	    		CndtnID=GetCndtnID(SqlCnd,RprtID,ctx);
	    	}
		}catch(Exception e){
			Toast.makeText(ctx, "error  server not responding 4"+e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		
    	return CndtnID;
    }
	
	/**
	 * Insert-if-absent keyed on RprtNm; it returns the new or existing RprtID, or 0 if an
	 * exception is caught.
	 */
	public static Integer insrtRprt(String RprtNm,Context ctx){
    	Integer cntent=0;
    	Integer RprtID=0;
    	if(db!=null){ db.close();}
    	try{
    		cntent=GetCntRprt(RprtNm,ctx);  
    		if(cntent==0){
      			ContentValues cv=new ContentValues();
        		cv.put("RprtNm", RprtNm);
        		db= ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
        		
	    		RprtID=(int)db.insert("Rprt",null,cv);
	    		db.close();
	    		
	    	}else{
	    		RprtID=GetRprtID(RprtNm,ctx);
	    	}
		}catch(Exception e){
			Toast.makeText(ctx, "error  server not responding 4"+e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		
    	return RprtID;
    }
	
	/**
	 * Returns the DscRpID for the pair, keeping the last one if several match, or 0 when none
	 * does; same query as GetDscRpID.
	 */
	public static Integer GetRpDscID(Integer DscID,Integer RpID,Context ctx){
		if(db!=null){ db.close();}
		Integer RpDscID=0;
			try{
			db= ctx.openOrCreateDatabase("MyClinic.db",Context.MODE_PRIVATE, null);
			Cursor c=db.rawQuery("SELECT DscRpID FROM RpDsc where DscID = '"+DscID+"' and RpID = '"+RpID+"'", null);
		                if(c.moveToFirst()){
		                	do{
		                		RpDscID=c.getInt(0);
		                	}while(c.moveToNext());
		                	c.close();
		                	db.close();
		                }
			} catch(Exception e){
				Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();
			}		
			return RpDscID;
	}
	
	public static Integer GetCndtnID(String SqlCnd,Integer RprtID,Context ctx){
		if(db!=null){ db.close();}
		Integer CndtnID=0;
			try{
			db= ctx.openOrCreateDatabase("MyClinic.db",Context.MODE_PRIVATE, null);
			// The number of arguments must match the placeholders built on the next line: two when
			// RprtID > 0 ("SqlCnd = ? and RprtID = ?"), one otherwise ("RprtID IS NULL" has no
			// placeholder).
			String[] args=(RprtID>0)? new String[]{String.valueOf(SqlCnd),String.valueOf(RprtID)} : new String[]{String.valueOf(SqlCnd)};
			Cursor c=db.rawQuery("SELECT CndtnID FROM Cndtn where SqlCnd = ? and RprtID "+((RprtID>0)? "= ?" : "IS NULL"), args);
		                if(c.moveToFirst()){
		                	do{
		                		CndtnID=c.getInt(0);
		                	}while(c.moveToNext());
		                	c.close();
		                	db.close();
		                }
			} catch(Exception e){
				Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();
			}		
			return CndtnID;
	}
	
	/**
	 * Same lookup as GetRpDscID; this is the one insrtRpDsc calls when the pair already exists.
	 */
	public static Integer GetDscRpID(Integer DscID,Integer RpID,Context ctx){
		if(db!=null){ db.close();}
		Integer RpDscID=0;
			try{
			db= ctx.openOrCreateDatabase("MyClinic.db",Context.MODE_PRIVATE, null);
			Cursor c=db.rawQuery("SELECT DscRpID FROM RpDsc where DscID = '"+DscID+"' and RpID = '"+RpID+"'", null);
		                if(c.moveToFirst()){
		                	do{
		                		RpDscID=c.getInt(0);
		                	}while(c.moveToNext());
		                	c.close();
		                	db.close();
		                }
			} catch(Exception e){
				Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();
			}		
			return RpDscID;
	}
	
	/**
	 * Looks up a Rprt by name with the name bound as an argument; keeps the last match, or returns
	 * 0 when none matches.
	 */
	public static Integer GetRprtID(String RprtNm,Context ctx){
		if(db!=null){ db.close();}
		Integer RprtID=0;
			try{
			db= ctx.openOrCreateDatabase("MyClinic.db",Context.MODE_PRIVATE, null);
			Cursor c=db.rawQuery("SELECT RprtID FROM Rprt where RprtNm = ?", new String[]{String.valueOf(RprtNm)});
		                if(c.moveToFirst()){
		                	do{
		                		RprtID=c.getInt(0);
		                	}while(c.moveToNext());
		                	c.close();
		                	db.close();
		                }
			} catch(Exception e){
				Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();
			}		
			return RprtID;
	}
	
	/**
	 * COUNT without GROUP BY yields exactly one row, so the loop reads a single value; 0 means the
	 * pair is absent or the query failed.
	 */
	public static Integer GetCntRpDsc(Integer DscID,Integer RpID,Context ctx){
		if(db!=null){ db.close();}
		Integer RprtCnt=0;
			try{
			db= ctx.openOrCreateDatabase("MyClinic.db",Context.MODE_PRIVATE, null);
			Cursor c=db.rawQuery("SELECT COUNT(DscRpID) FROM RpDsc where DscID = '"+DscID+"' and RpID = '"+RpID+"'", null);
		                if(c.moveToFirst()){
		                	do{
		                		RprtCnt=c.getInt(0);
		                	}while(c.moveToNext());
		                	c.close();
		                	db.close();
		                }
			} catch(Exception e){
				Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();
			}		
			return RprtCnt;
	}
	
    /**
     * Counts the conditions of one Rprt. When RprtID is 0 or less, the IS NULL form has no
     * placeholder, so the arguments passed are null rather than an array.
     */
    public static Integer GetCntCndtnOfRp(Integer RprtID,Context ctx){
		if(db!=null){ db.close();}
		Integer CndtnCnt=0;
			try{
			db= ctx.openOrCreateDatabase("MyClinic.db",Context.MODE_PRIVATE, null);
			Cursor c=db.rawQuery("SELECT COUNT(CndtnID) FROM Cndtn where RprtID "+((RprtID>0)? "= ?" : "IS NULL"), (RprtID>0)? new String[]{String.valueOf(RprtID)} : null);
		                if(c.moveToFirst()){
		                	do{
		                		CndtnCnt=c.getInt(0);
		                	}while(c.moveToNext());
		                	c.close();
		                	db.close();
		                }
			} catch(Exception e){
				Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();
			}		
			return CndtnCnt;
	}
	
	/**
	 * SqlCnd is bound as an argument, while a positive RprtID is placed into the SQL as a quoted
	 * literal; this count is the duplicate check in insrtCndtn.
	 */
	public static Integer GetCntCndtn(String SqlCnd,Integer RprtID,Context ctx){
		if(db!=null){ db.close();}
		Integer CndtnCnt=0;
			try{
			db= ctx.openOrCreateDatabase("MyClinic.db",Context.MODE_PRIVATE, null);
			String str="";
	    	if(RprtID>0){ str="SELECT COUNT(CndtnID) FROM Cndtn where SqlCnd = ? and RprtID = '"+RprtID+"'";}
	    	else{str="SELECT COUNT(CndtnID) FROM Cndtn where SqlCnd = ? and RprtID is NULL";}

	    	Cursor c=db.rawQuery(str, new String[]{String.valueOf(SqlCnd)});
		                if(c.moveToFirst()){
		                	do{
		                		CndtnCnt=c.getInt(0);
		                	}while(c.moveToNext());
		                	c.close();
		                	db.close();
		                }
		                
			} catch(Exception e){
				Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();
			}		
			return CndtnCnt;
	}
	
	/**
	 * Counts Rprt rows with this exact name; insrtRprt inserts only when this is 0.
	 */
	public static Integer GetCntRprt(String RprtNm,Context ctx){
		if(db!=null){ db.close();}
		Integer RprtCnt=0;
			try{
			db= ctx.openOrCreateDatabase("MyClinic.db",Context.MODE_PRIVATE, null);
			Cursor c=db.rawQuery("SELECT COUNT(RprtID) FROM Rprt where RprtNm = ?", new String[]{String.valueOf(RprtNm)});
		                if(c.moveToFirst()){
		                	do{
		                		
		                		RprtCnt=c.getInt(0);
		                		
		                	}while(c.moveToNext());
		                	c.close();
		                	db.close();
		                }
			} catch(Exception e){
				Toast.makeText(ctx, "error  server not responding "+e.getMessage(), Toast.LENGTH_SHORT).show();
			}		
			return RprtCnt;
	}
	
	/**
	 * Runs whatever SQL text the caller passes, with no bound arguments, and returns the open
	 * Cursor, or null if it throws.
	 */
	public static Cursor GetCursor(String Str,Context ctx){
			if(db!=null){ db.close();}
	    	Cursor c1=null;
			try {
				db = ctx.openOrCreateDatabase("MyClinic.db", Context.MODE_PRIVATE, null);
				c1 = db.rawQuery(Str,null);  
			}catch(Exception e){
				Toast.makeText(ctx,"error get GetCursor "+e.getMessage(),Toast.LENGTH_SHORT).show();
			}
			return c1;
    	
    }

}
