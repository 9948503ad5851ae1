/*
 * Asks for confirmation, then deletes one free-text descriptor record of the current visit,
 * empties its three edit fields and refreshes the list of entries. Every step uses the shared
 * PageVst.actvty as context. When YES is pressed, the record id comes from the group number in
 * txtid, the shared PageVst.vstid and the text in etxt.
 */
package com.branolio.AJCLINIC_Free;

import static com.branolio.AJCLINIC_Free.PageVst.actvty;
import static com.branolio.AJCLINIC_Free.PageVst.getmtxtlst;
import static com.branolio.AJCLINIC_Free.PageVst.vstid;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

class DeleteTextDescriptorClickListener implements OnClickListener {
	 
	private final TextView txtid; 
    private final EditText etxt;
    private final EditText etxt1;
    private final EditText etxt2;
    private final ListView lst;
     
    DeleteTextDescriptorClickListener(TextView txtid,EditText etxt,EditText etxt1,EditText etxt2,ListView lst) {
         this.txtid = txtid;
         this.etxt = etxt;
         this.etxt1 = etxt1;
         this.etxt2 = etxt2;
         this.lst = lst;
    }

	@Override
	public void onClick(View arg0) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(actvty);
        alertDialog.setTitle(actvty.getResources().getString(R.string.Delete));
        alertDialog.setMessage(actvty.getResources().getString(R.string.Do_you_want_to_continue));
        alertDialog.setIcon(R.drawable.dlt);
        alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
         public void onClick(DialogInterface dialog,int which) {
        	 // The lookup runs only when YES is pressed and uses the current text of etxt. It must
        	 // come before etxt is emptied, or the match would be made against an empty string.
        	 Integer vdscid = VstGrpISIDsc.Get1VstGrpISIDscID(Integer.valueOf(txtid.getText().toString()), vstid, etxt.getText().toString(), actvty);
        	 VstGrpISIDsc.DltVstGrpISIDsc(vdscid, actvty);
        	 etxt.setText("");
        	 etxt1.setText("");
        	 etxt2.setText("");
        	 // Rebuilds lst for the same group number so that the deleted entry disappears.
        	 getmtxtlst(lst, Integer.valueOf(txtid.getText().toString()));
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
