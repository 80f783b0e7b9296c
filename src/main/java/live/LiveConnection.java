/*
 * Turns callbacks from a game-server live connection (inherited from LiveBot) into colored text
 * lines and passes each one through write() to an optional GUI and to the IRC broadcast channel.
 * Most player-event callbacks stay silent until onServerInfo has written the intro and set
 * bf_intro. Game-status callbacks drive the server's RoundTime, and control-point callbacks start
 * per-team NoSpawnpointThreads. A successful auth starts a TicketstatusThread, and
 * shutdown_threads() and reset_variables() tear this state down when the connection closes.
 * setIRCConnection() must be called before connect(), because connect() uses the IRC field without
 * a null check.
 */
package live;

import core.Config;
import core.Game;
import core.Player;
import core.Team;

import events.NoSpawnpointThread;
import events.TicketstatusThread;

import irc.IRCConnection;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.List;

import log.Log;

import main.GUI;

public class LiveConnection extends LiveBot {

    /**
     * Sent in the "login" command from onWelcome; connect(host, port, password) replaces it before
     * reconnecting.
     */
    private String password;

    /**
     * Required before connect() is called; write() tolerates null, but connect() does not.
     */
    private IRCConnection irc;
    /**
     * Optional; when null, output goes to IRC only, and messages routed solely to the GUI are
     * dropped.
     */
    private GUI gui;
    
    /**
     * One no-spawn watcher per team, created in onControlPointStatusChange when that team holds
     * zero control points; reset_variables() drops the references.
     */
    private NoSpawnpointThread nospawn_1, nospawn_2;
    /**
     * Created only after a successful auth, so restart_ticketloop() does nothing before that
     * point.
     */
    private TicketstatusThread tst;
    
    private boolean bf_intro; //Flag: ServerInfo responded and intro written to irc
    /**
     * Used only by onGameStatusChange to skip the first pregame and the first playing status.
     */
    private boolean ispregame, isplaying; //Flags: Gamestatus changes

    public LiveConnection(String host, int port, String password) {
        super(host, port);

        this.password = password;
        // Starts with every flag false and no no-spawn threads, the same state a closed connection
        // returns to.
        reset_variables();
    }

    @Override
    public void connect() throws UnknownHostException, IOException {
        // While IRC is connected but cannot broadcast yet, no game-server connection is opened and
        // the call returns silently.
        if(this.irc.isConnected() && !irc.canBroadcast()) { //connected to IRC but not able to broadcast yet
            return;
        }

        Log.writeln("Connecting to Game-Server");
        super.connect();
    }
    
    /**
     * Has no effect while already connected; the new host, port and password are then ignored and
     * not stored.
     */
    public void connect(String host, int port, String password) throws UnknownHostException, IOException {
        if(!isConnected()) {
            this.host = host;
            this.port = port;
            this.password = password;

            connect();
        }
    }

    public void setIRCConnection(IRCConnection irc) {
        this.irc = irc;
    }

    public void setGUI(GUI gui) {
        this.gui = gui;
    }
    
