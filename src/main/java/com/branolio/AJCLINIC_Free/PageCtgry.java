/*
 * Shows a screen that lists medical schema categories stored in the database and lets the user
 * add, rename and share them. onCreate loads the saved doctor name and attaches
 * PlaceholderFragment. The fragment's onCreateView stores its views in static fields, wires the
 * click listeners and fills the list through poplstsh. The static methods poplstsh, snd and update
 * read those same static fields (lstsh, edtsrch, doctor), so they only work after the fragment's
 * view has been created. Sharing writes a file through WrireReadXml.writeAJxml and hands its path
 * to an ACTION_SEND chooser.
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
import android.support.v7.app.ActionBar;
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

public class PageCtgry extends ActionBarActivity {
    static SQLCode scd;
    static Alrts alrt;
    static SharedPreferences preferences;
    /**
     * Holds the name loaded from preferences in onCreate. When it is empty, a share replaces it
     * with "AJCLINIC", and that value stays in this static field for later shares.
     */
    static String doctor;
    static Catigory ctg;
    static CtgrItm cti;
    static WrireReadXml wr = null;
    static WrireReadXml wrx;

    /**
     * These static view references are assigned in PlaceholderFragment.onCreateView and stay null
     * until then. They are read by the static methods below.
     */
    static ImageView imgnu;
    static EditText edtsrch;
    static ListView lstsh;
    static ImageView imgShr;

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_ctgry);
        preferences = this.getSharedPreferences("com.branolio.AJCLINIC_Free",
                MODE_MULTI_PROCESS);
        // Defaults to an empty string when no "doctor" key has been saved, so later code tests for
        // emptiness rather than null.
        doctor = preferences.getString("doctor", "");
        // The fragment is added only on first creation. On recreation the fragment manager
        // restores the existing one, and adding again would stack a second copy in R.id.container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new PlaceholderFragment()).commit();
        }

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.page_ctgry, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The settings item is consumed without any action. Every other item, including home,
            // falls through to super.
            case R.id.action_settings:
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public static class PlaceholderFragment extends Fragment {

        public PlaceholderFragment() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // Passes false for attachToRoot because the fragment manager attaches the returned
            // view itself.
            View rootView = inflater.inflate(R.layout.fragment_page_ctgry,
                    container, false);
            // One try covers all lookups and listener setup. If any step throws, a toast appears
            // and the partly wired view is still returned.
            try {
                imgnu = (ImageView) rootView.findViewById(R.id.imgnu);
                edtsrch = (EditText) rootView.findViewById(R.id.edtsrch);
                lstsh = (ListView) rootView.findViewById(R.id.lstsh);
                imgShr = (ImageView) rootView.findViewById(R.id.imgShr);
                imgShr.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Called with 0 and empty strings, whereas snd passes 1 and a category
                            // name. The returned value is used as the path of the file to attach.
                            String path_to_file = WrireReadXml
                                    .writeAJxml(getActivity(), 0, "", "", "",
                                            "", "");

                            String full_file_name = path_to_file;
                            File f = new File(full_file_name);
                            // The share intent is built only when the written file exists and is
                            // readable. Otherwise a toast reports the missing file.
                            if (f.exists() && f.canRead()) {
                                Intent sendIntent = new Intent(
                                        android.content.Intent.ACTION_SEND);
                                sendIntent.setType("text/plain");
                                Uri uri = Uri.parse("file://"
                                        + f.getAbsolutePath());
                                sendIntent.putExtra(android.content.Intent.EXTRA_STREAM, uri);
                                // Falls back to "AJCLINIC" so the message body never shows an
                                // empty doctor name.
                                if ("".equals(doctor))
                                    doctor = "AJCLINIC";

                                sendIntent.putExtra(
                                        android.content.Intent.EXTRA_SUBJECT,
                                        getActivity().getResources()
                                                .getString(R.string.Full_Medical_Schema));
                                sendIntent
                                        .putExtra(
                                                android.content.Intent.EXTRA_TEXT,
                                                getActivity()
                                                        .getResources()
                                                        .getString(
                                                                R.string.This_file_contains_schema)
                                                        + " "
                                                        + doctor
                                                        + System.getProperty("line.separator")
                                                        + " "
                                                        + getActivity()
                                                        .getResources()
                                                        .getString(
                                                                R.string.file_for_copying_the_empty_medical_schema)
                                                        + System.getProperty("line.separator")

                                                        + getActivity().getResources()
                                                        .getString(
                                                                R.string.download_it_from)
                                                        + " "
                                                        + System.getProperty("line.separator")

                                                        + "https://play.google.com/store/apps/details?id=com.branolio.AJCLINIC_Free");

                                // Wraps the intent in a chooser so the user picks the sending app.
                                // "Email:" is only the chooser's title.
                                startActivity(Intent.createChooser(sendIntent,
                                        "Email:"));

                            } else {
                                Toast.makeText(getActivity(),
                                        "file does not exist!",
                                        Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            Toast.makeText(
                                    getActivity(),
                                    "error  server not responding 6"
                                            + e.getMessage(), Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }
                });

                // Runs after lstsh has been assigned, because poplstsh sets its adapter on that
                // static field.
                poplstsh(getActivity());


                imgnu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Whitespace-only input is ignored. The trimmed text is used for both
                            // the lookup and the insert.
                            if (edtsrch.getText().toString().trim().length() > 0) {
                                Integer ctid = Catigory.GetCatID(edtsrch.getText().toString().trim(), getActivity());
                                // A result of 0 is treated as "no such category". Only then is a
                                // new row inserted, so an existing name is not added twice and
                                // stays in the box. For example, typing " Heart " when "Heart"
                                // exists does nothing.
                                if (ctid == 0) {
                                    Catigory.insrtCatigory(edtsrch.getText().toString().trim(), getActivity());
                                    poplstsh(getActivity());
                                    edtsrch.setText("");
                                }
                            }
                        } catch (Exception e) {
                            Toast.makeText(getActivity(), "error  server not responding 6" + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                lstsh.setOnItemClickListener(new ListView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                        // Tapping a row copies the category's name (the row holds its id) into the
                        // search box; snd and update then look up the category by this text.
                        edtsrch.setText(Catigory.Get1Catigory((Integer) lstsh.getItemAtPosition(position), getActivity()));
                    }

                });

            }

            catch (Exception e) {
                Toast.makeText(getActivity(), "error fill  " + e.getMessage(),
                        Toast.LENGTH_SHORT).show();
            }
            return rootView;
        }
    }

    /**
     * Rebuilds the list from the CatID column of SQLCode.GetLstCtgrID, keeping cursor order. For
     * example, rows with CatID 4, 7, 9 give the list [4, 7, 9]. The rows therefore hold Integer
     * ids, which the fragment's item-click handler casts back. Any failure, such as lstsh still
     * being null, becomes a toast.
     */
    public static void poplstsh(Context ctx) {
        try {
        ArrayList<Integer> your_array_list = new ArrayList<Integer>();
        Cursor c = SQLCode.GetLstCtgrID(ctx);
        // An empty cursor fails moveToFirst, leaving the list empty. The adapter is still set,
        // which clears any previously shown rows.
        if (c.moveToFirst()) {
            do {
                your_array_list.add(c.getInt(c.getColumnIndex("CatID")));
            } while (c.moveToNext());
        }
        // Only the ids are kept, so the cursor is closed before the adapter is built.
        c.close();

        schmArrayAdapter arrayadapter = new schmArrayAdapter(ctx, your_array_list, 0, 0, 0, 0, 0);
        lstsh.setAdapter(arrayadapter);
            }
        catch (Exception e)
        {Toast.makeText(ctx,"something wrong with array "+e.getMessage(),Toast.LENGTH_SHORT).show() ;}
    }

    public static void snd(Context ctx) {
        try {
            // The lookup uses the untrimmed search text, while the file write below uses the
            // trimmed text. A positive id means the category exists.
            Integer ctid = Catigory.GetCatID(edtsrch.getText().toString(), ctx);
            if (ctid > 0) {
                 // Passing 1 with the category name writes a file for that single category, unlike
                 // the whole-schema share in the fragment, which passes 0.
                 String path_to_file = WrireReadXml
                        .writeAJxml(ctx, 1, edtsrch.getText().toString().trim(), "", "", "", "");
                File f = new File(path_to_file);
                if (f.exists() && f.canRead()) {
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    Uri uri = Uri.parse("file://" + f.getAbsolutePath());
                    sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    // Same empty-name fallback as the fragment's share button, applied to the
                    // shared static field.
                    if (doctor.length() == 0)
                        doctor = "AJCLINIC";

                    sendIntent.putExtra(
                            Intent.EXTRA_SUBJECT,
                            ctx.getResources().getString(R.string.Medical_Schema));
                    sendIntent
                            .putExtra(
                                    Intent.EXTRA_TEXT,
                                    ctx.getResources()
                                            .getString(
                                                    R.string.This_file_specific_catigory)
                                            + " "
                                            + doctor
                                            + System.getProperty("line.separator")
                                            + ctx.getResources()
                                            .getString(
                                                    R.string.file_for_copying_the_empty_medical_schema)
                                            + " "
                                            + ctx.getResources()
                                            .getString(
                                                    R.string.application_to_application)
                                            + System.getProperty("line.separator")
                                            + ctx.getResources()
                                            .getString(
                                                    R.string.download_it_from)
                                            + " "
                                            + System.getProperty("line.separator")
                                            + "https://play.google.com/store/apps/details?id=com.branolio.AJCLINIC_Free");
                    ctx.startActivity(Intent.createChooser(sendIntent,
                            "Email:"));
                } else {
                    Toast.makeText(ctx,ctx.getResources().getString(R.string.file_not_exist), Toast.LENGTH_LONG).show();
                }
            } else {
                // A name that does not resolve to an id, including an empty box, shows the
                // Select_category message instead of sharing.
                Toast.makeText(
                        ctx,ctx.getResources().getString(R.string.Select_category),
                        Toast.LENGTH_SHORT).show();
            }
        }
        catch (Exception e){
            Toast.makeText(ctx,ctx.getResources().getString(R.string.sharing)+ e.getMessage(),Toast.LENGTH_SHORT).show();
        }
     }

    /**
     * Opens a rename dialog for the category named in the search box. ctx must be an Activity,
     * because its layout inflater is taken through a cast. Trace: the box holds "Heart ", so txt
     * and etxt both show "Heart"; the user edits etxt to "Cardio"; the button looks up the id of
     * "Heart" and renames that row to "Cardio".
     */
    public static void update(final Context ctx) {
        Integer ctid = Catigory.GetCatID(edtsrch.getText().toString(),ctx);
        if(ctid > 0) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(ctx);
            LayoutInflater inflater = ((Activity)ctx).getLayoutInflater();
           // Inflates with a null root because the dialog, not a parent view, hosts this layout.
           View dialogView = inflater.inflate(R.layout.updt, null);
            dialogBuilder.setView(dialogView);
            final EditText etxt = (EditText) dialogView.findViewById(R.id.etxt);
            // txt keeps the original name so the button can find the row again, even after etxt
            // has been edited.
            final TextView txt = (TextView) dialogView.findViewById(R.id.txt);
            Button btn = (Button) dialogView.findViewById(R.id.btn);
            txt.setText(edtsrch.getText().toString().trim());
            etxt.setText(edtsrch.getText().toString().trim());
            // The dialog is created before the listener is set, so the listener can dismiss it.
            final AlertDialog alertDialog = dialogBuilder.create();

            btn.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        // Re-resolves the id from the shown original name instead of reusing ctid.
                        // txt was set from the same text, trimmed.
                        Integer ctd = Catigory.GetCatID(txt.getText().toString(), ctx);

                        Catigory.updtCatigory_Catgry(etxt.getText().toString(), ctd,ctx);

                        // Refreshes the list and clears the search box so the renamed entry shows
                        // and no stale name remains selected.
                        poplstsh(ctx);
                        edtsrch.setText("");

                        alertDialog.dismiss();
                    } catch (Exception e) {
                        Toast.makeText(
                                ctx,
                                "error  server not responding 6"
                                        + e.getMessage(), Toast.LENGTH_SHORT)
                                .show();
                    }
                }
            });

            // The dialog is shown only after its button is wired. If the name is not found, the
            // else branch shows the sharing string as a toast instead.
            alertDialog.show();
        }
         else
            Toast.makeText(ctx, ctx.getResources().getString(R.string.sharing), Toast.LENGTH_SHORT).show();
    }
}
