/*
 * Shows a report of one visit's recorded descriptions, optionally narrowed by a level from 0 to 4
 * and up to four filter strings, and lets the user step between visits, compare them, save an
 * image and export a sheet. onCreate copies the visit id, level and filter strings from the
 * launching Intent into static fields. PlaceholderFragment then binds static view references,
 * fills the list through fillpage and wires the buttons. Because all state is static, the
 * fragment's views must be bound before fillpage, setbtns or searchGet run. getvstlst starts this
 * activity only when the filtered query has rows; the compare button fills vstl for searchGet's
 * dialog table, which wrtxml exports.
 */
package com.branolio.AJCLINIC_Free;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

public class Report extends ActionBarActivity {
	/**
	 * vstid is the visit on screen and moves with the Prev and Next buttons; vstidc keeps the id
	 * the activity was opened with so BtnThs can return to it; lvl says how many of the filter
	 * strings below apply, with 0 meaning none.
	 */
	static Integer vstid=0,lvl=0,vstidc=0;
	/**
	 * The four filter strings narrow the description query at levels 1 to 4. ImgBth, doctor and
	 * footer come from preferences in onCreate; date is set each time the share button saves an
	 * image.
	 */
	static String txtct="",txtitm="",txtgrp="",txtsitm="",ImgBth,doctor,footer,date;
	/**
	 * Static view references assigned in onCreateView; fillpage and setbtns write to them, so they
	 * stay null until the fragment has inflated its layout.
	 */
	static TextView txtdc,txtent,txtdt;static ImageView imgdc;static Button btnshr,BtnCmpr,BtnPrv,BtnThs,BtnNxt,Btnxl;
	static LinearLayout screenl;
	/**
	 * Cells of the table row searchGet is currently building; the list is replaced for the header
	 * and for every data row.
	 */
	static ArrayList<TextView> txtar=new ArrayList<TextView>();
	static ArrayList<StructDsc> dscl=new ArrayList<StructDsc>();
	/**
	 * vstl holds the visits that passed the compare conditions and becomes the dialog rows and the
	 * export rows; vstl1 is the running intersection while conditions are applied one by one.
	 */
	static ArrayList<structvstent> vstl=new ArrayList<structvstent>();
	static ArrayList<structvstent> vstl1=new ArrayList<structvstent>();
	/**
	 * Ids of every visit of the patient, refilled by searchGet.
	 */
	static ArrayList<Integer> vstl4=new ArrayList<Integer>();
	/**
	 * GrpISIDscID values recorded for the patient; each becomes one table column in searchGet and
	 * one StructDsc in wrtxml.
	 */
	static ArrayList<Integer> dscl1=new ArrayList<Integer>();
	static ArrayList<String> dsclStr= new ArrayList<String>();
	static ArrayList<String> cndtn=new ArrayList<String>();
	static Vst vst;
	static entTbl sql;
	static SharedPreferences preferences;static SharedPreferences.Editor editor;
	static SQLCode scd;static Dialog dialog;static VstGrpISIDsc vd;static Dialog dialog1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report);
		// The fragment is added only on first creation; after a recreation the fragment manager
		// restores it, and adding it again would stack a second copy.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.container, new PlaceholderFragment()).commit();
		}
		preferences = getSharedPreferences("com.branolio.AJCLINIC_Free", Context.MODE_MULTI_PROCESS);
		editor = preferences.edit();
		StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
		StrictMode.setVmPolicy(builder.build());
		// The empty defaults matter: an empty ImgBth makes gtimgfrmpthdr fall back to the built-in
		// drawable.
		ImgBth=preferences.getString("ImgBth", "");		doctor=preferences.getString("doctor", "");		footer=preferences.getString("footer", "");
		Intent intent = getIntent();
		// vstidc is copied here, before any navigation changes vstid.
		vstid = intent.getIntExtra("vstid", 0);		vstidc=vstid;
		lvl = intent.getIntExtra("lvl", 0);
		// Level n reads the first n filter strings. The fields are static, so strings from an
		// earlier launch stay set at lower levels, but fillpage only passes the strings its level
		// needs.
		switch(lvl){
		case 1:
			txtct = intent.getStringExtra("txtct");
			break;
		case 2:
			txtct = intent.getStringExtra("txtct");
			txtitm = intent.getStringExtra("txtitm");
			break;
		case 3:
			txtct = intent.getStringExtra("txtct");
			txtitm = intent.getStringExtra("txtitm");
			txtgrp= intent.getStringExtra("txtgrp");
			break;
		case 4:
			txtct = intent.getStringExtra("txtct");
			txtitm = intent.getStringExtra("txtitm");
			txtgrp= intent.getStringExtra("txtgrp");
			txtsitm= intent.getStringExtra("txtsitm");
			break;
		}
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.report, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	public static Bitmap getbtmpofR(final Context ctx,final Integer r) {
		return  BitmapFactory.decodeResource(ctx.getResources(),r);
	}
	/**
	 * Sets the image to the file at mPath scaled to 120 by 120 pixels. It falls back to the dctr
	 * drawable when the path is empty or names no existing file.
	 */
	public static void gtimgfrmpthdr(final Context ctx,final String mPath,
			final ImageView imgv) {
		if (mPath.length() > 0) {
			final File imgFile1 = new File(mPath);
			if (imgFile1.exists()) {
				Bitmap bmp = BitmapFactory.decodeFile(imgFile1
						.getAbsolutePath());
				bmp = Bitmap.createScaledBitmap(bmp, 120, 120, true);
				imgv.setImageBitmap(bmp);
			} else {
				imgv.setImageBitmap(getbtmpofR(ctx,R.drawable.dctr));
			}
		} else {
			imgv.setImageBitmap(getbtmpofR(ctx,R.drawable.dctr));
		}
	}
	static void showPhoto(final Context ctx,final Uri photoUri) {
		Intent intent = new Intent();
		intent.setAction(android.content.Intent.ACTION_VIEW);
		intent.setDataAndType(photoUri, "image/*");
		ctx.startActivity(intent);
	}
	
	/**
	 * Mails a report image to the patient of the current vstid, using the address from
	 * entTbl.GetEntEml and a subject made of a string resource and the doctor's name. When the
	 * file can't be read it shows a toast and finishes the caller, so context must be an Activity
	 * in that case.
	 */
	public static void SndEml(final Context context,String imgbth) {
        Integer entid=Vst.GetEntID(Report.vstid,context);
       
		Intent intent = new Intent(Intent.ACTION_SEND);
        MimeTypeMap.getSingleton();
        intent.setType("Image/plain");
        intent.putExtra(Intent.EXTRA_EMAIL,new String[]{entTbl.GetEntEml(entid,context)});
        intent.putExtra(Intent.EXTRA_SUBJECT,context.getResources().getString(R.string.visit_report_from)+" "+doctor);
        File file = new File(imgbth);
        if (file.exists() && file.canRead()) {
            Uri uri = Uri.parse("file://" + file);
			  Toast.makeText( context,  "sending...", Toast.LENGTH_SHORT ).show();
            intent.putExtra(Intent.EXTRA_STREAM, uri);
			context.startActivity(Intent.createChooser(intent, "Send Report..."));
        }else{
        	  Toast.makeText( context , context.getResources().getString(R.string.file_not_exist), Toast.LENGTH_SHORT ).show();
        	((Activity) context).finish();
        }
	}
	 
	 
		/**
		 * Shared FROM clause for the compare queries. Left outer joins run from the patient table
		 * Ent through visits, visit descriptions, descriptions, sub-items, groups, categories and
		 * items, plus job, province and workplace. Because the joins are outer, a patient with no
		 * matching rows still yields a row. Stored conditions are appended after the WHERE on
		 * e.EntID, so they can refer to any alias here.
		 */
		static String strmdl=" FROM Ent e LEFT OUTER JOIN Vst v on e.EntID=v.EntID "+
				" LEFT OUTER JOIN VstGrpISIDsc vdsc on v.VstID=vdsc.VstID "+
				" LEFT OUTER JOIN GrpIsIDsc gsd on vdsc.GrpISIDscID=gsd.GrpItmDscID"+
				" LEFT OUTER JOIN  Dscrptn d on gsd.DscID=d.DscID "+
				" LEFT OUTER JOIN GrpItmISI gisi on gsd.GrpIIS=gisi.GISIID "+
				" LEFT OUTER JOIN SItm si on gisi.SIID=si.SIID"+
				" LEFT OUTER JOIN GrpItm gi on gisi.GrpItmID=gi.GrpItmID "+
				" LEFT OUTER JOIN GrpI g on gi.GrpID=g.GrpID"+
				" LEFT OUTER JOIN CtgrItm ci on gi.CtItmID=ci.CtItmID "+
				" LEFT OUTER JOIN Itms i on ci.ItmID=i.ItmID"+
				" LEFT OUTER JOIN Catigory c on ci.CatID=c.CatID "+
				" LEFT OUTER JOIN Jb aj on e.JbID=aj.JbTtlID "+
				" LEFT OUTER JOIN Provicy prv on e.PrvID=prv.ProvID"+
				" LEFT OUTER JOIN WrkPlc wp on e.WrkPlcID=wp.WrkPlcID ";
	/**
	 * Uses the static vstid, not a parameter, so the caller must set Report.vstid first. It runs
	 * the query for the given level and starts Report only when it returns at least one row;
	 * otherwise it shows a toast. The extras for each level match what onCreate reads back.
	 */
	public static void getvstlst(Integer lvl,String strct,String stritm,String strgrp,String strsitm,final Context ctx){
		try{
	switch(lvl){
	// No lvl extra is put here; onCreate's getIntExtra default of 0 gives level 0.
	case 0:{
		final Cursor c=VstGrpISIDsc.Get_VDcLst(vstid,ctx);
		if(c.getCount()> 0){
       	 Intent intent = new Intent(ctx,Report.class);
	     intent.putExtra("vstid", vstid);	
	     ctx.startActivity(intent);
		}else{
			Toast.makeText(ctx, ctx.getResources().getString(R.string.There_is_no_any_medical), Toast.LENGTH_SHORT).show();
		}
		break;}
	case 1:{
		final Cursor c=VstGrpISIDsc.Get_VDcLstCt(vstid,strct,ctx);
		if(c.getCount()> 0){
       	 Intent intent = new Intent(ctx,Report.class);
	     intent.putExtra("vstid", vstid);	
	     intent.putExtra("lvl", 1);	
	     intent.putExtra("txtct", strct);	
	     ctx.startActivity(intent);
		}else{
			Toast.makeText(ctx, ctx.getResources().getString(R.string.There_is_no_any_medical), Toast.LENGTH_SHORT).show();
		}
		break;
		}
	case 2:{
		final Cursor c=VstGrpISIDsc.Get_VDcLstItm(vstid,strct,stritm,ctx);
		if(c.getCount()> 0){
       	 Intent intent = new Intent(ctx,Report.class);
	     intent.putExtra("vstid", vstid);	
	     intent.putExtra("lvl", 2);	
	     intent.putExtra("txtct", strct);	
	     intent.putExtra("txtitm", stritm);	
	     ctx.startActivity(intent);
		}else{
			Toast.makeText(ctx, ctx.getResources().getString(R.string.There_is_no_any_medical), Toast.LENGTH_SHORT).show();
		}
		break;}
	case 3:{
		final Cursor c=VstGrpISIDsc.Get_VDcLstGrp(vstid,strct,stritm,strgrp,ctx);
		if(c.getCount()> 0){
       	 Intent intent = new Intent(ctx,Report.class);
	     intent.putExtra("vstid", vstid);	
	     intent.putExtra("lvl", 3);	
	     intent.putExtra("txtct", strct);	
	     intent.putExtra("txtitm", stritm);	
	     intent.putExtra("txtgrp", strgrp);	
	     ctx.startActivity(intent);
		}else{
			Toast.makeText(ctx, ctx.getResources().getString(R.string.There_is_no_any_medical), Toast.LENGTH_SHORT).show();
		}
		break;}
	case 4:{
		final Cursor c=VstGrpISIDsc.Get_VDcLstSitm(vstid,strct,stritm,strgrp,strsitm,ctx);
		if(c.getCount()> 0){
       	 Intent intent = new Intent(ctx,Report.class);
	     intent.putExtra("vstid", vstid);	
	     intent.putExtra("lvl", 4);	
	     intent.putExtra("txtct", strct);	
	     intent.putExtra("txtitm", stritm);	
	     intent.putExtra("txtgrp", strgrp);	
	     intent.putExtra("txtsitm", strsitm);	
	     ctx.startActivity(intent);
		}else{
			Toast.makeText(ctx, ctx.getResources().getString(R.string.There_is_no_any_medical), Toast.LENGTH_SHORT).show();
		}
		break;}
	
	}
	}catch(Exception e){
		Toast.makeText( ctx,  "error report "+e.getMessage(), Toast.LENGTH_SHORT ).show();
	}
	}
	 
	
	/**
	 * Refreshes the header from the current static vstid, not from vdt and entid12. It then runs
	 * the description query for lvl with the stored filter strings and gives the VstGISDscID of
	 * each row, as a string, to a new MySimpleArrayAdapter.
	 */
	static void fillpage(String vdt,String entid12,ListView lv,final Context ctx){
		 String s=Vst.Getvstdt(vstid,ctx);
		 String s1=entTbl.GetEntNm(Vst.GetEntID(vstid,ctx),ctx);
		 txtent.setText(s1);
		 txtdt.setText(s);
		 txtdc.setText(doctor);
		
		try{
			gtimgfrmpthdr(ctx,ImgBth,imgdc);
			 ArrayList<String> your_array_list = new ArrayList<String>();
			 Cursor c;Integer i=0;
			// The default case repeats level 0, so any other lvl value shows every description of
			// the visit.
			switch(lvl){ 
			case 0:{
			 c=VstGrpISIDsc.Get_VDcLst(vstid,ctx);
			 if( c.moveToFirst()){do{your_array_list.add(Integer.valueOf(c.getInt(c.getColumnIndex("VstGISDscID"))).toString());i++;}while (c.moveToNext());}
			 c.close();break;
			}case 1:{
			 c=VstGrpISIDsc.Get_VDcLstCt(vstid,txtct,ctx);
			 if( c.moveToFirst()){do{your_array_list.add(Integer.valueOf(c.getInt(c.getColumnIndex("VstGISDscID"))).toString());i++;}while (c.moveToNext());}
			 c.close();break;
			}case 2:{
			 c=VstGrpISIDsc.Get_VDcLstItm(vstid,txtct,txtitm,ctx);
			 if( c.moveToFirst()){do{your_array_list.add(Integer.valueOf(c.getInt(c.getColumnIndex("VstGISDscID"))).toString());i++;}while (c.moveToNext());}
			 c.close();break;
			}case 3:{
			 c=VstGrpISIDsc.Get_VDcLstGrp(vstid,txtct,txtitm,txtgrp,ctx);
			 if( c.moveToFirst()){do{your_array_list.add(Integer.valueOf(c.getInt(c.getColumnIndex("VstGISDscID"))).toString());i++;}while (c.moveToNext());}
			 c.close();break;
			}case 4:{
			 c=VstGrpISIDsc.Get_VDcLstSitm(vstid,txtct,txtitm,txtgrp,txtsitm,ctx);
			 if( c.moveToFirst()){do{your_array_list.add(Integer.valueOf(c.getInt(c.getColumnIndex("VstGISDscID"))).toString());i++;}while (c.moveToNext());}
			 c.close();break;
			}default:{
				 c=VstGrpISIDsc.Get_VDcLst(vstid,ctx);
				 if( c.moveToFirst()){do{your_array_list.add(Integer.valueOf(c.getInt(c.getColumnIndex("VstGISDscID"))).toString());i++;}while (c.moveToNext());}
				 c.close();
			 }
				
			 break;
			} 
			// When nothing matches, the list gets an empty adapter, so no earlier visit's values stay.
			 MySimpleArrayAdapter arrayAdapter = new MySimpleArrayAdapter(ctx,your_array_list,lvl);
	         lv.setAdapter(arrayAdapter);
		}catch(Exception e){
			Toast.makeText( ctx,  "error report "+e.getMessage(), Toast.LENGTH_SHORT ).show();
		}
	}
	