    public boolean isGUI() {
        if(this.gui != null) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onConnectionRefused(String reason) {
        // Only the GUI receives this short form; without a GUI, the full error text goes through
        // write() to IRC instead.
        String message = "" + reason + ")";
        
        if(isGUI()) {
            gui.writeToLive(message); 
        } else {
            write("Live-Error: Could not connect to Server (" + reason + ")");
        }
    }

    @Override
    public void onConnectionClosedbyServer() {
        // Threads are interrupted before reset_variables() nulls the no-spawn references, so the
        // running threads can still be reached.
        shutdown_threads();
        reset_variables();

        // Traffic is the byte count divided by 1000f; for example, 2500 bytes are shown as 2.5.
        String message = "Connection closed by Server ][ packets received: " + getPacketCount() + " ][ traffic: " + getByteCount() / 1000f + "";

        Log.writeln(message);
        write(message);
    }

    @Override
    public void onConnectionClosedbyClient() {
        // Threads are not interrupted here; stop() interrupts them itself right after calling
        // disconnect().
        reset_variables();

        String message = "Connection closed by Client ][ packets received: " + getPacketCount() + " ][ traffic: " + getByteCount() / 1000f + "";

        Log.writeln(message);
        write(message);
    }

    @Override
    public void onInvalidPacket(String reason) {
        String message = "" + reason + ")";

        // Invalid packets are reported to the GUI only and never reach IRC.
        if(isGUI()) {
            gui.writeToLive(message);
        }
    }

    @Override
    public void onNotAuthed() {
        write("Login first!");
    }

    @Override
    public void onUnknownCommand(String cmd) {
        write("Command \"" + cmd + "\" not found!");
    }

    @Override
    public void onWelcome() {
        try {
            // Answers the server's welcome with the stored password; a send failure is logged and
            // not rethrown, so no auth follows.
            send("login " + this.password);
        } catch (Exception e) {
            e.printStackTrace();
            Log.writeError(e);
        }
    }

    @Override
    public void onWrongVersion(float version_client, float version_server) {
        write("" + version_server);
        write("" + version_client);
        write("This bf_live version is not supported by the bf2`ircbot client!");
    }

    @Override
    public void onAuth(int auth) {
        // An auth value of 0 means the login was rejected; any other value counts as success.
        if(auth == 0) {
            write("Auth failed!");
        } else {
            try {
                // Three queries go out in one send, separated by newlines. The ticket thread is
                // created only if this send does not throw.
                send("si\npl\ncps");

                tst = new TicketstatusThread(this);
            } catch (Exception e) {
                e.printStackTrace();

                Log.writeError(e);
            }
        }
    }

    @Override
    public void onPlayerChat(Player player, int player_status, int channel_id, String msg) {
        String message = "";

        // Channel 0 is server chat, 1 is global, 2 is team, and any other id is treated as squad.
        // Server chat never reads player. For example, channel 2, status 1, player Bob and "hi"
        // give "Team> " plus the color, "*DEAD* Bob: hi".
        if(channel_id == 0) { //Server Chat
            message += "Server> " + msg;
        } else {
            String color = Config.getTeamColor(player);

            if(channel_id == 1) { //All Chat
                message += "Global";
            } else if(channel_id == 2){ //Team Chat
                message += "Team";
            } else { //Squad
                message += "Squad";
            }

            message += "> " + color;

            if(player_status == 1) { //*DEAD*
                message += "*DEAD* ";
            }

            message += player.getName() + ": ";
            message += msg;
        }
        
        write(message);
    }

    @Override
    public void onPlayerConnect(Player player) {
        write("" + Config.getTeamColor(player) + player.getName() + "");
    }

    @Override
    public void onPlayerDisconnect(Player player) {
        write("" + Config.getTeamColor(player) + player.getName() + "");
    }

    @Override
    public void onPlayerBanned(Player player) {
        write("" + Config.getTeamColor(player) + player.getName() + "");
    }

    @Override
    public void onPlayerKicked(Player player) {
        write("" + Config.getTeamColor(player) + player.getName() + "");
    }

    @Override
    public void onControlPointStatusChange(String controlpoint, int capture_status, Team attacker_team) {
        String status;

        switch(capture_status) {
            case 0:
                status = "neutralized";

                // The neutralized and captured cases run the same check: for each team whose
                // control-point count is 0, a NoSpawnpointThread is started unless one is already
                // running for that team.
                if(Game.getCPS().getTeam_1() == 0) {
                    if((nospawn_1 == null) || !nospawn_1.isRunning()) {
                        nospawn_1 = new NoSpawnpointThread(this, Team.TEAM_1);
                    }
                }

                if(Game.getCPS().getTeam_2() == 0) {
                    if((nospawn_2 == null) || !nospawn_2.isRunning()) {
                        nospawn_2 = new NoSpawnpointThread(this, Team.TEAM_2);
                    }
                }
                
                break;

            case 1:
                status = "captured";
                
                if(Game.getCPS().getTeam_1() == 0) {
                    if((nospawn_1 == null) || !nospawn_1.isRunning()) {
                        nospawn_1 = new NoSpawnpointThread(this, Team.TEAM_1);
                    }
                }

                if(Game.getCPS().getTeam_2() == 0) {
                    if((nospawn_2 == null) || !nospawn_2.isRunning()) {
                        nospawn_2 = new NoSpawnpointThread(this, Team.TEAM_2);
                    }
                }
                
                break;

            case 2:
                status = "defended";

                // A defense is credited to the other side, so TEAM_1 and TEAM_2 swap. Any other
                // team value is left as is. The message below uses the swapped team for both color
                // and name.
                if(attacker_team == Team.TEAM_1) {
                    attacker_team = Team.TEAM_2;
                } else if(attacker_team == Team.TEAM_2) {
                    attacker_team = Team.TEAM_1;
                }

                break;

            default:
                status = "unknown";
                break;
        }

        write(Config.getTeamColor(attacker_team) + "" + controlpoint + "" + status + " by Team " + Game.getServer().getTeam(attacker_team));
    }

    @Override
    public void onControlPointStatus() {
        // TODO impl. onControlPointStatus
    }

    @Override
    public void onGameStatusChange(int game_status) {
        RoundTime rt = Game.getServer().getRoundTime();
        String status;

        switch(game_status) {
            case 1:
                // On a fresh connection, status 3 only sets ispregame and returns silently. A
                // following 1 only sets isplaying and returns. The next 3 clears both flags,
                // resets the round time and reports pregame.
                if(ispregame && !isplaying) {   //skips the first playing status after pregame
                    isplaying = true;
                    return;
                }

                // Resumes a paused round clock instead of restarting it, so time counted before
                // the pause is kept.
                if(rt.isPaused()) {
                    rt.unpause();
                } else {
                    rt.start();
                }

                try {
                    send("");
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.writeError(e);
                }

                status = "playing";
                break;

            case 2:
                try {
                    // Three queries go out in one send, separated by newlines, as the round ends.
                    send("win\ntop\nts");
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.writeError(e);
                }

                status = "endgame";
                break;

            case 3:
                if(!ispregame && !isplaying) { //skips the first pregame status
                    ispregame = true;
                    return;
                }

                ispregame = false;
                isplaying = false;

                // The round clock restarts from zero only on a reported pregame; a skipped pregame
                // leaves it unchanged.
                rt.reset(); //Resets RoundTime
                try {
                    send("");
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.writeError(e);
                }

                status = "pregame";
                break;

            case 4:
                // Pauses the clock so that a later status 1 takes the unpause branch.
                rt.pause();

                status = "paused";
                break;

            case 5:
                status = "restart server";
                break;

            case 6:
                status = "notconnected";
                break;

            default:
                status = "unknown";
                break;
        }

        // Every branch that reaches this point sets a non-empty status, so a line is always
        // written here.
        write("" + status);
    }

    @Override
    public void onPlayerKilled(Player attacker, String attacker_kit, String attacker_vehicle, Player victim, String victim_kit, String victim_vehicle, String weapon_name) {
        // Kill messages are suppressed until the intro has been written on the first server info.
        if(! bf_intro) {
            return;
        }

        String color_att = Config.getTeamColor(attacker);
        String color_vic = Config.getTeamColor(victim);
        
        //Fallback for a missing weapon name
        if(weapon_name == null) {
            weapon_name = "an unknown Weapon";
        }

        // Without a vehicle, the attacker's kit name is shown in its place.
        if(attacker_vehicle == null) {
        	attacker_vehicle = attacker_kit;
        }

        //Kill-Message
		String message = "" + color_att + attacker.getName() + "" + attacker_vehicle + "";

		// When live_enable_score is on, each name is followed by getPlayerScore, for example "
		// (12/5/3)".
		if(Config.getConfigBoolean("live_enable_score")) {
			message += getPlayerScore(attacker);
		}

		message += " killed ";

        if(victim_vehicle == null) {
        	victim_vehicle = victim_kit;
        }

		message += "" + color_vic + victim.getName() + "" + victim_vehicle + "";

		if(Config.getConfigBoolean("live_enable_score")) {
			message += getPlayerScore(victim);
		}

		message += " with " + weapon_name;

		write(message);
    }

    @Override
    public void onPlayerTeamKilled(Player attacker, String attacker_kit, String attacker_vehicle, Player victim, String victim_kit, String victim_vehicle, String weapon_name) {
        // Same layout as onPlayerKilled, but the verb is "teamkilled".
        if(! bf_intro) {
            return;
        }

        String color_att = Config.getTeamColor(attacker);
        String color_vic = Config.getTeamColor(victim);

        //Fallback for a missing weapon name
        if(weapon_name == null) {
            weapon_name = "an unknown Weapon";
        }

        if(attacker_vehicle == null) {
        	attacker_vehicle = attacker_kit;
        }

        //TeamKill-Message
		String message = "" + color_att + attacker.getName() + "" + attacker_vehicle + "";

		if(Config.getConfigBoolean("live_enable_score")) {
			message += getPlayerScore(attacker);
		}

		message += " teamkilled ";

        if(victim_vehicle == null) {
        	victim_vehicle = victim_kit;
        }

		message += "" + color_vic + victim.getName() + "" + victim_vehicle + "";

		if(Config.getConfigBoolean("live_enable_score")) {
			message += getPlayerScore(victim);
		}

		message += " with " + weapon_name;

		write(message);
    }

    @Override
    public void onPlayerRoadKilled(Player attacker, String attacker_kit, String attacker_vehicle, Player victim, String victim_kit) {
        // A road kill has no weapon, and the victim always shows the kit rather than a vehicle.
        if(! bf_intro) {
            return;
        }

        String color_att = Config.getTeamColor(attacker);
        String color_vic = Config.getTeamColor(victim);

        if(attacker_vehicle == null) {
        	attacker_vehicle = attacker_kit;
        }

        //RoadKill-Message
		String message = "" + color_att + attacker.getName() + "" + attacker_vehicle + "";

		if(Config.getConfigBoolean("live_enable_score")) {
			message += getPlayerScore(attacker);
		}

		message += " drove over ";

        message += "" + color_vic + victim.getName() + "" + victim_kit + "";

		if(Config.getConfigBoolean("live_enable_score")) {
			message += getPlayerScore(victim);
		}

		write(message);
    }

    @Override
    public void onPlayerRoadTeamKilled(Player attacker, String attacker_kit, String attacker_vehicle, Player victim, String victim_kit) {
        // Same as onPlayerRoadKilled except for the combined verb.
        if(! bf_intro) {
            return;
        }

        String color_att = Config.getTeamColor(attacker);
        String color_vic = Config.getTeamColor(victim);

        if(attacker_vehicle == null) {
        	attacker_vehicle = attacker_kit;
        }

        //RoadTeamKill-Message
		String message = "" + color_att + attacker.getName() + "" + attacker_vehicle + "";

		if(Config.getConfigBoolean("live_enable_score")) {
			message += getPlayerScore(attacker);
		}

		message += " teamkilled/drove over ";

        message += "" + color_vic + victim.getName() + "" + victim_kit + "";

		if(Config.getConfigBoolean("live_enable_score")) {
			message += getPlayerScore(victim);
		}

		write(message);
    }

    @Override
    public void onPlayerSuicide(Player victim, String victim_kit) {
        if(! bf_intro) {
            return;
        }

		String message = "" + Config.getTeamColor(victim) + victim.getName() + "" + victim_kit + "";

		write(message);
    }

    @Override
    public void onPlayerKilledHimself(Player victim, String victim_kit, String victim_vehicle, String weapon_name) {
        if(! bf_intro) {
            return;
        }

        // Vehicle and weapon fall back the same way as in onPlayerKilled.
        if(victim_vehicle == null) {
        	victim_vehicle = victim_kit;
        }

        if(weapon_name == null) {
            weapon_name = "an unknown Weapon";
        }

		String message = "" + Config.getTeamColor(victim) + victim.getName() + "" + victim_vehicle + "";

		message += " killed himself with " + weapon_name;

		write(message);
    }

    @Override
    public void onPlayerRevived(Player healer, Player dead) {
        if(! bf_intro) {
            return;
        }

        //Revive-Message
		write("" + Config.getTeamColor(healer) + healer.getName() + "" + Config.getTeamColor(dead) + dead.getName());
    }

    @Override
    public void onPlayerChangeTeam(Player player, Team team, boolean isAutoTeam) {
        if(! bf_intro) {
            return;
        }

        String message = "";

        // The auto-team branch appends an empty string, so auto and manual team changes produce
        // the same text.
        if(isAutoTeam) {
            message += "";
        }

        message += "" + Config.getTeamColor(player) + player.getName() + "" + Game.getServer().getTeam(team);
        
        write(message);
    }

    @Override
    public void onCommanderJoin(Player commander) {
        if(! bf_intro) {
            return;
        }

        // Color and team name come from the commander's team rather than from the player object.
        write(Config.getTeamColor(commander.getTeam()) + "New Commander @ " + Game.getServer().getTeam(commander.getTeam()) + "" + commander.getName() + "");
    }

    @Override
    public void onCommanderLeft(Player commander) {
        if(! bf_intro) {
            return;
        }

        write(Config.getTeamColor(commander.getTeam()) + "Commander @ " + Game.getServer().getTeam(commander.getTeam()) + "" + commander.getName() + "");
    }

    @Override
    public void onTicketStatus(int tickets_team1, int tickets_team2, Team losing_team) {
        if(! bf_intro) {
            return;
        }

        String message;


        // During play (status 1) the full line is built. At endgame (status 2) only team names and
        // tickets are shown. Any other status writes nothing.
        if(Game.getServer().getGamestatus() == 1) {
            //Ticket Message
            message = "" + Config.getTeamColor(Team.TEAM_1) + Game.getServer().getTeam_1() + "" + Config.getTeamColor(Team.TEAM_1) + tickets_team1 + "" + Config.getTeamColor(Team.TEAM_2) + Game.getServer().getTeam_2() + ""+ Config.getTeamColor(Team.TEAM_2) + tickets_team2 + "";

            // A time limit of 0 means an unlimited round, so the elapsed time is shown; otherwise
            // the remaining time is shown.
            if(Game.getServer().getTimelimit() == 0) {
                message += "" + Game.getServer().getRoundTime().getTimeElapsed_String();
            } else {
                message += "" + Game.getServer().getRoundTime().getTimeRemaining_String();
            }

            //CP Status
            int[] cp_ids = Game.getCPS().getKeyArray();

            message += "" + "";
            // Appends one bracketed entry per control point, colored by the team that currently
            // holds it.
            for(int i : cp_ids) {
                Team team = Game.getCPS().get(i);
                message += "[" + Config.getTeamColor(team) + "#" + "";
            }

            //Loser
            if(losing_team != Team.NEUTRAL) {
                message += Config.getTeamColor(losing_team) + Game.getServer().getTeam(losing_team) + " is losing tickets";
            }
        } else {
            if(Game.getServer().getGamestatus() != 2) {
                return;
            }

            //Ticket Message
            message = "" + Config.getTeamColor(Team.TEAM_1) + Game.getServer().getTeam_1() + "" + Config.getTeamColor(Team.TEAM_1) + tickets_team1 + "" + Config.getTeamColor(Team.TEAM_2) + Game.getServer().getTeam_2() + ""+ Config.getTeamColor(Team.TEAM_2) + tickets_team2 + "";
        }

        write(message);
    }

    @Override
    public void onTimeElapsed(int time) {
        // TODO impl. onTimeElapsed
    }

    @Override
    public void onServerInfo() {
        // Only the first server info after connecting or resetting writes the intro. Setting
        // bf_intro here opens the gate for kill, chat-independent and ticket messages.
        if(! bf_intro) {
            sendIRCIntro();

            bf_intro = true;
        }
    }

    @Override
    public void onMapChange(String map) {
        write("" + map);
    }

    @Override
    public void onPlayerList() {
        // TODO impl. onPlayerList
    }

    @Override
    public void onAlivePlayerList(List<Player> playerlist, Team team) {
        String message;

        // Only the team whose no-spawn thread is running is reported. A list for the other team,
        // or when no thread runs, is ignored.
        if(team == Team.TEAM_1 && nospawn_1.isRunning()) {
            message = Config.getTeamColor(Team.TEAM_1) + Game.getServer().getTeam_1();
            message += "" + playerlist.size() + "";

            write(message);

            // No one alive means the watch is over, so that team's thread is interrupted.
            if(playerlist.size() == 0) {
                nospawn_1.interrupt();
            }

            // Names are listed only for one to three survivors. The non-zero check also keeps
            // get(size - 1) from running on an empty list. For example, [A, B, C] gives "A - B -
            // C".
            if(  playerlist.size() <= 3   &&   playerlist.size() != 0  ) {
                message = Config.getTeamColor(Team.TEAM_1) + "Alive Player: ";

                for(int i = 0; i < playerlist.size() - 1; i ++) {
                    message += playerlist.get(i).getName() + " - ";
                }

                message += playerlist.get(playerlist.size() - 1).getName();

                write(message);
            }
        } else if(team == Team.TEAM_2 && nospawn_2.isRunning()) {
            message = Config.getTeamColor(Team.TEAM_2) + Game.getServer().getTeam_2();
            message += "" + playerlist.size() + "";

            write(message);

            if(playerlist.size() == 0) {
                nospawn_2.interrupt();
            }

            if(  playerlist.size() <= 3   &&   playerlist.size() != 0  ) {
                message = Config.getTeamColor(Team.TEAM_2) + "Alive Player: ";

                for(int i = 0; i < playerlist.size() - 1; i ++) {
                    message += playerlist.get(i).getName() + " - ";
                }

                message += playerlist.get(playerlist.size() - 1).getName();

                write(message);
            }
        }
    }

    @Override
    public void onTop3(List<Player> playerlist) {
        // An empty list writes nothing, not even the header line.
        if(playerlist.size() <= 0) {
            return;
        }

        write("");
        for(int i = 0; i < playerlist.size(); i ++) {
            Player p = playerlist.get(i);

            // Ranks start at 1, and each line shows score/kills/deaths in the player's team color.
            write((i + 1) + ". " + Config.getTeamColor(p) + p.getName() + " " + p.getScore() + "/" + p.getKills() + "/" + p.getDeaths());
        }

    }

    @Override
    public void onWinner(Team team) {
        String message;

        //Message
        message = Config.getTeamColor(team) + "";

        // NEUTRAL as the winner is reported as a draw.
        if(team == Team.NEUTRAL) {
            message += "The Round was a draw!";
        } else {
            message += "Team " + Game.getServer().getTeam(team) + " has won the Round!";
        }

        write(message);
    }

    /**
     * Writes seven lines: version, server name, address, map, player count, mod and game mode, and
     * time limit. It reads everything from Game.getServer(), so the server info must already be
     * stored.
     */
    public void sendIRCIntro() {
        String message;

        //Intro
        message = Config.getColor("color_key") + "" + Config.version + "" + Config.getColor("color_key") + "" + Config.getColor("color_key") + " ***";
        write(message);

        //Servername
        message = Config.getColor("color_key") + "" + Config.getColor("color_value") + Game.getServer().getName() + "";
        write(message);

        //IP & port
        message = Config.getColor("color_key") + "" + Config.getColor("color_value") + Game.getServer().getIP() + ":" + Game.getServer().getPort() + "";
        write(message);

        //Map
        message = Config.getColor("color_key") + "" + Config.getColor("color_value") + Game.getSettings().getMap(Game.getServer().getMapId()) + "";
        write(message);

        //Players Online
        message = Config.getColor("color_key") + "" + Config.getColor("color_value") + Game.getServer().getNumPlayers() + "/" + Game.getServer().getMaxPlayers() + "";
        write(message);

        //Mods
        message = Config.getColor("color_key") + "" + Config.getColor("color_value") + Game.getServer().getMod() + "/" + Game.getServer().getGamemode() + "";
        write(message);

        //Time Limit
        String timelimit;
        // A limit of 0 is shown as unlimited. Otherwise the value is divided by 60, so 1800 shows
        // as 30 min.
        if(Game.getServer().getTimelimit() == 0) {
             timelimit = "unlimited";
        } else {
             timelimit = "" + Game.getServer().getTimelimit() / 60 + "min";
        }

        message = Config.getColor("color_key") + "timelimit [" + Config.getColor("color_value") + timelimit + "";
        write(message);
    }
    
    public void restart_ticketloop() {
        //Reset TicketStatusThread
        if(this.tst != null) {
            this.tst.interrupt();
            tst = new TicketstatusThread(this); //Reset Timer
        }
    }
    
    public void restart_nospawnloop() {
        //Reset NoSpawnThreads
        if(nospawn_1 != null && nospawn_1.isRunning()) {
            nospawn_1.interrupt();
            nospawn_1 = new NoSpawnpointThread(this, Team.TEAM_1);
        }

        if(nospawn_2 != null && nospawn_2.isRunning()) {
            nospawn_2.interrupt();
            nospawn_2 = new NoSpawnpointThread(this, Team.TEAM_2);
        }
    }
    
    public void stop() {
        //Stops Threads
        disconnect();
        shutdown_threads();
    }

    /**
     * Builds " (score/kills/deaths)" with a leading space; for example, score 12, 5 kills and 3
     * deaths give " (12/5/3)".
     */
    private String getPlayerScore(Player p) {
        String message = " (";

        message += "" + p.getScore() + "/";
        message += p.getKills() + "/";
        message += p.getDeaths() + ")";

        return message;
    }

    private void shutdown_threads() {
        // No-spawn threads are interrupted only while running, but the ticket thread is
        // interrupted whenever it exists. No field is cleared here.
        if(this.nospawn_1 != null && nospawn_1.isRunning()) {
            this.nospawn_1.interrupt();
        }

        if(this.nospawn_2 != null && nospawn_2.isRunning()) {
            this.nospawn_2.interrupt();
        }

        if(this.tst != null) {
            this.tst.interrupt();
        }
    }

    /**
     * Resets only the flags and the no-spawn references; the ticket thread reference is kept, so
     * restart_ticketloop can still replace it.
     */
    private void reset_variables() {
        bf_intro = false;
        ispregame = false;
        isplaying = false;
        nospawn_1 = null;
        nospawn_2 = null;
    }

    public void write(String msg) {
        // Null or empty messages are dropped, which silences callbacks that build an empty string.
        if((msg == null) || (msg.length() == 0)) {
            return;
        }

        // A message can go to both outputs. The GUI write happens first, so an IRC failure below
        // does not undo it.
        if(this.isGUI()) {
            this.gui.writeToLive(msg);
        }

        // IRC is skipped when it is unset or disconnected; send exceptions are logged and
        // swallowed so that event handling continues.
        if((this.irc != null) && this.irc.isConnected()) {
            try {
                this.irc.sendMessageToBroadcastChannel(msg);
            } catch (Exception e) {
                e.printStackTrace();
                Log.writeError(e);
            }
        }
    }
}
