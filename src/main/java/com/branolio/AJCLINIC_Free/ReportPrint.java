/*
 * Shows a saved visit report image and lets the user delete it or send it by email. `onCreate`
 * copies the image path (extra `RPth`), the visit id and the `doctor` preference into static
 * fields. Both the fragment's view code and `SndEml` read those fields, so they rely on `onCreate`
 * having run first.
 */
package com.branolio.AJCLINIC_Free;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;

public class ReportPrint extends ActionBarActivity {
    static String imgbth;
    static  Integer vstid=0;
    static Vst vst;
    static entTbl sql;
    static String doctor;
    static  SharedPreferences.Editor editor;
    static  SharedPreferences preferences;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_print);
        preferences =  getSharedPreferences("com.branolio.AJCLINIC_Free", Context.MODE_MULTI_PROCESS);
        Intent intent=getIntent();
        // `imgbth` must be set here, because the fragment calls `length()` on it and builds `File`
        // objects from it.
        imgbth=intent.getStringExtra("RPth");

        // `vstid` falls back to 0 when the intent carries no `vstid`.
        vstid=intent.getIntExtra("vstid",0);
        doctor= preferences.getString("doctor", "");
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();

        StrictMode.setVmPolicy(builder.build());
        // The fragment is added only on first creation. After a recreation the fragment manager
        // restores it, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new PlaceholderFragment())
                    .commit();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.report_print, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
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
            View rootView = inflater.inflate(R.layout.fragment_report_print, container, false);
            ImageView mImageView = (ImageView) rootView.findViewById(R.id.imageView1);
            Button btnEml=(Button)rootView.findViewById(R.id.btnEml);
            Button btndl=(Button)rootView.findViewById(R.id.btndl);
            // An existing file is deleted and the activity closes. If the file is already gone, a
            // toast is shown and the screen stays open.
            btndl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    File file= new File(imgbth);
                    if (file.exists()) {
                        file.delete();
                        Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.File_has_been_deleted), Toast.LENGTH_SHORT).show();
                        getActivity().finish();
                    } else
                    {
                        Toast.makeText(getActivity(),getActivity().getResources().getString(R.string.File_no_longer_exists), Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // An empty path skips decoding. `BitmapFactory.decodeFile` returns null for a file it
            // cannot decode, which leaves the `ImageView` empty.
            if(imgbth.length()>0)
            {
                Bitmap myBitmap = BitmapFactory.decodeFile(imgbth);
                mImageView.setImageBitmap(myBitmap);
            }

            return rootView;
        }
    }
    /**
     * Takes a `View` so it can serve as a button click handler. It sends the report to the email
     * address of the entity tied to this visit.
     */
    public  void SndEml(View btn)
    {
        // The recipient is found in two steps: from the visit to its entity id, then from that id
        // to the entity's stored email.
        Integer entid=Vst.GetEntID(vstid,getBaseContext());
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        MimeTypeMap.getSingleton();
        emailIntent.setType( "text/plain");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {entTbl.GetEntEml(entid,getBaseContext())});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT,getBaseContext().getResources().getString(R.string.visit_report_from)+" "+doctor);

        emailIntent.putExtra(Intent.EXTRA_TEXT,getBaseContext().getResources().getString(R.string.Report_visit_date)+" "+Vst.Getvstdt(vstid,getBaseContext()));

        File file = new File(imgbth);

        // Without a readable file, no email is offered; the activity shows a toast and closes
        // instead.
        if(file.exists()&&file.canRead()) {
            Uri Nuri = Uri.parse("file://" + file);
            Toast.makeText(ReportPrint.this, "sending...", Toast.LENGTH_SHORT).show();
            emailIntent.putExtra(Intent.EXTRA_STREAM, Nuri);
            // Wrapping the intent in a chooser asks the user to pick which app sends it.
            startActivity(Intent.createChooser(emailIntent, "Send Report..."));
        }
        else
        {
            Toast.makeText(ReportPrint.this,getBaseContext().getResources().getString(R.string.file_not_exist), Toast.LENGTH_SHORT).show();
            finish();
        }
    }
}
