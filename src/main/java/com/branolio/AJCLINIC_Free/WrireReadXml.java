package com.branolio.AJCLINIC_Free;

import android.content.Context;

public class WrireReadXml {
	Context ctx;

	public WrireReadXml(Context ctx) {
		this.ctx = ctx;
	}

	static String writeAJxml(Context ctx, Integer lvl, String ct, String itm, String grp, String sitm, String dsc) {
		return "";
	}

	static String writeEntxml(Context ctx, Integer entId) {
		return "";
	}

	static String writeVstxml(Context ctx, Integer vstId) {
		return "";
	}

	static int readDscVstXml(Context ctx, String path) {
		return 1;
	}

	static int readDscVstXmlLocal(Context ctx, String path) {
		return 1;
	}
}
