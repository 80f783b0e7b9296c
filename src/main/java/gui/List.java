/*
 * A JList that owns its DefaultListModel, so callers add and remove entries directly on the list
 * instead of through the model.
 */
package gui;

import javax.swing.DefaultListModel;
import javax.swing.JList;

/*
 * List: realisiert eine erweiterte JList
 */
public class List extends JList {
	private DefaultListModel listmodel = new DefaultListModel();

	public List() {
		setModel(listmodel);
	}

	public void addElement(Object arg0) {
		listmodel.addElement(arg0);
	}

	public void removeElement(Object arg0) {
		listmodel.removeElement(arg0);
	}

	public void removeAllElements() {
		listmodel.removeAllElements();
	}

}
