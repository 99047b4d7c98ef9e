/*
 * Sitting pose built on the fixed base: frames are shown in place on the bottom anchor, and when
 * it ends the manager picks the next action among lying, idling, standing or walking.
 */
package tordara.window.actions;

import tordara.config.TordaraActionType;
import tordara.config.TordaraConfigAction;
import tordara.config.TordaraImage;
import tordara.config.TordaraImageDirection;
import tordara.window.TordaraActionManager;
import tordara.window.actions.abstracts.TordaraActionFixed;

public class TordaraActionSit extends TordaraActionFixed {

    /* Constructors */

    public TordaraActionSit(TordaraActionManager manager, TordaraConfigAction config) throws Exception {
        super(manager, config);
    }


    /* Properties */

    @Override public TordaraActionType getType() { return TordaraActionType.Sit; }


    /* Listeners */

    @Override
    protected void onRun() throws Exception {
        // Passes 2000 and 10000 to animationLoopByInterval; Stand uses the shorter pair 1000 and
        // 5000.
        animationLoopByInterval(2000, 10000);
    }

    @Override
    protected void onRepaint(TordaraImage image, TordaraImageDirection direction) throws Exception {
        // Anchoring happens on each repaint, so frames of different heights share the same bottom
        // line.
        setLocationBottom(image);
    }

    @Override
    protected void onStop() throws Exception {
        manager.runAny(TordaraActionType.Lie, TordaraActionType.LieIdle, TordaraActionType.SitIdle, TordaraActionType.Stand, TordaraActionType.StandIdle, TordaraActionType.Walk);
    }

}
