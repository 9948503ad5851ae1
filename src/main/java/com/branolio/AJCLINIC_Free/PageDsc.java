/*
 * Shows and edits the list of fields attached to one entry, picked by the ids the launching Intent
 * carries. onCreate stores those ids and their looked-up names in static fields. The fragment then
 * binds its views into more static fields, fills the list through poplstsh, and wires up add,
 * rename, pick and share actions. The static helpers (poplstsh, ChkRdu, snd, update) read that
 * shared state, so they only work after onCreate and the fragment's onCreateView have both run.
 * Sharing writes an XML file through WrireReadXml and hands it to a send chooser.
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
import android.util.Log;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

/**
 * Every piece of state is a static field shared by the activity, its fragment and the static
 * helpers. A new instance overwrites these fields, and until onCreate and onCreateView reassign
 * them they keep the values left by the previous launch.
 */
public class PageDsc extends ActionBarActivity {
	private final static String TAG = "PageDsc";
	 static RadioGroup rg;
	static RadioButton rt0;
	static RadioButton rdt1;
	static RadioButton rimg2;
	static RadioButton rmv3;
	static RadioButton rbl4;
	static Itms itms;
	static Catigory ctg;
	static GrpI grp;
	static Dscrptn dsc;
	static Alrts alrt;
	static WrireReadXml wrx;
	static CreateView crv;
	static SItm sitms;

	static Itms itmC;
	static Catigory ctC;
	static GrpI grpC;
	static SItm sitmC;
	static Dscrptn dscC;
	static WrireReadXml wr = null;
	static ImageView imgnu;
	static ImageView imgShr;
	static EditText edtsrch;
	/**
	 * ct, itm, grpi and sitm are ids; the matching *str values are looked up in onCreate and the
	 * *nm values in onCreateView, from the same ids through the same lookups. The share icon uses
	 * the *str set and snd uses the *nm set.
	 */
	static Integer ct;
	static String ctstr;
	static String ctnm;
	static Integer itm;
	static String itmstr;
	static String itmnm;
	static Integer grpi;
	static String grpstr;
	static String grpnm;
	static Integer ctitm;
	static Integer grpcti;
	static Integer sitm;
	static Integer gisi;
	static String sitmstr;
	static String sitmnm;
	static ListView lstsh;
	static SharedPreferences preferences;
	/**
	 * Read with an empty-string default; both share paths replace an empty value with "AJCLINIC",
	 * and because the field is static that replacement stays for later calls.
	 */
	static String doctor;

