/*
 * Deletes one stored descriptor record of the current visit after the user confirms, then clears
 * the image and text field shown for it. The click reads the number in txtId and, with the shared
 * PageVst.vstid and an empty text argument, looks up the record id. Only a positive id opens the
 * YES/NO dialog. YES deletes that record, passes an empty path with the image to
 * PageVst.gtimgfrmpth and empties the edit text.
 */
package com.branolio.AJCLINIC_Free;

import static com.branolio.AJCLINIC_Free.PageVst.vstid;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

class DeleteDescriptorClickListener implements OnClickListener {
	 
	private final TextView txtId; 
    private final Context ctx;
    private final ImageView img;
    private final EditText etxt;
     
    DeleteDescriptorClickListener(TextView txtId,Context ctx,ImageView img,EditText etxt) {
         this.txtId = txtId;
         this.ctx = ctx;
         this.img = img;
         this.etxt = etxt;
    }

	@Override
	public void onClick(View arg0) {
		 // Integer.valueOf throws NumberFormatException unless txtId holds a whole number. A
		 // result of zero or less makes the click do nothing.
		 final Integer vgdsvid = VstGrpISIDsc.Get1VstGrpISIDscID(Integer.valueOf(txtId.getText().toString()), vstid, "", ctx);
		 if(vgdsvid>0){
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(ctx);
	        alertDialog.setTitle(ctx.getResources().getString(R.string.Delete));
	        alertDialog.setMessage(ctx.getResources().getString(R.string.Do_you_want_to_continue));
	        alertDialog.setIcon(R.drawable.dlt);
	        alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
	         public void onClick(DialogInterface dialog,int which) {
	        	 // Deletes the id found when the button was clicked, not one looked up again when
	        	 // YES is pressed.
	        	 VstGrpISIDsc.DltVstGrpISIDsc(vgdsvid, ctx);
		         PageVst.gtimgfrmpth(ctx,"", img, 1);
		         etxt.setText("");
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
