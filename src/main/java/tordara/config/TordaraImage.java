/*
 * Loads one PNG frame into memory, records its size and the direction the picture faces, and
 * compares frames by file and direction.
 */
package tordara.config;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public class TordaraImage {
	private final File file;
	private final BufferedImage image;
	public final int width;
	public final int height;
	public final TordaraImageDirection direction;
	
	public TordaraImage(File file, TordaraImageDirection direction) throws IOException {
		this.file = file;
		// A file is accepted only if its name ends in .png and ImageIO can decode it; both
		// failures raise the same IOException.
		if (file.isFile() && file.getName().toLowerCase().endsWith(".png")) {
			this.image = ImageIO.read(file);
			if (this.image == null)
				throw new IOException("Path \"" + file.getAbsolutePath() + "\" is not a PNG file.");
			this.width = image.getWidth();
			this.height = image.getHeight();
			this.direction = direction;
		} else {
			throw new IOException("Path \"" + file.getAbsolutePath() + "\" is not a PNG file.");
		}
	}

	public TordaraImage(String path, TordaraImageDirection direction) throws IOException {
		this(new File(path), direction);
	}
	
	public boolean equals(TordaraImage image) {
		if (image == null)
			return false;
		
		// Images are equal when the directions match and the absolute paths match ignoring case,
		// so one file loaded as Left and as Right counts as two images.
		return this.direction == image.direction && this.file.getAbsolutePath().equalsIgnoreCase(image.file.getAbsolutePath());
	}
	
	public BufferedImage getImage() {
		return image;
	}
}
