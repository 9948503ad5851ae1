/*
 * Groups UI and date helpers used by the clinic screens: an alert dialog, a date picker, a camera
 * launch, a seven-field editor for one group record, and conversions between stored "yyyy-MM-dd
 * HH:mm:ss" text and the day-first "dd/MM/yyyy" forms shown on screen. The constructor keeps its
 * Context in a static field. dispatchTakePictureIntent and the editor's handlers read that field,
 * so an instance must be built before they run, and the camera launch also needs that Context to
 * be an Activity. The editor loads values through rdufld and writes each field back through the
 * static VstGrpISIDsc update methods, one button per field.
 */
package com.branolio.AJCLINIC_Free;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CreateView {
    Integer rdidxNoVst;
    ArrayList ar;
    rdufld rduf;
    boolean stp=false;
    RadioGroup rg1;
    /**
     * Shared by all instances, so each new CreateView replaces it and the last one built decides
     * which screen the static helpers and editor handlers use.
     */
    static Context context;
    static Dialog dialog;
    static SQLCode scd;
    static GrpItmISIDsc gdsc;
    static VstGrpISIDsc vdsc;
    static AgeCalculator ac;

    public CreateView(Context ctx) {
        context= ctx;
    }

    /**
     * Uses the ctx passed in, not the static context; the single Ok button only dismisses the
     * alert, and setCancelable lets the back key close it too.
     */
    public void showmsg(String ttl, String msg, Context ctx){
        AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(ctx);
        dlgAlert.setMessage(msg);
        dlgAlert.setTitle(ttl);
        dlgAlert.setPositiveButton("Ok",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }

                });

        dlgAlert.setCancelable(true);
        dlgAlert.create().show();

    }

    static String mPath="";
    static final int REQUEST_IMAGE_CAPTURE = 1;
    static final int CAMERA_REQUEST = 1888;

    /**
     * The result arrives in the host Activity's onActivityResult with request code
     * REQUEST_IMAGE_CAPTURE (1). No MediaStore.EXTRA_OUTPUT is put on the intent, so the camera
     * app returns its picture only as a small bitmap in the result's "data" extra.
     */
    public static void dispatchTakePictureIntent() {
        try{
            TAKE_OR_PICK=4;
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // resolveActivity returns null when no installed app handles image capture; the launch
            // is then skipped quietly instead of throwing ActivityNotFoundException. If the stored
            // context is not an Activity, the cast throws ClassCastException and the catch below
            // shows it as a toast.
            if (takePictureIntent.resolveActivity(((Activity)context).getPackageManager()) != null) {
                ((Activity)context).startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
            }
        } catch ( Exception e) {
            Toast.makeText(context, "error Createrdu "+e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens a dialog for editing the seven text values rdu0 to rdu6 of record gdscid, and each
     * button writes only its own field, at once. Fields 0 and 1 can never be cleared. Fields 2 to
     * 5 can be cleared only while the next field is empty and Chkvstrduridx returns 0 for that
     * index, and field 6 needs only the Chkvstrduridx check. A refused save shows a toast and puts
     * back the value loaded when the dialog opened.
     */
    public void setgdscrdu(final int gdscid){
        try{
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            LinearLayout lrsltrdu2=(LinearLayout)LayoutInflater.from(context).inflate(R.layout.ttl_erduset, null);
            dialog.setContentView(lrsltrdu2);
            LinearLayout lnr0=(LinearLayout)lrsltrdu2.findViewById(R.id.lnr0);
            LinearLayout lnr1=(LinearLayout)lrsltrdu2.findViewById(R.id.lnr1);
            LinearLayout lnr2=(LinearLayout)lrsltrdu2.findViewById(R.id.lnr2);
            LinearLayout lnr3=(LinearLayout)lrsltrdu2.findViewById(R.id.lnr3);
            LinearLayout lnr4=(LinearLayout)lrsltrdu2.findViewById(R.id.lnr4);
            LinearLayout lnr5=(LinearLayout)lrsltrdu2.findViewById(R.id.lnr5);
            LinearLayout lnr6=(LinearLayout)lrsltrdu2.findViewById(R.id.lnr6);

            // Every handler parses this text back with Integer.valueOf to get the record id, so it
            // must keep holding the plain integer set below.
            final TextView txtid=(TextView)lrsltrdu2.findViewById(R.id.txtid);
            final EditText edt0=(EditText)lrsltrdu2.findViewById(R.id.edt0);
            final EditText edt1=(EditText)lrsltrdu2.findViewById(R.id.edt1);
            final EditText edt2=(EditText)lrsltrdu2.findViewById(R.id.edt2);
            final EditText edt3=(EditText)lrsltrdu2.findViewById(R.id.edt3);
            final EditText edt4=(EditText)lrsltrdu2.findViewById(R.id.edt4);
            final EditText edt5=(EditText)lrsltrdu2.findViewById(R.id.edt5);
            final EditText edt6=(EditText)lrsltrdu2.findViewById(R.id.edt6);

            Button btn0=(Button)lrsltrdu2.findViewById(R.id.btn0);
            Button btn1=(Button)lrsltrdu2.findViewById(R.id.btn1);
            Button btn2=(Button)lrsltrdu2.findViewById(R.id.btn2);
            Button btn3=(Button)lrsltrdu2.findViewById(R.id.btn3);
            Button btn4=(Button)lrsltrdu2.findViewById(R.id.btn4);
            Button btn5=(Button)lrsltrdu2.findViewById(R.id.btn5);
            Button btn6=(Button)lrsltrdu2.findViewById(R.id.btn6);

            rdufld rduf;
            // A new yes/no field gets its Yes/No defaults before rduf is read, so the boxes
            // below show them.
            if ("".equals(new rdufld(gdscid,context).getrdu0())){
                VstGrpISIDsc.updtGrpIsIDsc_rdu0(gdscid,"Yes",context);
                VstGrpISIDsc.updtGrpIsIDsc_rdu1(gdscid,"No",context);
            }
            // Read again after the defaults so the snapshot includes them. This local hides the
            // field of the same name, and every handler below reads this snapshot, which no save
            // refreshes.
            rduf=new rdufld(gdscid,context);

            txtid.setText(String.valueOf(gdscid));
            edt0.setText(rduf.getrdu0());
            edt1.setText(rduf.getrdu1());
            edt2.setText(rduf.getrdu2());
            edt3.setText(rduf.getrdu3());
            edt4.setText(rduf.getrdu4());
            edt5.setText(rduf.getrdu5());
            edt6.setText(rduf.getrdu6());

            btn0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Field 0 may not be emptied: the snapshot value is put back in the box and
                    // nothing is written.
                    if (edt0.getText().toString().length()==0){
                        Toast.makeText(context, context.getResources().getString(R.string.no_value), 1000).show();
                        edt0.setText(rduf.getrdu0());
                    }else{
                        // Written immediately, trimmed; closing the dialog without pressing a
                        // button leaves the stored value unchanged.
                        VstGrpISIDsc.updtGrpIsIDsc_rdu0(Integer.valueOf(txtid.getText().toString()),edt0.getText().toString().trim(),context);
                        Toast.makeText(context, context.getResources().getString(R.string.Saved_successfully), 1000).show();
                    }
                }
            });

            btn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (edt1.getText().toString().length()==0){
                        Toast.makeText(context, context.getResources().getString(R.string.no_value), 1000).show();
                        edt1.setText(rduf.getrdu1());
                    }else{
                        VstGrpISIDsc.updtGrpIsIDsc_rdu1(Integer.valueOf(txtid.getText().toString()),edt1.getText().toString().trim(),context);
                        Toast.makeText(context, context.getResources().getString(R.string.Saved_successfully), 1000).show();
                    }
                }
            });

            btn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (edt2.getText().toString().length()==0){
                        // Field 2 may be cleared only if field 3 was empty when the dialog opened,
                        // so values are cleared from the last filled field backwards. Example:
                        // with rdu3 "x", an empty edt2 is refused with no_value; with rdu3 empty,
                        // the Chkvstrduridx result decides.
                        if (rduf.getrdu3().toString().length()==0){
                            // Only a result of 0 lets an empty string be written; any other result
                            // blocks the clear with the no_value_visit message.
                            if (VstGrpISIDsc.Chkvstrduridx(2,Integer.valueOf(txtid.getText().toString()).intValue(),context)==0){
                                VstGrpISIDsc.updtGrpIsIDsc_rdu2(Integer.valueOf(txtid.getText().toString()),"",context);
                            }else{
                                Toast.makeText(context, context.getResources().getString(R.string.no_value_visit), 1000).show();
                                edt2.setText(rduf.getrdu2());
                            }
                        }else{
                            Toast.makeText(context, context.getResources().getString(R.string.no_value), 1000).show();
                            edt2.setText(rduf.getrdu2());
                        }
                    }else{
                        VstGrpISIDsc.updtGrpIsIDsc_rdu2(Integer.valueOf(txtid.getText().toString()),edt2.getText().toString().trim(),context);
                        Toast.makeText(context, context.getResources().getString(R.string.Saved_successfully), 1000).show();
                    }
                }
            });

            btn3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (edt3.getText().toString().length()==0){
                        // Same rule shifted by one: clearing field 3 needs field 4 empty in the
                        // snapshot and Chkvstrduridx(3, id) equal to 0.
                        if (rduf.getrdu4().toString().length()==0){
                            if (VstGrpISIDsc.Chkvstrduridx(3,Integer.valueOf(txtid.getText().toString()).intValue(),context)==0){
                                VstGrpISIDsc.updtGrpIsIDsc_rdu3(Integer.valueOf(txtid.getText().toString()),"",context);
                            }else{
                                Toast.makeText(context, context.getResources().getString(R.string.no_value_visit), 1000).show();
                                edt3.setText(rduf.getrdu3());
                            }
                        }else{
                            Toast.makeText(context, context.getResources().getString(R.string.no_value), 1000).show();
                            edt3.setText(rduf.getrdu3());
                        }
                    }else{
                        VstGrpISIDsc.updtGrpIsIDsc_rdu3(Integer.valueOf(txtid.getText().toString()),edt3.getText().toString().trim(),context);
                        Toast.makeText(context, context.getResources().getString(R.string.Saved_successfully), 1000).show();
                    }
                }
            });

            btn4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (edt4.getText().toString().length()==0){
                        // Clearing field 4 needs field 5 empty in the snapshot and
                        // Chkvstrduridx(4, id) equal to 0.
                        if (rduf.getrdu5().toString().length()==0){
                            if (VstGrpISIDsc.Chkvstrduridx(4,Integer.valueOf(txtid.getText().toString()).intValue(),context)==0){
                                VstGrpISIDsc.updtGrpIsIDsc_rdu4(Integer.valueOf(txtid.getText().toString()),"",context);
                            }else{
                                Toast.makeText(context, context.getResources().getString(R.string.no_value_visit), 1000).show();
                                edt4.setText(rduf.getrdu4());
                            }
                        }else{
                            Toast.makeText(context, context.getResources().getString(R.string.no_value), 1000).show();
                            edt4.setText(rduf.getrdu4());
                        }
                    }else{
                        VstGrpISIDsc.updtGrpIsIDsc_rdu4(Integer.valueOf(txtid.getText().toString()),edt4.getText().toString().trim(),context);
                        Toast.makeText(context, context.getResources().getString(R.string.Saved_successfully), 1000).show();
                    }
                }
            });

            btn5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (edt5.getText().toString().length()==0){
                        // Clearing field 5 needs field 6 empty in the snapshot and
                        // Chkvstrduridx(5, id) equal to 0.
                        if (rduf.getrdu6().toString().length()==0){
                            if (VstGrpISIDsc.Chkvstrduridx(5,Integer.valueOf(txtid.getText().toString()).intValue(),context)==0){
                                VstGrpISIDsc.updtGrpIsIDsc_rdu5(Integer.valueOf(txtid.getText().toString()),"",context);
                            }else{
                                Toast.makeText(context, context.getResources().getString(R.string.no_value_visit), 1000).show();
                                edt5.setText(rduf.getrdu5());
                            }
                        }else{
                            Toast.makeText(context, context.getResources().getString(R.string.no_value), 1000).show();
                            edt5.setText(rduf.getrdu5());
                        }
                    }else{
                        VstGrpISIDsc.updtGrpIsIDsc_rdu5(Integer.valueOf(txtid.getText().toString()),edt5.getText().toString().trim(),context);
                        Toast.makeText(context, context.getResources().getString(R.string.Saved_successfully), 1000).show();
                    }
                }
            });

            btn6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (edt6.getText().toString().length()==0){
                        // Field 6 has no later field, so only this check guards clearing it.
                        if (VstGrpISIDsc.Chkvstrduridx(6,Integer.valueOf(txtid.getText().toString()).intValue(),context)==0) {
                            VstGrpISIDsc.updtGrpIsIDsc_rdu6(Integer.valueOf(txtid.getText().toString()), "", context);
                        }else{
                            Toast.makeText(context, context.getResources().getString(R.string.no_value_visit), 1000).show();
                            edt6.setText(rduf.getrdu6());
                        }
                    }else{
                        VstGrpISIDsc.updtGrpIsIDsc_rdu6(Integer.valueOf(txtid.getText().toString()),edt6.getText().toString().trim(),context);
                        Toast.makeText(context, context.getResources().getString(R.string.Saved_successfully), 1000).show();
                    }
                }
            });

            // Reached only if every lookup above succeeded; an exception, such as a view id absent
            // from the layout, ends in the toast below and no dialog is shown.
            dialog.show();
        } catch ( Exception e) {
            Toast.makeText(context, "error Createtxt "+e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Maps 0 to "Female" and any other code to "Male"; a null code throws NullPointerException
     * when it is unboxed for the comparison.
     */
    public static String gndr(Integer genderCode) {
        String gender = "";
        if (genderCode == 0) {
            gender = "Female";
        }else {
            gender = "Male";
        }
        return gender;
    }

    /**
     * INVISIBLE keeps the image's layout space, so neighbouring views do not shift when it is
     * hidden; any nonzero ad0dl1 shows it.
     */
    public static void setimgvsbl(Context ctx,Integer ad0dl1,ImageView imgv ){
        if (ad0dl1==0){imgv.setVisibility(ImageView.INVISIBLE);}else{imgv.setVisibility(ImageView.VISIBLE);}
    }

    /**
     * Turns a stored "yyyy-MM-dd HH:mm:ss" timestamp into day-first "dd/MM/yyyy" and drops the
     * time. Both formats use the default time zone, so the calendar day is unchanged, and text
     * that does not parse yields "" instead of an error.
     */
    public static String getDtofSql(String sdt){
        SimpleDateFormat sdto = new java.text.SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat sdfrm = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dtstr = "";
        try {
            dtstr=sdto.format(sdfrm.parse(sdt));
        } catch (ParseException e) {
        }
        return dtstr;
    }

    /**
     * ToSQL0Cl1 equal to 0 converts day-first "dd/MM/yyyy HH:mm:ss" to the stored "yyyy-MM-dd
     * HH:mm:ss" form, and any other value converts the other way. A non-empty sdt wins; otherwise
     * a positive ldt (epoch milliseconds) is formatted in the target pattern; otherwise, or when
     * parsing fails, the result is "".
     */
    public static String dtSwtch(Integer ToSQL0Cl1,String sdt,Long ldt) {
        SimpleDateFormat sdto;
        SimpleDateFormat sdfrm;
        if (ToSQL0Cl1==0){
            sdto = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            sdfrm = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        }else{
            sdto = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            sdfrm = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }

        String dtstr = "";
        try {
            // ldt is unboxed only when sdt is empty, so a null ldt is harmless while sdt has text;
            // sdt itself must not be null.
            if (sdt.length()>0){
                dtstr=sdto.format(sdfrm.parse(sdt));
            }else  if (ldt>0){
                dtstr=sdto.format(new Date(ldt));
            }else{
                dtstr="";
            }
        } catch (ParseException e) {
        }
        return dtstr;
    }

    /**
     * Unlike getDtofSql and dtSwtch, this method does not swallow a malformed dtstr: the
     * ParseException reaches the caller.
     */
    static String gtage(String dtstr,Integer age0other1,Context ctx) throws ParseException {
        SimpleDateFormat sdfrm = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date birthDate= sdfrm.parse(dtstr);
        return AgeCalculator.calculateAge(birthDate).toString();
    }

    /**
     * Opens a date picker preset to today and, when a date is chosen, writes it into textView as
     * "dd/MM/yyyy"; cancelling leaves the text as it was. Locale.US fixes the digit characters
     * whatever the device language.
     */
    public static void showDate(final Context context, final TextView textView) {
        try {
            if (textView!=null){
                // The listener captures myCalendar, so its set() calls keep the current time of
                // day; only the date part reaches the text.
                final Calendar myCalendar = Calendar.getInstance();
                DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        myCalendar.set(Calendar.YEAR, year);
                        myCalendar.set(Calendar.MONTH, monthOfYear);
                        myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        String myFormat = "dd/MM/yyyy";
                        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                        textView.setText(sdf.format(myCalendar.getTime()));
                    }
                };

                new DatePickerDialog(context, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();

            }else {
                Toast.makeText(context, "Unable to show Date picker", Toast.LENGTH_SHORT).show();
            }
        } catch ( Exception e) {
            Toast.makeText(context, "error showDate "+e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
    private static int RESULT_LOAD_IMAGE = 2;
    /**
     * Set to 4 by dispatchTakePictureIntent just before the camera is launched.
     */
    private static int TAKE_OR_PICK = 0;
    static String rtrnVl = "";
    static ArrayList<TextView> txtar = new ArrayList<TextView>();

    /**
     * Gives an approximate span between now and dtstr in "Ny Nm Nd " form, counting 30-day months
     * and 12-month (360-day) years, so results drift from calendar ages. A past date gets the
     * prefix "age: " (age0other1 == 0) or "past: ", and a future one "" or "after: ". Example: a
     * date 45 days ahead with age0other1 = 1 gives 1 month and 15 days, "after: 1m 15d ".
     */
    static String gtageOld(String dtstr,Integer age0other1) {
        SimpleDateFormat sdfrm = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String agestr = "";
        try {
            Calendar crnt = Calendar.getInstance();
            Long crntms = crnt.getTimeInMillis();
            Long dobms = sdfrm.parse(dtstr).getTime();
            Long timedf = 0L;
            if (crntms > dobms) {
                timedf = crntms - dobms;
                if (age0other1==0){agestr = "age: ";}else {agestr = "past: ";}
            } else if (crntms < dobms) {
                timedf = dobms - crntms;
                if (age0other1==0){agestr = "";}else {agestr = "after: ";}
            } else if (crntms - dobms < 86400000) {
                if (age0other1==0){agestr = "Born Today";}else {agestr = "Today";}
            }

            // Long division truncates, so partial days are dropped and 23 hours counts as 0 days.
            // Example: 365 days gives allmnth 12, rmnd 5, fnlyy 1 and rmnth 0, so y is "1y ", d is
            // "5d " and the text is "age: 1y 5d ".
            Integer alldd = (int) Math.floor(timedf / 86400000);
            Integer allmnth = (int) Math.floor(alldd / 30);
            Integer rmnd = alldd - allmnth * 30;
            Integer fnlyy = (int) Math.floor(allmnth / 12);
            Integer rmnth = allmnth - fnlyy * 12;
            String y = "", m = "", d = "";
            // With whole years, zero parts are left out; under a year, a zero day count becomes a
            // single space, so every part built here ends in a space.
            if (fnlyy > 0) {
                if (rmnth > 0) {
                    if (rmnd > 0) { y = fnlyy.toString() + "y ";  m = rmnth.toString() + "m "; d = rmnd.toString() + "d ";
                    } else          { y = fnlyy.toString() + "y ";  m = rmnth.toString() + "m ";
                    }
                } else {
                    if (rmnd > 0) { y = fnlyy.toString() + "y ";   d = rmnd.toString() + "d ";
                    } else          { y = fnlyy.toString() + "y ";
                    }
                }
            } else {
                if (rmnth > 0) {  m = rmnth.toString() + "m ";  }
                if (rmnd != 0) {  d = rmnd.toString() + "d ";
                } else {d = " ";  }
            }

            agestr =  agestr + y + m + d ;
            if (y.length() == 0 && m.length() == 0 && d.length() == 0) {agestr = "";}

        } catch (ParseException e) {
            // Parsing happens before agestr gets any prefix, so a dtstr that fails to parse is
            // only logged and "" is returned.
            e.printStackTrace();
        }
        return agestr;

    }

}
