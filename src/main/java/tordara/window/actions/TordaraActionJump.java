/*
 * Throws the window along a falling arc. onRun sets an initial velocity unless one was given, then
 * repeats animationLoop, and onAnimation hands each frame to moveFalling with that velocity.
 * onMove ends the jump on the floor, turns an overly high flight into Drop, and turns contact with
 * the wall ahead into Cling; onStop runs Land.
 */
package tordara.window.actions;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.geom.Point2D;

import tordara.config.TordaraActionType;
import tordara.config.TordaraConfigAction;
import tordara.config.TordaraImage;
import tordara.config.TordaraImageDirection;
import tordara.utils.Random;
import tordara.window.TordaraAction;
import tordara.window.TordaraActionManager;

public class TordaraActionJump extends TordaraAction {

	private final boolean directionLeft;
	/**
	 * Stays null until onRun, unless the velocity constructor supplied it.
	 */
	private Point2D.Float velocity;

	public TordaraActionJump(TordaraActionManager manager, TordaraConfigAction config) throws Exception {
		super(manager, config);

		// A window starting at a wall jumps away from it and is snapped to that wall using the
		// first image; anywhere else it is snapped to the floor and picks a random heading.
		if (window.isLocationLeft()) {
			directionLeft = false;
			setLocationLeft(config.images[0]);
		} else if (window.isLocationRight()) {
			directionLeft = true;
			setLocationRight(config.images[0]);
		} else {
			directionLeft = Random.nextBoolean();
			setLocationBottom(config.images[0]);
		}
	}

	/**
	 * This constructor sets no location, so the window jumps from wherever it is.
	 */
	public TordaraActionJump(TordaraActionManager manager, TordaraConfigAction config, boolean directionLeft)
			throws Exception {
		super(manager, config);

		this.directionLeft = directionLeft;
	}

	public TordaraActionJump(TordaraActionManager manager, TordaraConfigAction config, float velocityX,
			float velocityY) throws Exception {
		super(manager, config);

		// A horizontal velocity of zero counts as leftward for the wall check in onMove.
		this.directionLeft = velocityX <= 0;
		this.velocity = new Point2D.Float(velocityX, velocityY);
	}

	@Override
	public TordaraActionType getType() {
		return TordaraActionType.Jump;
	}

	@Override
	protected void onRun() throws Exception {
		if (velocity == null) {
			int velocityY = config.imagesDimension != null ? config.imagesDimension.height : config.images[0].height;

			int velocityX = config.imagesDimension != null ? config.imagesDimension.width : config.images[0].width;
			// Example: a 64x96 frame size heading left gives a velocity of (-64, -127.68); the
			// negative y points up the screen.
			velocity = new Point2D.Float(directionLeft ? -velocityX : velocityX, -velocityY * 1.33F);
		}

		do {
			// A false result ends onRun immediately, even if the action is still active.
			if (!this.animationLoop()) {
				return;
			}
		} while (isActive());
	}

	@Override
	protected boolean onAnimation(TordaraImage image, int interval, int distance) throws Exception {
		return moveFalling(image, interval, velocity);
	}

	@Override
	protected void onRepaint(TordaraImage image, TordaraImageDirection direction) throws Exception {
	}

	@Override
	protected void onMove(Point location, Dimension size) throws Exception {
		// 如果落到地板
		if (window.isLocationBottom()) {
			stop(true);
		} else if (location.y < window.getTopY() - window.screen.height / 2) {
			// Example: with topY 0 and a screen height of 1080, the jump becomes Drop once y <
			// -540.
			stop(false);
			manager.run(TordaraActionType.Drop);
		} else if (directionLeft) {
			// 抓住左墙
			if (location.x < window.getLeftX() - size.width / 2) {
				// Only the wall ahead is checked; with leftX 0 and a width of 128, a leftward jump
				// clings once x < -64.
				stop(false);
				manager.run(TordaraActionType.Cling);
			}
		} else {
			// 抓住右墙
			if (location.x > window.getRightX() - size.width / 2) {
				stop(false);
				manager.run(TordaraActionType.Cling);
			}
		}
	}

	@Override
	protected void onStop() throws Exception {
		manager.run(TordaraActionType.Land);
	}

}
