/*
 * Asks for confirmation, then deletes the visit descriptor record of kind typ and resets its radio
 * group to no selection while hiding its image. The record id is found from the number in txtid,
 * the shared PageVst.vstid and typ.
 */
package com.branolio.AJCLINIC_Free;

import static com.branolio.AJCLINIC_Free.PageVst.vstid;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;

class DeleteDescriptorResetListener implements OnClickListener {
	 
	private final TextView txtid; 
    private final Context ctx;
    private final int typ;
    /**
     * Put back on the radio group after its selection has been cleared.
     */
    private final OnCheckedChangeListener BListener;
    private final RadioGroup rg;
    private final ImageView img;
     
    DeleteDescriptorResetListener(Context ctx,TextView txtid,int typ,RadioGroup rg,OnCheckedChangeListener BListener,ImageView img) {
         this.ctx = ctx;
         this.txtid = txtid;
         this.typ = typ;
         this.rg = rg;
         this.BListener = BListener;
         this.img = img;
    }

	@Override
	public void onClick(View arg0) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(ctx);
        alertDialog.setTitle(ctx.getResources().getString(R.string.Delete));
        alertDialog.setMessage(ctx.getResources().getString(R.string.Do_you_want_to_continue));
        alertDialog.setIcon(R.drawable.dlt);
        // Looked up before the dialog is shown, and the dialog opens whatever id comes back, with
        // no check for zero.
        final int vdscid = VstGrpISIDsc.GetVstGrpISIDsc(Integer.valueOf(txtid.getText().toString()), vstid, typ,"", ctx);
        alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
         public void onClick(DialogInterface dialog,int which) {
        	 VstGrpISIDsc.DltVstGrpISIDsc(vdscid, ctx);
        	 // The listener is removed so that clearCheck does not fire BListener as if the user
        	 // had changed the choice, and PageVst.stpbl is true only while the clear runs.
        	 // BListener must be reattached afterwards or later user choices would go unhandled.
        	 rg.setOnCheckedChangeListener(null);
    		 PageVst.stpbl = true;
        	 rg.clearCheck();
        	 PageVst.stpbl = false;
        	 rg.setOnCheckedChangeListener(BListener);
    		 img.setVisibility(View.INVISIBLE);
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
