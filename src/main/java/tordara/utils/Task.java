/*
 * Sleeps the current thread and returns at once for zero or negative times.
 */
package tordara.utils;

public final class Task {
	public static void delay(int milliseconds) throws InterruptedException {
		if (milliseconds <= 0)
			return;

		Thread.sleep(milliseconds);
	}

	public static void delay(float milliseconds) throws InterruptedException {
		if (milliseconds <= 0)
			return;

		// For example, 20.5 ms splits into 20 ms and 500000 ns.
		int millis = (int) milliseconds;
		int nanos = (int) ((milliseconds % 1) * 1000000); // Порядок чисел важен!

		Thread.sleep(millis, nanos);
	}
}
