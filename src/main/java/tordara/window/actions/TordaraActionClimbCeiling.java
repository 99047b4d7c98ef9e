/*
 * Crawls the window sideways along the top edge. The constructor picks a heading, onAnimation
 * shifts x each frame, and onRepaint pins the window to the top. onMove hands over to ClimbDown or
 * Drop once the window passes half its width beyond the edge it is heading for; the heading never
 * changes during the action.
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

public class TordaraActionClimbCeiling extends TordaraAction {

	/**
	 * True means moving left (negative x); it is set once in a constructor and only read
	 * afterwards.
	 */
	private boolean directionLeft;

	public TordaraActionClimbCeiling(TordaraActionManager manager, TordaraConfigAction config) throws Exception {
		super(manager, config);

		// A window starting at a wall heads away from it across the ceiling; anywhere else the
		// heading is random.
		if (window.isLocationLeft()) {
			directionLeft = false;
		} else if (window.isLocationRight()) {
			directionLeft = true;
		} else {
			directionLeft = Random.nextBoolean();
		}
	}

	/**
	 * Lets a caller force the heading instead of deriving it from the window's position.
	 */
	public TordaraActionClimbCeiling(TordaraActionManager manager, TordaraConfigAction config, boolean directionLeft)
			throws Exception {
		super(manager, config);

		this.directionLeft = directionLeft;
	}

	@Override
	public TordaraActionType getType() {
		return TordaraActionType.ClimbCeiling;
	}

	@Override
	protected void onRun() throws Exception {
		animationLoopByDistance(0.1F, 1.1F, false, true);
	}

	@Override
	protected boolean onAnimation(TordaraImage image, int interval, int distance) throws Exception {
		return moveEvenly(image, interval, (directionLeft ? -distance : distance), 0);
	}

	@Override
	protected void onRepaint(TordaraImage image, TordaraImageDirection direction) throws Exception {
		setLocationTop(image);
	}

	@Override
	protected void onMove(Point location, Dimension size) throws Exception {
		if (directionLeft) {
			// Example: with leftX 0 and a width of 128 the window leaves the ceiling once x < -64.
			if (location.x < window.getLeftX() - size.width / 2) {
				stop(false);
				manager.runAny(TordaraActionType.ClimbDown, TordaraActionType.Drop);
			}
		} else {
			// The right side uses >=, so with rightX 1920 and a width of 128 the hand-off happens
			// as soon as x reaches 1856.
			if (location.x >= window.getRightX() - size.width / 2) {
				stop(false);
				manager.runAny(TordaraActionType.ClimbDown, TordaraActionType.Drop);
			}
		}
	}

	@Override
	protected void onStop() throws Exception {
		// Reached when the loop ends without an edge hand-off; the candidates are ClimbCeiling,
		// ClingCeiling or Drop.
		manager.runAny(TordaraActionType.ClimbCeiling, TordaraActionType.ClingCeiling, TordaraActionType.Drop);
	}

}
