/*
 * Holds the window on a side wall with the smallest interval bounds of the three cling actions,
 * 1000 and 5000. It is one of the candidates offered when ClimbDown stops. Frames are pinned to
 * the wall matching the facing, and onStop offers the same set as Cling: Climb, ClimbDown, Drop or
 * Jump.
 */
package tordara.window.actions;

import tordara.config.TordaraActionType;
import tordara.config.TordaraConfigAction;
import tordara.config.TordaraImage;
import tordara.config.TordaraImageDirection;
import tordara.window.TordaraActionManager;
import tordara.window.actions.abstracts.TordaraActionFixed;

public class TordaraActionClingDown extends TordaraActionFixed {

	public TordaraActionClingDown(TordaraActionManager manager, TordaraConfigAction config) throws Exception {
		super(manager, config);
	}

	@Override
	public TordaraActionType getType() {
		return TordaraActionType.ClingDown;
	}

	@Override
	protected void onRun() throws Exception {
		animationLoopByInterval(1000, 5000);
	}

	@Override
	protected void onRepaint(TordaraImage image, TordaraImageDirection direction) throws Exception {
		// Uses the same wall choice as Cling: left facing means the left edge, anything else the
		// right edge.
		if (direction == TordaraImageDirection.Left) {
			setLocationLeft(image);
		} else {
			setLocationRight(image);
		}
	}

	@Override
	protected void onStop() throws Exception {
		manager.runAny(TordaraActionType.Climb, TordaraActionType.ClimbDown, TordaraActionType.Drop, TordaraActionType.Jump);
	}

}
