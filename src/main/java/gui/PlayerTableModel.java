/*
 * Table model listing the players of one team, with name, score, skill, kills and deaths each
 * returned as strings.
 */
package gui;

import core.Game;
import core.Player;
import core.Team;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public class PlayerTableModel extends AbstractTableModel {
	private String[] columnNames = {
		"Playername", "score", "skill", "kills", "death"
	};
	private Team team = null;
	private java.util.List<Player> playerlist = null;

	public PlayerTableModel(Team team) {
		this.team = team;
	}

	/**
	 * Rebuilds the row list from the player manager on every call, keeping players whose team
	 * matches; getValueAt reads that list, so row indices only hold against the latest count.
	 */
	public int getRowCount() {
		playerlist = new ArrayList<Player>();
		for (Player p : Game.getPlayerManager().getPlayerMap().values()) {
			if (p.getTeam() == team) {
				playerlist.add(p);
			}
		}
		return playerlist.size();
	}

	public int getColumnCount() {
		return columnNames.length;
	}

	@Override
	public String getColumnName(int col) {
		return columnNames[col];
	}

	public Object getValueAt(int row, int col) {
		Player p = playerlist.get(row);
		switch (col) {
			case 0:
				return p.getName();
			case 1:
				return p.getScore()+"";
			case 2:
				return p.getSkills()+"";
			case 3:
				return p.getKills()+"";
			case 4:
				return p.getDeaths()+"";
			default:
				return "error";
		}
	}

	/**
	 * Makes the table ask again for row count and values.
	 */
	public void update() {
		fireTableDataChanged();
	}

}
