/*
 * Right-pull variant of the drag: only the per-frame decision in onPull differs, while polling,
 * recentring and the release throw come from TordaraActionPull.
 */
package tordara.window.actions;

import java.awt.Point;

import tordara.config.TordaraActionType;
import tordara.config.TordaraConfigAction;
import tordara.window.TordaraActionManager;

public class TordaraActionPullRight extends TordaraActionPull {

    /* Constructors */

    public TordaraActionPullRight(TordaraActionManager manager, TordaraConfigAction config) throws Exception {
        super(manager, config);
    }


    /* Properties */

    @Override public TordaraActionType getType() { return TordaraActionType.PullRight; }


    /* Listeners */

    @Override
    protected boolean onPull(Point startPoint, int distance) throws Exception {
        // Mirror of the left variant: a leftward pull of at least distance switches to PullLeft,
        // further rightward motion keeps this action, and a smaller shift returns to plain Pull.
        if (startPoint.x - cursorPoint.x >= distance) {
            stop(false);
            manager.run(TordaraActionType.PullLeft);

        } else if (cursorPoint.x - startPoint.x >= distance) {
            return true;

        } else {
            stop(false);
            manager.run(TordaraActionType.Pull);

        }

        return false;
    }

}
