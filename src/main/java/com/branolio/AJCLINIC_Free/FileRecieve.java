/*
 * Imports an XML export of patient, visit or form data into the clinic database. onCreate takes
 * the file path from the launching intent's data URI and a "lcl" flag from its extras. The
 * fragment labels the kind of import from that path and, on a button press, runs a WrireReadXml
 * reader on a background thread, then closes the activity. readSheets walks the parser's events:
 * the first Ent element finds or creates the patient and the visit, and each Sheet element finds
 * or creates a chain of category, item, group, sub-item and description rows before storing its
 * value for that visit. Static fields carry the path, flag, busy state and current patient and
 * visit ids between the activity, fragment and thread, so filePth must be set before the
 * fragment's view is built.
 */
package com.branolio.AJCLINIC_Free;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class FileRecieve extends ActionBarActivity {
	
	/**
	 * Path part of the intent's data URI. It is static so the fragment and the import thread read
	 * it without a reference to the activity.
	 */
	static String filePth;
	/**
	 * Id of the patient row matched or created by the latest readSheets call.
	 */
	static Integer	rentid=0;
	/**
	 * Id of the visit that Sheet values attach to; readSheets resets it to 0, and while it stays 0
	 * no visit values are written.
	 */
	static Integer	rvstid=0;
	/**
	 * Copied from the intent extra "lcl", 0 when absent; a value of 1 makes the thread call
	 * readDscVstXmlLocal instead of readDscVstXml.
	 */
	static Integer lcl=0; 
	/**
	 * Set in the fragment's onCreateView; txt shows which kind of import the path looks like.
	 */
	static TextView txt,txtimp;
	static Button btn;
	
	static entTbl ent;
	static wrkPlc wp;
	static Provicy prv;
	static Jb jb;
	static Itms itms;
	
	 static Dscrptn dscs;
	 static Vst vst;
	 static Catigory ctgs;
	 static GrpI grps;
	 static SItm sitms;
	 static VstGrpISIDsc vdsc;
	 static SQLCode sql;
	 static WrireReadXml wr=null;
	 
	 /**
	  * Busy flag shared by every button press, and kept across instances because it is static: 1
	  * lets an import start, the thread sets it to 0 at once and then to the reader's return
	  * value. Only a return of 1 lets a later press start another import.
	  */
	 static Integer r=1;
	    
	@Override
		protected void onStop() {
			super.onStop();
		}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_file_recieve);
		// On recreation the fragment manager restores the fragment itself, so adding it again
		// would stack a second copy.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.container, new PlaceholderFragment()).commit();
		}
		
        wr=new WrireReadXml(this);
		 
		try {
			Intent intent = getIntent();
        	// Without the extra, lcl is 0 and the non-local reader is used.
        	lcl=intent.getIntExtra("lcl", 0);
        	Uri uri = intent.getData();
			// An intent with no data URI has nothing to import, so the activity reports it and
			// closes.
			if(uri!=null){
			    filePth=uri.getPath();
			}
			else{
				 Toast.makeText(FileRecieve.this, getResources().getString(R.string.file_not_open), Toast.LENGTH_SHORT).show();
				 finish();
		     }
		} catch (Exception e) {
			// Failures reading the intent only show a toast; the activity stays open.
			Toast.makeText(FileRecieve.this, "error read "+e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.file_recieve, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();

		// noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			// The settings item is consumed without any action.
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * A placeholder fragment containing a simple view.
	 */
	public static class PlaceholderFragment extends Fragment {

		/**
		 * Fragments need a public no-argument constructor so the framework can recreate them.
		 */
		public PlaceholderFragment() {
			
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			
			// attachToRoot is false because the fragment manager adds the returned view to the
			// container.
			View rootView = inflater.inflate(
					R.layout.fragment_file_recieve, container, false);
				 txt=(TextView) rootView.findViewById(R.id.txt);
				 txtimp=(TextView) rootView.findViewById(R.id.txtimp);
				 btn=(Button) rootView.findViewById(R.id.btn);
				// The label comes from substrings of the path, tested in this order; for example
				// ".../AJCLINIC-Case1.xml" shows Importing_visit, and a path matching none keeps
				// the layout's default text.
				if (filePth.contains("tructure")) {
					txt.setText(getActivity().getResources().getString(R.string.Importing_empty_fields));
				}
				else if (filePth.contains("AJCLINIC-Name")) {
					txt.setText(getActivity().getResources().getString(R.string.Importing_patient_personal));
				}
				else if (filePth.contains("AJCLINIC-Case")) {
					txt.setText(getActivity().getResources().getString(R.string.Importing_visit));
				}
				btn.setEnabled(true);
				
				btn.setOnClickListener(new View.OnClickListener() {
		            @Override
		            public void onClick(View v) {
		            	try {

			            	SQLCode.GetCntEntID(getActivity());
			            	// r is 1 when no import is currently running
			            	if(r==1){
			            		// The spinner cannot be dismissed by a touch outside it, so the
			            		// user waits until the thread finishes the activity.
			            		ProgressDialog progressBar = new ProgressDialog(getActivity());
							    progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
							    progressBar.setMessage("Loading. Please wait...");
							    progressBar.setIndeterminate(true);
							    progressBar.setCanceledOnTouchOutside(false);
							    progressBar.show();
			            		
			            		// The thread keeps this activity: the fragment may be detached before it ends.
			            		final Activity act=getActivity();
			            		Thread mThread = new Thread() {
			            	        @Override
			            	        public void run() {
			            	        	// Setting r to 0 before reading makes any press during the
			            	        	// import take the toast branch.
			            	        	r=0;
			            	        	if(lcl==1){
			            	        		r=WrireReadXml.readDscVstXmlLocal(act, filePth);
			            		        }
			            		        else {
			            		        	r=WrireReadXml.readDscVstXml(act, filePth);
			            		         }
			            	        	// The activity closes when the reader returns, whatever
			            	        	// the result, which also takes the spinner away with it.
			            	        	act.finish();
			            	        }
			            	    };
			            	    mThread.start();
			            	}
			            	else  {
			            		  // Shown when a press arrives while r is not 1, such as during a
			            		  // running import or after a reader returned another value.
			            		  Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.Importing), Toast.LENGTH_SHORT).show(); 
			            	  }
							
						} catch (Exception e) {
							// Exceptions thrown while setting up the import are shown with the
							// message text appended.
							Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.importing_error)+e.getMessage(), Toast.LENGTH_SHORT).show();
						}
		            	
		            }
		        });
				
					return rootView;
		        }
		     
		}
	/**
	 * Each of these lookups passes a description-link id to a SQLCode query and returns its name;
	 * getTyp turns the query's result into a string.
	 */
	public static String getCtgr(Context ctx, Integer gdsc){
		return SQLCode.GetCatgryGDscID(gdsc, ctx);
	}
	public static String getItm(Context ctx, Integer gdsc){
		return SQLCode.GetItmNmGDscID(gdsc, ctx);
	}
	public static String getGrp(Context ctx,Integer gdsc){
		return SQLCode.GetGrpNmGDscID(gdsc, ctx);
	}
	public static String getSitm(Context ctx,Integer gdsc){
		return SQLCode.GetSItmGDscID(gdsc, ctx);
	}
	public static String getDsc(Context ctx,Integer gdsc){
		return SQLCode.GetDscNmGDscID(gdsc, ctx);
	}
	public static String getTyp(Context ctx,Integer gdsc){
		return SQLCode.Getype(gdsc, ctx).toString();
	}
	
	/**
	 * Only the exact text "Female" gives 0; "Male", other spellings and a missing attribute (null)
	 * all give 1.
	 */
	public static Integer gndr(String w){
		return "Female".equals(w) ? 0 : 1;
	}
	
	/**
	 * Compares against the device's current-language labels: Married 0, Single 1, Divorced 2,
	 * Widower 3. Any other text, including null or a label written in another language, falls back
	 * to 0.
	 */
	public static Integer mrtl(Context ctx,String w){
		return ctx.getResources().getString(R.string.Married).equals(w) ? 0 : 
			ctx.getResources().getString(R.string.Single).equals(w) ? 1 : 
				ctx.getResources().getString(R.string.Divorced).equals(w) ? 2 : 
					ctx.getResources().getString(R.string.Widower).equals(w) ? 3 : 0;
	}
	
	/**
	 * Reads a file from the app's private storage into one string, parses it with readSheets and
	 * reports problems as toasts. Toasts need a looper thread, so this method runs on the UI
	 * thread.
	 */
	public static void readVstXml(Context ctx,String xmlFile) {
		try {
			ArrayList<String> l = new ArrayList<String>();
		    Toast.makeText(ctx, "1", Toast.LENGTH_SHORT).show();
			
			
			String stringRec="";
			try {
				 
				
				// openFileInput takes a file name inside the app's files directory, not a path; a
				// name with a separator throws and reaches the outer catch.
				FileInputStream fIn = ctx.openFileInput (xmlFile) ;
				InputStreamReader isr = new InputStreamReader ( fIn ) ;
	      
				// The buffer is sized from available() and filled by one read. If the file could
				// not be read, stringRec stays empty and parsing goes on with it.
				char[] inputBuffer = new char [ fIn.available() ] ;
				isr.read ( inputBuffer ) ;
				stringRec = new String ( inputBuffer ) ;
				isr.close() ;
				fIn.close() ;
				
			}
			catch ( FileNotFoundException e )
			{ Toast.makeText(ctx,"error1: " +  e.getMessage() , Toast.LENGTH_SHORT ).show() ; }
			catch ( IOException e )
			{ Toast.makeText(ctx,"error2: " +  e.getMessage() , Toast.LENGTH_SHORT ).show() ; }
			
           /////////////////////// xmlpullparser
			
	        XmlPullParserFactory factory = null;
			try {
				factory = XmlPullParserFactory.newInstance();
			} catch (XmlPullParserException e1) {
				Toast.makeText(ctx, "error3: "+e1.getMessage(), Toast.LENGTH_SHORT).show();
			}
			// If newInstance failed, factory is still null here and the resulting exception ends
			// up in the outer catch.
			factory.setNamespaceAware(true);
			XmlPullParser xpp = null;
			try {
				xpp = factory.newPullParser();
			} catch (XmlPullParserException e1) {
				Toast.makeText(ctx, "error4: "+e1.getMessage(), Toast.LENGTH_SHORT).show();
			}

			try {
				xpp.setInput( new StringReader ( stringRec ) );
			} catch (XmlPullParserException e1) {
				Toast.makeText(ctx, "error5: "+e1.getMessage(), Toast.LENGTH_SHORT).show();
			}
			
			// A return of 0 means the file held an unexpected element; data read before that point
			// has already been written.
			if (readSheets(ctx, xpp)==0) {
                       Toast.makeText(ctx,ctx.getResources().getString(R.string.file_invalid), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
		 Toast.makeText(ctx, "error "+e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		
		}
	
	/**
	 * Writes the Ent and Sheet elements of a parsed file into the database. It shows no toast or
	 * dialog of its own, so WrireReadXml's readers run it on FileRecieve's import thread. Returns
	 * 0 when the file held an element other than the root AJCLINIC, Ent and Sheet, else 1; it
	 * stops early, writing nothing more, when a free version's cap would refuse a patient, visit
	 * or category.
	 */
	public static int readSheets(Context ctx, XmlPullParser xpp) throws XmlPullParserException, IOException {
			// A new parser reports START_DOCUMENT first, which the loop only logs.
			int eventType = xpp.getEventType();
			// Becomes 1 after the first Ent element, so later Ent elements are skipped.
			Integer EntRead=0;
			int valid=1;
			// Sheets store values only for a visit read from this file's Ent element.
			rvstid=0;
			                       
			// Only START_TAG events do any work; text and end tags pass straight to next().
			while (eventType != XmlPullParser.END_DOCUMENT) {
				 if(eventType == XmlPullParser.START_DOCUMENT) {
	                    System.out.println("Start document");
	                    } else
	                if(eventType == XmlPullParser.START_TAG) {
	                  
                	if("Ent".equals(xpp.getName())){
                		
                		// only the first Ent element of the file is imported
                		if(EntRead==0){
                			// A missing attribute reads as null and is passed on unchanged.
                			String EntNm=xpp.getAttributeValue(null, "EntNm");
                			String NID=xpp.getAttributeValue(null, "NID");
                			String WrkPlc=xpp.getAttributeValue(null, "WrkPlc");
                			String PrvNm=xpp.getAttributeValue(null, "Provicy");
                			String JbTtl=xpp.getAttributeValue(null, "JbTtl");
                			String Adr=xpp.getAttributeValue(null, "Adr");
                			String Phn=xpp.getAttributeValue(null, "Phn");
                			String Eml=xpp.getAttributeValue(null, "Eml");
                			String InsrnceNo=xpp.getAttributeValue(null, "InsrnceNo");
                			String Gndr=xpp.getAttributeValue(null, "Gndr");
                			String MrtlM0S1D2W3=xpp.getAttributeValue(null, "MrtlM0S1D2W3");
                			String dob=xpp.getAttributeValue(null, "dob");
                			String VstDt=xpp.getAttributeValue(null, "VstDt");
                			
                			rentid=entTbl.GetEntID(EntNm,NID,ctx);
                			// 0 means no patient with this name and NID exists yet; an existing
                			// patient is updated in place.
                			if(rentid==0)
                				{
                				// At a cap the helpers show a dialog or toast, which the import
                				// thread cannot, so the import stops before them.
                				if(SQLCode.GetCntEntID(ctx)>=20) return valid;
                				rentid=entTbl.insrtEnt(EntNm,NID,ctx);
                				}
                			// Every patient field is rewritten from the file, for new and existing
                			// patients alike.
                			entTbl.UpdtEnt_Adr(Adr,rentid,ctx);
                			entTbl.UpdtEnt_dob(dob,rentid,ctx);
                			entTbl.UpdtEnt_Eml(Eml,rentid,ctx);
                			entTbl.UpdtEnt_Gndr(gndr(Gndr),rentid,ctx);
                			entTbl.UpdtEnt_InsrnceNo(InsrnceNo,rentid,ctx);
                			// Province, job title and workplace are each looked up by name and
                			// inserted only when the lookup returns 0, then linked to the patient.
                			Integer prvid=Provicy.GetProvID(PrvNm,ctx);
                			 if(prvid==0){
                				prvid=Provicy.insrtProvicy(PrvNm,ctx);
                				}
                			 
                			entTbl.UpdtEnt_PrvID(prvid,rentid,ctx);
                			
                			Integer jbid=Jb.GetJbTtlID(JbTtl,ctx);
                			 if(jbid==0){
                				jbid=Jb.insJb(JbTtl,ctx);
                				}
                			 
                			entTbl.UpdtEnt_JbID(jbid,rentid,ctx);
                			
                			Integer wpid=wrkPlc.GetWrkPlcID(WrkPlc,ctx);
                			 if(wpid==0){
                				wpid=wrkPlc.insrtWrkPlc(WrkPlc,ctx);
                				}
                			 
                			entTbl.UpdtEnt_WrkPlcID(wpid,rentid,ctx);
                			// The marital label is mapped to 0..3 by mrtl before storing.
                			entTbl.UpdtEnt_MrtlM0S1D2W3(mrtl(ctx,MrtlM0S1D2W3),rentid,ctx);
                			entTbl.UpdtEnt_Phn(Phn,rentid,ctx);
                			 
                			 // A visit is matched on the entity and the visit date. Re-importing
                			 // the same file therefore updates the existing visit instead of
                			 // adding another. A patient file has no visit date and no visit.
                			 if(VstDt!=null && Vst.Getvstcntentdtother(rentid,VstDt,ctx)==0)
                				{
                						// For example, with 20 visits stored, a new visit date
                						// ends the import here, after the patient fields were
                						// already written.
                						if(SQLCode.GetCntVstID(ctx)>=20) return valid;
                						rvstid=Vst.insrtVst(rentid,VstDt,ctx);
                				}
                			 else if(VstDt!=null) {
                				 		// The visit already exists, so its id is reused and the
                				 		// Sheet values below update it.
                				 		rvstid=Vst.GetvstID(rentid,VstDt,ctx);
							}
                			 
                			// Sheet elements attach to rvstid as set here, so an Ent element must
                			// come before them in the file.
                			EntRead=1;
                		}
                			 
                	}
                	else if("Sheet".equals(xpp.getName())){
                		String Ctgr=xpp.getAttributeValue(null, "Ctgr");
                		String itm=xpp.getAttributeValue(null, "itm");
                		String grp=xpp.getAttributeValue(null, "grp");
                		String sitm=xpp.getAttributeValue(null, "sitm");
                		String dsc=xpp.getAttributeValue(null, "dsc");
                		String type=xpp.getAttributeValue(null, "type");
                		//////////*******************//
                		Integer ctid,itmid,ctitmid,grpid,grpitmid,sitmid,gisi,dscid,gdsc;
                		// Each Sheet finds or creates its rows in this order, since every link row
                		// needs the ids of the rows before it.
                		ctid=Catigory.GetCatID(Ctgr,ctx);
                		if (ctid==0){
                			// The cap applies only to new category names; a name already stored
                			// matched above and goes on.
                			if(Catigory.GetCtgrCnt(ctx)>=63) return valid;
                			ctid=Catigory.insrtCatigory(Ctgr,ctx);
                		}
                		// Items are shared by name; the category-item link lets one item name
                		// appear under several categories with a single item row.
                		itmid=Itms.GetItmID(itm,ctx);
                		if (itmid==0){
                			itmid=Itms.insrtItms(itm,ctx);
                		}
                		ctitmid=Itms.GetCtItmID(itmid, ctid,ctx);
                		if (ctitmid==0){
                			// The link insert's result is converted through its string form into
                			// an Integer id.
                			ctitmid=Integer.valueOf(Itms.insrtCtgrItm(itmid, ctid,ctx).toString());
                		}
                		grpid=GrpI.GetGrpID(grp,ctx);
                		if (grpid==0){
                			grpid=GrpI.insrtGrpI(grp,ctx);
                		}
                		// Groups link to the category-item pair rather than to the item alone.
                		grpitmid=GrpI.GetGrpItmID(grpid, ctitmid, ctx);
                		if (grpitmid==0){
                			grpitmid=GrpI.insrtGrpItm(grpid, ctitmid, ctx);
                		}
                		sitmid=SItm.GetSIID(sitm,ctx);
                		if (sitmid==0){
                			sitmid=SItm.insrtSItm(sitm,ctx);
                		}
                		// Sub-items link to the group-item pair.
                		gisi=SItm.GetGISIID(sitmid, grpitmid,ctx);
                		if (gisi==0){
                			gisi=SItm.insrtGrpItmISI(sitmid, grpitmid,ctx);
                		}
                		dscid=Dscrptn.GetDscID(dsc,ctx);
                		if (dscid==0){
                			dscid=Dscrptn.insrtDscrptn(dsc,ctx);
                		}
                		gdsc=Dscrptn.GetGISIDsc(dscid, gisi,ctx);
                		if (gdsc==0){
                			// The type is stored only when the description link is created; an
                			// existing link keeps its type. A missing or non-numeric type throws
                			// NumberFormatException out of readSheets.
                			gdsc=Dscrptn.insrtGrpIsIDsc(dscid,gisi,Integer.valueOf(type),ctx);
                		}
                		// The option labels of a yes/no field come with it.
                		if(xpp.getAttributeValue(null, "rdu0")!=null) VstGrpISIDsc.updtGrpIsIDsc_rdu0(gdsc,xpp.getAttributeValue(null, "rdu0"),ctx);
                		if(xpp.getAttributeValue(null, "rdu1")!=null) VstGrpISIDsc.updtGrpIsIDsc_rdu1(gdsc,xpp.getAttributeValue(null, "rdu1"),ctx);
                		if(xpp.getAttributeValue(null, "rdu2")!=null) VstGrpISIDsc.updtGrpIsIDsc_rdu2(gdsc,xpp.getAttributeValue(null, "rdu2"),ctx);
                		if(xpp.getAttributeValue(null, "rdu3")!=null) VstGrpISIDsc.updtGrpIsIDsc_rdu3(gdsc,xpp.getAttributeValue(null, "rdu3"),ctx);
                		if(xpp.getAttributeValue(null, "rdu4")!=null) VstGrpISIDsc.updtGrpIsIDsc_rdu4(gdsc,xpp.getAttributeValue(null, "rdu4"),ctx);
                		if(xpp.getAttributeValue(null, "rdu5")!=null) VstGrpISIDsc.updtGrpIsIDsc_rdu5(gdsc,xpp.getAttributeValue(null, "rdu5"),ctx);
                		if(xpp.getAttributeValue(null, "rdu6")!=null) VstGrpISIDsc.updtGrpIsIDsc_rdu6(gdsc,xpp.getAttributeValue(null, "rdu6"),ctx);
                		
                		//////////****************//
                		 Integer res;
                		  String VluT1,VluT2,VluT3,VluDt;
                		  String BlVl,LTxt;
                		 // The type picks the attributes that are read: 0 VluT1, 1 VluDt, 2 LTxt,
                		 // 3 VluT1 to VluT3, and 4 BlVl. Any other number is handled like 0. A
                		 // schema file (no visit) stores no values.
                		 if(rvstid>0)
                		 switch (Integer.valueOf(type)) {
                         case 0:
                        	 VluT1=xpp.getAttributeValue(null, "VluT1");
                        	 // Finds the value row for this field and visit, 0 when none exists
                        	 // yet.
                        	 res=VstGrpISIDsc.GetVstGrpISIDsc(gdsc,rvstid,Integer.valueOf(type),"",ctx);
                        	 if(res==0){
                        		 VstGrpISIDsc.insrtVstGrpISIDsc(rvstid, gdsc, Integer.valueOf(type),VluT1,"","",ctx);
                        		 
                        	 }
                        	 else {
                        		 VstGrpISIDsc.updtVstGrpISIDsc_VluT1(VluT1,res,ctx);
                        	 }
                             break;
                         case 1:
                        	 // Dates are stored as the attribute text, without parsing.
                        	 VluDt=xpp.getAttributeValue(null, "VluDt");
                        	 res=VstGrpISIDsc.GetVstGrpISIDsc(gdsc,rvstid,Integer.valueOf(type),"",ctx);
                        	 if(res==0){
                        		 VstGrpISIDsc.insrtVstGrpISIDsc(rvstid, gdsc, Integer.valueOf(type),VluDt,"","",ctx);
                        	 }
                        	 else {
                        		 VstGrpISIDsc.updtVstGrpISIDsc_VluDt(VluDt,res,ctx);
                        	 }
                       	 	break;
                         case 2:
                        	 LTxt=xpp.getAttributeValue(null, "LTxt");
                        	 
                        	 // This uses a separate insert from the other types.
                        	 res=VstGrpISIDsc.GetVstGrpISIDsc(gdsc,rvstid,Integer.valueOf(type),"",ctx);
                        	 if(res==0){
                        		 // The image caption is kept in VluT1.
                        		 VstGrpISIDsc.insrtVstGrpISIDscLtxt(rvstid, gdsc, Integer.valueOf(type),LTxt,"","",ctx);
                        	 }
                        	 else {
                        		 // An existing row gets the text written to VluT1.
                        		 VstGrpISIDsc.updtVstGrpISIDsc_VluT1(LTxt,res,ctx);
                        	 }
                             break;
                         case 3:
                        	 VluT1=xpp.getAttributeValue(null, "VluT1");
                        	 VluT2=xpp.getAttributeValue(null, "VluT2");
                        	 VluT3=xpp.getAttributeValue(null, "VluT3");
                        	 
                        	 // Only this type also matches on VluT1, so rows of one field with
                        	 // different VluT1 values stay separate and a row with the same VluT1
                        	 // is updated.
                        	 res=VstGrpISIDsc.GetVstGrpISIDsc(gdsc,rvstid,Integer.valueOf(type),VluT1,ctx);
                        	 if(res==0){
                        		 VstGrpISIDsc.insrtVstGrpISIDsc(rvstid, gdsc, Integer.valueOf(type),VluT1,VluT2,VluT3,ctx);
                        	 }
                        	 else {
                        		 VstGrpISIDsc.updtVstGrpISIDsc_VluT1(VluT1,res,ctx);
                        		 VstGrpISIDsc.updtVstGrpISIDsc_VluT2(VluT2,res,ctx);
                        		 VstGrpISIDsc.updtVstGrpISIDsc_VluT3(VluT3,res,ctx);
                        	 }
                            break;
                         case 4:
                         	 BlVl=xpp.getAttributeValue(null, "BlVl");
                         	 VluDt=xpp.getAttributeValue(null, "VluDt");
                        	 
                         	 // The field's option labels were stored above from rdu0..rdu6.
                         	 res=VstGrpISIDsc.GetVstGrpISIDsc(gdsc,rvstid,Integer.valueOf(type),"",ctx);
                         	 if(res==0){
                        		 // BlVl is the index of the chosen option label (rdu0..rdu6).
                        		 VstGrpISIDsc.insrtVstGrpISIDsc(rvstid, gdsc, Integer.valueOf(type),BlVl,"","",ctx);
                        	 }
                        	 else {
                        		 // On update the index is parsed to an integer, so a non-numeric
                        		 // BlVl throws here; on insert it is passed as text.
                        		 Integer bl=Integer.valueOf(BlVl);
                        		 VstGrpISIDsc.updtVstGrpISIDsc_BlVl(bl,res,ctx);
                        	 }
                
                             break;
                         
                         default:
                        	 VluT1=xpp.getAttributeValue(null, "VluT1");
                        	 // For example, a type 5 Sheet with no existing row is inserted, and
                        	 // res takes the new row's id so the LTxt update below writes to it.
                        	 res=VstGrpISIDsc.GetVstGrpISIDsc(gdsc,rvstid,Integer.valueOf(type),"",ctx);
                        	 if(res==0){
                        		 // Long text (type 5) is kept in LTxt, which the insert does not write.
                        		 res=VstGrpISIDsc.insrtVstGrpISIDsc(rvstid, gdsc, Integer.valueOf(type),VluT1,"","",ctx);
                        	 }
                        	 // Runs for new and existing rows, so the text always lands in LTxt.
                        	 VstGrpISIDsc.updtVstGrpISIDsc_LTxt(VluT1,res,ctx);
                             break;
                    }
                		
                	}
                	  else if (!"AJCLINIC".equals(xpp.getName())) {
                		 
                       // Any start tag other than the root, Ent or Sheet makes the file invalid,
                       // but parsing continues with the next event.
                       valid=0;
                        
                }//tagname
                 		
                }
				// next() moves to the following event; the loop ends when it returns END_DOCUMENT.
				eventType = xpp.next();

			}
			// 1 unless some start tag other than AJCLINIC, Ent or Sheet was seen.
			return valid;
		}
	
}
