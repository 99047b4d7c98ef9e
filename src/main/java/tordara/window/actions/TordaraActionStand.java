/*
 * Standing pose built on the fixed base: frames are shown in place on the bottom anchor, and when
 * it ends the manager picks among cloning, jumping, sitting, idling or walking.
 */
package tordara.window.actions;

import tordara.config.TordaraActionType;
import tordara.config.TordaraConfigAction;
import tordara.config.TordaraImage;
import tordara.config.TordaraImageDirection;
import tordara.window.TordaraActionManager;
import tordara.window.actions.abstracts.TordaraActionFixed;

public class TordaraActionStand extends TordaraActionFixed {

    /* Constructors */

    public TordaraActionStand(TordaraActionManager manager, TordaraConfigAction config) throws Exception {
        super(manager, config);
    }


    /* Properties */

    @Override public TordaraActionType getType() { return TordaraActionType.Stand; }


    /* Listeners */

    @Override
    protected void onRun() throws Exception {
        // Passes 1000 and 5000 to animationLoopByInterval, half the pair Sit uses.
        animationLoopByInterval(1000, 5000);
    }

    @Override
    protected void onRepaint(TordaraImage image, TordaraImageDirection direction) throws Exception {
        setLocationBottom(image);
    }

    @Override
    protected void onStop() throws Exception {
        manager.runAny(TordaraActionType.Cloning, TordaraActionType.Jump, TordaraActionType.Sit, TordaraActionType.SitIdle, TordaraActionType.StandIdle, TordaraActionType.Walk);
    }

}
