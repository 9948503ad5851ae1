/*
 * Builds one list row per integer id for a five-level editing screen, where the constructor's lvl
 * chooses which static helpers the ids go through (0 Catigory, 1 Itms, 2 GrpI, 3 SItm, 4 Dscrptn)
 * and the other constructor ids name the parent link the rows sit under. For each row, getView
 * resolves a link id, shows the row's name, and sets two checkboxes from stored hide and inherit
 * flags. It then wires buttons that delete, rename, reorder, open the next level's page or jump
 * straight to PageDsc. Every database read and write goes through static methods that take the
 * adapter's Context. After each change the code calls notifyDataSetChanged so the rows are rebuilt
 * from the database. The stp flag is shared by all rows of one adapter and is set around each
 * programmatic setChecked call.
 */
package com.branolio.AJCLINIC_Free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * The list given to the constructor is both the value field and the adapter's backing list, so
 * value.remove followed by notifyDataSetChanged takes the row off the screen.
 */
public  class schmArrayAdapter extends ArrayAdapter<Integer> {

	private static final String TAG = "schmArrayAdapter";
	private final ArrayList<Integer> value;
	private final Context context;
	// suppresses the checkbox listeners while their state is set from the database
	boolean stp=false;
	/**
	 * Parent ids from the constructor: ctid is read at level 1 and in gofield, ctitm at levels 2
	 * and 3, grpcti at level 3, and gisi at level 4 and in the rename handlers; gofield at level 0
	 * overwrites ctid.
	 */
	private Integer gisi,grpcti, ctitm,ctid;
	/**
	 * Final, so one adapter serves a single level; every switch below branches on it, and values
	 * outside 0 to 4 reach only the empty default branches.
	 */
	private final Integer lvl;
	/**
	 * Set to this in the constructor; the anonymous listeners call notifyDataSetChanged through
	 * it.
	 */
	schmArrayAdapter Ead;
	static SQLCode sql;
	static Catigory ctg;
	static Itms itms;
	static GrpI grp;
	static SItm sitms;
	static Dscrptn dsc;
	static Alrts alrt;
	static VstGrpISIDsc vdsc;
	/**
	 * Only stores the level and the parent ids; nothing is read from the database until getView
	 * runs.
	 */
	public schmArrayAdapter(Context context, ArrayList<Integer> values,Integer lvl,Integer ctid,Integer ctitm, Integer grpcti, Integer gisi) {
		super(context, R.layout.schm_fld , values);
		this.context = context;
		this.ctid = ctid;
		this.ctitm = ctitm;
		this.grpcti = grpcti;
		this.gisi = gisi;
		this.value = values;
		this.lvl = lvl;
		Ead = this;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View rowView = inflater.inflate(R.layout.schm_fld, parent, false);
		try{
			// Starts at 0, so an lvl outside 0 to 4 reads the hide flag for id 0.
			Integer ij =0;
			final TextView txt = (TextView) rowView.findViewById(R.id.txt);
			final CheckBox Chk = (CheckBox) rowView.findViewById(R.id.Chk);
			final CheckBox Chkinhrt = (CheckBox) rowView.findViewById(R.id.Chkinhrt);
			final Button btnedt = (Button) rowView.findViewById(R.id.btnedt);
			final Button btnrdu = (Button) rowView.findViewById(R.id.btnrdu);
			final Button btnord = (Button) rowView.findViewById(R.id.btnord);
			final Button btnlvl = (Button) rowView.findViewById(R.id.btnlvl);
			final Button btnfld = (Button) rowView.findViewById(R.id.btnfld);
			final Button btndl = (Button) rowView.findViewById(R.id.btndl);
			final LinearLayout lnr = (LinearLayout) rowView.findViewById(R.id.lnr);
			// Hidden by default; only a level 4 row whose field type is 4 makes it visible again.
			btnrdu.setVisibility(rowView.INVISIBLE);
			switch (lvl) {
			case 0:
				// Level 0 passes no parent id to any lookup, so the row id itself serves as the
				// key.
				ij =value.get(position);
				txt.setText(Catigory.Get1Catigory(value.get(position),context));
				((ViewGroup)Chkinhrt.getParent()).removeView(Chkinhrt);
				break;

			case 1:
				// The link id comes from the pair (row id, ctid); the same Itms id listed under
				// another ctid gives a different ij.
				ij =Itms.GetCtItmID(value.get(position),ctid,context);
				txt.setText(Itms.Get1Itms(value.get(position),context));
				((ViewGroup)Chkinhrt.getParent()).removeView(Chkinhrt);
				break;

			case 2:
				ij =GrpI.GetGrpItmID(value.get(position),ctitm,context);
				txt.setText(GrpI.Get1GrpI(value.get(position),context));
				((ViewGroup)Chkinhrt.getParent()).removeView(Chkinhrt);
				break;

			case 3:
				ij =SItm.GetGISIID(value.get(position),grpcti,context);
				txt.setText(SItm.Get1SItm(value.get(position),context));
				((ViewGroup)Chkinhrt.getParent()).removeView(Chkinhrt);
				break;

			case 4:
				ij =Dscrptn.GetGISIDsc(value.get(position),gisi,context);
				// Level 4 rows have no deeper level, so the buttons that open child pages or
				// PageDsc are removed from the button bar.
				lnr.removeView(btnlvl);
				lnr.removeView(btnfld);
				String str;
				// typ is the field type code; GtDscType turns it into the label shown in brackets
				// after the name, and only code 4 makes btnrdu visible.
				Integer typ=Dscrptn.GetDscTxt0Dt1Img2Mv3Bl4Ltxt5(gisi,value.get(position),context);

				if(typ==4){
					btnrdu.setVisibility(rowView.VISIBLE);
				}else{
					btnrdu.setVisibility(rowView.INVISIBLE);
				}
				str=Dscrptn.Get1Dscrptn(value.get(position),context)+" ("+GtDscType(context, typ)+")";
				txt.setText(str);
				stp=true;
				// Any count other than 0 shows the inherit box as checked.
				if(Dscrptn.GetDscCntinhrt(ij,context)==0){
					Chkinhrt.setChecked(false);
				}else{
					Chkinhrt.setChecked(true);
				}
				stp=false;
				break;

			default:
				break;
			}
			stp=true;
			// The hide flag is looked up by (ij, lvl); any nonzero value shows the box as checked.
			if(SQLCode.Gethide(ij, lvl, context)==0){
				Chk.setChecked(false);
			}else{
				Chk.setChecked(true);
			}
			stp=false;
			// Final copy of ij so the listeners created below can read it after getView returns.
			final Integer lv = ij;
			Chkinhrt.setOnCheckedChangeListener(new OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					if(!stp){
						// Resolves the link id again from position and gisi instead of using lv,
						// then stores 1 for checked and 0 for unchecked.
						Integer ja=Dscrptn.GetGISIDsc(value.get(position),gisi,context);

						if(isChecked){
							Dscrptn.updtDscrptn_inhrt(1,ja, context);
						}else{
							Dscrptn.updtDscrptn_inhrt(0,ja, context);
						}
					}
				}
			});

