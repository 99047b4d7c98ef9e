/*
 * Splits the window into two. onRun plays the animation only while the window manager's cloning
 * flag is set. When the loop stops, onStop creates a second window at the same location, registers
 * it, and starts both with follow-up actions read from config.extra. getActionType narrows each
 * follow-up to the few types a freshly split window may start with.
 */
package tordara.window.actions;

import tordara.Main;
import tordara.config.TordaraActionType;
import tordara.config.TordaraConfigAction;
import tordara.config.TordaraImage;
import tordara.config.TordaraImageDirection;
import tordara.window.TordaraActionManager;
import tordara.window.TordaraWindow;
import tordara.window.actions.abstracts.TordaraActionFixed;

public class TordaraActionCloning extends TordaraActionFixed {

	public TordaraActionCloning(TordaraActionManager manager, TordaraConfigAction config) throws Exception {
		super(manager, config);
	}

	@Override
	public TordaraActionType getType() {
		return TordaraActionType.Cloning;
	}

	@Override
	protected void onRun() throws Exception {
		// With cloning turned off the action stops at once and one of Jump, Stand, StandIdle or
		// Walk runs instead.
		if (!Main.windowManager.cloning) {
			stop(false);
			manager.runAny(TordaraActionType.Jump, TordaraActionType.Stand, TordaraActionType.StandIdle, TordaraActionType.Walk);
		} else {
			animationLoop();
		}
	}

	@Override
	protected void onRepaint(TordaraImage image, TordaraImageDirection direction) throws Exception {
		setLocationBottom(image);
	}

	@Override
	protected void onStop() throws Exception {
		TordaraActionType typeLeft, typeRight;
		// When the window faces the way the images were drawn, extra[0] goes to this window and
		// extra[1] to the copy; otherwise the two swap. A missing entry stays null and later
		// becomes Walk.
		if (config.imagesDirection == window.getDirection()) {
			typeLeft = config.extra != null && config.extra.length >= 1 ? TordaraActionType.parse(config.extra[0]) : null;
			typeRight = config.extra != null && config.extra.length >= 2 ? TordaraActionType.parse(config.extra[1]) : null;
		} else {
			typeLeft = config.extra != null && config.extra.length >= 2 ? TordaraActionType.parse(config.extra[1]) : null;
			typeRight = config.extra != null && config.extra.length >= 1 ? TordaraActionType.parse(config.extra[0]) : null;
		}

		TordaraWindow windowRight = new TordaraWindow(manager.config);
		windowRight.setLocation(window.getLocation());
		Main.windowManager.add(windowRight);

		// This window gets the left-side type and the copy gets the right-side type; for Land,
		// Lie, Sit or Stand each window is also turned to face left or right respectively.
		manager.run(getActionType(window, typeLeft, true), true);
		windowRight.start(getActionType(windowRight, typeRight, false),  false);
	}

	private TordaraActionType getActionType(TordaraWindow window, TordaraActionType type, boolean directionLeft) throws Exception {
		// no configured follow-up action falls back to walking
		if (type == null) {
			return TordaraActionType.Walk;
		}

		switch (type) {
		case Creep:
		case Jump:
			return type;

		case Land:
		case Lie:
		case Sit:
		case Stand:
			// The parameter shadows the field, so the direction is set on the window passed in:
			// this window in one call and the copy in the other.
			window.setDirection(directionLeft ? TordaraImageDirection.Left : TordaraImageDirection.Right);
			return type;

		case Climb:
		case ClimbCeiling:
		case ClimbDown:
		case Cling:
		case ClingCeiling:
		case ClingDown:
		case Cloning:
		case Drop:
		case LieIdle:
		case Pull:
		case PullLeft:
		case PullRight:
		case SitIdle:
		case StandIdle:
		case Walk:
		default:
			return TordaraActionType.Walk;
		}
	}

}
