/*
 * Standing idle pose that reuses the idle frame loop and bottom anchoring of TordaraActionIdle;
 * when it stops it asks the manager to continue with Stand as the only candidate.
 */
package tordara.window.actions;

import tordara.config.TordaraActionType;
import tordara.config.TordaraConfigAction;
import tordara.window.TordaraActionManager;
import tordara.window.actions.abstracts.TordaraActionIdle;

public class TordaraActionStandIdle extends TordaraActionIdle {

    /* Constructors */

    public TordaraActionStandIdle(TordaraActionManager manager, TordaraConfigAction config) throws Exception {
        super(manager, config);
    }


    /* Properties */

    @Override public TordaraActionType getType() { return TordaraActionType.StandIdle; }


    /* Listeners */

    @Override
    protected void onStop() throws Exception {
        manager.runAny(TordaraActionType.Stand);
    }

}
