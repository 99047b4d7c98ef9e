/*
 * Moves the window straight down until its bottom reaches the floor, then runs Land. With
 * topAppear set, it first places the window above y 0 at a random x and falls from there.
 * Otherwise it falls from where it is.
 */
package tordara.window.actions;

import java.awt.Dimension;
import java.awt.Point;

import tordara.config.TordaraActionType;
import tordara.config.TordaraConfigAction;
import tordara.config.TordaraImage;
import tordara.config.TordaraImageDirection;
import tordara.utils.Random;
import tordara.window.TordaraAction;
import tordara.window.TordaraActionManager;

public class TordaraActionDrop extends TordaraAction {

	/**
	 * Set once per instance; the two-argument constructor leaves it false.
	 */
	private final boolean topAppear;

	public TordaraActionDrop(TordaraActionManager manager, TordaraConfigAction config) throws Exception {
		super(manager, config);
		topAppear = false;
	}

	public TordaraActionDrop(TordaraActionManager manager, TordaraConfigAction config, boolean topAppear)
			throws Exception {
		super(manager, config);

		this.topAppear = topAppear;
	}

	@Override
	public TordaraActionType getType() {
		return TordaraActionType.Drop;
	}

	@Override
	protected void onRun() throws Exception {
		if (topAppear) {
			// The upper bound subtracts the first image's width, which keeps the image within
			// leftX and rightX horizontally.
			int x = Random.next(window.getLeftX(), window.getRightX() - config.images[0].width);
			// Example: a 100-pixel-tall image starts at y -100, with its bottom edge on y 0.
			int y = -config.images[0].height;
			this.setLocation(x, y);
		}

		// animationLoop is re-entered for as long as the action stays active, for example until
		// onMove stops it at the floor.
		while (isActive()) {
			this.animationLoop();
		}
	}

	@Override
	protected boolean onAnimation(TordaraImage image, int interval, int distance) throws Exception {
		return moveEvenly(image, interval, 0, distance);
	}

	@Override
	protected void onRepaint(TordaraImage image, TordaraImageDirection direction) {
	}

	@Override
	protected void onMove(Point location, Dimension size) throws Exception {
		// 如果落到地板
		if (location.y + size.height >= window.getBottomY()) {
			// Example: with bottomY 1040 and a height of 128, Land runs once y reaches 912.
			stop(false);
			manager.run(TordaraActionType.Land);
		}
	}

	/**
	 * Empty, so this action starts a follow-up only from onMove.
	 */
	@Override
	protected void onStop() {
	}

}
