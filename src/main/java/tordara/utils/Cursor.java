/*
 * Reads and sets the mouse pointer position and reports the screen device the pointer is on. The
 * Robot used for moving is created on the first move and then reused. If creating it fails, that
 * move is skipped and creation is tried again on the next call.
 */
package tordara.utils;

import java.awt.AWTException;
import java.awt.GraphicsDevice;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.Robot;

public final class Cursor {
	public static Point getPosition() {
		return MouseInfo.getPointerInfo().getLocation();
	}

	public static void setPosition(Point point) {
		setPosition(point.x, point.y);
	}

	private static Robot robot = null;

	public static void setPosition(int x, int y) {
		if (robot == null) {
			try {
				robot = new Robot();
			} catch (AWTException ex) {
				ex.printStackTrace();
				return;
			}
		}

		robot.mouseMove(x, y);
	}

	public static GraphicsDevice getDevice() {
		return MouseInfo.getPointerInfo().getDevice();
	}
}
