/*
 * Deletes the current visit, and possibly the person, through chained confirmation dialogs on the
 * shared PageVst.actvty. A visit may be deleted only when the count from GetVd_VstGISDscID1Cnt for
 * PageVst.vstid is zero. Otherwise a toast asks the user to delete the medical entries first.
 * After the visit is deleted, the person's remaining visits are counted. Zero leads to a second
 * prompt to delete the person PageVst.entid, and every path then finishes the activity.
 */
package com.branolio.AJCLINIC_Free;

import static com.branolio.AJCLINIC_Free.PageVst.actvty;
import static com.branolio.AJCLINIC_Free.PageVst.entid;
import static com.branolio.AJCLINIC_Free.PageVst.vstid;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

class DeleteVisitClickListener implements OnClickListener{
	@Override
	public void onClick(View v) {
		try{
			// Any nonzero count blocks deletion and leads to the toast in the else branch.
			Integer cntvisi = VstGrpISIDsc.GetVd_VstGISDscID1Cnt(vstid, actvty);
			if(cntvisi==0){
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(actvty);
				alertDialog.setTitle("Delete visit");
				alertDialog.setMessage("Do you want to delete this visit?");
				alertDialog.setIcon(R.drawable.dlt);
				alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int which) {
						Vst.DltVst(vstid, actvty);
						// Counted after DltVst, so the visit just removed is not included.
						Integer chkent = entTbl.GetCntvstOfEntid(entid, actvty);
						// The screen closes once the person prompt is answered, or at once when
						// no prompt is shown.
						if(chkent==0){
							AlertDialog.Builder alertDialog = new AlertDialog.Builder(actvty);
					        alertDialog.setTitle("Delete person");
					        alertDialog.setMessage("Do you want to delete the person?");
					        alertDialog.setIcon(R.drawable.dlt);
					        alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
					         public void onClick(DialogInterface dialog,int which) {
					 			entTbl.DltEnt(entid, actvty);
					 			Toast.makeText(actvty, "Deleted successfully", Toast.LENGTH_SHORT).show();
					        	 dialog.dismiss();
					        	 actvty.finish();
					         }
					     }); 
					        alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
					         public void onClick(DialogInterface dialog,int which) {
					        	 dialog.dismiss();
					        	 actvty.finish();
					         }
					     }); 
					        alertDialog.show();
						}else actvty.finish();
						// Dismisses the first dialog after the second one is shown or the activity
						// is told to finish.
						dialog.dismiss();
					}
				});
				alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int which) {
						dialog.dismiss();
					}
				}); 
				alertDialog.show();
			}else{
				Toast.makeText(actvty, actvty.getResources().getString(R.string.You_have_to_delete_medical), Toast.LENGTH_SHORT).show();
			}
		}catch(Exception e){
			Toast.makeText(actvty, "error list "+e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}
	
}
