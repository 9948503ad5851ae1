/*
 * Opens a report for whatever part of a visit the `PageVst` list is showing. The depth (0 to 4) is
 * read from the tag on `lstsh`, and `VstGrpISIDsc` is queried for visit `vstid`, narrowed by as
 * many of `strct`, `stritm`, `strgrp` and `strsitm` as that depth uses. If the cursor has rows,
 * `Report` is started with those same filters as extras. If it has none, a toast says there is
 * nothing to show, and any exception becomes a toast carrying its message.
 */
package com.branolio.AJCLINIC_Free;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.Toast;

class PageVstReportClickListener implements View.OnClickListener{
    final PageVst.PlaceholderFragment fragment;

    PageVstReportClickListener(PageVst.PlaceholderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try
        {
            // `stpr` and `CrntTag` are set before any query runs. They therefore change even when
            // no rows are found or a lookup throws.
            PageVst.stpr=1;
            PageVst.CrntTag = PageVst.lstsh.getTag().toString();
            // Each level adds one more filter to the query and one more extra to the intent. For
            // example, depth 2 with `strct` "A" and `stritm` "B" calls
            // `Get_VDcLstItm(vstid,"A","B",…)` and sends `lvl`=2, `txtct`="A" and `txtitm`="B". A
            // value outside 0–4 matches no case and does nothing.
            Integer lvl = Integer.valueOf(PageVst.lstsh.getTag().toString());
            Intent intent2;
            Cursor c;
            switch (lvl)
            {
                case 0:
                    // Depth 0 filters by visit only. Unlike the other cases, it puts no `lvl`
                    // extra on the intent.
                    c = VstGrpISIDsc.Get_VDcLst(PageVst.vstid, fragment.getActivity());
                    if (c.getCount() > 0) {
                        intent2 = new Intent(fragment.getActivity(), Report.class);
                        intent2.putExtra("vstid", PageVst.vstid);
                        // This case starts `Report` through the fragment, while the other cases
                        // start it through the host activity.
                        fragment.startActivity(intent2);
                    } else {
                        Toast.makeText(fragment.getActivity(), fragment.getActivity().getResources().getString(R.string.There_is_no_any_medical), Toast.LENGTH_SHORT).show();
                    }
                    // The cursor is closed after its count is checked and before leaving the case.
                    c.close();
                    break;
                case 1:
                    c=VstGrpISIDsc.Get_VDcLstCt(PageVst.vstid,PageVst.strct,fragment.getActivity());
                    if(c.getCount()>0) {
                        intent2 = new Intent(fragment.getActivity(), Report.class);
                        intent2.putExtra("vstid",PageVst.vstid);
                        intent2.putExtra("lvl",1);
                        intent2.putExtra("txtct",PageVst.strct);

                        fragment.getActivity().startActivity(intent2);
                    }
                    else
                    {
                        Toast.makeText(fragment.getActivity(), fragment.getActivity().getResources().getString(R.string.There_is_no_any_medical), Toast.LENGTH_SHORT).show();
                    }
                    c.close();
                    break;
                case 2:
                    c=VstGrpISIDsc.Get_VDcLstItm(PageVst.vstid,PageVst.strct,PageVst.stritm,fragment.getActivity());
                    if(c.getCount()>0) {
                        intent2 = new Intent(fragment.getActivity(), Report.class);
                        intent2.putExtra("vstid",PageVst.vstid);
                        intent2.putExtra("lvl",2);
                        intent2.putExtra("txtct",PageVst.strct);
                        intent2.putExtra("txtitm",PageVst.stritm);
                        fragment.getActivity().startActivity(intent2);
                    }
                    else
                    {
                        Toast.makeText(fragment.getActivity(), fragment.getActivity().getResources().getString(R.string.There_is_no_any_medical), Toast.LENGTH_SHORT).show();
                    }
                    c.close();
                    break;
                case 3:
                    // Depth 3 adds `strgrp` to the filters and sends it as `txtgrp`.
                    c=VstGrpISIDsc.Get_VDcLstGrp(PageVst.vstid,PageVst.strct,PageVst.stritm,PageVst.strgrp,fragment.getActivity());
                    if(c.getCount()>0) {
                        intent2 = new Intent(fragment.getActivity(), Report.class);
                        intent2.putExtra("vstid",PageVst.vstid);
                        intent2.putExtra("lvl",3);
                        intent2.putExtra("txtct",PageVst.strct);
                        intent2.putExtra("txtitm",PageVst.stritm);
                        intent2.putExtra("txtgrp",PageVst.strgrp);
                        fragment.getActivity().startActivity(intent2);
                    }
                    else
                    {
                        Toast.makeText(fragment.getActivity(), fragment.getActivity().getResources().getString(R.string.There_is_no_any_medical), Toast.LENGTH_SHORT).show();
                    }
                    c.close();
                    break;
                case 4:
                    // Depth 4 uses all four filter strings and sends each of them as an extra.
                    c=VstGrpISIDsc.Get_VDcLstSitm(PageVst.vstid,PageVst.strct,PageVst.stritm,PageVst.strgrp,PageVst.strsitm,fragment.getActivity());
                    if(c.getCount()>0) {
                        intent2 = new Intent(fragment.getActivity(), Report.class);
                        intent2.putExtra("vstid",PageVst.vstid);
                        intent2.putExtra("lvl",4);
                        intent2.putExtra("txtct",PageVst.strct);
                        intent2.putExtra("txtitm",PageVst.stritm);
                        intent2.putExtra("txtgrp",PageVst.strgrp);
                        intent2.putExtra("txtsitm",PageVst.strsitm);
                        fragment.getActivity().startActivity(intent2);
                    }
                    else
                    {
                        Toast.makeText(fragment.getActivity(), fragment.getActivity().getResources().getString(R.string.There_is_no_any_medical), Toast.LENGTH_SHORT).show();
                    }
                    c.close();
                    break;

            }
        }
        catch (Exception ex)
        {
            // This one handler covers tag parsing, every query and `startActivity`. A failure in
            // any of them is shown instead of propagating.
            Toast.makeText(fragment.getActivity(), "error report "+ex.getMessage(), Toast.LENGTH_SHORT).show();

        }
    }
}
