/*
 * Runs the whole program from its entry point on the real desktop and system tray: a normal start,
 * a start-up without a usable character folder, and the tray menu. Characters appear and move
 * asynchronously, so checks poll with await. Cleanup removes every tray icon and closes every
 * character and dialog, so icon and window counts start from zero in each test.
 */
package tordara;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static tordara.TestSupport.await;
import static tordara.TestSupport.characters;
import static tordara.TestSupport.dismiss;

import java.awt.EventQueue;
import java.awt.GraphicsEnvironment;
import java.awt.Label;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.Rectangle;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import tordara.config.TordaraActionType;

class MainTest {
	@AfterEach
	void closeAll() throws Exception {
		for (TrayIcon icon : SystemTray.getSystemTray().getTrayIcons())
			SystemTray.getSystemTray().remove(icon);
		TestSupport.closeAll();
	}

	@Test
	void startsTheTrayIconAndACharacterThatDropsToTheFloor() throws Exception {
		Main.main(new String[0]);
		for (TordaraActionType type : TordaraActionType.values())
			assertTrue(Main.windowManager.configs.get(0).hasAction(type), type.toString());
		assertEquals(1, SystemTray.getSystemTray().getTrayIcons().length);

		// The character first shows above the top edge. It must then rest with its bottom on the
		// bottom of the maximum window bounds, which leave out taskbars.
		await("a character above the top", () -> characters().size() == 1 && characters().get(0).getY() < 0);
		Window character = characters().get(0);
		Rectangle area = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
		await("the character on the floor", () -> character.getY() + character.getHeight() == area.y + area.height);
	}

	@Test
	void aMissingCharacterFolderOrConfigShowsConfigErrorAndEnds(@TempDir File root) throws Exception {
		String dir = System.getProperty("user.dir");
		// Pointing user.dir at an empty folder makes start-up fail, and Path.getCurrentDirectory
		// reads this property. The finally block restores it so later tests find the real img
		// folder.
		System.setProperty("user.dir", root.getPath());
		try {
			assertTrue(runMainWithError().contains(new File(root, "img").getPath() + " not contains directories"));
			// An empty subfolder passes the first check, so the second run fails one step later,
			// on the missing config.json.
			new File(root, "img/empty").mkdirs();
			assertTrue(runMainWithError().contains("not contains \"config.json\""));
		} finally {
			System.setProperty("user.dir", dir);
		}
		assertEquals(0, SystemTray.getSystemTray().getTrayIcons().length);
		assertTrue(characters().isEmpty());
	}

	private static String runMainWithError() throws Exception {
		// Main gets its own thread because the modal error dialog would block the caller. After
		// dismiss closes the dialog, the bounded join and the isAlive check expect main to return.
		Thread main = new Thread(() -> Main.main(new String[0]));
		main.start();
		String message = dismiss("Config error");
		main.join(10000);
		assertFalse(main.isAlive());
		return message;
	}

	@Test
	void trayIconAddsLeavesOneAndTogglesCloning() throws Exception {
		Main.main(new String[0]);
		await("the first character", () -> characters().size() == 1);
		TrayIcon icon = SystemTray.getSystemTray().getTrayIcons()[0];
		PopupMenu menu = icon.getPopupMenu();

		click(menu, "One more");
		await("two characters", () -> characters().size() == 2);
		// The tray icon's mouse listeners are called directly on the event thread with a single
		// left click. The Label serves only as the event's source.
		EventQueue.invokeAndWait(() -> {
			for (MouseListener listener : icon.getMouseListeners())
				listener.mouseClicked(new MouseEvent(new Label(), MouseEvent.MOUSE_CLICKED, 0, 0, 0, 0, 1, false, MouseEvent.BUTTON1));
		});
		await("three characters", () -> characters().size() == 3);
		click(menu, "Leave one");
		await("one character", () -> characters().size() == 1);

		MenuItem cloning = click(menu, "Stop cloning");
		assertFalse(Main.windowManager.cloning);
		assertEquals("Start cloning", cloning.getLabel());
		click(menu, "Start cloning");
		assertTrue(Main.windowManager.cloning);
		assertEquals("Stop cloning", cloning.getLabel());
	}

	/**
	 * Runs the action listeners of the first item with this label through invokeAndWait, so the
	 * handler has finished before the caller reads any state. The same item is relabeled in place,
	 * which is why it is returned for later checks.
	 */
	private static MenuItem click(PopupMenu menu, String label) throws Exception {
		for (int i = 0; i < menu.getItemCount(); i++) {
			MenuItem item = menu.getItem(i);
			if (label.equals(item.getLabel())) {
				EventQueue.invokeAndWait(() -> {
					for (ActionListener listener : item.getActionListeners())
						listener.actionPerformed(new ActionEvent(item, ActionEvent.ACTION_PERFORMED, label));
				});
				return item;
			}
		}
		throw new AssertionError("no menu item " + label);
	}
}
