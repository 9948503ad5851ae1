/*
 * Restarts the hosting activity with its own intent when PageVst.chktctctclr equals 1, and does
 * nothing for any other value.
 */
package com.branolio.AJCLINIC_Free;

import static com.branolio.AJCLINIC_Free.PageVst.chktctctclr;

import android.view.View;
import android.view.View.OnClickListener;

import com.branolio.AJCLINIC_Free.PageVst.PlaceholderFragment;

class RestartActivityClickListener implements OnClickListener{
	
    final PlaceholderFragment fragment;
    
    RestartActivityClickListener(PlaceholderFragment fragment) {
        this.fragment = fragment;
   }
    
	@Override
	public void onClick(View v) {
		if(chktctctclr==1){
			fragment.getActivity().finish();
            // getIntent is still readable after finish, so the activity is relaunched with the
            // same intent.
            fragment.startActivity(fragment.getActivity().getIntent());
		}
	}
	
}
