/*
 * Binds a list of patient or visit IDs to row views that show a patient's name, age, marital
 * status, gender, photo and a visit date, and wires each row's buttons to email, dial, share,
 * edit, delete, list, add and open visits. The public static rnt picks the mode: 0 means the list
 * holds patient IDs and each row shows that patient's latest visit, any other value means the list
 * holds visit IDs. The visit-list dialog fills the static vstl, which its Compare button then
 * reads through searchGet to build a table; searchGet fills dscl1, which wrtxml exports with vstl.
 * The constructor loads an interstitial ad whose opening raises a stored patient limit, and that
 * limit decides whether adding a visit shows the ad instead. Static helpers convert dates between
 * the display and stored SQL patterns, load scaled images with fallback drawables, and build the
 * table cells.
 */
package com.branolio.AJCLINIC_Free;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Each row's Integer is read through rnt: a patient ID when rnt is 0, otherwise a visit ID from
 * which the patient is looked up. Many fields are static, so every instance and the static helpers
 * share them, and the most recently built adapter overwrites them.
 */
public class EntArrayAdapter extends ArrayAdapter<Integer> {
    private static final String TAG = "EntArrayAdapter";
    Cursor c;
    private final Context context;
    private final ArrayList<Integer> value;
    static Dialog dialog;
    /**
     * Mode switch read by getView and the delete handler: 0 means value holds patient IDs, any
     * other value means it holds visit IDs.
     */
    public static Integer rnt = 0;
    static Vst vst;
    static wrkPlc wp;
    /**
     * Cells of the table row that searchGet is currently building; getView(idx, ...) styles and
     * returns the entries of whichever list it is passed.
     */
    static ArrayList<TextView> txtar = new ArrayList<TextView>();
    static ArrayList<Integer> dscl = new ArrayList<Integer>();
    /**
     * Visit IDs collected by the last visit-list dialog; searchGet turns each into a table row and
     * wrtxml exports them, so the list must be filled before either runs.
     */
    static ArrayList<Integer> vstl = new ArrayList<Integer>();
    /**
     * Column IDs (GrpISIDscID) for the comparison table, refilled by each searchGet call and read
     * again by wrtxml when the export button is pressed.
     */
    static ArrayList<Integer> dscl1 = new ArrayList<Integer>();
    static ArrayList<String> dsclStr = new ArrayList<String>();
    static Jb jb;
    /**
     * Doctor name from preferences, shown in the visit-list dialog and put into shared mails; the
     * share handler replaces an empty value with "AJCLINIC" for the rest of the run.
     */
    static String doctor;
    static String date;
    /**
     * Path of the doctor's picture from preferences, drawn in the visit-list dialog by
     * gtimgfrmpthdr.
     */
    static String ImgBth;
    static entTbl sql;
    static String mstrpth = "";
    static AgeCalculator ac;
    static Provicy pv;
    static VstGrpISIDsc vd;
    static Alrts alrt;
    /**
     * Reference to this adapter so that listeners created in getView can call notifyDataSetChanged
     * on it.
     */
    EntArrayAdapter Ead;
    static WrireReadXml wrx;

    static SharedPreferences preferences;
    /**
     * Static editor, written by onAdOpened to store the raised patient limit.
     */
    static SharedPreferences.Editor editor;
    /**
     * Limit compared with entTbl.GetCntEntID when a new visit is confirmed; at or above it, a
     * loaded interstitial is shown in place of creating the visit.
     */
    Integer TotPntAlwd = 0;
    private InterstitialAd mInterstitialAd;
    /**
     * Set to 1 only when an ad opens, so onAdClosed shows its message only after an ad that was
     * actually displayed.
     */
    Integer adsDone = 0;
    /**
     * Stores the list and context, reads the doctor name, doctor picture and patient limit from
     * preferences, then starts loading the interstitial. The ad must be loaded by the time the
     * user confirms a visit; otherwise the visit is created without it.
     */
    public EntArrayAdapter(final Context context, ArrayList<Integer> values) {
        super(context, R.layout.ent_vst, values);
        this.context = context;
        this.value = values;
        Ead = this;
        wrx = new WrireReadXml(context);

        // Preferences are opened with MODE_MULTI_PROCESS and the same editor is kept for the later
        // limit update in onAdOpened.
        preferences = context.getSharedPreferences("com.branolio.AJCLINIC_Free", Context.MODE_MULTI_PROCESS);
        editor = preferences.edit();
        ImgBth = preferences.getString("ImgBth", "");
        doctor = preferences.getString("doctor", "");
        TotPntAlwd = preferences.getInt("TotPntAlwd", 0);
        // A stored 0, also the default when the key is missing, means no limit has been saved yet,
        // so 20 is used; e.g. a fresh install allows visits while GetCntEntID returns fewer than
        // 20.
        if(TotPntAlwd == 0){
            TotPntAlwd = 20;
        }

        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // Loading starts before the listener is attached; the listener only logs load success or
        // failure, so nothing here waits for the ad.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.i("Ads", "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.i("Ads", "onAdFailedToLoad");
            }

            @Override
            public void onAdOpened() {
                // Opening the ad raises the limit to the current count plus 5 and persists it;
                // e.g. with GetCntEntID at 20, TotPntAlwd becomes 25, so five more go through
                // before the ad is needed again.
                TotPntAlwd = entTbl.GetCntEntID(context)+5;
                editor.putInt("TotPntAlwd", TotPntAlwd);
                editor.apply();
                adsDone = 1;
            }

            @Override
            public void onAdLeftApplication() {
                Log.i("Ads", "onAdLeftApplication");
            }

