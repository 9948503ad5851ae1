package com.branolio.AJCLINIC_Free;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.format.DateFormat;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

/**
 * Almost all state is static, so the static fields always hold the views and selections of the
 * most recently created instance. Starting another PageVst, from the restart button or from a
 * visit-date cell in the table, reassigns every one of them.
 */
public class PageVst extends ActionBarActivity {
    static Itms itms;
    static Activity actvty;
    static TextView txtentl;
    static TextView txtentdtl;
    static Dialog dialog, dialog1;
    static SharedPreferences preferences;
    static SharedPreferences.Editor editor;
    static Dialog dlg;
    static TextView txtmrtl;
    static GrpI grp;
    static Jb jb;
    static Catigory ctg;
    static wrkPlc wp;
    static Dscrptn dsc;
    static VstGrpISIDsc vd;
    static LinearLayout lnrvl, lnrshtvl, lnrsht, lnrttla1x;
    static Alrts alrt;
    /**
     * Millis of the last date and time confirmed in the dt_pk dialog opened by dtPk; it stays null
     * until a pick is confirmed.
     */
    static Long time;
    static CreateView crv;
    static GrpItmISIDsc gdsc;
    static VstGrpISIDsc vdsc;
    static SItm sitms;
    public static Integer stp;
    static Provicy pv;
    static entTbl sql;
    static Vst vst;
    static String date1;
    /**
     * Cells of the table row that searchGet is currently building. A new list is made for every
     * row, and getView reads its cells by index.
     */
    static ArrayList<TextView> txtar = new ArrayList<TextView>();
    /**
     * Description ids recorded for the patient, filled by searchGet. They set the table's column
     * order and are also handed to the Excel writer in wrtxml.
     */
    static ArrayList<Integer> dscl = new ArrayList<Integer>();
    /**
     * Visit ids that searchGet shows as rows and that wrtxml passes on. searchGet only reads this
     * list, so it must already hold the visit ids before that call.
     */
    static ArrayList<Integer> vstl = new ArrayList<Integer>();
    static ArrayList<Integer> dscl1 = new ArrayList<Integer>();
    static ArrayList<String> dsclStr = new ArrayList<String>();
    /**
     * Held true while Createrdu checks a stored choice from code. The radio change listener tests
     * it and writes nothing to the database while it is true.
     */
    static boolean stpbl = false;
    /**
     * Set to 1 before this page opens another page, dialog or picker, so the onResume that follows
     * keeps the sheet at its current level instead of rebuilding it from category level. onResume
     * clears it back to 0.
     */
    static Integer stpr = 0;
    /**
     * Last name that poplstsh read from its cursor. When a level has exactly one entry, this is
     * that entry, and the automatic selection uses it.
     */
    static String strvl = "";
    static View ent1;
    /**
     * Dialog that shows ent1, the ent_vst layout with the patient's data and the visit buttons.
     * inshlvu builds it once and showentdta fills and shows it.
     */
    static AlertDialog vstalrt;
    static MySimpleArrayAdapter RpArrayAdapter;
    static TextView txtv, txtvid, txtid, txtphn, txtadr, txtJbMl, txtnm, txtage, txtdt, txtent, txtEntID, txtdc;
    static Button btnvlst, btnedt, btndl, btnuv, btnmd, btnrp;
    public static Integer glbgdsc, glbindx;
    public static ImageView glbimg;
    static ImageView img, entimg0;
    static Button imgbck, imgct, txtct, btnshrvl;
    /**
     * Index of a radio button that was unchecked while no value row existed for its description.
     * Only Createrdu's listener sets it.
     */
    static Integer rdidxNoVst;
    /**
     * lst1 to lst10 are reached by index through getlst. lstsh is the drill-down sheet, and its
     * tag holds the current level from 0 to 4.
     */
    static ListView lst1, lst2, lst3, lst4, lst5, lst6, lst7, lst8, lst9, lst10,lstsh;
    static ScrollView scrl;
    private static final String TAG = "PageVst";
    static Cursor c;
    static SQLCode scd;
    /**
     * Set to 1 while the header shows the red no-category prompt and to 0 otherwise.
     */
    static Integer chktctctclr;
	static ImageView imgcpt,imgdc;
	/**
	 * Request code for the camera that dispatchTakePictureIntent starts. onActivityResult accepts
	 * the result only when TAKE_OR_PICK is also 4.
	 */
	static final int REQUEST_IMAGE_CAPTURE = 1;
	static AgeCalculator ac;
	static LinearLayout screenl;
	static ImageView gblimg;
	private static final int SELECT_PICTURE = 1;
	private static int SOURCE_BUTTON;
	/**
	 * Request code for the gallery pick started from Createcptr. onActivityResult pairs it with
	 * TAKE_OR_PICK equal to 2.
	 */
	private static int RESULT_LOAD_IMAGE = 2;
	/**
	 * Records which image flow was started last: 2 for the gallery and 4 for the camera. A result
	 * whose request code and flag do not match falls through both branches of onActivityResult.
	 */
	private static int TAKE_OR_PICK = 0;
	private static String vstfilebth = "";
	/**
	 * File path of the last gallery image, resolved from the MediaStore DATA column.
	 */
	static String mPath = "";
	static final int CAMERA_REQUEST = 1888;
	static Uri imageUri = null;
	/**
	 * Level of the sheet, from 0 (category) to 4 (sub-item), kept in step with the list's tag. The
	 * editor action in onOptionsItemSelected uses it to choose which page to open.
	 */
	static Integer shtrnk=0;
	/**
	 * Last value the user tapped in a popflylst suggestion list.
	 */
	static String rtrnVl = "";
	/**
	 * Patient and visit ids taken from the launching intent, with 0 when an extra is absent. Every
	 * value stored for a row is keyed by vstid.
	 */
	static Integer entid=0,vstid=0;
	/**
	 * Names chosen at each level of the sheet: category, item, group and sub-item. The ids are
	 * looked up from these names whenever an editor page is opened.
	 */
	static String strct="";
	static String stritm="";
	static String strgrp="";
	static String strsitm="";
	static String CrntTag = "";
	static String ImgBth;
	/**
	 * Name inserted into the share message. onCreate reads it from preferences, and the share
	 * action replaces it with a default text when it is empty.
	 */
	static String doctor;
	private InterstitialAd mInterstitialAd;
	private String selectedImagePath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vst_page);
		// After a recreation the fragment manager restores the fragment itself, so the fragment is
		// added only on a fresh start; adding it again would stack a second copy.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.container, new PlaceholderFragment()).commit();
		}
		// The editor is kept in a static field so that the ad listener can save TotPntAlwd through
		// it.
		preferences = getSharedPreferences("com.branolio.AJCLINIC_Free", Context.MODE_PRIVATE|Context.MODE_MULTI_PROCESS);
		editor = preferences.edit();
		ImgBth = preferences.getString("ImgBth", "");
		doctor = preferences.getString("doctor", "");
		Intent intent = getIntent();
		// With vstid 0, text rows skip loading stored values, and the report button shows its
		// no-visit message instead of opening the report.
		vstid = intent.getIntExtra("vstid", 0);
    	entid=intent.getIntExtra("entid", 0);
    	// Number of patients allowed before the interstitial ad is shown. A stored 0 or a missing
    	// key is treated as 20.
    	TotPntAlwd = preferences.getInt("TotPntAlwd", 0);
    	if (TotPntAlwd == 0)TotPntAlwd=20;

    	StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // Loading starts here so the ad has time to be ready by onDestroy, which is the only place
        // it is shown.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        mInterstitialAd.setAdListener(new AdListener() {
              @Override
              public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                Log.i("Ads", "onAdLoaded");

              }

              @Override
              public void onAdFailedToLoad(int errorCode) {
            	  Log.i("Ads", "onAdFailedToLoad");
              }

              @Override
              public void onAdOpened() {
                  // The allowance becomes the patient count returned by entTbl.GetCntEntID, plus 5
                  // while that count is below 100. Example: 37 patients give 42. At 100 patients
                  // the allowance stays 100, so onDestroy keeps finding the limit reached.
                  TotPntAlwd = entTbl.GetCntEntID(getBaseContext());
                  if (TotPntAlwd < 100) TotPntAlwd = TotPntAlwd + 5;
     		   			editor.putInt("TotPntAlwd", TotPntAlwd);
    		   			editor.apply();
    		   			// adsDone marks that the allowance was raised, so onAdClosed shows its
    		   			// message only once and then clears the mark.
    		   			adsDone = 1;
              }

              @Override
              public void onAdLeftApplication() {
                Log.i("Ads", "onAdLeftApplication");
              }

              @Override
              public void onAdClosed() {
            	  if (adsDone==1) {
				   			Toast.makeText(getBaseContext(), "You can add more patients and visits", Toast.LENGTH_SHORT).show();
				   			adsDone=0;
            	  }
              }
        });
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        // Static helpers use actvty as their Context and as the Activity that starts other pages.
        // It must be set before any helper runs from a listener.
        actvty=this;
	}
	/**
	 * These instance fields are declared after onCreate but are initialised at construction,
	 * before onCreate runs, because Java runs field initialisers in the constructor.
	 */
	Integer adsDone=0;
	Integer TotPntAlwd=0;
	@Override
	protected void onStop() {
		super.onStop();
	}
	@Override
	protected void onResume() {
		super.onResume();
 		// With no categories the header turns into a red prompt and the back and report buttons
 		// are hidden. chktctctclr records which state is showing.
 		Integer ctgcnt = Catigory.GetCntCtgr(this);
		if (ctgcnt == 0){chktctctclr=1;
		txtct.setBackgroundResource(R.color.Red);
		txtct.setText(getResources().getString(R.string.Press_red_box));
		imgct.setVisibility(View.INVISIBLE);
		txtct.setVisibility(View.VISIBLE);
		imgbck.setVisibility(View.INVISIBLE);
		lnrttla1x.setVisibility(View.VISIBLE);
		}
		else{chktctctclr=0;
		txtct.setBackgroundResource(R.color.Blue);
		imgct.setVisibility(View.VISIBLE);
		imgbck.setVisibility(View.VISIBLE);
		}
		// stpr is 1 when this page comes back from something it opened; in that case the sheet is
		// left as it was and only the flag is cleared. Otherwise the sheet restarts at category
		// level and descends automatically through single entries.
		if (stpr==0){
			this.poplstsh(this, 0,0);
			// poplstsh hides txtct at level 0, so the red prompt is made visible again when there
			// are no categories.
			if (chktctctclr==1) txtct.setVisibility(View.VISIBLE);}
		else stpr=0;
		try{
			// The header is refilled on every resume so that changes saved on the patient page
			// appear here. The loop reads each row the cursor returns for this patient id.
			Cursor c = entTbl.Get1Ent(entid,this);
			Integer i=0;
			if (c.moveToFirst()) {
		     	do {
		     		 String str1=c.getString(c.getColumnIndex("EntNm"));
		     		 String imgpth=c.getString(c.getColumnIndex("EntImg"));
		     		 gtimgfrmpth(this, imgpth, entimg0,0);
		     		 txtentl.setText(str1);
		     		 // The detail line is the age text, " - ", and the marital text; for example,
		     		 // marital code 1 gives the age followed by " - " and the localized word for
		     		 // single.
		     		 txtentdtl.setText(gtage(c.getString(c.getColumnIndex("dob")),0,this)+" - "+mrtl(this,c.getInt(c.getColumnIndex("MrtlM0S1D2W3"))));
		     		 i=i+1;
		     	}while (c.moveToNext());
			}
			c.close();
			} catch (Exception e) {
			Toast.makeText(this, "error fillEntLnr ! "+e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}
	@Override
	protected void onDestroy() {
	    super.onDestroy();
	    // The ad is shown when this page closes while the patient count has reached the allowance.
	    // Example: with an allowance of 20, a count of 20 shows the ad and a count of 19 does not.
	    // If the ad has not loaded yet, the method only logs it.
	    if (TotPntAlwd.intValue()<=entTbl.GetCntEntID(getBaseContext())){
		    if (mInterstitialAd.isLoaded()) {
		      mInterstitialAd.show();
		    } else {
		      Log.d("TAG", "The interstitial wasn't loaded yet.");
		    }
	    }
	}
	@Override
	/* onCreateOptionsMenu
	   this part has to insert the option men in under the three points*/
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.vst_page, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		/* when one of the options is clicked in the option men
		   new event have to create and place its instructions here*/
		switch (id) {
		case R.id.action_settings:
			return true;
		// stpr is set so that, if the activity resumes after this action, the sheet stays at its
		// current level.
		case R.id.acdlt:
			stpr=1;
			dltvst(this);
			return true;
		// Shows the patient dialog that inshlvu built, after filling it with the current patient
		// and visit.
		case R.id.acent:
			stpr=1;
			showentdta(this);
			return true;
		// Opens the editor page for the sheet's current level, chosen by shtrnk: 0 opens the
		// category page, 1 the items of the chosen category, 2 the groups of the chosen item, 3
		// the sub-items of the chosen group, and 4 the descriptions of the chosen sub-item. Every
		// id is looked up from the stored names, and when the key id is not above 0 a toast is
		// shown instead.
		case R.id.actr:
	    try{
	    	// A tag that is not a number makes Integer.valueOf throw; the outer catch turns that
	    	// into a toast and the item still returns true.
	    	String strvl=lstsh.getTag().toString();
	    	Integer vrvl=Integer.valueOf(strvl);
	    	Integer ct=0,ctitm=0,grpi=0,grpcti=0,itm=0,sitm=0,gisi=0;
	    	switch(shtrnk){
	    	case 0:
	    		Integer ctid=Catigory.GetCatID(strct,this);
	    		Intent ctgryIntent = new Intent(this,PageCtgry.class);
	    		startActivity(ctgryIntent);
	   	      return true;
	    	case 1:
	    		ctid=Catigory.GetCatID(strct,this);
	    		// A GetCatID result above 0 counts as found; anything else leaves the user on this
	    		// page with the select-category message.
	    		if (ctid>0){
			      Intent myIntent = new Intent(this,PageItm.class);
			      myIntent.putExtra("ct", ctid);
			      startActivity(myIntent);}
			      else{
			      	Toast.makeText(this, this.getResources().getString(R.string.Select_category), Toast.LENGTH_SHORT).show();
			      }
	   	      return true;
	    	case 2:
	    		// ctitm comes from GetCtItmID with the item and category ids, and it is passed to
	    		// the group page together with them.
	    		itm=Itms.GetItmID(stritm,this);
                ct=Catigory.GetCatID(strct,this);
                ctitm=Itms.GetCtItmID(itm,ct,this);
                if (itm>0){
		      Intent myIntent = new Intent(this,PageGroup.class);
		      myIntent.putExtra("ct", ct);
		      myIntent.putExtra("itm", itm);
		      myIntent.putExtra("ctitm", ctitm);
              startActivity(myIntent);}
              else{
            	  Toast.makeText(this, this.getResources().getString(R.string.Select_group), Toast.LENGTH_SHORT).show();
              }
	   	      return true;
	    	case 3:
	  	  try{
				grpi=GrpI.GetGrpID(strgrp, this);
                itm=Itms.GetItmID(stritm,this);
                ct=Catigory.GetCatID(strct,this);
                grpi=GrpI.GetGrpID(strgrp, this);
                ctitm=Itms.GetCtItmID(itm,ct,this);
                if (grpi>0){
		      Intent myIntent = new Intent(this,PageSItm.class);
		      // The group link id is looked up with ctitm, so ctitm must be resolved before it.
		      grpcti=GrpI.GetGrpItmID(grpi,ctitm,this);
		      myIntent.putExtra( "grpitm",grpcti);
		      myIntent.putExtra( "ctitm",ctitm);
		      myIntent.putExtra( "itm",itm);
		      myIntent.putExtra( "ct",ct);
		      myIntent.putExtra( "grpi",grpi);
		      myIntent.putExtra( "grpcti",grpcti);

		      startActivity(myIntent);}
              else{
		    	  Toast.makeText(this, "Select Item", Toast.LENGTH_SHORT).show();
		      }
				}catch (Exception e){
				Toast.makeText(this,"error  server not responding 6"+ e.getMessage(), Toast.LENGTH_SHORT).show();
			}
				return true;
	    	case 4:
			try{
				    grpi=GrpI.GetGrpID(strgrp, this);
                    itm=Itms.GetItmID(stritm,this);
                    ct=Catigory.GetCatID(strct,this);
                    Integer grpid=GrpI.GetGrpID(strgrp, this);
                    ctitm=Itms.GetCtItmID(itm,ct,this);
                    // Each id depends on the one before it: ctitm comes from item and category,
                    // grpcti from group and ctitm, and gisi from sub-item and grpcti.
                    grpcti=GrpI.GetGrpItmID(grpid,ctitm,this);
                    sitm=SItm.GetSIID(strsitm, this);
                    if (sitm>0){
			      Intent myIntent = new Intent(this,PageDsc.class);
			      gisi=SItm.GetGISIID(sitm,grpcti,this);
			      myIntent.putExtra( "ctitm",ctitm);
			      myIntent.putExtra( "itm",itm);
			      myIntent.putExtra( "ct",ct);
			      myIntent.putExtra( "grpi",grpi);
			      myIntent.putExtra( "grpcti",grpcti);
			      myIntent.putExtra( "sitm",sitm);
			      myIntent.putExtra( "gisi",gisi);
			      startActivity(myIntent);}
				else{
					Toast.makeText(this, this.getResources().getString(R.string.Select_subitm), Toast.LENGTH_SHORT).show();
		      }
				}catch (Exception e){
				Toast.makeText(this,"error  server not responding 6"+ e.getMessage(), Toast.LENGTH_SHORT).show();
			}
			return true;
	    	}
	    }catch(Exception e){Toast.makeText(this,"error  server not responding 6"+ e.getMessage(), Toast.LENGTH_SHORT).show();
	    }return true;
	    case R.id.actSh:
	    	try {                    
	    		// Writes the visit's data and returns the path. The share runs only when that path
	    		// exists and can be read; otherwise a file-not-exist toast is shown.
	    		String path_to_file=WrireReadXml.writeVstxml(this, vstid);
                Intent sendIntent = new Intent(Intent.ACTION_SEND);                   

                File f = new File(path_to_file);        
                if (f.exists() && f.canRead()) {                    
                    Intent sendIntent1 = new Intent(Intent.ACTION_SEND);
                    sendIntent1.setType("text/plain");
                    
                    sendIntent1.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://"+f.getAbsolutePath()));
                    if ("".equals(doctor)) doctor="AJCLINIC";
                    sendIntent1.putExtra(Intent.EXTRA_SUBJECT, actvty.getResources().getString(R.string.Patient_visit_data));
                    // The message body joins the visit-data text with the doctor's name, then the
                    // copy and download lines, each separated by the platform line separator.
                    sendIntent1.putExtra(Intent.EXTRA_TEXT, actvty.getResources().getString(R.string.file_contains_visit_data)+ " "+doctor+System.getProperty("line.separator")+ " "+
                    actvty.getResources().getString(R.string.file_copying_visit_data)+" "+actvty.getResources().getString(R.string.application_to_application)+
	    			System.getProperty("line.separator")+actvty.getResources().getString(R.string.download_it_from)+
	    			System.getProperty("line.separator")+"https://play.google.com/store/apps/details?id=com.branolio.AJCLINIC_Free");
                    startActivity(Intent.createChooser(sendIntent1, "Email:"));
                } else {
                    Toast.makeText(actvty, actvty.getResources().getString(R.string.file_not_exist), Toast.LENGTH_LONG).show();
                }
            }
            catch(Exception e) {
            		Toast.makeText(actvty, "error sending "+e.getMessage(), Toast.LENGTH_SHORT).show();            }
	    	// After the share attempt, the item falls through to the superclass handler.
	    	break;
		}return super.onOptionsItemSelected(item);
	}
	/**
	 * Rebuilds the description rows for the selected sub-item. It clears lnrvl, reads the
	 * descriptions from SQLCode.GetLstDscNm using the static selections strct, stritm, strgrp and
	 * strsitm, and adds one row per description by its type code: 0 text, 1 date, 2 image, 3
	 * multi-value, and 4, 6 or 7 radio. Any other code adds no row, and any failure ends in a
	 * toast.
	 */
	public static void GtDsc(Context ctx,String ct,String itm,String grp,String sitm){
		try{
			Integer i=0;
			lnrvl.removeAllViews();
			crv = new CreateView(ctx);
			Cursor c = SQLCode.GetLstDscNm(strct,stritm,strgrp,strsitm,ctx);
			if (c.moveToFirst()) {
				do {
			     	Integer rdct=0;
			     	Integer Txt0Dt1Img2Mv3Bl4Ltxt5 = c.getInt(c.getColumnIndex("Txt0Dt1Img2Mv3Bl4Ltxt5"));
			     	Integer GrpItmDscID= c.getInt(c.getColumnIndex("GrpItmDscID"));
					String Descripion = c.getString(c.getColumnIndex("DscNm"));
					switch (Txt0Dt1Img2Mv3Bl4Ltxt5){
					case 0:
					Createtxt(lnrvl,GrpItmDscID);
					break;
					case 1:
					Createdt(lnrvl,GrpItmDscID);
					break;
					case 2:
					Createcptr(lnrvl,GrpItmDscID,ctx);
					break;
					case 3:
						Createmtxt(lnrvl,GrpItmDscID);
						break;
					case 4:
						Createrdu(lnrvl,GrpItmDscID,ctx);
						break;
					case 6:
						Createrdu(lnrvl,GrpItmDscID,ctx);
						break;
					case 7:
						Createrdu(lnrvl,GrpItmDscID,ctx);
						break;
					}scrl.fullScroll(ScrollView.FOCUS_UP);
			     	i=i+1;
			     	}while (c.moveToNext());
			}
			c.close();
			} catch (Exception e) {
			Toast.makeText(ctx, "error GtDsc ! "+e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Shows the add icon for 0 and the delete icon for any other value.
	 */
	public static void setimgadl(Context ctx,Integer ad0dl1,ImageView imgv){
		if (ad0dl1==0){
			imgv.setImageBitmap(getbtmpofR(ctx,R.drawable.add1));
		}else{
			imgv.setImageBitmap(getbtmpofR(ctx,R.drawable.dlt1));
		}
	}
	/**
	 * For 0 the view is hidden but still takes its space; any other value makes it visible.
	 */
	public static void setimgvsbl(Context ctx,Integer ad0dl1,ImageView imgv){
		if (ad0dl1==0){
			imgv.setVisibility(View.INVISIBLE);
		}else{
			imgv.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Shows the image at mPath scaled to 120 by 120 pixels. When the path is empty or the file is
	 * missing, ent0dta1 0 gives the default patient picture and 1 gives a transparent image. The
	 * default picture is scaled to 120 only when a path was given but the file is missing. mPath
	 * must not be null.
	 */
	public static void gtimgfrmpth(Context ctx,String mPath,ImageView imgv,Integer ent0dta1){
		if (mPath.length() > 0) {
			File imgFile1 = new  File(mPath);
			if(imgFile1.exists()){
		            // decodeFile returns null for a file it cannot decode, and scaling a null
		            // bitmap throws.
		            Bitmap myBitmap = BitmapFactory.decodeFile(imgFile1.getAbsolutePath());
		            Bitmap bmp= Bitmap.createScaledBitmap(myBitmap,120, 120, true);
		            imgv.setImageBitmap(bmp);
		    }else{
		    	if (ent0dta1==0){
		    		Bitmap bmp= Bitmap.createScaledBitmap(getbtmpofR(ctx,R.drawable.entpic),120, 120, true);
		    		imgv.setImageBitmap(bmp);
		    	}else{
		    	imgv.setImageResource(android.R.color.transparent);
		    	}
		    }
 		}else{
		    	if (ent0dta1==0){
		    		imgv.setImageBitmap(getbtmpofR(ctx,R.drawable.entpic));
		    	}else{
		    	imgv.setImageResource(android.R.color.transparent);
		    	}
		}
	}
	
	/**
	 * Same lookup for the doctor's picture. The dctr drawable is shown unscaled when the path is
	 * empty and also when the file is missing.
	 */
	public static void gtimgfrmpthdr(Context ctx,String mPath,ImageView imgv){
		if (mPath.length() > 0) {
			File imgFile1 = new  File(mPath);
			if(imgFile1.exists()){
		            Bitmap myBitmap = BitmapFactory.decodeFile(imgFile1.getAbsolutePath());
		            Bitmap bmp= Bitmap.createScaledBitmap(myBitmap,120, 120, true);
		            imgv.setImageBitmap(bmp);
		    }else{
		    		imgv.setImageBitmap(getbtmpofR(ctx,R.drawable.dctr));
		    }
 		}else{
		    		imgv.setImageBitmap(getbtmpofR(ctx,R.drawable.dctr));
		}
	}
	
	/**
	 * Decodes a drawable resource id into a full-size bitmap using ctx's resources.
	 */
	public static Bitmap getbtmpofR(Context ctx,Integer r) { 
	    return BitmapFactory.decodeResource(ctx.getResources(),r);
	}
	
	/**
	 * Gender code 0 gives "Female" and every other code gives "Male".
	 */
	public static String gndr(Integer w){
		String gndr="Female";
		if (w==0) gndr="Female";
		else gndr="Male";
		return gndr;
	}
	/**
	 * Turns a marital code into localized text: 0 married, 1 single, 2 divorced, 3 widower, and
	 * any other code "". w must not be null, because the switch unboxes it.
	 */
	public static String mrtl(Context context,Integer w){
		String mrtl="";
			switch (w){
			case 0:
			mrtl=context.getResources().getString(R.string.Married);
			break;
			case 1:
			mrtl=context.getResources().getString(R.string.Single);
			break;
			case 2:
			mrtl=context.getResources().getString(R.string.Divorced);
			break;
			case 3:
			mrtl=context.getResources().getString(R.string.Widower);
			break;
			}
		return mrtl;
	}
	/**
	 * Returns age in whole years from a birth time in millis to today, and 0 for an input of 0.
	 * The year difference drops by one while this year's birthday is still ahead: for a birth on
	 * day 20 of month 5, with today on day 10 of month 5 and a year difference of 30, the result
	 * is 29. A birth time after today throws IllegalArgumentException.
	 */
	public static int gtdt(Long dob) {
	    int length = 0;
	    if(dob== 0 )
	        length=0;
	    else {
	        // The deprecated java.util.Date getters count the year from 1900 and the month from 0,
	        // and the 0-based month matches what Calendar.MONTH expects.
	        Date sqlDate =  new java.sql.Date(dob);
	        Calendar c = Calendar.getInstance();
	        c.setTimeInMillis(sqlDate.getTime());
	        java.util.Date dt = c.getTime();
	        int _year = dt.getYear()+1900 ;
	        int _month = dt.getMonth();
	        int _day= dt.getDate();

	        GregorianCalendar cal = new GregorianCalendar();
	        int y, m, d, a;  

	        y = cal.get(Calendar.YEAR);
	        m = cal.get(Calendar.MONTH);
	        d = cal.get(Calendar.DAY_OF_MONTH);
	        // From here cal holds the birth date, while y, m and d keep today's fields, which were
	        // read before the set.
	        cal.set(_year, _month, _day);
	        a = y - cal.get(Calendar.YEAR);
	        if ((m < cal.get(Calendar.MONTH)) 
	            || ((m == cal.get(Calendar.MONTH)) && (d < cal.get(Calendar.DAY_OF_MONTH)))) {
	            --a;
	        }
	        if(a < 0)
	            throw new IllegalArgumentException("Age < 0"); 
	        length = a;
	    }
	    return length;
	}
	/**
	 * Converts between the stored form "yyyy-MM-dd HH:mm:ss" (ToSQL0Cl1 0 produces it) and the
	 * display form "dd/MM/yyyy HH:mm:ss" (1 produces it). A non-empty sdt is parsed in the
	 * opposite form; otherwise a positive ldt is formatted directly; otherwise, or on a parse
	 * error, the result is "". sdt must not be null, and ldt is read only when sdt is empty.
	 */
	public static String dtSwtch(Integer ToSQL0Cl1,String sdt,Long ldt){
		String dtstr="";
		SimpleDateFormat sdto,sdfrm;
		if (ToSQL0Cl1==0) {
			sdto = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			sdfrm = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		}else{
			sdto = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
			sdfrm = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		}
		
		try {
			// parse needs the whole pattern, including the time, so a bare day-first date fails
			// and gives "". For that reason dtadl appends " 00:00:00" before converting.
			if (sdt.length()>0){
				java.util.Date date = sdfrm.parse(sdt);
				dtstr = sdto.format(date);
				}
			else if (ldt>0){
				java.util.Date date = new java.util.Date(ldt);
				dtstr = sdto.format(date);
			}else dtstr="";
		} catch (ParseException e) {

		}
		return dtstr;
		
	}
	
	/**
	 * Binds the static view fields from the fragment's root v, inflates ent_vst into ent1 for the
	 * patient dialog vstalrt, and wires that dialog's buttons. It must run before adlstnr,
	 * poplstsh and onResume, because all of them use these fields. A failure is shown as a toast,
	 * and any fields after the failing step stay unset.
	 */
	public static void inshlvu(Context ctx,View v){
		try{
			scrl = (ScrollView) v.findViewById(R.id.scrl);
			lnrttla1x = (LinearLayout) v.findViewById(R.id.lnrttla1x);
			lnrshtvl=(LinearLayout) v.findViewById(R.id.lnrshtvl);
			lnrsht=(LinearLayout) v.findViewById(R.id.lnrsht);
			lnrvl=(LinearLayout) v.findViewById(R.id.lnrvl);
	    	imgbck = (Button) v.findViewById(R.id.imgbck);
	    	txtct = (Button) v.findViewById(R.id.txtct);
			// ent1 is inflated without a parent and only gets one when vstalrt shows it.
			ent1 = LayoutInflater.from(ctx).inflate(R.layout.ent_vst, null);
	    	txtage = (TextView) ent1.findViewById(R.id.txtage);
	    	txtmrtl = (TextView) ent1.findViewById(R.id.txtmrtl);
	    	txtEntID = (TextView) ent1.findViewById(R.id.txtEntID);
	    	txtnm = (TextView) ent1.findViewById(R.id.txtnm);
	    	txtv = (TextView) ent1.findViewById(R.id.txtv);
	    	txtvid = (TextView) ent1.findViewById(R.id.txtvid);
	    	txtid = (TextView) ent1.findViewById(R.id.txtid);
	    	txtphn = (TextView) ent1.findViewById(R.id.txtphn);
	    	txtadr = (TextView) ent1.findViewById(R.id.txtadr);
	    	txtJbMl = (TextView) ent1.findViewById(R.id.txtJbMl);
	    	img = (ImageView) ent1.findViewById(R.id.img);
	    	btnedt = (Button) ent1.findViewById(R.id.btnedt);
	    	btndl = (Button) ent1.findViewById(R.id.btndl);
	    	btnvlst = (Button) ent1.findViewById(R.id.btnvlst);
	    	btnuv = (Button) ent1.findViewById(R.id.btnuv);
	    	btnmd = (Button) ent1.findViewById(R.id.btnmd);
	    	btnrp = (Button) ent1.findViewById(R.id.btnrp);
	    	imgct = (Button) v.findViewById(R.id.imgct);
	    	txtentl=(TextView) v.findViewById(R.id.txtentl);
	    	txtentdtl=(TextView) v.findViewById(R.id.txtentdtl);
	    	entimg0 = (ImageView) v.findViewById(R.id.entimg0);
			vstalrt = new AlertDialog.Builder(ctx).create();
	    	// Delete goes through the activity's dltvst, which needs actvty to be a PageVst.
	    	btndl.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					try{
					    ((PageVst) actvty).dltvst(actvty);
					}catch(Exception e){Toast.makeText(actvty, "error delete "+e.getMessage(), Toast.LENGTH_SHORT).show();
		    }}});
	    	
	    	// Opens the patient's stored picture in an external image viewer. Nothing happens when
	    	// the stored path is empty or the file is gone.
	    	img.setOnClickListener(new OnClickListener() {
					@Override
						public void onClick(View v) {
							String Pth =entTbl.GetEntImgPth(entid, actvty);
								if (Pth.length() > 0) {
								File imgFile1 = new  File(Pth);

					        	if(imgFile1.exists()){
					                    Intent intent = new Intent();
					                    intent.setAction(android.content.Intent.ACTION_VIEW);
					                    intent.setDataAndType(Uri.fromFile(new File(Pth)), "image/*");
					                    actvty.startActivity(intent);
					    	        } 
				    		}
					}
				  }); 
	    	
	    	btnrp.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					try{
						// The report opens only for a saved visit, meaning vstid above 0, that has
						// at least one stored value; each other case gets its own message.
						if (vstid>0){
							Cursor c =VstGrpISIDsc.Get_VDcLst(vstid, actvty);
							if (c.getCount()>0){
								Intent intent=new Intent(actvty,Report.class);
								intent.putExtra("vstid", vstid);
								actvty.startActivity(intent);
							}else{
								Toast.makeText(actvty, actvty.getResources().getString(R.string.There_is_no_any_medical), Toast.LENGTH_SHORT).show();
							}
		    			}else{
		    				Toast.makeText(actvty, actvty.getResources().getString(R.string.No_any_visits), Toast.LENGTH_SHORT).show();
		    			}
		    		}catch (Exception e) {
					Toast.makeText(actvty, "error list "+e.getMessage(), Toast.LENGTH_SHORT).show();
		    			}
				}
			      });
	    	
	    	btnedt.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
				     try{
				       	 Intent myIntent = new Intent( actvty,Ent.class);
				    	 myIntent.putExtra( "entid", entid);
				    	 actvty.startActivity( myIntent);
				     }
				     catch(Exception e){
				      	Toast.makeText(actvty, "error list "+e.getMessage(), Toast.LENGTH_SHORT).show();
				    }

			      }});
	    	
	    	btnvlst.setOnClickListener(new ShowVisitListClickListener());
	    	btnmd.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
						// Restarts this page with its original intent, so the same vstid and entid
						// load and the sheet starts again from category level.
						actvty.finish();
				        ctx.startActivity(actvty.getIntent());

				      }});
	
			btnuv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
						Toast.makeText(actvty, "You are in a visit already", Toast.LENGTH_SHORT).show();
				    }});
			
	    	vstalrt.setView(ent1);
			vstalrt.setCanceledOnTouchOutside(true);

			// lstsh is looked up inside lnrsht, not in the root view.
			lstsh = (ListView) lnrsht.findViewById(R.id.lstsh);
			setListViewHeightBasedOnChildren(lstsh);
		}catch(Exception e){			Toast.makeText(ctx, "error inshlvu ! "+e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * Attaches the sheet's tap handler, which reads the current level from the list's tag. At
	 * levels 0 to 2 the tapped name is stored as category, item or group and the next level is
	 * loaded. At level 3 the sub-item is stored, its rows are built, and the list moves to level
	 * 4. At level 4 another sub-item is picked and only the rows are rebuilt. It needs lstsh,
	 * txtct, imgbck and lnrvl from inshlvu.
	 */
	public static void adlstnr(Context ctx){
		Integer i=0;
		try{
		lstsh.setOnItemClickListener(new OnItemClickListener() {						
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				try{
					Integer lvl=Integer.valueOf(lstsh.getTag().toString());
					// Child indexes count the rows on screen; the tapped row is the view passed in.
					for (int l=0;l<=lstsh.getChildCount()-1;l++) {lstsh.getChildAt(l).setBackgroundColor(Color.WHITE);}
					view.setBackgroundColor(Color.CYAN);
					txtct.setText(lstsh.getItemAtPosition(position).toString());
					txtct.setVisibility(View.VISIBLE);
					imgbck.setVisibility(View.VISIBLE);
					lnrttla1x.setVisibility(View.VISIBLE);
					// Rows of the previous sub-item are removed before any change of level.
					lnrvl.removeAllViews();lnrvl.invalidate();
		    		if (lvl<4)lnrttla1x.setVisibility(View.VISIBLE);
					switch (lvl){
					case 0:
					strct=lstsh.getItemAtPosition(position).toString();
					// The tag and shtrnk move to the next level together; poplstsh then sets the
					// tag again to the level it loads.
					lstsh.setTag(1);
					shtrnk=1;
					strct=lstsh.getItemAtPosition(position).toString();
					poplstsh(ctx, 1,0);
					break;
					case 1:
					stritm=lstsh.getItemAtPosition(position).toString();
					lstsh.setTag(2);
					shtrnk=2;
					stritm=lstsh.getItemAtPosition(position).toString();
					poplstsh(ctx, 2,0);
					break;
					case 2:
					strgrp=lstsh.getItemAtPosition(position).toString();
					lstsh.setTag(3);
					shtrnk=3;
					strgrp=lstsh.getItemAtPosition(position).toString();
					poplstsh(ctx, 3,0);
					break;
					case 3:
				    strsitm=lstsh.getItemAtPosition(position).toString();
				    // The rows are built before the list is refilled. Level 4 runs the same
				    // sub-item query, so the siblings stay listed, and poplstsh clears the rows
				    // only when a level has exactly one entry.
				    GtDsc(ctx,strct, stritm,strgrp,strsitm);
    		        lstsh.setTag(4);
    		        poplstsh(ctx, 4,0);
    		        txtct.setText(strsitm);
    		        shtrnk=4;
    		        break;
					// At level 4 the list and its tag stay as they are; only the header and the
					// rows change.
					case 4:
    		        strsitm=lstsh.getItemAtPosition(position).toString();
    		    	lstsh.setTag(4);
    		        GtDsc(ctx,strct, stritm,strgrp,strsitm);
    		        txtct.setText(strsitm);
    		        shtrnk=4;
    		   		break;
					}
				}catch(Exception e){Toast.makeText(ctx, "error  server not responding in patnient get data ! "+e.getMessage(), Toast.LENGTH_SHORT).show();   			
		    		}} 
					
		    });
		}catch (Exception e){Toast.makeText(ctx, "error adlstnr "+i+e.getMessage(), Toast.LENGTH_SHORT).show();
    		
		}
	}

	
    /**
     * Starts the camera with the CAMERA_REQUEST code and no output file.
     */
    public void chooseOrTakePhoto(View view) {
          Intent cam = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
          startActivityForResult(cam, CAMERA_REQUEST);

    }
    
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			// stpr is set so the onResume that follows this result keeps the sheet and its rows as
			// they were.
			stpr=1;
	    // Gallery branch: it needs RESULT_LOAD_IMAGE, a successful result, non-null data, and
	    // TAKE_OR_PICK 2, which Createcptr's pick button sets.
	    if(requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK && null != data && TAKE_OR_PICK==2) {
	    String picturePath="";
        Uri selectedImage = data.getData();
        String[] filePathColumn = { MediaStore.Images.Media.DATA };
        // The picked content URI is resolved to a file path through the MediaStore DATA column,
        // and that path, not the URI, is what gets stored.
        Cursor cursor = getContentResolver().query(selectedImage,filePathColumn, null, null, null);
        cursor.moveToFirst();
        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
        picturePath = cursor.getString(columnIndex);
        cursor.close();
        mPath = picturePath;
		if (mPath.length() > 0) {
		File imgFile1 = new  File(mPath);
			if(imgFile1.exists()){
	            Bitmap myBitmap = BitmapFactory.decodeFile(imgFile1.getAbsolutePath());
	            Bitmap bmp= Bitmap.createScaledBitmap(myBitmap,120, 120, true);
        	// glbgdsc, set when the pick started, names the description. A missing value row is
        	// inserted as type 2 with the path; an existing row has its image path replaced.
        	Integer vdsc=VstGrpISIDsc.Get1VstGrpISIDscID(glbgdsc,vstid,"",this);
            if (vdsc==0) VstGrpISIDsc.insrtVstGrpISIDsc(vstid, glbgdsc, 2, mPath, "", "",this);
        	else VstGrpISIDsc.updtVstGrpISIDsc_Img(mPath, vdsc, this);
        	gtimgfrmpth(this, mPath, glbimg,1);
        	// Clearing glbgdsc and glbindx ends the pending image request. glbimg still points at
        	// the last row used.
        	glbgdsc=0;glbindx=0;
	        }else{
	        glbimg.setImageBitmap(getbtmpofR(getBaseContext(),R.drawable.mty));
        	glbgdsc=0;glbindx=0;
		    }
		}
		} else {
	        try{
	            // Camera branch: it needs REQUEST_IMAGE_CAPTURE, a successful result, and
	            // TAKE_OR_PICK 4, which dispatchTakePictureIntent sets.
	            if(requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK && TAKE_OR_PICK==4) {
				     String file="";
				     Bundle extras = data.getExtras();
				     // Without an output file, the camera app returns a small bitmap under the
				     // "data" extra.
				     Bitmap imageBitmap = (Bitmap) extras.get("data");
					 FileOutputStream out = null;
					 try {
					 		 // The picture is saved in a Medical folder on external storage;
					 		 // mkdirs creates any missing part of that folder path.
					 		 file=Environment.getExternalStorageDirectory()+"/AJCLINIC-pics/Medical/";
					 		 new File(file).mkdirs();
					 		 // The file name is built from the visit id and the description id.
					 		 file=file+vstid.toString()+"_"+glbgdsc.toString()+".jpg";					    
					 		 // FileOutputStream truncates an existing file, so a new photo for the
					 		 // same visit and description replaces the earlier one under the same
					 		 // name.
					 		 out = new FileOutputStream(file);
					 		 imageBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
	    
					 } catch (Exception e) {
					 	e.printStackTrace();
					 } finally {
					 	try{
					 		if (out != null) {
					 			out.close();
					 		}
					     } catch(Exception e) {
					 	e.printStackTrace();
					 	}
					 }    
					 	// The path is stored the same way as in the gallery branch: a new type 2
					 	// row, or an image update on the existing row.
					 	Integer vdsc=VstGrpISIDsc.Get1VstGrpISIDscID(glbgdsc,vstid,"",getBaseContext());
					 	if (vdsc==0) VstGrpISIDsc.insrtVstGrpISIDsc(vstid, glbgdsc, 2, file, "", "",getBaseContext());
					 	else VstGrpISIDsc.updtVstGrpISIDsc_Img(file, vdsc, getBaseContext());
					 	gtimgfrmpth(getBaseContext(), file, glbimg,1);
				     	glbindx=0;glbgdsc=0;
	            }
	            }catch (Exception e){
	            Toast.makeText(getBaseContext(),"error image ok 1"+ e.getMessage(), Toast.LENGTH_SHORT).show();
	    	}
	        
	   }

	}
	
	
	/**
	 * Shows the dt_pk dialog. Its set button builds a calendar from the date and time pickers,
	 * whose month is 0-based like GregorianCalendar's, stores the millis in the static time, and
	 * dismisses the dialog.
	 */
	public static String dtPk(Context ctx){
		View dialogView = View.inflate(ctx, R.layout.dt_pk, null);
		final AlertDialog alertDialog = new AlertDialog.Builder(ctx).create();
		dialogView.findViewById(R.id.date_time_set).setOnClickListener(new View.OnClickListener(){
		    public void onClick(View v) {
		    	DatePicker datePicker =  (DatePicker) dialogView.findViewById(R.id.date_picker);
		    	TimePicker timePicker =  (TimePicker) dialogView.findViewById(R.id.time_picker);
		        Calendar calendar = new GregorianCalendar(datePicker.getYear(),
		                                            datePicker.getMonth(),
		                                            datePicker.getDayOfMonth(),
		                                            timePicker.getCurrentHour(),
		                                            timePicker.getCurrentMinute());

		        time = calendar.getTimeInMillis();
		        alertDialog.dismiss();
		    }
		});
		alertDialog.setView(dialogView);
		alertDialog.show();
		return dtSwtch(1,"", time);
		}
	/**
	 * Opens a date picker at today's date and writes the chosen date into textView as dd/MM/yyyy,
	 * formatted with the US locale. A null textView gets a toast instead.
	 */
	public static void showDate(Context context,final TextView textView){
		if (textView != null) {
			final Calendar myCalendar = Calendar.getInstance();
			DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
				@Override
				public void onDateSet(DatePicker view, int year,int monthOfYear, int dayOfMonth) {
					myCalendar.set(Calendar.YEAR, year);
					myCalendar.set(Calendar.MONTH, monthOfYear);
					myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
					String myFormat = "dd/MM/yyyy";
					SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
					textView.setText(sdf.format(myCalendar.getTime()));
				}
			};
 			new DatePickerDialog(context, date, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
				myCalendar.get(Calendar.DAY_OF_MONTH)).show();
		}else Toast.makeText(context, "Unable to show Date picker", Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Deletes the file at imgpth if it exists and reports the outcome in a toast. A missing file
	 * produces no message, and any exception is shown as an error toast.
	 */
	public static void dltimgpth(Context ctx,String imgpth){
		try{
			File fdelete = new File(imgpth);
			if (fdelete.exists()) {
			    if (fdelete.delete()) {
			   		 Toast.makeText(ctx, "Deleted successufully", Toast.LENGTH_SHORT).show();
			    } else {
			   		 Toast.makeText(ctx, "Can't be deleted", Toast.LENGTH_SHORT).show();
			    }
			}
		}catch(Exception e){
			Toast.makeText(ctx, "error dltimgpth "+e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * Shows every entry from Dscrptn.Getallsheet in a list dialog that closes on any tap. Each
	 * line is column 0's text followed directly by column 1's number, so "Blood" and 3 give
	 * "Blood3". The dialog is six sevenths of the screen width, and the method returns lstsh.
	 */
	public static ListView Getallsheet(Context ctx){
	    try{
	    	List<String> your_array_list = new ArrayList<String>();
	    	Cursor c = Dscrptn.Getallsheet(ctx);
			if (c.moveToFirst()) {
			do {
				String str=c.getString(0)+String.valueOf(c.getInt(1));
		     	your_array_list.add(str);
		     	
		  	}while (c.moveToNext());}c.close();
			ArrayAdapter<String> arrayAdapter = 
			      new ArrayAdapter<String>(ctx, android.R.layout.simple_list_item_1, your_array_list );
			dialog = new Dialog(ctx);
			dialog.setContentView(R.layout.lstvl);	
			ListView lv = (ListView) dialog.findViewById(R.id.lst);
			lv.setAdapter(arrayAdapter);
			dialog.setCancelable(true);
			dialog.setCanceledOnTouchOutside(true);
			lv.setOnItemClickListener(new OnItemClickListener() {
	            @Override
	            public void onItemClick(AdapterView<?> parent, final View view,int position, long id) {
	              try{
						dialog.dismiss();
			      }catch (Exception e){
			    	  Toast.makeText(actvty,"error setOnItemClickListener "+
										e.getMessage(), Toast.LENGTH_SHORT).show();	    	 
			      }
	            }
	        });
			DisplayMetrics metrics =ctx.getResources().getDisplayMetrics();
			int width = metrics.widthPixels;
			dialog.getWindow().setLayout(width*6/7, LinearLayout.LayoutParams.WRAP_CONTENT);
			dialog.show();
	    }catch (Exception e){
	    	 Toast.makeText(ctx,"Getallsheet "+e.getMessage(), Toast.LENGTH_SHORT).show();	    	 
	    }
	    return lstsh;
	}
	
	
	/**
	 * Loads level lvl into lstsh and sets its tag to lvl: 0 categories, 1 items of strct, 2 groups
	 * of strct and stritm, 3 and 4 sub-items of strct, stritm and strgrp. The header txtct names
	 * the parent choice. When a level has exactly one entry, the rows are cleared and the method
	 * moves on by itself: with bkk 0 it selects that entry and loads the next level, and with bkk
	 * 1 it steps back another level.
	 */
	public static ListView poplstsh(Context ctx,Integer lvl, Integer bkk){
	    try{
	    Integer cntr=0;
		List<String> your_array_list = new ArrayList<String>();
		Cursor c;
		
		switch (lvl){
		case 0:
			// Level 0 has no parent, so the header and the back button are hidden.
			txtct.setVisibility(View.INVISIBLE);
			  imgbck.setVisibility(View.INVISIBLE);
			c = SQLCode.GetLstCtgr(ctx);
			break;
			
		case 1:
			txtct.setVisibility(View.VISIBLE);
			  imgbck.setVisibility(View.VISIBLE);
			 txtct.setText(strct);
			 txtct.invalidate();
			c = SQLCode.GetLstItm(strct,ctx);
			break;
			
		case 2:
			txtct.setVisibility(View.VISIBLE);
			  imgbck.setVisibility(View.VISIBLE);
			txtct.setText(stritm);
			c = SQLCode.GetLstGrp(strct,stritm, ctx);
			break;
			
		case 3:
			txtct.setVisibility(View.VISIBLE);
			  imgbck.setVisibility(View.VISIBLE);
			txtct.setText(strgrp);
			c = SQLCode.GetLstSItm(strct,stritm,strgrp,ctx);
			break;
		case 4:
			txtct.setVisibility(View.VISIBLE);
			  imgbck.setVisibility(View.VISIBLE);
			txtct.setText(strsitm);
			// Level 4 runs the level 3 query, so the list keeps showing the sibling sub-items
			// while one of them is open.
			c = SQLCode.GetLstSItm(strct,stritm,strgrp,ctx);
			break;
		default:		
			c = SQLCode.GetLstCtgr(ctx);
			break;
		}
	     	
		if (c.moveToFirst()) {
	     	do {
	     		// cntr counts the rows, and only a count of exactly 1 triggers the automatic step
	     		// below.
	     		cntr=cntr+1;
	    		switch (lvl){
				case 0:
			    strvl=c.getString(c.getColumnIndex("Catgry"));
			    your_array_list.add(strvl);
			    break;
					
				case 1:
			    strvl=c.getString(c.getColumnIndex("ItmNm"));
			    your_array_list.add(strvl);
			    break;
			    
				case 2:
				strvl=c.getString(c.getColumnIndex("GrpNm"));
				your_array_list.add(strvl);
				break;
				
				case 3:
				strvl=c.getString(c.getColumnIndex("SItm"));
				your_array_list.add(strvl);
				break;
				case 4:
				strvl=c.getString(c.getColumnIndex("SItm"));
				your_array_list.add(strvl);
				break;
				default:		
				c = SQLCode.GetLstCtgr(ctx);
				break;
				}
	    	}while (c.moveToNext());
		}c.close();

		ArrayAdapter<String> arrayAdapter = 
			      new ArrayAdapter<String>(ctx, android.R.layout.simple_list_item_1, your_array_list );
			// The tag is set to lvl before the automatic step, because the backward step reads it
			// back to know where it is.
			lstsh.setAdapter(arrayAdapter);
			lstsh.setTag(lvl);
			// Forward example: one category, one item and two groups ends at level 2 with the
			// item's name in the header and strct and stritm set to the lone entries. An empty
			// level just shows an empty list with the tag set to lvl.
			if (cntr==1){
				Integer rtrnvl=0;
		    if (bkk==0){
		    	lnrvl.removeAllViews();lnrvl.invalidate();
					txtct.setText(strvl);
				lnrttla1x.setVisibility(View.VISIBLE);
				txtct.setVisibility(View.VISIBLE);
				if (lvl<4)lnrttla1x.setVisibility(View.VISIBLE);
				switch (lvl){
					case 0:
					{
					strct=strvl;
					lstsh.setTag(1);
					shtrnk=1;
					poplstsh(ctx, 1,0);
					break;
					}
					case 1:
					{
					stritm=strvl;
					lstsh.setTag(2);
					shtrnk=2;
					stritm=strvl;
					poplstsh(ctx, 2,0);
					break;
					}
					case 2:
					{
					strgrp=strvl;
					lstsh.setTag(3);
					shtrnk=3;
					strgrp=strvl;
					poplstsh(ctx, 3,0);
					break;
					}
					// A lone sub-item at level 3 opens at once: its rows are built and the tag is
					// set to 4 without reloading the list.
					case 3:
					strsitm=strvl;
					strsitm=strvl;
		    		lstsh.setTag(4);
		    		GtDsc(ctx,strct, stritm,strgrp,strsitm);
		    		shtrnk=4;
		    		break;
		    		}
					rtrnvl=Integer.valueOf(lstsh.getTag().toString());
				}
				// Going back skips every level that has one entry by recursing one level lower
				// with bkk 1. A lone category at level 0 has nothing lower, so it turns forward
				// again with bkk 0, and the user lands on the first level that offers a choice.
				if (bkk==1){
				    
					Integer tstvl=Integer.valueOf(lstsh.getTag().toString());
					lnrvl.removeAllViews();
					lnrvl.invalidate();
					switch (tstvl){
					case 0:
		    		lstsh.setTag(1);
		    		shtrnk=0;
		    		poplstsh(ctx, 1,0);
		    		break;
					case 1:
		    		lstsh.setTag(0);
		    		shtrnk=0;
		    		poplstsh(ctx, 0,1);
		    		break;
					case 2:
		    		lstsh.setTag(1);
		    		shtrnk=1;
		    		poplstsh(ctx, 1,1);
		    		break;
					case 3:
		    		lstsh.setTag(2);
		    		shtrnk=2;
		    		poplstsh(ctx, 2,1);
		    		break;
					case 4:
		    		lstsh.setTag(3);
		    		shtrnk=3;
		    		poplstsh(ctx, 3,1);
		    	   	break;
	     			}
					rtrnvl=Integer.valueOf(lstsh.getTag().toString());
				}
			}	
			
	  }catch (Exception e){
	  	Toast.makeText(ctx, "error poplstsh "+e.getMessage(), Toast.LENGTH_SHORT).show();
	  }
	     return lstsh;
	}
	/**
	 * Fills the list that getlst returns for i with the VluT1 values stored for description gdsc
	 * in the current visit, then tags that list with i.
	 */
	public static ListView poplstvu(Context ctx,Integer gdsc,Integer i){
	    try{
	    List<String> your_array_list = new ArrayList<String>();
	    Cursor c = SQLCode.Getvalues(gdsc,vstid,ctx);
		if (c.moveToFirst()) {
	     	do {
	     		your_array_list.add(c.getString(c.getColumnIndex("VluT1")));
	     	}while (c.moveToNext());
		}
		ArrayAdapter<String> arrayAdapter = 
		      new ArrayAdapter<String>(ctx, android.R.layout.simple_list_item_1, your_array_list );
		getlst(i).setAdapter(arrayAdapter);
		getlst(i).setTag(i);
	    }catch (Exception e){
	    	Toast.makeText(ctx, "error poplstvu "+e.getMessage(), Toast.LENGTH_SHORT).show();
	    }
	    return getlst(i);
	}
	
	
	/**
	 * Offers values for one field of description gdsc in a list dialog titled with the typed text
	 * between asterisks. vl0vl1vl2 of 0, 1 or 2 reads VluT1, VluT2 or VluT3 from the cursor that
	 * VstGrpISIDsc.GetVd_lst returns, and any other number reads VluT1. A tap copies the value
	 * into tx, keeps it in rtrnVl and closes the dialog.
	 */
	public static void popflylst(Integer gdsc,Integer vl0vl1vl2,final String txtstrt,final EditText tx){
	    try{
	    List<String> your_array_list = new ArrayList<String>();
	    String vl="";
	    switch(vl0vl1vl2){
	    case 0:
	    	vl="VluT1";
	    	break;
	    case 1:
	    	vl="VluT2";
	    	break;
	    case 2:
	    	vl="VluT3";
	    	break;  
	    default:
	    	vl="VluT1";
	    	break;
	    }
	    Cursor c = VstGrpISIDsc.GetVd_lst(gdsc,vl0vl1vl2,txtstrt,actvty);
		if (c.moveToFirst()) {
	     	do {
	     		your_array_list.add(c.getString(c.getColumnIndex(vl)));
	     	}while (c.moveToNext());
		}
			ArrayAdapter<String> arrayAdapter = 
			      new ArrayAdapter<String>(actvty, android.R.layout.simple_list_item_1, your_array_list );
			// The static dialog field is reused, so it is replaced here by this suggestion dialog.
			dialog = new Dialog(actvty);
			dialog.setContentView(R.layout.lstvl);	
			final ListView lv = (ListView) dialog.findViewById(R.id.lst);
			lv.setAdapter(arrayAdapter);
			dialog.setCancelable(true);
			dialog.setCanceledOnTouchOutside(true);
			dialog.setTitle("*"+txtstrt+"*");
			
			lv.setOnItemClickListener(new OnItemClickListener() {
	            @Override
	            public void onItemClick(AdapterView<?> parent, final View view,int position, long id) {
	              try{
						rtrnVl=lv.getItemAtPosition(position).toString();
						tx.setText(rtrnVl);
						dialog.dismiss();
			      }catch (Exception e){
			    	  Toast.makeText(actvty,"error setOnItemClickListener "+
										e.getMessage(), Toast.LENGTH_SHORT).show();	    	 
			      }
	            }
	        });
			DisplayMetrics metrics =actvty.getResources().getDisplayMetrics();
			int width = metrics.widthPixels;
			dialog.getWindow().setLayout(width*6/7, LinearLayout.LayoutParams.WRAP_CONTENT);
			dialog.show();

			
	    }catch (Exception e){
	    	Toast.makeText(actvty, "error popflylst "+e.getMessage(), Toast.LENGTH_SHORT).show();
	    }
	}
	/**
	 * Indexes 0 to 9 map to lst1 to lst10, and any other index gives lst1.
	 */
	public static ListView getlst(Integer i){
		ListView listvw = null;
		switch (i){
		case 0:
			listvw=lst1;
		break;
		case 1:
			listvw=lst2;
		break;
		case 2:
			listvw=lst3;
		break;
		case 3:
			listvw=lst4;
		break;
		case 4:
			listvw=lst5;
		break;
		case 5:
			listvw=lst6;
		break;
		case 6:
			listvw=lst7;
		break;
		case 7:
			listvw=lst8;
		break;
		case 8:
			listvw=lst9;
		break;
		case 9:
			listvw=lst10;
		break;
		default:
			listvw=lst1;
		break;
		}
		return listvw;
	}
	/**
	 * Builds elapsed-time text between dtstr ("yyyy-MM-dd HH:mm:ss") and now, counting 30-day
	 * months and 12-month years. For a past date the prefix is "age: " when age0other1 is 0 and
	 * "past: " otherwise; for a future date it is "" or "after: ". A string that fails to parse
	 * gives "".
	 */
	static String gtageOld(String dtstr,Integer age0other1){
		String agestr="";
		SimpleDateFormat sdfrm,sdto;
		sdfrm = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Calendar crnt=Calendar.getInstance();
			Long crntms=crnt.getTimeInMillis();
			Long dobms=sdfrm.parse(dtstr).getTime();
			Long timedf=(long) 0;
			if (crntms>dobms){
				timedf=crntms-dobms;
				if (age0other1==0)agestr="age: ";else agestr="past: ";
				
			}else if (crntms<dobms){
				timedf=dobms-crntms;
        			if (age0other1==0)agestr="";
        			else agestr="after: ";
        		}else if ((crntms-dobms)<(1000*60*60*24)){
        			if (age0other1==0)agestr="Born Today";
        			else agestr="Today";
        		}

				// Worked example: 400 days make 13 months and 10 days, which become 1 year and 1
				// month, giving "age: 1y 1m 10d ". 45 days give "age: 1m 15d ", with the days set
				// in the branch below and the months added by the check after it.
				Integer alldd=(int) Math.floor(timedf/(1000*60*60*24));
				Integer allmnth=(int) Math.floor(alldd/30);
				Integer rmnd=alldd-allmnth*30;
				Integer fnlyy=(int) Math.floor(allmnth/12);
				Integer rmnth=allmnth-fnlyy*12;
				String y="";String m="";String d="";
				if (fnlyy>0){
					y=fnlyy.toString()+"y ";
					if (rmnth>0){
						m=rmnth.toString()+"m ";
						if (rmnd>0){
							d=rmnd.toString()+"d ";
						}
					}else if (rmnd>0){
						d=rmnd.toString()+"d ";
					}
				}else if(rmnd!=0){
				d=rmnd.toString()+"d ";
				}else{
				d=" ";
				}
				if ((fnlyy==0)&&(rmnth>0))m=rmnth.toString()+"m ";
				agestr=agestr+y+m+d;
			if ((y.length()==0)&&(m.length()==0)&&(d.length()==0))agestr="";
			
		} catch (ParseException e) {
            e.printStackTrace();
        }
		return agestr;
		}
	/**
	 * Returns the number of days in the month that c is set to. Calendar.MONTH is 0-based, hence
	 * the +1 before matching month numbers; February gets 29 days whenever the year divides by 4.
	 */
	public static Integer gtmnth(Calendar c){
		Integer dys=0;
		switch (c.get(Calendar.MONTH)+1){
		case 2:
			if (c.get(Calendar.YEAR)%4==0)dys=29;
			else dys=28;
			break;
		case 4:dys=30;break;
		case 6:dys=30;break;
		case 9:dys=30;break;
		case 11:dys=30;break;
		default:dys=31;break;}
		return dys;
	}
	/**
	 * dtstr must be "yyyy-MM-dd HH:mm:ss". Any other form, such as the empty dob of a patient
	 * saved without one, gives "".
	 */
	static String gtage(String dtstr,Integer age0other1,Context ctx) throws ParseException {
		String agestr="";
		SimpleDateFormat sdfrm = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		java.util.Date birthDate;
		// A date that fails to parse returns "" at once, before AgeCalculator is reached.
		try { birthDate = sdfrm.parse(dtstr); } catch (ParseException e) { return agestr; }
	    AgeCalculator age = AgeCalculator.calculateAge(birthDate);
	    agestr=age.toString();
		return agestr;
	}
	/**
	 * Underlines and italicises the first occurrence of str1 and of str2 in str. An empty str1 or
	 * str2 is skipped. A non-empty one must occur in str, because indexOf otherwise gives -1 and
	 * setSpan rejects a negative start.
	 */
	public static SpannableString setSpn(String str,String str1,String str2){
		SpannableString WordtoSpan = new SpannableString(str);
		if (str1.length()>0){  
		int s1 = str.indexOf(str1);
		int ls1=s1+str1.length();
        WordtoSpan.setSpan(new UnderlineSpan(), s1, ls1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        WordtoSpan.setSpan(new StyleSpan(Typeface.ITALIC),s1, ls1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
		if (str2.length()>0){  
		int s2 = str.indexOf(str2);
		int ls2=s2+str2.length();
        WordtoSpan.setSpan(new UnderlineSpan(), s2, ls2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        WordtoSpan.setSpan(new StyleSpan(Typeface.ITALIC),s2, ls2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return WordtoSpan;
	}
	/**
	 * Sets the list's height to the sum of its measured item heights plus the dividers, so the
	 * list is tall enough to show every item. Example: 3 items of 48 px with 1 px dividers give
	 * 48*3 + 1*2 = 146 px. A list without an adapter is left unchanged.
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
		// pre-condition
		return;
		}
		int totalHeight = 0;
		int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
		View view = null;
		for (int i = 0; i < listAdapter.getCount(); i++) {
			// The previous view is passed back as convertView, so the adapter may reuse one view
			// for every measurement.
			view = listAdapter.getView(i, view, listView);
			if (i == 0) {view.setLayoutParams(new LayoutParams(desiredWidth,
			LayoutParams.WRAP_CONTENT));}
		view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
		totalHeight += view.getMeasuredHeight();}
		LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		listView.setLayoutParams(params);
		listView.requestLayout();
	}
	/**
	 * Fills the patient dialog from the patient row: the age text, marital state and gender, the
	 * name, the visit date, and the picture, with the default patient image as fallback. It then
	 * shows vstalrt. An error while filling is shown in a toast, but the dialog is still shown.
	 */
	public static void showentdta(Context ctx){
		try{
			Cursor c = entTbl.Get1Ent(entid,ctx);
			Integer i=0;
			if (c.moveToFirst()) {
		     	do {
		     		 String str1=c.getString(c.getColumnIndex("EntNm"));
			   		 txtage.setText(gtage(c.getString(c.getColumnIndex("dob")),0,ctx));
			   		 txtmrtl.setText(mrtl(ctx,c.getInt(c.getColumnIndex("MrtlM0S1D2W3")))+" - "+gndr(c.getInt(c.getColumnIndex("Gndr"))));
			   		 txtnm.setText(str1);
			    	 str1=c.getString(c.getColumnIndex("EntNm"))+" "+"("+gndr(c.getInt(c.getColumnIndex("Gndr")))+" - "+gtage(c.getString(c.getColumnIndex("dob")),0,ctx)+" - "+ mrtl(ctx,c.getInt(c.getColumnIndex("MrtlM0S1D2W3")))+")";
		     		 // The visit date is stored year-first, and dtSwtch with 1 turns it day-first
		     		 // for display.
		     		 txtv.setText(dtSwtch(1, entTbl.Getvstdt(vstid, ctx), 0L));
				     gtimgfrmpth(ctx,c.getString(c.getColumnIndex("EntImg")), img,0);
		     		 i=i+1;
		     	}while (c.moveToNext());
			}
			c.close();
			} catch (Exception e) {
			Toast.makeText(ctx, "error fillEntLnr ! "+e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		try {
			vstalrt.show();
		}catch (Exception e){
			Toast.makeText(ctx,"error server not responding 6"+ e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * ctx must be an Activity, because the result has to return to PageVst.onActivityResult.
	 * TAKE_OR_PICK 4 marks the camera flow. If no app can take pictures, nothing starts and the
	 * flag stays set.
	 */
	public static void dispatchTakePictureIntent(Context ctx) {
		  	TAKE_OR_PICK=4;
	        Activity activity = (Activity)ctx;
	    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
	    if (takePictureIntent.resolveActivity(ctx.getPackageManager()) != null) {
	        activity.startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
	    }
	}
	
	@Override
	public void onBackPressed() {
		 // Asks before leaving. YES runs the default back handling, which finishes this page; NO
		 // only closes the dialog.
		 AlertDialog.Builder alertDialog = new AlertDialog.Builder(actvty);

	        alertDialog.setTitle("Close visit");
	        alertDialog.setMessage("Note: the red double arrow is to brows back in the sheet! \n Do you want to Close this visit?" );
	        alertDialog.setIcon(R.drawable.qst);
	        alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {

	            public void onClick(DialogInterface dialog, int which) {
				PageVst.super.onBackPressed();
	                    }
	            });

	        alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {

	            public void onClick(DialogInterface dialog, int which) {
	                    dialog.dismiss();
	            }
	        });
	                        alertDialog.show();

	}
	/**
	 * Adds an image row for description gdscid with a caption field, the stored picture, and
	 * buttons for camera, gallery, delete and saving the caption. The stored picture and caption
	 * load only when a value row exists for this visit. Returns the row's ImageView tagged with
	 * gdscid, or null when building fails.
	 */
	public static ImageView Createcptr(LinearLayout ll,final int gdscid,final Context ctx){
		ImageView v=null;
		try{
    	LinearLayout l = (LinearLayout) LayoutInflater.from(ctx).inflate(R.layout.img_cptr1,null);
    	final TextView txt = (TextView) l.findViewById(R.id.txt);
    	final EditText etxt = (EditText) l.findViewById(R.id.etxt);
    	v= (ImageView) l.findViewById(R.id.img);
    	final ImageView imgcpt = (ImageView) l.findViewById(R.id.imgcpt);
    	final ImageView imgc= (ImageView) l.findViewById(R.id.imgc);
    	final ImageView imgd= (ImageView) l.findViewById(R.id.imgd);
    	final ImageView imgb= (ImageView) l.findViewById(R.id.imgb);
		final TextView txtid = (TextView) l.findViewById(R.id.txtid);
		String dsc=GrpItmISIDsc.GetDscNm(gdscid, ctx);
    	// The listeners read the description id back from this hidden text view.
    	txtid.setText(String.valueOf(gdscid));
		txt.setText(dsc);
		Integer vdscid=VstGrpISIDsc.Get1VstGrpISIDscID(gdscid, vstid,"", ctx);
		if (vdscid>0){
			String mpth=VstGrpISIDsc.GetVd_Img(vdscid, ctx);
			gtimgfrmpth(ctx, mpth, v,1);
			etxt.setText(VstGrpISIDsc.GetVd_VluT1(vdscid, ctx));
		}
		final ImageView img = v;
		// Tapping the picture looks up the stored path again, so it opens an image saved after the
		// row was built.
		v.setOnClickListener(new OnClickListener() {
				public void onClick(View arg0) {
					Integer vgdsvid=VstGrpISIDsc.Get1VstGrpISIDscID(Integer.valueOf(txtid.getText().toString()), vstid, "", ctx);
					String ipth=VstGrpISIDsc.GetVd_Img(vgdsvid, ctx);
					try{
						if (ipth.length() > 0) {
							File imgFile1 = new  File(ipth);
					 		if (imgFile1.exists()) {
				      		Intent intent = new Intent();
	                    	intent.setAction(android.content.Intent.ACTION_VIEW);
	                    	intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
	                    	intent.setDataAndType(Uri.fromFile(new File(ipth)), "image/*");
	                    	ctx.startActivity(intent);
					    	}
						}
					}catch(Exception e){		Toast.makeText(ctx,e.getMessage(), Toast.LENGTH_LONG).show();
					}
					
				}
			      });
	imgcpt.setOnClickListener(new OnClickListener() {
		public void onClick(View arg0) {
			// glbgdsc and glbimg tell onActivityResult which description and which view the photo
			// belongs to; they stay set until a result is handled.
			glbgdsc=Integer.valueOf(txtid.getText().toString());
			glbimg=img;
			PageVst.dispatchTakePictureIntent(ctx);
			}});	

	imgc.setOnClickListener(new OnClickListener() {
		public void onClick(View arg0) {
			try{
				Integer vdsc=VstGrpISIDsc.Get1VstGrpISIDscID(
				Integer.valueOf(txtid.getText().toString()),vstid,"",ctx);
				// TAKE_OR_PICK must be 2 before the pick starts, or onActivityResult does not take
				// the gallery branch.
				TAKE_OR_PICK=2;
				Intent cameraintent = new Intent(Intent.ACTION_PICK, 
				android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI); 
				glbgdsc=Integer.valueOf(txtid.getText().toString());
				glbimg=img;
				((Activity)ctx).startActivityForResult(cameraintent, RESULT_LOAD_IMAGE);
			}catch(Exception e){
			Toast.makeText(ctx,"error  server not responding "+ e.getMessage(), Toast.LENGTH_SHORT).show();
			}}
		});	
	   
	imgd.setOnClickListener(new OnClickListener() {
		public void onClick(View arg0) {
			final Integer vdscid=VstGrpISIDsc.Get1VstGrpISIDscID(
					Integer.valueOf(txtid.getText().toString()),vstid,"",ctx);
			// When a value row exists, YES deletes the image file, sets the stored path to "", and
			// blanks the picture and the caption on screen. When no row exists, glbimg is only
			// pointed at this row's picture.
			if (vdscid>0){
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(ctx);
				alertDialog.setTitle(ctx.getResources().getString(R.string.Delete));
				alertDialog.setMessage(ctx.getResources().getString(R.string.Do_you_want_to_continue));
				alertDialog.setIcon(R.drawable.dlt);
				alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
				String pth=VstGrpISIDsc.GetVd_Img(vdscid, ctx);
				dltimgpth(ctx, pth);
				VstGrpISIDsc.updtVstGrpISIDsc_Img("", vdscid, ctx);
				img.setImageResource(android.R.color.transparent);
				etxt.setText("");
				dialog.dismiss();
				}});
	        alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
	        	public void onClick(DialogInterface dialog, int which) {
	        		dialog.dismiss();
	        	}});
	        			alertDialog.show();
			}else{
	        	glbimg=img;
	        }
			}});	 
	
	
	imgb.setOnClickListener(new OnClickListener() {
		public void onClick(View arg0) {
			Integer vdscid=VstGrpISIDsc.Get1VstGrpISIDscID(
					Integer.valueOf(txtid.getText().toString()),vstid,"",ctx);
			String str=etxt.getText().toString().trim();
			// With no row yet, a non-empty caption is inserted as a new type 2 row, but only when
			// Getcntvdsc reports no match. With an existing row, its VluT1 is replaced by the
			// trimmed caption, even when that caption is empty.
			if (vdscid.intValue()==0) {
				if (str.length()>0){
					if (VstGrpISIDsc.Getcntvdsc(vdscid, Integer.valueOf(txtid.getText().toString()), 2, str, ctx)==0){
					VstGrpISIDsc.insrtVstGrpISIDscLtxt(vstid, Integer.valueOf(txtid.getText().toString()), 2, str, "", "", ctx);
					Toast.makeText(ctx, ctx.getResources().getString(R.string.Text_saved_successfully), Toast.LENGTH_SHORT).show();
					}
				}
			}else{
				VstGrpISIDsc.updtVstGrpISIDsc_VluT1(str, vdscid, ctx);
				Toast.makeText(ctx, ctx.getResources().getString(R.string.Text_saved_successfully), Toast.LENGTH_SHORT).show();
			}
		}});
	
		v.setTag(gdscid);
    	ll.addView(l);
		}catch(Exception e){
    		Toast.makeText(ctx, "error Createcptr " + e.getMessage(), Toast.LENGTH_SHORT).show();
    		v=null;
    	}
	return v;
	}

		  /**
		   * Adds a radio row for description gdscid with up to seven options from rdufld. Options
		   * 0 and 1 always show, and options 2 to 6 are removed when their label is blank.
		   * setgdscrdu lets a label be blanked only when the next one is blank, so blanks sit at
		   * the end and a button's index in the group equals its option number, which is the value
		   * that gets stored.
		   */
		  public static void Createrdu(LinearLayout ll,final int gdscid,final Context ctx){
		    	try{
		    	LinearLayout l = (LinearLayout) LayoutInflater.from(ctx).inflate(R.layout.ttl_erdu1,null);
		    	final RadioGroup rg =(RadioGroup) l.findViewById(R.id.rg);
		    	final ImageView img=(ImageView) l.findViewById(R.id.img);
		          	rg.setOrientation(rg.HORIZONTAL);
		        RadioButton rb0 =(RadioButton) rg.findViewById(R.id.rdu0);
		        RadioButton rb1 =(RadioButton) rg.findViewById(R.id.rdu1);
		        RadioButton rb2 =(RadioButton) rg.findViewById(R.id.rdu2);
		        RadioButton rb3 =(RadioButton) rg.findViewById(R.id.rdu3);
		        RadioButton rb4 =(RadioButton) rg.findViewById(R.id.rdu4);
		        RadioButton rb5 =(RadioButton) rg.findViewById(R.id.rdu5);
		        RadioButton rb6 =(RadioButton) rg.findViewById(R.id.rdu6);
		        TextView txt = (TextView) l.findViewById(R.id.txt);
				final RadioGroup.OnCheckedChangeListener BListener;
				final TextView txtid = (TextView) l.findViewById(R.id.txtid);
		        String dsc=GrpItmISIDsc.GetDscNm(gdscid, ctx);
		        txt.setText(dsc);
		        final rdufld rduf = new rdufld(gdscid, ctx);
				final int typ = GrpItmISIDsc.GetGISIDscType(gdscid, ctx);
		        // vdscid is the visit's value row for this description and type, or 0 when there
		        // is none; blvl is its stored option index.
		        final int vdscid = VstGrpISIDsc.GetVstGrpISIDsc(gdscid, vstid, typ, "", ctx);
		        txtid.setText(String.valueOf(gdscid));
		        final int blvl = VstGrpISIDsc.GetVd_BlVl(vdscid, ctx);
		        rb0.setText(rduf.getrdu0());
		        rb1.setText(rduf.getrdu1());
		        
		    if (rduf.getrdu2().toString().trim().length()==0)rg.removeView(rb2);
		    else rb2.setText(rduf.getrdu2());
		    if (rduf.getrdu3().toString().trim().length()==0)rg.removeView(rb3);
		    else rb3.setText(rduf.getrdu3());
		    if (rduf.getrdu4().toString().trim().length()==0)rg.removeView(rb4);
		    else rb4.setText(rduf.getrdu4());
		    if (rduf.getrdu5().toString().trim().length()==0)rg.removeView(rb5);
		    else rb5.setText(rduf.getrdu5());
		    if (rduf.getrdu6().toString().trim().length()==0)rg.removeView(rb6);
		    else rb6.setText(rduf.getrdu6());
		    rg.invalidate();
		        // The stored option is checked and the delete icon is shown. stpbl is true during
		        // each check, so the change listener, which tests it, writes nothing.
		        if (vdscid>0){
		        	switch(blvl){
		        	case 0:
		        		stpbl=true;
		        		rb0.setChecked(true);
		        		stpbl=false;
		        		break;
		        	case 1:
		        		stpbl=true;
		        		rb1.setChecked(true);
		        		stpbl=false;
		        		break;
		        	case 2:
		        		stpbl=true;
		        		rb2.setChecked(true);
		        		stpbl=false;
		        		break;
		        	case 3:
		        		stpbl=true;
		        		rb3.setChecked(true);
		        		stpbl=false;
		        		break;
		        	case 4:
		        		stpbl=true;
		        		rb4.setChecked(true);
		        		stpbl=false;
		        		break;
		        	case 5:
		        		stpbl=true;
		        		rb5.setChecked(true);
		        		stpbl=false;
		        		break;
		        	case 6:
		        		stpbl=true;
		        		rb6.setChecked(true);
		        		stpbl=false;
		        		break;
		        		}img.setVisibility(View.VISIBLE);
		        	}
		        BListener= new RadioGroup.OnCheckedChangeListener(){
		            @Override
		          public void onCheckedChanged(RadioGroup group, int checkedId) {
		                RadioButton checkedRadioButton = (RadioButton)group.findViewById(checkedId);
		                // The value stored is the button's position in the group after the blank
		                // options have been removed.
		                int idx=rg.indexOfChild(checkedRadioButton);
		                boolean isChecked = checkedRadioButton.isChecked();
		                // The row is looked up again on each change, so the first check inserts a
		                // row and later checks update it.
		                int vdscid=VstGrpISIDsc.GetVstGrpISIDsc(Integer.valueOf(txtid.getText().toString()), vstid, typ, "", ctx);
		                if (vdscid==0) {
		                	if (!stpbl){
		                		if (isChecked) {
	                                
		                			// A new row is inserted with type 4, and the call's result is
		                			// used as the new row's id when the index is written.
		                			Integer vdscid1 = VstGrpISIDsc.insrtVstGrpISIDsc(vstid,Integer.valueOf(txtid.getText().toString()), 4,"", "", "",ctx);
	                                VstGrpISIDsc.updtVstGrpISIDsc_BlVl(idx, vdscid1, ctx);
	                                img.setVisibility(View.VISIBLE);}
		                		else {
				                	rdidxNoVst=idx;
		                		}
		                	}
		                }else{
		                	if (!stpbl){
                                VstGrpISIDsc.updtVstGrpISIDsc_BlVl(idx, vdscid, ctx);
                                img.setVisibility(View.VISIBLE);
           		             }
		               }
              }};
		    rg.setOnCheckedChangeListener(BListener);
		    // The delete icon's handler receives the context, the id view, the type, the group,
		    // this listener and the icon.
		    img.setOnClickListener(new DeleteDescriptorResetListener(ctx, txtid, typ, rg, BListener, img));
		    ll.addView(l);
		    	}catch(Exception e){
		    		Toast.makeText(ctx, "error Createrdu " + e.getMessage(), Toast.LENGTH_SHORT).show();
		    	
		    	}
		    	}
	
    /**
     * Builds a dialog table of the patient's visits. A yellow header row holds the visit date, the
     * patient name, and one column per description id recorded for EntID; then comes one row per
     * id in vstl, shaded gray and cyan in turn. vstl must already hold the visit ids. The title
     * gives the number of visits, and the Excel button passes the same ids to wrtxml.
     */
    public static void searchGet(Integer EntID,final Context ctx){
    	try{ 
			dialog = new Dialog(ctx);
			dialog.setContentView(R.layout.dnmc_srch);
			// dscl1 is rebuilt from scratch here, and it fixes the column order for both the
			// header row and the visit rows.
			dscl1 = new ArrayList<Integer>();
			dscl1.clear();
			Cursor c = VstGrpISIDsc.Get_VDcLstEntID(EntID,ctx);
			if (c.moveToFirst()) {
				
				do {
					dscl1.add(c.getInt(c.getColumnIndex("GrpISIDscID")));
				}while (c.moveToNext());
			}c.close();
			txtar = new ArrayList<TextView>();
			txtar.clear();
			final TableLayout tl= 
					(TableLayout) dialog.findViewById(R.id.main_table); 
			Button Btnxl= 
					(Button) dialog.findViewById(R.id.Btnxl);
			Btnxl.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					wrtxml(ctx);
				}});
			TableRow tR = new TableRow(ctx);
			
			txtar.add(new TextView(ctx));
			txtar.add(new TextView(ctx));
				txtar.get(0).setText(" Visit date ");
				txtar.get(1).setText(" Patient name ");
				
			for (int l=0;l<=dscl1.size()-1;l++){
				Fields fields = new Fields(ctx,
						dscl1.get(l));
				txtar.add(new TextView(ctx));
				// Description header cells start at index 2, after the date and name cells.
				txtar.get(l+2).setText(" "+fields.getDscNm()+" ");
			}
			tR.setPadding(5, 5, 5, 5);			
			tR.setBackgroundColor(Color.YELLOW);
			for (int h = 0; h < txtar.size(); h++) {
				tR.addView(getView(h,ctx,3,0,0,txtar));
			}
			tl.addView(tR);
			Vst visit=new Vst();
			entTbl ent=new entTbl();
			boolean clr=false;
			for (int i=0;i<vstl.size();i++) {
				txtar = new ArrayList<TextView>();
				txtar.clear();
				TableRow tRv = new TableRow(ctx);
				tRv.setPadding(5, 5, 5, 5);
				txtar.add(new TextView(ctx));
				txtar.add(new TextView(ctx));
				txtar.get(0).setText(" "+Vst.Getvstdt(vstl.get(i), ctx)+" ");
				txtar.get(1).setText(" " + entTbl.GetEntNm(EntID, ctx) + " ");
				for (int l=0;l<=dscl1.size()-1;l++){
			    	Fields fields = new Fields(ctx,dscl1.get(l),vstl.get(i));
			    	Integer tp=fields.getTxt0Dt1Img2Mv3Bl4Ltxt5();
					// A cell is added before the switch, so a type with no case leaves an empty
					// cell and the columns stay aligned.
					txtar.add(new TextView(ctx));
					switch (tp){
					case 0:
						txtar.get(l+2).setText(" "+fields.getVluT1() + " ");
						break;
					case 1:
						txtar.get(l+2).setText(" "+fields.getVluDt().toString() + " ");
						break;
					case 2:
						txtar.get(l+2).setText(" " + fields.getVluT1()+ " ");
						break;
					case 3:
						String str="";
						// A multi-value cell joins all of its VluT1 values with line breaks.
						for (int vr=0;vr<fields.getVluT1L().size();vr++){
						if (str.length()>0)str=str+"\n";
						str=str+fields.getVluT1L().get(vr);}
						txtar.get(l+2).setText(" " + str + " ");
						break;
					case 4:
						Integer vdsc=VstGrpISIDsc.GetVstGrpISIDsc(
								dscl1.get(l), vstl.get(i),4,"", ctx);
						String bl = VstGrpISIDsc.GetVd_BlVlStr(vdsc, ctx);
						txtar.get(l+2).setText(" " + bl + " ");
						break;
					}
			    }

				for (int h = 0; h < txtar.size(); h++) {
					// The date cell opens that visit in a new PageVst, the name cell opens the
					// patient page, and the other cells are plain.
					if (h==0)tRv.addView(getView(h, ctx, 1, vstl.get(i),0, txtar));
					else if (h==1)tRv.addView(getView(h, ctx, 2, vstl.get(i),0, txtar));
					else tRv.addView(getView(h, ctx, 0, 0, 0, txtar));
				}
				if (clr==false){tRv.setBackgroundColor(Color.GRAY);clr=true;}
				else {tRv.setBackgroundColor(Color.CYAN);clr=false;}
				tl.addView(tRv);
			}
			dialog.setCancelable(true);
			dialog.setCanceledOnTouchOutside(false);
			if (vstl.size()==0){
				dialog.setTitle(" No visit.");
			}else if (vstl.size()==1){
				dialog.setTitle(" 1 visit."+" Cick on visit date to display the visit");
			}else{
				dialog.setTitle(" "+String.valueOf(vstl.size())+" visits."+" Cick on visit date to display the visit");
			}
			dialog.show();
    	}catch (Exception e){
    		Toast.makeText(ctx, "error searchGet "+e.getMessage(), Toast.LENGTH_SHORT).show();
    	}
	}
	/**
	 * Builds an .xls path named "Excel_" plus the current time in the pattern
	 * hh-mm-ss-dd-MMM-yyyy, inside a reports folder on external storage that is created if
	 * missing. It hands that path, together with dscl1 and vstl, to WriteReadExcelID.
	 */
	public static void wrtxml(Context ctx){
	File myDir = new File(Environment.getExternalStorageDirectory(),"AJCLINICReports");
	myDir.mkdirs();
	String date = (String) DateFormat.format("hh-mm-ss-dd-MMM-yyyy", Calendar.getInstance().getTime());
	String path= Environment.getExternalStorageDirectory()+"/AJCLINICReports/Excel_"+date+".xls";
	WriteReadExcelID mExcelProcess = new WriteReadExcelID(ctx,dscl1,vstl,path);
	}
	/**
	 * Styles and returns cell idx of txtar with text size 24 and 10-pixel margins. d0v1e2 picks
	 * the look and the action: 0 is a data cell and 3 a header cell, both centered; 1 is a
	 * visit-date cell tagged with visit id v that opens PageVst for that visit; 2 is a name cell,
	 * also tagged with v, that opens the patient page.
	 */
	public static TextView getView(Integer idx, final Context ctx,
			final Integer d0v1e2, final Integer v, final Integer e,
			final ArrayList<TextView> txtar) {
		final TextView tv = txtar.get(idx);
		tv.setTextSize(24);
		setMargins(tv, 10, 10, 10, 10);
		if (d0v1e2==0){
		tv.setGravity(Gravity.CENTER);
		tv.setBackground(ctx.getResources().getDrawable(R.drawable.shape_gradientbrdr));
		}
		
		if (d0v1e2==3){
			tv.setGravity(Gravity.CENTER);
			tv.setBackground(ctx.getResources().getDrawable(R.drawable.shape_gradient1));
			}
		
		
		if (d0v1e2==1){
			{
			tv.setTag(v);
			tv.setBackground(ctx.getResources().getDrawable(R.drawable.shape_gradient11));
		tv.setOnClickListener(new OnClickListener() {
		@Override
        public void onClick(View v) {
			      try{
			     	Intent myIntent = new Intent( ctx,PageVst.class);
			        // Both extras come from the tag, which holds the visit id; the patient id is
			        // looked up from it at click time.
			        myIntent.putExtra( "vstid", Integer.valueOf(tv.getTag().toString()));
			        myIntent.putExtra( "entid", SQLCode.GetEntID(Integer.valueOf(tv.getTag().toString()),ctx));
			        ctx.startActivity( myIntent);
			    }
			      catch(Exception e){
			      Toast.makeText(ctx, "error  server not responding 6"+ e.getMessage(), Toast.LENGTH_SHORT).show();   			
			      }
			}
        });
		}
		}	
		if (d0v1e2==2){
			{
			tv.setTag(v);
			tv.setBackground(ctx.getResources().getDrawable(R.drawable.shape_gradient11));
		tv.setOnClickListener(new OnClickListener() {
		@Override
        public void onClick(View v) {
			      try{
			     	Intent myIntent = new Intent( ctx,Ent.class);
			        myIntent.putExtra( "entid", SQLCode.GetEntID(Integer.valueOf(tv.getTag().toString()),ctx));
      			    ctx.startActivity( myIntent);
			    }
			      catch(Exception e){
			      Toast.makeText(ctx, "error  server not responding 6"+ e.getMessage(), Toast.LENGTH_SHORT).show();   			
			      }
			}
        });
		}
		}	
		return tv;
	}

	/**
	 * The margins apply only when the view already has MarginLayoutParams; otherwise the view is
	 * left unchanged.
	 */
	private static void setMargins(View view, int left, int top, int right,
            int bottom) {
        if (view.getLayoutParams() instanceof MarginLayoutParams) {
            MarginLayoutParams p = (MarginLayoutParams) view.getLayoutParams();
            p.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }
	/**
	 * Deletes the visit only when it has no stored values; otherwise the user is told to delete
	 * those first. After YES the visit is deleted and the page finishes. If the patient has no
	 * visits left, a second dialog first offers to delete the patient, and either answer finishes
	 * the page.
	 */
	private void dltvst(final Context ctx){
		try{
			Integer cntvisi=VstGrpISIDsc.GetVd_VstGISDscID1Cnt(vstid,ctx);
			if (cntvisi==0){
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(ctx);
		        alertDialog.setTitle("Delete visit");
		        alertDialog.setMessage("Do you want to delete this visit?");
		        alertDialog.setIcon(R.drawable.dlt);
		        alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
		            public void onClick(DialogInterface dialog, int which) {
						// The patient id is read before DltVst runs, because it is looked up
						// through the visit.
						final Integer pntid=Vst.GetEntID(vstid,ctx);
						Vst.DltVst(vstid,ctx);
						txtv.setText("");
						btndl.setVisibility(View.INVISIBLE);
						Integer pntcnt=entTbl.GetCntEntIDVst(pntid,ctx);
						if (pntcnt==0) {
							AlertDialog.Builder alertDialog = new AlertDialog.Builder(ctx);
		 				    alertDialog.setTitle(ctx.getResources().getString(R.string.Delete_person));
				 	        alertDialog.setMessage(ctx.getResources().getString(R.string.Do_want_delete_person));
				 	        alertDialog.setIcon(R.drawable.dlt);
		 				    alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
			                public void onClick(DialogInterface dialog, int which) {
			                	entTbl.DltEnt(pntid, ctx);
				                dialog.dismiss();
				                finish();
			                }});
				 	        alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
				                public void onClick(DialogInterface dialog, int which) {
				                        dialog.dismiss();
				                        finish();
				                }});
				                           alertDialog.show();
						}else finish();
						dialog.dismiss();
		                    }});
		 	    alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
		 	        public void onClick(DialogInterface dialog, int which) {
		                    dialog.dismiss();
		            }});
		 	    alertDialog.show();
			}else{
				Toast.makeText(ctx, ctx.getResources().getString(R.string.You_have_to_delete_medical), Toast.LENGTH_SHORT).show();
			}

		}catch (Exception e){
			Toast.makeText(ctx, "error list 2"+e.getMessage(), Toast.LENGTH_SHORT).show();   			
		}
	}

	    /**
	     * Opens a dialog to edit the seven option labels of radio description gdscid, with one
	     * field and one save button per option, each saving on its own. Labels 0 and 1 cannot be
	     * blanked. Labels 2 to 5 can be blanked only when the next label is blank and
	     * Chkvstrduridx reports 0 for that index; label 6 needs only the Chkvstrduridx check. A
	     * refused blank puts the old label back in the field.
	     */
	    public void setgdscrdu(int gdscid) {
	    	 	try{
	 			Dialog dialog = new Dialog(actvty);
	 		  	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	   			dialog.setCancelable(true);
	      		LinearLayout l = (LinearLayout) LayoutInflater.from(actvty).inflate(R.layout.ttl_erduset,null);
	    		dialog.setContentView(l);
	      		final LinearLayout  l0 =(LinearLayout)l.findViewById(R.id.lnr0);
	      		final LinearLayout  l1 =(LinearLayout)l.findViewById(R.id.lnr1);
	      		final LinearLayout  l2 =(LinearLayout)l.findViewById(R.id.lnr2);
	      		final LinearLayout  l3 =(LinearLayout)l.findViewById(R.id.lnr3);
	      		final LinearLayout  l4 =(LinearLayout)l.findViewById(R.id.lnr4);
	      		final LinearLayout  l5 =(LinearLayout)l.findViewById(R.id.lnr5);
	      		final LinearLayout  l6 =(LinearLayout)l.findViewById(R.id.lnr6);
				final TextView txtid = (TextView) l.findViewById(R.id.txtid);
		        final EditText edt0 = (EditText) l.findViewById(R.id.edt0);
		        final EditText edt1 = (EditText) l.findViewById(R.id.edt1);
		        final EditText edt2 = (EditText) l.findViewById(R.id.edt2);
		        final EditText edt3 = (EditText) l.findViewById(R.id.edt3);
		        final EditText edt4 = (EditText) l.findViewById(R.id.edt4);
		        final EditText edt5 = (EditText) l.findViewById(R.id.edt5);
		        final EditText edt6 = (EditText) l.findViewById(R.id.edt6);
		        final Button btn0 = (Button) l.findViewById(R.id.btn0);
		        final Button btn1 = (Button) l.findViewById(R.id.btn1);
		        final Button btn2 = (Button) l.findViewById(R.id.btn2);
		        final Button btn3 = (Button) l.findViewById(R.id.btn3);
		        final Button btn4 = (Button) l.findViewById(R.id.btn4);
		        final Button btn5 = (Button) l.findViewById(R.id.btn5);
		        final Button btn6 = (Button) l.findViewById(R.id.btn6);
		        final rdufld rduf = new rdufld(gdscid, actvty);
		        if (rduf.getrdu0()==""){
		        	VstGrpISIDsc.updtGrpIsIDsc_rdu0(gdscid, "Yes", actvty);
		        	VstGrpISIDsc.updtGrpIsIDsc_rdu1(gdscid, "No", actvty);
		        }
		        txtid.setText(String.valueOf(gdscid));
		        edt0.setText(rduf.getrdu0());
		        edt1.setText(rduf.getrdu1());
				edt2.setText(rduf.getrdu2());
				edt3.setText(rduf.getrdu3());
				edt4.setText(rduf.getrdu4());
				edt5.setText(rduf.getrdu5());
				edt6.setText(rduf.getrdu6());
	    		 btn0.setOnClickListener(new OnClickListener() {
	 	      		@Override
	 				public void onClick(View v) {
	    		 			if (edt0.getText().toString().length()==0){
	    		 				Toast.makeText(actvty, actvty.getResources().getString(R.string.no_value), 1000).show();
	    		 				edt0.setText(rduf.getrdu0());
	    		 			}else{
	    		 				VstGrpISIDsc.updtGrpIsIDsc_rdu0(Integer.valueOf(txtid.getText().toString()), edt0.getText().toString().trim(), actvty);
	    		 				Toast.makeText(actvty, actvty.getResources().getString(R.string.Saved_successfully), 1000).show();
	    		 			}
	 				}});
	    		      btn1.setOnClickListener(new OnClickListener() {
		    	      		@Override
		    				public void onClick(View v) {
		       		 		if (edt1.getText().toString().length()==0){
		       		 				Toast.makeText(actvty, actvty.getResources().getString(R.string.no_value), 1000).show();
		       		 				edt1.setText(rduf.getrdu1());
		       		 			}else{
		       		 				VstGrpISIDsc.updtGrpIsIDsc_rdu1(Integer.valueOf(txtid.getText().toString()), edt1.getText().toString().trim(), actvty);
		       		 				Toast.makeText(actvty, actvty.getResources().getString(R.string.Saved_successfully), 1000).show();
		       		 			}
		    				}});	
	    		 btn2.setOnClickListener(new OnClickListener() {
	    	      		@Override
	    				public void onClick(View v) {
	       		 			if (edt2.getText().toString().length()==0){
	       		 				// Blank labels are kept at the end, so option numbers stay equal
	       		 				// to button positions in Createrdu.
	       		 				if (rduf.getrdu3().toString().length()!=0) {
	       		 					Toast.makeText(actvty, actvty.getResources().getString(R.string.no_value), 1000).show();
	       		 					edt2.setText(rduf.getrdu2());
	       		 				}else{
	       		 					// Blanking is refused, with the no_value_visit message, when
	       		 					// Chkvstrduridx returns a non-zero value for index 2.
	       		 					if (VstGrpISIDsc.Chkvstrduridx(2, Integer.valueOf(txtid.getText().toString()), actvty)==0){
	       		 					VstGrpISIDsc.updtGrpIsIDsc_rdu2(Integer.valueOf(txtid.getText().toString()), "", actvty);
	       		 					}else{
	       		 						Toast.makeText(actvty, actvty.getResources().getString(R.string.no_value_visit), 1000).show();
	       		 						edt2.setText(rduf.getrdu2());
	       		 					}}}
	       		 			else{
	       		 				VstGrpISIDsc.updtGrpIsIDsc_rdu2(Integer.valueOf(txtid.getText().toString()), edt2.getText().toString().trim(), actvty);
	       		 				Toast.makeText(actvty, actvty.getResources().getString(R.string.Saved_successfully), 1000).show();
	       		 			}
	    				}});
	    		 btn3.setOnClickListener(new OnClickListener() {
	     	      		@Override
	     				public void onClick(View v) {
	        		 			if (edt3.getText().toString().length()==0){
	        		 				if (rduf.getrdu4().toString().length()!=0) {
	        		 					Toast.makeText(actvty, actvty.getResources().getString(R.string.no_value), 1000).show();
	        		 					edt3.setText(rduf.getrdu3());
	        		 				}else{
	        		 					if (VstGrpISIDsc.Chkvstrduridx(3, Integer.valueOf(txtid.getText().toString()), actvty)==0){
	        		 					VstGrpISIDsc.updtGrpIsIDsc_rdu3(Integer.valueOf(txtid.getText().toString()), "", actvty);
	        		 					}else{
	        		 						Toast.makeText(actvty, actvty.getResources().getString(R.string.no_value_visit), 1000).show();
	        		 						edt3.setText(rduf.getrdu3());
	        		 					}}}
	        		 			else{
	        		 				VstGrpISIDsc.updtGrpIsIDsc_rdu3(Integer.valueOf(txtid.getText().toString()), edt3.getText().toString().trim(), actvty);
	        		 				Toast.makeText(actvty, actvty.getResources().getString(R.string.Saved_successfully), 1000).show();
	        		 				}
	     				}}); 
	    	  	 btn4.setOnClickListener(new OnClickListener() {
	        	      		@Override
	        				public void onClick(View v) {
	           		 			if (edt4.getText().toString().length()==0){
	           		 				if (rduf.getrdu5().toString().length()!=0) {
	           		 					Toast.makeText(actvty, actvty.getResources().getString(R.string.no_value), 1000).show();
	           		 					edt4.setText(rduf.getrdu4());
	           		 				}else{
	           		 					if (VstGrpISIDsc.Chkvstrduridx(4, Integer.valueOf(txtid.getText().toString()), actvty)==0){
	           		 					VstGrpISIDsc.updtGrpIsIDsc_rdu4(Integer.valueOf(txtid.getText().toString()), "", actvty);
	           		 					}else{
	           		 						Toast.makeText(actvty, actvty.getResources().getString(R.string.no_value_visit), 1000).show();
	           		 						edt4.setText(rduf.getrdu4());
	           		 					}}}
	           		 			else{
	           		 				VstGrpISIDsc.updtGrpIsIDsc_rdu4(Integer.valueOf(txtid.getText().toString()), edt4.getText().toString().trim(), actvty);
	           		 				Toast.makeText(actvty, actvty.getResources().getString(R.string.Saved_successfully), 1000).show();
	           		 				}
	        				}});   
	    	  	btn5.setOnClickListener(new OnClickListener() {
	    	      		@Override
	    				public void onClick(View v) {
	    		 			if (edt5.getText().toString().length()==0){
	    		 				if (rduf.getrdu6().toString().length()!=0) {
	    		 					Toast.makeText(actvty, actvty.getResources().getString(R.string.no_value), 1000).show();
	    		 					edt5.setText(rduf.getrdu5());
	    		 				}else{
	    		 					if (VstGrpISIDsc.Chkvstrduridx(5, Integer.valueOf(txtid.getText().toString()), actvty)==0){
	    		 					VstGrpISIDsc.updtGrpIsIDsc_rdu5(Integer.valueOf(txtid.getText().toString()), "", actvty);
	    		 					}else{
	    		 						Toast.makeText(actvty, actvty.getResources().getString(R.string.no_value_visit), 1000).show();
	    		 						edt5.setText(rduf.getrdu5());
	    		 					}}}
	    		 			else{
	    		 				VstGrpISIDsc.updtGrpIsIDsc_rdu5(Integer.valueOf(txtid.getText().toString()), edt5.getText().toString().trim(), actvty);
	    		 				Toast.makeText(actvty, actvty.getResources().getString(R.string.Saved_successfully), 1000).show();
	    		 				}
	    				}});	
	    	  	btn6.setOnClickListener(new OnClickListener() {
	    	      		@Override
	    				public void onClick(View v) {
	    		 			if (edt6.getText().toString().length()==0){
    		 					if (VstGrpISIDsc.Chkvstrduridx(6, Integer.valueOf(txtid.getText().toString()), actvty)==0){
    		 					VstGrpISIDsc.updtGrpIsIDsc_rdu6(Integer.valueOf(txtid.getText().toString()), "", actvty);
    		 					}else{
    		 						Toast.makeText(actvty, actvty.getResources().getString(R.string.no_value_visit), 1000).show();
    		 						edt6.setText(rduf.getrdu6());
    		 					}}
	    		 			else{
	    		 				VstGrpISIDsc.updtGrpIsIDsc_rdu6(Integer.valueOf(txtid.getText().toString()), edt6.getText().toString().trim(), actvty);
	    		 				Toast.makeText(actvty, actvty.getResources().getString(R.string.Saved_successfully), 1000).show();
	    		 				}
	    				}});
	    	  	
		      	dialog.show();
	    	 	}catch (Exception e){
	   			Toast.makeText(actvty, "error Createtxt " + e.getMessage(),
	   					Toast.LENGTH_SHORT).show();
	   		}
	    }
		/**
		 * Adds a single-text row for description gdscid. For a saved visit it loads the stored
		 * text and shows the delete icon when a row exists, or the add icon otherwise. The list
		 * icon offers values through popflylst, and the add/delete icon calls txtadl.
		 */
		public static void Createtxt(LinearLayout ll, final int gdscid){
	    	try{
	    	LinearLayout l = (LinearLayout) LayoutInflater.from(actvty).inflate(R.layout.ttl_etxt,null);
	    	final TextView txt = (TextView) l.findViewById(R.id.txt);
	    	final EditText etxt = (EditText) l.findViewById(R.id.etxt);
	    	final ImageView imgl = (ImageView) l.findViewById(R.id.imgl);
	    	final ImageView img = (ImageView) l.findViewById(R.id.img);
			final TextView txtid = (TextView) l.findViewById(R.id.txtid);
			txtid.setText(String.valueOf(gdscid));
			String dsc=GrpItmISIDsc.GetDscNm(gdscid, actvty);
			txt.setText(dsc);
			if (vstid>0){
				Integer vdscid=VstGrpISIDsc.Get1VstGrpISIDscID(gdscid, vstid,"", actvty);
				etxt.setText(VstGrpISIDsc.GetVd_VluT1(vdscid, actvty));
				// setimgadl with 1 also disables the list icon while a value is stored.
				if (vdscid>0) setimgadl(actvty, 1, img,imgl);
				else setimgadl(actvty, 0, img,imgl);
	    	}
			imgl.setOnClickListener(new OnClickListener() {
    			    @Override
    			    public void onClick(View v) {
				popflylst(Integer.valueOf(txtid.getText().toString()),0,etxt.getText().toString(),etxt);	
    		        }});

			img.setOnClickListener(new OnClickListener() {
		    			    @Override
		    			    public void onClick(View v) {
		    			    	txtadl(actvty, Integer.valueOf(txtid.getText().toString()),etxt,vstid,img,imgl);
		    		        }});
			
			ll.addView(l);
	    }catch(Exception e){
	    	Toast.makeText(actvty, "error Createtxt " + e.getMessage(), Toast.LENGTH_SHORT).show();
	    }
		}
	    /**
	     * Adds a date row. A stored date, kept as "yyyy-MM-dd HH:mm:ss", is shown day-first
	     * without a midnight time, with gtage's text beside it. The calendar icon fills the field
	     * through showDate, and the save icon stores or deletes the date through dtadl.
	     */
	    public static void Createdt(LinearLayout ll,final int gdscid){
	    	try{
	    	LinearLayout l = (LinearLayout) LayoutInflater.from(actvty).inflate(R.layout.ttl_edt1,null);
	    	final TextView txt = (TextView) l.findViewById(R.id.txt);
	    	final TextView txtdt = (TextView) l.findViewById(R.id.txtdt);
	    	final TextView txtdtdfr = (TextView) l.findViewById(R.id.txtdtdfr);
	    	final ImageView imgdt = (ImageView) l.findViewById(R.id.imgdt);
    		final ImageView imgsv = (ImageView) l.findViewById(R.id.imgsv);
			final TextView txtid = (TextView) l.findViewById(R.id.txtid);
			String dsc=GrpItmISIDsc.GetDscNm(gdscid, actvty);
			txt.setText(dsc);
			txtid.setText(String.valueOf(gdscid));
    		Integer vdscid=VstGrpISIDsc.Get1VstGrpISIDscID(gdscid, vstid,"", actvty);
    		if (vdscid>0){
    			
    		String sdt=VstGrpISIDsc.GetVd_DtS(vdscid, actvty);
	    	String str=dtSwtch(1,sdt ,0L);
			// Only an exact " 00:00:00" is removed, so any other time of day stays in the text.
			str=str.replace(" 00:00:00", "");
			txtdt.setText(str);
			txtdtdfr.setText(gtage(sdt,1, actvty));
	    	setimgadl(actvty, 1, imgsv,imgdt);
    		}
    		imgsv.setOnClickListener(new OnClickListener() {
			    @Override
			    public void onClick(View v) {
			    	dtadl(actvty,Integer.valueOf(txtid.getText().toString()),vstid,txtdt,txtdtdfr,imgsv,imgdt);
		        }});
			imgdt.setOnClickListener(new OnClickListener() {
		    @Override
		    public void onClick(View v) {
		    	showDate(actvty,txtdt);	
		}});
			ll.addView(l);
	    }catch(Exception e){
	    	Toast.makeText(actvty, "error Createdt " + e.getMessage(), Toast.LENGTH_SHORT).show();
	    }
		}
	    /**
	     * Adds a multi-value row: three fields, a list of the VluT1 values stored for this
	     * description and visit, a suggestion icon for each field, an add icon and a delete icon.
	     * Each add inserts a new type 3 row, so one description can hold many values in a single
	     * visit.
	     */
	    public static void Createmtxt(LinearLayout ll,final int gdscid){
	    	try{
	    	LinearLayout l = (LinearLayout) LayoutInflater.from(actvty).inflate(R.layout.ttl_emtxt1,null);
	    	final EditText etxt = (EditText) l.findViewById(R.id.etxt);
	    	final EditText etxt1 = (EditText) l.findViewById(R.id.etxt1);
	    	final EditText etxt2 = (EditText) l.findViewById(R.id.etxt2);
	    	final TextView txt = (TextView) l.findViewById(R.id.txt);
	    	final ImageView imgl1 = (ImageView) l.findViewById(R.id.imgl1);
	    	final ImageView imgl2 = (ImageView) l.findViewById(R.id.imgl2);
	    	final ImageView imgl3 = (ImageView) l.findViewById(R.id.imgl3);
	    	final ImageView imgdlt = (ImageView) l.findViewById(R.id.imgdlt);
	    	final ImageView imgadd = (ImageView) l.findViewById(R.id.imgadd);
			final TextView txtid = (TextView) l.findViewById(R.id.txtid);
			final ListView lst = (ListView) l.findViewById(R.id.lst);		
			String dsc=GrpItmISIDsc.GetDscNm(gdscid, actvty);
			txtid.setText(String.valueOf(gdscid));
			txt.setText(dsc);
			try{
				if (vstid>0){
				List<String> your_array_list = new ArrayList<String>();
				Cursor c = SQLCode.Getvalues(gdscid,vstid,actvty);
				if (c.moveToFirst()) {
			     	do {
			     		String vl2=c.getString(c.getColumnIndex("VluT2"));
			     		String vl3=c.getString(c.getColumnIndex("VluT3"));
			     		String sv="";
						if (vl2.trim().length()>0)sv= " - "+vl2; 
			     		if (vl3.trim().length()>0)sv= " - "+vl3;  
						your_array_list.add(c.getString(c.getColumnIndex("VluT1")));
			     	}while (c.moveToNext());
				}
				ArrayAdapter<String> arrayAdapter = 
				      new ArrayAdapter<String>(actvty, android.R.layout.simple_list_item_1, your_array_list );
				lst.setAdapter(arrayAdapter);
			}
			
			}catch (Exception e){
				Toast.makeText(actvty, "error poplstvu " + e.getMessage(), Toast.LENGTH_SHORT).show();
			}
			lst.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view,int position, long id) {
		      try{

	   	      // A tapped value finds its row by description, visit and that text, and then all
	   	      // three fields are loaded from that row.
	   	      String str=lst.getItemAtPosition(position).toString();
			  Integer vdscid=VstGrpISIDsc.Get1VstGrpISIDscID(
					  Integer.valueOf(txtid.getText().toString()),vstid,str,actvty);
						etxt.setText(VstGrpISIDsc.GetVd_VluT1(vdscid, actvty));
						etxt1.setText(VstGrpISIDsc.GetVd_VluT2(vdscid, actvty));
						etxt2.setText(VstGrpISIDsc.GetVd_VluT3(vdscid, actvty));
			      }catch (Exception e){
			    	  Toast.makeText(actvty,"getlst(i).setOnItemClickListener"+
										e.getMessage(), Toast.LENGTH_SHORT).show();
			      }
			   }
		      });
	    	imgl1.setOnClickListener(new OnClickListener() {
				     @Override
				     public void onClick(View arg0) {
				    	 popflylst(Integer.valueOf(txtid.getText().toString()),0,etxt.getText().toString(),etxt);	
				     }});
	    	
	    	imgl2.setOnClickListener(new OnClickListener() {
			     @Override
			     public void onClick(View arg0) {
			    	 popflylst(Integer.valueOf(txtid.getText().toString()),1,etxt1.getText().toString(),etxt1);	
			     }});
	    	
		    	imgl3.setOnClickListener(new OnClickListener() {
				     @Override
				     public void onClick(View arg0) {
				    	 popflylst(Integer.valueOf(txtid.getText().toString()),2,etxt2.getText().toString(),etxt2);	
				     }});
		    	
		    	imgdlt.setOnClickListener(new DeleteTextDescriptorClickListener(txtid, etxt, etxt1, etxt2, lst));
		    	
		    
		    	imgadd.setOnClickListener(new OnClickListener() {
				     @Override
				     public void onClick(View arg0) {		    	 
					    	 // Add stores the three fields as a new row, reloads the list and
					    	 // clears the fields; empty fields are stored too.
					    	 VstGrpISIDsc.insrtVstGrpISIDsc(vstid,Integer.valueOf(txtid.getText().toString()),
								 3, etxt.getText().toString(),etxt1.getText().toString(),etxt2.getText().toString(),actvty);
							getmtxtlst(lst, Integer.valueOf(txtid.getText().toString()));
							  etxt.setText("");
							  etxt1.setText("");
							etxt2.setText("");
				     }});
			ll.addView(l);
	    }catch(Exception e){
	    		Toast.makeText(actvty, "error Createmtxt " + e.getMessage(), Toast.LENGTH_SHORT).show();
	    }
		}
		 /**
		  * Four-argument form: 0 shows the add icon and enables imgd, and any other value shows
		  * the delete icon and disables imgd. Text and date rows use it to lock their entry
		  * control while a value is stored.
		  */
		 public static void setimgadl(Context ctx,Integer ad0dl1,ImageView imgv,ImageView imgd){
				if (ad0dl1==0){
					imgv.setImageBitmap(getbtmpofR(R.drawable.add1));
					imgd.setEnabled(true);
				}else{
					imgv.setImageBitmap(getbtmpofR(R.drawable.dlt1));
					imgd.setEnabled(false);
				}
				
			}
		/**
		 * Toggles a text value. When no row matches this description, visit and typed text, a
		 * non-empty text is inserted as type 0, provided Getcntvdsc finds no match, and the icon
		 * switches to delete. When a row matches, a confirmed delete removes it, clears the field
		 * and restores the add icon.
		 */
		public static void txtadl(Context ctx,final int gdsc,final EditText etxt,final int vstid,final ImageView img,final ImageView imgl){
			try{
				Integer vdscid=VstGrpISIDsc.Get1VstGrpISIDscID(gdsc,vstid,etxt.getText().toString(), ctx);
				String str=etxt.getText().toString().trim();
				if (vdscid==0) {
					if (str.length()>0){
					if (VstGrpISIDsc.Getcntvdsc(vstid,gdsc, 0, str, ctx)==0){
					VstGrpISIDsc.insrtVstGrpISIDsc(vstid, gdsc, 0, str, "", "",ctx);
					setimgadl(ctx,1,img,imgl);
					}
					}
				}else{
					AlertDialog.Builder alertDialog = new AlertDialog.Builder(ctx);
					alertDialog.setTitle(ctx.getResources().getString(R.string.Delete));
					alertDialog.setMessage(ctx.getResources().getString(R.string.Do_you_want_to_continue));
					alertDialog.setIcon(R.drawable.dlt);
					alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							VstGrpISIDsc.DltVstGrpISIDsc(vdscid, ctx);
							setimgadl(ctx,0,img,imgl);
							etxt.setText("");
							dialog.dismiss();
							}});
					alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
								}});
					alertDialog.show();
				}
			}catch (Exception e){
				Toast.makeText(ctx, "error txtadl "+e.getMessage(), Toast.LENGTH_SHORT).show();
			}
		}
		/**
		 * Toggles a date value. With no stored row, the day-first text is stored year-first as
		 * type 1 and its elapsed text is shown; an empty field shows the select_date message
		 * instead. With a stored row, a confirmed delete removes it and clears both texts.
		 */
		public static void dtadl(Context ctx,final int gdsc,final int vstid,final TextView etxt,final TextView txtdfr,final ImageView img,final ImageView imgd){
			try{
			Integer vdscid=VstGrpISIDsc.Get1VstGrpISIDscID(gdsc, vstid,"", ctx);
			if (vdscid==0) {
				String str=etxt.getText().toString().trim();
				if (str.length()>0){
					// A picked "dd/MM/yyyy" text becomes "dd/MM/yyyy 00:00:00", which dtSwtch with
					// 0 can parse and turns into "yyyy-MM-dd 00:00:00".
					str=str+" 00:00:00";
					txtdfr.setText(gtage(dtSwtch(0,str ,0L),1, ctx));
					VstGrpISIDsc.insrtVstGrpISIDsc(vstid, gdsc, 1, dtSwtch(0,str ,0L), "", "",ctx);
					setimgadl(ctx,1,img,imgd);
				}
				else Toast.makeText(ctx, ctx.getResources().getString(R.string.select_date), Toast.LENGTH_SHORT).show();

			}else{
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(ctx);
				alertDialog.setTitle(ctx.getResources().getString(R.string.Delete));
				alertDialog.setMessage(ctx.getResources().getString(R.string.Do_you_want_to_continue));
				alertDialog.setIcon(R.drawable.dlt);
				alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						VstGrpISIDsc.DltVstGrpISIDsc(vdscid, ctx);
						txtdfr.setText("");
						setimgadl(ctx,0,img,imgd);
						etxt.setText("");
						dialog.dismiss();
						}});
				alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
							}});
				alertDialog.show();
			}
		}catch (Exception e){
			Toast.makeText(ctx, "error dtadl "+e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		}
		/**
		 * Reloads a multi-value list with the VluT1 values stored for gdscid in the current visit.
		 */
		public static void getmtxtlst(ListView lst,int gdscid){
			List<String> your_array_list = new ArrayList<String>();
			Cursor c = SQLCode.Getvalues(gdscid,vstid,actvty);
			if (c.moveToFirst()) {
		     	do {
		     		String vl2=c.getString(c.getColumnIndex("VluT2"));
		     		String vl3=c.getString(c.getColumnIndex("VluT3"));
		     		String sv="";
					if (vl2.trim().length()>0)sv= " - "+vl2; 
		     		if (vl3.trim().length()>0)sv= " - "+vl3;  
					your_array_list.add(c.getString(c.getColumnIndex("VluT1")));
		     	}while (c.moveToNext());
			}
			ArrayAdapter<String> arrayAdapter = 
			      new ArrayAdapter<String>(actvty, android.R.layout.simple_list_item_1, your_array_list );
			lst.setAdapter(arrayAdapter);
			}
		/**
		 * Decodes a drawable with actvty's resources, so actvty must already be set.
		 */
		public static Bitmap getbtmpofR(Integer r) { 
		    return BitmapFactory.decodeResource(actvty.getResources(),r);
		}
	/**
	 * Holds the page layout; creating its view wires the static fields that the activity and the
	 * helpers use.
	 */
	public static class PlaceholderFragment extends Fragment {
		public PlaceholderFragment() {
		}
			@Override
			public View onCreateView(LayoutInflater inflater, ViewGroup container,
					Bundle savedInstanceState) {
				View rootView = inflater.inflate(R.layout.fragment_vst_page,
						container, false);
				try{	
					// inshlvu must come first, because adlstnr attaches to lstsh, which inshlvu
					// assigns.
					inshlvu(getActivity(),rootView);
					adlstnr(getActivity());
					try{
						Cursor c = entTbl.Get1Ent(entid,getActivity());
						Integer i=0;
						if (c.moveToFirst()) {
					     	do {
						     		String str1=c.getString(c.getColumnIndex("EntNm"));
						     		String imgpth=c.getString(c.getColumnIndex("EntImg"));
						     		 gtimgfrmpth(getActivity(), imgpth, entimg0,0);
						     		 txtentl.setText(str1);
							   		txtentdtl.setText(gtage(c.getString(c.getColumnIndex("dob")),0,getActivity())+" - "+mrtl(getActivity(),c.getInt(c.getColumnIndex("MrtlM0S1D2W3"))));
							   		i=i+1;
					     	}while (c.moveToNext());
						}
						c.close();
						} catch (Exception e) {
						Toast.makeText(getActivity(), "error fillEntLnr ! "+e.getMessage(), Toast.LENGTH_SHORT).show();
						}
				// The page starts with no rows and the sheet at category level, descending
				// automatically through single entries.
				lnrvl.removeAllViews();
			    poplstsh(getActivity(), 0,0);
			imgct.setVisibility(View.VISIBLE);
				Integer ctgcnt = Catigory.GetCntCtgr(getActivity());

			// txtct, imgbck and imgct get their handlers from RestartActivityClickListener,
			// PageVstBackClickListener and PageVstReportClickListener, each given this fragment.
			txtct.setOnClickListener(new RestartActivityClickListener(this));
			imgbck.setOnClickListener(new PageVstBackClickListener(this));
			imgct.setOnClickListener(new PageVstReportClickListener(this));

	        // With no categories, the red prompt is set up and SQLCode.Gethlpchoic is called;
	        // after that, chktctctclr and the header colour are set back to their normal values.
	        if (ctgcnt == 0) {
	        	chktctctclr=1;
			    txtct.setBackgroundResource(R.color.Red);
			    txtct.setText(getActivity().getResources().getString(R.string.Press_red_box));
			    imgct.setVisibility(View.INVISIBLE);
			    txtct.setVisibility(View.VISIBLE);
			    imgbck.setVisibility(View.INVISIBLE);
			    lnrttla1x.setVisibility(View.VISIBLE);
		    	SQLCode.Gethlpchoic(getActivity());
		    	chktctctclr=0;
		    	txtct.setBackgroundResource(R.color.Blue);
			}
			}catch(Exception e){Toast.makeText(getActivity(), "error  server not responding in patnient get data ! "+e.getMessage(), Toast.LENGTH_SHORT).show();   			
	    		}
			return rootView;
		}
	}

}
