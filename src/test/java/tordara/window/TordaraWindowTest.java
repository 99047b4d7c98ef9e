/*
 * Drives single character windows through action changes on the real screen. Each test writes a
 * temporary config, starts a window at a chosen point, and polls until the window shows a frame of
 * the expected next action at the expected place. Follow-up actions carry HOLD so they stay in
 * place long enough to be observed.
 */
package tordara.window;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static tordara.TestSupport.HOLD;
import static tordara.TestSupport.await;
import static tordara.TestSupport.awaitShowing;
import static tordara.TestSupport.characters;
import static tordara.TestSupport.config;
import static tordara.TestSupport.dismiss;
import static tordara.TestSupport.showing;
import static tordara.TestSupport.start;
import static tordara.config.TordaraActionType.*;

import java.awt.Color;
import java.awt.Robot;
import java.awt.event.InputEvent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import tordara.Main;
import tordara.TestSupport;
import tordara.config.TordaraConfig;

class TordaraWindowTest {
	@BeforeEach
	void windowManager() throws Exception {
		// Main.windowManager is static, and TestSupport.start registers windows with it. A fresh
		// manager for each test therefore also resets the cloning flag.
		Main.windowManager = new TordaraWindowManager("/img");
	}

	@AfterEach
	void closeAll() throws Exception {
		TestSupport.closeAll();
	}

	private static boolean onFloor(TordaraWindow window) {
		return window.getLocation().y + window.getSize().height == window.getBottomY();
	}

	@Test
	void landHandsOnToAFloorActionOnTheBottomEdge() throws Exception {
		TordaraConfig config = config("Land", "Sit" + HOLD);
		TordaraWindow window = start(config, 500, 100, Land);
		await("Sit on the floor", () -> showing(window, config, Sit) && onFloor(window));
	}

	@Test
	void creepTurnsBackAtTheEdge() throws Exception {
		// Started at the left edge with the argument true, Creep is expected to turn around. So
		// once Sit shows, x must be above 0.
		TordaraConfig config = config("Creep, 'distance': 8", "Sit" + HOLD);
		TordaraWindow window = start(config, 0, 0, Creep, true);
		awaitShowing(window, config, Sit);
		assertTrue(window.getLocation().x > 0, "crept back from the left edge");
	}

	/**
	 * Each config holds just one action and its successor, so the next action is the only one
	 * available. The chain runs Walk to Climb on the left wall, Climb to ClimbCeiling,
	 * ClimbCeiling to ClimbDown, and ClimbDown to Walk on the floor.
	 */
	@Test
	void climbsWallsAndCeiling() throws Exception {
		TordaraConfig walk = config("Walk", "Climb" + HOLD);
		TordaraWindow walker = start(walk, 0, 300, Walk, true);
		await("Climb on the left wall", () -> showing(walker, walk, Climb) && walker.getLocation().x == walker.getLeftX());

		TordaraConfig climb = config("Climb", "ClimbCeiling" + HOLD);
		TordaraWindow climber = start(climb, 0, 300, Climb);
		await("ClimbCeiling at the top", () -> showing(climber, climb, ClimbCeiling) && climber.getLocation().y == climber.getTopY());

		TordaraConfig ceiling = config("ClimbCeiling", "ClimbDown" + HOLD);
		awaitShowing(start(ceiling, 0, 0, ClimbCeiling, true), ceiling, ClimbDown);

		TordaraConfig down = config("ClimbDown", "Walk" + HOLD);
		TordaraWindow descender = start(down, 0, 0, ClimbDown);
		await("Walk on the floor", () -> showing(descender, down, Walk) && onFloor(descender));
	}

	@Test
	void jumpLandsClingsOrDrops() throws Exception {
		// The three starts differ only in place and in the two float arguments. 0 and 100 at x 500
		// should end in Land on the floor, -400 and 0 near the left wall in Cling, and 0 and -8000
		// in Drop.
		TordaraConfig config = config("Jump", "Land" + HOLD, "Cling" + HOLD, "Drop" + HOLD);
		TordaraWindow lands = start(config, 500, 300, Jump, 0f, 100f);
		TordaraWindow clings = start(config, 40, 300, Jump, -400f, 0f);
		TordaraWindow drops = start(config, 800, 300, Jump, 0f, -8000f);
		await("Land on the floor", () -> showing(lands, config, Land) && onFloor(lands));
		await("Cling on the left wall", () -> showing(clings, config, Cling) && clings.getLocation().x == clings.getLeftX());
		awaitShowing(drops, config, Drop);
	}

