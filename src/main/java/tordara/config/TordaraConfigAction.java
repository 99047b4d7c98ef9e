/*
 * Holds one action's frames and timing. It loads the frame images, can reorder them by an index
 * sequence, and precomputes the total interval and distance over all frames. The per-frame getters
 * return a frame's own value when its array has a usable entry, and fall back to the single value
 * otherwise.
 */
package tordara.config;

import java.awt.Rectangle;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import tordara.utils.NumberAwareStringComparator;

public class TordaraConfigAction {
	public final TordaraActionType type;
	public final TordaraImage[] images;
	public final TordaraImageDirection imagesDirection;
	public final Rectangle imagesDimension;
	private final int interval;
	private final int[] intervals;
	public final int intervalsSum;
	private final int distance;
	private final int[] distances;
	public final int distancesSum;
	public final String[] extra;
	
	public TordaraConfigAction(TordaraActionType type, File folder, File[] images, int[] imagesSequence, TordaraImageDirection imagesDirection, int[] imagesDimension, int interval, int[] intervals, int distance, int[] distances, String[] extra) throws IOException {
		this.type = type;
		
		// Sequence entries index the loaded images and may repeat: images a, b with sequence [0,
		// 1, 0] give frames a, b, a. An index outside the loaded images throws
		// ArrayIndexOutOfBoundsException.
		if (imagesSequence != null && imagesSequence.length > 0)
			this.images = getImagesSequential(getImages(folder, images, imagesDirection), imagesSequence);
		else
			this.images = getImages(folder, images, imagesDirection);
		
		this.imagesDirection = imagesDirection;
		this.imagesDimension = getImagesDimension(imagesDimension);
		this.interval = interval;
		this.intervals = intervals;
		// Must run after images, interval and intervals are assigned, because the sum reads those
		// fields; the same holds for distancesSum below.
		this.intervalsSum = getIntervalsSum();
		this.distance = distance;
		this.distances = distances;
		this.distancesSum = getDistancesSum();
		this.extra = extra;
	}

	/**
	 * Explicit images win over folder. TordaraConfig guarantees that at least one of them is
	 * non-null.
	 */
	private TordaraImage[] getImages(File folder, File[] images, TordaraImageDirection imagesDirection) throws IOException {
		// images
		if (images != null && images.length > 0) {
			TordaraImage[] imagesArray = new TordaraImage[images.length];
			
			for (int i = 0; i < imagesArray.length; i++)
				imagesArray[i] = new TordaraImage(images[i], imagesDirection);
			
			return imagesArray;			
		}

		// folder
		if (!folder.isDirectory())
			throw new IOException("Path \"" + folder.getPath() + "\" is not a directory.");
		
		File[] files = folder.listFiles((dir, name) -> name.toLowerCase().endsWith(".png"));
		// Files are ordered by NumberAwareStringComparator on their names, which sets the frame
		// order for folder-based actions.
		Arrays.sort(files, (File f1, File f2) -> NumberAwareStringComparator.INSTANCE.compare(f1.getName(), f2.getName()));
		
		if (files.length <= 0)
			throw new IOException("Directory \"" + folder.getPath() + "\" is empty.");
		
		TordaraImage[] imagesArray = new TordaraImage[files.length];
		
		for (int i = 0; i < files.length; i++)
			imagesArray[i] = new TordaraImage(files[i], imagesDirection);
		
		return imagesArray;
	}
	
	private TordaraImage[] getImagesSequential(TordaraImage[] images, int[] imagesSequence) {
		TordaraImage[] imagesSequential = new TordaraImage[imagesSequence.length];
		
		for (int i = 0; i < imagesSequence.length; i++) {
			imagesSequential[i] = images[imagesSequence[i]];
		}
		
		return imagesSequential;
	}
	
	private Rectangle getImagesDimension(int[] dimension) {
		// Four or more values give x, y, width and height. Two or three values give width and
		// height at the origin, and a third value is ignored.
		if (dimension != null && dimension.length >= 2)
			return (dimension.length >= 4) ? new Rectangle(dimension[0], dimension[1], dimension[2], dimension[3]) : new Rectangle(dimension[0], dimension[1]);
		else
			return null;
	}

	public Rectangle getImageDimension(int index) {
		// A fixed dimension from the config applies to every frame. Otherwise the frame's own size
		// is used, and an index past the last frame gives null.
		return (this.imagesDimension == null && index < this.images.length) ? new Rectangle(this.images[index].width, this.images[index].height) : this.imagesDimension;
	}
	
	public int getInterval(int index) {
		// Only positive per-frame entries count: intervals [100, 0] with interval 200 give 100 and
		// then 200, and frames beyond the array also get 200.
		return (this.intervals != null && index < this.intervals.length && this.intervals[index] > 0) ? this.intervals[index] : this.interval;
	}
	
	private int getIntervalsSum() {
		int sum = 0;
		// Sums over frames, not over the intervals array: three frames with intervals [100] and
		// interval 200 give 100 + 200 + 200 = 500.
		for (int i = 0; i < this.images.length; i++)
			sum += getInterval(i);
		
		return sum;		
	}
	
	public int getDistance(int index) {
		// Unlike intervals, zero is a valid per-frame distance, so distances [0] with distance 10
		// gives 0 for frame 0.
		return (this.distances != null && index < this.distances.length && this.distances[index] >= 0) ? this.distances[index] : this.distance;
	}
	
	private int getDistancesSum() {
		int sum = 0;
		for (int i = 0; i < this.images.length; i++)
			sum += getDistance(i);
		
		return sum;		
	}
}
