package tordara.utils;

import java.awt.EventQueue;

/**
 * Runs code on the Swing event thread.
 */
public final class Form {
	/**
	 * Runs the code on the event thread and waits for it. Called on the event thread itself, it
	 * runs the code at once, since waiting there would deadlock.
	 */
	public static void invokeAndWait(Runnable runnable) throws Exception {
		if (EventQueue.isDispatchThread())
			runnable.run();
		else
			EventQueue.invokeAndWait(runnable);
	}
}
