package com.branolio.AJCLINIC_Free;

import android.content.Context;
import android.database.Cursor;
import android.os.Environment;
import android.text.format.DateFormat;
import android.util.Log;
import android.util.Xml;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

/**
 * Writes the medical schema, a patient or a visit as an AJCLINIC XML file in AJCLINICReports on
 * external storage, and reads such files back through FileRecieve.readSheets. A file is one root
 * element AJCLINIC holding an Ent element (patient files, visit files) and Sheet elements (one field
 * each, with its value in visit files).
 */
public class WrireReadXml {
	private final static String TAG = "WrireReadXml";
	Context ctx;

	public WrireReadXml(Context ctx) {
		this.ctx = ctx;
	}

	/**
	 * lvl counts the names that narrow the schema, as in SQLCode.Get_AJ: 0 the whole schema, 1 one
	 * category ... 5 one field. Returns the file's path, or "" when it could not be written.
	 */
	static String writeAJxml(Context ctx, Integer lvl, String ct, String itm, String grp, String sitm, String dsc) {
		try {
			File f = file("AJCLINIC-Structure");
			FileWriter fw = new FileWriter(f);
			XmlSerializer s = start(fw);
			for (Integer gdsc : ids(SQLCode.Get_AJ(lvl, ct, itm, grp, sitm, dsc, ctx))) {
				sheet(s, ctx, gdsc);
				s.endTag(null, "Sheet");
			}
			end(s, fw);
			return f.getAbsolutePath();
		} catch (Exception e) {
			Toast.makeText(ctx, "error writing " + e.getMessage(), Toast.LENGTH_SHORT).show();
			return "";
		}
	}

	static String writeEntxml(Context ctx, Integer entId) {
		try {
			File f = file("AJCLINIC-Name");
			FileWriter fw = new FileWriter(f);
			XmlSerializer s = start(fw);
			ent(s, ctx, entId);
			s.endTag(null, "Ent");
			end(s, fw);
			return f.getAbsolutePath();
		} catch (Exception e) {
			Toast.makeText(ctx, "error writing " + e.getMessage(), Toast.LENGTH_SHORT).show();
			return "";
		}
	}

	/**
	 * The visit's patient with the visit date, then one Sheet per recorded value (a multi-value
	 * field gives one Sheet per row).
	 */
	static String writeVstxml(Context ctx, Integer vstId) {
		try {
			File f = file("AJCLINIC-Case");
			FileWriter fw = new FileWriter(f);
			XmlSerializer s = start(fw);
			ent(s, ctx, Vst.GetEntID(vstId, ctx));
			attr(s, "VstDt", Vst.Getvstdt(vstId, ctx));
			s.endTag(null, "Ent");
			for (Integer gdsc : ids(SQLCode.Get_GDscofVst(vstId, ctx))) {
				// The rows are copied out first: the name lookups of sheet close SQLCode's handle.
				ArrayList<String[]> vls = new ArrayList<String[]>();
				Cursor c = SQLCode.Getvalues(gdsc, vstId, ctx);
				if (c.moveToFirst()) {
					do {
						vls.add(new String[] { c.getString(1), c.getString(2), c.getString(3), c.getString(4), c.getString(6), c.getString(7) });
					} while (c.moveToNext());
				}
				c.close();
				for (String[] v : vls) {
					// The value goes where FileRecieve.readSheets reads it for the field's type.
					switch (sheet(s, ctx, gdsc)) {
					case 0:
						attr(s, "VluT1", v[0]);
						break;
					case 1:
						attr(s, "VluDt", v[3]);
						break;
					case 2:
						attr(s, "LTxt", v[0]);
						break;
					case 3:
						attr(s, "VluT1", v[0]);
						attr(s, "VluT2", v[1]);
						attr(s, "VluT3", v[2]);
						break;
					case 4:
						attr(s, "BlVl", v[4]);
						break;
					default:
						// Long text (type 5) is kept in LTxt.
						attr(s, "VluT1", v[5]);
						break;
					}
					s.endTag(null, "Sheet");
				}
			}
			end(s, fw);
			return f.getAbsolutePath();
		} catch (Exception e) {
			Toast.makeText(ctx, "error writing " + e.getMessage(), Toast.LENGTH_SHORT).show();
			return "";
		}
	}

	/**
	 * Runs on FileRecieve's import thread, so it shows nothing; it returns 1, which lets
	 * FileRecieve start the next import.
	 */
	static int readDscVstXml(Context ctx, String path) {
		try {
			FileInputStream in = new FileInputStream(path);
			XmlPullParser xpp = Xml.newPullParser();
			xpp.setInput(in, null);
			FileRecieve.readSheets(ctx, xpp);
			in.close();
		} catch (Exception e) {
			Log.e(TAG, "readDscVstXml " + e.getMessage());
		}
		return 1;
	}

