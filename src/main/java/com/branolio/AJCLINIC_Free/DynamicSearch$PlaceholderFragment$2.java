package com.branolio.AJCLINIC_Free;

import android.view.View;

class DynamicSearch$PlaceholderFragment$2 implements View.OnClickListener {
    final DynamicSearch.PlaceholderFragment fragment;

    DynamicSearch$PlaceholderFragment$2(DynamicSearch.PlaceholderFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Passes the shared static bsctx context to showSrchM, not this fragment's activity.
     */
    public void onClick(View v) {
        DynamicSearch.showSrchM(DynamicSearch.bsctx);
    }
}
