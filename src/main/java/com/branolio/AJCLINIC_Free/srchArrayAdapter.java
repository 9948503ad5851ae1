/*
 * Shows search template IDs as list rows, each labeled with the name SQLCode.GetSrchNm fetches for
 * that ID. A row's delete button asks for confirmation, then deletes the template through
 * SQLCode.DltSrch, removes the ID from the shared list and refreshes the view.
 */
package com.branolio.AJCLINIC_Free;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class srchArrayAdapter extends ArrayAdapter<Integer> {
	private static final String TAG = "schmArrayAdapter";
	
	private final Context context;
	private final ArrayList<Integer> value;

	/**
	 * Three row types: the first row, the last row, and every row in between.
	 */
	private static final int VIEW_TYPE_HEADER = 0;
	private static final int VIEW_TYPE_FOOTER = 1;
	private static final int VIEW_TYPE_DEFAULT = 2;

	private static final int VIEW_TYPE_COUNT = 3;
	
	boolean stp;
	srchArrayAdapter Ead;
	SQLCode sqlcd;

	@Override
	public int getViewTypeCount() {
		return VIEW_TYPE_COUNT;
	}

	/**
	 * With a single row, position 0 is checked first, so that row counts as a header, not a
	 * footer.
	 */
	@Override
	public int getItemViewType(int position) {
		return position == 0 ? VIEW_TYPE_HEADER : position == getCount() - 1 ? VIEW_TYPE_FOOTER : VIEW_TYPE_DEFAULT; 
	}

	/**
	 * ArrayAdapter keeps this same list, so removing from value also changes what getCount
	 * reports.
	 */
	public srchArrayAdapter(Context context, ArrayList<Integer> value,  Integer SrchID) {
		super(context, R.layout.cndtn, value);		
		this.context = context;
		this.value = value;
		// Lets the dialog's listener refresh this adapter.
		Ead = this;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// A fresh row is inflated on every call; convertView is not reused.
		View rowView = inflater.inflate(R.layout.srch,
				parent, false);
         
		try {
			
			TextView txt = (TextView) rowView.findViewById(R.id.txt);
			Button btnDlSrch = (Button) rowView.findViewById(R.id.btnDlSrch);
			Button btnOpn = (Button) rowView.findViewById(R.id.btnOpn);
			// The label is read from the store each time a row is bound.
			txt.setText(SQLCode.GetSrchNm(value.get(position), context));
			
			
							
			btnOpn.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					
				}});
			
			
			btnDlSrch.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {

					try{
						AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
			 
						// Setting Dialog Title
						alertDialog.setTitle("Delete template");
		 
						// Setting Dialog Message
						alertDialog.setMessage("Do you want to delete this search template?");
		 
						// Setting Icon to Dialog
						alertDialog.setIcon(R.drawable.dlt);
		 
						// Setting Positive "Yes" Button
						alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
		 
			            public void onClick(DialogInterface dialog,int which) {
			            	// The store delete runs first, while the ID can still be read from the
			            	// list at this position.
			            	SQLCode.DltSrch(value.get(position), context);
			            	// position is an int, so this removes the entry at that index, not an
			            	// Integer equal to it; positions are fixed at bind time and
			            	// notifyDataSetChanged rebinds the rows so later clicks see the new
			            	// positions.
			            	value.remove(position);
			            	Ead.notifyDataSetChanged();
			            	dialog.dismiss();
						}
			        
			        	});
		 
						// Setting Negative "NO" Button
						alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
			            	public void onClick(DialogInterface dialog, int which) {
			            		dialog.dismiss();
			            	}
						});
		 
						//Showing Alert Message
						alertDialog.show();
					}catch(Exception e){Toast.makeText(context, "getView"+e.getMessage(),Toast.LENGTH_SHORT).show();}
				}});
			
			
			
			
			
		} catch (Exception e) {
			// A failure while binding shows a toast, and the partly filled row is still returned.
			Toast.makeText(context, "error report "+e.getMessage(),Toast.LENGTH_SHORT).show();
		}

		return rowView;
	}
	

}
