/*
 * Refreshes a statistics panel from the live connection and game state; the GUIThread loop calls
 * doWork, then waits 10 seconds. The panel must hold three JPanels in fixed child order: live info
 * at 0, server info at 1, connection info at 2, and each helper casts its children by index, so
 * reordering the layout breaks the casts.
 */
package gui;

import core.Game;
import core.Team;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import live.LiveConnection;

public class LiveStatThread extends GUIThread {
	private LiveConnection live = null;
	
	public LiveStatThread(JComponent comp, LiveConnection live) {
		super(comp);
		this.live = live;
		start();
	}
	
	@Override
	public void doWork() {
		JPanel panel = (JPanel) getComponent();
		// Connection Info
		connection_info((JPanel) panel.getComponent(2));
		// Live Info
		live_info((JPanel) panel.getComponent(0));
		// Server Info
		server_info((JPanel) panel.getComponent(1));
	}
	
	private void connection_info(JPanel panel) {
		JLabel data_vol = (JLabel) panel.getComponent(0);
		JLabel packets = (JLabel) panel.getComponent(1);
		// Bytes are shown in thousands, e.g. 2500 bytes gives "2.5kb".
		data_vol.setText(live.getByteCount()/1000f+"kb");
		packets.setText(""+live.getPacketCount());
	}
	
	private void live_info(JPanel panel) {
		JLabel version = (JLabel) panel.getComponent(0);
		float script_version = live.getServerVersion();
		// A reported version of 0.0 is taken as none and displayed as "-".
		if (script_version != 0.0f) {
			version.setText(script_version+"");
		} else {
			version.setText("-");
		}
	}
	
	private void server_info(JPanel panel) {
		JScrollPane scroll1 = (JScrollPane) panel.getComponent(2);
		JScrollPane scroll2 = (JScrollPane) panel.getComponent(3);
		PlayerTableModel pmodel1 = (PlayerTableModel) ((JTable) scroll1.getViewport().getComponent(0)).getModel();
		PlayerTableModel pmodel2 = (PlayerTableModel) ((JTable) scroll2.getViewport().getComponent(0)).getModel();
		pmodel1.update();
		pmodel2.update();
		// Index 0 holds the team 2 label and index 1 the team 1 label.
		JLabel team_2 = (JLabel) panel.getComponent(0);
		JLabel team_1 = (JLabel) panel.getComponent(1);
		team_1.setText(Game.getServer().getTeam(Team.TEAM_1));
		team_2.setText(Game.getServer().getTeam(Team.TEAM_2));
	}

}
