package tordara.window;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GraphicsConfiguration;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.UUID;

import javax.swing.JWindow;

import tordara.Main;
import tordara.config.TordaraActionType;
import tordara.config.TordaraConfig;
import tordara.config.TordaraImage;
import tordara.config.TordaraImageDirection;
import tordara.utils.MessageBox;

public class TordaraWindow implements AutoCloseable {

	/** Keeps UUID identifier. */
	public final UUID uuid = UUID.randomUUID();

	/** Window, where show image of Tordara. */
	private final JWindow window;

	/** Indicates that the window is closed (disposed). */
	private boolean windowClosed = false;

	/** Device screen size. */
	public final Dimension screen;

	/** Device working area. */
	public final Rectangle bounds;

	/** Animation controller. */
	private final TordaraActionManager manager;

	public TordaraWindow(TordaraConfig config) {
		window = new JWindow() {
			@Override
			public void paint(Graphics g) {
				super.paint(g);
				TordaraWindow.this.paintComponent(g);
			}
		};
		window.addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				if (e.getButton() == MouseEvent.BUTTON1) {
					try {
						if (config.hasAction(TordaraActionType.Pull)) {
							pulled = true;
							manager.run(TordaraActionType.Pull);
						}
						else if (manager.getActionType() != TordaraActionType.Drop) {
							manager.run(TordaraActionType.Drop);
						}
					} catch (Exception e1) {
						MessageBox.showError(e1, "TordaraWindow.mousePressed error");
					}
				}
			}

