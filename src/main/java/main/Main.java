/*
 * Starts the program in a fixed order. It parses the GUI flag, opens the log, reads the config
 * (stopping on failure) and starts the optional remote-control server. It then builds the GUI, the
 * IRC connection and the live connection and links each to the others. Finally it connects to IRC
 * if the config asks for it.
 */
package main;

import core.Config;

import irc.IRCConnection;

import java.io.FileNotFoundException;
import java.io.IOException;

import live.LiveConnection;

import log.Log;

import remotecontrol.RemoteServer;

public class Main
{
	private static RemoteServer rs = null;


	public static void main(String[] args)
	{
		boolean enable_gui = true;

		// parse arguments
		try {
			// With no arguments, args[0] throws and the exception is swallowed, so the GUI stays
			// enabled. Any first argument other than "-nogui" also enables it.
			enable_gui = !args[0].equals("-nogui");
		}
		catch (Exception e) { }

		Log.open("logfile.log");
		Log.writeln("===============================================");
		Log.writeln("Starting bf2`ircbot beta");
		Log.writeln("===============================================");

		// read configuration file
		try {
			// A missing or unreadable config file ends startup before any connection is made.
			Config.readConfigFile(Config.config_file);
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
			Log.writeError(e);
			return;
		}
		catch (IOException e)
		{
			e.printStackTrace();
			Log.writeError(e);
			return;
		}

		// create remote control server
		Main.rs = new RemoteServer();
		// The server object is created even when rc_enable is false, because it is linked to the
		// other components below.
		if (Config.getConfigBoolean("rc_enable"))
		{
			try {
				int rc_port = Config.getPort(Config.getConfig("rc_port"));
				Main.rs.startServer(rc_port);
			}
			catch (Exception e)
			{
				Log.writeln("[remotecontrol_server, error] " + e.getMessage());
			}
		}

		// create gui
		GUI gui = null;
		if (enable_gui)
			gui = new GUI();

		// create irc connection
		final IRCConnection irc = new IRCConnection();
		// gui is null under -nogui.
		irc.setGUI(gui);

		// get live port
		int live_port = 0;
		try {
			// If this fails, live_port stays 0 and the live connection is still built with it.
			live_port = Config.getPort(Config.getConfig("live_port"));
		}
		catch (Exception e)
		{
			Log.writeln("[live, error] " + e.getMessage());
			if (enable_gui)
				gui.writeToLive("[live, error] " + e.getMessage());
		}

		// create live connection
		LiveConnection live = new LiveConnection (Config.getConfig("live_server"), live_port, Config.getConfig("live_password"));
		live.setGUI(gui);

		// link instances together
		irc.setLiveConnection(live);
		irc.setRemoteServer(Main.rs);
		live.setIRCConnection(irc);
		Main.rs.setLiveConnection(live);
		Main.rs.setIRCConnection(irc);
		if (enable_gui)
		{
			gui.setLiveConnection(live);
			gui.setIRCConnection(irc);
			gui.setRemoteServer(Main.rs);

			// show gui
			gui.setVisible(true);
		}

		// connect irc to server
		if (Config.getConfigBoolean("irc_connect_at_startup"))
		{
			try {
				irc.connect();
			}
			catch (Exception e)
			{
				Log.writeln("Failed to connect to IRC-Server: " + e.getMessage());
				if (enable_gui)
					gui.writeToIRC("Failed to connect to IRC-Server: " + e.getMessage());
			}
		}
	}
}
