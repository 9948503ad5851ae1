/*
 * Runs the dynamic search when clicked. It reads the saved filter choices from
 * DynamicSearch.preferences and builds a where clause of gender, age and marital-status tests,
 * then appends DynamicSearch.getUpCnd(). It queries distinct EntID and VstID pairs, once per
 * stored condition when there are any, and intersects the visit lists by VstID in memory. Results
 * go into the shared static lists DynamicSearch.vstl and vstl1 before DynamicSearch.searchGet
 * runs, and any exception is shown as a toast instead.
 */
package com.branolio.AJCLINIC_Free;

import android.database.Cursor;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

class SrchClickListener implements View.OnClickListener {
    final DynamicSearch.PlaceholderFragment fragment;

    SrchClickListener(DynamicSearch.PlaceholderFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        try {
            DynamicSearch.vstl = new ArrayList<>();
            DynamicSearch.vstl1 = new ArrayList<>();
            // DynamicSearch.strmdl goes between this select list and the where clause, so it must
            // supply the table part that defines the aliases e and v.
            String slct = "SELECT DISTINCT e.EntID,v.VstID ";
            // The always-true 1=1 lets every later filter begin with "and", whichever filters end
            // up present.
            String strc = " where 1=1 ";
            // These keys are the ones ClnClickListener resets, so after a reset each int reads 0
            // and each string reads empty.
            DynamicSearch.anm1str = DynamicSearch.preferences.getString("anm1", "");
            DynamicSearch.anidstr = DynamicSearch.preferences.getString("anid", "");
            DynamicSearch.rgmfint = DynamicSearch.preferences.getInt("rgmf", 0);
            DynamicSearch.rgmrtint = DynamicSearch.preferences.getInt("rgmrt", 0);
            DynamicSearch.rga1int = DynamicSearch.preferences.getInt("rga1", 0);
            DynamicSearch.rgaint = DynamicSearch.preferences.getInt("rga", 0);
            DynamicSearch.chkageint = DynamicSearch.preferences.getInt("chkage", 0);
            DynamicSearch.EdtFrmystr = DynamicSearch.preferences.getString("EdtFrmy", "");
            DynamicSearch.edtToystr = DynamicSearch.preferences.getString("edtToy", "");
            DynamicSearch.aststr = DynamicSearch.preferences.getString("ast", "");
            DynamicSearch.aocstr = DynamicSearch.preferences.getString("aoc", "");
            DynamicSearch.awpstr = DynamicSearch.preferences.getString("awp", "");
            // rgmf 1 matches Gndr '0' and rgmf 2 matches Gndr '1'; any other value adds no gender
            // filter.
            if (DynamicSearch.rgmfint == 1) {
                strc += "  and Gndr='0' ";
            } else if (DynamicSearch.rgmfint == 2) {
                strc += "  and Gndr='1' ";
            }
            // The age filter applies only when chkage is 1. rga1 picks the unit (0 years, 1
            // months, 2 days) and rga picks the test: 0 means dob on or before now minus From, 1
            // means on or after, and 2 means between now minus From and now minus To. For example,
            // From "30" with rga 0 and rga1 0 adds dob <= date('now','-30 years'), which keeps
            // people at least 30 years old.
            if (DynamicSearch.chkageint == 1) {
                if (DynamicSearch.rga1int == 0) {
                    if (DynamicSearch.rgaint == 0) {
                        strc += "  and dob <= CAST(date('now','-" + sqlLiteralText(DynamicSearch.EdtFrmystr) + " years') as TEXT)  ";
                    } else if (DynamicSearch.rgaint == 1) {
                        strc += "  and dob >= CAST(date('now','-" + sqlLiteralText(DynamicSearch.EdtFrmystr) + " years') as TEXT)  ";
                    } else if (DynamicSearch.rgaint == 2) {
                        // For the range, From must be the smaller age. From 20 and To 30 keeps
                        // ages 20 to 30, while From 30 and To 20 matches nothing. The dob
                        // comparisons are plain text comparisons, so they only order correctly
                        // when dob is stored in the same YYYY-MM-DD form that date() returns.
                        strc += "  and dob <= CAST(date('now','-" + sqlLiteralText(DynamicSearch.EdtFrmystr) + " years') as TEXT) " + "  and dob >= CAST(date('now','-" + sqlLiteralText(DynamicSearch.edtToystr) + " years') as TEXT)  ";
                    }
                } else if (DynamicSearch.rga1int == 1) {
                    if (DynamicSearch.rgaint == 0) {
                        strc += "  and dob <= CAST(date('now','-" + sqlLiteralText(DynamicSearch.EdtFrmystr) + " months') as TEXT)  ";
                    } else if (DynamicSearch.rgaint == 1) {
                        strc += "  and dob >= CAST(date('now','-" + sqlLiteralText(DynamicSearch.EdtFrmystr) + " months') as TEXT)  ";
                    } else if (DynamicSearch.rgaint == 2) {
                        strc += "  and dob <= CAST(date('now','-" + sqlLiteralText(DynamicSearch.EdtFrmystr) + " months') as TEXT)  " + "  and dob >= CAST(date('now','-" + sqlLiteralText(DynamicSearch.edtToystr) + " months') as TEXT)  ";
                    }
                } else if (DynamicSearch.rga1int == 2) {
                    if (DynamicSearch.rgaint == 0) {
                        strc += "  and dob <= CAST(date('now','-" + sqlLiteralText(DynamicSearch.EdtFrmystr) + " days') as TEXT)  ";
                    } else if (DynamicSearch.rgaint == 1) {
                        strc += "  and dob >= CAST(date('now','-" + sqlLiteralText(DynamicSearch.EdtFrmystr) + " days') as TEXT)  ";
                    } else if (DynamicSearch.rgaint == 2) {
                        strc += "  and dob <= CAST(date('now','-" + sqlLiteralText(DynamicSearch.EdtFrmystr) + " days') as TEXT)  " + "  and dob >= CAST(date('now','-" + sqlLiteralText(DynamicSearch.edtToystr) + " days') as TEXT) ";
                    }
                }
            }
            // rgmrt 0 adds nothing; 1 to 4 map to the stored MrtlM0S1D2W3 codes '0' to '3'.
            if (DynamicSearch.rgmrtint == 1) {
                strc += "  and MrtlM0S1D2W3='0' ";
            } else if (DynamicSearch.rgmrtint == 2) {
                strc += "  and MrtlM0S1D2W3='1' ";
            } else if (DynamicSearch.rgmrtint == 3) {
                strc += "  and MrtlM0S1D2W3='2' ";
            } else if (DynamicSearch.rgmrtint == 4) {
                strc += "  and MrtlM0S1D2W3='3' ";
            }
            // getUpCnd's text is appended unchanged after the fixed filters and before any stored
            // condition.
            strc += DynamicSearch.getUpCnd();
            ArrayList<String> arr_sqlcnd = new ArrayList<>();
            // Each CndSql row is a raw SQL fragment that is appended as is after the base where
            // clause.
            Cursor c = SQLCode.GetAllCndSql(this.fragment.getActivity());
            if (c.moveToFirst()) {
                do {
                    arr_sqlcnd.add(c.getString(c.getColumnIndex("CndSql")));
                } while (c.moveToNext());
            }
            c.close();
            Integer cnt = arr_sqlcnd.size();
            Cursor c1 = null;
            String qr = "";
            String strc1 = strc;
            int id;
            if (arr_sqlcnd.size() > 0) {
                // Each stored condition narrows the visits found so far to those also matching it
                int ip = 0;
                while (ip < cnt) {
                    // Each query uses the base filters plus only one stored condition, so
                    // combining conditions happens in memory rather than in SQL.
                    strc = strc1 + arr_sqlcnd.get(ip);
                    qr = slct + DynamicSearch.strmdl + strc;
                    c1 = SQLCode.GetCursor(qr, this.fragment.getActivity());
                    DynamicSearch.vstl = new ArrayList<>();
                    if (c1.moveToFirst()) {
                        do {
                            DynamicSearch.vstl.add(new structvstent(c1.getInt(c1.getColumnIndex("VstID")), c1.getInt(c1.getColumnIndex("EntID"))));
                        } while (c1.moveToNext());
                    }
                    // From the second condition on, only the visits kept so far whose VstID also
                    // appears in this run are kept. vstl and vstl1 both take that narrowed list.
                    if (ip > 0) {
                        DynamicSearch.vstl0 = new ArrayList<>();
                        for (id = 0; id < DynamicSearch.vstl1.size(); id++) {
                            for (int jd = 0; jd < DynamicSearch.vstl.size(); jd++) {
                                if (DynamicSearch.vstl1.get(id).getVst().intValue() == DynamicSearch.vstl.get(jd).getVst().intValue()) {
                                    DynamicSearch.vstl0.add(new structvstent(DynamicSearch.vstl1.get(id).getVst(), DynamicSearch.vstl1.get(id).getEntId()));
                                    break;
                                }
                            }
                        }
                        DynamicSearch.vstl1 = new ArrayList<>();
                        DynamicSearch.vstl1 = new ArrayList<>(DynamicSearch.vstl0);
                        DynamicSearch.vstl = new ArrayList<>();
                        DynamicSearch.vstl = new ArrayList<>(DynamicSearch.vstl0);
                    } else {
                        // The first condition's result becomes the starting set.
                        DynamicSearch.vstl1 = new ArrayList<>();
                        DynamicSearch.vstl1 = new ArrayList<>(DynamicSearch.vstl);
                    }
                    ip++;
                }
                c1.close();
            } else {
                qr = slct + DynamicSearch.strmdl + strc;
                c1 = SQLCode.GetCursor(qr, this.fragment.getActivity());
                DynamicSearch.vstl = new ArrayList<>();
                if (c1.moveToFirst()) {
                    do {
                        DynamicSearch.vstl.add(new structvstent(c1.getInt(c1.getColumnIndex("VstID")), c1.getInt(c1.getColumnIndex("EntID"))));
                    } while (c1.moveToNext());
                }
                // Here vstl1 and vstl are the same list object, whereas the other branch leaves
                // them as separate copies.
                DynamicSearch.vstl1 = DynamicSearch.vstl;
            }
            // searchGet runs only after vstl and vstl1 hold the final visit set.
            DynamicSearch.searchGet(this.fragment.getActivity());
        } catch (Exception e) {
            // A failure anywhere above skips searchGet and may leave vstl and vstl1 partly
            // rebuilt.
            Toast.makeText(this.fragment.getActivity(), "error search1 " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Trims the value and doubles each single quote, so it stays inside the quoted date() modifier
     * it is placed in. For example, " 5 " becomes "5".
     */
    private static String sqlLiteralText(String value) {
        return value.trim().replace("'", "''");
    }
}
