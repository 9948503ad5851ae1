/*
 * List adapter whose items are numeric ids in string form, each naming a stored descriptor value.
 * getView resolves an id through VstGrpISIDsc lookups into a type, a label, values, a date, a path
 * and an image path. It then fills one row according to the type. A path header appears only when
 * Get_ChkForTtle returns 1, and tapping an image that has a readable file opens it in an external
 * viewer. Static helpers convert date strings between two formats, load bitmaps and build age
 * strings.
 */
package com.branolio.AJCLINIC_Free;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class MySimpleArrayAdapter extends ArrayAdapter<String>{
		private final Context context ;
		private final ArrayList<String> value;
		MySimpleArrayAdapter adapter ;
		 static VstGrpISIDsc visitGroupDescriptor ;
		 static Vst visit;
		 
		static SQLCode sqlCode;

		 static AgeCalculator ageCalculator;
		 static entTbl sql;
		 static String mstrpth = "";
		 /**
		  * Chooses which GetFlpth variant builds the path header; it is set once in the
		  * constructor.
		  */
		 private Integer lvl = 0;
		 public MySimpleArrayAdapter(Context context,ArrayList<String> value,Integer lvl) {
			super(context, R.layout.rowlayout, value);
		    this.context = context;
		    this.value = value;
		    this.adapter = this; 
		    this.lvl = lvl;
		    
		  }

		  @Override
		  public View getView(int position, View convertView, ViewGroup parent) {
		    LayoutInflater inflater = (LayoutInflater) context
		        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		    View rowView ;
		    // A fresh row is inflated on every call and convertView is ignored, so each visible
		    // row repeats all of its database lookups.
		    rowView = inflater.inflate(R.layout.rowlayout, parent,false);
		    

		    try{
		    LinearLayout lnr = (LinearLayout) rowView.findViewById(R.id.lnr);
		    LinearLayout lnr2 = (LinearLayout) rowView.findViewById(R.id.lnr2);

		    TextView txtpth = (TextView) rowView.findViewById(R.id.txtpth);
		    TextView txtlbl = (TextView) rowView.findViewById(R.id.label);
	        TextView txtvl = (TextView) rowView.findViewById(R.id.txtvl);
	        TextView txtdtdfr = (TextView) rowView.findViewById(R.id.txtdtdfr);
		    ImageView imageView = (ImageView) rowView.findViewById(R.id.icon);
		    Integer i = 0;
		    Integer j = 0;
		    Integer k = 0;
		    Integer l = 0;
		    // The item string must parse as an integer. A non-numeric value throws, and the catch
		    // below shows a Toast and returns the row unfilled.
		    Integer vdsc = Integer.valueOf(value.get(position));
		    Integer gdsc = VstGrpISIDsc.Get_GDsc(vdsc,context);
		    Integer typ = VstGrpISIDsc.GetTypeFrmGDSC(gdsc,context);
		    String flpth = "";
		    // Levels 2, 3 and 4 use their own path variant, while 0, 1 and any other level use
		    // GetFlpth.
		    switch (lvl){
		    case 0:
		    flpth = VstGrpISIDsc.GetFlpth(vdsc,context);
		    break;
		    case 1:
		    flpth = VstGrpISIDsc.GetFlpth(vdsc,context);
		    break;
		    case 2:
		    flpth = VstGrpISIDsc.GetFlpth2(vdsc,context);
		    break;
		    case 3:
		    flpth = VstGrpISIDsc.GetFlpth3(vdsc,context);
		    break;
		    case 4:
		    flpth = VstGrpISIDsc.GetFlpth4(vdsc,context);
		    break;
		    default:
		    flpth = VstGrpISIDsc.GetFlpth(vdsc,context);
		    break;
		    }
		    String DscNm = VstGrpISIDsc.Get_DscNm(vdsc,context);
		    String Vl1 = VstGrpISIDsc.GetVd_VluT1(vdsc,context);
		    String Vl2 = VstGrpISIDsc.GetVd_VluT2(vdsc,context);
		    String Vl3 = VstGrpISIDsc.GetVd_VluT3(vdsc,context);
		    String dt = VstGrpISIDsc.GetVd_DtS(vdsc,context);
		    Integer vstid = VstGrpISIDsc.GetVd_VstID(vdsc,context);
		    Fields flnrc = new Fields(context,gdsc,vstid);
		    String bl = VstGrpISIDsc.GetVd_BlVlStr(vdsc,context);
		    String ltxt = VstGrpISIDsc.GetVd_VluT1(vdsc,context);
		    String imgpth = VstGrpISIDsc.GetVd_Img(vdsc,context);
		    // The image path and the id are kept as view tags: the click listener reads the path,
		    // and each type case reads the id back to check for a title.
		    imageView.setTag(imgpth);
		    txtvl.setTag(vdsc);
		    txtlbl.setText(DscNm);
		    // Type 0 shows Vl1 as text and type 1 shows the date. Type 2 shows text with a
		    // thumbnail, type 3 shows up to three values and type 4 shows the bl string. Any other
		    // type leaves the value text and image as inflated.
		    switch (typ){
		    case 0:
	          	// When the check returns 1, the path shows on a blue background; otherwise the
	          	// path view is cleared and removed from lnr.
	          	if (VstGrpISIDsc.Get_ChkForTtle(VstGrpISIDsc.GetVd_VstID(Integer.valueOf(txtvl.getTag().toString()),context),Integer.valueOf(txtvl.getTag().toString()),context)==1){
	          		txtpth.setText(flpth);
	            	txtpth.setBackgroundColor(Color.BLUE);
        		}else{
        			txtpth.setText("");
                	txtpth.setBackgroundColor(Color.TRANSPARENT);
                	lnr.removeView(txtpth);
        		}
		    	txtvl.setText(Vl1);
		    	lnr2.removeView(imageView);
		    break;
		    case 1:
	          	if (VstGrpISIDsc.Get_ChkForTtle(VstGrpISIDsc.GetVd_VstID(Integer.valueOf(txtvl.getTag().toString()),context),Integer.valueOf(txtvl.getTag().toString()),context)==1){
	          		txtpth.setText(flpth);
	            	txtpth.setBackgroundColor(Color.BLUE);
        		}else{
        			txtpth.setText("");
                	txtpth.setBackgroundColor(Color.TRANSPARENT);
                	lnr.removeView(txtpth);
        		}
		    	// A stored time of exactly midnight is dropped, so only the date part of such a
		    	// value is shown.
		    	txtvl.setText( dt.replace("00:00:00", "").trim());
		    	lnr2.removeView(imageView);
		    	lnr2.removeView(imageView);
		    break;
		    case 2:
	          	if (VstGrpISIDsc.Get_ChkForTtle(VstGrpISIDsc.GetVd_VstID(Integer.valueOf(txtvl.getTag().toString()),context),Integer.valueOf(txtvl.getTag().toString()),context)==1){
	          		txtpth.setText(flpth);
	            	txtpth.setBackgroundColor(Color.BLUE);
        		}else{
        			txtpth.setText("");
                	txtpth.setBackgroundColor(Color.TRANSPARENT);
                	lnr.removeView(txtpth);
        		}
	            	txtvl.setText(ltxt);
	            	// Only type 2 keeps the image view and loads a thumbnail into it; every other
	            	// case removes it from lnr2.
	            	gtimgfrmpth(context, imgpth,imageView);;
		    break;
		    case 3:
	          	if (VstGrpISIDsc.Get_ChkForTtle(VstGrpISIDsc.GetVd_VstID(Integer.valueOf(txtvl.getTag().toString()),context),Integer.valueOf(txtvl.getTag().toString()),context)==1){
	          		txtpth.setText(flpth);
	            	txtpth.setBackgroundColor(Color.BLUE);
        		}else{
        			txtpth.setText("");
                	txtpth.setBackgroundColor(Color.TRANSPARENT);
                	lnr.removeView(txtpth);
        		}                
                // Empty parts are skipped when the values are joined. For example, Vl1 "a", Vl2 ""
                // and Vl3 "c" produce "a", a line separator, then "c".
                if (Vl2.length()>0){
                    if (Vl3.length()>0){
                        Vl1 = Vl1 + System.getProperty("line.separator") + Vl2 + System.getProperty("line.separator") + Vl3;
                    }else{
                        Vl1 = Vl1 + System.getProperty("line.separator") + Vl2;
                    }
                }else{
                    if(Vl3.length()>0){
                        Vl1 = Vl1 + System.getProperty("line.separator") + Vl3;
                    }
                }
	            	txtvl.setText(Vl1);
	            	lnr2.removeView(imageView);
		    break;
		    case 4:
	          	if (VstGrpISIDsc.Get_ChkForTtle(VstGrpISIDsc.GetVd_VstID(Integer.valueOf(txtvl.getTag().toString()),context),Integer.valueOf(txtvl.getTag().toString()),context)==1){
	          		txtpth.setText(flpth);
	            	txtpth.setBackgroundColor(Color.BLUE);
        		}else{
        			txtpth.setText("");
                	txtpth.setBackgroundColor(Color.TRANSPARENT);
                	lnr.removeView(txtpth);
        		}  
	            	txtvl.setText(bl);
	            	lnr2.removeView(imageView);
		    break;
		    }
		    // The viewer opens only when the tag path is non-empty and the file exists; otherwise
		    // a tap does nothing.
		    imageView.setOnClickListener(new View.OnClickListener() {
		    	
		    @Override
		    public void onClick(View v) {
		    		if (v.getTag().toString().length()>0){
		    			File imgFile = new  File(v.getTag().toString());
		    			if(imgFile.exists())
		    			{
		    			Intent intent = new Intent();
	    			    intent.setAction(android.content.Intent.ACTION_VIEW);
	    			    intent.setDataAndType(Uri.fromFile(new File(v.getTag().toString())), "image/*");
	    			    context.startActivity(intent);
		    			}
		    		}
		        }
		        });
		   
		    }catch (Exception e){
		    	   Toast.makeText(context, "error report " + e.getMessage(), Toast.LENGTH_SHORT).show();
		    }
		    return rowView;
		  }
		  
		  /**
		   * With ToSQL0Cl1 equal to 0, dd/MM/yyyy HH:mm:ss text is rewritten as yyyy-MM-dd
		   * HH:mm:ss; any other value converts the other way. When sdt is empty, ldt is treated as
		   * epoch milliseconds and formatted in the target pattern. A zero or negative ldt, or an
		   * unparsable sdt, yields "".
		   */
		  public static String dtSwtch(Integer ToSQL0Cl1,String sdt,Long ldt){
			  String fmto = "";
			  String fmfrom = "";
			  if (ToSQL0Cl1 == 0){
				  fmto = "yyyy-MM-dd HH:mm:ss";
				  fmfrom = "dd/MM/yyyy HH:mm:ss";
			  }else{
				  fmto = "dd/MM/yyyy HH:mm:ss";
				  fmfrom = "yyyy-MM-dd HH:mm:ss";
			  }
			  SimpleDateFormat sdto = new SimpleDateFormat(fmto);
			  SimpleDateFormat sdfrm = new SimpleDateFormat(fmfrom);
			  String dtstr = "";
	            try {
					if (sdt.length()>0){
					dtstr =  sdto.format(sdfrm.parse(sdt));
					}else{
						if (ldt>0){
							dtstr =  sdto.format(new Date(ldt));
						}else{
							dtstr="";
						}	
					}
				} catch (ParseException e) {
				}
	           return dtstr;
		  }
		  
		  public static Bitmap getbtmpofR(Context ctx,Integer r){
			  Bitmap bmp; 
			  bmp  = BitmapFactory.decodeResource(ctx.getResources(), r);
			  return bmp;
		}	
		  /**
		   * Existing files are decoded and scaled to a 120 by 120 thumbnail. An empty path or a
		   * missing file shows the dot drawable instead.
		   */
		  public static void gtimgfrmpth(Context ctx,String mPath,ImageView imgv){
			  if (mPath.length()>0){
			  File imgFile = new  File(mPath);
			  if(imgFile.exists()){
				  Bitmap bmp = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
				  bmp = Bitmap.createScaledBitmap(bmp, 120, 120, true);
				  imgv.setImageBitmap(bmp);
			  }else{
				  imgv.setImageBitmap(getbtmpofR(ctx, R.drawable.dot));
			  	} 
			  }else{
				  imgv.setImageBitmap(getbtmpofR(ctx, R.drawable.dot));
			  }
		  }
		  
		  /**
		   * Parses a yyyy-MM-dd HH:mm:ss string and returns AgeCalculator's result as text. A
		   * parse failure is passed to the caller.
		   */
		  static String gtage1(String dtstr,Context ctx) throws ParseException{
			  String agestr = "";
			  SimpleDateFormat sdfrm = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			  
			  Date birthDate = new Date(sdfrm.parse(dtstr).getTime());
			  agestr = AgeCalculator.calculateAge(birthDate).toString();
			  
			  return agestr;
		  }
		  
		  /**
		   * Builds the span between now and dtstr as years, months and days with a prefix. When
		   * age0other1 is 0, a past time is labelled "age: " and a future time gets no prefix; any
		   * other value labels them "past: " and "after: ".
		   */
		  static String gtage(String dtstr,Integer age0other1) {
			  String agestr = "";
			  SimpleDateFormat sdfrm = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			  Long crntms = 0L;
			  Long dobms = 0L;
			  Long timedf = 0L;
			  String y = "";
              String m = "";
              String d = "";
			  try {
					 Calendar crnt = Calendar.getInstance();
					 crntms = crnt.getTimeInMillis();
					 dobms = sdfrm.parse(dtstr).getTime();
					 if (crntms > dobms ){
						  timedf = crntms - dobms;
						  if (age0other1 == 0){
						  agestr = "age: ";
						  }else{
						  agestr = "past: ";
						  }
					 } else if (crntms < dobms){
						 timedf = dobms - crntms; 
						 if (age0other1 == 0){
							  agestr = "";
						 }else{
							  agestr = "after: ";
						 }	 
					 } else if (crntms == dobms){
						 if (age0other1 == 0){
							 agestr = "Born Today";
						 }else{
							 agestr = "Today";
						 }
					 }	 
						// Whole days are taken first. Months count as 30 days and years as 12 such
						// months, so a year here is 360 days. For example, 400 days gives allmnth
						// 13, rmnd 10, fnlyy 1 and rmnth 1, which reads "1y 1m 10d ".
						Integer alldd = (int) (timedf/(1000*60*60*24));
						//milliseconds per day: ms*s*m*h
						Integer allmnth = alldd/30;
						Integer rmnd = alldd-(allmnth*30);
						Integer fnlyy = allmnth/12;
						Integer rmnth = allmnth - (fnlyy*12);

						if (fnlyy != 0){
							if (rmnth != 0){
								if (rmnd != 0){
									y = fnlyy.toString() + "y ";
									m = rmnth.toString() + "m ";
									d = rmnd.toString() + "d ";
								}else{
									y = fnlyy.toString() + "y ";
									m = rmnth.toString() + "m ";
									d = "";
								}
							}else{
								if (rmnd != 0){
									y = fnlyy.toString() + "y ";
									m = "";
									d = rmnd.toString() + "d ";
								}else{
									y = fnlyy.toString() + "y ";
									m = "";
									d = "";
								}
							}
						}else{
							// Under one year a zero day remainder becomes a single space, and
							// months are added afterwards if non-zero. For example, 60 days in the
							// past gives "age: 2m " plus one space.
							if (rmnd != 0){
								y = "";
								m = "";
								d = rmnd.toString() + "d ";
							}else{
								y = "";
								m = "";
								d = " ";
							}
							if (rmnth != 0) m = rmnth.toString() + "m ";
						}
						agestr = agestr + y + m + d; 
						if (y == "" && m == "" && d == ""){
							agestr = "";
						}						
			} catch (ParseException e) {
				e.printStackTrace();
			}

			 

			return agestr;
			}
}
