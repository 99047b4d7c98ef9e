/*
 * Checks how TordaraConfig reads a config.json written to a temporary folder: defaults, frame
 * order and reuse, timing sums, dimensions, load errors and random picks by type. Before each
 * load, frames/ receives three square gray PNGs 10, 2 and 1 px wide, and folder and image
 * references resolve against them.
 */
package tordara.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static tordara.TestSupport.writeConfig;
import static tordara.TestSupport.writePng;

import java.awt.Rectangle;
import java.io.File;
import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TordaraConfigTest {
	@TempDir
	File folder;

	private TordaraConfig load(String json) throws Exception {
		// The frames are written in the order 10, 2, 1, yet the walk folder is expected back as
		// widths 1, 2, 10. That is the numeric order NumberAwareStringComparator gives to frame1,
		// frame2 and frame10.
		for (int size : new int[] { 10, 2, 1 })
			writePng(new File(folder, "frames/frame" + size + ".png"), size);
		return new TordaraConfig(writeConfig(folder, json));
	}

	@Test
	void readsDefaultsFramesAndTimings() throws Exception {
		TordaraConfig config = load("{'defaults': {}, 'actions': ["
				+ "{'type': 'walk', 'folder': 'frames'},"
				+ "{'type': 'Sit', 'images': ['frames/frame2.png', 'frames/frame10.png'], 'imagesSequence': [1, 0, 1], 'imagesDirection': 'Left',"
				+ " 'imagesDimension': [4, 6], 'interval': 50, 'intervals': [100, 0], 'distance': 0, 'distances': [5, -1]},"
				+ "{'type': 'Stand', 'folder': 'frames', 'imagesDimension': [1, 2, 3, 4]}]}");

		// The lowercase 'walk' is expected to match Walk. With no imagesDirection and empty
		// defaults, the facing is expected to be Right.
		TordaraConfigAction walk = config.getActionRandom(TordaraActionType.Walk);
		assertEquals(TordaraImageDirection.Right, walk.imagesDirection);
		assertEquals(3000, walk.intervalsSum);
		assertEquals(30, walk.distancesSum);
		assertEquals(1, walk.images[0].width);
		assertEquals(2, walk.images[1].width);
		assertEquals(10, walk.images[2].width);
		assertEquals(new Rectangle(10, 10), walk.getImageDimension(2));

		// imagesSequence [1, 0, 1] picks from the images list, giving frame10, frame2, frame10
		// with one shared image object. The expected 200 is 100 + 50 + 50 across the three frames,
		// and 5 is 5 + 0 + 0.
		TordaraConfigAction sit = config.getActionRandom(TordaraActionType.Sit);
		assertEquals(10, sit.images[0].width);
		assertEquals(2, sit.images[1].width);
		assertSame(sit.images[0], sit.images[2]);
		assertEquals(TordaraImageDirection.Left, sit.images[0].direction);
		assertEquals(200, sit.intervalsSum);
		assertEquals(5, sit.distancesSum);
		// Two dimension values give a width and height at the origin. Four values give x, y, width
		// and height, as Stand shows.
		assertEquals(new Rectangle(4, 6), sit.getImageDimension(0));

		assertEquals(new Rectangle(1, 2, 3, 4), config.getActionRandom(TordaraActionType.Stand).imagesDimension);
	}

	@Test
	void rejectsBadConfigs() throws Exception {
		// Each case pairs a JSON text with a fragment of the expected message. Actions are counted
		// from 1, and an action with neither defaults nor its own interval is rejected.
		String[][] cases = {
				{ "{'defaults': {}, 'actions': []}", "has no \"actions\" field" },
				{ "{'defaults': {}, 'actions': [{'type': 'Fly', 'folder': 'frames'}]}", "\"Fly\" wrong" },
				{ "{'defaults': {}, 'actions': [{'folder': 'frames'}]}", "action #1 has an invalid or empty field \"type\"" },
				{ "{'defaults': {}, 'actions': [{'type': 'Walk'}]}", "has no \"folder\" or \"images\"" },
				{ "{'actions': [{'type': 'Walk', 'folder': 'frames'}]}", "has no \"interval\"" },
				{ "{'defaults': {}, 'actions': [{'type': 'Walk', 'folder': 'none'}]}", "is not a directory" },
				{ "{'defaults': {}, 'actions': [{'type': 'Walk', 'images': ['config.json']}]}", "is not a PNG file" } };
		for (String[] c : cases) {
			Exception error = assertThrows(Exception.class, () -> load(c[0]), c[0]);
			assertTrue(error.getMessage().contains(c[1]), error.getMessage());
		}
	}

	@Test
	void picksAmongTheTypesAndActionsItHas() throws Exception {
		TordaraConfig config = load("{'defaults': {}, 'actions': [{'type': 'Walk', 'folder': 'frames'},"
				+ " {'type': 'Walk', 'images': ['frames/frame1.png']}, {'type': 'Sit', 'folder': 'frames'}]}");
		Set<TordaraConfigAction> walks = new HashSet<>();
		for (int i = 0; i < 100; i++) {
			// Climb is absent, so every pick among Climb and Sit must be Sit. Meanwhile 100 Walk
			// picks must reach both Walk actions, and asking only for absent types throws.
			assertEquals(TordaraActionType.Sit, config.getActionRandom(TordaraActionType.Climb, TordaraActionType.Sit).type);
			walks.add(config.getActionRandom(TordaraActionType.Walk));
		}
		assertEquals(2, walks.size());
		assertThrows(Exception.class, () -> config.getActionRandom(TordaraActionType.Climb, TordaraActionType.Cling));
	}
}
