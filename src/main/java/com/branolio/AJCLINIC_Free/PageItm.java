/*
 * Shows the items linked to one category in a list, adds a typed name to that category, renames an
 * item through a dialog, and shares an XML export by email. onCreate reads the category id into ct
 * from the launching intent and the doctor name from shared preferences. The fragment then binds
 * its views to static fields, resolves the category name into ctnm and fills the list through
 * poplstsh. snd and update are static and read the search box, so they work only after the
 * fragment view exists; both look up the item by the trimmed search text.
 */
package com.branolio.AJCLINIC_Free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

/**
 * The activity and its fragment share state only through the static fields below, so values set by
 * one screen stay visible to the next until overwritten.
 */
public class PageItm extends ActionBarActivity {
	
	
	static ImageView imgnu;
    static ListView lstsh;
    static EditText edtsrch;
    static  ImageView imgShr;
    /**
     * Category id taken from the intent extra "ct"; it is 0 when the extra is missing.
     */
    static Integer ct;
    /**
     * Category name resolved in the fragment; poplstsh and snd query and export by this name, not
     * by ct.
     */
    static  String ctnm;
    static  String itmstr;
    /**
     * Category name resolved in onCreate; only the full-schema share button uses it.
     */
    static  String ctstr;
    static  String dscstr;
    static  String grpstr;
    static SQLCode scd;
    static Catigory ctC;
    static Itms itmC;
    static Dscrptn dscC;
    static  GrpI grpC;
    /**
     * Read from preferences with an empty default; the share handlers replace an empty value with
     * "AJCLINIC", and the static field keeps that replacement afterwards.
     */
    static  String doctor;
    static WrireReadXml wrx;
    static Catigory ctg;
    static Itms itms;
    static WrireReadXml wr = null;
    static SharedPreferences preferences;
    static SharedPreferences.Editor editor ;
    
  
    static Alrts alrt;
    static String sitmstr;
    static SItm sitmC;
    
