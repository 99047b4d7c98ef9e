/*
 * Lying idle pose that reuses the idle frame loop and bottom anchoring of TordaraActionIdle; when
 * it stops it asks the manager to continue with Lie as the only candidate.
 */
package tordara.window.actions;

import tordara.config.TordaraActionType;
import tordara.config.TordaraConfigAction;
import tordara.window.TordaraActionManager;
import tordara.window.actions.abstracts.TordaraActionIdle;

public class TordaraActionLieIdle extends TordaraActionIdle {

    /* Constructors */

    public TordaraActionLieIdle(TordaraActionManager manager, TordaraConfigAction config) throws Exception {
        super(manager, config);
    }


    /* Properties */

    @Override public TordaraActionType getType() { return TordaraActionType.LieIdle; }


    /* Listeners */

    @Override
    protected void onStop() throws Exception {
        manager.runAny(TordaraActionType.Lie);
    }

}
