/*
 * Moves the window down a side wall, mirroring Climb. onRun faces the nearer screen side,
 * onAnimation adds distance to y each frame, and onRepaint keeps the window against the matching
 * wall. onMove switches to Walk when the window's bottom reaches the floor; if the loop ends
 * before that, onStop offers ClimbDown, ClingDown, Drop or Jump.
 */
package tordara.window.actions;

import java.awt.Dimension;
import java.awt.Point;

import tordara.config.TordaraActionType;
import tordara.config.TordaraConfigAction;
import tordara.config.TordaraImage;
import tordara.config.TordaraImageDirection;
import tordara.window.TordaraAction;
import tordara.window.TordaraActionManager;

public class TordaraActionClimbDown extends TordaraAction {

	public TordaraActionClimbDown(TordaraActionManager manager, TordaraConfigAction config) throws Exception {
		super(manager, config);
	}

	@Override
	public TordaraActionType getType() {
		return TordaraActionType.ClimbDown;
	}

	@Override
	protected void onRun() throws Exception {
		window.setDirection(window.isOnLeftScreenSide() ? TordaraImageDirection.Left : TordaraImageDirection.Right);

		animationLoopByDistance(0.2F, 1.2F, true, false);
	}

	@Override
	protected boolean onAnimation(TordaraImage image, int interval, int distance) throws Exception {
		// Positive y moves down the screen, the reverse of the delta in Climb.
		return moveEvenly(image, interval, 0, distance);
	}

	@Override
	protected void onRepaint(TordaraImage image, TordaraImageDirection direction) throws Exception {
		if (direction == TordaraImageDirection.Left) {
			setLocationLeft(image);
		} else {
			setLocationRight(image);
		}
	}

	@Override
	protected void onMove(Point location, Dimension size) throws Exception {
		// Uses the full image height, e.g. with height 128 it stops at y >= bottomY - 128, feet on
		// the floor, and then walks.
		if (location.y >= window.getBottomY() - size.height) {
			stop(false);
			manager.run(TordaraActionType.Walk);
		}
	}

	@Override
	protected void onStop() throws Exception {
		manager.runAny(TordaraActionType.ClimbDown, TordaraActionType.ClingDown, TordaraActionType.Drop, TordaraActionType.Jump);
	}

}
