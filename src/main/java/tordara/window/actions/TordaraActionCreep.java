/*
 * Creeps the window along the bottom edge and turns it around at the screen sides. onAnimation
 * shifts x by distance in the current heading, and onRepaint pins frames to the bottom. onMove
 * flips the heading when the window reaches the side it is moving toward, and when the loop ends
 * onStop offers Lie, LieIdle, Sit or SitIdle.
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

public class TordaraActionCreep extends TordaraAction {

	/**
	 * Not final, because onMove reverses it; true means moving left.
	 */
	private boolean directionLeft;

	public TordaraActionCreep(TordaraActionManager manager, TordaraConfigAction config) throws Exception {
		super(manager, config);

		// Unlike ClimbCeiling and Jump, this constructor makes no wall check, so the starting
		// heading is always random.
		directionLeft = Random.nextBoolean();
	}

	public TordaraActionCreep(TordaraActionManager manager, TordaraConfigAction config, boolean directionLeft)
			throws Exception {
		super(manager, config);

		this.directionLeft = directionLeft;
	}

	@Override
	public TordaraActionType getType() {
		return TordaraActionType.Creep;
	}

	@Override
	protected void onRun() throws Exception {
		animationLoopByDistance(0.05F, 0.5F, false, true);
	}

	@Override
	protected boolean onAnimation(TordaraImage image, int interval, int distance) throws Exception {
		return moveEvenly(image, interval, (directionLeft ? -distance : distance), 0);
	}

	@Override
	protected void onRepaint(TordaraImage image, TordaraImageDirection direction) throws Exception {
		setLocationBottom(image);
	}

	@Override
	protected void onMove(Point location, Dimension size) throws Exception {
		if (directionLeft) {
			if (window.isLocationLeft()) {
				// Only the side being approached is checked, so a window at the left edge that is
				// heading right keeps its heading.
				directionLeft = !directionLeft;
			}
		} else {
			if (window.isLocationRight()) {
				directionLeft = !directionLeft;
			}
		}
	}

	@Override
	protected void onStop() throws Exception {
		manager.runAny(TordaraActionType.Lie, TordaraActionType.LieIdle, TordaraActionType.Sit, TordaraActionType.SitIdle);
	}

}
