/*
 * Base for actions that stay in place: each frame repaints its image and waits the frame interval,
 * and move notifications are ignored.
 */
package tordara.window.actions.abstracts;

import java.awt.Dimension;
import java.awt.Point;

import tordara.config.TordaraConfigAction;
import tordara.config.TordaraImage;
import tordara.window.TordaraAction;
import tordara.window.TordaraActionManager;

public abstract class TordaraActionFixed extends TordaraAction {

    /* Constructors */

    public TordaraActionFixed(TordaraActionManager manager, TordaraConfigAction config) throws Exception {
        super(manager, config);
    }


    /* Listeners */

    @Override
    protected boolean onAnimation(TordaraImage image, int interval, int distance) throws Exception {
        // The result of delay becomes this frame's return value, so a wait that reports false is
        // passed on to the frame loop.
        repaint(image, null);
        return delay(interval);
    }

    @Override protected void onMove(Point location, Dimension size) throws Exception { }

}
