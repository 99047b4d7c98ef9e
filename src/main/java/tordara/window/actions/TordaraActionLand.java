/*
 * Plays the landing as an idle action through TordaraActionIdle. When it stops it offers Creep,
 * Lie, LieIdle, Sit or SitIdle, so from here a landed window never goes straight to walking,
 * climbing or jumping.
 */
package tordara.window.actions;

import tordara.config.TordaraActionType;
import tordara.config.TordaraConfigAction;
import tordara.window.TordaraActionManager;
import tordara.window.actions.abstracts.TordaraActionIdle;

public class TordaraActionLand extends TordaraActionIdle {

	public TordaraActionLand(TordaraActionManager manager, TordaraConfigAction config) throws Exception {
		super(manager, config);
	}

	@Override
	public TordaraActionType getType() {
		return TordaraActionType.Land;
	}

	@Override
	protected void onStop() throws Exception {
		manager.runAny(TordaraActionType.Creep, TordaraActionType.Lie, TordaraActionType.LieIdle, TordaraActionType.Sit, TordaraActionType.SitIdle);
	}

}
