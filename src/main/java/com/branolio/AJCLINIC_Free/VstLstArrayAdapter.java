/*
 * Binds a list of visit ids to rows of R.layout.vst_row, each showing the id and the visit date
 * from Vst.Getvstdt, plus two buttons. The view button opens PageVst for a positive id, passing
 * the visit id and its entity id, and the report button opens Report only when
 * VstGrpISIDsc.Get_VDcLst finds rows for that visit. Each constructor call reloads shared
 * preferences into static fields, so every instance sees the values read by the most recent one.
 * Static helpers convert date text between day-first and year-first forms and load a 120x120 image
 * from a path, falling back to a drawable.
 */
package com.branolio.AJCLINIC_Free;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class VstLstArrayAdapter extends ArrayAdapter<Integer> {
	  static String ImgBth;
	  static Alrts alrt;
	  static Dialog dialog;
	  static String doctor;
	  static SharedPreferences.Editor editor;
	  static ImageView imgdc;
	  static SharedPreferences preferences;
	  static SQLCode scd;
	  static entTbl sql;
	  static TextView txtdc;
	  static TextView txtdt;
	  static TextView txtent;
	  static VstGrpISIDsc vd;
	  static Vst vst;
	  static String mstrpth="";
	  private final Context context;
	  /**
	   * The same list is handed to super, so positions the adapter reports index straight into it.
	   */
	  private final ArrayList<Integer> value;

	  public VstLstArrayAdapter(Context context, ArrayList<Integer> value) {
	    super(context, R.layout.vst_row, value);
	    this.context = context;
	    this.value = value;
	    // Each construction replaces the shared preferences and editor statics with this context's
	    // handle to the named file.
	    preferences = context.getSharedPreferences("com.branolio.AJCLINIC_Free",Context.MODE_MULTI_PROCESS);
	    editor = preferences.edit();
	    ImgBth = preferences.getString("ImgBth", "");
	    doctor = preferences.getString("doctor", "");
	  }

	  @Override
	  public View getView(final int position, View convertView, ViewGroup parent) {
	    LayoutInflater inflater = (LayoutInflater) context
	        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    // A new row is inflated on every call; convertView is never reused.
	    final View rowView = inflater.inflate(R.layout.vst_row, parent, false);
		try {
		    TextView txtid = (TextView) rowView.findViewById(R.id.txtid);
		    TextView txtdt = (TextView) rowView.findViewById(R.id.txtdt);
		    Button btnv = (Button) rowView.findViewById(R.id.btnv);
		    Button btnr =(Button)rowView.findViewById(R.id.btnr);
			// The id at this position drives both the label and the date lookup.
			String VstDt = Vst.Getvstdt(value.get(position), context);
			txtid.setText(String.valueOf(value.get(position).toString())+": ");
			txtdt.setText(VstDt);
			btnv.setOnClickListener(new View.OnClickListener() {
		        @Override
		        public void onClick(View v) {
		        	// An id of zero or less is treated as no visit and shows an alert instead of
		        	// opening the page.
		        	if (value.get(position)>0){
		        		Vst.GetEntID(value.get(position), context);
		        		Intent myIntent = new Intent(context,PageVst.class);
		        		// The Integer is cast to Serializable so it is stored under "vstid" as a
		        		// Serializable extra.
		        		myIntent.putExtra("vstid", (Serializable) value.get(position));
		        		myIntent.putExtra("entid", Vst.GetEntID(value.get(position), context));
		        		context.startActivity(myIntent);
		        	}
		        	else{
		        		Alrts.alrtDlg(context, 
		        				context.getResources().getString(R.string.Visits), 
		        				context.getResources().getString(R.string.there_is_no_visits));
		        	}
		        }
		    });
			btnr.setOnClickListener(new View.OnClickListener() {
		        @Override
		        public void onClick(View v) {
		        	try {
			        	if (value.get(position)>0){
			    		    // The cursor is used only for its row count: no rows means no report,
			    		    // so a toast is shown instead.
			    		    Cursor c=VstGrpISIDsc.Get_VDcLst(value.get(position), context);
			    		    if (c.getCount()>0){
				        		Intent intent = new Intent(context, Report.class);
				        		intent.putExtra("vstid", (Serializable) value.get(position));
				        		context.startActivity(intent);
			    		    }else{
		                    	Toast.makeText(context, 
		                    			context.getResources().getString(R.string.There_is_no_any_medical), 
		                    			Toast.LENGTH_SHORT).show();
			    		    }
			    		    // Closed after either branch so the cursor is released whether or not
			    		    // Report was started.
			    		    c.close();
			        	}
			        	else{
	                    	Toast.makeText(context, 
	                    			context.getResources().getString(R.string.No_any_visits), 
	                			Toast.LENGTH_SHORT).show();
			        	}
		        	} catch (Exception ex) {
                        Toast.makeText(context, "error list " + ex.getMessage(), Toast.LENGTH_SHORT).show();
                    }
		        }
		    });
		} catch (Exception ex) {
    		// Any failure while filling the row still returns the inflated row, with whatever
    		// fields were set before the error.
    		Toast.makeText(context, "error report " + ex.getMessage(), Toast.LENGTH_SHORT).show();
    	}
	    return rowView;
	  }
	  
		/**
		 * A ToSQL0Cl1 of 0 turns "dd/MM/yyyy HH:mm:ss" text into "yyyy-MM-dd HH:mm:ss"; any other
		 * value converts the other way.
		 */
		public static String dtSwtch(Integer ToSQL0Cl1,String sdt,Long ldt){
	    	SimpleDateFormat sdto=null,sdfrm=null; 
	    	if (ToSQL0Cl1==0){
	        	sdto=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	        	sdfrm=new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	    	}
	    	else{
	    		sdto=new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	        	sdfrm=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");	    		
	    	}
	    	String dtstr="";
			// A string that fails to parse is swallowed and leaves dtstr empty, so bad input and
			// no input both return "".
			try {
				// Non-empty sdt wins; with sdt empty, a positive ldt is read as epoch milliseconds
				// and formatted in the target pattern, otherwise "" is returned. sdt must be
				// non-null, and ldt is unboxed here, so it must be non-null too when sdt is empty.
				if (sdt.length()>0)
				dtstr = sdto.format(sdfrm.parse(sdt));
				else if(ldt>0){
					java.sql.Date dt=new java.sql.Date(ldt);
					dtstr = sdto.format(dt);
				}
				else
				dtstr ="";
			} catch (ParseException e) {
			}
	    	return dtstr;
	    } 

	  
	  /**
	   * Decodes the drawable resource with id r at its default density.
	   */
	  public static Bitmap getbtmpofR(Context ctx,Integer r){
		   Bitmap btmp=BitmapFactory.decodeResource(ctx.getResources(), r);
	       return btmp;
	  }
	  
	  /**
	   * An empty path or a missing file shows the dot drawable; an existing file is decoded and
	   * scaled to 120x120 with filtering.
	   */
	  public static void gtimgfrmpth(Context ctx,String mPath, ImageView imgv){
			if(mPath.length()>0){
			    File imgFile1 = new File(mPath);
			    Bitmap  bmp = null;
			    if(imgFile1.exists()){
			        bmp = BitmapFactory.decodeFile(imgFile1.getAbsolutePath());
			        bmp = Bitmap.createScaledBitmap(bmp,120, 120, true);
			        imgv.setImageBitmap(bmp);
			    }else{
			    	imgv.setImageBitmap(getbtmpofR(ctx, R.drawable.dot));
			    }
			}else{
				imgv.setImageBitmap(getbtmpofR(ctx, R.drawable.dot));
			}		
	  }

	  /**
	   * Same as gtimgfrmpth except that the fallback image is the dctr drawable.
	   */
	  public static void gtimgfrmpthdr(Context ctx,String mPath, ImageView imgv){
			if(mPath.length()>0){
			    File imgFile1 = new File(mPath);
			    Bitmap  bmp = null;
			    if(imgFile1.exists()){
			        bmp = BitmapFactory.decodeFile(imgFile1.getAbsolutePath());
			        bmp = Bitmap.createScaledBitmap(bmp,120, 120, true);
			        imgv.setImageBitmap(bmp);
			    }else{
			    	imgv.setImageBitmap(getbtmpofR(ctx, R.drawable.dctr));
			    }
			}else{
				imgv.setImageBitmap(getbtmpofR(ctx, R.drawable.dctr));
			}		
	  }
	  
	}
