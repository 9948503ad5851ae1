/*
 * Builds one report bitmap for a visit by stacking separately drawn strips. saveImage reads three
 * on/off settings and loads row IDs filtered according to lvl. It then calls drwTxt for an
 * optional doctor header, an optional name/date line, a heading each time the item string changes,
 * one row per ID, and an optional footer. Each drwTxt call appends one strip to the static
 * bitmapArray, and makeImage stacks those strips and overlays the header image top-left. The
 * constructor writes mostly static fields, so saveImage and makeImage use whatever the latest
 * CreateReport instance set.
 */
package com.branolio.AJCLINIC_Free;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Environment;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

public class CreateReport {

    private static final String TAG = "CreateReport";

    Context context;
    static VstGrpISIDsc vd;
    static Vst vst;
    static entTbl sql;
    static stng stg;
    static SQLCode scd;
    static Integer vstid, txtstrt, crHght, lvl, Hghtdsc, LtrCnt, Hght;
    static String txtsitm = "", txtgrp = "", txtitm = "", txtct = "";
    static String doctor, footer, ImgBth, date;
    /**
     * Strips in draw order, top to bottom. It is static, so it is shared across instances: drwTxt
     * appends to it and makeImage reads it, and saveImage replaces it with a fresh list before
     * building.
     */
    static ArrayList<Bitmap> bitmapArray = new ArrayList<Bitmap>();
    /**
     * Row IDs taken from the "VstGISDscID" column, one per cursor row, in query order; that order
     * is the order rows appear in the report.
     */
    ArrayList<Integer> your_array_list = new ArrayList<Integer>();


    /**
     * Every field assigned here except context is static, so constructing a second CreateReport
     * overwrites the first one's visit, filters, image path, doctor and footer. lvl picks how many
     * of the four filter strings the query in saveImage uses.
     */
    public CreateReport(Context context, Integer lvl, Integer vst, String imgInBath, String dctr, String ftr, String txtct, String txtitm, String txtgr, String txtsitm) {

        this.context = context;
        this.txtct = txtct;
        this.txtitm = txtitm;
        this.txtgrp = txtgr;
        this.txtsitm = txtsitm;
        this.lvl = lvl;
        this.vstid = vst;
        this.ImgBth = imgInBath;
        this.doctor = dctr;
        this.footer = ftr;


    }


