/*
 * On click, calls DynamicSearch.showSrchM with the shared static context DynamicSearch.bsctx
 * rather than the fragment's activity.
 */
package com.branolio.AJCLINIC_Free;

import android.view.View;

class MsrchClickListener implements View.OnClickListener {
    final DynamicSearch.PlaceholderFragment fragment;

    MsrchClickListener(DynamicSearch.PlaceholderFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        DynamicSearch.showSrchM(DynamicSearch.bsctx);
    }
}
