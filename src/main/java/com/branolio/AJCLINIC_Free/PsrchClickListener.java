/*
 * On click, calls DynamicSearch.showSrchP with the shared static context DynamicSearch.bsctx
 * rather than the fragment's activity.
 */
package com.branolio.AJCLINIC_Free;

import android.view.View;

class PsrchClickListener implements View.OnClickListener {
    final DynamicSearch.PlaceholderFragment fragment;

    PsrchClickListener(DynamicSearch.PlaceholderFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        DynamicSearch.showSrchP(DynamicSearch.bsctx);
    }
}
