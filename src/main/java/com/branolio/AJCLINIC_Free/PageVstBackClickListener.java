/*
 * Steps the visit list back one level when its back control is clicked. The current depth is read
 * from the tag on `PageVst.lstsh`, the `lnrvl` container is emptied, and the list is rebuilt at
 * the level above through `PageVst.poplstsh`.
 */
package com.branolio.AJCLINIC_Free;

import android.view.View;

class PageVstBackClickListener implements View.OnClickListener {
    final PageVst.PlaceholderFragment fragment;


    PageVstBackClickListener(PageVst.PlaceholderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The tag holds the depth as text. `Integer.valueOf` throws `NumberFormatException` if the
        // tag is not numeric.
        Integer lvl = Integer.valueOf(PageVst.lstsh.getTag().toString());
        PageVst.lnrvl.removeAllViews();
        PageVst.lnrvl.invalidate();

        // In each case the new tag, `shtrnk` and the second `poplstsh` argument all hold the same
        // target level, so they must change together. Depth 4 steps back to 2, just as depth 3
        // does. A depth of 0 or any other value only clears the container.
        switch (lvl) {
            case 1:
                // At the top level the heading text and back image are hidden, while the deeper
                // cases show them.
                PageVst.lstsh.setTag(0);
                PageVst.txtct.setVisibility(View.INVISIBLE);
                PageVst.imgbck.setVisibility(View.INVISIBLE);
                PageVst.shtrnk = 0;
                PageVst.poplstsh(fragment.getActivity(), 0, 1);
                break;

            case 2:
                PageVst.txtct.setText(PageVst.strct);
                PageVst.lstsh.setTag(1);
                PageVst.shtrnk = 1;
                PageVst.poplstsh(fragment.getActivity(), 1, 1);
                PageVst.txtct.setVisibility(View.VISIBLE);
                PageVst.imgbck.setVisibility(View.VISIBLE);
                break;
            case 3:
                PageVst.txtct.setText(PageVst.stritm);
                PageVst.lstsh.setTag(2);
                PageVst.shtrnk = 2;
                PageVst.poplstsh(fragment.getActivity(), 2, 1);
                PageVst.txtct.setVisibility(View.VISIBLE);
                PageVst.imgbck.setVisibility(View.VISIBLE);
                break;
            case 4:
                PageVst.txtct.setText(PageVst.stritm);
                PageVst.lstsh.setTag(2);
                PageVst.shtrnk = 2;
                PageVst.poplstsh(fragment.getActivity(), 2, 1);
                PageVst.txtct.setVisibility(View.VISIBLE);
                PageVst.imgbck.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
