/*
 * Draws a chart of float values onto a white bitmap 1000 pixels wide, saves it as a PNG in
 * external storage and asks the system to open it in an image viewer. Each constructor does all
 * the work in a fixed order: store the data, size the bitmap, build the palette and per-point
 * colors, find the maxima, derive the scale factors, draw the axes with drawLineHV, then draw the
 * points with showChart, which also writes and opens the file. The order matters because the scale
 * factors read the maxima, and the drawing methods read the scale factors, the colors and the
 * shared canvas. Exceptions not handled inside the helpers reach the constructor's catch and are
 * shown as a toast.
 */
package com.branolio.AJCLINIC_Free;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.text.TextPaint;
import android.text.format.DateFormat;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

public class drawChart {
	/**
	 * Per-point colors taken from lstActul by getColorLst; drawing index i reads lst.get(i), so it
	 * must hold an entry for every point drawn.
	 */
	private ArrayList<Integer> lst=new ArrayList<Integer>();
	/**
	 * Full palette of 512 colors built by getColorlstActul.
	 */
	private ArrayList<Integer> lstActul=new ArrayList<Integer>();
	/**
	 * Series for the multi-series constructor; strVl1.get(i) is paired with value1.get(i).
	 */
	private ArrayList<ArrayList<Float>> value1 =new ArrayList<ArrayList<Float>>();
	private ArrayList<ArrayList<Float>> strVl1 =new ArrayList<ArrayList<Float>>();
	
	private ArrayList<Float> value =new ArrayList<Float>();
	private ArrayList<Float> strVl =new ArrayList<Float>();
	private ArrayList<String> str =new ArrayList<String>();
	
	/**
	 * Bitmap and canvas that every draw method paints on; both are created once per instance in
	 * the constructor.
	 */
	private Bitmap bm=null;
	private Canvas canvas=null;
	
	private Integer strtL=70; //topLeft=strtLeft
	/**
	 * Drawing mode read by showChart: 0 filled rectangles, 1 five-pixel squares, 2 vertical lines,
	 * 3 squares joined by black lines.
	 */
	private Integer Bar0Pnt1Line2Crv3;
	private float barWdth=0; //barWdthwidth
	private String chrtTitle="";
	/**
	 * Extra bitmap height, 300 pixels per full 75 values, which gives room for further legend
	 * blocks.
	 */
	private Integer incrH=0;
	
	private Integer bitmap_w=1000;
	private Integer bitmap_h=1000;
	/**
	 * y of the horizontal axis; value heights are measured upward from here and legend rows sit
	 * below it.
	 */
	private Integer baseLine=620;
	private float rltvFrctn=1;//relative fraction
	private float rltvFrctnStr=1;//relative fraction
	/**
	 * 0 draws value ticks on the vertical axis and a legend from str; 1 draws ticks along the base
	 * line scaled by strVl.
	 */
	private Integer str0vl1=1; //strorvlue 0 str,val 01
	/**
	 * Set by getTxtRow and read right afterward by drawKeyTxt.
	 */
	private Integer rCounter=0;
	private Integer cCounter=0;
	private Integer LCounter=0;
	/**
	 * Running maxima of strVl and value; they are only ever raised and start at 0, so in the
	 * multi-series constructor they cover every series.
	 */
	private Float mxH=0f;
	private Float MxV=0f;
	private Context context;
	
	
	
