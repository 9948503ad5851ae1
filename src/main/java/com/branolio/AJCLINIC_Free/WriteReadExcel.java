/*
 * Builds a one-sheet .xls workbook with jxl at a given path, one row per visit and one column per
 * descriptor, then offers the file through a share chooser. The constructor does all the work: row
 * 0 holds "Visit date", "Name" and the descriptor names, and each later row holds a visit's date,
 * its entity name and, chosen by the descriptor's type code from Fields, that visit's value. Type
 * codes 0, 1, 3 and 4 write value cells; the rest leave the column empty. Any failure shows a
 * toast and skips the share.
 */
package com.branolio.AJCLINIC_Free;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;

public class WriteReadExcel {
	ArrayList<String> sheets=new ArrayList<String>();
	/**
	 * Descriptors and visits kept from the constructor arguments; each visit entry carries its own
	 * entity id.
	 */
	ArrayList<StructDsc> dsc=new ArrayList<StructDsc>();
	ArrayList<Integer> dscCnt=new ArrayList<Integer>();
	ArrayList<structvstent> vst=new ArrayList<structvstent>();
	Integer MxMV=1;
	Context context;
    WritableSheet sheet;
    entTbl ent;
    Vst v;
    Fields fields;
    VstGrpISIDsc vdsc;
    ArrayList<Fields> vstLst=new ArrayList<Fields>();
    ArrayList<StructDsc> dscLst=new ArrayList<StructDsc>();
    Integer Chk=0;
    String path;
    public WriteReadExcel(Context ctx, ArrayList<StructDsc> dsc
           ,ArrayList<structvstent> vst,String filePth){

    	this.dsc = dsc;this.vst=vst;path=filePth;
        try {
            WritableWorkbook workbook = Workbook.createWorkbook(new File(filePth));
            WritableSheet sheet = workbook.createSheet("fields", 0);

            Label label=null;
            // ads is never changed, so value columns are always l+2.
            Integer ads=0;
            label = new Label(0,0,"Visit date");
            sheet.addCell(label);
            label = new Label(1,0,"Name");
            sheet.addCell(label);
            Integer cnt=0;
        if (dsc.size()>0){
           for (int l=0;l<dsc.size();l++){
        	   fields=new Fields(ctx, dsc.get(l).getGrpItmDscID1());
               Integer tp=fields.getTxt0Dt1Img2Mv3Bl4Ltxt5();
        	   // All getcolNo() passes write to the same header cell (l+2, 0); the first uses the
        	   // bare name and later ones add the pass number, e.g. colNo 3 gives name, name1,
        	   // name2 in turn.
        	   for (int i = 0; i < dsc.get(l).getcolNo(); i++) {
        	   if (cnt>0){
                    label = new Label(l+2,0,fields.getDscNm()+cnt.toString());
                   sheet.addCell(label);
           	   }else{
                label = new Label(l+2,0,fields.getDscNm());
                   sheet.addCell(label);
           	   }
        	   cnt+=1;
        	  }
        	   // Reset so the next descriptor's header starts from the bare name.
        	   cnt=0;
               for (int i = 0; i <=vst.size()-1; i++) {
            	     // Loads the value of descriptor l recorded for visit i.
            	     fields=new Fields(ctx, dsc.get(l).getGrpItmDscID1(),vst.get(i).getVst());
                     // The date and name cells of each visit row are rewritten with the same
                     // values for every descriptor.
                     label = new Label(0,i+1,Vst.Getvstdt(vst.get(i).getVst(), ctx));
                     sheet.addCell(label);
                     label = new Label(1,i+1,entTbl.GetEntNm(vst.get(i).getEntId(), ctx));
                     sheet.addCell(label);
                	   // tp comes from the descriptor's Fields built without a visit, so every row
                	   // of this column uses the same type.
                	   switch(tp){
                       case 0:
                    	   label = new Label(l+2+ads,i+1,fields.getVluT1());
                           sheet.addCell(label);
                    	    break;
                       case 1:
                    	   // Date values are written as the text of their toString(), not as
                    	   // spreadsheet dates.
                    	   label = new Label(l+2+ads,i+1,fields.getVluDt().toString());
                           sheet.addCell(label);
                    	    break;
                       case 2:
                    	    break;
                       case 3:
                    	   String str="";
                    	   // Joins the list values with newlines inside one cell, e.g. ["a","b"]
                    	   // becomes "a\nb"; an empty list writes "".
                    	   for (int v =0;v<fields.getVluT1L().size();v++){
                    		   if (str.length()>0){
                    			   str+="\n";
                    		   }
                    		   str+=fields.getVluT1L().get(v);
                    	   }
                    	   label = new Label(l+2,i+1,str);
                           sheet.addCell(label);
                    	    break;
                       case 4:
                    	   // Only a visit with an answer (its value row sets EntID) gets a label.
                    	   if(fields.getEntID()>0){
                    	   label = new Label(l+2+ads,i+1,fields.getBlVlStr());
                           sheet.addCell(label);
                    	   }
                    	    break;
                       case 5:
                    	    break;
                       case 6:
                    	    break;
                       case 7:
                    	    break;
                       default:
                    	   break;
                       }
               }
           }
        }
        else{
               // With no descriptors the sheet has just the date and name columns.
               for (int i = 0; i <=vst.size()-1; i++) {
                    label = new Label(0,i+1,Vst.Getvstdt(vst.get(i).getVst(), ctx));
                    sheet.addCell(label);
                    label = new Label(1,i+1,entTbl.GetEntNm(vst.get(i).getEntId(), ctx));
                    sheet.addCell(label);
               }
        }
            // Writing must come before close, and the share only runs after both succeed.
            workbook.write();
            workbook.close();
            viewExcel(ctx);
        }catch(RowsExceededException e) {
            Toast.makeText(ctx, "RowsExceededException: " + e.getMessage(), 1000).show();
        } catch (WriteException e) {
            Toast.makeText(ctx, "WriteException: " + e.getMessage(), 1000).show();
        }
        catch(Exception e){
            Toast.makeText(ctx, "Exception: " + e.getMessage(), 1000).show();
        }
        }
	 /**
	  * Returns the first sheet of a new workbook at shtPth, or null when the file can't be
	  * created; the workbook itself isn't returned.
	  */
	 public WritableSheet createSheet(String ShtNm,String shtPth){
		WritableSheet sheet=null;
		try {
			WritableWorkbook wb=Workbook.createWorkbook(new File(shtPth));
			sheet=wb.createSheet(ShtNm,0);
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		return sheet;
	 }

     public void viewExcel(Context ctx)
     {
         File file = new File(path);
         if (file.exists()){  
         Intent sharingIntent = new Intent(Intent.ACTION_SEND);
         sharingIntent.setType("application/excel");
         Uri uri = Uri.parse("file://" + file.getAbsolutePath());
         sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    Intent Newintent = Intent.createChooser(sharingIntent, "share file with");
                    ctx.startActivity(Newintent);
         }
    }
}
