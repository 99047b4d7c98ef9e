/*
 * Shows modal Swing dialogs with no parent window; each method picks the dialog type. Both
 * Exception overloads show only the exception's message as an error, and showError prints the
 * stack trace first.
 */
package tordara.utils;

import javax.swing.JOptionPane;

public final class MessageBox {
	public static void showMessage(Object message, String title) {
		JOptionPane.showMessageDialog(null, message, title, JOptionPane.INFORMATION_MESSAGE);
	}

	public static void showWarning(Object message, String title) {
		JOptionPane.showMessageDialog(null, message, title, JOptionPane.WARNING_MESSAGE);
	}

	public static void showMessage(Exception ex, String title) {
		JOptionPane.showMessageDialog(null, ex.getMessage(), title, JOptionPane.ERROR_MESSAGE);
	}

	public static void showError(Exception ex, String title) {
		ex.printStackTrace();
		JOptionPane.showMessageDialog(null, ex.getMessage(), title, JOptionPane.ERROR_MESSAGE);
	}
}
