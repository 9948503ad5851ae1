/*
 * Data access for clinic visits kept in the app's private SQLite database "MyClinic.db": the Vst
 * table links a visit id to an entity id and a date, and VstGrpISIDsc holds the values recorded
 * for each visit. Every method first closes whatever handle the shared static db field still
 * holds, then opens the database again, runs one query or write, and reports any exception with a
 * Toast instead of throwing. On failure callers get a default: 0, an empty string, an empty list
 * or a null cursor. Creating a visit with insrtVst calls insrtallinhrtd, which finds the entity's
 * previous visit with GetprvVst, lists its inherited value rows and copies each one into the new
 * visit through getInhrtdVl and insrtVstGrpISIDsc. dtSwtch converts dates between the two text
 * formats.
 */
package com.branolio.AJCLINIC_Free;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class Vst {
	private  String DB_PATH = "/data/data/com.branolio.AJCLINIC_Free/databases/"
			+  "MyClinic" + "";
	private  String DB_NAME = "MyClinic" + ".db";
	final  String dbName = "MyClinic.db";
	final  int dbVersion = 1;
	 /**
	  * One handle shared by every method. Each call overwrites it, so a cursor handed back by an
	  * earlier call depends on this handle only until the next call into this class closes it.
	  */
	 static SQLiteDatabase db;
	static SQLCode sql;
	/**
	 * Set in insrtVst and read there for TotPntAlwd; it holds nothing between calls that other
	 * methods rely on.
	 */
	static SharedPreferences preferences;
	
	/**
	 * Writes a new date to one visit. Returns 1 whenever no exception occurs, even if no row had
	 * that VstID, because the updated-row count is not read.
	 */
	public static Integer updtVst_VstDt(Integer VstID,String VstDt,Context con) 
    { if (db != null) {
            // Releases any handle a previous call left open before the field is replaced, so
            // handles do not pile up across calls; the same guard opens every method below.
            db.close();
        }
    	Integer V=0;
		try{
			ContentValues vl=new ContentValues();
			vl.put("VstDt",VstDt);
			db =con.openOrCreateDatabase("MyClinic.db",Context.MODE_PRIVATE, null);
			String tbl = "Vst";
			db.update(tbl, vl, "VstID ='"+VstID+"'", null);
			db.close();
			V=1;
		}catch (Exception e) {
			Toast.makeText(con, "error  server not responding " + e.getMessage(), Toast.LENGTH_SHORT).show();
		}

		return V;
	}
	
	/**
	 * Counts the visits an entity has on one exact date string. The query is the same as in
	 * Getvstcntentdt, so both return the same number for the same arguments.
	 */
	public static Integer Getvstcntentdtother(Integer EntID,String VstDt,Context con) 
	    { if (db != null) {
	            db.close();
	        }
	    	Cursor c;
	    	Integer cnt=0;
			try{
				db = con.openOrCreateDatabase("MyClinic.db",Context.MODE_PRIVATE, null);
				// EntID is concatenated into the SQL while VstDt is bound as a parameter. The date
				// must therefore match the stored text exactly, in the same format.
				c = db.rawQuery("SELECT "
						+ "COUNT(VstID) FROM Vst "
						+ "where EntID = '" +EntID+ "' and VstDt=?", new String[]{String.valueOf(VstDt)});
				if (c.moveToFirst()) {
					do {
						cnt= c.getInt(0);

					} while (c.moveToNext());
				}
				c.close();
				db.close();	
			}catch (Exception e) {
				Toast.makeText(con, "error  server not responding " + e.getMessage(), Toast.LENGTH_SHORT).show();
			}

			return cnt;
		}
	
	/**
	 * Finds the visit id for an entity on a given date. It returns 0 when there is no match.
	 */
	public static Integer GetvstID(Integer EntID,String VstDt,Context con) 
	    { if (db != null) {
	            db.close();
	        }
	    	Cursor c;
	    	Integer VstID=0;
			try{
				db = con.openOrCreateDatabase("MyClinic.db",Context.MODE_PRIVATE, null);
				c = db.rawQuery("SELECT "
						+ "VstID FROM Vst "
						+ "where EntID = '" +EntID+ "' and VstDt=?", new String[]{String.valueOf(VstDt)});
				// If several visits share the entity and date, each pass overwrites VstID, so the
				// result is the last row the cursor returns. No ORDER BY fixes which row that is.
				if (c.moveToFirst()) {
					do {
						VstID= c.getInt(0);

					} while (c.moveToNext());
				}
				c.close();
				db.close();	
			}catch (Exception e) {
				Toast.makeText(con, "error  server not responding " + e.getMessage(), Toast.LENGTH_SHORT).show();
			}

			return VstID;
		}
	
	/**
	 * Counts an entity's visits on one date. A count of 0 means no visit exists yet for that day.
	 */
	public static Integer Getvstcntentdt(Integer EntID,String VstDt,Context con) 
    { if (db != null) {
            db.close();
        }
    	Cursor c;
    	Integer cnt=0;
		try{
			db = con.openOrCreateDatabase("MyClinic.db",Context.MODE_PRIVATE, null);
			c = db.rawQuery("SELECT "
					+ "COUNT(VstID) FROM Vst "
					+ "where EntID = '" +EntID+ "' and VstDt=?", new String[]{String.valueOf(VstDt)});
			if (c.moveToFirst()) {
				do {
					cnt= c.getInt(0);

				} while (c.moveToNext());
			}
			c.close();
			db.close();	
		}catch (Exception e) {
			Toast.makeText(con, "error  server not responding " + e.getMessage(), Toast.LENGTH_SHORT).show();
		}

		return cnt;
	}
	
	/**
	 * Returns the stored date text of a visit, or "" when no row matches or the query fails.
	 */
	public static String Getvstdt(Integer VstID,Context con) 
    { if (db != null) {
            db.close();
        }
    	Cursor c;
    	String VstDt="";
		try{
			db = con.openOrCreateDatabase("MyClinic.db",Context.MODE_PRIVATE, null);
			c = db.rawQuery("SELECT "
					+ "VstDt FROM Vst "
					+ "where VstID = '" + VstID + "'", null);
			if (c.moveToFirst()) {
				do {
					VstDt= c.getString(0);

				} while (c.moveToNext());
			}
			c.close();
			db.close();	
		}catch (Exception e) {
			Toast.makeText(con, "error  server not responding " + e.getMessage(), Toast.LENGTH_SHORT).show();
		}

		return VstDt;
	}

	/**
	 * Returns an open cursor of the entity's visit ids and leaves the database open for it. The
	 * caller must read and close the cursor before calling any other method here, because that
	 * call closes the shared handle. The result is null if the query threw.
	 */
	public static Cursor GetVstLst(Integer EntID,Context con) 
    { if (db != null) {
            db.close();
        }
    	Cursor c = null;
		try{
			db = con.openOrCreateDatabase("MyClinic.db",Context.MODE_PRIVATE, null);
			c = db.rawQuery("SELECT "
					+ "VstID FROM Vst "
					+ "where EntID = '" + EntID + "'", null);
		}catch (Exception e) {
			Toast.makeText(con, "error  server not responding " + e.getMessage(), Toast.LENGTH_SHORT).show();
		}

		return c;
	}

	/**
	 * Looks up which entity a visit belongs to. It returns 0 when the visit id is absent.
	 */
	public static Integer GetEntID(Integer VstID,Context con) 
    { if (db != null) {
            db.close();
        }
    	Integer id=0;
    	Cursor c ;
		try{
			db = con.openOrCreateDatabase("MyClinic.db",Context.MODE_PRIVATE, null);
			c = db.rawQuery("SELECT "
					+ "EntID FROM Vst "
					+ "where VstID = '" + VstID + "'", null);
			if (c.moveToFirst()) {
				do {
					id = c.getInt(0);
				} while (c.moveToNext());
			}
			c.close();
			db.close();	
		}catch (Exception e){
			Toast.makeText(con, "error  server not responding " + e.getMessage(), Toast.LENGTH_SHORT).show();
		} 

		return id;
	}

	/**
	 * Reads the type code of one group item description row. insrtVstGrpISIDsc switches on this
	 * code to choose the value columns. It returns 0 when no row matches.
	 */
	public static Integer GetTypeFrmGDSC(Integer GrpItmDscID,Context con) 
    { if (db != null) {
            db.close();
        }
    	Integer typ=0;
    	
		try{
			db = con.openOrCreateDatabase("MyClinic.db",Context.MODE_PRIVATE, null);
			String qry="SELECT Txt0Dt1Img2Mv3Bl4Ltxt5 FROM GrpIsIDsc where GrpItmDscID='"+GrpItmDscID+"'"; 
					Cursor	c = db.rawQuery(qry, null);
			if (c.moveToFirst()) {
				do {
					typ=c.getInt(c.getColumnIndex("Txt0Dt1Img2Mv3Bl4Ltxt5"));
				} while (c.moveToNext());
				c.close();
				c=null;
				db.close();	
			}
		}catch (Exception e){
			Toast.makeText(con, "error GetTypeFrmGDSC "+ e.getMessage(), Toast.LENGTH_SHORT).show();
		} 

		return typ;
	} 
	
	/**
	 * Collects the ids of every value row recorded for a visit, in cursor order. The list is empty
	 * when there are none or the query fails.
	 */
	static List<Integer> GetVstGISDscIDList(int VstID,Context con) 
    { if (db != null) {
            db.close();
        }
    	List<Integer> array_list = new ArrayList<Integer>();
    	Cursor c ;
		try{
			db = con.openOrCreateDatabase("MyClinic.db",Context.MODE_PRIVATE, null);
			c = db.rawQuery("SELECT "
					+ "VstGISDscID FROM VstGrpISIDsc "
					+ "where VstID = '" + VstID + "'", null);
			if (c.moveToFirst()) {
				do {
					array_list.add( c.getInt(0));
				}while (c.moveToNext());
			}
			c.close();
			db.close();	
		}catch (Exception e){
			Toast.makeText(con, "error GetrduList "+e.getMessage(), Toast.LENGTH_SHORT).show();
		}

		return array_list;
	}
	/**
	 * Like GetVstGISDscIDList, but keeps only value rows whose group item is marked inhrt=1. These
	 * are the rows insrtallinhrtd copies forward.
	 */
	static List<Integer> GetVstGISDscIDIngrtdList(int VstID,Context con) 
    { if (db != null) {
            db.close();
        }
    	List<Integer> array_list = new ArrayList<Integer>();
    	Cursor c ;
		try{
			db = con.openOrCreateDatabase("MyClinic.db",Context.MODE_PRIVATE, null);
			// Although the join is a left outer join, the WHERE test on inhrt drops value rows
			// with no matching GrpIsIDsc row, because their inhrt is NULL and NULL=1 is not true.
			String qry="SELECT VstGISDscID FROM VstGrpISIDsc v left outer join  "
					+ "GrpIsIDsc g on v.GrpISIDscID=g.GrpItmDscID where "
					+ "inhrt=1 and "
					+ "VstID = '" + VstID + "'";		
			c = db.rawQuery(qry, null);
			
			if (c.moveToFirst()) {
				do {
					array_list.add( c.getInt(0));
				}while (c.moveToNext());
			}
			c.close();
			db.close();	
		}catch (Exception e){
			Toast.makeText(con, "error GetrduList "+e.getMessage(), Toast.LENGTH_SHORT).show();
		}

		return array_list;
	}
	/**
	 * Copies the inherited values of the visit just before VstID into VstID, one row at a time.
	 * Example: the entity has visits 3 and 7, and VstID is 7. GetprvVst gives 3, the inherited
	 * rows of visit 3 are listed, and each one becomes a new row under visit 7.
	 */
	public static void insrtallinhrtd(Integer VstID,Context con) 
    {
        Integer prvvst=GetprvVst(VstID,con);
        List<Integer>  array_list = new ArrayList<Integer>();
        array_list=GetVstGISDscIDIngrtdList(prvvst,con);
        for(int i=0;i<array_list.size();i++){
                getInhrtdVl(VstID,array_list.get(i),con);
            }
    }
	/**
	 * VstGISDscID is one of the ids that GetVstGISDscIDIngrtdList returns. If the select finds no
	 * row, a row is still inserted with GrpISIDscID 0 and type 0. The returned string is empty on
	 * every path.
	 */
	public static String getInhrtdVl(Integer VstID,Integer VstGISDscID,Context con) 
    { if (db != null) {
            db.close();
        }
    	// Defaults are used for every field the select does not fill, so an unmatched id still
    	// produces an insert carrying these values.
    	Integer typ=0,grpisid=0;
		String oth="";
		String vl1="",vl2="",vl3="",dtvl="",imgloc="";
		Integer blvl=0;
		// Ids of zero or below skip both the query and the insert, and the method returns "" at
		// once.
		if(VstGISDscID>0)
		{
			try{
				db = con.openOrCreateDatabase("MyClinic.db",Context.MODE_PRIVATE, null);
				String qry="SELECT GrpISIDscID,VluT1,VluT2,VluT3,VluDt,Img,BlVl,LTxt,Txt0Dt1Img2Mv3Bl4Ltxt5"+
						" from VstGrpISIDsc v left outer join GrpIsIDsc d on v.GrpISIDscID=d.GrpItmDscID"+
						" where VstGISDscID="+VstGISDscID.toString()+" and inhrt=1";
				
				Cursor	c = db.rawQuery(qry, null);
				if (c.moveToFirst()) {
					// Only the last returned row's values survive the loop. With the id
					// primary-key style filter, at most one row is expected.
					do {
						grpisid=c.getInt(c.getColumnIndex("GrpISIDscID"));
						vl1=c.getString(c.getColumnIndex("VluT1"));
						vl2=c.getString(c.getColumnIndex("VluT2"));
						vl3=c.getString(c.getColumnIndex("VluT3"));
						dtvl=c.getString(c.getColumnIndex("VluDt"));
						imgloc=c.getString(c.getColumnIndex("Img"));
						blvl=c.getInt(c.getColumnIndex("BlVl"));
						typ=c.getInt(c.getColumnIndex("Txt0Dt1Img2Mv3Bl4Ltxt5"));
						// For type 5 the long text is moved into vl1, because insrtVstGrpISIDsc
						// stores LTxt from its strvl1 argument.
						if(typ==5){vl1=c.getString(c.getColumnIndex("LTxt"));}
				} while (c.moveToNext());
				}
				c.close();
				db.close();
				if(oth==null){oth="";}
				// Runs after this method has closed the database; insrtVstGrpISIDsc opens its own
				// handle.
				insrtVstGrpISIDsc(VstID,grpisid,typ,vl1,vl2,vl3,dtvl,imgloc,blvl,con);
			} catch (Exception e) {
				Toast.makeText(con, "error getInhrtdVl "+e.getMessage(), Toast.LENGTH_SHORT).show();
			}
		}
		return oth;
	}
		/**
		 * type picks which value columns are stored: 0 gives VluT1, 1 gives VluDt, 2 gives Img and
		 * VluT1, 3 gives VluT1 to VluT3, 4, 6 and 7 give BlVl, and 5 gives LTxt (from strvl1). Any other type stores only VstID and
		 * GrpISIDscID. Returns the new row id, or -1 cast to int on insert failure.
		 */
		public static Integer insrtVstGrpISIDsc(Integer VstID,Integer GrpISIDscID,Integer type,String strvl1,
				String strvl2,String strvl3,String vluDt,String img,Integer nvl,Context con) 
	    { if (db != null) {
	            db.close();
	        }
	    	Integer id=0;
			try{
				ContentValues V=new ContentValues();
				V.put("VstID",VstID);V.put("GrpISIDscID", GrpISIDscID);
		    	// The switch unboxes type, so a null type throws a NullPointerException. It is
		    	// caught below, shown as a Toast, and the method returns 0.
		    	switch(type){case 0:
	        	V.put("VluT1",strvl1);break;
	        	case 1:V.put("VluDt",vluDt);break;
	        	case 2:V.put("Img",img);V.put("VluT1",strvl1);break;
	        	case 3:V.put("VluT1",strvl1);V.put("VluT2",strvl2);V.put("VluT3",strvl3);break;
	        	case 4: case 6: case 7: V.put("BlVl",nvl);break;
	        	case 5:V.put("LTxt",strvl1);
		    	}
				db =con.openOrCreateDatabase("MyClinic.db",Context.MODE_PRIVATE, null);
				// SQLiteDatabase.insert returns a long row id, or -1 on failure. It is narrowed to
				// int here, so ids must stay within int range.
				id =(int) db.insert("VstGrpISIDsc",null,V);
				db.close();
				
			}catch (Exception e) { Toast.makeText(con, "error insrtVstGrpISIDsc " + e.getMessage(), Toast.LENGTH_SHORT).show();	}
			return id;
		}
	
	
	/**
	 * Copies all inherited value rows of the previous visit into VstID with a single
	 * INSERT…SELECT, taking every value column as stored and not choosing by type. It does nothing
	 * when the entity has no earlier visit, since prvvst is 0.
	 */
	public static void insrtinhrtdvl(Integer VstID,Context con) 
    { if (db != null) {
            db.close();
        }
        Integer count=0;
        Integer prvvst=GetprvVst(VstID,con);
		if(prvvst>0)
		{
			try{
				db = con.openOrCreateDatabase("MyClinic.db",Context.MODE_PRIVATE, null);
				// The first placeholder sits in the select list and becomes the new VstID of every
				// copied row. The second filters the source rows to the previous visit.
				String qry="insert into "
						+ "VstGrpISIDsc "
						+ "(VstID,GrpISIDscID,VluT1,VluT2,VluT3,VluDt,Img,BlVl,LTxt)" +
						" select ?,GrpISIDscID,VluT1,VluT2,VluT3,VluDt,Img,BlVl,LTxt from" +
								" VstGrpISIDsc v left outer join GrpIsIDsc d on v.GrpISIDscID=d.GrpItmDscID" +
								" where VstID=? and inhrt=1";
				
				// The bind order must match the placeholders: the new visit first, then the
				// previous one. Swapping them would copy the new visit's rows onto the old one.
				db.execSQL(qry, new Object[] { VstID, prvvst });
			}catch (Exception e) {
				Toast.makeText(con, "insrtinhrtdvl "+e.getMessage(), Toast.LENGTH_SHORT).show();	
			}
		}
	}
	 	 	 
	/**
	 * Returns the highest visit id below VstID that belongs to the same entity. Example: the
	 * entity has visits 3, 7 and 12. VstID 12 gives 7. VstID 3 gives 0, because MAX over no rows
	 * yields NULL, which getInt reads as 0.
	 */
	public static Integer GetprvVst(Integer VstID,Context con) 
    { if (db != null) {
            db.close();
        }
    	Integer maxVstID=0;
    	Cursor c;
		try{
			db = con.openOrCreateDatabase("MyClinic.db",Context.MODE_PRIVATE, null);
			c = db.rawQuery("SELECT "
					+ "Max(VstID) FROM Vst "
					+ "where VstID <" + VstID + " "
					+ "and EntID=(select EntID from Vst where VstID="+VstID+")", null);
			
			if (c.moveToFirst()) {
				do {
					maxVstID= c.getInt(0);
				} while (c.moveToNext());
			}
			c.close();
			db.close();
		}catch (Exception e) {
			Toast.makeText(con, "GetprvVst "+e.getMessage(), Toast.LENGTH_SHORT).show();			
		}
		return maxVstID;
	}
	 	 
	/**
	 * Creates a visit row and returns its new id, or 0 if the limit stopped it or an error
	 * occurred. A successful insert also runs the inheritance copy for the new visit.
	 */
	public static Integer insrtVst(Integer EntID,String VstDt,Context con) 
    { if (db != null) {
            db.close();
        }
    	// maxdt is the visit limit. It starts at 20 and is set to 20 again when no TotPntAlwd
    	// value is stored.
    	Integer V=0,cntvst=0,TotPntAlwd=0,maxdt=20;
		try{
			// The count comes from SQLCode, not from a query in this class, and is compared
			// against maxdt.
			cntvst=SQLCode.GetCntVstID(con);
        	preferences =con.getSharedPreferences("com.branolio.AJCLINIC_Free",con.MODE_MULTI_PROCESS);
        	TotPntAlwd= preferences.getInt("TotPntAlwd",0);
        	if(TotPntAlwd==0){maxdt=20;}
        	// Example: with 19 visits stored, the row is inserted. With 20, nothing is inserted,
        	// SQLCode.prchs is called and V stays 0.
        	if(cntvst<maxdt){
        		ContentValues vl=new ContentValues();
				
				vl.put("VstDt",VstDt);vl.put("EntID", EntID);
				db =con.openOrCreateDatabase("MyClinic.db",Context.MODE_PRIVATE, null);
				V =(int) db.insert("Vst",null,vl);
				
				db.close();
        	}else{
        		// visit limit reached: offer the purchase
        		SQLCode.prchs(con);
        	}
        	// The copy runs only for a real new id. V is 0 when the limit was hit, and -1 when the
        	// insert failed.
        	if(V>0){insrtallinhrtd(V,con);}
		}catch (Exception e) {
			Toast.makeText(con, "error  server not responding " + e.getMessage(), Toast.LENGTH_SHORT).show();
		}

		return V;
	}
	 	
	/**
	 * Moves a visit to another entity. As with the date update, it returns 1 whenever no exception
	 * occurs, whether or not a row matched.
	 */
	public static Integer updtVst_EntID(Integer VstID,Integer EntID,Context con) 
    { if (db != null) {
            db.close();
        }
    	Integer V=0;
		try{
			ContentValues vl=new ContentValues();
			vl.put("EntID",EntID);
			db =con.openOrCreateDatabase("MyClinic.db",Context.MODE_PRIVATE, null);
			String tbl = "Vst";
			db.update(tbl, vl, "VstID ='"+VstID+"'", null);
			db.close();
			V=1;
		}catch (Exception e) {
			Toast.makeText(con, "error  server not responding " + e.getMessage(), Toast.LENGTH_SHORT).show();
		}

		return V;
	}
	 	
	public static Integer updtVst_VstID(Integer VstID, Context con) 
    { if (db != null) {
            db.close();
        }
		Integer V=0;
		try{
			ContentValues vl=new ContentValues();
			vl.put("VstID",VstID);
			db =con.openOrCreateDatabase("MyClinic.db",Context.MODE_PRIVATE, null);
			String tbl = "Vst";
			
			db.update(tbl, vl, "VstID ='"+VstID+"'", null);
			db.close();
			V=1;
		}catch (Exception e) {
			Toast.makeText(con, "error  server not responding " + e.getMessage(), Toast.LENGTH_SHORT).show();
		}

		return V;
	}
	 	
	/**
	 * Deletes the Vst row, with the id bound as a parameter. It returns 1 whenever no exception
	 * occurs, even when nothing was deleted.
	 */
	public static Integer DltVst(Integer VstID, Context con) 
    { if (db != null) {
            db.close();
        }
    	Integer V=0;
		try{
			String[] args1= { String.valueOf(VstID)};			
			db =con.openOrCreateDatabase("MyClinic.db",Context.MODE_PRIVATE, null);
			db.delete("Vst",  "VstID=?", args1);
			db.close();
			V=1;
		}catch (Exception e) {
			Toast.makeText(con, "error  server not responding " + e.getMessage(), Toast.LENGTH_SHORT).show();
		}

		return V;
	}
	
	/**
	 * Returns an open cursor for one visit joined to its entity's details. The same ownership rule
	 * as GetVstLst applies: read it before the next call here. The result is null if the query
	 * threw.
	 */
	public static Cursor Get1Vst(Integer VstID, Context con) 
    { if (db != null) {
            db.close();
        }
    	Cursor c = null;
		try{
			db = con.openOrCreateDatabase("MyClinic.db",Context.MODE_PRIVATE, null);
			// The LEFT JOIN keeps the visit row even when no Ent row matches; the entity columns
			// then come back NULL.
			c = db.rawQuery("Select VstID,VstDt,"+
				"v.EntID,EntNm,NID,Gndr,"+
				"PrvID,Adr,Phn,JbID,dob,WrkPlcID,ntImg,Eml,InsrnceNo,MrtlM0S1D2W3"+
				" FROM Vst "+
				"as v LEFT JOIN Ent as e on v.EntID=e.EntID "+
				"where VstID='"+VstID+"'", null);
		}catch (Exception e) {
			Toast.makeText(con, "error  server not responding " + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		return c;
	}
	
	/**
	 * Returns 1 if the visit id exists and 0 otherwise, since the count covers a single id.
	 */
	public static Integer ChkVst(Integer VstID, Context con) 
    { if (db != null) {
            db.close();
        }
		Integer cnt=0;
		Cursor c;
		try{
			db = con.openOrCreateDatabase("MyClinic.db",Context.MODE_PRIVATE, null);
			c = db.rawQuery("Select count(VstID) "
					+ "FROM Vst where VstID = '" + VstID + "'", null);
			
			if (c.moveToFirst()) {
				do {
					cnt= c.getInt(0);

				} while (c.moveToNext());
			}
			c.close();
			db.close();	
		}catch (Exception e) {
			Toast.makeText(con, "error  server not responding " + e.getMessage(), Toast.LENGTH_SHORT).show();
		}

		return cnt;
	}
	/**
	 * Returns an open cursor over all earlier visits of the same entity. The caller must consume
	 * it before the next call into this class.
	 */
	public static Cursor GetVstPrv(Integer VstID,Context con) 
    { if (db != null) {
            db.close();
        }
    	Cursor c = null;
		try{
			db = con.openOrCreateDatabase("MyClinic.db",Context.MODE_PRIVATE, null);
			c = db.rawQuery("Select VstID "
					+ "FROM Vst where EntID = "
					+ "(select EntID from Vst where VstID = '" + VstID + "')"
					+ " and VstID <'"+VstID+"'", null);
		}catch (Exception e) {
			Toast.makeText(con, "error  server not responding " + e.getMessage(), Toast.LENGTH_SHORT).show();
		}

		return c;
	} 
	/**
	 * Returns the nearest earlier visit of the same entity, or 0 when there is none. The DESC
	 * order with LIMIT 1 picks the largest smaller id, the same one GetprvVst finds.
	 */
	public static Integer GetVstPrv1(Integer VstID,Context con) 
    { if (db != null) {
            db.close();
        }
    	Cursor c ;
    	Integer id=0;
		try{
			db = con.openOrCreateDatabase("MyClinic.db",Context.MODE_PRIVATE, null);
			c = db.rawQuery("Select VstID "
					+ "FROM Vst where EntID = "
					+ "(select EntID from Vst where VstID = '" + VstID + "')"
					+ " and VstID <'"+VstID+"' ORDER BY VstID DESC LIMIT 1", null);
			if (c.moveToFirst()) {
				do {
					id= c.getInt(0);
				}while (c.moveToNext());
			}
			c.close();
			db.close();	
		}catch (Exception e) {
			Toast.makeText(con, "error  server not responding " + e.getMessage(), Toast.LENGTH_SHORT).show();
		}

		return id;
	} 
	/**
	 * Returns an open cursor over all later visits of the same entity. It follows the same
	 * ownership rule as GetVstPrv.
	 */
	public static Cursor GetVstNxt(Integer VstID,Context con) 
    { if (db != null) {
            db.close();
        }
    	Cursor c = null;
		try{
			db = con.openOrCreateDatabase("MyClinic.db",Context.MODE_PRIVATE, null);
			c = db.rawQuery("Select VstID "
					+ "FROM Vst where EntID = "
					+ "(select EntID from Vst where VstID = '" + VstID + "')"
					+ " and VstID >'"+VstID+"'", null);
		}catch (Exception e) {
			Toast.makeText(con, "error  server not responding " + e.getMessage(), Toast.LENGTH_SHORT).show();
		}

		return c;
	}
	/**
	 * Returns the nearest later visit of the same entity, or 0 when VstID is the latest. Example:
	 * with visits 3, 7 and 12, VstID 7 gives 12.
	 */
	public static Integer GetVstNxt1(Integer VstID, Context con) 
    { if (db != null) {
            db.close();
        }
    	Cursor c ;
    	Integer id=0;
    	
		try{
			db = con.openOrCreateDatabase("MyClinic.db",Context.MODE_PRIVATE, null);
			c = db.rawQuery("Select VstID "
					+ "FROM Vst where EntID = "
					+ "(select EntID from Vst where VstID = '" + VstID + "')"
					+ " and VstID >'"+VstID+"' ORDER BY VstID ASC LIMIT 1", null);
			if (c.moveToFirst()) {
				do {
					id= c.getInt(0);
				}while (c.moveToNext());
			}
			c.close();
			db.close();	
		}catch (Exception e) {
			Toast.makeText(con, "error  server not responding " + e.getMessage(), Toast.LENGTH_SHORT).show();
		}

		return id;
	}
	/**
	 * Counts the entity's visits with a smaller id than VstID. Example: with visits 3, 7 and 12,
	 * VstID 12 gives 2.
	 */
	public static Integer GetVstPrvCnt(Integer VstID,Context con) 
    { if (db != null) {
            db.close();
        }
    	Cursor c ;
    	Integer cnt=0;
		try{
			db = con.openOrCreateDatabase("MyClinic.db",Context.MODE_PRIVATE, null);
			c = db.rawQuery("Select count(VstID) "
					+ "FROM Vst where EntID = "
					+ "(select EntID from Vst where VstID = '" + VstID + "')"
					+ " and VstID <'"+VstID+"'", null);
			if (c.moveToFirst()) {
				do {
					cnt= c.getInt(0);
				}while (c.moveToNext());
			}
			c.close();
			db.close();	
		}catch (Exception e) {
			Toast.makeText(con, "error  server not responding " + e.getMessage(), Toast.LENGTH_SHORT).show();
		}

		return cnt;
	} 
	/**
	 * Counts the entity's visits with a larger id than VstID. A result of 0 means VstID is the
	 * newest visit.
	 */
	public static Integer GetVstNxtCnt(Integer VstID, Context con) 
    { if (db != null) {
            db.close();
        }
    	Cursor c ;
    	Integer cnt=0;
		try{
			db = con.openOrCreateDatabase("MyClinic.db",Context.MODE_PRIVATE, null);
			c = db.rawQuery("Select count(VstID) "
					+ "FROM Vst where EntID = "
					+ "(select EntID from Vst where VstID = '" + VstID + "')"
					+ " and VstID >'"+VstID+"'", null);
			if (c.moveToFirst()) {
				do {
					cnt= c.getInt(0);
				}while (c.moveToNext());
			}
			c.close();
			db.close();	
		}catch (Exception e) {
			Toast.makeText(con, "error  server not responding " + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		return cnt;
	}

	
/**
 * Converts a date-time between "dd/MM/yyyy HH:mm:ss" and "yyyy-MM-dd HH:mm:ss". When sqldt is
 * empty it formats cldt, a millisecond timestamp, instead.
 */
public static String dtSwtch(Integer d0mysql1cl,String sqldt,Long cldt){
	SimpleDateFormat dfTo =null,dfFrm =null;
	// A flag of 0 reads day-first text and writes year-first text. Any other value reads
	// year-first text and writes day-first text.
	if(d0mysql1cl==0){dfTo = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	dfFrm = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");}
	else{dfTo= new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	dfFrm= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");}
			String date="";
			try {
				// sqldt must not be null, and cldt must not be null when sqldt is empty. Only
				// ParseException is caught, so a null here reaches the caller as an exception.
				if(sqldt.length()>0)
					{date = dfTo.format( dfFrm.parse(sqldt));}
				else if(cldt>0){
					Date frm = new Date(cldt);
					date= dfTo.format(frm);}
				else{date="";}
			} catch (ParseException e) {
			}
			return date;
		}

}