            @Override
            public void onAdClosed() {
                // adsDone is cleared after the message so a later close without an opened ad shows
                // nothing.
                if(adsDone == 1){
                    Toast.makeText(context, "You can add more patients and visits", Toast.LENGTH_SHORT).show();
                    adsDone = 0;
                }
            }
        });
    }


    /**
     * Builds one row: resolves the patient and visit IDs from position according to rnt, fills the
     * texts and photo from the patient cursor, then attaches click handlers that capture those IDs
     * in final copies. Any exception while binding shows a toast and the row is returned as far as
     * it got.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A new row is inflated on every call, so each listener below belongs to this row alone
        // and captures this position's IDs.
        final View rowView = inflater.inflate(R.layout.ent_vst, parent, false);

        try {
            TextView txtv = (TextView) rowView.findViewById(R.id.txtv);
            TextView txtnm = (TextView) rowView.findViewById(R.id.txtnm);
            Button btnedt = (Button) rowView.findViewById(R.id.btnedt);
            Button btnvlst = (Button) rowView.findViewById(R.id.btnvlst);
            Button btnuv = (Button) rowView.findViewById(R.id.btnuv);
            Button btnmd = (Button) rowView.findViewById(R.id.btnmd);
            Button btnphn = (Button) rowView.findViewById(R.id.btnphn);
            Button btneml = (Button) rowView.findViewById(R.id.btneml);
            Button btnrp = (Button) rowView.findViewById(R.id.btnrp);
            ImageView img = (ImageView) rowView.findViewById(R.id.img);
            Button btndl = (Button) rowView.findViewById(R.id.btndl);

            TextView txtage = (TextView) rowView.findViewById(R.id.txtage);
            TextView txtmrtl = (TextView) rowView.findViewById(R.id.txtmrtl);

            LinearLayout lnrt = (LinearLayout) rowView.findViewById(R.id.lnrt);
            LinearLayout entvst = (LinearLayout) rowView.findViewById(R.id.entvst);
            Button btnshr = (Button) rowView.findViewById(R.id.btnshr);
            Integer entid;
            Integer vstid;
            // In patient mode the row's visit is the patient's latest one; in visit mode the
            // patient is found from the visit.
            if (rnt == 0) {
                entid = value.get(position);
                // A patient with no visit is expected to give a value of 0 or less here, which
                // hides the delete, report and medical buttons further down.
                vstid = entTbl.GetLtstVEntID(entid, context);
            } else {
                vstid = value.get(position);
                entid = Vst.GetEntID(vstid, context);
                c = entTbl.Get1Ent(entid, context);
            }

            // Final copy so the anonymous listeners can read the patient ID after getView has
            // returned.
            final Integer entidf = entid;

            final Button btnml = btneml;
            btnml.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Plain-text send intent addressed to the patient's stored email, with the
                        // doctor name from preferences as the subject, offered through a chooser.
                        Intent i = new Intent(android.content.Intent.ACTION_SEND);
                        String eml = entTbl.GetEntEml(entidf, context);
                        String doctor = preferences.getString("doctor", "");
                        i.setType("text/plain");
                        i.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { eml });
                        i.putExtra(android.content.Intent.EXTRA_SUBJECT, doctor);
                        context.startActivity(Intent.createChooser(i, "Email:"));
                    } catch (Exception e) {
                        Toast.makeText(context, "error list 3" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            });
            final Button btnp = btnphn;
            btnp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Looks up the patient's phone number and passes it to
                        // entTbl.dialContactPhone.
                        entTbl.dialContactPhone(entTbl.GetphnEnt(entidf, context), context);
                    } catch (Exception e) {
                        Toast.makeText(context, "error list 3" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            });
            final Button btnsr = btnshr;
            btnsr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String path_to_file = WrireReadXml.writeEntxml(context, entidf);
                    File f = new File(path_to_file);
                    if (f.exists() && f.canRead()) {
                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + f.getAbsolutePath()));
                        // The fallback is stored in the static doctor field, so later rows and the
                        // visit-list dialog also see "AJCLINIC".
                        if ("".equals(doctor)) {
                            doctor = "AJCLINIC";
                        }
                        sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.Ent_dta));
                        sendIntent.putExtra(Intent.EXTRA_TEXT, context.getResources().getString(R.string.This_file_contains_patient)+ " " + doctor + System.getProperty("line.separator") + " " + context.getResources().getString(R.string.this_file_for_copying_patient) + System.getProperty("line.separator") + context.getResources().getString(R.string.download_it_from) + " " + System.getProperty("line.separator") + "https://play.google.com/store/apps/details?id=com.branolio.AJCLINIC_Free");
                        context.startActivity(Intent.createChooser(sendIntent, "Email:"));
                    } else {
                        Toast.makeText(context, "file does not exist!", Toast.LENGTH_LONG).show();
                    }
                }
            });
            Integer i = 0;
            // Get1Ent is keyed by one patient ID, so the loop is expected to run once; each pass
            // sets the same views, so a later record would overwrite an earlier one.
            c = entTbl.Get1Ent(entid, context);
            if (c.moveToFirst()) {
                do {
                    String str1 = c.getString(c.getColumnIndex("EntNm"));
                    // gtage gives "" when dob is not "yyyy-MM-dd HH:mm:ss".
                    txtage.setText(gtage(c.getString(c.getColumnIndex("dob")), 0, context));
                    // Joins the marital text and the gender text, e.g. codes 0 and 0 give the
                    // Married resource string followed by " - Female".
                    txtmrtl.setText(mrtl(context, c.getInt(c.getColumnIndex("MrtlM0S1D2W3"))) + " - " + gndr(c.getInt(c.getColumnIndex("Gndr"))));
                    // Edit, list and new-visit buttons carry the patient ID; report, medical,
                    // delete and the date text carry the visit ID.
                    btnedt.setTag(entid);
                    btnvlst.setTag(entid);
                    btnuv.setTag(entid);
                    btnrp.setTag(vstid);
                    btnmd.setTag(vstid);
                    txtnm.setText(str1);
                    btndl.setTag(vstid);
                    txtv.setTag(vstid);
                    // Delete, report and medical actions need an existing visit, so they are
                    // hidden (but keep their space) when vstid is not positive.
                    if (vstid > 0) {
                        btndl.setVisibility(View.VISIBLE);
                        btnrp.setVisibility(View.VISIBLE);
                        btnmd.setVisibility(View.VISIBLE);
                    } else {
                        btndl.setVisibility(View.INVISIBLE);
                        btnrp.setVisibility(View.INVISIBLE);
                        btnmd.setVisibility(View.INVISIBLE);
                    }
                    // Both branches show a stored visit date; patient mode looks the latest visit
                    // up again, visit mode shows the row's own visit.
                    if (rnt == 0) {
                        txtv.setText(entTbl.Getvstdt(entTbl.GetLtstVEntID(entid, context), context));
                    } else {
                        txtv.setText(entTbl.Getvstdt(vstid, context));
                    }

                    // The photo path is kept in the tag so the image click handler can open the
                    // same file later.
                    img.setTag(c.getString(c.getColumnIndex("EntImg")));
                    gtimgfrmpth(context, img.getTag().toString(), img);
                    i = i + 1;
                } while (c.moveToNext());
            }
            // The cursor is closed here, before any listener runs, since the listeners open their
            // own cursors.
            c.close();

            final TextView tvv = txtv;
            final Button btdlst = btndl;
            final Integer vstidf = vstid;
            // Long press on the date opens an editor to move this visit to a new date and time;
            // nothing happens for rows without a visit.
            txtv.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    try {
                        if (vstidf > 0) {
                            LayoutInflater li = LayoutInflater.from(context);
                            View vstupdate = li.inflate(R.layout.vstdt_updt, null);

                            final AlertDialog vstalrt = new AlertDialog.Builder(context).create();
                            vstalrt.setView(vstupdate);
                            final TextView txtodt = (TextView) vstupdate.findViewById(R.id.txtodt);
                            final TextView txtnd = (TextView) vstupdate.findViewById(R.id.txtnd);
                            final TextView txtnt = (TextView) vstupdate.findViewById(R.id.txtnt);
                            Button btnd = (Button) vstupdate.findViewById(R.id.btnd);
                            Button btnt = (Button) vstupdate.findViewById(R.id.btnt);
                            Button btnupdt = (Button) vstupdate.findViewById(R.id.btnupdt);

                            // Shows the current date text so the user sees the value being
                            // replaced.
                            txtodt.setText(tvv.getText().toString());

                            btnd.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // The picker writes the chosen day as dd/MM/yyyy into txtnd,
                                    // the display pattern dtSwtch expects as input.
                                    showDate(context, txtnd);

                                }
                            });

                            btnt.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    Calendar mcurrentTime = Calendar.getInstance();
                                    int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                                    int minute = mcurrentTime.get(Calendar.MINUTE);
                                    TimePickerDialog mTimePicker;
                                    // 24-hour picker; the time is written without zero padding,
                                    // e.g. 9 and 5 give "9:5".
                                    mTimePicker = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                                        @Override
                                        public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                                            txtnt.setText(selectedHour + ":" + selectedMinute);
                                        }
                                    }, hour, minute, true);//Yes 24 hour time
                                    mTimePicker.setTitle("Select Time");
                                    mTimePicker.show();


                                }
                            });

                            btnupdt.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Both a date and a time must have been picked; each missing
                                    // part gets its own toast and nothing is saved.
                                    if (txtnd.getText().toString().length() > 0) {
                                        if (txtnt.getText().toString().length() > 0) {
                                            // Builds the display pattern dd/MM/yyyy HH:mm:ss; e.g.
                                            // a picked time "9:5" becomes "9:5:00", which dtSwtch
                                            // parses and reformats as 09:05:00 in the stored
                                            // pattern.
                                            String vdt = txtnd.getText().toString() + " " + txtnt.getText().toString() + ":00";
                                            // Counts other visits of the same patient at that
                                            // stored date and time; only when none exist is the
                                            // visit moved, so one patient never gets two visits at
                                            // the same moment through this path.
                                            Integer chk = Vst.Getvstcntentdtother(entidf, EntArrayAdapter.dtSwtch(0, vdt, 0l), context);
                                            if (chk == 0) {

                                                // The row shows the stored SQL format, as the rows
                                                // do when they are bound.
                                                Vst.updtVst_VstDt(vstidf, EntArrayAdapter.dtSwtch(0, vdt, 0l), context);
                                                tvv.setText(EntArrayAdapter.dtSwtch(0, vdt, 0l));
                                                // The row text is set directly above; the adapter
                                                // refresh rebinds the visible rows from the
                                                // database.
                                                Ead.notifyDataSetChanged();
                                                vstalrt.dismiss();
                                            } else {
                                                Toast.makeText(context, context.getResources().getString(R.string.There_visit_recorded), Toast.LENGTH_SHORT).show();
                                            }

                                        } else {
                                            Toast.makeText(context, context.getResources().getString(R.string.Select_time), Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        Toast.makeText(context, context.getResources().getString(R.string.Select_date), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });

                            vstalrt.show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(context, "error list 1" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    // Returns false, so the long press is reported as not consumed.
                    return false;
                }
            });
            final Integer entid1 = entidf;
            // Opens the patient editor activity for this row's patient.
            btnedt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent myIntent = new Intent(context, Ent.class);
                    myIntent.putExtra("entid", entid1);
                    context.startActivity(myIntent);
                }
            });
            final Button btndlv = btndl;
            // Deletes the row's visit after confirmation, but only when the visit has no medical
            // entries; otherwise a toast asks for those to be deleted first.
            btndlv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Patient mode keeps the row and may offer to delete the patient; visit
                        // mode drops the row with its visit.
                        if (rnt == 0) {
                            // Number of medical entries linked to the visit; deletion is offered
                            // only at 0.
                            Integer cntvisi = VstGrpISIDsc.GetVd_VstGISDscID1Cnt(vstidf, context);
                            if (cntvisi == 0) {
                                android.app.AlertDialog.Builder alertDialog =
                                        new android.app.AlertDialog.Builder(context);
                                alertDialog.setTitle("Delete visit");
                                alertDialog.setMessage("Do you want to delete this visit?");
                                alertDialog.setIcon(R.drawable.dlt);
                                alertDialog.setPositiveButton("YES",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // The patient ID is read from the visit before the
                                                // visit is deleted, because the lookup goes through
                                                // the visit row.
                                                Integer pntid = Vst.GetEntID(vstidf, context);
                                                Vst.DltVst(vstidf, context);
                                                tvv.setText("");
                                                btdlst.setVisibility(View.INVISIBLE);

                                                // Counts the patient's remaining visits; when none
                                                // are left a second dialog offers to delete the
                                                // patient as well.
                                                Integer pntcnt = entTbl.GetCntEntIDVst(pntid, context);
                                                if (pntcnt == 0) {
                                                    android.app.AlertDialog.Builder alertDialog =
                                                            new android.app.AlertDialog.Builder(context);
                                                    alertDialog.setTitle(context.getResources().getString(R.string.Delete_person));
                                                    alertDialog.setMessage(context.getResources().getString(R.string.Do_want_delete_person));
                                                    alertDialog.setIcon(R.drawable.dlt);
                                                    alertDialog.setPositiveButton("YES",
                                                            new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(DialogInterface dialog, int which) {
                                                                    // Deleting the patient removes its row by the
                                                                    // position captured when this row was bound, then
                                                                    // refreshes the list.
                                                                    entTbl.DltEnt(pntid, context);

                                                                    value.remove(position);
                                                                    Ead.notifyDataSetChanged();
                                                                    dialog.dismiss();
                                                                }
                                                            });
                                                    alertDialog.setNegativeButton("NO",
                                                            new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(DialogInterface dialog, int which) {
                                                                    dialog.dismiss();
                                                                }
                                                            });
                                                    alertDialog.show();
                                                }
                                                // The dialog here is the DialogInterface parameter
                                                // of this click, not the static field, so only the
                                                // confirmation is closed.
                                                Ead.notifyDataSetChanged();
                                                dialog.dismiss();
                                            }
                                        });
                                alertDialog.setNegativeButton("NO",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });

                                alertDialog.show();
                            } else {
                                Toast.makeText(context, context.getResources().getString(R.string.You_have_to_delete_medical), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Integer cntvisi = VstGrpISIDsc.GetVd_VstGISDscID1Cnt(vstidf, context);
                            if (cntvisi == 0) {
                                android.app.AlertDialog.Builder alertDialog =
                                        new android.app.AlertDialog.Builder(context);
                                alertDialog.setTitle("Delete visit");
                                alertDialog.setMessage("Do you want to delete this visit?");
                                alertDialog.setIcon(R.drawable.dlt);
                                alertDialog.setPositiveButton("YES",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // In visit mode each row is one visit, so deleting
                                                // it removes the row at the captured position.
                                                Vst.GetEntID(vstidf, context);
                                                Vst.DltVst(vstidf, context);
                                                value.remove(position);
                                                Ead.notifyDataSetChanged();
                                                dialog.dismiss();
                                            }
                                        });

                                alertDialog.setNegativeButton("NO",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });

                                alertDialog.show();
                            } else {
                                Toast.makeText(context, context.getResources().getString(R.string.You_have_to_delete_medical), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception e) {
                        Toast.makeText(context, "error list 2" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }


                }
            });
            // Shows a dialog listing all visits of this patient, with the doctor's name and
            // picture and a Compare button; the collected visit IDs are also stored in static vstl
            // for searchGet.
            btnvlst.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        dialog = new Dialog(context);
                        dialog.setContentView(R.layout.lstvlrp);
                        LinearLayout lnrbtn = (LinearLayout) dialog.findViewById(R.id.lnrbtn);
                        final Button BtnCmpr = (Button) dialog.findViewById(R.id.BtnCmpr);

                        Button BtnPrv = (Button) dialog.findViewById(R.id.BtnPrv);
                        Button BtnThs = (Button) dialog.findViewById(R.id.BtnThs);
                        Button BtnNxt = (Button) dialog.findViewById(R.id.BtnNxt);

                        TextView txtdc = (TextView) dialog.findViewById(R.id.txtdc);
                        ImageView imgdc = (ImageView) dialog.findViewById(R.id.imgdc);
                        TextView txtent = (TextView) dialog.findViewById(R.id.txtent);
                        TextView txtdt = (TextView) dialog.findViewById(R.id.txtdt);
                        txtent.setText(entTbl.GetEntNm(entidf, context));
                        txtdt.setText("List of visits");
                        txtdc.setText(doctor);

                        // The previous, this and next buttons of the shared layout are removed,
                        // leaving Compare as the dialog's action.
                        lnrbtn.removeViewInLayout(BtnPrv);
                        lnrbtn.removeViewInLayout(BtnThs);
                        lnrbtn.removeViewInLayout(BtnNxt);

                        gtimgfrmpthdr(context, ImgBth, imgdc);
                        // Compare builds its table from vstl, which is filled below before the
                        // dialog is shown, so it reflects this patient's visits.
                        BtnCmpr.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                searchGet(entidf, context);
                            }
                        });
                        ArrayList<Integer> your_array_list = new ArrayList<Integer>();
                        // vstl is replaced before the query, so visits from an earlier patient's
                        // dialog never mix into this one.
                        vstl = new ArrayList<Integer>();
                        Integer i = 0;
                        c = Vst.GetVstLst(entidf, context);


                        if (c.moveToFirst()) {
                            do {
                                your_array_list.add(c.getInt(c.getColumnIndex("VstID")));
                                vstl.add(c.getInt(c.getColumnIndex("VstID")));
                                i = i + 1;
                            } while (c.moveToNext());
                        }
                        c.close();


                        // The dialog is shown only when the patient has at least one visit;
                        // otherwise only a toast appears.
                        if (your_array_list.size() > 0) {
                            VstLstArrayAdapter arrayAdapter = new VstLstArrayAdapter(context, your_array_list);
                            ListView lv = (ListView) dialog.findViewById(R.id.lst);
                            lv.setAdapter(arrayAdapter);
                            dialog.setCancelable(true);
                            dialog.setCanceledOnTouchOutside(true);
                            dialog.setTitle("List of visits of: " + entTbl.GetEntNm(entidf, context));
                            dialog.show();
                        } else {
                            Toast.makeText(context, context.getResources().getString(R.string.There_is_no_any_vsts), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(context, "error list 3" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // Confirms and creates a visit for this patient stamped with the click time, then
            // opens it in PageVst.
            btnuv.setOnClickListener(new View.OnClickListener() {
                // Holds the click time so the title and the inserted visit use the same instant
                // even if the user confirms later.
                Long time;

                @Override
                public void onClick(View v) {
                    Calendar c = Calendar.getInstance();
                    time = c.getTimeInMillis();
                    android.app.AlertDialog.Builder alertDialog =
                            new android.app.AlertDialog.Builder(context);
                    // dtSwtch with mode 0, an empty string and the millis formats the time in the
                    // stored yyyy-MM-dd HH:mm:ss pattern.
                    alertDialog.setTitle("Visit: " + dtSwtch(0, "", time));
                    alertDialog.setMessage("new visit for: " + entTbl.GetEntNm(entidf, context) + System.getProperty("line.separator") + " (you can change date later by long press on date)");
                    alertDialog.setIcon(R.drawable.qst);
                    alertDialog.setPositiveButton("YES",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // When GetCntEntID has reached the limit and the ad is ready,
                                    // the ad is shown and no visit is created on this click; if
                                    // the ad is not loaded, the visit is created as usual.
                                    if (TotPntAlwd <= entTbl.GetCntEntID(context)) {
                                        if (mInterstitialAd.isLoaded()) {
                                            mInterstitialAd.show();
                                        }else {
                                            // A visit is inserted only if the patient has none at
                                            // exactly this stored time; insrtVst must return a
                                            // positive ID for the visit page to open.
                                            if (Vst.Getvstcntentdt(entidf, dtSwtch(0, "", time), context) == 0) {
                                                Integer vsd = Vst.insrtVst(entidf, dtSwtch(0, "", time), context);
                                                if (vsd > 0) {
                                                    Intent myIntent = new Intent(context, PageVst.class);
                                                    myIntent.putExtra("vstid", vsd);
                                                    myIntent.putExtra("entid", entidf);
                                                    context.startActivity(myIntent);
                                                }
                                            } else {
                                                Toast.makeText(context, context.getResources().getString(R.string.make_two_visits), Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    } else {
                                        // Below the limit the same duplicate check and insert run
                                        // without involving the ad.
                                        if (Vst.Getvstcntentdt(entidf, dtSwtch(0, "", time), context) == 0) {
                                            Integer vsd = Vst.insrtVst(entidf, dtSwtch(0, "", time), context);
                                            if (vsd > 0) {
                                                Intent myIntent = new Intent(context, PageVst.class);
                                                myIntent.putExtra("vstid", vsd);
                                                myIntent.putExtra("entid", entidf);
                                                context.startActivity(myIntent);
                                            }
                                        } else {
                                            Toast.makeText(context, context.getResources().getString(R.string.make_two_visits), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                    dialog.dismiss();
                                }
                            });

                    alertDialog.setNegativeButton("NO",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });

                    alertDialog.show();
                }
            });
            btnmd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the visit page for the row's visit, or an alert saying there are no
                    // visits when the row has none.
                    if (vstidf > 0) {
                        Intent myIntent = new Intent(context, PageVst.class);
                        myIntent.putExtra("vstid", vstidf);
                        myIntent.putExtra("entid", entidf);
                        context.startActivity(myIntent);
                    } else {
                        Alrts.alrtDlg(context, context.getResources().getString(R.string.Visits), context.getResources().getString(R.string.there_is_no_visits));
                    }
                }
            });
            // Opens the photo in an image viewer, only when the tag holds a non-empty path to an
            // existing file.
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getTag().toString().length() > 0) {
                        File imgFile1 = new File(v.getTag().toString());
                        if (imgFile1.exists()) {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setDataAndType(Uri.fromFile(new File(v.getTag().toString())), "image/*");
                            context.startActivity(intent);
                        }
                    }
                }
            });
            btnrp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        // vstidf is the row's visit ID. The report opens only when that visit has
                        // at least one medical entry.
                        if (vstidf > 0) {
                            c =VstGrpISIDsc.Get_VDcLst(vstidf, context);
                            if (c.getCount() > 0) {
                                Intent intent = new Intent(context, Report.class);
                                intent.putExtra("vstid", vstidf);
                                context.startActivity(intent);
                            } else {
                                Toast.makeText(context, context.getResources().getString(R.string.There_is_no_any_medical), Toast.LENGTH_SHORT).show();
                            }
                            // Closed in both outcomes once the count has been read.
                            c.close();
                        } else {
                            Toast.makeText(context, context.getResources().getString(R.string.No_any_visits), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(context, "error list 4" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }catch(Exception e){ Toast.makeText(this.context, "error list 5 " + e.getMessage(),  Toast.LENGTH_SHORT).show();}
        // Returned even when binding failed part way, so the list always receives a view for this
        // position.
        return rowView;
    }
    /**
     * Gender code 0 maps to "Female" and any other value to "Male".
     */
    public static String gndr(Integer w) {
        String wdsc = "";
        if(w == 0) {
            wdsc = "Female";
        } else {
            wdsc = "Male";
        }
        return wdsc;
    }
    /**
     * Maps marital codes 0 to 3 to the Married, Single, Divorced and Widower strings; any other
     * code gives "".
     */
    public static String mrtl(Context ctx,Integer w){
        String wdsc = "";
        switch (w) {
            case 0:
                wdsc = ctx.getString(R.string.Married);
                break;
            case 1:
                wdsc = ctx.getResources().getString(R.string.Single);
                break;
            case 2:
                wdsc = ctx.getResources().getString(R.string.Divorced);
                break;
            case 3:
                wdsc = ctx.getResources().getString(R.string.Widower);
                break;
        }
        return wdsc;
    }

    /**
     * Converts between the display pattern dd/MM/yyyy HH:mm:ss and the stored pattern yyyy-MM-dd
     * HH:mm:ss: mode 0 converts to the stored pattern, any other value to the display pattern. A
     * non-empty sdt is parsed and reformatted; otherwise a positive ldt is formatted as millis;
     * otherwise, or on a parse failure, "" is returned.
     */
    public static String dtSwtch(Integer ToSQL0Cl1, String sdt,Long ldt) {
        SimpleDateFormat sdfr = null;
        SimpleDateFormat sdto = null;
        if(ToSQL0Cl1==0){ sdfr = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");sdto = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); }
        else{  sdfr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");sdto = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss"); }
        String dtstr ="";
        try {
            // sdt takes precedence over ldt, so callers formatting a time pass an empty string, as
            // the new-visit handler does.
            if(sdt.length()>0) {Date dt = sdfr.parse(sdt);dtstr = sdto.format(dt);}
            else{if(ldt>0){Date dt = new Date(ldt);dtstr = sdto.format(dt);}else{dtstr = "";}}
        } catch (ParseException e) {}
        return dtstr;
    }
    /**
     * Decodes a drawable resource into a Bitmap at the resource's own size.
     */
    public static Bitmap getbtmpofR(Context ctx,Integer r){
        Bitmap imgbmp=BitmapFactory.decodeResource(ctx.getResources(),r);

        return imgbmp;
    }
    /**
     * Shows a patient photo: an existing file at mPath is decoded and scaled to 120 by 120, while
     * an empty path or a missing file shows the entpic drawable.
     */
    public static void gtimgfrmpth(Context context,String mPath,ImageView imgv)
    {
        if(mPath.length()>0) {
            File imgFile1 = new File(mPath);
            if (imgFile1.exists()) {

                Bitmap bmp = BitmapFactory.decodeFile(imgFile1.getAbsolutePath());
                // Scaling ignores the aspect ratio, so any photo fills the same 120 by 120 area.
                Bitmap rszbmp = Bitmap.createScaledBitmap(bmp, 120, 120, true);
                imgv.setImageBitmap(rszbmp);// setting image on image view using Bitmap
            }else{
                Bitmap rszbmp = getbtmpofR(context, R.drawable.entpic);
                imgv.setImageBitmap(rszbmp);}
        }else{
            Bitmap rszbmp = getbtmpofR(context, R.drawable.entpic);
            imgv.setImageBitmap(rszbmp);
        }
    }
    /**
     * Same steps as gtimgfrmpth but falls back to the dctr drawable, used for the doctor's
     * picture.
     */
    public static void gtimgfrmpthdr(Context context,String mPath,ImageView imgv)
    {
        if(mPath.length()>0) {
            File imgFile1 = new File(mPath);
            if (imgFile1.exists()) {

                Bitmap bmp = BitmapFactory.decodeFile(imgFile1.getAbsolutePath());
                Bitmap rszbmp = Bitmap.createScaledBitmap(bmp, 120, 120, true);
                imgv.setImageBitmap(rszbmp);// setting image on image view using Bitmap
            }else{
                Bitmap rszbmp = getbtmpofR(context, R.drawable.dctr);
                imgv.setImageBitmap(rszbmp);}
        }else{
            Bitmap rszbmp = getbtmpofR(context, R.drawable.dctr);
            imgv.setImageBitmap(rszbmp);
        }
    }
    /**
     * Opens a date picker starting at today and writes the chosen day into textView as dd/MM/yyyy;
     * a null textView only shows a toast.
     */
    public static void showDate(final Context context, TextView textView) {
        if (textView != null) {
            final Calendar myCalendar = Calendar.getInstance();
            DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear,
                                      int dayOfMonth) {
                    myCalendar.set(Calendar.YEAR, year);
                    myCalendar.set(Calendar.MONTH, monthOfYear);
                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    // Locale.US keeps the digits in the form dtSwtch parses later.
                    String myFormat = "dd/MM/yyyy";
                    SimpleDateFormat sdf = new SimpleDateFormat(myFormat,
                            Locale.US);

                    textView.setText(sdf.format(myCalendar.getTime()));
                }
            };
            DatePickerDialog dpk = new DatePickerDialog(context, date,
                    myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
            dpk.show();
        }else{Toast.makeText(context, "Unable to show Date picker", Toast.LENGTH_SHORT).show();}
    }
    /**
     * Returns the number of days in the month of c; Calendar months start at 0, so 1 is added
     * before the switch.
     */
    public static Integer gtmnth(Calendar c) {
        Integer ngDay = 0;
        // Calendar months count from 0, so 1 is added to switch on January = 1
        switch (c.get(Calendar.MONTH) + 1) {
            case 12:
            case 10:
            case 8:
            case 7:
            case 5:
            case 3:
            case 1:
                ngDay = 31;
                break;
            case 11:
            case 9:
            case 6:
            case 4:
                ngDay = 30;
                break;
            case 2:
                // February gets 29 days when the year is divisible by 4, otherwise 28.
                if (c.get(Calendar.YEAR) % 4 == 0)
                    ngDay = 29;
                else
                    ngDay = 28;
                break;
            // Calendar.MONTH plus 1 lies in 1 to 12 for a Gregorian calendar, so this branch only
            // covers other values.
            default:
                ngDay = 31;
                break;
        }
        return ngDay;
    }

    /**
     * dob must use the stored "yyyy-MM-dd HH:mm:ss" pattern; an empty or other dob gives "", so the
     * row is still filled. The result is whatever AgeCalculator.calculateAge returns, as text.
     */
    static String gtage(String dtstr,Integer age0other1,Context ctx) throws ParseException {
        SimpleDateFormat sdfr = null;
        sdfr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date birthDate;
        try { birthDate = sdfr.parse(dtstr); } catch (ParseException e) { return ""; }
        return AgeCalculator.calculateAge(birthDate).toString();
    }
    /**
     * Underlines and italicises the first occurrence of str1 and of str2 inside str; an empty part
     * is skipped. Each non-empty part is expected to occur in str; e.g. str "Age: 30" and str1
     * "30" styles characters 5 to 7.
     */
    public SpannableString setSpn(String str,String str1 ,String str2) {
        SpannableString WordtoSpan = new SpannableString((str));
        if (str1.length() > 0) {
            int s1 = str.indexOf(str1);
            int ls1 = s1 + str1.length();
            WordtoSpan.setSpan(new UnderlineSpan(), s1, ls1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            WordtoSpan.setSpan(new StyleSpan(android.graphics.Typeface.ITALIC), s1, ls1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (str2.length() > 0) {
            int s2 = str.indexOf(str2);
            int ls2 = s2 + str2.length();
            WordtoSpan.setSpan(new UnderlineSpan(), s2, ls2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            WordtoSpan.setSpan(new StyleSpan(android.graphics.Typeface.ITALIC), s2, ls2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return WordtoSpan;
    }

    /**
     * Builds a comparison table in a dialog: a header of "Visit date", "Patient name" and one
     * column per medical field the patient has, then one row per visit ID in vstl with that
     * visit's values. It relies on vstl having been filled by the visit-list dialog and refills
     * dscl1 for the export button.
     */
    public static void searchGet(Integer EntID,final Context ctx) {
        try {
            dialog = new Dialog(ctx);
            dialog.setContentView(R.layout.dnmc_srch);

                // Each GrpISIDscID found for the patient becomes one column, in cursor order, and
                // column l sits at cell index l + 2.
                dscl1 = new ArrayList<Integer>();
                dscl1.clear();
                Cursor c = VstGrpISIDsc.Get_VDcLstEntID(EntID, ctx);
                if (c.moveToFirst()) {
                    do {
                        dscl1.add(c.getInt(c.getColumnIndex("GrpISIDscID")));
                    } while (c.moveToNext());
                }
                c.close();


            // The header list starts with the two fixed cells, so field names land at indexes 2
            // onward.
            txtar = new ArrayList<TextView>();
            txtar.clear();

            TableLayout tl = (TableLayout) dialog.findViewById(R.id.main_table);

            Button Btnxl = (Button) dialog.findViewById(R.id.Btnxl);
            Btnxl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    wrtxml(ctx);
                }
            });

            TableRow tR = new TableRow(ctx);
            txtar.add(new TextView(ctx));
            txtar.add(new TextView(ctx));

            txtar.get(0).setText(" Visit date ");
            txtar.get(1).setText(" Patient name ");
            Integer l = 0;

            // Fields with only a column ID supplies the field name for the header.
            for (l = 0; l < dscl1.size(); l++) {
                Fields fields = new Fields(ctx,dscl1.get(l));
                txtar.add(new TextView(ctx));
                txtar.get(l + 2).setText(" " + fields.getDscNm() + " ");
            }


            tR.setPadding(5, 5, 5, 5);
            tR.setBackgroundColor(Color.YELLOW);
            Integer h = 0;

            // Mode 3 gives header cells the centered header background.
            for (h = 0; h < txtar.size(); h++) {
                tR.addView(getView(h, ctx, 3, 0, 0, txtar));
            }
            tl.addView(tR);
            new Vst();
            new entTbl();
            boolean clr = false;
            // Rows follow vstl order, each with the visit date, patient name and one value per
            // column.
            for (Integer i = 0; i < vstl.size(); i++) {

                    // A new list per row, because the TextViews are added to the table and can
                    // belong to one row only.
                    txtar = new ArrayList<TextView>();
                    txtar.clear();
                    TableRow tRv = new TableRow(ctx);
                    tRv.setPadding(5, 5, 5, 5);
                    txtar.add(new TextView(ctx));
                    txtar.add(new TextView(ctx));
                    txtar.get(0).setText(" " + Vst.Getvstdt(vstl.get(i), ctx) + " ");
                    txtar.get(1).setText(" " + entTbl.GetEntNm(EntID, ctx) + " ");
                    Fields fields = null;

                    for (l = 0; l < dscl1.size(); l++) {
                        // Fields with a visit ID supplies this field's value for that visit; its
                        // type code decides how the value is turned into text.
                        fields = new Fields(ctx,dscl1.get(l),vstl.get(i));

                        // Type 0 and 2 show getVluT1, 1 shows the date, 3 joins a list and 4 reads
                        // a stored value string; any other code leaves the cell empty.
                        Integer tp = fields.getTxt0Dt1Img2Mv3Bl4Ltxt5();
                        txtar.add(new TextView(ctx));
                        switch (tp) {

                            case 0:
                                txtar.get(l + 2).setText(" " + fields.getVluT1() + " ");

                                break;

                            case 1:
                                txtar.get(l + 2).setText(" " + fields.getVluDt().toString() + " ");
                                break;

                            case 2:
                                txtar.get(l + 2).setText(" " + fields.getVluT1() + " ");
                                break;

                            // Joins the list values with line breaks, e.g. "a" and "b" become
                            // "a\nb", so a multi-value field stays in one cell.
                            case 3:
                                String str = "";
                                for (Integer vr = 0; vr < fields.getVluT1L().size(); vr++) {
                                    if (str.length() > 0) {
                                        str += "\n";
                                    }
                                    str += fields.getVluT1L().get(vr);
                                }

                                txtar.get(l + 2).setText(" " + str + " ");
                                break;

                            // Looks up the record for this column and visit with type 4, then asks
                            // for its value as text.
                            case 4:

                                Integer vdsc = VstGrpISIDsc.GetVstGrpISIDsc(dscl1.get(l), vstl.get(i), 4, "", ctx);
                                String bl = VstGrpISIDsc.GetVd_BlVlStr(vdsc, ctx);
                                txtar.get(l + 2).setText(" " + bl + " ");
                                break;


                        }

                    }

                    // Cell 0 becomes a clickable visit-date cell (mode 1), cell 1 a clickable
                    // patient-name cell (mode 2), the rest plain value cells (mode 0).
                    for (h = 0; h < txtar.size(); h++) {
                        if (h == 0) {
                            tRv.addView(getView(h, ctx, 1, vstl.get(i), 0, txtar));
                        } else if (h == 1) {
                            tRv.addView(getView(h, ctx, 2, vstl.get(i), 0, txtar));
                        } else {
                            tRv.addView(getView(h, ctx, 0, 0, 0, txtar));
                        }
                    }

                    // Rows alternate gray and cyan, starting with gray.
                    if (!clr) {
                        tRv.setBackgroundColor(Color.GRAY);
                        clr = true;
                    } else {
                        tRv.setBackgroundColor(Color.CYAN);
                        clr = false;
                    }
                    tl.addView(tRv);

            }
            dialog.setCancelable(true);
            // A touch outside does not close the table, while the back key still does because the
            // dialog stays cancelable.
            dialog.setCanceledOnTouchOutside(false);


            // The title gives the visit count: none, one, or the number of visits.
            if (vstl.size() == 0) {
                dialog.setTitle(" No visit.");
            } else if (vstl.size() == 1) {
                dialog.setTitle(" 1 visit. Cick on visit date to display the visit");
            } else {
                dialog.setTitle(" " + String.valueOf(vstl.size()) + " visits. Cick on visit date to display the visit");
            }
            dialog.show();
        }catch(Exception e){ Toast.makeText(ctx, "error searchGet "+e.getMessage(),  Toast.LENGTH_SHORT).show();}
    }
    /**
     * Exports the static dscl1 and vstl to AJCLINICReports/Excel_<time>.xls on external storage.
     * Their contents come from earlier calls. mkdirs is needed on first use.
     */
    public static void wrtxml(Context ctx){

        File myDir = new File(Environment.getExternalStorageDirectory(), "AJCLINICReports");
        myDir.mkdirs();
        String date =  (String) android.text.format.DateFormat.format("hh-mm-ss-dd-MMM-yyyy", Calendar.getInstance().getTime());
        String path = Environment.getExternalStorageDirectory() + "/AJCLINICReports/Excel_"+date+".xls";
        // Columns come from dscl1 and rows from vstl, as last set by searchGet and the visit-list
        // dialog.
        new WriteReadExcelID(ctx,dscl1,vstl,path);
    }
    /**
     * Styles txtar entry idx as a table cell and returns that same TextView. Mode 0 is a centered
     * value cell, 3 a centered header cell, 1 a visit-date cell that opens the visit, 2 a
     * patient-name cell that opens the patient; v is the visit ID stored in the tag for modes 1
     * and 2.
     */
    public static TextView getView(Integer idx,Context ctx,Integer d0v1e2, final Integer v,Integer e,ArrayList<TextView> txtar){
        // The TextView already in the list is styled in place, so its text set by searchGet is
        // kept.
        final TextView tv = txtar.get(idx);
        tv.setTextSize(24);
        setMargins(tv, 10, 10, 10, 10);
        // Modes 0 and 3 differ only in their background drawable.
        if(d0v1e2==0) {
            tv.setGravity(Gravity.CENTER);
            tv.setBackground(ctx.getResources().getDrawable(R.drawable.shape_gradientbrdr));
        }
        if(d0v1e2==3) {
            tv.setGravity(Gravity.CENTER);
            tv.setBackground(ctx.getResources().getDrawable(R.drawable.shape_gradient1));
        }

        // The visit ID in the tag is read back when clicked, and PageVst receives it together with
        // the patient ID found for it.
        if(d0v1e2==1)
        {
            tv.setTag(v);
            tv.setBackground(ctx.getResources().getDrawable(R.drawable.shape_gradient11));
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent myIntent = new Intent(ctx, PageVst.class);
                        myIntent.putExtra("vstid", Integer.valueOf( tv.getTag().toString()));
                        // The patient ID is looked up from the visit ID through SQLCode.GetEntID
                        // at click time.
                        myIntent.putExtra("entid", SQLCode.GetEntID(Integer.valueOf(tv.getTag().toString()),ctx));
                        ctx.startActivity(myIntent);
                    } catch (Exception e) {
                        Toast.makeText(ctx, "error  server not responding 6" + e.getMessage(),  Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        // The tag holds a visit ID, not a patient ID, so the click converts it through
        // SQLCode.GetEntID before opening the patient editor.
        if(d0v1e2==2)
        {
            tv.setTag(v);
            tv.setBackground(ctx.getResources().getDrawable(R.drawable.shape_gradient11));
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent myIntent = new Intent(ctx, Ent.class);
                        myIntent.putExtra("entid", SQLCode.GetEntID(Integer.valueOf(tv.getTag().toString()),ctx));
                        ctx.startActivity(myIntent);
                    } catch (Exception e) {
                        Toast.makeText(ctx, "error  server not responding 6" + e.getMessage(),  Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        return tv;
    }
    /**
     * Changes the margins only when the view's current layout params support margins, then
     * requests a new layout; otherwise the view is left as it is.
     */
    private static void setMargins (View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            p.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }
}
