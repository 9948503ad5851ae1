/*
 * Lists the groups linked to one category item and lets the user add groups, rename them and share
 * them as an exported file. onCreate reads the category, item and category-item ids from the
 * launching intent into static fields. The fragment then binds its views into other static fields
 * and fills the list through poplstsh. The static snd and update methods read those same fields,
 * so they work only after the fragment's view has been created. The search box is both the input
 * for a new group name and the holder of the group chosen from the list.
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

public class PageGroup extends ActionBarActivity {
	/**
	 * Every field is static, so values from the last PageGroup instance stay visible to the static
	 * methods and to the fragment.
	 */
	static WrireReadXml xmlReadWriter=null;
	/**
	 * Set from intent extras in onCreate. A missing extra gives 0.
	 */
	static Integer categoryId,itemId,categoryItemId;
    static Catigory categoryDb;
    static Itms itemDb;
    static Dscrptn descriptionDb;
    static GrpI groupDb;
    static SItm subItemDb;
    static Alrts alerts;
    static EditText searchEdit;
    /**
     * categoryText/itemText are filled in onCreate for the full-schema share, and
     * categoryName/itemName are filled in the fragment for snd. Both pairs come from the same
     * lookups.
     */
    static String categoryName,itemName,groupText,itemText,categoryText,subItemText,descriptionText,doctorName;
	static ImageView newImage,shareImage;  
	static ListView groupList;
	static SharedPreferences preferences ;
	static Catigory category;
	static Itms items;
	static GrpI group;
	static WrireReadXml xmlWriter;
	@Override
	protected void onStop() {
		super.onStop();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_page_group);
	    preferences = this.getSharedPreferences(
	    		"com.branolio.AJCLINIC_Free", Context.MODE_MULTI_PROCESS);
	  	// An empty default here is later replaced by a fallback sender name when sharing.
	  	doctorName=preferences.getString("doctor", "");

		// The fragment is added only on the first creation. On recreation the fragment manager
		// restores it, and adding it again would stack a second copy.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.container, new PlaceholderFragment()).commit();
		}
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		try{
	        Intent in = getIntent();
		    categoryId=in.getIntExtra("ct", 0);
		    itemId=in.getIntExtra("itm", 0);
		    categoryItemId=in.getIntExtra("ctitm", 0);
		    categoryText= Catigory.Get1Catigory(categoryId, PageGroup.this);
		    itemText=Itms.Get1Itms(itemId, PageGroup.this);

		}
		catch(Exception r){
			Toast.makeText(PageGroup.this,"error intent in create"+r.getMessage(),Toast.LENGTH_SHORT).show();

		}
    }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.page_ctgry, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		switch (id) {
		// The settings item is consumed but triggers no action.
		case R.id.action_settings:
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
			View rootView = inflater.inflate(R.layout.fragment_page_group,
					container, false);
	        // The views go into static fields so that poplstsh, snd and update can reach them.
	        // This must happen before the first poplstsh call below.
	        newImage=(ImageView) rootView.findViewById(R.id.imgnu);
		    groupList = (ListView)rootView.findViewById(R.id.lstsh);
		    searchEdit = (EditText)rootView.findViewById(R.id.edtsrch);
		    shareImage=(ImageView) rootView.findViewById(R.id.imgShr);
		    shareImage.setOnClickListener(new View.OnClickListener() {
			    @Override
				public void onClick(View arg0) {
			    try{
	        		// writeAJxml is called with 2 and the category and item texts. Its returned
	        		// path is sent only if the file exists and can be read.
	        		String path_to_file= WrireReadXml.writeAJxml(getActivity(),2,categoryText,itemText,"","","");
	        		File f = new File(path_to_file);
	                if(f.exists() && f.canRead()) {
		        		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		                sendIntent.setType("text/plain");
		            	sendIntent.putExtra(Intent.EXTRA_STREAM,Uri.parse("file://" + f.getAbsolutePath()));
		            	// An empty stored doctor name is replaced by the app name before the
		            	// message text is built.
		            	if("".equals(doctorName))
		        			doctorName="AJCLINIC";
		            	sendIntent.putExtra(Intent.EXTRA_SUBJECT,getActivity().getResources().getString(R.string.Full_Medical_Schema));
		            	sendIntent.putExtra(Intent.EXTRA_TEXT,getActivity().getResources().getString(R.string.This_file_contains_schema)+" "+doctorName+
		            			System.getProperty("line.separator")+" "+getActivity().getResources().getString(R.string.file_for_copying_the_empty_medical_schema)+System.getProperty("line.separator")+
		            			getActivity().getResources().getString(R.string.download_it_from)+" "+System.getProperty("line.separator")+
		            			"https://play.google.com/store/apps/details?id=com.branolio.AJCLINIC_Free");
		        		startActivity(Intent.createChooser(sendIntent,"Email:"));
	                }
	                else
	                	Toast.makeText(getActivity(),"file does not exist!",Toast.LENGTH_LONG).show();
			    	}
			    catch(Exception g){
			    	Toast.makeText(getActivity(),"error  server not responding 6"+g.getMessage(),Toast.LENGTH_SHORT).show();
	        		}
			    }
			});
		    // These names are kept for snd, which exports a single group under this category and
		    // item.
		    categoryName = Catigory.Get1Catigory(categoryId,getActivity());
	        itemName =Itms.Get1Itms(itemId,getActivity());
	        poplstsh(getActivity());
	        

	        
	        newImage.setOnClickListener(new View.OnClickListener() {
			    @Override
				public void onClick(View arg0) {
			try{
				// Input that is empty or only whitespace is ignored. Otherwise the trimmed text is
				// used, so "  Fever " becomes "Fever".
				if(searchEdit.getText().toString().trim().length()>0){
					Integer grpid=GrpI.GetGrpID(searchEdit.getText().toString().trim(),getActivity());
	    			// A returned id of 0 means no group has this name, so the group is created and
	    			// linked to the current category item in one step.
	    			if(grpid==0){
	    				grpid=GrpI.insrtGrpI(searchEdit.getText().toString().trim(),getActivity());
	        			GrpI.insrtGrpItm(grpid,categoryItemId,getActivity());
	    	        	poplstsh(getActivity());
	    	        	searchEdit.setText("");
				}
				else{
    			// If the group exists, it is linked only when no link to this category item exists
    			// yet. A repeated add therefore creates no duplicate link and leaves the text in
    			// the box.
    			Integer grpitmid=GrpI.GetGrpItmID(grpid,categoryItemId,getActivity());
				if(grpitmid==0){
        				GrpI.insrtGrpItm(grpid,categoryItemId,getActivity());
	    	        	poplstsh(getActivity());
	    	        	searchEdit.setText("");

    			}
				
				
	    				}
				}
	        	}
			    catch(Exception g){
			    	Toast.makeText(getActivity(),"error  server not responding 6"+g.getMessage(),Toast.LENGTH_SHORT).show();
	        		}
			    }
			});
	        groupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
            	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
             		 // Copying the tapped group's name (the row holds its id) into the search box
             		 // is how snd and update learn which group to act on.
             		 searchEdit.setText(GrpI.Get1GrpI((Integer) groupList.getItemAtPosition(position), getActivity()));
	            }});
	        
	        return rootView;

}

		
	}

	
	/**
	 * Collects the GrpID column of every row for the current categoryItemId, in cursor order, and
	 * shows those ids through a new adapter. Each list row therefore holds an Integer group id,
	 * not a name. An empty result still sets an empty adapter, which clears the list.
	 */
	public static void poplstsh(Context ct){
	    try{
	        ArrayList<Integer> your_array_list = new ArrayList<Integer>();
			Cursor c = GrpI.GetGrpLstID(categoryItemId,ct);
				if (c.moveToFirst()) {
					do {
						your_array_list.add(c.getInt(c.getColumnIndex("GrpID")));
					} while (c.moveToNext()); 
					}
				// The cursor is closed once the ids are copied out, so the adapter never touches
				// it.
				c.close();
				schmArrayAdapter arrayAdapter = new schmArrayAdapter(
						ct,  your_array_list, 2, categoryId,categoryItemId,0,0);
	        	groupList.setAdapter(arrayAdapter);

	    	}
	    catch(Exception r){
			Toast.makeText(ct,"something wrong with array "+r.getMessage(),Toast.LENGTH_SHORT).show();
	       
	    	}
		
	}
	
	/**
	 * Shares only when the search text names an existing group (id > 0). Otherwise it asks the
	 * user to select an item. The lookup and the export both use the trimmed text.
	 */
	public static void snd(Context ct){
	 	   try{
	 		  Integer  grpi=GrpI.GetGrpID(searchEdit.getText().toString().trim(),ct);
	 		  if(grpi>0){
	 			  // writeAJxml is called with 3, the stored category and item names, and the
	 			  // selected group name, so only that group is exported.
	 			  String  path_to_file=WrireReadXml.writeAJxml(ct,3,categoryName,itemName,searchEdit.getText().toString().trim(),"","");
	        		File f = new File(path_to_file);
	                if(f.exists() && f.canRead()) {
		        		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		                sendIntent.setType("text/plain");
		            	sendIntent.putExtra(Intent.EXTRA_STREAM,Uri.parse("file://" + f.getAbsolutePath()));
		            	// This is the same fallback sender name used by the full-schema share.
		            	if(doctorName.length()==0)
		        			doctorName="AJCLINIC";
		            	sendIntent.putExtra(Intent.EXTRA_SUBJECT,ct.getResources().getString(R.string.Medical_Schema));
		            	sendIntent.putExtra(Intent.EXTRA_TEXT,ct.getResources().getString(R.string.This_file_specific_catigory)+" "+doctorName+
		            			System.getProperty("line.separator")+ct.getResources().getString(R.string.file_for_copying_the_empty_medical_schema)+" "+
		            			ct.getResources().getString(R.string.application_to_application)+System.getProperty("line.separator")+
		            			ct.getResources().getString(R.string.download_it_from)+" "+System.getProperty("line.separator")+
		            			"https://play.google.com/store/apps/details?id=com.branolio.AJCLINIC_Free");
		            	ct.startActivity(Intent.createChooser(sendIntent,"Email:"));
	                }
	                else
	                	Toast.makeText(ct,ct.getResources().getString(R.string.file_not_exist),Toast.LENGTH_LONG).show();
	                
	      		  }
		 		  else
		 			 Toast.makeText(ct,ct.getResources().getString(R.string.Select_Item),Toast.LENGTH_SHORT).show(); 
	 	    	}
	         catch(Exception y){
	        		Toast.makeText(ct,ct.getResources().getString(R.string.sharing)+y.getMessage(),Toast.LENGTH_SHORT).show();
	        		}}

	/**
	 * Renames the group named in the search box. The dialog shows the original name as fixed text
	 * and as an editable copy. ct must be an Activity, because its layout inflater is taken
	 * through a cast.
	 */
	public static void update(final Context ct){
   		  // This lookup is outside any try block, so an exception here reaches the caller.
   		  Integer  grpi=GrpI.GetGrpID(searchEdit.getText().toString().trim(),ct);
		   if(grpi>0){
			   AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(ct);
			  	LayoutInflater inflater = ((Activity)ct).getLayoutInflater();
			  			View dialogView = inflater.inflate(R.layout.updt, null);
			  			dialogBuilder.setView(dialogView);
			  			final EditText etxt=(EditText)dialogView.findViewById(R.id.etxt);
			  			final TextView txt=(TextView)dialogView.findViewById(R.id.txt);
			  			final Button btn=(Button)dialogView.findViewById(R.id.btn);
			  			txt.setText(searchEdit.getText().toString().trim());
			  			etxt.setText(searchEdit.getText().toString().trim());
			   			final AlertDialog alertDialog = dialogBuilder.create();
			   			btn.setOnClickListener(new View.OnClickListener() {
			   	   			@Override
			   	   			public void onClick(View v) {
			   	   			try{
			   	   				// The id is looked up again from the original name held in txt,
			   	   				// because etxt may already contain the new name.
			   	   				Integer grpd=GrpI.GetGrpID(txt.getText().toString(),ct);
			   	   			// The rename is passed categoryItemId together with the group id.
			   	   			GrpI.updtGrpI_GrpNm(etxt.getText().toString(), grpd, categoryItemId, ct);
			   	   			// The list is refreshed and the search box cleared before the dialog
			   	   			// closes, so a stale selection cannot be reused.
			   	   			poplstsh(ct);
			   	   			searchEdit.setText("");
			   	   			alertDialog.dismiss();
			   	   			}
			   	   			catch (Exception y){
			   	   			Toast.makeText(ct,"error  server not responding 6"+y.getMessage(),Toast.LENGTH_SHORT).show();
			   	   			}}
			   	   			});
			   			alertDialog.show();
		   }
		   else
	 			 Toast.makeText(ct,ct.getResources().getString(R.string.Select_Item),Toast.LENGTH_SHORT).show(); 
	}	

}
