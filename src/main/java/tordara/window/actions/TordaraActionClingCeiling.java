/*
 * Keeps the window hanging from the top edge. onRun starts an interval-based loop with bounds 2000
 * and 10000, and onRepaint pins every frame to the top whatever the facing. onStop offers only
 * ClimbCeiling or Drop, so from here the window either crawls on along the ceiling or falls.
 */
package tordara.window.actions;

import tordara.config.TordaraActionType;
import tordara.config.TordaraConfigAction;
import tordara.config.TordaraImage;
import tordara.config.TordaraImageDirection;
import tordara.window.TordaraActionManager;
import tordara.window.actions.abstracts.TordaraActionFixed;

public class TordaraActionClingCeiling extends TordaraActionFixed {

	public TordaraActionClingCeiling(TordaraActionManager manager, TordaraConfigAction config) throws Exception {
		super(manager, config);
	}

	@Override
	public TordaraActionType getType() {
		return TordaraActionType.ClingCeiling;
	}

	@Override
	protected void onRun() throws Exception {
		animationLoopByInterval(2000, 10000);
	}

	@Override
	protected void onRepaint(TordaraImage image, TordaraImageDirection direction) throws Exception {
		setLocationTop(image);
	}

	@Override
	protected void onStop() throws Exception {
		manager.runAny(TordaraActionType.ClimbCeiling, TordaraActionType.Drop);
	}

}