	@Override
	protected void onStop() {
		super.onStop();
	}
	@Override
	  protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_page_itm);
			

			preferences = getSharedPreferences("com.branolio.AJCLINIC_Free", Context.MODE_MULTI_PROCESS);
	        doctor=	preferences.getString("doctor", "");
	  // The fragment is added only on first creation, because on recreation the fragment manager
	  // restores it and adding it again would stack a second copy.
	  if (savedInstanceState == null) {
	      getSupportFragmentManager().beginTransaction()
	                     .add(R.id.container, new PlaceholderFragment()).commit();
		    
	    }       
	    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	  
	         
	    try{
	    	Intent it=getIntent();
	
		     ct  =  it.getIntExtra("ct",0);
		     // Any failure while reading the intent or resolving the name is caught and reported,
		     // leaving ct and ctstr with whatever they held before.
		     ctstr= Catigory.Get1Catigory(ct,this);
		   
			     
	    }catch(Exception e){
	    	Toast.makeText(this,"error intent in create"+e.getMessage() , Toast.LENGTH_SHORT).show();
	    }
	    
	  }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.page_ctgry, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();

		switch (id) {
		case R.id.action_settings:
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * A placeholder fragment containing a simple view.
	 */
	public static class PlaceholderFragment extends Fragment {

		public PlaceholderFragment() {
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.fragment_page_itm, container,
					false);
			 imgnu  = (ImageView) rootView.findViewById(R.id.imgnu);
			 edtsrch = (EditText) rootView.findViewById(R.id.edtsrch);
		     lstsh =(ListView) rootView.findViewById(R.id.lstsh);
		     imgShr=(ImageView) rootView.findViewById(R.id.imgShr);
		     imgShr.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						 try {
							 
								
							 	
								// Mode 1 exports the whole category named by ctstr and returns a
								// file path; the file is checked before sending, so a failed write
								// ends in a toast instead of an empty attachment.
								String path_to_file=WrireReadXml.writeAJxml(getActivity(), 1, ctstr, "", "", "","") ;
								
												    	
									  File f = new File(path_to_file);
									    if(f.exists() && f.canRead()) {
									        Intent sendIntent = new Intent(Intent.ACTION_SEND);
									        sendIntent.setType("text/plain");
									        sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + f.getAbsolutePath()));
									        if("".equals(doctor)){
									        	doctor="AJCLINIC";
									        }
									        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getActivity().getResources().getString(R.string.Full_Medical_Schema));
									        sendIntent.putExtra(Intent.EXTRA_TEXT,getActivity().getResources().getString(R.string.This_file_contains_schema)+" "+doctor+System.getProperty("line.separator")+" "
									        		+getActivity().getResources().getString(R.string.file_for_copying_the_empty_medical_schema)+ System.getProperty("line.separator")
									        		+getActivity().getResources().getString(R.string.download_it_from)+" "+System.getProperty("line.separator")
													+"https://play.google.com/store/apps/details?id=com.branolio.AJCLINIC_Free");
									        startActivity(Intent.createChooser(sendIntent, "Email:"));
									    } else {
									    	Toast.makeText(getActivity(), "file does not exist!", Toast.LENGTH_LONG).show();
									    }
										
							 
						} catch (Exception e) {
							 Toast.makeText(getActivity(), "error  server not responding 6"+e.getMessage() , Toast.LENGTH_SHORT).show();
						}
		
					}
				});
		    // ctnm must be set before poplstsh, which queries by it; this relies on ct having been
		    // filled by onCreate.
		    ctnm=Catigory.Get1Catigory(ct,getActivity());	  
		    poplstsh(getActivity());
		    imgnu.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					try{
					// Blank or whitespace-only input is ignored.
					if(edtsrch.getText().toString().trim().length() > 0 ){
					// A result of 0 means no item has that name. A new name is inserted and then
					// linked to category ct. An existing name is linked only when GetCtItmID also
					// returns 0. A name already in the category changes nothing, and the text
					// stays in the box.
					Integer itmid = Itms.GetItmID(edtsrch.getText().toString().trim(),getActivity());
					if(itmid == 0){
					itmid = Itms.insrtItms(edtsrch.getText().toString().trim(), getActivity());
					Itms.insrtCtgrItm(itmid, ct, getActivity());
					poplstsh(getActivity());
					edtsrch.setText("");
					}else{
					Integer ctitmid = Itms.GetCtItmID(itmid, ct, getActivity());
					if(ctitmid == 0){
						Itms.insrtCtgrItm(itmid, ct, getActivity());
						poplstsh(getActivity());
						edtsrch.setText("");
					}	
						
					}
					}
					
					}catch(Exception e){
						Toast.makeText(getActivity(), "error  server not responding 6"+e.getMessage() , Toast.LENGTH_SHORT).show();
					}
					
				}
			});
		    lstsh.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					 // A tapped row's item name (the row holds its id) goes into the search box,
					 // which snd and update use to look up the item by name.
					 edtsrch.setText(Itms.Get1Itms((Integer) lstsh.getItemAtPosition(arg2), getActivity()));
				}
		    });
			return rootView;
		}
	}
	/**
	 * Rebuilds the list from scratch. Each row of GetLstItmID(ctnm) contributes its ItmID column
	 * to an id list; an empty cursor yields an empty list. The ids, the flag 1 and ct are passed
	 * to schmArrayAdapter, which replaces the list's adapter. Callers run this after every insert
	 * or rename so the list matches the database.
	 */
	public static void  poplstsh( Context ctx){
	try{
		
		ArrayList<Integer> your_array_list = new ArrayList<Integer>();
		Cursor c= SQLCode.GetLstItmID(ctnm,ctx);
		if (c.moveToFirst()) {
        	do {
        	
        		your_array_list.add(c.getInt(c.getColumnIndex("ItmID")));
	      		 
        		
	      	   } while(c.moveToNext());
        	
        }
		// The cursor is closed once every id has been copied out, because the adapter works from
		// the copied list.
		c.close();
		schmArrayAdapter arrayAdapter =new schmArrayAdapter(ctx, your_array_list, 1, ct, 0, 0, 0);
		lstsh.setAdapter(arrayAdapter);
	}catch(Exception e){
		Toast.makeText(ctx, "something wrong with array "+e.getMessage(), Toast.LENGTH_SHORT).show();
	}
		
	
	}
	/**
	 * Shares one item. Export mode 2 is written for the category ctnm and the item named in the
	 * search box. The send goes ahead only when that name resolves to an id above 0; otherwise it
	 * shows the Select_group message.
	 */
	public static void snd(Context ctx){
		try{
        	
        	Integer itmid = Itms.GetItmID(edtsrch.getText().toString().trim(),ctx);
        	if(itmid > 0){
			String path_to_file=WrireReadXml.writeAJxml(ctx, 2, ctnm, edtsrch.getText().toString().trim(), "", "","") ;
						
			  File f = new File(path_to_file);
			  
			   			    
			    if( f.exists() && f.canRead() ) {

			        Intent sendIntent = new Intent(Intent.ACTION_SEND);
			        sendIntent.setType("text/plain");
			        sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + f.getAbsolutePath()));
			        if(doctor.length() == 0 ){
			        	doctor="AJCLINIC";
			        }
			        // Unlike the full-category share, this message also includes the
			        // application_to_application text.
			        sendIntent.putExtra(Intent.EXTRA_SUBJECT, ctx.getResources().getString(R.string.Medical_Schema));
			        sendIntent.putExtra(Intent.EXTRA_TEXT,ctx.getResources().getString(R.string.This_file_specific_catigory)	
			        		+" "+doctor+System.getProperty("line.separator")+ctx.getResources().getString(R.string.file_for_copying_the_empty_medical_schema)+	
			        		" "+ctx.getResources().getString(R.string.application_to_application)+	
					        		System.getProperty("line.separator")+ctx.getResources().getString(R.string.download_it_from)+" "+System.getProperty("line.separator")
							+"https://play.google.com/store/apps/details?id=com.branolio.AJCLINIC_Free");
			        ctx.startActivity(Intent.createChooser(sendIntent, "Email:"));
			    } else {
			    	
			    	Toast.makeText(ctx, ctx.getResources().getString(R.string.file_not_exist), Toast.LENGTH_LONG).show();
			    }
	
        	}else{
        		Toast.makeText(ctx, ctx.getResources().getString(R.string.Select_group), Toast.LENGTH_SHORT).show();
        	}
        	
		}catch(Exception e ){
								Toast.makeText(ctx, "sharing: "+e.getMessage() , Toast.LENGTH_SHORT).show();
		}
		
	
	}
	/**
	 * Opens a rename dialog for the item named in the search box, and only when that name resolves
	 * to an id above 0.
	 */
	public static void update(final Context  ctx){
		Integer itmid = Itms.GetItmID(edtsrch.getText().toString().trim(),ctx);
	 	if(itmid >0){
	 		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(ctx);
	 		// ctx must be an Activity for this cast; the cast sits outside any try block.
	 		LayoutInflater inflater = ((Activity) ctx).getLayoutInflater();
	 		// The dialog supplies the parent, so the layout is inflated without one.
	 		final View dialogView = inflater.inflate(R.layout.updt, null);
	 		 dialogBuilder.setView(dialogView);
	 		 final EditText etxt = (EditText) dialogView.findViewById(R.id.etxt);
	 		 // txt keeps the name as it was when the dialog opened, and etxt is the editable copy.
	 		 final TextView txt = (TextView) dialogView.findViewById(R.id.txt);
	 		 final Button btn = (Button) dialogView.findViewById(R.id.btn);
	 		 txt.setText(edtsrch.getText().toString().trim());
	 		 etxt.setText(edtsrch.getText().toString().trim());
	 		 final AlertDialog alertDialog = dialogBuilder.create();
	 		 
	 		btn.setOnClickListener(new View.OnClickListener() {
	 			
	 			@Override
	 			public void onClick(View v) {
	 				try{
	 				// The id is looked up again from the original name in txt rather than reusing
	 				// itmid, so the rename targets whatever item holds that name when the button
	 				// is pressed.
	 				Integer itd = Itms.GetItmID(txt.getText().toString(),ctx);
	 				Itms.updtItms_ItmNm (etxt.getText().toString(),itd,ct,ctx);
	 				// The list is refreshed and the search box cleared so the old name is not
	 				// shown or reused after the rename.
	 				poplstsh(ctx);
	 				edtsrch.setText("");
	 				alertDialog.dismiss();
	 				}catch(Exception e){
	 					Toast.makeText(ctx, "error  server not responding 6"+e.getMessage() , Toast.LENGTH_SHORT).show();
	 				}
	 				
	 			}
	 		});
	 		alertDialog.show();
	 	}else{
	 		Toast.makeText(ctx,"Select the group", Toast.LENGTH_SHORT).show();
	 	}
	
	
	}
}