/**
 * A placeholder fragment containing a simple view.
 */
public static class PlaceholderFragment extends Fragment {
	/**
	 * Fragments need a public no-argument constructor so the system can recreate them.
	 */
	public PlaceholderFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
                View rootView = inflater.inflate(R.layout.lstvlrp,container, false);
                
	
	        // These static assignments must come before fillpage below, which writes to txtdc,
	        // txtent, txtdt and imgdc.
	        txtdc=(TextView)rootView.findViewById(R.id.txtdc);	
	        txtent=(TextView)rootView.findViewById(R.id.txtent);	
	        txtdt=(TextView)rootView.findViewById(R.id.txtdt);	
	        imgdc=(ImageView)rootView.findViewById(R.id.imgdc);
	        btnshr=(Button)rootView.findViewById(R.id.btnshr);
	        BtnCmpr=(Button)rootView.findViewById(R.id.BtnCmpr);
	        BtnPrv=(Button)rootView.findViewById(R.id.BtnPrv);
	        BtnThs=(Button)rootView.findViewById(R.id.BtnThs);
	        BtnNxt=(Button)rootView.findViewById(R.id.BtnNxt);
	        screenl=(LinearLayout)rootView.findViewById(R.id.screenl);
		  
	        // Computed once for the opening visit; the button handlers pass them on, but fillpage
	        // works out the header again from the current vstid.
	        final String vdt=Vst.Getvstdt(vstid,getActivity());
	        final String entid12=entTbl.GetEntNm(Vst.GetEntID(vstid,getActivity()),getActivity());
	        txtent.setText(entid12);
	        txtdt.setText(vdt);
	        txtdc.setText(doctor);
	        ArrayList<String> your_array_list = new ArrayList<String>();
	 	   @SuppressWarnings("unused")
		   MySimpleArrayAdapter arrayAdapter = new MySimpleArrayAdapter(getActivity(),your_array_list,lvl);
	 	   final ListView lv=(ListView)rootView.findViewById(R.id.lst);
			try{
				
				fillpage(vdt,entid12,lv,getActivity());
					 
				// Compare: gathers the same patient's visits that satisfy every stored condition
				// into vstl, then shows them with searchGet.
				BtnCmpr.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v) {
						try{
							vstl=new ArrayList<structvstent>();
							vstl1=new ArrayList<structvstent>();
							// DISTINCT on EntID and VstID keeps one row per visit, although the
							// joins through descriptions give many rows per visit.
							String slct="SELECT DISTINCT e.EntID,v.VstID ";
							String slctcnt="SELECT COUNT(DISTINCT e.EntID) ";
							// Limits results to the patient of the visit on screen. Each CndSql
							// string is appended directly after this clause, so a stored condition
							// has to begin with a connector such as AND to form a valid query.
							String strc=" where e.EntID= '"+Vst.GetEntID(vstid,getActivity())+"'";
							ArrayList<String> arr_sqlcnd=new ArrayList<String>();
							Cursor c3=SQLCode.GetAllCndSql(getActivity());
							if( c3.moveToFirst()){do{
								arr_sqlcnd.add(c3.getString(c3.getColumnIndex("CndSql")));
							}while (c3.moveToNext());}
							c3.close();
							Integer cnt=arr_sqlcnd.size();
							String strc1=strc;
							// Example with two conditions: pass 0 sets vstl1 to the visits
							// matching the first, say 3, 5 and 8. Pass 1 finds 5, 8 and 9 for the
							// second and keeps the vstl1 visits also found there, giving 5 and 8
							// in vstl1's order.
							if(arr_sqlcnd.size()>0){
								Cursor c1=null;
								// keep only the visits that match every stored condition
								for(int ip=0;ip<cnt;ip++){
									ArrayList<structvstent> vstl0=new ArrayList<structvstent>();
									// strc1 never changes, so each query carries one condition
									// only; combining them is done by the list intersection below.
									String strc2=strc1+arr_sqlcnd.get(ip);
									String qr=slct+strmdl+strc2;
									String qrcnt=slctcnt+strmdl;
									String qrcnt1=slctcnt+strmdl+strc2;
									c1=SQLCode.GetCursor(qr, getActivity());
									vstl=new ArrayList<structvstent>();
									if( c1.moveToFirst()){do{
										 Integer vs=c1.getInt(c1.getColumnIndex("VstID"));
										 Integer en=c1.getInt(c1.getColumnIndex("EntID")); 
										 vstl.add(new structvstent(vs, en)); 
									}while (c1.moveToNext());}
									if(ip>0){
										for(int id=0;id<vstl1.size();id++){
											for(int jd=0;jd<vstl.size();jd++){
												if(vstl1.get(id).getVst().equals(vstl.get(jd).getVst())){
													vstl0.add(new structvstent(vstl1.get(id).getVst(), vstl1.get(id).getEntId()));
													// The break stops at the first match, so each vstl1
													// visit is added at most once.
													break;
												}
											}
										}
										vstl1=new ArrayList<structvstent>();
										vstl1=vstl0;
										 vstl=vstl0;
									}else{
										vstl1=vstl;
									}
								}
								c1.close();
							}else{
								// With no stored conditions, every visit of the patient is taken.
								String qr=slct+strmdl+strc;
								String qrcnt=slctcnt+strmdl;
								String qrcnt1=slctcnt+strmdl+strc;
								Cursor c1=SQLCode.GetCursor(qr, getActivity());
								vstl=new ArrayList<structvstent>();
								if( c1.moveToFirst()){do{
									 Integer vs=c1.getInt(c1.getColumnIndex("VstID"));
									 Integer en=c1.getInt(c1.getColumnIndex("EntID")); 
									 vstl.add(new structvstent(vs, en)); 
								}while (c1.moveToNext());}
								 vstl1=vstl;
							}
							// searchGet reads the static vstl, so it has to run after vstl has
							// been set above.
							searchGet(Vst.GetEntID(vstid,getActivity()),getActivity());
					} catch (Exception e) {
							  Toast.makeText( getActivity(),  "error search1 "+e.getMessage(), Toast.LENGTH_SHORT ).show();
						}
					}
				});
				
				// Moves to the previous visit only when one exists and the returned id is
				// positive, then refreshes the list and the enabled state of Prev and Next.
				BtnPrv.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v) {
						try{
							 Integer cntp=Vst.GetVstPrvCnt(vstid, getActivity());
							 if(cntp>0){
								  vstid=Vst.GetVstPrv1(vstid, getActivity());
								 if(vstid>0){
									 fillpage(vdt,entid12,lv,getActivity());
									 setbtns(getActivity());
								 }
								 
							 }
						}catch(Exception e){
							Toast.makeText( getActivity(),  "error report "+e.getMessage(), Toast.LENGTH_SHORT ).show();
						}
					}
		        });
				
				BtnThs.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v) {
						try{
							// Returns to the visit the activity was opened with.
							vstid=vstidc;
							fillpage(vdt,entid12,lv,getActivity());
							setbtns(getActivity());
						}catch(Exception e){
							Toast.makeText( getActivity(),  "error report "+e.getMessage(), Toast.LENGTH_SHORT ).show();
						}
					}
		        });
				
				BtnNxt.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v) {
						try{
							 // Mirrors Prev: moves to the next visit only when one exists and the
							 // returned id is positive.
							 Integer cntn=Vst.GetVstNxtCnt(vstid, getActivity());
							 if(cntn>0){
								  vstid=Vst.GetVstNxt1(vstid, getActivity());
								 if(vstid>0){
									 fillpage(vdt,entid12,lv,getActivity());
									 setbtns(getActivity());
								 }
								 
							 }
						}catch(Exception e){
							Toast.makeText( getActivity(),  "error report "+e.getMessage(), Toast.LENGTH_SHORT ).show();
						}
					}
		        });
				
				btnshr.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v) {
						try{
							 // CreateReport renders the current level and visit, with the doctor,
							 // footer and picture path, into the bitmap that is saved below.
							 CreateReport cr = new CreateReport(getActivity(),lvl,vstid,ImgBth,doctor,footer,txtct,txtitm,txtgrp,txtsitm);
							  Bitmap bm=cr.saveImage();
							    try {
							           
							            File myDir = new File(Environment.getExternalStorageDirectory(),"/AJCLINICReports");
							            myDir.mkdirs();
							            date = (String) DateFormat.format("hh-mm-ss-dd-MMM-yyyy", Calendar.getInstance().getTime());
							     	   // The fixed name means each save replaces the previous
							     	   // image, so the old file is deleted first.
							     	   String fname = "Reportcurrentvisit"+".png";
							     	   File file = new File (myDir, fname);
							     	   
										if (file.exists ()) file.delete (); 
					        			FileOutputStream out = new FileOutputStream(file);
					        			
								  	  // PNG is lossless, so Android ignores the quality value of
								  	  // 100 for it.
								  	  bm.compress(Bitmap.CompressFormat.PNG, 100, out);
								  	   File file1 = new File(myDir, fname);
								  	  showPhoto(getActivity(), Uri.fromFile(file1));
							            out.flush();
							            out.close();
							        } catch (FileNotFoundException e) {
							           e.printStackTrace();
							        } catch (IOException e) {
							            e.printStackTrace();
							        }
					 		    
							    
						}catch(Exception e){
							Toast.makeText( getActivity(),  "error report "+e.getMessage(), Toast.LENGTH_SHORT ).show();
						} 
					}
					
		        });
			}catch(Exception e){
				Toast.makeText( getActivity(),  "error report "+e.getMessage(), Toast.LENGTH_SHORT ).show();
			}
            return rootView;
          }
        }
	/**
	 * Enables Prev and Next according to whether vstid has earlier or later visits; the navigation
	 * handlers call it after each move.
	 */
	public static void setbtns(final Context ctx){
		 if(Vst.GetVstPrvCnt(vstid, ctx)==0){
			 BtnPrv.setEnabled(false);
		 }else{BtnPrv.setEnabled(true);}
		 if(Vst.GetVstNxtCnt(vstid, ctx)==0){
			 BtnNxt.setEnabled(false);
		 }else{BtnNxt.setEnabled(true);}
	}
	/**
	 * Builds and shows a dialog table for patient EntID. The header row has Visit date, Patient
	 * name and one column per entry of dscl1; there is one data row per visit in vstl. The Btnxl
	 * button exports the same static lists through wrtxml.
	 */
	public static void searchGet(final Integer EntID,final Context ctx) {
		try{
		 ArrayList<Integer> your_array_list = new ArrayList<Integer>();
		  Cursor c2;Integer i2=0;vstl4=new ArrayList<Integer>();
		  c2=Vst.GetVstLst(EntID,ctx);
		 // vstl4 receives every visit of the patient, but the table rows come from vstl.
		 if( c2.moveToFirst()){do{your_array_list.add(Integer.valueOf(c2.getInt(c2.getColumnIndex("VstID"))));vstl4.add(Integer.valueOf(c2.getInt(c2.getColumnIndex("VstID"))));i2++;}while (c2.moveToNext());}
	     c2.close();
		  
		dialog = new Dialog(ctx);
		dialog.setContentView(R.layout.dnmc_srch);
		
		 dscl1=new ArrayList<Integer>();
		dscl1.clear();
		Cursor c=VstGrpISIDsc.Get_VDcLstEntID(EntID,ctx);
		 if( c.moveToFirst()){do{
				dscl1.add(c.getInt(c.getColumnIndex("GrpISIDscID")));
		}while (c.moveToNext());
		}
		 c.close();
		
		txtar=new ArrayList<TextView>();
		txtar.clear();
		 
		TableLayout tl = ( TableLayout )dialog.findViewById(R.id.main_table); 
		
        Button Btnxl = (Button) dialog.findViewById(R.id.Btnxl);
        Btnxl.setOnClickListener(new OnClickListener(){
 			@Override
 			public void onClick(final View view) {
 				// wrtxml reads dscl1 and vstl when the button is pressed, so a later searchGet
 				// call changes what this dialog exports.
 				wrtxml(ctx);
 			}
 		});
		TableRow tR= new TableRow(ctx);
		
		 // Fixed cells take indexes 0 and 1, so the column for dscl1 entry k sits at txtar index
		 // k+2.
		 txtar.add(new TextView(ctx));txtar.add(new TextView(ctx));
		 txtar.get(0).setText(" Visit date ");txtar.get(1).setText(" Patient name ");
		 for(int idx=0;idx<dscl1.size();idx++){
			 Fields fields=new Fields(ctx,dscl1.get(idx));
			 txtar.add(new TextView(ctx));txtar.get(idx+2).setText(" "+fields.getDscNm()+" ");	
  	    }
		 tR.setPadding(5, 5, 5, 5);tR.setBackgroundColor(Color.YELLOW);
		 for(int idx=0;idx<txtar.size();idx++){
			// Style 3 is the centred header look.
			tR.addView(getView(idx,ctx,3,0,0,txtar));
	     }
		tl.addView(tR);
		 new Vst();
		 new entTbl();
		 // clr alternates row colours: the first data row is gray, the second cyan, and so on.
		 boolean clr = false;
		 for ( int i = 0; i < vstl.size(); i++ ) {
				txtar=new ArrayList<TextView>();
				txtar.clear();
				 tR= new TableRow(ctx);tR.setPadding(5, 5, 5, 5);
				 txtar.add(new TextView(ctx));txtar.add(new TextView(ctx));
				 // Row i shows visit i of vstl, the visits meeting the conditions.
				 txtar.get(0).setText(" "+Vst.Getvstdt(vstl.get(i).getVst(),ctx)+" ");txtar.get(1).setText(" "+entTbl.GetEntNm(EntID,ctx)+" ");
				 for(int idx=0;idx<dscl1.size();idx++){
					 // Passing the visit id makes Fields load that description's value for this
					 // visit.
					 Fields fields=new Fields(ctx,dscl1.get(idx),vstl.get(i).getVst());
					 // tp chooses the cell text: 0 and 2 show getVluT1, 1 the date's toString, 3
					 // joins getVluT1L with newlines (for example "a" and "b" give " a\nb "), and
					 // 4 asks GetVd_BlVlStr for the value of the matching VstGrpISIDsc row. Any
					 // other code leaves the cell blank.
					 Integer tp=fields.getTxt0Dt1Img2Mv3Bl4Ltxt5();String str="";
					 txtar.add(new TextView(ctx));
		            switch(tp){
		            case 0:
		            	txtar.get(idx+2).setText(" "+fields.getVluT1()+" ");
		            	break;
		            case 1:
		            	txtar.get(idx+2).setText(" "+fields.getVluDt().toString()+" ");
		            	break;
		            case 2: 
		            	txtar.get(idx+2).setText(" "+fields.getVluT1()+" ");
		            	break;
		            case 3: 
		            	for(int vr=0;vr<fields.getVluT1L().size();vr++){
		            		if(str.length()>0){str=str+"\n";}
		            		str=str+fields.getVluT1L().get(vr);
	            		}
	            		txtar.get(idx+2).setText(" "+str+" ");
		            	break;
		            case 4: 
		            	Integer vdsc=VstGrpISIDsc.GetVstGrpISIDsc(dscl1.get(idx),vstl.get(i).getVst(),4,"",ctx);
		            	String bl=VstGrpISIDsc.GetVd_BlVlStr(vdsc,ctx);
		            	txtar.get(idx+2).setText(" "+bl+" ");
		            	break;
		            }
		        	
			    }
				 // Cell 0 is styled as a link to the visit and cell 1 as a link to the patient,
				 // both tagged with the visit id; the other cells get the plain body style.
				 for(int idx=0;idx<txtar.size();idx++){
					 if(idx==0){tR.addView(getView(idx,ctx,1,vstl.get(i).getVst(),0,txtar));
					 }else if(idx==1){
						 tR.addView(getView(idx,ctx,2,vstl.get(i).getVst(),0,txtar));
					} else{
					tR.addView(getView(idx,ctx,0,0,0,txtar));
					}
			     }
				if(!clr){
					tR.setBackgroundColor(Color.GRAY);clr=true;
				}else{tR.setBackgroundColor(Color.CYAN);clr=false;}
				tl.addView(tR);
			}	
		// Back closes the dialog, but a touch outside it does not.
		dialog.setCancelable(true); 
		dialog.setCanceledOnTouchOutside(false);
		
		  // The title reflects vstl's size, with separate wording for zero, one and several
		  // visits.
		  if(vstl.size()==0){
			  dialog.setTitle(" No visit.");
		  } else if(vstl.size()==1){
			  dialog.setTitle(" 1 visit. Cick on visit date to display the visit");
		  }else{
			  dialog.setTitle(" "+String.valueOf(vstl.size())+" visits. Cick on visit date to display the visit");
		  }
		  dialog.show();
		}catch(Exception e){
			Toast.makeText(  ctx  , "error searchGet "+e.getMessage(), Toast.LENGTH_SHORT ).show();
		}
	}
	
	/**
	 * Exports the compare table to an .xls file in AJCLINICReports on external storage. The name
	 * carries a timestamp with seconds, so exports made in different seconds do not overwrite each
	 * other.
	 */
	public static void wrtxml(final Context ctx){
		  File myDir = new File(Environment.getExternalStorageDirectory(),"AJCLINICReports");
          myDir.mkdirs();
          final String date = (String) DateFormat.format("hh-mm-ss-dd-MMM-yyyy", Calendar.getInstance().getTime());
          String path=Environment.getExternalStorageDirectory() +"/AJCLINICReports/"+"Excel_"+date+".xls";
       
	    // The columns are those of the table: the fields in dscl1.
	    dscl=new ArrayList<StructDsc>();
	    for(int l=0;l<dscl1.size();l++){dscl.add(new StructDsc(dscl1.get(l),ctx));}
	    // WriteReadExcel receives the columns, the visits in vstl and the target path; the created
	    // object is not kept here.
	    WriteReadExcel read_xls =new WriteReadExcel(ctx,dscl,vstl,path);
	}
	/**
	 * Styles cell idx of txtar with text size 24, margins and a background chosen by d0v1e2. 0 is
	 * a centred body cell and 3 a centred header cell. 1 makes the visit date open PageVst for
	 * visit v, and 2 makes the patient name open Ent for that visit's patient.
	 */
	public static  TextView getView(final Integer idx,final Context ctx,Integer d0v1e2,final Integer v,final Integer e,final ArrayList<TextView> txtar){
		 final TextView tv=txtar.get(idx);
		 tv.setTextSize(24);	
		 setMargins(tv,10, 10, 10, 10);
		 if(d0v1e2==0){
			 tv.setGravity(Gravity.CENTER);	 
			 tv.setBackground(ctx.getResources().getDrawable(R.drawable.shape_gradientbrdr));
		 }
		 if(d0v1e2==3){
			 tv.setGravity(Gravity.CENTER);	 
			 tv.setBackground(ctx.getResources().getDrawable(R.drawable.shape_gradient1));
		 }
			    if(d0v1e2==1){
			    	// The visit id is kept in the tag because the click handler's own parameter v
			    	// shadows this v, so the handler reads the id back from the tag.
			    	tv.setTag(v);
			    	tv.setBackground(ctx.getResources().getDrawable(R.drawable.shape_gradient11));
	       
				 tv.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(final View v) {
						try{
		       		       Intent myIntent;
		 						   myIntent = new  Intent(ctx, PageVst.class);
		       		       	       myIntent.putExtra("vstid", Integer.valueOf(tv.getTag().toString()));	
		       		       	       // The patient id is looked up from the visit id through
		       		       	       // SQLCode.GetEntID.
		       		       	       myIntent.putExtra("entid", SQLCode.GetEntID(Integer.valueOf(tv.getTag().toString()),ctx));	
		       		       ctx.startActivity(myIntent);
						 }catch(Exception e){
		 						Toast.makeText(  ctx  , "error  server not responding 6"+e.getMessage(), Toast.LENGTH_SHORT ).show();
		 					}
					} 
				});}
				if(d0v1e2==2){
					tv.setTag(v);
					tv.setBackground(ctx.getResources().getDrawable(R.drawable.shape_gradient11));
       
 				 tv.setOnClickListener(new OnClickListener(){
 					@Override
 					public void onClick(final View v) {
 						try{
 		       		       Intent myIntent;
 						   myIntent = new  Intent(ctx, Ent.class);	
  		       		       myIntent.putExtra("entid", SQLCode.GetEntID(Integer.valueOf(tv.getTag().toString()),ctx));	
 		       		       ctx.startActivity(myIntent);
 						 }catch(Exception e){
 		 						Toast.makeText(  ctx  , "error  server not responding 6"+e.getMessage(), Toast.LENGTH_SHORT ).show();
 		 					}
 					} 
 				});
				}
			    return(tv);
		 }
		 /**
		  * Changes only views whose layout params are already margin params; instanceof is false
		  * for null, so a view without layout params is left as it is.
		  */
		 private static void setMargins (View v, int l, int t, int r, int b) {
				if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
					ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
				    p.setMargins(l, t, r, b);
				    v.requestLayout();
				}
	    	}
}
