/*
 * Builds the bot's IRC connection, Live connection and remote server in the test JVM and gives
 * each references to the others, so tests can drive the bot against local peers. Config is loaded
 * from settings.conf, then overridden with the given ports; the three-argument constructor adds a
 * wired GUI, whose controls part fetches by reflection and whose text areas await polls.
 */
package main;

import core.Config;

import gui.TextArea;

import irc.IRCConnection;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import live.LiveConnection;

import remotecontrol.RemoteServer;

/** The three connections linked as Main links them, without the window. */
public class Linked {
	public IRCConnection irc;
	public LiveConnection live;
	public RemoteServer rs;
	public GUI gui;

	/** links them with a window, as Main does without -nogui */
	public Linked(int irc_port, int live_port, boolean window) throws Exception {
		this(irc_port, live_port);
		this.gui = new GUI();
		this.irc.setGUI(this.gui);
		this.live.setGUI(this.gui);
		this.gui.setLiveConnection(this.live);
		this.gui.setIRCConnection(this.irc);
		this.gui.setRemoteServer(this.rs);
	}

	public Linked(int irc_port, int live_port) throws Exception {
		// Loaded first so the port overrides below win over the file.
		Config.readConfigFile("settings.conf");
		Config.setConfig("irc_port", irc_port);
		Config.setConfig("live_port", live_port);
		Config.setConfig("irc_start_live_at_connect", false);
		this.rs = new RemoteServer();
		this.irc = new IRCConnection();
		this.live = new LiveConnection(Config.getConfig("live_server"), live_port, Config.getConfig("live_password"));
		this.irc.setLiveConnection(this.live);
		this.irc.setRemoteServer(this.rs);
		this.live.setIRCConnection(this.irc);
		this.rs.setLiveConnection(this.live);
		this.rs.setIRCConnection(this.irc);
	}

	/** a control of the window, by the name of its getter */
	@SuppressWarnings("unchecked")
	public <T> T part(String getter) throws Exception {
		// Finds a no-argument method declared by GUI itself, private ones included; for example
		// part("getBStart") returns the start button.
		java.lang.reflect.Method m = GUI.class.getDeclaredMethod(getter);
		m.setAccessible(true);
		return (T)m.invoke(this.gui);
	}

	/** waits until the window's IRC (0) or Live (1) tab shows text */
	public void await(int tab, String text) throws Exception {
		// Collected once, depth-first in component order, so tab 0 means the first TextArea found.
		List<TextArea> areas = new ArrayList<TextArea>();
		find(this.gui, areas);
		// Up to 100 polls 100 ms apart, about ten seconds.
		for (int i = 0; i < 100; i++) {
			TextArea area = areas.get(tab);
			// Non-breaking spaces become plain ones so expected text written with ordinary spaces
			// matches.
			if (area.getDocument().getText(0, area.getDocument().getLength()).replace('\u00a0', ' ').contains(text)) return;
			Thread.sleep(100);
		}
		TextArea area = areas.get(tab);
		throw new AssertionError("not shown: " + text + " in " + area.getDocument().getText(0, area.getDocument().getLength()));
	}

	private static void find(Container c, List<TextArea> areas) {
		for (Component child : c.getComponents()) {
			if (child instanceof TextArea) areas.add((TextArea)child);
			else if (child instanceof Container) find((Container)child, areas);
		}
	}
}
