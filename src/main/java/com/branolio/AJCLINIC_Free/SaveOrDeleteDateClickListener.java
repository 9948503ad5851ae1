/*
 * Serves as a save button or a delete button for one date descriptor of the current visit,
 * depending on whether a record already exists. A lookup result of zero means no record, so a
 * non-blank date is saved through PageVst.dtadl after the age text is filled in. Any other id asks
 * for confirmation, deletes the record and clears both text views and the image state.
 */
package com.branolio.AJCLINIC_Free;

import static com.branolio.AJCLINIC_Free.PageVst.actvty;
import static com.branolio.AJCLINIC_Free.PageVst.dtSwtch;
import static com.branolio.AJCLINIC_Free.PageVst.dtadl;
import static com.branolio.AJCLINIC_Free.PageVst.gtage;
import static com.branolio.AJCLINIC_Free.PageVst.setimgadl;
import static com.branolio.AJCLINIC_Free.PageVst.vstid;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.text.ParseException;

class SaveOrDeleteDateClickListener implements OnClickListener {
	 
	private final TextView txtid;
	private final TextView txtdt;
	private final TextView txtdtdfr; 
    private final ImageView imgsv;
    private final ImageView imgdt;
     
    SaveOrDeleteDateClickListener(TextView txtid,TextView txtdt,TextView txtdtdfr,ImageView imgsv,ImageView imgdt) {
         this.txtid = txtid;
         this.txtdt = txtdt;
         this.txtdtdfr = txtdtdfr;
         this.imgsv = imgsv;
         this.imgdt = imgdt;
    }

	@Override
	public void onClick(View v) {
		final Integer vdscid = VstGrpISIDsc.Get1VstGrpISIDscID(Integer.valueOf(txtid.getText().toString()), vstid, "", actvty);
		if(vdscid==0){
			// If the trimmed date is empty, a select_date toast is shown and nothing is saved.
			String str = txtdt.getText().toString().trim();
			if(str.length() > 0){
				// Appends a midnight time so that dtSwtch receives a date together with a time of
				// day.
				str = str+" 00:00:00";
				 try {
					txtdtdfr.setText(gtage(dtSwtch(0, str, 0L),1, actvty));
				} catch (ParseException e) {
					// A parse failure is only printed. dtadl still runs below, so the save goes
					// ahead with the age text left unchanged.
					e.printStackTrace();
				}
				dtadl(actvty, Integer.valueOf(txtid.getText().toString()), vstid, txtdt, txtdtdfr, imgsv,imgdt);
			}else{
				Toast.makeText(actvty, actvty.getResources().getString(R.string.select_date), Toast.LENGTH_SHORT).show();
			}
		}else{
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(actvty);
			alertDialog.setTitle(actvty.getResources().getString(R.string.Delete));
			alertDialog.setMessage(actvty.getResources().getString(R.string.Do_you_want_to_continue));
			alertDialog.setIcon(R.drawable.dlt);
			alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int which) {
					VstGrpISIDsc.DltVstGrpISIDsc(vdscid, actvty);
					txtdtdfr.setText("");
					// Passes 0, the same value the lookup returns when no record exists, to match
					// the deleted state.
					setimgadl(actvty, 0, imgsv, imgdt);
					txtdt.setText("");
					dialog.dismiss();
				}
			});
			alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int which) {
					dialog.dismiss();
				}
			});
			alertDialog.show();
		}
	}
	 
}
