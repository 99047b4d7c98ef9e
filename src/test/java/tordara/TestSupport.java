package tordara;

import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JWindow;

import tordara.config.TordaraActionType;
import tordara.config.TordaraConfig;
import tordara.config.TordaraConfigAction;
import tordara.window.TordaraWindow;

/**
 * Test helpers: characters written to a temporary folder, polling with a deadline, and the
 * program's open windows and dialogs.
 */
public final class TestSupport {
	/** Appended to an action spec, it holds the action in place for a minute. */
	public static final String HOLD = ", 'interval': 60000, 'distance': 0";

	public interface Check {
		boolean ok() throws Exception;
	}

	/** Polls every 2 ms until the check holds, and fails after 20 seconds. */
	public static void await(String what, Check check) throws Exception {
		long deadline = System.nanoTime() + 20_000_000_000L;
		while (!check.ok()) {
			if (System.nanoTime() > deadline)
				fail("Timed out waiting for: " + what);
			Thread.sleep(2);
		}
	}

	/** Writes a size-by-size flat gray PNG. */
	public static void writePng(File file, int size) throws Exception {
		file.getParentFile().mkdirs();
		BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
		Graphics graphics = image.getGraphics();
		graphics.setColor(Color.GRAY);
		graphics.fillRect(0, 0, size, size);
		ImageIO.write(image, "png", file);
	}

	/** Writes json, single quotes read as double ones, as config.json in a new folder. */
	public static File writeConfig(File folder, String json) throws Exception {
		folder.mkdirs();
		File file = new File(folder, "config.json");
		Files.writeString(file.toPath(), json.replace('\'', '"'));
		return file;
	}

	/**
	 * A character whose actions each show a 32x32 frame of their own (a window keeps a frame from
	 * the same file), with defaults of 20 ms and 40 px a frame, facing left. Each spec is a type,
	 * optionally followed by more fields: "Walk, 'distance': 8".
	 */
	public static TordaraConfig config(String... specs) throws Exception {
		File folder = Files.createTempDirectory("tordara").toFile();
		List<String> actions = new ArrayList<>();
		for (String spec : specs) {
			int comma = (spec + ",").indexOf(',');
			writePng(new File(folder, actions.size() + "/frame.png"), 32);
			actions.add("{'type': '" + spec.substring(0, comma) + "', 'folder': '" + actions.size() + "'" + spec.substring(comma) + "}");
		}
		return new TordaraConfig(writeConfig(folder, "{'defaults': {'imagesDirection': 'left', 'interval': 20, 'distance': 40}, 'actions': ["
				+ String.join(", ", actions) + "]}"));
	}

	/** Starts a character at x, y with the given action, the way Cloning starts its clone. */
	public static TordaraWindow start(TordaraConfig config, int x, int y, TordaraActionType type, Object... args) throws Exception {
		TordaraWindow window = new TordaraWindow(config);
		window.setLocation(x, y);
		Main.windowManager.add(window);
		window.start(type, args);
		return window;
	}

	/** Whether the window shows a frame of an action of this type. */
	public static boolean showing(TordaraWindow window, TordaraConfig config, TordaraActionType type) throws Exception {
		if (config.hasAction(type))
			for (TordaraConfigAction action : config.getActions(type))
				for (Object image : action.images)
					if (image == window.getImage())
						return true;
		return false;
	}

	public static void awaitShowing(TordaraWindow window, TordaraConfig config, TordaraActionType type) throws Exception {
		await(type.toString(), () -> showing(window, config, type));
	}

	/** The characters' windows on screen. */
	public static List<Window> characters() {
		List<Window> list = new ArrayList<>();
		for (Window window : Window.getWindows())
			if (window instanceof JWindow && window.isDisplayable() && window.isVisible())
				list.add(window);
		return list;
	}

	private static JDialog dialog(String title) {
		for (Window window : Window.getWindows())
			if (window instanceof JDialog && window.isVisible() && (title == null || title.equals(((JDialog) window).getTitle())))
				return (JDialog) window;
		return null;
	}

	/** Waits for the message dialog with this title, closes it and returns its message. */
	public static String dismiss(String title) throws Exception {
		await("dialog " + title, () -> dialog(title) != null);
		JDialog dialog = dialog(title);
		// A dialog hidden before its modal loop has started would leave its thread blocked.
		Thread.sleep(300);
		String message = String.valueOf(((JOptionPane) dialog.getContentPane().getComponent(0)).getMessage());
		EventQueue.invokeAndWait(dialog::dispose);
		return message;
	}

	/** Closes every character and any dialog left open. */
	public static void closeAll() throws Exception {
		if (Main.windowManager != null)
			Main.windowManager.removeAll(0);
		for (JDialog dialog; (dialog = dialog(null)) != null;)
			EventQueue.invokeAndWait(dialog::dispose);
	}
}
