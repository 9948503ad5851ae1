package com.branolio.AJCLINIC_Free;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Plain message dialogs shared by the adapters and screens.
 */
public class Alrts {
	/**
	 * Shows an AlertDialog with title, message and one button that closes it.
	 */
	static void alrtDlg(Context ctx, String title, String message) {
		new AlertDialog.Builder(ctx)
			.setTitle(title)
			.setMessage(message)
			.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			})
			.show();
	}
}
