/*
 * Walks the character sideways on its bottom anchor. The direction is fixed at construction,
 * either passed in or chosen from where the window sits. Each frame moves evenly by that frame's
 * distance, and onMove watches for the image passing half its width beyond the edge it heads
 * toward, where it switches to Climb. Otherwise the manager picks among cloning, jumping, standing
 * or idling when it ends.
 */
package tordara.window.actions;

import java.awt.Dimension;
import java.awt.Point;

import tordara.config.TordaraActionType;
import tordara.config.TordaraConfigAction;
import tordara.config.TordaraImage;
import tordara.config.TordaraImageDirection;
import tordara.utils.Random;
import tordara.window.TordaraAction;
import tordara.window.TordaraActionManager;

public class TordaraActionWalk extends TordaraAction {

    /* Fields */

    private final boolean directionLeft;


    /* Constructors */

    public TordaraActionWalk(TordaraActionManager manager, TordaraConfigAction config) throws Exception {
        super(manager, config);

        // A window on the left heads right and one on the right heads left; anywhere else the
        // direction is a random choice.
        if (window.isLocationLeft()) {
            directionLeft = false;

        } else if (window.isLocationRight()) {
            directionLeft = true;

        } else {
            directionLeft = Random.nextBoolean();

        }
    }

    /**
     * Lets the caller fix the direction and skips the edge check.
     */
    public TordaraActionWalk(TordaraActionManager manager, TordaraConfigAction config, boolean directionLeft) throws Exception {
        super(manager, config);

        this.directionLeft = directionLeft;
    }


    /* Properties */

    @Override public TordaraActionType getType() { return TordaraActionType.Walk; }


    /* Listeners */

    @Override
    protected void onRun() throws Exception {
        // These four arguments are handed as-is to animationLoopByDistance, which drives the calls
        // to onAnimation.
        animationLoopByDistance(0.05f, 1.05f, false, true);
    }

    @Override
    protected boolean onAnimation(TordaraImage image, int interval, int distance) throws Exception {
        // Negating the distance turns the same step into leftward motion; the vertical step stays
        // zero.
        return moveEvenly(image, interval, directionLeft ? -distance : distance, 0);
    }

    @Override
    protected void onRepaint(TordaraImage image, TordaraImageDirection direction) throws Exception {
        setLocationBottom(image);
    }

    @Override
    protected void onMove(Point location, Dimension size) throws Exception {
        // Should we climb the window?
        if (directionLeft) {
            // Uses a strict test: with getLeftX 0 and a 64-wide image, x of -33 starts climbing
            // but -32 does not.
            if (location.x < window.getLeftX() - size.width / 2) {
                stop(false);
                manager.run(TordaraActionType.Climb);
            }

        } else {
            // The right side uses >=, so with getRightX 800 and a 64-wide image, x of 768 already
            // starts climbing.
            if (location.x >= window.getRightX() - size.width / 2) {
                stop(false);
                manager.run(TordaraActionType.Climb);
            }

        }
    }

    @Override
    protected void onStop() throws Exception {
        manager.runAny(TordaraActionType.Cloning, TordaraActionType.Jump, TordaraActionType.Stand, TordaraActionType.StandIdle);
    }

}