    /**
     * Returns the composite bitmap, or shows a toast and returns null if anything outside drwTxt
     * throws. drwTxt catches its own exceptions, so a failing row just loses its strip and the
     * report continues.
     */
    public Bitmap saveImage() {

        try {


            Integer ftr, hdr, pnm;
            // Inserts a settings row with all three flags 0 when none exists, so the getters below
            // have something to read; with zeros, no header, name line or footer is drawn.
            if (stng.GetstngCnt(context) == 0) {
                stng.insstng(0, 0, 0, context);
            }
            ftr = stng.Getstngftr(context);
            hdr = stng.GetstngHdr(context);
            pnm = stng.Getstngpnm(context);


            // Reset so strips and IDs from an earlier call are not carried into this report.
            bitmapArray = new ArrayList<Bitmap>();
            your_array_list = new ArrayList<Integer>();
            Integer i = 0;
            // Each level adds one more filter: 1 uses txtct, 2 adds txtitm, 3 adds txtgrp, 4 adds
            // txtsitm; 0 and any other value take every row for the visit.
            switch (lvl) {
                case 0:
                    Cursor c = VstGrpISIDsc.Get_VDcLst(vstid, context);
                    // moveToFirst is false on an empty cursor, so no IDs are added and the report
                    // holds only the optional header, name line and footer strips.
                    if (c.moveToFirst()) {
                        do {
                            your_array_list.add(c.getInt(c.getColumnIndex("VstGISDscID")));
                            i = i + 1;
                        } while (c.moveToNext());
                    }
                    c.close();
                    break;
                case 1:
                    Cursor c1 = VstGrpISIDsc.Get_VDcLstCt(vstid, txtct, context);
                    if (c1.moveToFirst()) {
                        do {
                            your_array_list.add(c1.getInt(c1.getColumnIndex("VstGISDscID")));
                            i = i + 1;
                        } while (c1.moveToNext());
                    }
                    c1.close();

                    break;
                case 2:
                    Cursor c2 = VstGrpISIDsc.Get_VDcLstItm(vstid, txtct, txtitm, context);
                    if (c2.moveToFirst()) {
                        do {
                            your_array_list.add(c2.getInt(c2.getColumnIndex("VstGISDscID")));
                            i = i + 1;
                        } while (c2.moveToNext());
                    }
                    c2.close();
                    break;
                case 3:
                    Cursor c3 = VstGrpISIDsc.Get_VDcLstGrp(vstid, txtct, txtitm, txtgrp, context);
                    if (c3.moveToFirst()) {
                        do {
                            your_array_list.add(c3.getInt(c3.getColumnIndex("VstGISDscID")));
                            i = i + 1;
                        } while (c3.moveToNext());
                    }
                    c3.close();
                    break;
                case 4:
                    Cursor c4 = VstGrpISIDsc.Get_VDcLstSitm(vstid, txtct, txtitm, txtgrp, txtsitm, context);
                    if (c4.moveToFirst()) {
                        do {
                            your_array_list.add(c4.getInt(c4.getColumnIndex("VstGISDscID")));
                            i = i + 1;
                        } while (c4.moveToNext());
                    }
                    c4.close();
                    break;
                default:
                    Cursor c5 = VstGrpISIDsc.Get_VDcLst(vstid, context);
                    if (c5.moveToFirst()) {
                        do {
                            your_array_list.add(c5.getInt(c5.getColumnIndex("VstGISDscID")));
                            i = i + 1;
                        } while (c5.moveToNext());
                    }
                    c5.close();
                    break;
            }


            // drwTxt copies only the text size and color from these paints into its TextViews;
            // alignment and typeface set here do not reach the drawn text.
            TextPaint textPaint = new TextPaint();
            TextPaint textPaintf = new TextPaint();
            TextPaint textsi = new TextPaint();
            TextPaint textl = new TextPaint();
            TextPaint textlm = new TextPaint();
            try {
                textPaint.setTextSize(18);
                textPaint.setTextAlign(Paint.Align.LEFT);
                textPaint.setColor(Color.BLACK);
                textPaint.setTypeface(Typeface.create("Arial", Typeface.ITALIC));

                textPaintf.setTextSize(16);
                textPaintf.setTextAlign(Paint.Align.CENTER);
                textPaintf.setColor(Color.BLUE);
                textPaintf.setTypeface(Typeface.create("Arial", Typeface.ITALIC));

                textsi.setTextSize(20);
                textsi.setTextAlign(Paint.Align.LEFT);
                textsi.setColor(Color.RED);
                textsi.setTypeface(Typeface.create("Arial", Typeface.BOLD));

                textl.setTextSize(18);
                textl.setTextAlign(Paint.Align.LEFT);
                textl.setColor(Color.BLUE);
                textl.setTypeface(Typeface.create("Arial", Typeface.NORMAL));

                textlm.setTextSize(18);
                textlm.setTextAlign(Paint.Align.LEFT);
                textlm.setColor(Color.BLUE);
                textlm.setTypeface(Typeface.create("Arial", Typeface.NORMAL));
            } catch (Exception exc) {
                Toast.makeText(context, "error textpaint1 " + exc.getMessage(), 1000).show();
            }

            if (hdr == 1) {
                // Doctor title uses mode 3 with ttl true: white background, text at x=120, and 50
                // extra pixels of height.
                drwTxt(context, textlm, doctor, "", "", true, 3);
            }

            if (pnm == 1) {
                // Name and visit date share one line in mode 1: a 950-wide yellow strip with the
                // text at x=50.
                drwTxt(context, textlm, context.getResources().getString(R.string.Name_) + " " + entTbl.GetEntNm(Vst.GetEntID(vstid, context), context) + "      " + context.getResources().getString(R.string.date_) + " " + Vst.Getvstdt(vstid, context), "", "", false, 1);
            }

            // Starts as a single space so the first row's item string differs and gets a heading.
            // After that a heading is drawn only when the item changes between consecutive IDs, so
            // rows for one item share a heading only if they are adjacent.
            String sitm = " ";
            for (int number = 0; number < your_array_list.size(); number++) {
                // The descriptor type chooses the row layout below; a value outside 0 to 4 draws
                // no row, though a heading may already have been drawn.
                Integer ilv = VstGrpISIDsc.GetTypeFrmGDSC(VstGrpISIDsc.Get_GDsc(your_array_list.get(number), context), context);
                if (!sitm.equals(VstGrpISIDsc.Get_VDSItm(your_array_list.get(number), context))) {
                    sitm = VstGrpISIDsc.Get_VDSItm(your_array_list.get(number), context);
                    drwTxt(context, textsi, sitm, "", "", true, 0);
                }
                switch (ilv) {
                    case 0:
                        // txt
                        drwTxt(context, textPaint, VstGrpISIDsc.GetVd_VluT1(your_array_list.get(number), context), VstGrpISIDsc.Get_DscNm(your_array_list.get(number), context), "", false, 0);
                        break;
                    // Date values have any "00:00:00" text removed and are trimmed, so a stored
                    // midnight time shows as just the date part.
                    case 1:
                        // date

                        drwTxt(context, textPaint, VstGrpISIDsc.GetVd_DtS(your_array_list.get(number), context).replace("00:00:00","").trim(), VstGrpISIDsc.Get_DscNm(your_array_list.get(number), context), "", false, 0);


                        break;
                    // Passing a non-empty path makes drwTxt make the strip at least label height
                    // plus 100 tall and draw a thumbnail under the label.
                    case 2:
                        // img
                        String imgd = VstGrpISIDsc.GetVd_Img(your_array_list.get(number), context);

                        drwTxt(context, textPaint, VstGrpISIDsc.GetVd_VluT1(your_array_list.get(number), context), VstGrpISIDsc.Get_DscNm(your_array_list.get(number), context), imgd, false, 0);
                        break;
                    // Three values joined by the platform line separator, each first two followed
                    // by a space, so the value column shows three lines.
                    case 3:
                        // min max
                        String mv = VstGrpISIDsc.GetVd_VluT1(your_array_list.get(number), context) + " " + System.getProperty("line.separator") +
                                VstGrpISIDsc.GetVd_VluT2(your_array_list.get(number), context) + " " + System.getProperty("line.separator") +
                                VstGrpISIDsc.GetVd_VluT3(your_array_list.get(number), context);

                        drwTxt(context, textPaint, mv, VstGrpISIDsc.Get_DscNm(your_array_list.get(number), context), "", false, 0);
                        break;
                    case 4:
                        // box
                        Integer GDsc = VstGrpISIDsc.Get_GDsc(your_array_list.get(number), context);
                        new Fields(context, GDsc);

                        String tm = VstGrpISIDsc.GetVd_BlVlStr(your_array_list.get(number), context);


                        drwTxt(context, textPaint, tm, VstGrpISIDsc.Get_DscNm(your_array_list.get(number), context), "", false, 0);


                        break;
                }

            }


            if (ftr == 1) {
                // Footer uses mode 2: a 950-wide yellow strip whose TextView is laid out 930 wide.
                drwTxt(context, textPaintf, footer, "", "", true, 2);
            }

            return makeImage();
        } catch (Exception ec) {

            Toast.makeText(context, "error image " + ec.getMessage(), 1000).show();
        }
        return null;
    }

