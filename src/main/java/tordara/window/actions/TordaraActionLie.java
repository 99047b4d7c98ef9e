/*
 * Keeps the window lying on the bottom edge. onRun starts an interval-based loop with bounds 3000
 * and 15000, onRepaint pins each frame to the bottom, and onStop offers Creep, LieIdle, Sit or
 * SitIdle.
 */
package tordara.window.actions;

import tordara.config.TordaraActionType;
import tordara.config.TordaraConfigAction;
import tordara.config.TordaraImage;
import tordara.config.TordaraImageDirection;
import tordara.window.TordaraActionManager;
import tordara.window.actions.abstracts.TordaraActionFixed;

public class TordaraActionLie extends TordaraActionFixed {

	public TordaraActionLie(TordaraActionManager manager, TordaraConfigAction config) throws Exception {
		super(manager, config);
	}

	@Override
	public TordaraActionType getType() {
		return TordaraActionType.Lie;
	}

	@Override
	protected void onRun() throws Exception {
		animationLoopByInterval(3000, 15000);
	}

	@Override
	protected void onRepaint(TordaraImage image, TordaraImageDirection direction) throws Exception {
		// Unlike the wall actions this ignores facing, so every frame goes to the bottom.
		setLocationBottom(image);
	}

	@Override
	protected void onStop() throws Exception {
		manager.runAny(TordaraActionType.Creep, TordaraActionType.LieIdle, TordaraActionType.Sit, TordaraActionType.SitIdle);
	}

}
