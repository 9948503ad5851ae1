package com.branolio.AJCLINIC_Free;

import java.util.Calendar;
import java.util.Date;

/**
 * The distance between a date and now in whole years, months and days of the calendar. A date in
 * the future gives the distance from now to it.
 */
public class AgeCalculator {
	private int years;
	private int months;
	private int days;

	static AgeCalculator calculateAge(Date date) {
		Calendar from = Calendar.getInstance();
		Calendar to = Calendar.getInstance();
		from.setTime(date);
		if (from.after(to)) {
			Calendar t = from;
			from = to;
			to = t;
		}
		AgeCalculator a = new AgeCalculator();
		a.years = to.get(Calendar.YEAR) - from.get(Calendar.YEAR);
		a.months = to.get(Calendar.MONTH) - from.get(Calendar.MONTH);
		a.days = to.get(Calendar.DAY_OF_MONTH) - from.get(Calendar.DAY_OF_MONTH);
		if (a.days < 0) {
			Calendar prev = (Calendar) to.clone();
			prev.add(Calendar.MONTH, -1);
			a.days += prev.getActualMaximum(Calendar.DAY_OF_MONTH);
			a.months--;
		}
		if (a.months < 0) {
			a.months += 12;
			a.years--;
		}
		return a;
	}

	/**
	 * The short form of PageVst.gtageOld, such as "1y 1m 10d"; parts that are 0 are left out.
	 */
	@Override
	public String toString() {
		String s = "";
		if (years > 0) s = years + "y ";
		if (months > 0) s = s + months + "m ";
		if (days > 0 || s.length() == 0) s = s + days + "d";
		return s.trim();
	}
}
