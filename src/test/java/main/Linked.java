package main;

import core.Config;

import irc.IRCConnection;

import live.LiveConnection;

import remotecontrol.RemoteServer;

/** The three connections linked as Main links them, without the window. */
public class Linked {
	public IRCConnection irc;
	public LiveConnection live;
	public RemoteServer rs;

	public Linked(int irc_port, int live_port) throws Exception {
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
}
