/*
 * Left-pull variant of the drag: only the per-frame decision in onPull differs, while polling,
 * recentring and the release throw come from TordaraActionPull.
 */
package tordara.window.actions;

import java.awt.Point;

import tordara.config.TordaraActionType;
import tordara.config.TordaraConfigAction;
import tordara.window.TordaraActionManager;

public class TordaraActionPullLeft extends TordaraActionPull {

    /* Constructors */

    public TordaraActionPullLeft(TordaraActionManager manager, TordaraConfigAction config) throws Exception {
        super(manager, config);
    }


    /* Properties */

    @Override public TordaraActionType getType() { return TordaraActionType.PullLeft; }


    /* Listeners */

    @Override
    protected boolean onPull(Point startPoint, int distance) throws Exception {
        // Pulling further left keeps this action; a rightward pull of at least distance switches
        // to PullRight, and a smaller shift either way falls back to plain Pull.
        if (startPoint.x - cursorPoint.x >= distance) {
            return true;

        } else if (cursorPoint.x - startPoint.x >= distance) {
            stop(false);
            manager.run(TordaraActionType.PullRight);

        } else {
            stop(false);
            manager.run(TordaraActionType.Pull);

        }

        return false;
    }

}