	@Test
	void cloningOpensARegisteredSecondWindowUnlessSwitchedOff() throws Exception {
		// With cloning on, the original shows Sit and a second window appears at the same x of
		// 400. With cloning off, it shows Stand and stays alone.
		TordaraConfig config = config("Cloning, 'extra': ['Sit', 'Stand']", "Sit" + HOLD, "Stand" + HOLD);
		TordaraWindow window = start(config, 400, 0, Cloning);
		await("the clone", () -> showing(window, config, Sit) && characters().size() == 2);
		assertEquals(400, characters().get(0).getX());
		assertEquals(400, characters().get(1).getX());
		// The clone must close under removeAll(0) as well, so it has to be registered with the
		// manager.
		Main.windowManager.removeAll(0);
		await("both windows closed", () -> characters().isEmpty());

		Main.windowManager.cloning = false;
		TordaraWindow single = start(config, 400, 0, Cloning);
		awaitShowing(single, config, Stand);
		assertEquals(1, characters().size());
	}

	@Test
	void draggingFollowsTheCursorThenThrowsOrDrops() throws Exception {
		String pull = ", 'interval': 100, 'distance': 20";
		TordaraConfig config = config("Cling" + HOLD, "Pull" + pull, "PullLeft" + pull, "PullRight" + pull, "Jump", "Drop, 'distance': 2", "Land" + HOLD);
		Robot robot = new Robot();
		TordaraWindow thrown = start(config, 0, 300, Cling);
		awaitShowing(thrown, config, Cling);
		press(robot);
		awaitShowing(thrown, config, Pull);
		// The window is grabbed at 16, 316 while it sits at 0, 300, and keeps that 16 px offset.
		// With the cursor moved up to 16, 116, it should sit at 0, 100.
		for (int y = 312; y >= 116; y -= 4) {
			robot.mouseMove(16, y);
			Thread.sleep(10);
		}
		await("the window on the cursor", () -> thrown.getLocation().x == 0 && thrown.getLocation().y == 100);
		boolean pulledRight = false;
		// Fast 6 px steps to the right must show PullRight at some point. Releasing after this
		// move should throw the character into Jump.
		for (int x = 22; x <= 376; x += 6) {
			robot.mouseMove(x, 116);
			Thread.sleep(10);
			pulledRight |= showing(thrown, config, PullRight);
		}
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		assertTrue(pulledRight, "PullRight while moving fast");
		awaitShowing(thrown, config, Jump);
		// Removing it keeps the next press at the same point from landing on this window.
		Main.windowManager.remove(thrown);

		TordaraWindow held = start(config, 0, 300, Cling);
		awaitShowing(held, config, Cling);
		press(robot);
		awaitShowing(held, config, Pull);
		// Released without moving, it should Drop. With no Pull actions at all, a press and
		// release also ends in Drop.
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		awaitShowing(held, config, Drop);
		Main.windowManager.remove(held);

		TordaraConfig noPull = config("Cling" + HOLD, "Drop, 'distance': 2", "Land" + HOLD);
		TordaraWindow dropped = start(noPull, 0, 300, Cling);
		awaitShowing(dropped, noPull, Cling);
		press(robot);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		awaitShowing(dropped, noPull, Drop);
	}

	/** Presses on the character clinging at 0, 300 once its frame is on screen. */
	private static void press(Robot robot) throws Exception {
		robot.mouseMove(16, 316);
		// Pressing only after the gray frame shows at that pixel makes sure the press hits the
		// character.
		await("the character on screen", () -> robot.getPixelColor(16, 316).equals(Color.GRAY));
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
	}

	@Test
	void aFailedActionRestartsFromDropOrIsRemoved() throws Exception {
		TordaraConfig config = config("Walk", "Drop" + HOLD);
		TordaraWindow restarted = start(config, 0, 300, Walk, true);
		// The walk from the left edge fails because Climb is missing. After the error dialog, the
		// character should restart in Drop above the top edge.
		assertTrue(dismiss("TordaraActionWalk.onRun error").contains("\"Climb\" not found"));
		await("Drop from above the top", () -> showing(restarted, config, Drop) && restarted.getLocation().y < 0);

		TordaraWindow removed = start(config("Walk"), 0, 300, Walk, true);
		dismiss("TordaraActionWalk.onRun error");
		dismiss("Failed to restart character.");
		// With only Walk there is no Drop to restart from either, so a second dialog follows and
		// the window closes. Only the restarted character remains.
		await("the window removed", () -> removed.isClosed() && characters().size() == 1);
	}
}
