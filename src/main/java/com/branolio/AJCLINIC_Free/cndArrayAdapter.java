/*
 * Lists condition ids in R.layout.cndtn rows, each showing the name from SQLCode.GetCndNm and a
 * delete button. Delete removes the stored condition through SQLCode.DltCnd, drops the id from the
 * backing list and refreshes the list.
 */
package com.branolio.AJCLINIC_Free;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class cndArrayAdapter extends ArrayAdapter<Integer> {
	private static final String TAG="cndArrayAdapter";
	SQLCode sqlcd;
	SearchVsts srv;
	boolean stp;
	private final Context context;
	private final ArrayList<Integer> value;
	cndArrayAdapter Ead;

	public cndArrayAdapter(Context context, ArrayList<Integer> value) {
		super(context, R.layout.cndtn, value);
		this.context = context;
		this.value = value;
		// Held so the click listener can reach this adapter to refresh it.
		this.Ead=this;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View rowView = inflater.inflate(R.layout.cndtn, parent, false);
		try {
			TextView txt = (TextView) rowView.findViewById(R.id.txt);
			Button btnd=(Button)rowView.findViewById(R.id.btnd);
			String txt1=SQLCode.GetCndNm(value.get(position),context);
			txt.setText(txt1);
			btnd.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					SQLCode.DltCnd(value.get(position), context);
					// position is an int, so ArrayList.remove(int) drops the entry at that index
					// rather than a matching value; the refresh rebuilds rows so later positions
					// realign.
					value.remove(position);
					Ead.notifyDataSetChanged();
				}});
		} catch (Exception ex) {
			Toast.makeText(context, "error report " + ex.getMessage(), Toast.LENGTH_SHORT).show();
		}
		return rowView;
	}
}
