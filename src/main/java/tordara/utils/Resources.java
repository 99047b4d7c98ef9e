/*
 * Loads classpath resources relative to the Main class as URLs, images or streams. getUrl and
 * getStream turn a missing resource into an Exception that names the path. Both image methods go
 * through getUrl, so they fail the same way.
 */
package tordara.utils;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.net.URL;

import javax.imageio.ImageIO;

import tordara.Main;

public final class Resources {
	public static URL getUrl(String path) throws Exception {
		URL url = Main.class.getResource(path);
		if (url == null)
			throw new Exception("Resource \"" + path + "\" not found.");
		return url;
	}

	public static Image getImage(String path) throws Exception {
		return Toolkit.getDefaultToolkit().getImage(getUrl(path));
	}

	public static BufferedImage getBufferedImage(String path) throws Exception {
		return ImageIO.read(getUrl(path));
	}

	public static InputStream getStream(String path) throws Exception {
		InputStream stream = Main.class.getResourceAsStream(path);
		if (stream == null)
			throw new Exception("Resource \"" + path + "\" not found.");
		return stream;
	}
}