	/**
	 * Single-series chart whose strVl values only scale the ticks along the base line; x positions
	 * still come from each point's index, and no legend is drawn.
	 */
	public drawChart(ArrayList<Float> value,ArrayList<Float> strVl,Context context,Integer Pnt1Line2Crv3,String chrtTitle){
		try{
			this.context=context;

			this.value=value;
			this.strVl=strVl;
			this.chrtTitle=chrtTitle;
			this.Bar0Pnt1Line2Crv3=Pnt1Line2Crv3;
			
			Integer incrHInt=0;
			// incrHInt ends up as value.size()/75 by integer division: 150 values give 2, so incrH
			// is 600.
			if(value.size()/75>value.size()/75){
				incrHInt=(value.size()/75+1);
			}else{
				incrHInt=(value.size()/75);
			}
			incrH=incrHInt*300;
			// Integer division: 10 values give 910/10/2 = 45 pixels, 456 or more give 0, and an
			// empty list throws ArithmeticException, which is caught below as a toast with no
			// bitmap.
			barWdth=(bitmap_w-(strtL+20))/value.size()/2;
			
			// The palette must exist before getColorLst picks from it.
			getColorlstActul(value.size());
			getColorLst(value.size());
			
			Bitmap.Config conf = Bitmap.Config.ARGB_8888; // see other conf types
			bm = Bitmap.createBitmap(bitmap_w, bitmap_h+incrH, conf);
			
			canvas = new Canvas(bm);  
			canvas.drawColor(Color.WHITE);

			
			str0vl1=1 ; //strorvlue 0 str,val 01
			
			// Maxima come before scale factors, scale factors before the axes, and the axes before
			// the points.
			getMaxVl();
			getMaxStrVl();
			
			rltvFrctn=getRltvMax();
			rltvFrctnStr=getRltvMaxStr();
			drawLineHV();
			showChart();
		}catch(Exception e){
			 Toast.makeText(context, "drawChart2 "+e.getMessage(),Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * Single-series chart with one name per value in str; the caller's str0vl1 picks 0 for
	 * vertical ticks plus a legend, which needs a name for every value, or 1 for base-line ticks,
	 * although strVl stays empty here so mxH stays 0.
	 */
	public drawChart(ArrayList<Float> value,ArrayList<String> str,Context context,Integer Bar0Pnt1Line2Crv3,Integer str0vl1,String chrtTitle){
		try{
			this.context=context;

			this.value=value;
			this.str=str;		
			this.chrtTitle=chrtTitle;
			this.Bar0Pnt1Line2Crv3=Bar0Pnt1Line2Crv3;
			this.str0vl1=str0vl1; //strorvlue 0 str,val 01
			
			Integer incrHInt=0;
			if(value.size()/75>value.size()/75){
				incrHInt=(value.size()/75+1);
			}else{
				incrHInt=(value.size()/75);
			}
			incrH=incrHInt*300;
			barWdth=(bitmap_w-(strtL+20))/value.size()/2;
			
			getColorlstActul(value.size());
			getColorLst(value.size());
			Bitmap.Config conf = Bitmap.Config.ARGB_8888; // see other conf types
			bm = Bitmap.createBitmap(bitmap_w, bitmap_h+incrH, conf);
			canvas = new Canvas(bm);  
			canvas.drawColor(Color.WHITE);

			getMaxVl();
			getMaxStrVl();
			
			rltvFrctn=getRltvMax();
			rltvFrctnStr=getRltvMaxStr();
			drawLineHV();
			showChart();
		}catch(Exception e){
			 Toast.makeText(context, "drawChart1 "+e.getMessage(),Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * Draws several series in mode 3 on one shared pair of axes; strVl1 must hold a list for every
	 * entry of value1.
	 */
	public drawChart(ArrayList<ArrayList<Float>> value1,ArrayList<ArrayList<Float>> strVl1,Context context,String chrtTitle){
		try{
			this.context=context;
			this.value1=value1;
			this.strVl1=strVl1;
			this.chrtTitle=chrtTitle;
			this.Bar0Pnt1Line2Crv3=3;
			// The chart is sized for the longest of the series given.
			for(ArrayList<Float> v:value1){if(v.size()>value.size()){value=v;}}
			
			Integer incrHInt=0;
			if(value.size()/75>value.size()/75){
				incrHInt=(value.size()/75+1);
			}else{
				incrHInt=(value.size()/75);
			}
			incrH=incrHInt*300;
			barWdth=(bitmap_w-(strtL+20))/value.size()/2;
			
			// Colors are sized to the longest series, so shorter series reuse its first colors.
			getColorlstActul(value.size());
			getColorLst(value.size());
			Bitmap.Config conf = Bitmap.Config.ARGB_8888; // see other conf types
			int i=0;
			bm = Bitmap.createBitmap(bitmap_w, bitmap_h+incrH, conf);
			canvas = new Canvas(bm);  
			canvas.drawColor(Color.WHITE);
			// No legend in this form (no names are given); strVl1 sets the ticks along the base line.
			this.str0vl1=1; //strorvlue 0 str,val 01
		
			
			// This first pass only gathers maxima across all series, so the shared scale fits the
			// largest value of any of them.
			for(i=0;i<value1.size();i++){
				this.value=new ArrayList<Float>();
				this.strVl=new ArrayList<Float>();
				value=value1.get(i); //innerlist
				strVl=strVl1.get(i); //innerlist		
				getMaxVl();
				getMaxStrVl();
			}
			// Scale factors and axes are set once, after every maximum is known.
			rltvFrctn=getRltvMax();
			rltvFrctnStr=getRltvMaxStr();
			drawLineHV();
			// The second pass draws each series over the earlier ones; showChart saves and opens
			// the image on each pass, each file holding the canvas as drawn so far.
			for(i=0;i<value1.size();i++){
				this.value=new ArrayList<Float>();
				this.strVl=new ArrayList<Float>();
				value=value1.get(i); //innerlist
				strVl=strVl1.get(i); //innerlist		
				showChart();
			}	
		}catch(Exception e){
			 Toast.makeText(context, "drawChart3 "+e.getMessage(),Toast.LENGTH_SHORT).show();
		}
	}
	
	
	
	/**
	 * Draws the current value list in the chosen mode, then writes the bitmap to a PNG and opens
	 * it; file errors are only printed, and other exceptions pass to the calling constructor.
	 */
	public void showChart(){
		try{
			int i=0;
			switch (Bar0Pnt1Line2Crv3){
			case 0://Bar
				for(i=0;i<value.size();i++){
					this.drawRct(i);
					this.drawTxt(i,baseLine);
					if(this.str0vl1==0){
						this.drawKeyTxt(i);
					}
				}
			break;
			case 1: //Point
				for(i=0;i<value.size();i++){
					this.drawPnt(i);
					this.drawTxt(i,this.getTop(i)+5);
					if(this.str0vl1==0){
						this.drawKeyTxt(i);
					}
				}
				break;
			case 2:
				for(i=0;i<value.size();i++){
					this.drawLn(i);
					this.drawTxt(i,baseLine);
					if(this.str0vl1==0){
						this.drawKeyTxt(i);
					}
				}
				break;
		// Each point after the first is joined to the one before; adding 2.5 moves the line ends
		// to the middle of the 5-pixel squares.
		case 3: //Curve: points joined by lines
				for(i=0;i<value.size();i++){
					this.drawPnt(i);
					if(i>0){
						Paint paint = new Paint();
						paint.setColor(Color.BLACK);
						canvas.drawLine((float) (this.getleft(i-1)+2.5),
								(float) (this.getTop(i-1)+2.5),
								(float) (this.getleft(i)+2.5),
								(float) (this.getTop(i)+2.5), paint);
					}
					this.drawTxt(i,this.getTop(i)+5);
					if(this.str0vl1==0){
						this.drawKeyTxt(i);
					}
				}
				break;
			}

	        // mkdirs creates the AJCLINICReports folder on first use and leaves it alone
	        // afterward.
	        File myDir = new File(Environment.getExternalStorageDirectory(),"AJCLINICReports");
	        myDir.mkdirs();
	    	// hh is the 12-hour clock, so charts saved in the same second, or twelve hours apart
	    	// on the same date, get the same name, and the older file is deleted and replaced.
	    	String date = (String) DateFormat.format("hh-mm-ss-dd-MMM-yyyy",
					Calendar.getInstance().getTime());	
    	    String fname = "Chart" + date + ".png";
	    	File file = new File(myDir, fname);
			if (file.exists())	file.delete();
	    	FileOutputStream out = new FileOutputStream(file);
	        // PNG is lossless, so the quality value 100 does not change the output.
	        bm.compress(Bitmap.CompressFormat.PNG, 100, out);
   	    	out.flush();
   	    	out.close();
   	    	showPhoto(context,Uri.fromFile(file));
		}catch (FileNotFoundException e) {
			e.printStackTrace();
		}catch (IOException e) {
			e.printStackTrace();
		}
	
	}
	/**
	 * Asks whatever activity handles image viewing to open the URI; if none can start, the failure
	 * is shown as a toast.
	 */
	private static void showPhoto(Context ctx, Uri photoUri) {
		try{
	                 Intent intent = new Intent();
	                 intent.setAction(android.content.Intent.ACTION_VIEW);
	                 intent.setDataAndType(photoUri, "image/*");
					 ctx.startActivity(intent);
		}catch(Exception e){Toast.makeText(ctx, "drawChart4 "+e.getMessage(),Toast.LENGTH_SHORT).show();}
    }	
	
	
	/**
	 * Fills lstActul with 8 steps, 0 to 175 in steps of 25, for each of red, green and blue,
	 * giving 512 colors with blue changing fastest; it returns 0.
	 */
	private Integer getColorlstActul(Integer cnt){
		try{
			Integer r=0,g=0,b=0;
			for(r=0;r<200;r=r+25){
				for(g=0;g<200;g=g+25){
					for(b=0;b<200;b=b+25){
						lstActul.add(Color.rgb(r, g, b));
					}
				}
			}
		}catch(Exception e){
			  Toast.makeText(context, "getColorlstActul "+e.getMessage(),Toast.LENGTH_SHORT).show();
			}
		return 0;
	}
	
	
	/**
	 * Picks cnt evenly spaced palette entries with step = 512/cnt, so 10 points take indices 0,
	 * 51, 102 up to 459; above 512 points the step is 0 and every point gets the first color,
	 * black.
	 */
	private Integer getColorLst(Integer cnt){
		try{
			int r=0;
			Integer step=lstActul.size()/cnt;
			for(r=0;r<cnt;r++){
				lst.add(lstActul.get(step*r)); 
			}
		}catch(Exception e){
			Toast.makeText(context, "drawChart5 "+e.getMessage(),Toast.LENGTH_SHORT).show();
		}
		return 0;
	}
	/**
	 * Raises mxH to the largest strVl entry seen so far and returns it.
	 */
	private float getMaxStrVl(){
		try{
			int r=0;
			for(r=0;r<strVl.size();r++){
				if (strVl.get(r)>mxH){
					mxH=strVl.get(r);
				}
			}
		}catch(Exception e){
			 Toast.makeText(context, "drawChart6 "+e.getMessage(),Toast.LENGTH_SHORT).show();
		}
		return mxH;
	}
	/**
	 * Raises MxV to the largest value entry seen so far; the constructors use only the field.
	 */
	private float getMaxVl(){
		try{
			int r=0;
			for(r=0;r<value.size();r++){
				if (value.get(r)>MxV){
					MxV=value.get(r);
				}
			}
		}catch(Exception e){
			 Toast.makeText(context, "drawChart7 "+e.getMessage(),Toast.LENGTH_SHORT).show();
		}
		return mxH;
	}
	/**
	 * Scale for base-line ticks, so that strVl's maximum spans 500 pixels; with mxH 250 the scale
	 * is 2.
	 */
	private float getRltvMaxStr(){
		try{
			rltvFrctnStr=500/mxH;
		}catch(Exception e){Toast.makeText(context, "drawChart8 "+e.getMessage(),Toast.LENGTH_SHORT).show();}
		return rltvFrctnStr;
	}
	/**
	 * Vertical scale that makes the largest value rise 500 pixels above baseLine: with MxV 250 the
	 * scale is 2, and a value of 125 then tops out at 620 - 250 = 370.
	 */
	private float getRltvMax(){
		try{
			rltvFrctn=500/MxV;
		}catch(Exception e){Toast.makeText(context, "drawChart9 "+e.getMessage(),Toast.LENGTH_SHORT).show();}
		return rltvFrctn;
	}
	/**
	 * Point idx sits in slot 2*idx+1 of width barWdth, so bars alternate with gaps of equal width:
	 * with barWdth 45, idx 0 starts at 115 and idx 1 at 205.
	 */
	private Integer getleft(Integer idx){
		Integer no=idx+1;
		float left=strtL+(no*2-1)*barWdth;
		return (int)left;
	}
	/**
	 * Screen y grows downward, so larger values give smaller tops.
	 */
	private Integer getTop(Integer idx){
		return baseLine-(int)(value.get(idx)*rltvFrctn);
	}
	private Integer getRight(Integer idx){
		return (int) (getleft(idx)+barWdth);
	}
	private Rect getRect(Integer idx){
		Rect rct=new Rect(getleft(idx),getTop(idx), getRight(idx),baseLine);
		return rct;
	}
	/**
	 * 5x5 marker whose top-left corner is the point.
	 */
	private Rect getRectPnt(Integer idx){
		Rect rct=new Rect(getleft(idx),getTop(idx), getleft(idx)+5,getTop(idx)+5);
		return rct;
	}
	
	private void drawRct(Integer idx){
		Paint paint = new Paint();
		paint.setColor(lst.get(idx));
		canvas.drawRect(getRect(idx),paint);
	}
	private void drawPnt(Integer idx){
		Paint paint = new Paint();
		paint.setColor(lst.get(idx));
		canvas.drawRect(getRectPnt(idx),paint);
	}
	/**
	 * Vertical line at the point's left edge, from the base line up to the value.
	 */
	private void drawLn(Integer idx){
		Paint paint = new Paint();
		paint.setColor(lst.get(idx));
		canvas.drawLine((float)getleft(idx),(float)baseLine,(float)getleft(idx) , (float)getTop(idx),paint);
	}
	
	/**
	 * Draws chrtTitle in 16-pixel italic, centered across bitmap_w at y 20; its position depends
	 * only on the title and bitmap_w.
	 */
	private void drawTxt(Integer idx,Integer baseLine){
	
		TextPaint paint =new TextPaint();
		paint.setTextSize(16); 
		paint.setColor(Color.BLACK);
		paint.setTypeface(Typeface.create("Arial", Typeface.ITALIC));
		canvas.drawText(chrtTitle,(this.bitmap_w-txtWdth(chrtTitle,paint))/2, 20, paint);
	}
	/**
	 * Draws the base line from x 70 to 980 and the vertical axis 520 pixels up from it, then tick
	 * marks with labels on the one axis that str0vl1 selects.
	 */
	private void drawLineHV(){
		TextPaint paint =new TextPaint();
		paint.setTextSize(10); 
		paint.setColor(Color.BLACK);
		paint.setTypeface(Typeface.create("Arial", Typeface.ITALIC));
		int re=0;
		canvas.drawLine(strtL,baseLine,980, baseLine, paint);
		canvas.drawLine(strtL,baseLine-520,strtL, baseLine, paint);
		if(this.str0vl1==0){
			// Ticks are spaced one 25th of the scaled maximum apart, normally 500/25 = 20 pixels;
			// the loop runs one step past the maximum so a tick lands at 500, and each label
			// divides pixels by the scale, so with scale 2 the tick 20 pixels up reads 10.
			Integer r=(int)(MxV*rltvFrctn/25);
			for(re=0;re<(int)(this.MxV*rltvFrctn+r);re=re+r){
				canvas.drawLine(strtL-1,baseLine-re,strtL+1, baseLine-re, paint);
				canvas.drawText(String.valueOf((int)(re/rltvFrctn)), strtL-txtWdth(String.valueOf(r*re),paint)-10, baseLine-re, paint);
			}
		}
		if(this.str0vl1==1){
			// Same ticks laid along the base line with strVl's scale; their labels sit 20 pixels
			// below it.
			Integer r=(int)(mxH*rltvFrctnStr/25);
			for(re=0;re<(int)(this.mxH*rltvFrctnStr+r);re=re+r){
				canvas.drawLine(strtL+re,baseLine-1,strtL+re,baseLine+1, paint);
				canvas.drawText(String.valueOf((int)(re/rltvFrctnStr)), strtL+re-txtWdth(String.valueOf(r*re),paint)-10, baseLine+20, paint);
			}
		}
	}
	
	/**
	 * Replays the legend layout from entry 0 up to idx: columns of 15 rows, each new column 190
	 * pixels to the right, and a counter that rises after every 75 entries; for idx 16 this leaves
	 * rCounter 2, cCounter 1, LCounter 0.
	 */
	private void getTxtRow(Integer idx){
		Integer cntrL=0;
		rCounter=0;
		cCounter=0;
		LCounter=0;
		int i=0;
		for(i=0;i<idx+1;i++){
			rCounter++;
			cntrL++;
			if(rCounter>15){
				rCounter=1;
				cCounter++;
			}
			if(cntrL>75){
				cntrL=1;
				LCounter++;
			}
		}
		
	}
	/**
	 * Draws the legend entry for idx, a 10-pixel square in the point's color with its str name
	 * beside it, placed from the counters getTxtRow sets, so that call must come first; for idx 16
	 * the square starts at x 20+190 = 210 and is centered at y 20+620+2*20 = 680.
	 */
	private void drawKeyTxt(Integer idx){
		TextPaint paint =new TextPaint();
		paint.setTextSize(10);
		paint.setColor(lst.get(idx));
		paint.setTypeface(Typeface.create("Arial", Typeface.ITALIC));
		
		Paint paintr = new Paint();
		paintr.setColor(lst.get(idx));
		
		getTxtRow(idx);
		double indxX=20+cCounter*190;
		double indxY=20+baseLine+rCounter*20+LCounter*300;		
		Rect rct=new Rect((int)indxX, (int)indxY-5, ((int)indxX)+10, (int)indxY+5);
		canvas.drawRect(rct,paintr);
		canvas.drawText(str.get(idx),15+(float)indxX, (float)indxY, paint);
	}
	
	/**
	 * The end index is exclusive, so this measures str without its last character; an empty string
	 * gives 0.
	 */
	private float txtWdth(String str,TextPaint paint){
		float r=0;
		if(str.length()>0){
			 r=paint.measureText(str, 0, str.length()-1); //if length not >0 then r=0
    	}
		 return r;
	}
	/**
	 * Sets the paint to anti-aliased stroke drawing with round joins and caps and corners rounded
	 * at radius 10, and returns the same object for chaining.
	 */
	private Paint setPaint(Paint paint){
		paint.setDither(true);
		paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setPathEffect(new CornerPathEffect(10) );
        paint.setAntiAlias(true);
        return paint;
	}
	/**
	 * Applies the same settings to a TextPaint.
	 */
	private TextPaint setTPaint(TextPaint paint){
		paint.setDither(true);
		paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setPathEffect(new CornerPathEffect(10) );
        paint.setAntiAlias(true);
        return paint;
	}	
    
}
