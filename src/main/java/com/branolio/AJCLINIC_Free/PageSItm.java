/*
 * Shows and edits the sub-items linked to one group entry, whose id arrives in the launching
 * Intent, and shares schema XML files through a send chooser. onCreate reads the Intent ids into
 * static fields and adds PlaceholderFragment, whose onCreateView looks up the header names, binds
 * the static views and fills the list. The static methods poplstsh, snd and update read those
 * static views and ids, so they work only after the fragment's view exists. Every screen action
 * reuses the search box: tapping a row fills it, and adding, renaming and sending all read the
 * sub-item name from it.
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

public class PageSItm extends ActionBarActivity {
	 static Itms itms;
	 static GrpI grp;
	 static Catigory ctg;
	 static SItm sitms;
	 static Alrts alrt;
	 /**
	  * Ids taken from the launching Intent, each 0 when its extra is absent; grpcti picks which
	  * sub-item links are listed, added and renamed.
	  */
	 static Integer ct;
	 static Integer itm;
	 static Integer grpi;
	 static Integer ctitm;
	 static Integer grpcti;
	 /**
	  * Set in PlaceholderFragment.onCreateView and null before it runs; the static methods use
	  * them without checking.
	  */
	 static ImageView imgShr;
	 static ListView lstsh;
	 static ImageView imgnu;
	 static EditText edtsrch;
	 static  Itms itmC;
	 /**
	  * Names looked up in onCreate from the Intent ids; only the full-schema share on imgShr uses
	  * itmstr, ctstr and grpstr.
	  */
	 static String itmstr;
	 static WrireReadXml wrx;
	 static SItm sitmC;
	 static String sitmstr;
	 static String ctstr;
	 static String grpstr;
	 static String dscstr;
	 static Dscrptn dscC;
	 static Catigory ctC;
	 static GrpI grpC;
	 /**
	  * The same names looked up again in onCreateView; snd passes these to the XML writer.
	  */
	 static String ctnm;
	 static String itmnm;
	 static String grpnm;
	 /**
	  * Filled from shared preferences; both share actions replace an empty value with a fixed
	  * label, and that value stays in this static field afterwards.
	  */
	 static String doctor = "";
	 static WrireReadXml wr = null;
	 static SharedPreferences preferences;
	 	@Override
	protected void onStop() {
		 
			super.onStop();
		}
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_page_sitm);
	 
	              
	         		  // The "doctor" key falls back to an empty string when it has never been
	         		  // stored.
	         		  preferences=getSharedPreferences("com.branolio.AJCLINIC_Free",Context.MODE_MULTI_PROCESS);
	         			doctor = preferences.getString("doctor","") ;
	         		   doctor = preferences.getString("doctor","") ;
	         		 
	         	 
	         	 
			// On recreation the fragment manager restores the fragment it already has, so adding
			// only on first creation avoids a second copy in the container.
			if (savedInstanceState == null) {
				getSupportFragmentManager().beginTransaction()
						.add(R.id.container, new PlaceholderFragment()).commit();
			}
			
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			  // commit above is asynchronous, so the fragment's onCreateView runs after these
			  // extras are stored and can use ct, itm and grpi.
			  try {
				  Intent intent = getIntent();
					ct = intent.getIntExtra("ct", 0);
				    itm = intent.getIntExtra("itm", 0);
				    grpi = intent.getIntExtra("grpi", 0);
				    ctitm = intent.getIntExtra("ctitm", 0);
				    grpcti = intent.getIntExtra("grpcti", 0);
				
				//fill user data
				ctstr=Catigory.Get1Catigory(ct,this);
				itmstr=Itms.Get1Itms(itm,this);
				grpstr=GrpI.Get1GrpI(grpi,this);
			  } catch (Exception e) {
					
					// A failed read or lookup only shows a toast; any static already assigned
					// before the failure keeps its value.
					Toast.makeText(this, "error intent in create"+e.getMessage(), Toast.LENGTH_SHORT).show();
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
			// Handle action bar item clicks here.
			int id = item.getItemId();
			
			switch (id) {
			// The settings entry is consumed without doing anything.
			case R.id.action_settings:
				
				return true;

			default:
				return super.onOptionsItemSelected(item);
				  
			}
		}
		
		/**
		 * Rebuilds the list: it collects the SIID column of every row linked to grpcti and hands
		 * the ids to schmArrayAdapter, so each row's item is an Integer id, which the row click
		 * listener casts back.
		 */
		public static void poplstsh(Context ctx){
			
			try {
				 ArrayList<Integer> your_array_list = new ArrayList<Integer>();
				 Cursor c = SItm.GetSItmLstID(grpcti,ctx);
				 
	            // Update the array
	           if (c.moveToFirst()) {
	            	    do {
	            		   your_array_list.add(c.getInt(c.getColumnIndex("SIID")));
	                    
	                 } while (c.moveToNext());
	           }
	           // Closed before the adapter is built; only the copied ids are kept.
	           c.close();
	          
	           
	           // Construct an ArrayAdapter for the new array.
	           schmArrayAdapter arrayAdapter = new schmArrayAdapter(ctx, your_array_list, 3, ct, ctitm, grpcti, 0);
	           
	           // Set the array adapter to show the new contents.
	           lstsh.setAdapter(arrayAdapter);
	           
			} catch (Exception e) {
				
				Toast.makeText(ctx, "something wrong with array "+e.getMessage(), Toast.LENGTH_SHORT).show();
			}
			
		}

		/**
		 * Sends one sub-item's schema file: the name in the search box must match a stored
		 * sub-item (id above 0), otherwise the Select_subitm message is shown.
		 */
		public static void snd(Context ctx){
			
			try {
				//check if the sub-item exists in the database
				Integer sitmid=SItm.GetSIID(edtsrch.getText().toString(),ctx);
				
				if (sitmid>0) {
					
					String path_to_file = "";
					path_to_file=WrireReadXml.writeAJxml(ctx, 4, ctnm,itmnm,grpnm,
							edtsrch.getText().toString().trim(),"");
					
					File f = new File(path_to_file);
					// The writer returns a path; the chooser opens only if that file exists and
					// can be read.
					if(f.exists() && f.canRead()){
						
						Intent sendIntent=new Intent(Intent.ACTION_SEND);
						
						sendIntent.setType("text/plain");
						sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://"+f.getAbsolutePath()));
						if(doctor.length()==0){doctor="AJCLINIC";}
						sendIntent.putExtra(Intent.EXTRA_SUBJECT, ctx.getResources().getString(R.string.Medical_Schema));
						sendIntent.putExtra(Intent.EXTRA_TEXT, ctx.getResources().getString(R.string.This_file_specific_catigory)+" "
								+doctor+System.getProperty("line.separator")+
								ctx.getResources().getString(R.string.file_for_copying_the_empty_medical_schema)+" "
								+ctx.getResources().getString(R.string.application_to_application)+System.getProperty("line.separator")
								+ctx.getResources().getString(R.string.download_it_from)+" "
								+System.getProperty("line.separator")+"https://play.google.com/store/apps/details?id=com.branolio.AJCLINIC_Free");
						ctx.startActivity(Intent.createChooser(sendIntent, "Email:"));
					}
					else {
						Toast.makeText(ctx, ctx.getResources().getString(R.string.file_not_exist), Toast.LENGTH_LONG).show();
					}
					
				}else {
					Toast.makeText(ctx, ctx.getResources().getString(R.string.Select_subitm), Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				
				Toast.makeText(ctx, "sharing: "+e.getMessage(), Toast.LENGTH_SHORT).show();
				
			}
			
		}
		  
		/**
		 * Renames the sub-item named in the search box through a dialog; ctx is cast to Activity
		 * for its inflater, so it must be an Activity.
		 */
		public static void update(final Context ctx){
			//get the selected subitem
			
			Integer sitmid=SItm.GetSIID(edtsrch.getText().toString(),ctx);
			
		    if (sitmid>0) {
		    	
		        AlertDialog.Builder dialogBuilder=new AlertDialog.Builder(ctx);
		                LayoutInflater inflater=((Activity) ctx).getLayoutInflater();
		                final View dialogView=inflater.inflate(R.layout.updt, null);
		                dialogBuilder.setView(dialogView);
		               final   EditText etxt=(EditText) dialogView.findViewById(R.id.etxt);
		               final   TextView txt=(TextView) dialogView.findViewById(R.id.txt);
		               final   Button btn=(Button) dialogView.findViewById(R.id.btn);
		         
		               // txt keeps the current name and etxt holds the editable copy, so the click
		               // handler can find the old record after the user edits etxt.
		               txt.setText(edtsrch.getText().toString().trim());
		                
		                etxt.setText(edtsrch.getText().toString().trim());
		                 
		                final  AlertDialog alertDialog = dialogBuilder.create();
		     
		                btn.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								try {
									// The id is looked up again from the old name when the button
									// is pressed, then that sub-item is renamed to the edited
									// text.
									Integer std=SItm.GetSIID(txt.getText().toString(),ctx);
									SItm.updtSItm_SItm(etxt.getText().toString(),std,grpcti,ctx);
									
									// The list is rebuilt and the search box cleared so the new
									// name is shown and nothing stays selected.
									poplstsh(ctx);
									
									edtsrch.setText("");
									
									alertDialog.dismiss();
								} catch (Exception e) {
									
									Toast.makeText(ctx, "error  server not responding 6"+e.getMessage(), Toast.LENGTH_SHORT).show();
								}
								
							}
						});
		     
		                alertDialog.show(); 
		    }
		    else {
		    	// Shown when the search box text matches no sub-item.
		    	Toast.makeText(ctx, "Select the sub-item", Toast.LENGTH_SHORT).show();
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
				// Binds the static views before any listener or poplstsh can use them.
				View rootView = inflater.inflate(
						R.layout.fragment_page_sitm, container, false);
				imgnu=(ImageView) rootView.findViewById(R.id.imgnu);
				lstsh=(ListView) rootView.findViewById(R.id.lstsh);
				
				edtsrch=(EditText) rootView.findViewById(R.id.edtsrch);
				
				//fill the header user interface data
				ctnm=Catigory.Get1Catigory(ct,getActivity());
				itmnm=Itms.Get1Itms(itm,getActivity());
				grpnm=GrpI.Get1GrpI(grpi,getActivity());
				
				// Shares the full schema for the current category, item and group, with no
				// sub-item name.
				imgShr=(ImageView) rootView.findViewById(R.id.imgShr);
				imgShr.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						try {
			           	   		String path_to_file = "";
			           	   		path_to_file=WrireReadXml.writeAJxml(getActivity(), 3, ctstr,itmstr,grpstr,
			           	   				"","");
			           	 
			           	File f = new File(path_to_file);
			           	if(f.exists() && f.canRead()){
			         	 
			           	    Intent sendIntent=new Intent(Intent.ACTION_SEND);
			           	 
			           	    sendIntent.setType("text/plain");
			           	    sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://"+f.getAbsolutePath()));
			           	    if(doctor.length()==0){doctor="AJCLINIC";}
			     	 sendIntent.putExtra(Intent.EXTRA_SUBJECT, getActivity().getResources().getString(R.string.Full_Medical_Schema));
			     	 sendIntent.putExtra(Intent.EXTRA_TEXT, getActivity().getResources().getString(R.string.This_file_contains_schema)+" "
			                   +doctor+System.getProperty("line.separator")+
			                   " "+getActivity().getResources().getString(R.string.file_for_copying_the_empty_medical_schema)+System.getProperty("line.separator")+(getActivity().getResources().getString(R.string.download_it_from))+" "
			                   +System.getProperty("line.separator")+"https://play.google.com/store/apps/details?id=com.branolio.AJCLINIC_Free");
			     	 startActivity(Intent.createChooser(sendIntent, "Email:"));
			           	}
			           	else {
			           		Toast.makeText(getActivity(), "file does not exist!", Toast.LENGTH_LONG).show();
			           	}
			           	} catch (Exception e) {
			           		 
			           		Toast.makeText(getActivity(), "error  server not responding 6"+e.getMessage(), Toast.LENGTH_SHORT).show();
			   				
			           	}
					       
					}
				});
				
			// Runs only after lstsh is bound, since poplstsh sets its adapter.
			PageSItm.poplstsh(getActivity());
				
				imgnu.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						try {
							// Blank or whitespace-only input is ignored without a message.
							if (edtsrch.getText().toString().trim().length()>0) {
								//check if name is already exist
								Integer sitmid=SItm.GetSIID(edtsrch.getText().toString().trim(),getActivity());
								
								// A 0 id means no sub-item has this name yet, so one is inserted
								// and then linked to grpcti.
								if (sitmid==0) {
									
									sitmid=SItm.insrtSItm(edtsrch.getText().toString().trim(),getActivity());
									SItm.insrtGrpItmISI(sitmid, grpcti, getActivity());
									
									poplstsh(getActivity());
									
									edtsrch.setText("");
									
								}
								else {
									
									// An existing sub-item is linked only if it has no link to
									// grpcti yet (0); if the link exists nothing changes and the
									// text stays in the box.
									Integer gisi=SItm.GetGISIID(sitmid, grpcti, getActivity());
									
									if (gisi==0) {
										SItm.insrtGrpItmISI(sitmid, grpcti, getActivity());
										
										poplstsh(getActivity());
										
										edtsrch.setText("");
									}
								}
									
							}
							
						} catch (Exception e) {
							
							Toast.makeText(getActivity(), "error  server not responding 6"+e.getMessage(), Toast.LENGTH_SHORT).show();
						}
						
					}
				});
				
				
				lstsh.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						
						// The chosen row's sub-item name (the row holds its id) goes into the search
						// box, which is what snd and update read to find the sub-item.
						edtsrch.setText(SItm.Get1SItm((Integer) lstsh.getItemAtPosition(position), getActivity()));
						
					}
				}); 
				
				// The listeners above keep using the static fields, so they act on whichever
				// values the latest creation set.
				return rootView;
			}

		}		
	
	 
  }
