/*
 * Prints any object to standard output on its own line.
 */
package tordara.utils;

public final class Console {
	public static void writeLine(Object message) {
		System.out.println(message);
	}
}
