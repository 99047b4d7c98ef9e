/*
 * Builds the window manager over "/img" and the tray icon, then starts the window manager on the
 * AWT event thread. A failure at either stage shows an error dialog and ends the program.
 */
package tordara;

import java.awt.EventQueue;

import tordara.utils.MessageBox;
import tordara.window.TordaraTrayIcon;
import tordara.window.TordaraWindowManager;

public final class Main {
	public static TordaraWindowManager windowManager;
	public static TordaraTrayIcon trayIcon;

	public static void main(String[] args) {
		try {
			windowManager = new TordaraWindowManager("/img");
			trayIcon = new TordaraTrayIcon(windowManager, "Tordara");
		} catch (Exception e) {
			MessageBox.showError(e, "Config error");
			return;
		}

		// Runs startAny through invokeLater so it executes on the event-dispatch thread, where AWT
		// and Swing UI work belongs.
		EventQueue.invokeLater(new Runnable() {
			@Override
			public void run() {
				try {
					windowManager.startAny();
				} catch (Exception e) {
					MessageBox.showError(e, "Start error");
					System.exit(0);
				}
			}
		});
	}
}
