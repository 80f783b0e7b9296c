package gui;

import core.Converter;

import java.io.IOException;
import java.util.regex.Pattern;

import javax.swing.JEditorPane;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

import log.Log;

/**
 *
 * TextArea ist eine Erweiterte JEditorPane
 * @see JEditorPane
 */
public class TextArea extends JEditorPane implements HyperlinkListener {
	private JScrollPane scroll;
	private StringBuffer irc_text = new StringBuffer(),
	live_text = new StringBuffer();
	private HTMLEditorKit kit;
	private HTMLDocument doc;

	public TextArea() {
		super("text/html", "");
		kit = (HTMLEditorKit) getEditorKit();
		doc = (HTMLDocument) getDocument();
		addHyperlinkListener(this);
	}

	/**
	 * Sets Scrollpane
	 * @param scroll
	 */
	public void setScrollPane(JScrollPane scroll) {
		this.scroll = scroll;
	}

	/**
	 * Appendiert einen String
	 * @param message String, der appendiert werden soll
	 * @param convert Wenn TRUE, wird der String vorher mit Farbcodes versehen
	 */
	public void append(String message, boolean convert) {
		String html_msg;
		if (convert) {
			html_msg = Converter.parseIRCString(message);
		} else {
			html_msg = message;
		}

		// Prüft ob die Scrollbar ganz unten ist
		boolean end = false;
		// setScrollPane must be called before append, because scroll is otherwise null.
		JScrollBar bar = scroll.getVerticalScrollBar();
		// The view is at the bottom when value equals maximum minus visible extent, for example
		// maximum 500, extent 100, value 400.
		if (bar.getValue() == bar.getMaximum()-bar.getModel().getExtent()) {
			end = true;
		}

		try {
			// Adds at the end of the document. Pop and push depths of 0 keep the current nesting
			// level.
			kit.insertHTML(doc, doc.getLength(), html_msg, 0, 0, null);
			// The caret only follows new text if the view was already at the bottom, so reading
			// older lines is not interrupted.
			if (end) {
				setCaretPosition(doc.getLength());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only clicks (ACTIVATED) open the link, in iexplore.exe. If it fails to start, the
	 * IOException is logged.
	 */
	public void hyperlinkUpdate(HyperlinkEvent e) {
		if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
				try {
					Pattern.matches("^mailto\\:.*", e.getURL().toString());
					System.out.println(e.getURL());
					// URL as a single argument so it cannot add further arguments
					Runtime.getRuntime().exec(new String[] {"iexplore.exe", e.getURL().toString()});
				} catch (IOException ex) { Log.writeError(ex); }
		}
	}
}