			Chk.setOnCheckedChangeListener(new OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					// Stores 1 or 0 as the hide flag for link lv at this adapter's level.
					if(!stp){
						if(isChecked){
							SQLCode.updtHide(lv,lvl,1, context);
						}else{
							SQLCode.updtHide(lv,lvl,0, context);
						}
					}
				}
			});

			// Each level deletes only when nothing depends on the row. Levels 1 to 4 first delete
			// the link row, then delete the shared row only if no other link still points to it.
			// Any exception shows a toast and leaves the list as it was, unless value.remove had
			// already run.
			btndl.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					switch (lvl) {
					case 0:
						try {
							// Both the child count and the Itms count must be 0; if either is
							// nonzero, the same Cannot_delete alert is shown.
							if (Catigory.GetctgChldCnt(value.get(position), context)
									== 0) {
								if (Catigory.GetCtCntItm(value.get(position),
										context) == 0) {
									Catigory.DltCatigory(value.get(position), context);
									Toast.makeText(context,
											"Deleted successfully",
											Toast.LENGTH_SHORT).show();
									// position is the one captured when this row was built;
									// notifyDataSetChanged rebuilds every row, so later clicks
									// capture the new positions.
									value.remove(position);
									Ead.notifyDataSetChanged();
								} else {
									Alrts.alrtDlg(
											context,
											context.getResources().getString(
													R.string.Cannot_delete),
											context.getResources().getString(
													R.string.Delete_all_the_groups));
								}
							} else {
								Alrts.alrtDlg(
										context,
										context.getResources().getString(
												R.string.Cannot_delete),
										context.getResources().getString(
												R.string.Delete_all_the_groups));
							}
						} catch (Exception e) {
							Toast.makeText(context,
									"error  server not responding 6"
											+ e.getMessage(),
									Toast.LENGTH_SHORT).show();
						}
						break;

					case 1:
						try {
							Integer ctitmid=Itms.GetCtItmID( value.get(position), ctid, context);
							// Blocks the delete while any GrpI row still hangs under this link.
							Integer cntingrp=Itms.GetcountctItmIDgrp(ctitmid, context);
							if(cntingrp==0){
								Integer itmid=value.get(position);
								Itms.DltCtgrItm(ctitmid, context);
								value.remove(position);
								Ead.notifyDataSetChanged();
								// The count is read after the link is deleted. For example, an
								// Itms row listed under two Catigory rows has a count of 1 here,
								// so it is kept, and it is deleted only when the last link goes.
								if(Itms.GetCtCntItm(itmid,context)==0){
									Itms.DltItms(itmid, context);
								}
							}else{
								Alrts.alrtDlg(
										context,
										context.getResources().getString(
												R.string.Cannot_delete),
										context.getResources().getString(
												R.string.Delete_all_items));
							}
						} catch (Exception e) {
							Toast.makeText(context,
									"error  server not responding 6"
											+ e.getMessage(),
									Toast.LENGTH_SHORT).show();
						}
						break;

					case 2:
						try {
							Integer ctitmid=0;
							Integer itmid=0;
							Integer grpid=0;
							grpid =value.get(position);
							Integer grpitmid=GrpI.GetGrpItmID(value.get(position),ctitm,context);
							Integer grpCntSitm=GrpI.GetGrpCntSItm(grpitmid, context);
							if (grpCntSitm==0) {
								GrpI.DltGrpCtItm(grpitmid, context);
								// Read after DltGrpCtItm, so 0 means no other link still uses this
								// GrpI row, which is then deleted too.
								Integer grpOthrCtIcnt=GrpI.GetGrpCntOthCtItm(grpid, context);
								value.remove(position);
								Ead.notifyDataSetChanged();
								if(grpOthrCtIcnt==0){
									GrpI.DltGrpI(grpid, context);
								}
							} else {
								Alrts.alrtDlg(
										context,
										context.getResources().getString(
												R.string.Can_not_delete),
										context.getResources().getString(
												R.string.Delete_sub_items));
							}
						} catch (Exception e) {
							Toast.makeText(context,
									"error  server not responding 6"
											+ e.getMessage(),
									Toast.LENGTH_SHORT).show();
						}
						break;

					case 3:
						try {
							Integer ctitmid=0;
							Integer itmid=0;
							Integer sitmid=0;
							sitmid =value.get(position);
							Integer gisiid=SItm.GetGISIID(value.get(position), grpcti, context);
							// Blocks the delete while any Dscrptn row is attached to this link.
							Integer grpCntSitm=SItm.GetSItmCntDsc(gisiid, context);
							if (grpCntSitm==0) {
								SItm.DltGISI(gisiid, context);
								// Counted after DltGISI, so the SItm row itself is deleted only
								// when this was its last link.
								Integer grpOthrCtIcnt=SItm.GetSItmCntOthGcti(sitmid, context);
								value.remove(position);
								Ead.notifyDataSetChanged();
								if(grpOthrCtIcnt==0){
									SItm.DltSItm(sitmid, context);
								}
							} else {
								Alrts.alrtDlg(
										context,
										context.getResources().getString(
												R.string.Can_not_delete),
										context.getResources().getString(
												R.string.Delete_fields));
							}
						} catch (Exception e) {
							Toast.makeText(context,
									"error  server not responding 6"
											+ e.getMessage(),
									Toast.LENGTH_SHORT).show();
						}
						break;

					case 4:
						try {
							Integer ctitmid=0;
							Integer itmid=0;
							Integer dscid=0;
							dscid =value.get(position);
							Integer gsdid=Dscrptn.GetGISIDsc(value.get(position), gisi, context);
							// A field still used by any visit record cannot be deleted; a nonzero
							// count shows the Delete_all_values alert instead.
							Integer DscCntVst=Dscrptn.GetDscCntVst(gsdid, context);
							if (DscCntVst==0) {
								Dscrptn.DltGrpIsIDsc(gsdid, context);
								// Counted after the link delete, so 0 means no other gisi link
								// still uses this Dscrptn row.
								Integer DscOthrGisicnt=Dscrptn.GetDscCntOthGisid(dscid, context);
								value.remove(position);
								Ead.notifyDataSetChanged();
								if(DscOthrGisicnt==0){
									Dscrptn.DltDscrptn(dscid, context);
								}
							} else {
								Alrts.alrtDlg(context,context.getResources().getString(R.string.Can_not_delete),context.getResources().getString(R.string.Delete_all_values));
							}
						} catch (Exception e) {
							Toast.makeText(context,"error delete"+ e.getMessage(),Toast.LENGTH_SHORT).show();
						}
						break;

					default:
						break;
					}
				}
			});

			// Opens the next level's page and passes as extras the chain of ids from the top down
			// to this row; level 4 rows removed this button.
			btnlvl.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					switch (lvl) {
					case 0:
						Intent myIntent = new Intent(context, PageItm.class);
						myIntent.putExtra("ct", value.get(position)); 
						context.startActivity(myIntent);
						break;

					case 1:
						// The Catigory–Itms link for this row is sent as "ctitm" alongside the
						// plain ids.
						Integer ctitmid=Itms.GetCtItmID( value.get(position), ctid, context);
						Intent myIntent1 = new Intent(context, PageGroup.class);
						myIntent1.putExtra("ct", ctid); 
						myIntent1.putExtra("itm", value.get(position)); 
						myIntent1.putExtra("ctitm", ctitmid); 
						context.startActivity(myIntent1);
						break;

					case 2:
						Intent myIntent2 = new Intent(context, PageSItm.class);
						ctitmid=0;
						Integer itmid=0;
						Integer grpitmid=GrpI.GetGrpItmID(value.get(position),ctitm,context);
						myIntent2.putExtra("grpitm", grpitmid); 
						myIntent2.putExtra("ctitm", ctitm); 
						// itmid is read back from the ctitm link, not kept in a field.
						itmid=Itms.GetItmIDFrm(ctitm,context);
						myIntent2.putExtra("itm", itmid); 
						myIntent2.putExtra("ct", ctid);
						myIntent2.putExtra("grpi",  value.get(position)); 
						myIntent2.putExtra("grpcti", grpitmid); 
						context.startActivity(myIntent2);
						break;

					case 3:
						Intent myIntent3 = new Intent(context, PageDsc.class);
						Integer gisiid=SItm.GetGISIID(value.get(position), grpcti, context);
						myIntent3.putExtra("ctitm", ctitm); 
						itmid=Itms.GetItmIDFrm(ctitm,context);
						myIntent3.putExtra("itm", itmid); 
						myIntent3.putExtra("ct", ctid);
						// The GrpI id is recovered from the grpcti link so that the full chain can
						// be passed on.
						Integer grpi=GrpI.Get1Grp(grpcti, context);
						myIntent3.putExtra("grpi", grpi); 
						myIntent3.putExtra("grpcti", grpcti); 
						myIntent3.putExtra("sitm", value.get(position)); 
						myIntent3.putExtra("gisi", gisiid); 
						context.startActivity(myIntent3);
						break;

					default:
						break;
					}
				}
			});
			// Shows a dialog with the current order number in an EditText. Level 0 reads and
			// writes the order on the Catigory id; the other levels use lv.
			btnord.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
					LayoutInflater inflater = ((Activity) context).getLayoutInflater();
					View dialogView = inflater.inflate(R.layout.updtord, null);
					dialogBuilder.setView(dialogView);
					final EditText etxt = (EditText) dialogView.findViewById(R.id.etxt);
					TextView txt = (TextView) dialogView.findViewById(R.id.txt);
					TextView txtv = (TextView) dialogView.findViewById(R.id.txtv);
					Button btn = (Button) dialogView.findViewById(R.id.btn);
					final AlertDialog alertDialog = dialogBuilder.create();
					// The order of levels 1 to 4 is kept on the link row, whose id is lv.
					switch (lvl) {
					case 0:
						txt.setText(Catigory.Get1Catigory(value.get(position),context));
						txtv.setText("Catigory");
						etxt.setText(VstGrpISIDsc.GetCatigory_ord(value.get(position),context).toString());
						btn.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								try {
									// Integer.valueOf throws on empty or non-numeric text; the
									// catch then shows a toast, dismiss is skipped, and the dialog
									// stays open for another try.
									VstGrpISIDsc.updtCatigory_ord(value.get(position),Integer.valueOf(etxt.getText().toString()), context);
									Ead.notifyDataSetChanged();
									alertDialog.dismiss();
								} catch (Exception e) {
									Toast.makeText(context,"error  server not responding 6"+ e.getMessage(),Toast.LENGTH_SHORT).show();
								}
							}
						});
						break;

					case 1:
						txt.setText(Itms.Get1Itms(value.get(position),context));
						txtv.setText("Group");
						// lv is the link id fixed when the row was built, so the order is stored
						// per link.
						etxt.setText(VstGrpISIDsc.GetCtgrItm_ord(lv,context).toString());
						btn.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								try {
									VstGrpISIDsc.updtCtgrItm_ord(lv,Integer.valueOf(etxt.getText().toString()), context);
									Ead.notifyDataSetChanged();
									alertDialog.dismiss();
								} catch (Exception e) {
									Toast.makeText(context,"error  server not responding 6"+ e.getMessage(),Toast.LENGTH_SHORT).show();
								}
							}
						});
						break;

					case 2:
						txt.setText(GrpI.Get1GrpI(value.get(position),context));
						txtv.setText("Item");
						etxt.setText(VstGrpISIDsc.GetGrpItm_ord(lv,context).toString());
						btn.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								try {
									VstGrpISIDsc.updtGrpItm_ord(lv,Integer.valueOf(etxt.getText().toString()), context);
									Ead.notifyDataSetChanged();
									alertDialog.dismiss();
								} catch (Exception e) {
									Toast.makeText(context,"error  server not responding 6"+ e.getMessage(),Toast.LENGTH_SHORT).show();
								}
							}
						});
						break;

					case 3:
						txt.setText(SItm.Get1SItm(value.get(position),context));
						txtv.setText("Sub-Item");
						etxt.setText(VstGrpISIDsc.GetGrpItmISI_ord(lv,context).toString());
						btn.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								try {
									VstGrpISIDsc.updtGrpItmISI_ord(lv,Integer.valueOf(etxt.getText().toString()), context);
									Ead.notifyDataSetChanged();
									alertDialog.dismiss();
								} catch (Exception e) {
									Toast.makeText(context,"error  server not responding 6"+ e.getMessage(),Toast.LENGTH_SHORT).show();
								}
							}
						});
						break;

					case 4:
						txt.setText(Dscrptn.Get1Dscrptn(value.get(position),context));
						txtv.setText("Field");
						etxt.setText(VstGrpISIDsc.GetGrpIsIDsc_ord(lv,context).toString());
						btn.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								try {
									VstGrpISIDsc.updtGrpIsIDsc_ord(lv,Integer.valueOf(etxt.getText().toString()), context);
									Ead.notifyDataSetChanged();
									alertDialog.dismiss();
								} catch (Exception e) {
									Toast.makeText(context,"error  server not responding 6"+ e.getMessage(),Toast.LENGTH_SHORT).show();
								}
							}
						});
						break;

					default:
						break;
					}
					alertDialog.show();
				}
			});

			// Rename dialog prefilled with the current name. Each case calls show itself, so an
			// lvl outside 0 to 4 opens nothing.
			btnedt.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
					LayoutInflater inflater = ((Activity) context).getLayoutInflater();
					View dialogView = inflater.inflate(R.layout.updt, null);
					dialogBuilder.setView(dialogView);
					final EditText etxt = (EditText) dialogView.findViewById(R.id.etxt);
					TextView txt0 = (TextView) dialogView.findViewById(R.id.txt);
					Button btn = (Button) dialogView.findViewById(R.id.btn);
					final AlertDialog alertDialog = dialogBuilder.create();
					switch (lvl) {
					case 0:
						txt0.setText(Catigory.Get1Catigory(value.get(position),context));
						etxt.setText(Catigory.Get1Catigory(value.get(position),context));
						btn.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								try {
									Catigory.updtCatigory_Catgry(etxt.getText().toString(), value.get(position), context);
									Integer typ=Dscrptn.GetDscTxt0Dt1Img2Mv3Bl4Ltxt5(gisi,value.get(position),context);

									// The row text is set in place as "name (type label)", and
									// notifyDataSetChanged then rebuilds the rows from the
									// database.
									txt.setText(etxt.getText().toString()+" ("+GtDscType(context, typ)+")");
									Ead.notifyDataSetChanged();
									alertDialog.dismiss();
								} catch (Exception e) {
									Toast.makeText(context,"error  server not responding 6"+ e.getMessage(),Toast.LENGTH_SHORT).show();
								}
							}
						});
						alertDialog.show();
						break;

					case 1:
						txt0.setText(Itms.Get1Itms(value.get(position),context));
						etxt.setText(Itms.Get1Itms(value.get(position),context));
						btn.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								try {
									Itms.GetItmID(txt.getText().toString(), context);
									Itms.updtItms_ItmNm(etxt.getText().toString(), value.get(position), ctid, context);
									Integer typ=Dscrptn.GetDscTxt0Dt1Img2Mv3Bl4Ltxt5(gisi,value.get(position),context);

									txt.setText(etxt.getText().toString()+" ("+GtDscType(context, typ)+")");
									Ead.notifyDataSetChanged();
									alertDialog.dismiss();
								} catch (Exception e) {
									Toast.makeText(context,"error  server not responding 6"+ e.getMessage(),Toast.LENGTH_SHORT).show();
								}
							}
						});
						alertDialog.show();
						break;

					case 2:
						txt0.setText(GrpI.Get1GrpI(value.get(position),context));
						etxt.setText(GrpI.Get1GrpI(value.get(position),context));
						btn.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								try {
									GrpI.updtGrpI_GrpNm(etxt.getText().toString(), value.get(position),ctitm, context);
									Integer typ=Dscrptn.GetDscTxt0Dt1Img2Mv3Bl4Ltxt5(gisi,value.get(position),context);

									txt.setText(etxt.getText().toString()+" ("+GtDscType(context, typ)+")");
									Ead.notifyDataSetChanged();
									alertDialog.dismiss();
								} catch (Exception e) {
									Toast.makeText(context,"error  server not responding 6"+ e.getMessage(),Toast.LENGTH_SHORT).show();
								}
							}
						});
						alertDialog.show();
						break;

					case 3:
						txt0.setText(SItm.Get1SItm(value.get(position),context));
						etxt.setText(SItm.Get1SItm(value.get(position),context));
						btn.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								try {
									// The SItm id is looked up by the text shown in the row at
									// that moment, not by value.get(position).
									Integer std= SItm.GetSIID(txt.getText().toString(), context);
									SItm.updtSItm_SItm(etxt.getText().toString(),std , grpcti, context);
									Integer typ=Dscrptn.GetDscTxt0Dt1Img2Mv3Bl4Ltxt5(gisi,value.get(position),context);

									txt.setText(etxt.getText().toString()+" ("+GtDscType(context, typ)+")");
									Ead.notifyDataSetChanged();
									alertDialog.dismiss();
								} catch (Exception e) {
									Toast.makeText(context,"error  server not responding 6"+ e.getMessage(),Toast.LENGTH_SHORT).show();
								}
							}
						});
						alertDialog.show();
						break;

					case 4:
						txt0.setText(Dscrptn.Get1Dscrptn(value.get(position),context));
						etxt.setText(Dscrptn.Get1Dscrptn(value.get(position),context));
						btn.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								try {
									Dscrptn.updtDscrptn_DscNm(etxt.getText().toString(), value.get(position), gisi, context);
									Integer typ=Dscrptn.GetDscTxt0Dt1Img2Mv3Bl4Ltxt5(gisi,value.get(position),context);

									txt.setText(etxt.getText().toString()+" ("+GtDscType(context, typ)+")");
									Ead.notifyDataSetChanged();
									alertDialog.dismiss();
								} catch (Exception e) {
									Toast.makeText(context,"error  server not responding 6"+ e.getMessage(),Toast.LENGTH_SHORT).show();
								}
							}
						});
						alertDialog.show();
						break;

					default:
						break;
					}
				}
			});

			btnrdu.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					CreateView crv=new CreateView(context);
					// The link id for this field is handed to a new CreateView; this button is
					// only visible on level 4 rows of type 4.
					Integer ij=Dscrptn.GetGISIDsc(value.get(position), gisi, context);
					crv.setgdscrdu(ij);
				}
			});

			btnfld.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Passes the row id on; gofield handles levels 0 to 3, and level 4 rows have
					// no such button.
					gofield(value.get(position),context);
				}
			});
		}catch(Exception e){
			// Any exception while binding shows a toast, and the row is returned as far as it was
			// bound.
			Toast.makeText(context, "error report "+e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		return rowView;
	}

	/**
	 * Maps type codes 0 to 5 to string resources. Any other code returns the empty string. A null
	 * argument throws NullPointerException when the switch unboxes it.
	 */
	public static String GtDscType(Context ctx, Integer Txt0Dt1Img2Mv3Bl4Ltxt5) {
		String typ = "";
		switch (Txt0Dt1Img2Mv3Bl4Ltxt5) {
		case 0:
			typ = ctx.getResources().getString(R.string.Text_field);
			break;
		case 1:
			typ = ctx.getResources().getString(R.string.Date_field);
			break;
		case 2:
			typ = ctx.getResources().getString(R.string.Image_field);
			break;
		case 3:
			typ = ctx.getResources().getString(R.string.Multi_text_field);
			break;
		case 4:
			typ = ctx.getResources().getString(R.string.Yes_No_field);
			break;
		case 5:
			typ = ctx.getResources().getString(R.string.Larg_text_field);
			break;
		}
		return typ;
	}
	
	/**
	 * Walks down from the row at level lvl to a gisi link and opens PageDsc with all seven ids. At
	 * levels 0 to 2, each missing step is created by name and reused if it exists. A lookup result
	 * of 0 is treated as "not found". Level 4 has no case, so nothing happens there.
	 */
	public void gofield(Integer id, Context ctx) {
		Integer ctitmid=0;
		Integer itmid=0;
		Integer grpi=0;
		String str;
		Integer grpcti=0;
		Integer sitmid = 0;
		Integer i=0;
		Integer gisi = 0;

		switch (lvl) {
		case 0:
			try {
				Intent myIntent3 = new Intent(ctx, PageDsc.class);
				// No local ctid is declared, so this assigns the adapter field and changes ctid
				// for any later use.
				ctid=id;

				str=Catigory.Get1Catigory(id,ctx);
				// The one name str is reused at every step, so the Itms, GrpI and SItm rows all
				// carry the Catigory's name. For example, Catigory "X" with id 7 gives an Itms row
				// "X" linked under 7, then a GrpI row "X" and an SItm row "X", each linked under
				// the previous link.
				itmid=Itms.GetItmID(str,ctx);
				if(itmid==0){
					itmid=Itms.insrtItms(str,ctx);
				}

				ctitmid=Itms.GetCtItmID(itmid, ctid, ctx);
				if(ctitmid==0){
					// The link insert's return value is not used; the link id is read back with a
					// second lookup.
					Itms.insrtCtgrItm(itmid,ctid,ctx);
					ctitmid=Itms.GetCtItmID(itmid, ctid, ctx);
				}

				grpi=GrpI.GetGrpID(str,ctx);
				if(grpi==0){
					grpi=GrpI.insrtGrpI(str,ctx);
				}

				grpcti=GrpI.GetGrpItmID(grpi, ctitmid, ctx);
				if(grpcti==0){
					GrpI.insrtGrpItm(grpi,ctitmid,ctx);
					grpcti=GrpI.GetGrpItmID(grpi, ctitmid, ctx);
				}

				// If an SItm row with this name already exists, it is reused rather than inserted
				// again.
				sitmid=SItm.GetSIID(str,ctx);
				if(sitmid==0){
					sitmid=SItm.insrtSItm(str,ctx);
				}

				gisi=SItm.GetGISIID(sitmid, grpcti, ctx);
				if(gisi==0){
					SItm.insrtGrpItmISI(sitmid, grpcti, ctx);
					gisi=SItm.GetGISIID(sitmid, grpcti, ctx);
				}

				// All seven ids go in the same extras that btnlvl's level 3 branch sends to
				// PageDsc.
				myIntent3.putExtra("ctitm",  ctitmid);
				myIntent3.putExtra("itm", itmid);
				myIntent3.putExtra("ct", ctid);
				myIntent3.putExtra("grpi", grpi);
				myIntent3.putExtra("grpcti", grpcti);
				myIntent3.putExtra("sitm", sitmid);
				myIntent3.putExtra("gisi", gisi);
				context.startActivity(myIntent3);
			} catch (Exception e) {
				Toast.makeText(context, "error  server not responding 6" + e.getMessage(), Toast.LENGTH_SHORT).show();
			}
			break;

		case 1:
			try {
				Intent myIntent3 = new Intent(ctx, PageDsc.class);
				itmid=id;

				// At level 1 the row is already listed under ctid, so the link is only looked up
				// and never inserted.
				ctitmid=Itms.GetCtItmID(itmid, ctid, ctx);

				str=Itms.Get1Itms(itmid,ctx);
				grpi=GrpI.GetGrpID(str,ctx);
				if(grpi==0){
					grpi=GrpI.insrtGrpI(str,ctx);
				}

				grpcti=GrpI.GetGrpItmID(grpi, ctitmid, ctx);
				if(grpcti==0){
					GrpI.insrtGrpItm(grpi,ctitmid,ctx);
					grpcti=GrpI.GetGrpItmID(grpi, ctitmid, ctx);
				}

				sitmid=SItm.GetSIID(str,ctx);
				if(sitmid==0){
					sitmid=SItm.insrtSItm(str,ctx);
				}

				gisi=SItm.GetGISIID(sitmid, grpcti, ctx);
				if(gisi==0){
					SItm.insrtGrpItmISI(sitmid, grpcti, ctx);
					gisi=SItm.GetGISIID(sitmid, grpcti, ctx);
				}

				myIntent3.putExtra("ctitm",  ctitmid);
				myIntent3.putExtra("itm", itmid);
				myIntent3.putExtra("ct", ctid);
				myIntent3.putExtra("grpi", grpi); 
				myIntent3.putExtra("grpcti", grpcti); 
				myIntent3.putExtra("sitm", sitmid); 
				myIntent3.putExtra("gisi", gisi); 
				context.startActivity(myIntent3);
			} catch (Exception e) {
				Toast.makeText(context, "error  server not responding 6" + e.getMessage(), Toast.LENGTH_SHORT).show();
			}
			break;

		case 2:
			try {
				Intent myIntent3 = new Intent(ctx, PageDsc.class);
				grpi=id;
				// The adapter's ctitm is the link, and itmid is read back from it.
				ctitmid=ctitm;
				grpcti=GrpI.GetGrpItmID(grpi, ctitmid, ctx);
				itmid=Itms.GetCtgrItmItmID(ctitmid, ctx);

				str=GrpI.Get1GrpI(grpi,ctx);
				sitmid=SItm.GetSIID(str,ctx);
				if(sitmid==0){
					sitmid=SItm.insrtSItm(str,ctx);
				}

				gisi=SItm.GetGISIID(sitmid, grpcti, ctx);
				if(gisi==0){
					SItm.insrtGrpItmISI(sitmid, grpcti, ctx);
					gisi=SItm.GetGISIID(sitmid, grpcti, ctx);
				}

				myIntent3.putExtra("ctitm",  ctitmid);
				myIntent3.putExtra("itm", itmid);
				myIntent3.putExtra("ct", ctid);
				myIntent3.putExtra("grpi", grpi); 
				myIntent3.putExtra("grpcti", grpcti); 
				myIntent3.putExtra("sitm", sitmid); 
				myIntent3.putExtra("gisi", gisi); 
				context.startActivity(myIntent3);
			} catch (Exception e) {
				Toast.makeText(context, "error  server not responding 6" + e.getMessage(), Toast.LENGTH_SHORT).show();
			}
			break;

		case 3:
			try {
				Intent myIntent3 = new Intent(ctx, PageDsc.class);
				sitmid=id;
				// The local grpcti shadows the field, so the field is read through this.
				grpcti=this.grpcti;
				ctitmid=ctitm;

				// Level 3 creates nothing; the row is already linked under grpcti, so every id is
				// only looked up.
				gisi=SItm.GetGISIID(sitmid, grpcti, ctx);
				itmid=Itms.GetCtgrItmItmID(ctitmid, ctx);
				grpi=GrpI.GetGrpItmGrpID(grpcti, ctx);

				myIntent3.putExtra("ctitm",  ctitmid);
				myIntent3.putExtra("itm", itmid);
				myIntent3.putExtra("ct", ctid);
				myIntent3.putExtra("grpi", grpi); 
				myIntent3.putExtra("grpcti", grpcti); 
				myIntent3.putExtra("sitm", sitmid); 
				myIntent3.putExtra("gisi", gisi); 
				context.startActivity(myIntent3);
			} catch (Exception e) {
				Toast.makeText(context, "error  server not responding 6" + e.getMessage(), Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}
}
