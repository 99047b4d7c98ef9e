/*
 * Maps look-and-feel icon keys to an enum and fetches them from UIManager, either as the Icon
 * itself or painted into a new image. Each enum constant carries the UIManager key string that
 * getValue returns.
 */
package tordara.utils;

import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.UIManager;

public final class IconDefault {
	public enum Type {
		OptionPaneQuestionIcon("OptionPane.questionIcon"),
		OptionPaneErrorIcon("OptionPane.errorIcon"),
		OptionPaneInformationIcon("OptionPane.informationIcon"),
		OptionPaneWarningIcon("OptionPane.warningIcon"),
		FileViewDirectoryIcon("FileView.directoryIcon"),
		FileViewFileIcon("FileView.fileIcon"),
		FileViewComputerIcon("FileView.computerIcon"),
		FileViewHardDriveIcon("FileView.hardDriveIcon"),
		FileViewFloppyDriveIcon("FileView.floppyDriveIcon"),
		FileChooserNewFolderIcon("FileChooser.newFolderIcon"),
		FileChooserUpFolderIcon("FileChooser.upFolderIcon"),
		FileChooserHomeFolderIcon("FileChooser.homeFolderIcon"),
		FileChooserDetailsViewIcon("FileChooser.detailsViewIcon"),
		FileChooserListViewIcon("FileChooser.listViewIcon"),
		TreeExpandedIcon("Tree.expandedIcon"),
		TreeCollapsedIcon("Tree.collapsedIcon"),
		TreeOpenIcon("Tree.openIcon"),
		TreeLeafIcon("Tree.leafIcon"),
		TreeClosedIcon("Tree.closedIcon");

		private String value;

		Type(String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}
	}

	public static Icon getIcon(Type type) {
		return UIManager.getIcon(type.getValue());
	}

	/**
	 * Paints the icon at the origin onto an ARGB image of the icon's own size, so transparent
	 * areas stay transparent, then disposes the Graphics. If the current look and feel defines no
	 * icon for the key, UIManager returns null and the size call throws.
	 */
	public static BufferedImage getImage(Type type) {
		Icon ico = UIManager.getIcon(type.getValue());
		BufferedImage bi = new BufferedImage(ico.getIconWidth(), ico.getIconHeight(), BufferedImage.TYPE_INT_ARGB);
		Graphics g = bi.getGraphics();
		ico.paintIcon(null, g, 0, 0);
		g.dispose();
		return bi;
	}
}