			@Override
			public void mouseReleased(MouseEvent e) {
				if (e.getButton() == MouseEvent.BUTTON1) {
					if (config.hasAction(TordaraActionType.Pull)) {
						pulled = false;
					}
				}
			}

		});
		screen = Toolkit.getDefaultToolkit().getScreenSize();
		bounds = getBounds();
		manager = new TordaraActionManager(this, config);
		initializeComponent();
	}

	private boolean pulled = false;

	public boolean isPulled() {
		return pulled;
	}

	/**
	 * Gets bounds of the device working area.
	 */
	private Rectangle getBounds() {
		GraphicsConfiguration gc = window.getGraphicsConfiguration();
		Insets insets = Toolkit.getDefaultToolkit().getScreenInsets(gc);
		Rectangle bounds = gc.getBounds();
		bounds.x += insets.left;
		bounds.y += insets.top;
		bounds.width -= (insets.left + insets.right);
		bounds.height -= (insets.top + insets.bottom);
		return bounds;
	}

	/**
	 * Настраивает свойства компонента.
	 */
	private void initializeComponent() {
		window.setBackground(new Color(0, 0, 0, 0));
		window.setAlwaysOnTop(true);
	}

	/**
	 * Starts control animation with all available actions.
	 */
	public void start() throws Exception {
		manager.start();
		window.setVisible(true);
	}

	/**
	 * Starts control animation with selected first action type.
	 */
	public void start(TordaraActionType type, Object... params) throws Exception {
		manager.start(type, params);
		window.setVisible(true);
	}

	/**
	 * Stops control of animation.
	 */
	public void stop() {
		window.setVisible(false);
		manager.stop();
	}

	private TordaraImage currentImage = null;
	private TordaraImageDirection currentDirection = null;

	/**
	 * Call repainting image of tordara.
	 * 
	 * @param image
	 *            tordara image to draw
	 * @param direction
	 *            direction of drawing image, if null - the current direction or,
	 *            if there is none, image.direction is used
	 */
	public void repaint(TordaraImage image, TordaraImageDirection direction) {
		if (window.getWidth() != image.width || window.getHeight() != image.height) {
			// Keeps the image centered on its previous position when the size changes
			if (currentImage != null && (window.getWidth() != image.width || window.getHeight() != image.height)) {
				int diffX = (window.getWidth() - image.width) / 2;
				int diffY = (window.getHeight() - image.height) / 2;
				move(diffX, diffY);
			}
			window.setSize(image.width, image.height);
		}
		if (direction == null)
			direction = currentDirection != null ? currentDirection : image.direction;
		if (image.equals(currentImage) == false || direction != currentDirection) {
			currentImage = image;
			currentDirection = direction;
			window.repaint();
		}
	}

	/**
	 * Рисует изображение шимеджи.
	 */
	private void paintComponent(Graphics g) {
		TordaraImage img = currentImage;
		if (img == null)
			return;
		try {
			if (img.direction == currentDirection) {
				g.drawImage(img.getImage(), 0, 0, window);
			} else {
				g.drawImage(img.getImage(), 0, 0, img.width, img.height, img.width, 0,
						0, img.height, window);
			}
		} catch (Exception e) {
			MessageBox.showError(e, "Window paint error");
			Main.windowManager.remove(this);
		}
	}

	/**
	 * Перемещает окно шимеджи.
	 */
	public void move(int x, int y) {
		if (x != 0 || y != 0) {
			Point point = window.getLocation();
			window.setLocation(point.x + x, point.y + y);
		}
	}

	/** Текущее изображение шимеджа. */
	public TordaraImage getImage() {
		return currentImage;
	}

	/** Direction of drawing image of Tordara. */
	public TordaraImageDirection getDirection() {
		return currentDirection;
	}

	/** Устанавливает текущее напрвление изображения шимеджа. */
	public void setDirection(TordaraImageDirection direction) {
		currentDirection = direction;
	}

	/** Position of Tordara window. */
	public Point getLocation() {
		return window.getLocation();
	}

	/** Position of Tordara window. */
	public void setLocation(int x, int y) {
		Point point = window.getLocation();
		if (point.x != x || point.y != y)
			window.setLocation(x, y);
	}

	/** Position of Tordara window. */
	public void setLocation(Point p) {
		setLocation(p.x, p.y);
	}

	/** Size of Tordara window. */
	public Dimension getSize() {
		return window.getSize();
	}

	/** Size of Tordara window. */
	public void setSize(int width, int height) {
		Dimension size = window.getSize();
		if (size.width != width || size.height != height)
			window.setSize(width, height);
	}

	/** Size of Tordara window. */
	public void setSize(Dimension d) {
		setSize(d.width, d.height);
	}

	/**
	 * Gets the Y coordinate of the upper bound of the working area device, where is
	 * the window of Tordara.
	 */
	public int getTopY() {
		return bounds.y;
	}

	/**
	 * Gets the X coordinate of the right margin of the working area of the device
	 * where the Tordara window is located.
	 */
	public int getRightX() {
		return bounds.x + bounds.width;
	}

	/**
	 * Gets the Y coordinate of the lower bound of the working area device, where is
	 * the window of Tordara.
	 */
	public int getBottomY() {
		return bounds.y + bounds.height;
	}

	/**
	 * Gets the X coordinate of the left bound of the working area device, where is
	 * the window of Tordara.
	 */
	public int getLeftX() {
		return bounds.x;
	}

	/**
	 * Returns <b>true</b> if window of Tordara is in screen left half, else
	 * <b>false</b>.
	 */
	public boolean isOnLeftScreenSide() {
		if (window.getLocation().x < (screen.width + window.getSize().width) / 2)
			return true;
		return false;
	}

	/**
	 * Returns <b>true</b> if window of Tordara is in screen top half, else
	 * <b>false</b>.
	 */
	public boolean isOnTopScreenSide() {
		if (window.getLocation().y < (screen.height + window.getSize().height) / 2)
			return true;
		return false;
	}

	/** Determines whether the top has been reached. */
	public boolean isLocationTop() {
		if (window.getLocation().y <= getTopY())
			return true;
		return false;
	}

	/** Determines whether the right edge has been reached. */
	public boolean isLocationRight() {
		if (window.getLocation().x >= getRightX() - window.getSize().width)
			return true;
		return false;
	}

	/** Determines whether the bottom has been reached. */
	public boolean isLocationBottom() {
		if (window.getLocation().y >= getBottomY() - window.getSize().height)
			return true;
		return false;
	}

	/** Determines whether the left edge has been reached. */
	public boolean isLocationLeft() {
		if (window.getLocation().x <= getLeftX())
			return true;
		return false;
	}

	/**
	 * Identifies whether the window is closed (disposed).
	 */
	public boolean isClosed() {
		return windowClosed;
	}

	/**
	 * Closes (disposes) the window.
	 */
	@Override
	public void close() {
		manager.close();
		if (windowClosed == false) {
			windowClosed = true;
			window.dispose();
		}
	}

}
