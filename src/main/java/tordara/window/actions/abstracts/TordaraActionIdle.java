/*
 * Base for idle poses: onRun makes one animationLoop call, each frame repaints and waits its
 * interval, and repaints anchor the image to the bottom. Subclasses only name their type and
 * choose the next action on stop.
 */
package tordara.window.actions.abstracts;

import java.awt.Dimension;
import java.awt.Point;

import tordara.config.TordaraConfigAction;
import tordara.config.TordaraImage;
import tordara.config.TordaraImageDirection;
import tordara.window.TordaraAction;
import tordara.window.TordaraActionManager;

public abstract class TordaraActionIdle extends TordaraAction {

    /* Constructors */

    public TordaraActionIdle(TordaraActionManager manager, TordaraConfigAction config) throws Exception {
        super(manager, config);
    }


    /* Listeners */

    @Override
    protected void onRun() throws Exception {
        animationLoop();
    }

    @Override
    protected boolean onAnimation(TordaraImage image, int interval, int distance) throws Exception {
        // Repaint comes before the wait, so each frame stays visible for its whole interval; the
        // delay result is returned as the frame result.
        repaint(image, null);
        return delay(interval);
    }

    @Override
    protected void onRepaint(TordaraImage image, TordaraImageDirection direction) throws Exception {
        setLocationBottom(image);
    }

    /**
     * Idle poses do not react to window moves.
     */
    @Override protected void onMove(Point location, Dimension size) { }

}