    /**
     * Loads a file and scales it to exactly 700x700, ignoring aspect ratio. An empty path or
     * missing file gives the dctr drawable at 400x400. mPath1 must not be null, since length() is
     * called on it.
     */
    public static Bitmap getImgFrmPthdr(Context ctx, String mPath1) {
        if (mPath1.length() > 0) {
            File imgFile = new File(mPath1);

            if (imgFile.exists()) {
                Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());

                Bitmap resized = Bitmap.createScaledBitmap(myBitmap, 700, 700, true);
                return resized;
            } else {
                Bitmap resized = Bitmap.createScaledBitmap(getbtmpofR(ctx, R.drawable.dctr), 400, 400, true);
                return resized;
            }
        } else {
            Bitmap resized = Bitmap.createScaledBitmap(getbtmpofR(ctx, R.drawable.dctr), 400, 400, true);
            return resized;
        }

    }

    /**
     * Same as getImgFrmPthdr, but the fallback is the noimg drawable at 400x400.
     */
    public static Bitmap getImgFrmPth(Context ctx, String mPath1) {
        if (mPath1.length() > 0) {
            File imgFile = new File(mPath1);

            if (imgFile.exists()) {
                Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());

                Bitmap resized = Bitmap.createScaledBitmap(myBitmap, 700, 700, true);
                return resized;
            } else {
                Bitmap resized = Bitmap.createScaledBitmap(getbtmpofR(ctx, R.drawable.noimg), 400, 400, true);
                return resized;
            }
        } else {
            Bitmap resized = Bitmap.createScaledBitmap(getbtmpofR(ctx, R.drawable.noimg), 400, 400, true);
            return resized;
        }

    }

    /**
     * Same loader with a 2x2 noimg fallback, so a row whose image file is missing gets an almost
     * empty thumbnail.
     */
    public static Bitmap getImgFrmPth1(Context ctx, String mPath1) {
        if (mPath1.length() > 0) {
            File imgFile = new File(mPath1);

            if (imgFile.exists()) {
                Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());

                Bitmap resized = Bitmap.createScaledBitmap(myBitmap, 700, 700, true);
                return resized;
            } else {
                Bitmap resized = Bitmap.createScaledBitmap(getbtmpofR(ctx, R.drawable.noimg), 2, 2, true);
                return resized;
            }
        } else {
            Bitmap resized = Bitmap.createScaledBitmap(getbtmpofR(ctx, R.drawable.noimg), 2, 2, true);
            return resized;
        }

    }

    public static Bitmap getbtmpofR(Context ctx, Integer r) {

        return BitmapFactory.decodeResource(ctx.getResources(), r);
    }

    /**
     * Draws one strip: the value text on the right, the label textd in a 220-wide column at the
     * left, and an optional thumbnail under the label, then appends it to bitmapArray. N0H1F2
     * picks the layout. Example: text measures 60, label 40, with an image: h becomes
     * max(60,40)=60, then 40+100=140 because 60<140, then 190 if ttl.
     */
    public static void drwTxt(Context context, TextPaint textPaint, String text, String textd, String imgd, boolean ttl, int N0H1F2) {
        // N0H1F2 selects the layout: 0 item row, 1 name/date line, 2 footer, 3 doctor title
        try {
            TextView textView = new TextView(context);
            TextView textViewd = new TextView(context);
            if (N0H1F2 == 1) {
                // Layout width and measuring width differ by mode: mode 1 lays out 700 wide
                // measured at 600, mode 2 930 wide at 600, others 700 wide at 500.
                textView.layout(0, 0, 700, drawMesurTextOnCanvasH(context, text, textPaint.getTextSize()));
            } else if (N0H1F2 == 2) {
                textView.layout(0, 0, 930, drawMesurTextOnCanvasH(context, text, textPaint.getTextSize()));
            } else {
                textView.layout(0, 0, 700, drawMesurTextOnCanvas(context, text, textPaint.getTextSize()));
            }
            textView.setTextSize(textPaint.getTextSize());
            textView.setTextColor(textPaint.getColor());
            textView.setText(text);
            // The view is never attached, so this layout call is what gives it a size;
            // getDrawingCache below renders the view at that size.
            textView.setDrawingCacheEnabled(true);


            // Strip height always starts from the 500-wide measurement, whatever the mode.
            int h = drawMesurTextOnCanvas(context, text, textPaint.getTextSize());


            textViewd.layout(0, 0, 220, drawMesurTextOnCanvasD(context, textd, textPaint.getTextSize()));
            textViewd.setTextSize(textPaint.getTextSize());
            textViewd.setTextColor(textPaint.getColor());
            textViewd.setText(textd);
            textViewd.setDrawingCacheEnabled(true);
            Paint pnty = new Paint();
            pnty.setColor(context.getResources().getColor(R.color.Yellow));

            Paint pntz = new Paint();
            pntz.setColor(context.getResources().getColor(R.color.Azure));

            Paint pntw = new Paint();
            pntw.setColor(context.getResources().getColor(R.color.White));

            // The label column may wrap to more lines than the value text, so the taller of the
            // two sets the strip height.
            if (drawMesurTextOnCanvasD(context, textd, textPaint.getTextSize()) > h) {
                h = drawMesurTextOnCanvasD(context, textd, textPaint.getTextSize());
            }
            Bitmap.Config conf = Bitmap.Config.ARGB_8888;
            if (imgd.length() > 0 && h < drawMesurTextOnCanvasD(context, textd, textPaint.getTextSize()) + 100) {
                h = drawMesurTextOnCanvasD(context, textd, textPaint.getTextSize()) + 100;
            }
            if (ttl == true) {
                h = h + 50;
            }
            // Default strip width is 1000; modes 1 and 2 replace the bitmap and canvas with a
            // 950-wide one below.
            Bitmap bm = Bitmap.createBitmap(1000, h, conf);
            Canvas canvas = new Canvas(bm);
            // Title layouts: modes 0 and 3 draw a white background with centered text at (120,15),
            // and modes 1 and 2 draw a 950-wide yellow background with text at (0,15).
            if (ttl) {
                textView.setGravity(Gravity.CENTER);
                switch (N0H1F2) {
                    case 0:
                        // sj item
                        canvas.drawColor(context.getResources().getColor(R.color.White));
                        canvas.drawBitmap(textView.getDrawingCache(), 120, 15, null);
                        break;
                    case 1:
                        // date
                        bm = Bitmap.createBitmap(950, h, conf);
                        canvas = new Canvas(bm);
                        canvas.drawColor(context.getResources().getColor(R.color.Yellow));
                        canvas.drawBitmap(textView.getDrawingCache(), 0, 15, null);
                        break;
                    case 2:
                        // ftr
                        bm = Bitmap.createBitmap(950, h, conf);
                        canvas = new Canvas(bm);
                        canvas.drawColor(context.getResources().getColor(R.color.Yellow));
                        canvas.drawBitmap(textView.getDrawingCache(), 0, 15, null);
                        break;
                    case 3:
                        canvas.drawColor(context.getResources().getColor(R.color.White));
                        canvas.drawBitmap(textView.getDrawingCache(), 120, 15, null);
                        break;
                }
            } else {
                // Non-title rows: mode 1 is yellow with text at x=50; everything else is white
                // with the value at x=250, leaving the left part for the 220-wide label and the
                // thumbnail.
                if (N0H1F2 == 1) {
                    bm = Bitmap.createBitmap(950, h, conf);
                    canvas = new Canvas(bm);
                    canvas.drawColor(context.getResources().getColor(R.color.Yellow));
                    canvas.drawBitmap(textView.getDrawingCache(), 50, 15, null);
                } else {
                    canvas.drawColor(context.getResources().getColor(R.color.White));
                    canvas.drawBitmap(textView.getDrawingCache(), 250, 0, null);
                }
            }

            // The label is drawn at the top-left of every strip, even when textd is empty.
            canvas.drawBitmap(textViewd.getDrawingCache(), 0, 0, null);
            if (imgd.length() > 0) {

                // Thumbnail goes in a 110x100 box 10 px below the label; the 700x700 source rect
                // matches the size getImgFrmPth1 scales real files to.
                Rect desRect = new Rect(0, drawMesurTextOnCanvasD(context, textd, textPaint.getTextSize()) + 10, 110, drawMesurTextOnCanvasD(context, textd, textPaint.getTextSize()) + 110);
                Rect srcRect = new Rect(0, 0, 700, 700);
                Paint paint = new Paint();
                canvas.drawBitmap(getImgFrmPth1(context, imgd), srcRect, desRect, paint);

            }
            // Header, name, heading, row and footer strips all land in the same list, so call
            // order is vertical order.
            bitmapArray.add(bm);
        } catch (Exception exc) {
            // The exception is caught per strip: this strip is dropped and the caller carries on.
            Toast.makeText(context, "drwTxt error image " + exc.getMessage(), 1000).show();
        }
    }

    /**
     * Height is 20 plus each strip height plus 15. For strips of 60 and 140: h=20+75+155=250,
     * strips drawn at y=15 and y=90, and the last ends at 230.
     */
    public Bitmap makeImage() {
        int w = 1000;

        int h = 20, v = 15;
        for (int i = 0; i < bitmapArray.size(); i++) {
            h = h + bitmapArray.get(i).getHeight() + 15;
        }
        Bitmap.Config conf = Bitmap.Config.ARGB_8888;
        Bitmap bm = Bitmap.createBitmap(w, h, conf);
        Canvas canvas = new Canvas(bm);
        // mkdirs leaves an existing directory as it is; this method returns the bitmap rather than
        // writing it.
        File myDir = new File(Environment.getExternalStorageDirectory(), "AJCLINICReports");
        myDir.mkdirs();
        canvas.drawColor(Color.WHITE);
        Paint rectPaint = new Paint();
        rectPaint.setColor(Color.WHITE);
        canvas.drawRect(5, 5, 990, h - 5, rectPaint);
        for (int i = 0; i < bitmapArray.size(); i++) {
            canvas.drawBitmap(bitmapArray.get(i), 20, v, null);
            v = v + bitmapArray.get(i).getHeight() + 15;
        }

        Paint pntw = new Paint();
        pntw.setColor(context.getResources().getColor(R.color.White));
        // The header flag is read again here. When it is 1, a white square at (10,10)-(110,110)
        // covers whatever the first strip drew there, and the header image is scaled into it.
        Integer hdr = stng.GetstngHdr(context);
        if (hdr == 1) {
            canvas.drawRect(10, 10, 110, 110, pntw);
        }
        Rect desRect = new Rect(10, 10, 110, 110);
        // Each getImgFrm call reloads and rescales the file, giving 700x700 or a 400x400 fallback,
        // so this source rect covers the whole loaded image.
        Rect srcRect = new Rect(0, 0, getImgFrmPthdr(context, ImgBth).getWidth(), getImgFrmPth(context, ImgBth).getHeight());
        Paint paint = new Paint();
        Integer hi;
        if (getImgFrmPthdr(context, ImgBth) != null) {
            if (getImgFrmPthdr(context, ImgBth).getWidth() > getImgFrmPth(context, ImgBth).getHeight()) {
                hi = (100 * (getImgFrmPthdr(context, ImgBth).getHeight())) / (getImgFrmPthdr(context, ImgBth).getWidth());
            } else {
                hi = (100 * (getImgFrmPthdr(context, ImgBth).getWidth())) / (getImgFrmPthdr(context, ImgBth).getHeight());
            }
            if (hdr == 1) {
                canvas.drawBitmap(getImgFrmPthdr(context, ImgBth), srcRect, desRect, paint);
            }
        } else {
            if (hdr == 1) {
                canvas.drawBitmap(getImgFrmPthdr(context, ImgBth), srcRect, desRect, paint);
            }
        }


        return bm;
    }


    /**
     * Measures wrapped text height with width capped at 500 and no height limit.
     * setTextSize(float) treats the value as sp, so a paint size of 18 becomes 18sp here.
     */
    public static int drawMesurTextOnCanvas(Context context, CharSequence text, float textsz) {
        int deviceWidth = 500;

        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(textsz);
        textView.setDrawingCacheEnabled(true);

        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(deviceWidth, View.MeasureSpec.AT_MOST);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        textView.measure(widthMeasureSpec, heightMeasureSpec);
        return textView.getMeasuredHeight();
    }

    /**
     * Returns the measured width rather than height, which stays at most 500 because of the
     * AT_MOST spec.
     */
    public static int drawMesurTextOnCanvasWd(Context context, CharSequence text, float textsz) {
        int deviceWidth = 500;

        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(textsz);
        textView.setDrawingCacheEnabled(true);

        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(deviceWidth, View.MeasureSpec.AT_MOST);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        textView.measure(widthMeasureSpec, heightMeasureSpec);
        return textView.getMeasuredWidth();
    }

    /**
     * Label-column variant measured 230 wide, slightly wider than the 220-wide label view drawTxt
     * lays out.
     */
    public static int drawMesurTextOnCanvasD(Context context, CharSequence text, float textsz) {
        int deviceWidth = 230;

        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(textsz);
        textView.setDrawingCacheEnabled(true);

        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(deviceWidth, View.MeasureSpec.AT_MOST);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        textView.measure(widthMeasureSpec, heightMeasureSpec);
        return textView.getMeasuredHeight();
    }

    /**
     * Variant measured 600 wide, used to size the name/date and footer TextViews.
     */
    public static int drawMesurTextOnCanvasH(Context context, CharSequence text, float textsz) {
        int deviceWidth = 600;

        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(textsz);
        textView.setDrawingCacheEnabled(true);

        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(deviceWidth, View.MeasureSpec.AT_MOST);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        textView.measure(widthMeasureSpec, heightMeasureSpec);
        return textView.getMeasuredHeight();
    }
}
