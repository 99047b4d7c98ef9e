/*
 * Drags the character with the mouse while the window reports it is pulled. onRun puts the cursor
 * on the image centre and loops frames. Each frame polls the cursor, recentres the window on it
 * and records it in a short history. onPull then compares the frame's horizontal shift against the
 * configured distance to switch to a left or right variant. On release, onStop turns the history
 * into a jump or a drop.
 */
package tordara.window.actions;

import java.awt.Dimension;
import java.awt.Point;
import java.util.ArrayList;

import tordara.config.TordaraActionType;
import tordara.config.TordaraConfigAction;
import tordara.config.TordaraImage;
import tordara.config.TordaraImageDirection;
import tordara.utils.Cursor;
import tordara.window.TordaraAction;
import tordara.window.TordaraActionManager;

public class TordaraActionPull extends TordaraAction {

    /* Fields */

    protected Point cursorPoint;


    /* Constructors */

    public TordaraActionPull(TordaraActionManager manager, TordaraConfigAction config) throws Exception {
        super(manager, config);
    }


    /* Properties */

    @Override public TordaraActionType getType() { return TordaraActionType.Pull; }


    /* Listeners */

    @Override
    protected void onRun() throws Exception {
        // Warps the cursor to the centre of the first configured image before the first reading,
        // so cursorPoint starts where the image is held.
        onRepaint(this.config.images[0], this.config.imagesDirection);

        cursorPoint = Cursor.getPosition();
        window.setDirection(this.config.imagesDirection);

        // Both conditions are checked again after every frame, so releasing the window ends the
        // loop just as stopping the action does.
        while (isActive() && window.isPulled()) {
            animationLoop();
        }
    }

    @Override
    protected boolean onAnimation(TordaraImage image, int interval, int distance) throws Exception {
        repaint(image, null);

        Point startPoint = cursorPoint;

        // Polls the cursor every 20 ms, at least once, and delays the remainder afterwards. With
        // interval 90 that is 4 polls and a 10 ms remainder.
        for (float time = 0; time + intervalMin <= Math.max(interval, intervalMin); time += intervalMin) {
            if (!delay(intervalMin) || !window.isPulled()) { return false; }

            Point newPoint = Cursor.getPosition();

            if (cursorPoint.x != newPoint.x || cursorPoint.y != newPoint.y) {
                setLocation(newPoint.x - image.width / 2, newPoint.y - image.height / 2);
            }

            addCursorPoint(newPoint);
            cursorPoint = newPoint;
        }

        if (!delay(interval % intervalMin) || !window.isPulled()) { return false; }

        // startPoint holds the cursor from the start of this frame, so the pull is measured per
        // frame, not since the drag began.
        return onPull(startPoint, distance);
    }

    /**
     * Recent cursor samples, oldest first, that onStop uses to derive the release throw.
     */
    protected ArrayList<Point> cursorPoints = new ArrayList<>(50);

    protected void addCursorPoint(Point p) {
        // Trimming happens before the add, so the list can reach 51: at size 51 one entry is
        // removed, leaving 50, and the add makes 51 again.
        while (cursorPoints.size() > 50) {
            cursorPoints.remove(0);
        }

        cursorPoints.add(p);
    }

    protected boolean onPull(Point startPoint, int distance) throws Exception {
        // A leftward shift of at least distance pixels switches to PullLeft and a rightward one to
        // PullRight, each after stop(false); returning true keeps the current frame loop going.
        if (startPoint.x - cursorPoint.x >= distance) {
            stop(false);
            manager.run(TordaraActionType.PullLeft);

        } else if (cursorPoint.x - startPoint.x >= distance) {
            stop(false);
            manager.run(TordaraActionType.PullRight);

        } else {
            return true;

        }

        return false;
    }

    @Override
    protected void onRepaint(TordaraImage image, TordaraImageDirection direction) throws Exception {
        Point loc = window.getLocation();
        // With the window at (100, 200) and a 64 by 48 image, the cursor is set to (132, 224).
        Cursor.setPosition(loc.x + image.width / 2, loc.y + image.height / 2);
    }

    @Override
    protected void onMove(Point location, Dimension size) throws Exception { }

    @Override
    protected void onStop() throws Exception {
        // Fewer than two samples give no direction to throw in, so the character drops.
        if (cursorPoints.size() < 2) {
            manager.run(TordaraActionType.Drop);
            return;
        }

        Point posFirst = cursorPoints.get(0);
        Point posCurr = cursorPoints.get(cursorPoints.size() - 1);

        double distance = posCurr.distance(posFirst);

        // Compares the first and last samples: (0,0) to (12,9) is exactly 15, so it drops, while
        // (0,0) to (12,16) is 20 and jumps with (12, 16).
        if (distance >= 16) {
            float diffX = posCurr.x - posFirst.x;
            float diffY = posCurr.y - posFirst.y;

            manager.run(TordaraActionType.Jump, diffX, diffY);

        } else {
            manager.run(TordaraActionType.Drop);

        }
    }

}
