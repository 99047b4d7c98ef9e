/*
 * Returns random ints in [min, max) and random booleans; max must exceed min.
 */
package tordara.utils;

public final class Random {
	public static int next(int min, int max) {
		return min + (new java.util.Random()).nextInt(max - min);
	}

	public static boolean nextBoolean() {
		return (new java.util.Random()).nextBoolean();
	}
}
