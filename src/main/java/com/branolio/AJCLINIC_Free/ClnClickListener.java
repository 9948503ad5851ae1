/*
 * Resets the dynamic search when clicked. It empties the shared static search state in
 * DynamicSearch and writes empty or zero values for every filter key that SrchClickListener reads.
 * It then calls SQLCode.DltAllCnd and DynamicSearch.popCndtn with the fragment's activity.
 */
package com.branolio.AJCLINIC_Free;

import android.view.View;

import java.util.ArrayList;

class ClnClickListener implements View.OnClickListener {
    final DynamicSearch.PlaceholderFragment fragment;

    ClnClickListener(DynamicSearch.PlaceholderFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        DynamicSearch.srchcntr = 0;
        DynamicSearch.rpstry = new Integer[0];
        DynamicSearch.dscl = new ArrayList<>();
        DynamicSearch.dscl1 = new ArrayList<>();
        DynamicSearch.vstl = new ArrayList<>();
        DynamicSearch.dsclStr = new ArrayList<>();
        // With rgmf, rgmrt and chkage at 0, the next search adds no gender, marital or age clause.
        DynamicSearch.editor.putString("anm1", "");
        DynamicSearch.editor.putString("anid", "");
        DynamicSearch.editor.putInt("rgmf", 0);
        DynamicSearch.editor.putInt("rgmrt", 0);
        DynamicSearch.editor.putInt("rga1", 0);
        DynamicSearch.editor.putInt("rga", 0);
        DynamicSearch.editor.putInt("chkage", 0);
        DynamicSearch.editor.putString("EdtFrmy", "");
        DynamicSearch.editor.putString("edtToy", "");
        DynamicSearch.editor.putString("ast", "");
        DynamicSearch.editor.putString("aoc", "");
        DynamicSearch.editor.putString("awp", "");
        // apply() makes the cleared values visible to later reads of the same preferences at once,
        // even though the disk write finishes in the background.
        DynamicSearch.editor.apply();
        SQLCode.DltAllCnd(this.fragment.getActivity());
        DynamicSearch.popCndtn(this.fragment.getActivity());
    }
}