	/**
	 * Reads the schema bundled as res/layout/ajclinic_data_structure_6.xml (the path FileRecieve
	 * passes names it), on the import thread like readDscVstXml.
	 */
	static int readDscVstXmlLocal(Context ctx, String path) {
		try {
			FileRecieve.readSheets(ctx, ctx.getResources().getXml(R.layout.ajclinic_data_structure_6));
		} catch (Exception e) {
			Log.e(TAG, "readDscVstXmlLocal " + e.getMessage());
		}
		return 1;
	}

	static File file(String name) {
		File myDir = new File(Environment.getExternalStorageDirectory(), "AJCLINICReports");
		myDir.mkdirs();
		String local = (String) DateFormat.format("hh-mm-ss-dd-MMM-yyyy", Calendar.getInstance().getTime());
		return new File(myDir, name + "_" + local + ".xml");
	}

	static XmlSerializer start(FileWriter fw) throws IOException {
		XmlSerializer s = Xml.newSerializer();
		s.setOutput(fw);
		s.startDocument("UTF-8", true);
		s.startTag(null, "AJCLINIC");
		return s;
	}

	static void end(XmlSerializer s, FileWriter fw) throws IOException {
		s.endTag(null, "AJCLINIC");
		s.endDocument();
		fw.close();
	}

	/** A NULL column writes no attribute, so the reader gets null back. */
	static void attr(XmlSerializer s, String name, String value) throws IOException {
		if (value != null) {
			s.attribute(null, name, value);
		}
	}

	static ArrayList<Integer> ids(Cursor c) {
		ArrayList<Integer> l = new ArrayList<Integer>();
		if (c.moveToFirst()) {
			do {
				l.add(c.getInt(0));
			} while (c.moveToNext());
		}
		c.close();
		return l;
	}

	/**
	 * Opens the Ent element of one patient; the caller closes it.
	 */
	static void ent(XmlSerializer s, Context ctx, Integer entId) throws IOException {
		Cursor c = entTbl.Get1Ent(entId, ctx);
		c.moveToFirst();
		String[] e = new String[] { c.getString(c.getColumnIndex("EntNm")), c.getString(c.getColumnIndex("NID")), c.getString(c.getColumnIndex("Adr")),
				c.getString(c.getColumnIndex("Phn")), c.getString(c.getColumnIndex("Eml")), c.getString(c.getColumnIndex("InsrnceNo")), c.getString(c.getColumnIndex("dob")) };
		int gndr = c.getInt(c.getColumnIndex("Gndr")), mrtl = c.getInt(c.getColumnIndex("MrtlM0S1D2W3"));
		int prv = c.getInt(c.getColumnIndex("PrvID")), jb = c.getInt(c.getColumnIndex("JbID")), wp = c.getInt(c.getColumnIndex("WrkPlcID"));
		c.close();
		s.startTag(null, "Ent");
		attr(s, "EntNm", e[0]);
		attr(s, "NID", e[1]);
		attr(s, "WrkPlc", wrkPlc.Get1WrkPlc(wp, ctx));
		attr(s, "Provicy", Provicy.Get1Provicy(prv, ctx));
		attr(s, "JbTtl", Jb.Get1Jb(jb, ctx));
		attr(s, "Adr", e[2]);
		attr(s, "Phn", e[3]);
		attr(s, "Eml", e[4]);
		attr(s, "InsrnceNo", e[5]);
		attr(s, "Gndr", entTbl.gndr(gndr));
		attr(s, "MrtlM0S1D2W3", entTbl.mrtl(mrtl));
		attr(s, "dob", e[6]);
	}

	/**
	 * Opens the Sheet element of one field (GrpItmDscID) with its names, type and, for a yes/no
	 * field, its option labels; returns the type. The caller closes it.
	 */
	static Integer sheet(XmlSerializer s, Context ctx, Integer gdsc) throws IOException {
		Integer typ = Integer.valueOf(FileRecieve.getTyp(ctx, gdsc));
		s.startTag(null, "Sheet");
		attr(s, "Ctgr", FileRecieve.getCtgr(ctx, gdsc));
		attr(s, "itm", FileRecieve.getItm(ctx, gdsc));
		attr(s, "grp", FileRecieve.getGrp(ctx, gdsc));
		attr(s, "sitm", FileRecieve.getSitm(ctx, gdsc));
		attr(s, "dsc", FileRecieve.getDsc(ctx, gdsc));
		attr(s, "type", typ.toString());
		if (typ == 4) {
			String[] rdu = VstGrpISIDsc.GetrduList(gdsc, ctx);
			for (int i = 0; i < 7; i++) {
				attr(s, "rdu" + i, rdu[i]);
			}
		}
		return typ;
	}
}