	@Override
	protected void onStop() {
		super.onStop();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_page_dsc);
		// The preferences file is opened with MODE_MULTI_PROCESS, so the "doctor" value is read
		// from the shared file rather than from a cached copy of it.
		preferences = this.getSharedPreferences(
			      "com.branolio.AJCLINIC_Free", Context.MODE_MULTI_PROCESS);
			    doctor = preferences.getString("doctor", "");	    
		// The fragment is added only on a fresh start, because after recreation the fragment
		// manager restores it; adding it again would stack a second copy in the container.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.container, new PlaceholderFragment()).commit();
		}
		crv = new CreateView(PageDsc.this);
		
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    
        // Missing extras default to 0, and the Get1* lookups then run with id 0. Any exception
        // only shows a toast, so ids not reached by then keep their earlier static values.
        try{
        	Intent intent = getIntent();
			ct = intent.getIntExtra("ct", 0);
			itm = intent.getIntExtra("itm", 0);
			grpi = intent.getIntExtra("grpi", 0);
			ctitm = intent.getIntExtra("ctitm", 0);
			grpcti = intent.getIntExtra("grpcti", 0);
			sitm = intent.getIntExtra("sitm", 0);
			gisi = intent.getIntExtra("gisi", 0);
			
			ctstr = Catigory.Get1Catigory(ct, PageDsc.this);
			itmstr = Itms.Get1Itms(itm, PageDsc.this);
			grpstr = GrpI.Get1GrpI(grpi, PageDsc.this);
			sitmstr = SItm.Get1SItm(sitm, PageDsc.this);
		
        }catch(Exception e){				
			Toast.makeText(PageDsc.this, "error intent in create"+e.getMessage(), Toast.LENGTH_SHORT).show();

        }
        
       
        
	
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.page_ctgry, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();

		// action_settings is consumed without doing anything; other items, Home/Up included, fall
		// through to the superclass.
		switch (id) {
		case R.id.action_settings:
			
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Collects the DscID column of every row Dscrptn.GetDscLstID returns for gisi. It then gives
	 * those ids, the level 4 and the ct, ctitm, grpcti and gisi ids to schmArrayAdapter, so each
	 * list row is a field id. If lstsh has not been bound yet, the exception is caught and shown
	 * as a toast.
	 */
	@SuppressWarnings("deprecation")
	public static void poplstsh(Context ctx){
		
		try{
			
			ArrayList<Integer> your_array_list = new ArrayList<Integer>();
			Cursor c = null;
			Integer dscID = 0;
			Log.d(TAG, "poplstsh dsc gisi="+gisi);
			c = Dscrptn.GetDscLstID(gisi, ctx);
			// An empty cursor makes moveToFirst false, so the adapter gets an empty list and the
			// list view shows no rows.
			if(c.moveToFirst()){
				do{
				dscID = c.getInt(c
						.getColumnIndex("DscID"));
				your_array_list.add(dscID);
					Log.d(TAG, "poplstsh dsc DscID=..");
				}while(c.moveToNext());
				}		
		    c.close();
		    
		    
		    schmArrayAdapter arrayAdapter = new schmArrayAdapter(
					ctx, your_array_list, 4, ct,
					ctitm, grpcti, gisi);
			lstsh.setAdapter(arrayAdapter);

		}catch(Exception e){
			Toast.makeText(ctx, "something wrong with array "+e.getMessage(), Toast.LENGTH_SHORT).show();		
		}
			
	}
	
	/**
	 * Each checked button overwrites the previous result, so if several were checked the last one
	 * tested (rbl4) would win. With none checked the result is 0, so it always returns a type code
	 * from 0 to 4.
	 */
	public static Integer ChkRdu(){
		Integer rdu = 0;
		if (rt0.isChecked()) rdu=0;
		if (rdt1.isChecked()) rdu=1;
		 if (rimg2.isChecked()) rdu=2;
		 if (rmv3.isChecked()) rdu=3;
		 if (rbl4.isChecked()) rdu=4;
				return rdu;
		
	}
	
	/**
	 * Maps a type code to its localized label: 0 text, 1 date, 2 image, 3 multi-text, 4 yes/no, 5
	 * large text. Any other code returns the empty string.
	 */
	public static String GtDscType(Context ctx, Integer type){
		String tstr = "";
		switch(type){
		case 0:
			tstr = ctx.getResources().getString(R.string.Text_field);
			break;
			case 1:
				tstr = ctx.getResources().getString(R.string.Date_field);

			break;
			case 2 :
				tstr = ctx.getResources().getString(R.string.Image_field);
			break;
			case 3:
				tstr = ctx.getResources().getString(R.string.Multi_text_field);
			break;
			case 4:
				tstr = ctx.getResources().getString(R.string.Yes_No_field);
			break;
			case 5:
				tstr = ctx.getResources().getString(R.string.Larg_text_field);

			break;	
		}
		return tstr;
	}
	
	/**
	 * Looks up the id of the name in the search box, and a value above 0 means the field exists.
	 * It writes a level-5 XML file with the four names plus the trimmed field name, then offers
	 * the file through a send chooser. The lookup uses the untrimmed text, while the writer gets
	 * the trimmed text.
	 */
	public static void snd(Context ctx){

		try {
			Integer dscid = Dscrptn.GetDscID(edtsrch.getText()
					.toString(), ctx);
			
			if (dscid > 0) {
				String path_to_file = WrireReadXml
						.writeAJxml(ctx, 5, ctnm, itmnm, grpnm, sitmnm, edtsrch.getText().toString().trim());
				File f = new File(path_to_file);
				if (f.exists() && f.canRead()) {
					Intent sendIntent = new Intent(Intent.ACTION_SEND);
					sendIntent.setType("text/plain");
					sendIntent.putExtra(Intent.EXTRA_STREAM,
							Uri.parse("file://" + f.getAbsolutePath()));
					if(doctor.length()==0){doctor="AJCLINIC";}
					
					sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
							ctx.getResources().getString(R.string.Medical_Schema));
					// The body lines are joined with the platform line separator, and the store
					// link is appended as plain text.
					sendIntent.putExtra(Intent.EXTRA_TEXT, ctx.getResources().getString(R.string.This_file_specific_catigory)+" "+doctor+System.getProperty("line.separator") +
							(ctx.getResources().getString(R.string.file_for_copying_the_empty_medical_schema))+" "+
							ctx.getResources().getString(R.string.application_to_application)+ System.getProperty("line.separator")+ 
							ctx.getResources().getString(R.string.download_it_from) + " "+ System.getProperty("line.separator")+
							"https://play.google.com/store/apps/details?id=com.branolio.AJCLINIC_Free");
					ctx.startActivity(
							Intent.createChooser(sendIntent, 
									"Email:"));
				}else{
					Toast.makeText(ctx, ctx.getResources().getString(R.string.file_not_exist),
							Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(ctx, ctx.getResources().getString(R.string.Select_the_field),
						Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			Toast.makeText(ctx, ctx.getResources().getString(R.string.sharing)+
					e.getMessage(), Toast.LENGTH_SHORT).show();
		}
}

	/**
	 * Works only when the search box names an existing field. The dialog shows the old name in txt
	 * and an editable copy in etxt. On confirm, the id is found again from txt's unchanged text,
	 * the field is renamed under gisi, the list is refreshed and the search box is cleared.
	 */
	public static void  update(final Context ctx){
		Integer dscid = Dscrptn.GetDscID(edtsrch
				.getText().toString(), ctx);
		if (dscid > 0) {

			AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(ctx);
			LayoutInflater inflater = ((Activity) ctx)
					.getLayoutInflater();
			final View dialogView = inflater.inflate(R.layout.updt, null);
			dialogBuilder.setView(dialogView);
			final EditText etxt = (EditText) dialogView.findViewById(R.id.etxt);
			final TextView txt = (TextView) dialogView.findViewById(R.id.txt);
			final Button btn = (Button) dialogView.findViewById(R.id.btn);
			txt.setText(edtsrch.getText().toString().trim());
			etxt.setText(edtsrch.getText().toString().trim());
			final  AlertDialog alertDialog = dialogBuilder.create();
			
			btn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try{
						// txt keeps the original name, so this lookup still finds the field's id
						// even after the user has edited etxt.
						Integer dscd = Dscrptn.GetDscID(txt
								.getText().toString(), ctx);

						Dscrptn.updtDscrptn_DscNm(etxt.getText()
								.toString(), dscd, gisi, ctx);
						poplstsh(ctx);
						edtsrch
							.setText("");
					alertDialog.dismiss();
					}catch(Exception e){
						Toast.makeText(ctx, "error "+ 
								" server not responding 64" + e.getMessage(), Toast.LENGTH_SHORT)
								.show();
					}
				}
			});
			alertDialog.show();

		} else {
			Toast.makeText(ctx, ctx.getResources().getString(R.string.Select_the_field),
					Toast.LENGTH_SHORT).show();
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
			// Binds views into the activity's static fields. ChkRdu, poplstsh, snd and update all
			// read these fields, so they depend on this running first.
			View rootView = inflater.inflate(R.layout.fragment_page_dsc,
					container, false);
			Log.e(TAG, "btnfld onCreateView 1");
			 imgnu = (ImageView) rootView.findViewById(R.id.imgnu);
			 edtsrch = (EditText) rootView.findViewById(R.id.edtsrch);
			 rt0 = (RadioButton) rootView.findViewById(R.id.rt0);
			 rdt1 = (RadioButton) rootView.findViewById(R.id.rdt1);
			 rimg2 = (RadioButton) rootView.findViewById(R.id.rimg2);
			 rmv3 = (RadioButton) rootView.findViewById(R.id.rmv3);
			 rbl4 = (RadioButton) rootView.findViewById(R.id.rbl4);
			 lstsh  = (android.widget.ListView) rootView.findViewById(R.id.lstsh);
			 imgShr = (ImageView) rootView.findViewById(R.id.imgShr);
			// Shares the fields of this sub-item (level 4, the four names resolved in onCreate).
			imgShr.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
							try{
								// Level 4 with an empty field name exports every field of this
								// entry, not just one of them.
								String path_to_file = WrireReadXml
										.writeAJxml(getActivity(), 4, ctstr, itmstr, grpstr, sitmstr, "");
								File f = new File(path_to_file);
								if (f.exists() && f.canRead()) {
									Intent sendIntent = new Intent(Intent.ACTION_SEND);
									sendIntent.setType("text/plain");
									sendIntent.putExtra(Intent.EXTRA_STREAM,
											Uri.parse("file://" + f.getAbsolutePath()));
									
									if("".equals(doctor)) {doctor="AJCLINIC";}
									sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
											getActivity().getResources().getString(R.string.Full_Medical_Schema));
									sendIntent.putExtra(
											Intent.EXTRA_TEXT,
											getActivity().getResources().getString(R.string.This_file_contains_schema)+" "+doctor+
													System.getProperty("line.separator") +" "+
													(getActivity().getResources().getString(R.string.file_for_copying_the_empty_medical_schema))+
													System.getProperty("line.separator") + 
													getActivity().getResources().getString(R.string.download_it_from)+" "+
													System.getProperty("line.separator") +
													"https://play.google.com/store/apps/details?id=com.branolio.AJCLINIC_Free" );
									
													
									
									startActivity(
											Intent.createChooser(sendIntent, 
													"Email:"));
								}else{
									Toast.makeText(getActivity(), "file does not exist!", Toast.LENGTH_LONG).show();
								}
							}catch(Exception e){
								Toast.makeText(getActivity(), "error "+ 
										" server not responding 61" + e.getMessage(), Toast.LENGTH_SHORT)
										.show();
							}
					}
				});

			Log.e(TAG, "btnfld onCreateView 2");
			
			// These lookups depend on onCreate having already stored ct, itm, grpi and sitm; the
			// fragment is created after the activity reads its Intent.
			ctnm = Catigory.Get1Catigory(ct, getActivity());
			itmnm = Itms.Get1Itms(itm, getActivity());
			grpnm = GrpI.Get1GrpI(grpi, getActivity());
			sitmnm = SItm.Get1SItm(sitm, getActivity());
			
				Log.e(TAG, "btnfld onCreateView 3");
			
					
					// First fill of the list. Later refreshes happen after each add or rename.
					poplstsh(getActivity());
			//populate last show
			lstsh.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

				@Override
				public boolean onItemLongClick(AdapterView<?> a,
						View view, final int position, long id) {
	
					AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
					LayoutInflater inflater = (getActivity())
							.getLayoutInflater();
					 final View dialogView = inflater.inflate(R.layout.updt, null);
					dialogBuilder.setView(dialogView);
					final EditText etxt = (EditText) dialogView.findViewById(R.id.etxt);
					final TextView txt = (TextView) dialogView.findViewById(R.id.txt);
					final Button btn = (Button) dialogView.findViewById(R.id.btn);
					
					// The row holds the field's id: its name is shown and is the editable
					// start value, and the rename below goes to that id.
					final Integer dscd = (Integer) lstsh.getItemAtPosition(position);
					// The same lookup fills both views; only etxt can be edited, and the rename
					// targets the id captured from the row.
					txt.setText(Dscrptn.Get1Dscrptn(dscd, getActivity()));
					etxt.setText(Dscrptn.Get1Dscrptn(dscd, getActivity()));
					
					final  AlertDialog alertDialog = dialogBuilder.create();
					
					btn.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
								try{
									Dscrptn.updtDscrptn_DscNm(etxt.getText()
											.toString(), dscd, gisi, getActivity());
									poplstsh(getActivity());
									
								alertDialog.dismiss();
								}catch(Exception e){
									Toast.makeText(getActivity(), "error "+ 
											" server not responding 62" + e.getMessage(), Toast.LENGTH_SHORT)
											.show();
								}
						}
					});
					
					alertDialog.show();
					return true;
				}
				
			});
			
			// Adds the field typed in the search box to this entry with the type chosen by the
			// radio buttons, subject to a per-type cap. An empty or blank search box does nothing.
			imgnu.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
					if(edtsrch
							.getText().toString().trim().length() >0){
						
				Integer dscid = Dscrptn.GetDscID(
								edtsrch.getText().toString()
										.trim(), getActivity());

						// Counts the fields of the selected type already under gisi. Text, date
						// and yes/no are allowed while the count is below 21, image and multi-text
						// while it is below 10. For example, 20 text fields give a count of 20,
						// which is allowed, making 21; a count of 21 shows the maximum-fields
						// toast instead.
						Integer cntgisi = Dscrptn.GetDscCntTyp(ChkRdu(), gisi, getActivity());

						Integer cnsv = 0;
						switch(ChkRdu())
				    {
				    case 0:
				    	 if(cntgisi<21){cnsv=1;}
				    	break;
				    case 1:
				    	 if(cntgisi<21){cnsv=1;}
				    	break;
				    case 2:
				    	 if(cntgisi<10){cnsv=1;}
				    	break;
				    case 3:
				    	 if(cntgisi<10){cnsv=1;}
				    	break;
				    case 4:
				    	 if(cntgisi<21){cnsv=1;}
				    	break;
				    case 5:
				    	 if(cntgisi<10){cnsv=1;}
				    	break;
				    default: 
				    	break;
				    }
						if(cnsv==1){
						// An id of 0 means no field has this name yet, so the name is inserted
						// first and then linked to gisi with the chosen type. Each step has its
						// own try, so a failure toasts its own code and the later steps still run.
						if (dscid == 0) {

							try {
								dscid = Dscrptn.insrtDscrptn(
										edtsrch.getText().toString()
												.trim(), getActivity());
							} catch (Exception e) {
								Toast.makeText(getActivity(), "error "+ 
										" server not responding 631" + e.getMessage(), Toast.LENGTH_SHORT)
										.show();
							}
							
							
							try {
								Dscrptn.insrtGrpIsIDsc(dscid, gisi, ChkRdu(), getActivity()).intValue();
							} catch (Exception e) {
								Toast.makeText(getActivity(), "error "+ 
										" server not responding 632" + e.getMessage(), Toast.LENGTH_SHORT)
										.show();
							}
							
							try{
							poplstsh(getActivity());
							}catch(Exception e){
								Toast.makeText(getActivity(), "error "+ 
										" server not responding 633" + e.getMessage(), Toast.LENGTH_SHORT)
										.show();
							}
							
							edtsrch.setText("");
							
						} else {
							// For an existing name, a link is made only if none exists under gisi
							// yet. If it is already linked nothing changes, and the text stays in
							// the search box.
							Integer gisidsc = Dscrptn.GetGISIDsc(
									dscid, gisi, getActivity());
							if (gisidsc == 0) {

								try {
								gisidsc = Dscrptn.insrtGrpIsIDsc(
										dscid, gisi, ChkRdu(), getActivity());

								poplstsh(getActivity());
								}catch (Exception e) {
									Toast.makeText(getActivity(), "error "+ 
											" server not responding 634" + e.getMessage(), Toast.LENGTH_SHORT)
											.show();
								}
								
								edtsrch.setText("");

							}
						}
					}else{
						Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.Maxmum_number_of_fields),
								Toast.LENGTH_SHORT).show();
								
					}
					}
					
					} catch (Exception e) {
						Toast.makeText(getActivity(), "error "+ 
								" server not responding 63" + e.getMessage(), Toast.LENGTH_SHORT)
								.show();
					}
				}
			});
			// A tap copies the row's field name into the search box, which is where snd and update
			// read the field they act on.
			lstsh.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // The row holds the field's id; its name goes into the search box.
                    String dscnm = Dscrptn.Get1Dscrptn((Integer) lstsh.getItemAtPosition(position), getActivity());
                     
					edtsrch.setText(dscnm.trim());
                }
            });
			Log.e(TAG, "btnfld onCreateView 4");
			return rootView;
			
		}
	}

	
}
