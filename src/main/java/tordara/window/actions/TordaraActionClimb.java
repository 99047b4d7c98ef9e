/*
 * Moves the window up a side wall. onRun faces the image toward the nearer screen side and starts
 * a distance-driven loop. onAnimation lifts the window each frame, and onRepaint keeps it flush
 * with the wall matching its facing. onMove switches to ClimbCeiling near the top edge; if the
 * loop ends another way, onStop offers Climb, Cling, Drop or Jump.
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

public class TordaraActionClimb extends TordaraAction {

	public TordaraActionClimb(TordaraActionManager manager, TordaraConfigAction config) throws Exception {
		super(manager, config);
	}

	@Override
	public TordaraActionType getType() {
		return TordaraActionType.Climb;
	}

	@Override
	protected void onRun() throws Exception {
		window.setDirection(window.isOnLeftScreenSide() ? TordaraImageDirection.Left : TordaraImageDirection.Right);

		animationLoopByDistance(0.2F, 1.2F, true, false);
	}

	@Override
	protected boolean onAnimation(TordaraImage image, int interval, int distance) throws Exception {
		// The y delta is negative because screen y grows downward, so each frame raises the window
		// by distance pixels.
		return moveEvenly(image, interval, 0, -distance);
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
		// 如果抓住天花板
		if (location.y < window.getTopY() - size.height / 2) {
			// With topY 0 and a 128-pixel-tall image this fires once y < -64, that is, when more
			// than half the image has passed above the top edge.
			stop(false);
			manager.run(TordaraActionType.ClimbCeiling);
		}
	}

	@Override
	protected void onStop() throws Exception {
		manager.runAny(TordaraActionType.Climb, TordaraActionType.Cling, TordaraActionType.Drop, TordaraActionType.Jump);
	}

}
