/*
 * Puts an icon in the system tray whose popup menu and single left click drive the shared window
 * manager: starting a random window, closing all but the first, toggling its cloning flag, or
 * exiting. Errors from starting a window are shown in a message box instead of being thrown.
 */
package tordara.window;

import java.awt.Image;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import tordara.utils.MessageBox;
import tordara.utils.Resources;

public class TordaraTrayIcon {

	public boolean isSupported() {
		return SystemTray.isSupported();
	}

	private String text;
	private TrayIcon trayIcon;

	/**
	 * Throws if the tray cannot be obtained or the icon cannot be added, for example when the tray
	 * is unsupported.
	 */
	public TordaraTrayIcon(TordaraWindowManager windowManager, String text) throws Exception {
		final SystemTray systemTray = SystemTray.getSystemTray();
		this.text = text;
		final PopupMenu popupMenu = new PopupMenu();
		MenuItem item = new MenuItem("One more");
		item.addActionListener(e -> {
			try {
				windowManager.startAny();
			} catch (Exception e1) {
				MessageBox.showError(e1, "TordaraTrayIcon.popupMenu error");
			}
		});
		popupMenu.add(item);

		MenuItem leaveItem = new MenuItem("Leave one");
		leaveItem.addActionListener(e -> {
			// Keeps the first window in the manager's list and closes the rest; does nothing when
			// at most one is open.
			windowManager.removeAll(1);
		});
		popupMenu.add(leaveItem);

		MenuItem cloningItem = new MenuItem("Stop cloning");
		cloningItem.addActionListener(e -> {
			windowManager.cloning = !windowManager.cloning;
			// The label names the next toggle, so with cloning off it reads "Start cloning".
			cloningItem.setLabel(windowManager.cloning ? "Stop cloning" : "Start cloning");
		});
		popupMenu.add(cloningItem);

		popupMenu.addSeparator();
		MenuItem exitItem = new MenuItem("Exit");
		exitItem.addActionListener(e -> System.exit(0));
		popupMenu.add(exitItem);

		Image icon = Resources.getImage("/tordara/images/mushroom-16.png");

		this.trayIcon = new TrayIcon(icon, text, popupMenu);
		this.trayIcon.setImageAutoSize(true);
		this.trayIcon.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// Checking for a count of one keeps the second click of a double click from
				// starting another window.
				if (e.getButton() == MouseEvent.BUTTON1 && e.getClickCount() == 1) {
					try {
						windowManager.startAny();
					} catch (Exception e1) {
						MessageBox.showError(e1, "TordaraTrayIcon.mouseClicked error");
					}
				}
			}
		});
		systemTray.add(this.trayIcon);
	}

	public void displayMessage(String text) {
		// The constructor's text is the caption and the argument is the message body.
		if (SystemTray.isSupported())
			this.trayIcon.displayMessage(this.text, text, TrayIcon.MessageType.INFO);
	}
}
