/*
 * Builds stored search conditions for visits and shows matching visits as a table of chosen
 * description values. The fragment's view sets bsctx and lstcnd and fills the condition list.
 * showSrchM then rebinds the static views to a new dialog. There the user drills through five
 * levels (category, item, group, sub-item, description) with poplstsh, picks an operator and a
 * value, and btnAddCnd stores a readable label and a SQL fragment through SQLCode.insrtCnd. The
 * name chosen at each level lives in strct through strdsc, and lstsh's tag holds the level shown,
 * so every listener reads both. Ticked descriptions collect in dscl and dscl1, which searchGet
 * uses as table columns over vstl and wrtxml passes to the Excel writer, while showSrchP keeps
 * personal filters in SharedPreferences.
 */
package com.branolio.AJCLINIC_Free;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.text.InputType;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

/**
 * Keeps all state in static fields so the fragment, the dialogs, their anonymous listeners and the
 * static helpers share it without references being passed around. The view fields point at the
 * views of the most recently built dialog, because showSrchM and showSrchP reassign them each time
 * they run.
 */
public class DynamicSearch extends ActionBarActivity {

    static entTbl sql;
    /**
     * Names chosen at drill levels 0 to 4. Together they are the key that SQLCode.GetGrpItmDscID,
     * Gettype and GetLstDsctyp use to find the selected description, so a level's value must be
     * set before the level below it is listed.
     */
    static String strct, stritm, strgrp, strsitm, strdsc;
    /**
     * Set when the fragment's view is created. showSrchM and showSrchP inflate from it, so they
     * depend on onCreateView having run first.
     */
    static  Activity bsctx;
    static TextView txtct;
    static TextView TxtFrmy;
    static GrpItmISIDsc dscls;
    static VstGrpISIDsc vd;
    static LinearLayout lnrto, lnrmv, lnrtxt, lnryn, lnredt, lnrvl, lnrsrch,lnrage00,lnrage0,lnrage01,lnrage;
    /**
     * Per-row buffer of cells. searchGet refills it for each table row and getView fetches a cell
     * by its index in it, so a cell's index must match its column.
     */
    static ArrayList<TextView> txtar = new ArrayList<>();
    /**
     * shtrnk is set to the level being listed, next to lstsh's tag, whenever the drill level
     * changes.
     */
    static Integer shtrnk, srchcntr = 0;
    static CheckBox checkBox1,chkage;
    static SQLCode scd;
    static AlertDialog vstalrt;
    static ListView lstsh, lstcnd;
    static RadioButton rdu0, rdu1, rdu2, rdu3, rdu4, rdu5, rdu6;
    static RadioGroup rgmv, rgt, rgyn,rg,rgfm,rga,rga1,rgmrt,rgmf;
    static RadioButton rm0, rm1, rm2;
    static RadioButton rtc, rte, rtl, rtm;
    static Button btnsrch, btnlst, btnlwp, btnljb,  btnAddCnd, btnCln, btnmsrch, btnpsrch, btnLprv,btnpadd;
    static Button Btnxl;
    static ImageButton imgbck;
    static EditText edtvl,edtToy;
    static EditText EdtFrmy;
    static Dialog dialog,dialog1;
    static String rtrnVl,edtToystr,EdtFrmystr;
    /**
     * Descriptions ticked as result columns. checkBox1 adds to or removes from this list and dscl1
     * together, so both list the same descriptions in the same order.
     */
    static ArrayList<StructDsc> dscl = new ArrayList<StructDsc>();
    /**
     * Visits listed as rows by searchGet and written by wrtxml. btnAddCnd replaces it with an
     * empty list.
     */
    static ArrayList<structvstent> vstl = new ArrayList<>();
    static ArrayList<structvstent> vstl1 = new ArrayList<>();
    static ArrayList<structvstent> vstl0 = new ArrayList<>();
    /**
     * Description ids that searchGet turns into table columns, one column per entry after the date
     * and name columns.
     */
    static ArrayList<Integer> dscl1 = new ArrayList<Integer>();
    static ArrayList<String> dsclStr = new ArrayList<String>();
    static ArrayList<String> cndtn = new ArrayList<String>();
    /**
     * FROM clause that reaches from each visit to its entity, its description values, the whole
     * category-to-sub-item hierarchy and the entity's job, province and workplace. Outer joins
     * keep a visit row even where a link has no match.
     */
    static String strmdl =   " FROM Vst v LEFT OUTER JOIN Ent e on v.EntID=e.EntID LEFT OUTER JOIN VstGrpISIDsc vdsc on v.VstID=vdsc.VstID  LEFT OUTER JOIN GrpIsIDsc gsd on vdsc.GrpISIDscID=gsd.GrpItmDscID LEFT OUTER JOIN  Dscrptn d on gsd.DscID=d.DscID  LEFT OUTER JOIN GrpItmISI gisi on gsd.GrpIIS=gisi.GISIID  LEFT OUTER JOIN SItm si on gisi.SIID=si.SIID LEFT OUTER JOIN GrpItm gi on gisi.GrpItmID=gi.GrpItmID  LEFT OUTER JOIN GrpI g on gi.GrpID=g.GrpID LEFT OUTER JOIN CtgrItm ci on gi.CtItmID=ci.CtItmID  LEFT OUTER JOIN Itms i on ci.ItmID=i.ItmID LEFT OUTER JOIN Catigory c on ci.CatID=c.CatID  LEFT OUTER JOIN Jb aj on e.JbID=aj.JbTtlID  LEFT OUTER JOIN Provicy prv on e.PrvID=prv.ProvID LEFT OUTER JOIN WrkPlc wp on e.WrkPlcID=wp.WrkPlcID ";
    /**
     * Guard raised around programmatic checkBox1.setChecked calls. While it is true, the checkbox
     * listener skips its add and remove logic, so resetting the box does not alter dscl or dscl1.
     */
    static boolean stp = false;
    static AutoCompleteTextView anm1,aoc,awp,anid,ast;
    static String anm1str,aocstr,awpstr,anidstr,aststr;
    /**
     * Saved radio-group indexes and age flag, read back from preferences by showSrchP.
     */
    static Integer rgmfint,rga1int,rgmrtint,rgaint,chkageint;
    private static final String TAG = "DynamicSearch";
    static AgeCalculator ac;
    /**
     * Created in onCreate. showSrchP reads the saved personal filters from it and btnpadd writes
     * them back through the editor.
     */
    static SharedPreferences preferences;
    static SharedPreferences.Editor editor;
    /**
     * Last value read by poplstsh's cursor loop. When a level has exactly one row, this holds that
     * row's name and becomes the selection.
     */
    static String strvl = "";
    static Integer[] rpstry;
    @Override
    protected void onStop() {
        super.onStop();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_search);
        // The fragment manager restores the fragment after recreation, so it is added only on a
        // fresh start to avoid a second copy.
        if (savedInstanceState == null) {getSupportFragmentManager().beginTransaction().add(R.id.container, new PlaceholderFragment()).commit();}
        // MODE_MULTI_PROCESS reloads the file when preferences are fetched, so values written by
        // another process are seen.
        preferences = getSharedPreferences("com.branolio.AJCLINIC_Free", Context.MODE_MULTI_PROCESS);
        editor = preferences.edit();
        // Installs a VM policy built with nothing enabled, replacing any earlier one, so no
        // VM-policy violations are detected for the process.
        final StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
    }
    @Override public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.dynamic_search, menu);
        return true;
    }
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // The settings item is consumed with no action.
        if (item.getItemId() == R.id.action_settings) {return true;}
        return super.onOptionsItemSelected(item);
    }
    /**
     * Main screen holding the condition list and the search buttons. The click listener classes
     * receive this fragment.
     */
    public static class PlaceholderFragment extends Fragment {
        public PlaceholderFragment() {}
        @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_dynamic_search, container, false);
            // The cast requires the fragment to be hosted by an Activity. showSrchM and showSrchP
            // later inflate their dialogs from this context.
            bsctx = (Activity)getContext();
            lstcnd = (ListView) rootView.findViewById(R.id.lstcnd);
            btnpsrch = (Button) rootView.findViewById(R.id.btnpsrch);
            btnmsrch = (Button) rootView.findViewById(R.id.btnmsrch);
            btnsrch = (Button) rootView.findViewById(R.id.btnsrch);
            btnCln = (Button) rootView.findViewById(R.id.btnCln);
            btnpsrch.setOnClickListener(new PsrchClickListener(this));
            btnmsrch.setOnClickListener(new MsrchClickListener(this));
            // The stored conditions are listed before any button can be used.
            popCndtn(getActivity());
            btnCln.setOnClickListener(new ClnClickListener(this));
            btnsrch.setOnClickListener(new SrchClickListener(this));

            return rootView;
        }
    }
    /**
     * Lists the names at level lvl under lstsh: 0 categories, 1 items of strct, 2 groups, 3
     * sub-items, 4 descriptions. Each level is filtered by the names chosen above it. bkk is 0
     * when moving down and 1 when moving back. A level with exactly one row is skipped: forward it
     * becomes the selection and the next level is shown, back it goes up one more. Errors become a
     * toast and the list is returned as it stands.
     */
    public static ListView poplstsh(Context ctx, Integer lvl, Integer bkk) {
        try {
            Integer cntr = 0;
            ArrayList<String> your_array_list = new ArrayList<String>();
            // Clears the value editor, since no description is selected at the new level.
            lnrvl.removeAllViews();
            lnrvl.invalidate();
            Cursor c = null;
            // A lvl outside 0..4 leaves c null, so moveToFirst throws and the catch shows a toast.
            switch (lvl) {
                case 0: txtct.setVisibility(View.INVISIBLE);imgbck.setVisibility(View.INVISIBLE);
                    c = SQLCode.GetLstCtgr(ctx);
                    break;
                case 1: txtct.setVisibility(View.VISIBLE);imgbck.setVisibility(View.VISIBLE);
                    txtct.setText(strct);txtct.invalidate();
                    c = SQLCode.GetLstItm(strct, ctx);
                    break;
                case 2: txtct.setVisibility(View.VISIBLE);imgbck.setVisibility(View.VISIBLE);
                    txtct.setText(stritm);
                    c = SQLCode.GetLstGrp(strct, stritm, ctx);
                    break;
                case 3: txtct.setVisibility(View.VISIBLE);imgbck.setVisibility(View.VISIBLE);
                    txtct.setText(strgrp);
                    c = SQLCode.GetLstSItm(strct, stritm, strgrp, ctx);
                    break;
                case 4: txtct.setVisibility(View.VISIBLE);imgbck.setVisibility(View.VISIBLE);
                    txtct.setText(strsitm);
                    c = SQLCode.GetLstDscNm(strct, stritm, strgrp, strsitm, ctx);
                    break;
            }
            if (c.moveToFirst()) {
                // cntr counts the rows. When the loop ends, strvl holds the last row's name, which
                // is the only name when cntr is 1.
                do {cntr = cntr + 1;
                    switch (lvl) {
                        case 0:strvl = c.getString(c.getColumnIndex("Catgry"));
                            your_array_list.add(strvl);
                            break;
                        case 1:strvl = c.getString(c.getColumnIndex("ItmNm"));
                            your_array_list.add(strvl);
                            break;
                        case 2:strvl = c.getString(c.getColumnIndex("GrpNm"));
                            your_array_list.add(strvl);
                            break;
                        case 3:strvl = c.getString(c.getColumnIndex("SItm"));
                            your_array_list.add(strvl);
                            break;
                        case 4:strvl = c.getString(c.getColumnIndex("DscNm"));
                            your_array_list.add(strvl);
                            break;
                        default:c = SQLCode.GetLstCtgr(ctx);
                            break;
                    }
                } while (c.moveToNext());
            }
            c.close();
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(ctx, android.R.layout.simple_list_item_1, your_array_list);
            // The tag records the level now shown. The item, back and checkbox listeners all
            // branch on it, and later code here reads it back.
            lstsh.setAdapter(arrayAdapter);lstsh.setTag(lvl);
            // Removes the cyan highlight that the item click listener gives a row, from the rows
            // currently attached to the list.
            for (int i = 0; i <= lstsh.getChildCount() - 1; i++) {
                lstsh.getChildAt(i).setBackgroundColor(Color.WHITE);
            }
            // Single-row shortcut. For example, if the chosen category has one item, level 1 lists
            // one row, so stritm takes it and level 2 opens at once. This repeats while each next
            // level has one row. Level 4 has no case here, so a lone description is never picked
            // automatically.
            if (cntr == 1) {
                Integer lvl1 = 0;
                if (bkk==0) {
                    txtct.setText(strvl);txtct.setVisibility(View.VISIBLE);
                    switch (lvl) {
                        case 0: strct = strvl;
                            lstsh.setTag(1);shtrnk = 1;
                            poplstsh(ctx, 1, 0);
                            break;
                        case 1: stritm = strvl;
                            lstsh.setTag(2);shtrnk = 2;
                            stritm = strvl;
                            poplstsh(ctx, 2, 0);
                            break;
                        case 2: strgrp = strvl;
                            lstsh.setTag(3);shtrnk = 3;
                            strgrp = strvl;
                            poplstsh(ctx, 3, 0);
                            break;
                        case 3: strsitm = strvl;
                            strsitm = strvl;
                            lstsh.setTag(4);
                            poplstsh(ctx, 4, 0);shtrnk = 4;
                            break;
                    }
                    lvl1 = Integer.valueOf(lstsh.getTag().toString());
                }
                // Going back into a single-row level moves up once more, because stopping there
                // would offer no choice. The tag equals lvl at this point. Level 0 has nothing
                // above it, so a lone category opens level 1 as a forward step instead.
                if (bkk == 1) {
                    txtct.setVisibility(View.VISIBLE);
                    imgbck.setVisibility(View.VISIBLE);
                    Integer LL = Integer.valueOf(lstsh.getTag().toString());
                    lnrvl.removeAllViews();lnrvl.invalidate();
                    switch (LL) {
                        case 0:lstsh.setTag(1);poplstsh(ctx, 1, 0);shtrnk = 0;
                            break;
                        case 1:lstsh.setTag(0);poplstsh(ctx, 0, 1);shtrnk = 0;
                            break;
                        case 2:lstsh.setTag(1);poplstsh(ctx, 1, 1);shtrnk = 1;
                            break;
                        case 3:lstsh.setTag(2);poplstsh(ctx, 2, 1);shtrnk = 2;
                            break;
                        case 4:lstsh.setTag(3);poplstsh(ctx, 3, 1);shtrnk = 3;
                            break;
                        case 5:lstsh.setTag(4);poplstsh(ctx, 4, 1);shtrnk = 4;
                            break;
                    }
                    LL = Integer.valueOf(lstsh.getTag().toString());
                }
            }
        } catch (Exception e) {
            Toast.makeText(ctx, "error poplstsh " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }return lstsh;
    }
    /**
     * Offers earlier stored values of description gdsc that relate to txtstrt, and writes the
     * picked one into edtvl. Dates take a different path: when GetTypeFrmGDSC gives 1, a date
     * picker opens on edtvl instead of a list. With txt0no1 at 1 the values are read as numbers
     * for the more/less operators.
     */
    public static void popflylst(final Context ctx,Integer gdsc,Integer mv123,String txtstrt,EditText tx,final Integer txt0no1) {
        try {
            // The type here comes from the description id, while type1 below comes from the five
            // chosen names through gtype. Each decides a different step.
            Integer tp = VstGrpISIDsc.GetTypeFrmGDSC(gdsc, ctx);
            if(tp!=1){
                dialog1 = new Dialog(ctx);dialog1.setContentView(R.layout.lstvl);
                Integer vl0vl1vl2lt3dt4=0;
                List<String> your_array_list = new ArrayList<String>();
                // The column depends on the description type. Types 0 and 2 read VluT1, and type 1
                // reads VluDt. Type 3 reads VluT1, VluT2 or VluT3 for mv123 1, 2 or 3. The code
                // passed to GetVd_lstsrch is 0, 4, 0, or 0/1/2 respectively.
                Integer type1 = gtype(ctx);
                String str="VluT1";
                switch (type1) {
                    case 0: str = "VluT1"; vl0vl1vl2lt3dt4=0; break;
                    case 1: str = "VluDt"; vl0vl1vl2lt3dt4=4;  break;
                    case 2: str = "VluT1"; vl0vl1vl2lt3dt4 = 0; break;
                    case 3:
                        switch (mv123) {
                            case 1:
                                str = "VluT1";
                                vl0vl1vl2lt3dt4 = 0;
                                break;
                            case 2:
                                str = "VluT2";
                                vl0vl1vl2lt3dt4 = 1;
                                break;
                            case 3:
                                str = "VluT3";
                                vl0vl1vl2lt3dt4 = 2;
                                break;
                            default:
                                str = "VluT1";
                                vl0vl1vl2lt3dt4 = 0;
                                break;
                        }
                        break;
                    default:
                        str = "VluT1";
                        break;
                }
                Cursor c = VstGrpISIDsc.GetVd_lstsrch(gdsc, vl0vl1vl2lt3dt4, txtstrt,txt0no1, ctx);
                // Text mode copies the column as stored. Numeric mode reads it as a double, so a
                // stored 5 is listed as "5.0".
                if(txt0no1==0){
                    if (c.moveToFirst()) {
                        do {your_array_list.add(c.getString(c.getColumnIndex(str)));}
                        while (c.moveToNext());
                    }
                }
                else{
                    if (c.moveToFirst()) {
                        do {your_array_list.add(String.valueOf(c.getDouble(c.getColumnIndex(str))));
                        }
                        while (c.moveToNext());
                    }
                }
                c.close();
                ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(ctx, android.R.layout.simple_list_item_1, your_array_list);
                // The ListView lives inside the static dialog1, which the item listener dismisses
                // after a pick.
                final ListView lv = (ListView) dialog1.findViewById(R.id.lst);
                lv.setAdapter(arrayAdapter);dialog1.setCancelable(true);dialog1.setCanceledOnTouchOutside(true);
                dialog1.setTitle("*" + txtstrt + "*");
                lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        try {
                            // The pick goes into edtvl, the value box of the medical-condition
                            // dialog.
                            rtrnVl = lv.getItemAtPosition(position).toString();
                            edtvl.setText(rtrnVl);dialog1.dismiss();
                        } catch (Exception e) {Toast.makeText(ctx, "error setOnItemClickListener " + e.getMessage(), Toast.LENGTH_SHORT).show();}
                    }
                });
                DisplayMetrics metrics = ctx.getResources().getDisplayMetrics();
                int width = metrics.widthPixels;
                // The dialog is six sevenths of the screen width, using integer division. A
                // 1080-pixel-wide screen gives 6 * 1080 / 7 = 925 pixels.
                dialog1.getWindow().setLayout(6 * width / 7, FrameLayout.LayoutParams.WRAP_CONTENT);
                dialog1.show();

            }
            else{
                showDate(ctx,edtvl);
            }

        } catch (Exception e) {
            Toast.makeText(ctx, "error popflylst " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Opens a date picker that starts at today's date and writes the chosen day to textView as
     * dd/MM/yyyy. btnAddCnd later appends a midnight time to that text and hands it to dtSwtch,
     * which expects this layout. A null textView only gets a toast.
     */
    public static void showDate(Context context,final TextView textView) {
        if(textView!=null){
            final Calendar myCalendar = Calendar.getInstance();
            DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear,
                                      int dayOfMonth) {
                    myCalendar.set(Calendar.YEAR, year);
                    myCalendar.set(Calendar.MONTH, monthOfYear);
                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    String myFormat = "dd/MM/yyyy";
                    // Locale.US keeps the digits ASCII whatever the device language is, so dtSwtch
                    // can parse the text back.
                    SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                    textView.setText(sdf.format(myCalendar.getTime()));
                }

            };

            new DatePickerDialog(context, date, myCalendar
                    .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                    myCalendar.get(Calendar.DAY_OF_MONTH)).show();

        }

        else{
            Toast.makeText(context, "Unable to show Date picker", Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * Picks the edtvl keyboard for the selected description. Type 1 gets a date keyboard and type
     * 2 a text keyboard. Any other type follows the rgt operator: equals or contains give text,
     * more or less give numbers. If no operator button matches, the keyboard is left unchanged.
     */
    public static void setetxtkbrd(Context ctx){
        int mid;
        Integer type1 = gtype(ctx);
        if (type1 == 1) {            chngeKeyboard(2,edtvl);        }
        else{
            if (type1 == 2) {                chngeKeyboard(0,edtvl);            }
            else{
                mid = rgt.getCheckedRadioButtonId();
                if (mid == R.id.rte) {                    chngeKeyboard(0,edtvl);                }
                else  if (mid == R.id.rtc) {                    chngeKeyboard(0,edtvl);                }
                else  if (mid == R.id.rtm) {                    chngeKeyboard(1,edtvl);                }
                else  if (mid == R.id.rtl) {                    chngeKeyboard(1,edtvl);                }
            }
        }
    }


    /**
     * Input modes: 0 text, 1 number, 2 date, 3 password, and any other code falls back to text.
     * Each case puts the caret after the existing text, so typing continues at the end.
     */
    public static void chngeKeyboard(Integer txt0no1dt2pwd3,EditText etxt) {
        switch (txt0no1dt2pwd3){
            case 0:
                etxt.setInputType(InputType.TYPE_CLASS_TEXT);
                etxt.setSelection(etxt.getText().length());
                break;
            case 1:
                etxt.setInputType(InputType.TYPE_CLASS_NUMBER);
                etxt.setSelection(etxt.getText().length());
                break;
            case 2:
                etxt.setInputType(InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_DATE);
                etxt.setSelection(etxt.getText().length());
                break;
            case 3:
                etxt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                etxt.setSelection(etxt.getText().length());
                break;
            default:
                etxt.setInputType(InputType.TYPE_CLASS_TEXT);
                etxt.setSelection(etxt.getText().length());
        }

    }

    /**
     * Returns the type of the currently selected description, looked up from the five chosen
     * names.
     */
    public static Integer gtype(Context ctx) {
        Integer gdsc = 0;
        Integer Type = SQLCode.Gettype(strct, stritm, strgrp, strsitm, strdsc, ctx);
        return Type;
    }
    /**
     * Swaps a timestamp between display form dd/MM/yyyy HH:mm:ss and SQL form yyyy-MM-dd HH:mm:ss.
     * Direction 0 converts to SQL and 1 to display. An empty sdt formats ldt, read as epoch
     * milliseconds, if it is positive, and otherwise gives "". A ParseException gives "". sdt must
     * not be null, since length() is called on it.
     */
    public static String dtSwtch(Integer ToSQL0Cl1,String sdt,Long ldt){
        String srtr0;
        SimpleDateFormat sdto;
        SimpleDateFormat sdfrm;
        if (ToSQL0Cl1 == 0) {
            sdto = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            sdfrm = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        }
        else{
            sdto = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            sdfrm = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
        try {srtr0="";
            if(sdt.length()>0){
                // SimpleDateFormat is lenient by default, so out-of-range fields roll over instead
                // of failing. For example, day 32 of a month becomes the first of the next month.
                srtr0 = sdto.format(sdfrm.parse(sdt));
            }
            else {
                if (ldt > 0) {srtr0 = sdto.format(new Date(ldt)); }
                else {srtr0 = ""; }
            }
        } catch (ParseException p) {srtr0="";}
        return srtr0;
    }
    /**
     * Creates the report folder on external storage and hands the chosen columns, the listed
     * visits and a file path to WriteReadExcel. The instance is not kept. The name puts the
     * 12-hour time before the date, as Excel_hh-mm-ss-dd-MMM-yyyy.xls, with no AM/PM field.
     */
    public static void wrtxml(Context ctx) {
        File myDir = new File(Environment.getExternalStorageDirectory(), "AJCLINICReports");
        myDir.mkdirs();
        String local = (String) DateFormat.format("hh-mm-ss-dd-MMM-yyyy", Calendar.getInstance().getTime());
        String path = Environment.getExternalStorageDirectory() + "/AJCLINICReports" + "/Excel_" + local + ".xls";
        WriteReadExcel wr = new WriteReadExcel(ctx, dscl, vstl, path);
    }
    /**
     * Shows the result table for the visits in vstl. The header holds "Visit date", "Patient name"
     * and one name per id in dscl1. Each visit row holds its date, the entity's name and that
     * visit's value for each description, read through Fields. The date cell opens the visit and
     * the name cell opens the entity. Errors become a toast.
     */
    public static void searchGet(final Context ctx) {
        try {
            dialog = new Dialog(ctx);dialog.setContentView(R.layout.dnmc_srch);
            // A fresh buffer, because getView takes cells by index and the header fills indexes 0
            // to dscl1.size() + 1.
            txtar = null;txtar = new ArrayList<>();
            String str="";int h=0;
            TableLayout tl = (TableLayout) dialog.findViewById(R.id.main_table);
            Btnxl = (Button) dialog.findViewById(R.id.Btnxl);
            Btnxl.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    wrtxml(ctx);
                }

            });
            TableRow tR = new TableRow(ctx);int l=0;
            txtar.add(new TextView(ctx));txtar.add(new TextView(ctx));
            txtar.get(0).setText(" Visit date ");txtar.get(1).setText(" Patient name ");
            for (l = 0; l < dscl1.size(); l++) {
                Fields flds = new Fields(ctx, dscl1.get(l));
                // Column l is stored at index l + 2, after the date and name cells.
                txtar.add(new TextView(ctx));txtar.get(l + 2).setText(" " + flds.getDscNm() + " ");
            }
            tR.setPadding(5, 5, 5, 5);
            tR.setBackgroundColor(Color.YELLOW);
            for (h=0;h<txtar.size();h++){
                tR.addView(getView(h,ctx,3,0,0));}
            tl.addView(tR);new Vst();new entTbl();
            boolean clr=false;			for (int i = 0; i < vstl.size(); i++) {
                txtar = null;
                txtar = new ArrayList<>();
                TableRow tRv = new TableRow(ctx);
                tRv.setPadding(5, 5, 5, 5);
                txtar.add(new TextView(ctx));txtar.add(new TextView(ctx));
                // The row is rebuilt for each visit, so index 0 is the date and index 1 the entity
                // name of visit i.
                txtar.get(0).setText(" "+Vst.Getvstdt(vstl.get(i).getVst(),ctx) + " ");
                txtar.get(1).setText(" "+entTbl.GetEntNm(vstl.get(i).getEntId(),ctx) + " ");
                for (l = 0; l < dscl1.size(); l++) {
                    Fields flds = new Fields(ctx, dscl1.get(l), vstl.get(i).getVst());
                    // Each case must add exactly one view so that description l stays at index l +
                    // 2. A type outside 0..5 adds none, and the next get(l + 2) throws into the
                    // catch below.
                    switch (flds.getTxt0Dt1Img2Mv3Bl4Ltxt5()) {
                        case 0:txtar.add(new TextView(ctx));txtar.get(l + 2).setText(" " + flds.getVluT1() + " ");
                            break;
                        case 1:txtar.add(new TextView(ctx));txtar.get(l + 2).setText(" " + flds.getVluDt().toString() + " ");
                            break;
                        case 2:txtar.add(new TextView(ctx));txtar.get(l + 2).setText(" " + flds.getVluT1() + " ");
                            break;
                        // Multi-value fields join their VluT1L entries with newlines. For example,
                        // entries a and b give "a\nb" inside the cell.
                        case 3:str="";
                            for(int vr=0;vr<flds.getVluT1L().size();vr++){
                                if(str.length()>0){str=str+'\n';}
                                str=str+flds.getVluT1L().get(vr);
                            }
                            txtar.add(new TextView(ctx));txtar.get(l + 2).setText(" " + str+" ");
                            break;
                        // The boolean text appears only when Fields reports a positive entity id,
                        // and the cell stays blank otherwise.
                        case 4:txtar.add(new TextView(ctx));txtar.get(l + 2).setText(" " + (flds.getEntID() > 0 ? flds.getBlVlStr() : "") + " ");
                            break;
                        case 5:txtar.add(new TextView(ctx));txtar.get(l + 2).setText(" " + flds.getLTxt() + " ");
                            break;
                    }}
                // Cell 0 becomes a link carrying the visit id. Cell 1 also carries the visit id,
                // which getView turns into an entity id when it is clicked. The rest are plain
                // data cells.
                for (h=0;h<txtar.size();h++){
                    if(h==0){
                        tRv.addView(getView(h, ctx, 1, vstl.get(i).getVst(), 0));
                    }
                    else {if(h==1){
                        tRv.addView(getView(h, ctx, 2, vstl.get(i).getVst(), 0));
                    }
                    else{
                        tRv.addView(getView(h, ctx, 0, 0, 0));
                    }
                    }
                }
                // clr flips after every row, so rows alternate gray and cyan starting with gray.
                if(!clr){tRv.setBackgroundColor(Color.GRAY);clr=true;}
                else{tRv.setBackgroundColor(Color.CYAN);clr=false;}
                tl.addView(tRv);
            }
            dialog.setCancelable(true);
            // A touch outside does not close the table, but back still does because the dialog
            // stays cancelable.
            dialog.setCanceledOnTouchOutside(false);
            // The title shows the row count, with separate wording for zero and one.
            if(vstl.size()==0){dialog.setTitle(" No visit.");}
            else{
                if(vstl.size()==1){dialog.setTitle(" 1 visit. Cick on visit date to display the visit");}
                else{
                    dialog.setTitle(" "+String.valueOf(vstl.size())+" visits. Cick on visit date to display the visit");}
            }
            dialog.show();
        } catch (Exception e) {
            Toast.makeText(ctx, "error searchGet " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Styles cell idx of txtar and returns it. d0v1e2 picks the role: 0 data, 3 header, 1 visit
     * link, 2 entity link. For links the visit id v is stored as the tag and read back on click.
     */
    public static TextView getView(Integer idx,final Context ctx,Integer d0v1e2, final Integer v,final Integer e) {
        final TextView tv = txtar.get(idx);
        tv.setTextSize(24);
        // setMargins changes nothing unless the cell already has margin layout params.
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
            tv.setTag(v);
            tv.setBackground(ctx.getResources().getDrawable(R.drawable.shape_gradient11));
            tv.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v1) {

                    try {
                        Intent myIntent = new Intent(ctx, PageVst.class);
                        // The visit screen receives both the visit id and the entity id that
                        // SQLCode.GetEntID finds for it.
                        myIntent.putExtra("vstid", Integer.valueOf(tv.getTag().toString()));
                        myIntent.putExtra("entid", SQLCode.GetEntID(Integer.valueOf(tv.getTag().toString()),ctx));
                        ctx.startActivity(myIntent);
                    } catch (Exception e) {
                        Toast.makeText(ctx, "error  server not responding 6" + e.getMessage(), Toast.LENGTH_SHORT).show();}
                }
            });}
        if(d0v1e2==2){
            tv.setTag(v);
            tv.setBackground(ctx.getResources().getDrawable(R.drawable.shape_gradient11));
            tv.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v1) {

                    try {
                        Intent myIntent = new Intent(ctx, Ent.class);
                        // The entity screen needs only the entity id, so the visit id is resolved
                        // through SQLCode.GetEntID first.
                        myIntent.putExtra("entid", SQLCode.GetEntID(Integer.valueOf(tv.getTag().toString()),ctx));
                        ctx.startActivity(myIntent);
                    } catch (Exception e) {
                        Toast.makeText(ctx, "error  server not responding 6" + e.getMessage(), Toast.LENGTH_SHORT).show();}
                }
            });}

        return tv;
    }
    /**
     * Applies margins only when the view's layout params support them. Otherwise, including when
     * the view has no params yet, it does nothing.
     */
    private static void setMargins (View view,int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            p.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }
    /**
     * Lookup list for the personal dialog: 0 provinces, 1 jobs, 2 workplaces. The list is filtered
     * by the current text of ast, aoc or awp, and txtstrt appears only in the title. The picked
     * entry is written to tx.
     */
    public static void popflylst(final Context ctx,Integer Prv0Jb1Wp2,String txtstrt,final AutoCompleteTextView tx) {
        try {
            // This reuses the static dialog field. The item listener dismisses whatever that field
            // holds when the pick happens, so the list must be the last dialog assigned to it.
            dialog = new Dialog(ctx);dialog.setContentView(R.layout.lstvl);
            List<String> your_array_list = new ArrayList<String>();
            Cursor c = null;Cursor c1;
            switch (Prv0Jb1Wp2){
                case 0:
                    c1 = entTbl.GetProvicyLst(ast.getText().toString(), ctx);
                    if (c1.moveToFirst()) {
                        do {
                            your_array_list.add(c1.getString(c1.getColumnIndex("Provicy")));
                        }
                        while (c1.moveToNext());}
                    c1.close();
                    break;
                case 1:
                    c = entTbl.GetJbLst(aoc.getText().toString(),ctx);
                    if (c.moveToFirst()) {
                        do {
                            your_array_list.add(c.getString(c.getColumnIndex("JbTtl")));
                        }
                        while (c.moveToNext());
                    }c.close();
                    break;
                case 2:
                    c = entTbl.GetWrkPlcLst(awp.getText().toString(),ctx);
                    if (c.moveToFirst()) {
                        do {your_array_list.add(c.getString(c.getColumnIndex("WrkPlc")));}
                        while (c.moveToNext());
                    }c.close();
                    break;
                default:
                    c1 = entTbl.GetProvicyLst(ast.getText().toString(), ctx);
                    if (c1.moveToFirst()) {
                        do {your_array_list.add(c1.getString(c1.getColumnIndex("WrkPlc")));}
                        while (c1.moveToNext());
                    }c1.close();
                    break;
            }
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(ctx, android.R.layout.simple_list_item_1, your_array_list);
            final ListView lv = (ListView) dialog.findViewById(R.id.lst);
            lv.setAdapter(arrayAdapter);dialog.setCancelable(true);dialog.setCanceledOnTouchOutside(true);
            dialog.setTitle("*" + txtstrt + "*");
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        tx.setText(lv.getItemAtPosition(position).toString());
                        dialog.dismiss();
                    } catch (Exception e) {Toast.makeText(ctx, "error setOnItemClickListener " + e.getMessage(), Toast.LENGTH_SHORT).show();}
                }
            });

            dialog.show();
        } catch (Exception e) {
            Toast.makeText(ctx, "error popflylst " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
    // Quotes are doubled so each value stays inside its SQL literal
    public static String getUpCnd(){String cond="";
        // Each non-empty field adds a prefix match, trimmed first. For example, anm1str " O'Ne"
        // gives " and EntNm LIKE 'O''Ne%' ". All five strings must be non-null, since trim is
        // called on each. With every field empty the result is "".
        if(anm1str.trim().length()>0){cond+=" and EntNm LIKE '"+anm1str.trim().replace("'", "''")+"%' ";}
        if(anidstr.trim().length()>0){cond+=" and NID LIKE '"+anidstr.trim().replace("'", "''")+"%' ";}
        if(aststr.trim().length()>0){cond+=" and Provicy LIKE '"+aststr.trim().replace("'", "''")+"%' ";}
        if(aocstr.trim().length()>0){cond+=" and JbTtl LIKE '"+aocstr.trim().replace("'", "''")+"%' ";}
        if(awpstr.trim().length()>0){cond+=" and WrkPlc LIKE '"+awpstr.trim().replace("'", "''")+"%' ";}
        return cond;
    }
    /**
     * Difference between two timestamps in the form read by strToDt. Unit 0 gives whole days, 1
     * calendar months and 2 calendar years, and 0 is returned if either date fails to parse. Days
     * truncate the millisecond gap, so 23 hours gives 0. Months and years compare calendar fields
     * only, so the last day of one year to the first of the next gives 1 day, 1 month and 1 year.
     */
    public static int getDaysDifference(String sdt, String edt,Integer d0m1y2) {
        Date fromDate = strToDt(sdt);Date toDate = strToDt(edt);int days=0;
        if(fromDate!=null && toDate!=null){
            Calendar startCalendar = new GregorianCalendar();startCalendar.setTime(fromDate);
            Calendar endCalendar = new GregorianCalendar();endCalendar.setTime(toDate);
            int diffYear = endCalendar.get(Calendar.YEAR) - startCalendar.get(Calendar.YEAR);
            int diffMonth = diffYear * 12 + endCalendar.get(Calendar.MONTH) - startCalendar.get(Calendar.MONTH);
            switch (d0m1y2){
                // 1000 * 60 * 60 * 24 is 86,400,000, which fits in an int. Gaps longer than about
                // 68 years overflow the cast result.
                case 0: int diff = (int) ((toDate.getTime() - fromDate.getTime()) / (1000 * 60 * 60 * 24));days=diff;
                    break;
                case 1: days=diffMonth;
                    break;
                case 2: days=diffYear;
                    break;
            }}
        return days;
    }
    /**
     * Parses text such as yyyy-MM-ddTHH:mm:ssZ. The quoted 'Z' is a plain letter, so the time is
     * read in the device's default zone. Returns null when parsing fails.
     */
    public static Date strToDt(String dtStart){Date date = null;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        try {date = new Date(format.parse(dtStart).getTime());System.out.println(date);} catch (ParseException e) {e.printStackTrace();}
        return date;
    }
    /**
     * Reads the stored condition ids and shows them through cndArrayAdapter. It runs when the
     * fragment's view is built and after each new condition.
     */
    public static void popCndtn(Context ctx){
        try{
            ArrayList<Integer> your_array_list = new ArrayList<Integer>();
            Cursor c = SQLCode.GetCndlst(ctx);
            if (c.moveToFirst()) {
                do {your_array_list.add(c.getInt(c.getColumnIndex("CndID")));}
                while (c.moveToNext());
            }c.close();
            cndArrayAdapter arrayAdapter = new cndArrayAdapter(ctx, your_array_list);
            lstcnd.setAdapter(arrayAdapter);
        } catch (Exception e) {
            Toast.makeText(ctx, "error popCndtn " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Opens the dialog for adding medical conditions. It rebinds the static view fields to this
     * dialog, shows level 0 and wires every listener. The listeners read the level from lstsh's
     * tag and the selection from strct through strdsc.
     */
    public static void showSrchM(final Context ctx){
        LayoutInflater factory = LayoutInflater.from(bsctx);
        // This local dialog is separate from the static dialog field used by searchGet and the
        // lookup overload of popflylst.
        final View dlgv = factory.inflate(R.layout.srchmdcl, null);Dialog dialog = new Dialog(ctx);dialog.setContentView(dlgv);
        dialog.setTitle("Add Medical conditions");lstsh = (ListView) dlgv.findViewById(R.id.lstsh);txtct = (TextView) dlgv .findViewById(R.id.txtct);lnrmv = (LinearLayout) dlgv.findViewById(R.id.lnrmv);lnrtxt = (LinearLayout) dlgv.findViewById(R.id.lnrtxt);lnryn = (LinearLayout) dlgv.findViewById(R.id.lnryn);lnredt = (LinearLayout) dlgv.findViewById(R.id.lnredt);lnrvl = (LinearLayout) dlgv.findViewById(R.id.lnrvl);lnrsrch = (LinearLayout) dlgv .findViewById(R.id.lnrsrch);rgmv = (RadioGroup) dlgv.findViewById(R.id.rgmv);rgt = (RadioGroup) dlgv.findViewById(R.id.rgt);rgyn = (RadioGroup) dlgv.findViewById(R.id.rgyn);rdu0 = (RadioButton) rgyn.findViewById(R.id.rdu0);rdu1 = (RadioButton) rgyn.findViewById(R.id.rdu1);rdu2 = (RadioButton) rgyn.findViewById(R.id.rdu2);rdu3 = (RadioButton) rgyn.findViewById(R.id.rdu3);rdu4 = (RadioButton) rgyn.findViewById(R.id.rdu4);rdu5 = (RadioButton) rgyn.findViewById(R.id.rdu5);rdu6 = (RadioButton) rgyn.findViewById(R.id.rdu6);imgbck = (ImageButton) dlgv.findViewById(R.id.imgbck);btnlst = (Button) dlgv.findViewById(R.id.btnlst);btnAddCnd = (Button) dlgv.findViewById(R.id.btnAddCnd);checkBox1 = (CheckBox) dlgv .findViewById(R.id.checkBox1);edtvl = (EditText) dlgv.findViewById(R.id.edtvl);
        txtct.setVisibility(View.INVISIBLE);imgbck.setVisibility(View.INVISIBLE);lnrvl.removeAllViews();lnrvl.invalidate();
        // poplstsh needs the views bound just above, so it runs only after that binding.
        poplstsh(bsctx, 0, 0);btnAddCnd.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Builds two strings for the condition. cnd is a readable label: the path plus the
                // operator and value. strc is the SQL filter text, appended as and-clauses. Both
                // are stored with SQLCode.insrtCnd, then the list is refreshed and scrolled to the
                // new entry. Bad numeric input throws, shows a toast and stores nothing.
                try {Integer GISIID =  SQLCode.GetGrpItmDscID(strct, stritm, strgrp, strsitm, strdsc, ctx);
                    // Any previous results are dropped here.
                    vstl1 = null;vstl = null;String cnd = "", strc = "";
                    vstl1 = new ArrayList<structvstent>();vstl = new ArrayList<structvstent>();
                    Integer typ = SQLCode.GetLstDsctyp(strct, stritm, strgrp, strsitm, strdsc, ctx);
                    strc = "";String strvl = edtvl.getText().toString().trim();
                    // value with quotes doubled for use inside SQL text literals
                    String sqlvl = strvl.replace("'", "''");
                    cnd = cnd + System.getProperty("line.separator") + strct + " > " + stritm + " > " + strgrp + " > " + strsitm + " > " + strdsc + " ";
                    // A value filter is built only once a description is chosen, at tag 4. From a
                    // shallower level only the label is stored and strc stays "".
                    if (Integer.valueOf(lstsh.getTag().toString()) >= 4) {
                        strc = strc + " and Catgry ='" + strct.replace("'", "''") + "' and ItmNm='" + stritm.replace("'", "''") + "' and GrpNm='" + strgrp.replace("'", "''") + "' and SItm='" + strsitm.replace("'", "''") + "' and DscNm='" + strdsc.replace("'", "''") + "' ";
                        // Case 0 compares VluT1 by the rgt operator. With "more" and 7, strc gains
                        // "CAST(VluT1 as decimal) > 7.0" and the label says "more than 7.0". An
                        // empty value counts as 0.
                        switch (typ) {
                            case 0:
                                int tid = rgt.getCheckedRadioButtonId();
                                if (tid == R.id.rte) {strc = strc + "  and VluT1='" + sqlvl + "' ";cnd = cnd + " value = " + strvl;}
                                else  if (tid == R.id.rtc) {strc = strc + "  and VluT1 like '%" + sqlvl + "%' ";cnd = cnd + " contains: " + strvl;}
                                else  if (tid == R.id.rtm) {
                                    if (strvl.length() == 0) {strvl = "0";}
                                    strc = strc + "  and CAST(VluT1 as decimal) > " + Double.parseDouble(strvl) + " ";
                                    cnd = cnd + " more than " + Double.parseDouble(strvl);}
                                else  if (tid == R.id.rtl) {
                                    if (strvl.length() == 0) {strvl = "0";}
                                    strc = strc + "  and CAST(VluT1 as decimal) < '" + Double.parseDouble(strvl)+ "' ";cnd = cnd + " less than " + Double.parseDouble(strvl);} break;
                            // Dates come from the picker as dd/MM/yyyy, get a midnight time and
                            // become SQL form. An unreadable date gives "", so the comparison is
                            // against ''. "contains" changes only the label and adds no value test
                            // to strc.
                            case 1: String dtstr;
                                dtstr = dtSwtch(0,
                                        edtvl.getText().toString() + " 00:00:00",0L);
                                int did = rgt.getCheckedRadioButtonId();
                                if (did == R.id.rte) {strc = strc + "  and VluDt = '" + dtstr + "' ";cnd = cnd + " = " + edtvl.getText().toString();}
                                else  if (did == R.id.rtc) {cnd = cnd + " contains: " + edtvl.getText().toString();}
                                else  if (did == R.id.rtm) {if (strvl.length() == 0) {strvl = "0";}
                                    strc = strc + "  and VluDt > '" + dtstr+ "' ";cnd = cnd + " more than " + edtvl.getText().toString();}
                                else  if (did == R.id.rtl) {
                                    if (strvl.length() == 0) {strvl = "0";}
                                    strc = strc + "  and VluDt < '" + dtstr + "' ";cnd = cnd + " less than " + edtvl.getText().toString();} break;
                            // Type 2 always uses a contains match, whatever operator is checked.
                            case 2: strc = strc + "  and VluT1 like '%" + sqlvl + "%' ";break;
                            // Type 3 first chooses the column through rgmv (rm0 VluT1, rm1 VluT2,
                            // rm2 VluT3) and then applies the rgt operator to it.
                            case 3: int mid = rgmv.getCheckedRadioButtonId();
                                if (mid == R.id.rm0){
                                    int midt = rgt.getCheckedRadioButtonId();
                                    if (midt == R.id.rte) {strc = strc + "  and VluT1='" + sqlvl + "' ";cnd = cnd + " = " + strvl;}
                                    else if (midt == R.id.rtc) {strc = strc + "  and VluT1 like '%" + sqlvl + "%' ";cnd = cnd + " contains: " + strvl;}
                                    else if (midt == R.id.rtm){
                                        if (strvl.length() == 0) {strvl = "0";}
                                        strc = strc + "  and CAST(VluT1 as decimal) > '" + Double.parseDouble(strvl) + "' ";
                                        cnd = cnd + " more than " + Double.parseDouble(strvl);}
                                    else if (midt == R.id.rtl) {
                                        if (strvl.length() == 0) {strvl = "0";}
                                        strc = strc + "  and CAST(VluT1 as decimal) < " + Double.parseDouble(strvl) + " ";
                                        cnd = cnd + " less than " + Double.parseDouble(strvl);
                                    }}
                                else if (mid == R.id.rm1) {
                                    int mid1 = rgt.getCheckedRadioButtonId();
                                    if (mid1 == R.id.rte) {strc = strc + "  and VluT2='" + sqlvl + "' ";cnd = cnd + " comment 1 = " + strvl;}
                                    else if (mid1 == R.id.rtc) {strc = strc + "  and VluT2 like '%" + sqlvl + "%' ";cnd = cnd + " comment 1 contains " + strvl;}
                                    else if (mid1 == R.id.rtm) {
                                        if (strvl.length() == 0) {strvl = "0";}strc = strc + "  and CAST(VluT2 as decimal) > " + Double.parseDouble(strvl) + " ";
                                        cnd = cnd + " comment 1 more than " + Double.parseDouble(strvl);}
                                    else if (mid1 == R.id.rtl) {
                                        if (strvl.length() == 0) {strvl = "0";} strc = strc + "  and CAST(VluT2 as decimal) < " + Double.parseDouble(strvl) + " ";
                                        cnd = cnd + " comment 1 less than " + Double.parseDouble(strvl);}
                                } else if (mid == R.id.rm2) {
                                    int mid2 = rgt.getCheckedRadioButtonId();
                                    if (mid2 == R.id.rte) {strc = strc + "  and VluT3='" + sqlvl + "' ";cnd = cnd + " comment 2 = " + strvl;}
                                    else if (mid2 == R.id.rtc) {strc = strc + "  and VluT3 like '%" + sqlvl + "%' ";cnd = cnd + " comment 2 contains " + strvl;}
                                    else if (mid2 == R.id.rtm) {
                                        if (strvl.length() == 0) {strvl = "0";}strc = strc + "  and CAST(VluT3 as decimal) > " + Double.parseDouble(strvl) + " ";
                                        cnd = cnd + " comment 2 more than " + Double.parseDouble(strvl);}
                                    else if (mid2 == R.id.rtl) {
                                        if (strvl.length() == 0) {strvl = "0";}strc = strc + "  and CAST(VluT3 as decimal) < " + Double.parseDouble(strvl) + " ";
                                        cnd = cnd + " comment 2 less than " + Double.parseDouble(strvl);
                                    }
                                }
                                break;
                            case 4:
                                // Each option maps to its position 0 to 6 as BlVl, and the label
                                // uses the option's current text. With no option checked, nothing
                                // is added.
                                int rid = rgyn.getCheckedRadioButtonId();
                                switch (rid){
                                    case R.id.rdu0: strc = strc + "  and BlVl='0' ";cnd = cnd + " is " + rdu0.getText().toString();break;
                                    case R.id.rdu1: strc = strc + "  and BlVl='1' ";cnd = cnd + " is " + rdu1.getText().toString();break;
                                    case R.id.rdu2: strc = strc + "  and BlVl='2' ";cnd = cnd + " is " + rdu2.getText().toString();break;
                                    case R.id.rdu3: strc = strc + "  and BlVl='3' ";cnd = cnd + " is " + rdu3.getText().toString();break;
                                    case R.id.rdu4: strc = strc + "  and BlVl='4' ";cnd = cnd + " is " + rdu4.getText().toString();break;
                                    case R.id.rdu5: strc = strc + "  and BlVl='5' ";cnd = cnd + " is " + rdu5.getText().toString();break;
                                    case R.id.rdu6: strc = strc + "  and BlVl='6' ";cnd = cnd + " is " + rdu6.getText().toString();break; }
                                break;
                        } } SQLCode.insrtCnd(cnd, strc, ctx);
                    // The newest condition is last in the list, so selecting the final position
                    // brings it into view.
                    popCndtn(ctx);lstcnd.setSelection(lstcnd.getAdapter().getCount() - 1);
                } catch (Exception e) {Toast.makeText(ctx, "error  btnAddCnd 1" + e.getMessage(), Toast.LENGTH_SHORT).show();}}
        });checkBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() { @Override public void  onCheckedChanged(CompoundButton buttonView,boolean isChecked){
            // Acts only at the description level and when stp is false. Ticking adds the selected
            // description to both column lists. Unticking removes every entry whose id equals
            // gdsc.
            if (Integer.valueOf(lstsh.getTag().toString()) >= 4) {if (!stp) {
                Integer gdsc = SQLCode.GetGrpItmDscID(strct, stritm, strgrp, strsitm, strdsc, ctx);
                StructDsc strd = new StructDsc(gdsc, ctx);int l;
                if (isChecked) {dscl.add(strd);dscl1.add(gdsc);} else {
                    for (l = 0; l <= dscl.size() - 1; l++) { if (gdsc != null ? gdsc.equals(dscl.get(l).getGrpItmDscID1()) : dscl.get(l).getGrpItmDscID1() == null) {dscl.remove(l);} }
                    for (l = 0; l <= dscl1.size() - 1; l++) { if (gdsc != null ? gdsc.equals(dscl1.get(l)) : dscl1.get(l) == null) {dscl1.remove(l);} } }
            }}}});
        imgbck.setOnClickListener(new View.OnClickListener() { @Override public void  onClick(View v) { checkBox1.setVisibility(View.INVISIBLE);btnAddCnd.setVisibility(View.INVISIBLE);
            // Back moves up one level from the tag: 1 to 0, 2 to 1, 3 to 2, 4 to 3, 5 to 4. The
            // tag set here is replaced when poplstsh sets the tag to the level it lists. poplstsh
            // also sets txtct for levels 1 to 4, overriding the text set here.
            Integer LL = Integer.valueOf(lstsh.getTag().toString());
            switch (LL) {
                case 1: lstsh.setTag(0);txtct.setVisibility(View.INVISIBLE);imgbck.setVisibility(View.INVISIBLE);poplstsh(ctx, 0, 1);shtrnk = 0;break;
                case 2: txtct.setText(strct);lstsh.setTag(1);poplstsh(ctx, 1, 1);txtct.setVisibility(View.VISIBLE);imgbck.setVisibility(View.VISIBLE);shtrnk = 1;break;
                case 3: txtct.setText(stritm);lstsh.setTag(2);poplstsh(ctx, 2, 1);txtct.setVisibility(View.VISIBLE);imgbck.setVisibility(View.VISIBLE);shtrnk = 2;break;
                case 4: txtct.setText(stritm);lstsh.setTag(2);poplstsh(ctx, 3, 1);txtct.setVisibility(View.VISIBLE);imgbck.setVisibility(View.VISIBLE);shtrnk = 3;break;
                case 5: txtct.setText(stritm);lstsh.setTag(2);poplstsh(ctx, 4, 1);txtct.setVisibility(View.VISIBLE);imgbck.setVisibility(View.VISIBLE);shtrnk = 4;break;
            }
        }

        });lstsh.setOnItemClickListener(new AdapterView.OnItemClickListener() { @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // LL is the level shown before the click. At levels 0 to 3 the clicked name becomes
            // that level's selection and the next level is listed. At level 4 the description is
            // selected and its value editor is built. Each branch clears checkBox1 with stp raised
            // so the column lists stay as they are.
            try {Integer LL = Integer.valueOf(lstsh.getTag().toString());edtvl.setText("");
                for (int i = 0; i <= lstsh.getChildCount() - 1; i++) {
                    lstsh.getChildAt(i).setBackgroundColor(Color.WHITE);
                }view.setBackgroundColor(Color.CYAN);
                txtct.setVisibility(View.VISIBLE);
                imgbck.setVisibility(View.VISIBLE);
                txtct.setText(lstsh.getItemAtPosition(position).toString());
                switch (LL){
                    // stp is set just for the setChecked call, so the checkbox listener ignores
                    // this reset.
                    case 0: strct=lstsh.getItemAtPosition(position).toString();lstsh.setTag(1);shtrnk = 1;stp=true;checkBox1.setChecked(false);stp=false;
                        poplstsh(ctx, 1, 0);break;
                    case 1: stritm=lstsh.getItemAtPosition(position).toString();lstsh.setTag(2);shtrnk = 2;stp=true;checkBox1.setChecked(false);stp=false;
                        poplstsh(ctx, 2, 0);break;
                    case 2: strgrp=lstsh.getItemAtPosition(position).toString();lstsh.setTag(3);shtrnk = 3;stp=true;checkBox1.setChecked(false);stp=false;
                        poplstsh(ctx, 3, 0);break;
                    case 3: strsitm=lstsh.getItemAtPosition(position).toString();shtrnk = 4;stp=true;
                        checkBox1.setChecked(false);stp=false;lstsh.setTag(4);poplstsh(ctx, 4, 0);break;
                    // The tag stays 4 so the next click on another description is handled here
                    // again.
                    case 4:
                        strdsc=lstsh.getItemAtPosition(position).toString();shtrnk = 5;lstsh.setTag(4);stp=true;
                        checkBox1.setChecked(false);stp=false;
                        Integer typ = SQLCode.GetLstDsctyp(strct, stritm, strgrp, strsitm, strdsc, ctx);
                        lnrvl.removeAllViews();lnrvl.invalidate();btnlst.setBackgroundResource(R.drawable.lst);edtvl.setEnabled(true);
                        // Editor by type: 0 and 2 text, 1 date, 3 column choice plus text, 4
                        // option buttons. Type 1 disables typing and puts a calendar on btnlst, so
                        // a date can only come from the picker.
                        switch (typ) {
                            case 0:lnrvl.addView(lnrtxt);lnrvl.addView(lnredt);break;
                            case 1:
                                lnrvl.addView(lnrtxt);lnrvl.addView(lnredt);
                                edtvl.setEnabled(false);btnlst.setBackgroundResource(R.drawable.clndr1);break;
                            case 2:lnrvl.addView(lnrtxt);lnrvl.addView(lnredt);break;
                            case 3:lnrvl.addView(lnrmv);lnrvl.addView(lnrtxt);lnrvl.addView(lnredt);break;
                            case 4:
                                lnrvl.addView(lnryn);Integer gdscid = SQLCode.GetGrpItmDscID(strct, stritm, strgrp, strsitm, strdsc, ctx);
                                // Option labels come from rdufld for this description. rdu0 and
                                // rdu1 are always shown.
                                rdufld rduf = new rdufld(gdscid, ctx);rdu0.setText(rduf.getrdu0());rdu1.setText(rduf.getrdu1());
                                // An option with a blank label is hidden; a later field that labels it shows it again.
                                if(rduf.getrdu2().toString().trim().length()==0){rdu2.setVisibility(View.GONE);}else {rdu2.setVisibility(View.VISIBLE);rdu2.setText(rduf.getrdu2());}
                                if(rduf.getrdu3().toString().trim().length()==0){rdu3.setVisibility(View.GONE);}else {rdu3.setVisibility(View.VISIBLE);rdu3.setText(rduf.getrdu3());}
                                if(rduf.getrdu4().toString().trim().length()==0){rdu4.setVisibility(View.GONE);}else {rdu4.setVisibility(View.VISIBLE);rdu4.setText(rduf.getrdu4());}
                                if(rduf.getrdu5().toString().trim().length()==0){rdu5.setVisibility(View.GONE);}else {rdu5.setVisibility(View.VISIBLE);rdu5.setText(rduf.getrdu5());}
                                if(rduf.getrdu6().toString().trim().length()==0){rdu6.setVisibility(View.GONE);}else {rdu6.setVisibility(View.VISIBLE);rdu6.setText(rduf.getrdu6());}
                                rgyn.invalidate();
                                break; }
                        strdsc = lstsh.getItemAtPosition(position).toString();
                        checkBox1.setVisibility(View.VISIBLE);btnAddCnd.setVisibility(View.VISIBLE);
                        // Re-ticks checkBox1 when the description is already a column, again under
                        // stp, so the box shows the real state without changing the lists.
                        Integer gdsc = SQLCode.GetGrpItmDscID(strct, stritm, strgrp, strsitm, strdsc, ctx);int l;
                        for (l = 0; l < dscl1.size(); l++) {if (gdsc != null ? gdsc.equals(dscl1.get(l)) : dscl1.get(l) == null) {stp=true;checkBox1.setChecked(true);stp=false;}}
                        for (l = 0; l < dscl.size(); l++) {if (dscl.get(l).getGrpItmDscID1() == gdsc) {stp=true;checkBox1.setChecked(true);stp=false;}}
                        for(int aj=0;aj<dsclStr.size();aj++){}				l=dsclStr.size();
                        break;
                    case 5: strdsc=lstsh.getItemAtPosition(position).toString();
                        checkBox1.setVisibility(View.VISIBLE);btnAddCnd.setVisibility(View.VISIBLE);
                        gdsc = SQLCode.GetGrpItmDscID(strct, stritm, strgrp, strsitm, strdsc, ctx);
                        for (l = 0; l < dscl1.size(); l++) {if (gdsc != null ? gdsc.equals(dscl1.get(l)) : dscl1.get(l) == null) {stp=true;checkBox1.setChecked(true);stp=false;}}
                        for (l = 0; l < dscl.size(); l++) {if (dscl.get(l).getGrpItmDscID1() == gdsc) {stp=true;checkBox1.setChecked(true);stp=false;}}
                        break;
                } if(LL==4){setetxtkbrd(ctx);}
            } catch (Exception e) {Toast.makeText(ctx, "error  server not responding in patient get data ! " + e.getMessage(), Toast.LENGTH_SHORT).show();}}
        });rgt.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // Switching operator can switch between text and number input, so the keyboard is
            // chosen again.
            @Override public void onCheckedChanged(RadioGroup group, int checkedId) {setetxtkbrd(ctx);
            }
        });btnlst.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) { try {
                // mv123 is the column number for popflylst (1 to 3, 1 when none is checked).
                // txt0no1 is 1 for more and less so values list as numbers.
                Integer mv123 = 1,txt0no1 = 0;
                int mv=0;
                int mid = rgmv.getCheckedRadioButtonId();
                if (mid == R.id.rm0){ mv123=1;}
                else if (mid == R.id.rm1){mv123=2;}
                else if (mid == R.id.rm2){mv123=3;}
                int mid1 = rgt.getCheckedRadioButtonId();
                if (mid1 == R.id.rtm) {txt0no1=1;
                }
                else  if (mid1 == R.id.rtl) {txt0no1=1;
                }
                else{txt0no1=0;}
                Integer gdsc = SQLCode.GetGrpItmDscID(strct, stritm, strgrp, strsitm, strdsc, ctx);
                Integer tp = VstGrpISIDsc.GetTypeFrmGDSC(gdsc, ctx);
                // Types 1, 2 and 4 list as text whatever the operator. Case 2 falls into case 4
                // with the same result.
                switch (tp) {
                    case 1:txt0no1=0;break;
                    case 2:txt0no1 = 0;
                    case 4: txt0no1 = 0;break;
                }
                popflylst(ctx, gdsc, mv123, edtvl.getText().toString(),edtvl,txt0no1);
            } catch (Exception e) {Toast.makeText(ctx, "error rdudlt " + e.getMessage(), Toast.LENGTH_SHORT).show();
            } }        });dialog.show();   }
    /**
     * Opens the personal-condition dialog. It restores each field from preferences, wires the
     * three lookup buttons and saves everything back when btnpadd is pressed. Each radio group
     * needs a checked button in the layout or a saved index, since index -1 gives no child and the
     * cast then fails.
     */
    public static void showSrchP(final Context ctx){LayoutInflater factory = LayoutInflater.from(bsctx);
        final View dlgv = factory.inflate(R.layout.srchprsnl, null);final Dialog dialog = new Dialog(ctx);dialog.setContentView(dlgv);
        dialog.setTitle("Add presonal conditions");
        anm1 = (AutoCompleteTextView) dlgv.findViewById(R.id.anm1);anid = (AutoCompleteTextView) dlgv.findViewById(R.id.anid);ast = (AutoCompleteTextView) dlgv.findViewById(R.id.ast);aoc = (AutoCompleteTextView) dlgv.findViewById(R.id.aoc);awp = (AutoCompleteTextView) dlgv.findViewById(R.id.awp);lnrto = (LinearLayout) dlgv.findViewById(R.id.lnrto);rgmf = (RadioGroup) dlgv.findViewById(R.id.rgmf);rga1 = (RadioGroup) dlgv.findViewById(R.id.rga1);rga = (RadioGroup) dlgv.findViewById(R.id.rga);rgmrt = (RadioGroup) dlgv.findViewById(R.id.rgmrt);EdtFrmy = (EditText) dlgv.findViewById(R.id.EdtFrmy);edtToy = (EditText) dlgv.findViewById(R.id.edtToy);btnLprv = (Button) dlgv.findViewById(R.id.btnLprv);btnljb = (Button) dlgv.findViewById(R.id.btnljb);btnlwp = (Button) dlgv.findViewById(R.id.btnlwp);btnpadd = (Button) dlgv.findViewById(R.id.btnpadd);chkage = (CheckBox) dlgv.findViewById(R.id.chkage);TxtFrmy = (TextView) dlgv.findViewById(R.id.TxtFrmy);	lnrage00=(LinearLayout) dlgv.findViewById(R.id.lnrage00);	lnrage0=(LinearLayout) dlgv.findViewById(R.id.lnrage0);	lnrage01=(LinearLayout) dlgv.findViewById(R.id.lnrage01);	lnrage=(LinearLayout) dlgv.findViewById(R.id.lnrage);
        // The age rows start detached and are re-attached only when the saved age flag is 1.
        lnrage00.removeView(lnrage01);lnrage0.removeView(lnrage);lnrage00.invalidate();lnrage0.invalidate();
        anm1.setText(preferences.getString("anm1", ""));anid.setText(preferences.getString("anid", ""));
        // When nothing is saved, the default is the index checked in the layout, so the layout's
        // choice is kept.
        rgmfint=preferences.getInt("rgmf", getCheckedIndx(rgmf));rgmrtint=preferences.getInt("rgmrt", getCheckedIndx(rgmrt));
        rga1int=preferences.getInt("rga1", getCheckedIndx(rga1));rgaint=preferences.getInt("rga", getCheckedIndx(rga));
        ((RadioButton)(rgmf.getChildAt(rgmfint))).setChecked(true);((RadioButton)(rgmrt.getChildAt(rgmrtint))).setChecked(true);
        ((RadioButton)(rga.getChildAt(rgaint))).setChecked(true);
        // Index 2 of rga must be the rin button, because the listener below also shows lnrto only
        // for rin.
        if (rgaint == 2){lnrto.setVisibility(View.VISIBLE);}else {lnrto.setVisibility(View.INVISIBLE);}
        // chkage is set before its listener is attached, so restoring does not attach the age rows
        // a second time. The saved from and to values are then restored in both cases.
        if ((preferences.getInt("chkage", 0))==0){chkage.setChecked(false);lnrage00.removeView(lnrage01);lnrage0.removeView(lnrage);lnrage00.invalidate();lnrage0.invalidate();EdtFrmy.setText("");edtToy.setText("");}else {chkage.setChecked(true);lnrage00.addView(lnrage01);lnrage0.addView(lnrage);lnrage00.invalidate();lnrage0.invalidate();}EdtFrmy.setText(preferences.getString("EdtFrmy", ""));edtToy.setText(preferences.getString("edtToy", ""));ast.setText(preferences.getString("ast", ""));aoc.setText(preferences.getString("aoc", ""));awp.setText(preferences.getString("awp", ""));chkage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() { @Override public void  onCheckedChanged(CompoundButton buttonView,boolean isChecked){if(isChecked){lnrage00.addView(lnrage01);lnrage0.addView(lnrage);lnrage00.invalidate();lnrage0.invalidate();}else {lnrage00.removeView(lnrage01);lnrage0.removeView(lnrage);lnrage00.invalidate();lnrage0.invalidate();EdtFrmy.setText("");edtToy.setText("");}}});
        // Code 0 lists provinces into ast. The next two buttons list jobs (1) into aoc and
        // workplaces (2) into awp.
        btnLprv.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) {try { popflylst(ctx,0,ast.getText().toString().trim(),ast); } catch (Exception e) {Toast.makeText(ctx, "error  server not responding 1" + e.getMessage(), Toast.LENGTH_SHORT).show();}}});
        btnljb.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) {try { popflylst(ctx,1,aoc.getText().toString().trim(),aoc); } catch (Exception e) {Toast.makeText(ctx, "error  server not responding 1" + e.getMessage(), Toast.LENGTH_SHORT).show();}}});
        btnlwp.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) {try { popflylst(ctx,2,awp.getText().toString().trim(),awp);} catch (Exception e) {Toast.makeText(ctx, "error  server not responding 1" + e.getMessage(), Toast.LENGTH_SHORT).show();}}});
        // Saves the text fields, the radio indexes and the age flag under the same keys that are
        // read above. apply() writes them in the background, and then the dialog closes.
        btnpadd.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) { editor.putString("anm1", anm1.getText().toString());editor.putString("anid", anid.getText().toString());editor.putInt("rgmf", getCheckedIndx(rgmf));editor.putInt("rgmrt", getCheckedIndx(rgmrt));editor.putInt("rga1", getCheckedIndx(rga1));editor.putInt("rga", getCheckedIndx(rga));if(chkage.isChecked()){editor.putInt("chkage", 1);}else {editor.putInt("chkage", 0);}editor.putString("EdtFrmy", EdtFrmy.getText().toString());editor.putString("edtToy", edtToy.getText().toString());editor.putString("ast", ast.getText().toString());editor.putString("aoc", aoc.getText().toString());editor.putString("awp", awp.getText().toString());editor.apply(); dialog.dismiss();}});
        // The TxtFrmy unit label follows ryy, rmm or rdd. rga1 is restored after this listener is
        // set, so the label follows the restored unit.
        rga1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() { @Override public void onCheckedChanged(RadioGroup group, int checkedId) {switch (checkedId){case R.id.ryy: TxtFrmy.setText("years"); break;case R.id.rmm: TxtFrmy.setText("monthes"); break;case R.id.rdd: TxtFrmy.setText("dayes"); break;default: break;}}});((RadioButton)(rga1.getChildAt(rga1int))).setChecked(true);
        // The lnrto row is visible only while rin is checked.
        rga.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() { @Override public void onCheckedChanged(RadioGroup group, int checkedId) {if(checkedId==R.id.rin){lnrto.setVisibility(View.VISIBLE);}else{lnrto.setVisibility(View.INVISIBLE);}}});
        DisplayMetrics metrics = ctx.getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        // Same six-sevenths width rule as the value list, so 1080 pixels gives 925.
        dialog.getWindow().setLayout(6 * width / 7, FrameLayout.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }
    /**
     * Position of the checked button among the group's children. For example, 2 means the third
     * child, and -1 means nothing is checked. The result matches getChildAt only while every child
     * is a radio button in display order.
     */
    public static Integer getCheckedIndx(RadioGroup radioButtonGroup) {
        int radioButtonID = radioButtonGroup.getCheckedRadioButtonId();
        View radioButton = radioButtonGroup.findViewById(radioButtonID);
        int idx = radioButtonGroup.indexOfChild(radioButton);
        return idx;
    }
}
