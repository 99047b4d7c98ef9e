package tordara.utils;

import java.util.Comparator;

/**
 * Compares strings so that runs of digits compare by value: "frame2" comes before "frame10".
 */
public final class NumberAwareStringComparator implements Comparator<String> {
	public static final NumberAwareStringComparator INSTANCE = new NumberAwareStringComparator();

	private NumberAwareStringComparator() {
	}

	@Override
	public int compare(String s1, String s2) {
		int i1 = 0, i2 = 0;
		while (i1 < s1.length() && i2 < s2.length()) {
			char c1 = s1.charAt(i1), c2 = s2.charAt(i2);
			if (Character.isDigit(c1) && Character.isDigit(c2)) {
				int end1 = digitsEnd(s1, i1), end2 = digitsEnd(s2, i2);
				// Leading zeros are skipped, so a longer run of digits is the larger number.
				String n1 = s1.substring(i1, end1).replaceFirst("^0+", "");
				String n2 = s2.substring(i2, end2).replaceFirst("^0+", "");
				int result = (n1.length() != n2.length()) ? n1.length() - n2.length() : n1.compareTo(n2);
				if (result != 0)
					return result;
				i1 = end1;
				i2 = end2;
			} else {
				if (c1 != c2)
					return c1 - c2;
				i1++;
				i2++;
			}
		}
		int result = (s1.length() - i1) - (s2.length() - i2);
		return (result != 0) ? result : s1.compareTo(s2);
	}

	private static int digitsEnd(String s, int start) {
		int end = start;
		while (end < s.length() && Character.isDigit(s.charAt(end)))
			end++;
		return end;
	}
}
