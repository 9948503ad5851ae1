/*
 * Builds and shows a dialog listing every visit of the current person PageVst.entid. The dialog,
 * the visit id list and the cursor are kept in the shared PageVst fields dialog, vstl and c, so
 * each click replaces what the previous one left there. The header shows the person's name, the
 * doctor text and the image read through gtimgfrmpthdr. Only the Compare button stays in the
 * button row, and it runs searchGet for the person. Rows come from Vst.GetVstLst and go into a
 * VstLstArrayAdapter. With no rows the dialog is never shown and a toast appears instead.
 */
package com.branolio.AJCLINIC_Free;

import static com.branolio.AJCLINIC_Free.PageVst.ImgBth;
import static com.branolio.AJCLINIC_Free.PageVst.actvty;
import static com.branolio.AJCLINIC_Free.PageVst.c;
import static com.branolio.AJCLINIC_Free.PageVst.dialog;
import static com.branolio.AJCLINIC_Free.PageVst.doctor;
import static com.branolio.AJCLINIC_Free.PageVst.entid;
import static com.branolio.AJCLINIC_Free.PageVst.gtimgfrmpthdr;
import static com.branolio.AJCLINIC_Free.PageVst.searchGet;
import static com.branolio.AJCLINIC_Free.PageVst.vstl;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

class ShowVisitListClickListener implements OnClickListener{
	@Override
	public void onClick(View v) {
		try{
			// Replaces any earlier dialog kept in PageVst.dialog.
			dialog = new Dialog(actvty);
            dialog.setContentView(R.layout.lstvlrp);

            LinearLayout lnrbtn = (LinearLayout)dialog.findViewById(R.id.lnrbtn);
            Button BtnCmpr = (Button)dialog.findViewById(R.id.BtnCmpr);
            Button BtnPrv = (Button)dialog.findViewById(R.id.BtnPrv);
            Button BtnThs = (Button)dialog.findViewById(R.id.BtnThs);
            Button BtnNxt = (Button)dialog.findViewById(R.id.BtnNxt);
            TextView txtdc1 = (TextView)dialog.findViewById(R.id.txtdc);
            ImageView imgdc1 = (ImageView)dialog.findViewById(R.id.imgdc);
            TextView txtent1 = (TextView)dialog.findViewById(R.id.txtent);
            TextView txtdt1 = (TextView)dialog.findViewById(R.id.txtdt);
            
            txtent1.setText(entTbl.GetEntNm(entid, actvty));
            txtdt1.setText("List of visits");
            txtdc1.setText(doctor);

            // The three buttons are removed without a layout request, which is fine because the
            // dialog has not been shown yet.
            lnrbtn.removeViewInLayout(BtnPrv);
            lnrbtn.removeViewInLayout(BtnThs);
            lnrbtn.removeViewInLayout(BtnNxt);
            
            gtimgfrmpthdr(actvty, ImgBth, imgdc1);
            
            BtnCmpr.setOnClickListener(new OnClickListener() {					
				@Override
				public void onClick(View v) {
					searchGet(entid,actvty);
				}
			});

            // your_array_list feeds the adapter, and vstl is reset here and filled with the same
            // ids for shared use.
            ArrayList<Integer> your_array_list = new ArrayList<Integer>();
            Integer i = 0; 
            vstl = new ArrayList<Integer>();
            c = Vst.GetVstLst(entid, actvty);
           	// moveToFirst returns false on an empty cursor, so both lists stay empty and the
           	// no-visits toast follows.
           	if (c.moveToFirst()) {
           		do {
           			// The VstID column index is looked up by name for each row; a missing column
           			// gives -1 and getInt then throws, which ends up in the catch.
           			your_array_list.add(c.getInt(c.getColumnIndex("VstID")));
           			vstl.add(c.getInt(c.getColumnIndex("VstID")));
           			i=i+1;
           		} while(c.moveToNext());
           	}
       		c.close();

            // vstl has already been reset even when nothing is shown.
            if(your_array_list.size()>0){
                VstLstArrayAdapter arrayAdapter = new VstLstArrayAdapter(actvty, your_array_list);
                ListView lv = (ListView)dialog.findViewById(R.id.lst);
                lv.setAdapter( arrayAdapter );
            	dialog.setCancelable(true);
            	dialog.setCanceledOnTouchOutside(true);
            	dialog.setTitle("List of visits of: "+entTbl.GetEntNm(entid, actvty));
            	
                dialog.show();
            }else{
        		Toast.makeText(actvty, actvty.getResources().getString(R.string.There_is_no_any_vsts), Toast.LENGTH_SHORT).show();
            }
		}catch(Exception e){
			// Any failure while building the dialog or reading the cursor is reported with the
			// message prefixed "error list 3".
			Toast.makeText(actvty, "error list 3"+e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}
	
}
