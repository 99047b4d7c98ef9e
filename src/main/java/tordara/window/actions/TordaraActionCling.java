/*
 * Keeps the window hanging on a side wall. onRun starts an interval-based loop with bounds 3000
 * and 15000, and onRepaint pins each frame to the left or right edge by facing. When the loop
 * stops, onStop offers Climb, ClimbDown, Drop or Jump.
 */
package tordara.window.actions;

import tordara.config.TordaraActionType;
import tordara.config.TordaraConfigAction;
import tordara.config.TordaraImage;
import tordara.config.TordaraImageDirection;
import tordara.window.TordaraActionManager;
import tordara.window.actions.abstracts.TordaraActionFixed;

public class TordaraActionCling extends TordaraActionFixed {

	public TordaraActionCling(TordaraActionManager manager, TordaraConfigAction config) throws Exception {
		super(manager, config);
	}

	@Override
	public TordaraActionType getType() {
		return TordaraActionType.Cling;
	}

	@Override
	protected void onRun() throws Exception {
		animationLoopByInterval(3000, 15000);
	}

	@Override
	protected void onRepaint(TordaraImage image, TordaraImageDirection direction) throws Exception {
		// Left facing pins the window to the left screen edge; any other facing pins it to the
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
