package live;

import core.Game;
import core.Player;
import core.Team;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import log.Log;

/**
 * 
 * Live server parser for bf2d servers. Handel the live communication and
 * call events.
 * 
 */
public class LiveBot extends LiveProtocol
{
    
    private int packetCount = 0;
    private int byteCount = 0;
    /**
     * Stays 0.0 until a welcome is parsed. connect does not reset it.
     */
    private float server_version = 0.0f;
    
    
    public LiveBot( String host, int port )
    {
        super( host, port );
    }
    
    
    @Override
    public void send(String command) throws IOException
    {
        // Appends a newline unless the command already ends with one. An empty command is sent
        // unchanged, because lastIndexOf returns -1, which equals length - 1.
        if( command.lastIndexOf("\n") != command.length()-1 )
            command = command + "\n";
        
        super.send(command);
    }
    
    
    @Override
    public void connect() throws UnknownHostException, IOException
    {
        // Counters, players and server state are reset before connecting, so nothing from a
        // previous session carries over.
        packetCount = 0;
        byteCount = 0;
        Game.getPlayerManager().clear();
        Game.resetServer();
        
        super.connect();
    }
    
    
    @Override
    protected boolean checkPacket( byte[] data, int length )
    throws InvalidPacketException {
        
        /* check for one single packet, real multi-data packets will not be okay */
        if( data[0] != 0x03 || data[length-1] != 0x05 )
        {
            System.out.println("packet: " + new String(data, 0, length) );
            throw new InvalidPacketException("wrong packet");
        }
        
        // Counted as soon as the framing passes, even when the command turns out empty and false
        // is returned.
        packetCount++;
        byteCount += length;
        
        /* now read the command from the packet */
        String cmd = parseString(data, 1, (byte)0x03);
        
        if( cmd.length() > 0 )
            return true;
        
        return false;
    }
    
    
    @Override
    protected void parsePacket( byte[] data, int length )
    throws InvalidPacketException {
        /**
         * BF2 sometimes gives more than one command back, so we have to 
         * check it here and split it
         */
        int i = 0;
        boolean splitted = false;
        // Scans only up to length-2 because the last byte is the trailer of the final command. A
        // 0x05 found earlier ends the first of several commands sharing this buffer. Example: the
        // ten bytes 03 a 03 x 05 03 b 03 y 05 split at i=4 into a 5-byte command and a 5-byte
        // rest.
        for( i = 0; i < length - 1; i++ )
        {
            if( data[i] == 0x05 )
            {
                /* split packet at trailer, build command packet and go in again */
                
                byte[] tmp = new byte[i+1];
                System.arraycopy(data, 0, tmp, 0, tmp.length);
                
                this.parseSplittedPacket(tmp, tmp.length);
                splitted = true;
                break;
                
            }
        }
        
        /* splitted anything? then parse rest, else parse packet */
        
        if( splitted )
        {
            // The rest after the first trailer (length - i - 1 bytes) is moved to the front of the
            // caller's buffer, which is overwritten, and parsed again. Each further command in the
            // buffer adds one level of recursion.
            byte[] tmp = new byte[length - i-1];
            System.arraycopy(data, i+1, tmp, 0, tmp.length);
            
            /* copy to data */
            System.arraycopy(tmp, 0, data, 0, tmp.length);
            
            this.parsePacket(data, tmp.length);
        }
        else
        {
            this.parseSplittedPacket(data, length);
        }
    }
    
    
    public int getPacketCount()
    {
        return packetCount;
    }
    
    
    public int getByteCount()
    {
        // An int, so it wraps negative once more than Integer.MAX_VALUE bytes have been counted.
        return byteCount;
    }
    
    
    public float getServerVersion()
    {
        return server_version;
    }
    
    
    /******** parser methods ********/
    
    /**
     * This method parse the packet for one command and its parameters
     * @param data The data of the packet
     * @param length The length of the packet data
     * @throws InvalidPacketException will be thrown if the command is unknown
     */
    protected void parseSplittedPacket( byte[] data, int length )
    throws InvalidPacketException {
    
        // A numeric field that fails to parse throws NumberFormatException, and a missing field
        // throws NoSuchElementException. Neither is turned into an InvalidPacketException.
        String cmd = parseString(data, 1, (byte)0x03);
        // These offsets assume the layout 0x03, command, one separator byte, message, 0x05
        // trailer, with one byte per command character. The message excludes the trailer. Example:
        // 03 g s 03 1 05 has length 6, pos 4 and a one-byte message.
        int pos = 2 + cmd.length();

        // The bytes are decoded with the platform default charset.
        String message = new String(data, pos, length - pos-1);

        
        // Every parser updates state in Game before calling its hook, so an overriding hook sees
        // the new values. All hooks in this class do nothing.
        if( cmd.equals("welcome") )
        {
            this.parseWelcome( message );
        }
        else if( cmd.equals("auth") )
        {
            this.parseAuth( message );
        }
        else if( cmd.equals("con") )
        {
            this.parsePlayerConnect( message );
        }
        else if( cmd.equals("chat") )
        {
            this.parsePlayerChat( message );
        }
        else if( cmd.equals("discon") )
        {
            this.parsePlayerDisconnect( message );
        }
        else if( cmd.equals("cp") )
        {
            this.parseControlPointStatusChange( message );
        }
        else if( cmd.equals("gs") )
        {
            this.parseGameStatusChange( message );
        }
        else if( cmd.equals("kill") )
        {
            this.parsePlayerKilled( message );
        }
        else if( cmd.equals("revive") )
        {
            this.parsePlayerRevived( message );
        }
        else if( cmd.equals("teamch") )
        {
            this.parsePlayerChangeTeam( message );
        }
        else if( cmd.equals("cmd") )
        {
            this.parseCommanderChange( message );
        }
        else if( cmd.equals("ts") )
        {
            this.parseTicketStatus( message );
        }
        else if( cmd.equals("si") )
        {
            this.parseServerInfo( message );
        }
        else if( cmd.equals("pl") )
        {
            this.parsePlayerList( message );
        }
        else if( cmd.equals("te") )
        {
            this.parseTimeElapsed( message );
        }
        else if( cmd.equals("cps") )
        {
            this.parseControlPointStatus( message );
        }
        else if( cmd.equals("apl") )
        {
            this.parseAlivePlayerList( message );
        }
        else if( cmd.equals("ban") )
        {
            this.parsePlayerBanned( message );
        }
        else if( cmd.equals("kick") )
        {
            this.parsePlayerKicked( message );
        }
        else if( cmd.equals("top") )
        {
            this.parseTop3( message );
        }
        else if( cmd.equals("win") )
        {
            this.parseWinner( message );
        }
        else if( cmd.equals("error") )
        {
            this.parseError( message );
        }
        else
        {
            // Any command not listed above aborts with this exception, so a new server command
            // needs its own branch here.
            throw new InvalidPacketException("Command: "+ cmd +" Message: "+message);
        }
    }
    
    
    private void parseWelcome( String message )
    {
        float version = Float.parseFloat( message.trim() );
        this.server_version = version;
        
        /* wrong version? */
        if( (2 - version) >= 1 )
        {
            // disconnect() is called before the hook, so onWrongVersion runs after the disconnect.
            disconnect();
            onWrongVersion(2, version);
        }
        else
        {
            onWelcome();
        }
    }
    
    
    private void parseAuth( String message )
    {
        int auth = Integer.parseInt( message.trim() );
        
        onAuth( auth );
    }
    
    
    private void parseError( String message )
    {
        StringTokenizer tokenizer = new StringTokenizer(message, "\t");
        int error = Integer.parseInt( tokenizer.nextToken() );
        
        switch( error )
        {
            case 0: /* not authed */
                onNotAuthed();
                break;
                
            case 1:
                // Code 1 carries the unknown command as its second field. Other codes are only
                // logged.
                onUnknownCommand( tokenizer.nextToken() );
                break;
                
            default:
                Log.writeln("error not handled: " + message);
                break;
        }
    }
    
    
    private void parsePlayerChat( String message )
    {
        StringTokenizer tokenizer = new StringTokenizer(message, "\t");
        int player_id = Integer.parseInt(tokenizer.nextToken());
        Player player = Game.getPlayerManager().getPlayer(player_id);
        int player_status = Integer.parseInt( tokenizer.nextToken() );
        int channel_id = Integer.parseInt( tokenizer.nextToken() );
        // StringTokenizer returns only the text up to the next tab, so a chat message containing a
        // tab is cut off there. Empty fields are skipped, which shifts every following field.
        String msg = tokenizer.nextToken();
        
        onPlayerChat(player, player_status, channel_id, msg);
    }
    
    
    private void parsePlayerConnect( String message )
    {
        StringTokenizer tokenizer = new StringTokenizer(message, "\t");
        int player_id = Integer.parseInt( tokenizer.nextToken() );
        String player_name = tokenizer.nextToken();
        int team_id = Integer.parseInt( tokenizer.nextToken() );
        
        // Team ids map 1 to TEAM_1 and 2 to TEAM_2. Every other id, 0 included, becomes NEUTRAL.
        // The other parsers repeat this mapping.
        Team team = Team.NEUTRAL;
        if( team_id == 1 )
            team = Team.TEAM_1;
        else if( team_id == 2 )
            team = Team.TEAM_2;
        
        // A new player starts as non-commander, with score, skill, kills and deaths all at 0.
        Player player = new Player(player_id, player_name, team, false, 0, 0, 0, 0);
        Game.getPlayerManager().addPlayer( player );
        
        onPlayerConnect( player );
    }
    
    
    private void parsePlayerDisconnect( String message )
    {
        int player_id = Integer.parseInt( message.trim() );
        // Fetched before removal so that onPlayerDisconnect still receives the player object.
        Player player = Game.getPlayerManager().getPlayer( player_id );
        Game.getPlayerManager().removePlayer( player_id );
        
        onPlayerDisconnect( player );
    }
    
    
    private void parseControlPointStatusChange( String message )
    {
        StringTokenizer tokenizer = new StringTokenizer(message, "\t");
        int controlpoint_id = Integer.parseInt( tokenizer.nextToken() );
        String controlpoint = Game.getSettings().getControlPoint( controlpoint_id );
        int capture_status = Integer.parseInt( tokenizer.nextToken() );
        int team_id = Integer.parseInt( tokenizer.nextToken() );
        
        Team attacker_team = Team.NEUTRAL;
        if( team_id == 1 )
            attacker_team = Team.TEAM_1;
        else if( team_id == 2 )
            attacker_team = Team.TEAM_2;
        
        // Status 1 gives the point to the attacking team and 0 makes it neutral. Any other status
        // leaves the stored owner unchanged but still fires the event.
        if( capture_status == 1 )
            Game.getCPS().put( controlpoint_id, attacker_team );
        else if( capture_status == 0 )
            Game.getCPS().put( controlpoint_id, Team.NEUTRAL );
        
        onControlPointStatusChange( controlpoint, capture_status, attacker_team );
    }
    
    
    private void parseGameStatusChange( String message )
    {
        int game_status = Integer.parseInt( message.trim() );
        
        Game.getServer().setGamestatus( game_status );
        
        onGameStatusChange( game_status );
    }
    
    
    private void parsePlayerKilled( String message )
    {
        StringTokenizer tokenizer = new StringTokenizer(message, "\t");
        int action_id = Integer.parseInt( tokenizer.nextToken() );
        
        // Action ids 0, 1, 4 and 5 carry thirteen tab-separated fields after the id, 2 carries
        // five and 3 carries seven. Any other id is read and dropped without an event.
        switch( action_id )
        {
            /* player killed another with score substracting
             * 
             * Attacker infos
             *   attacker player id
             *   attacker kit id
             *   attacker vehicle id
             *   attacker score
             *   attacker kills
             *   attacker deaths
             * 
             * Victim infos
             *   victim player id
             *   victim kit id
             *   victim vehicle id
             *   victim score
             *   victim kills
             *   victim deaths
             * 
             *   weapon id
             */
            case 0:
            case 1:
            case 4:
            case 5:
                // Locals declared in this case group are in scope for the whole switch, so cases 2
                // and 3 reuse them by assignment. Moving this group below them or wrapping it in
                // braces breaks those cases at compile time.
                int attacker_id = Integer.parseInt( tokenizer.nextToken() );
                int attacker_kit_id = Integer.parseInt( tokenizer.nextToken() );
                int attacker_vehicle_id = Integer.parseInt( tokenizer.nextToken() );
                int attacker_score = Integer.parseInt( tokenizer.nextToken() );
                int attacker_kills = Integer.parseInt( tokenizer.nextToken() );
                int attacker_deaths = Integer.parseInt( tokenizer.nextToken() );
                int victim_id = Integer.parseInt( tokenizer.nextToken() );
                int victim_kit_id = Integer.parseInt( tokenizer.nextToken() );
                int victim_vehicle_id = Integer.parseInt( tokenizer.nextToken() );
                int victim_score = Integer.parseInt( tokenizer.nextToken() );
                int victim_kills = Integer.parseInt( tokenizer.nextToken() );
                int victim_deaths = Integer.parseInt( tokenizer.nextToken() );
                
                Player attacker = Game.getPlayerManager().getPlayer( attacker_id );
                attacker.setScore( attacker_score );
                attacker.setKills( attacker_kills );
                attacker.setDeaths( attacker_deaths );
                
                Player victim = Game.getPlayerManager().getPlayer( victim_id );
                victim.setScore( victim_score );
                victim.setKills( victim_kills );
                victim.setDeaths( victim_deaths );
                
                String weapon_name = Game.getSettings().getWeapon( Integer.parseInt( tokenizer.nextToken() ) );
                
                String attacker_vehicle_name = Game.getSettings().getVehicle( attacker_vehicle_id );
                String attacker_kit_name = Game.getSettings().getKit( attacker_kit_id );
                String victim_vehicle_name = Game.getSettings().getVehicle( victim_vehicle_id );
                String victim_kit_name = Game.getSettings().getKit( victim_kit_id );
                
                /* string unknown? not supported kit id? */
                if( attacker_kit_name.equals("unknown") )
                    attacker_kit_name = attacker.getKit();

                if( victim_kit_name.equals("unknown") )
                    victim_kit_name = victim.getKit();
                
                attacker.setKit( attacker_kit_name );
                victim.setKit( victim_kit_name );
                
                if( action_id == 0 ) /* killed */
                {
                    // The bonus is added on top of the server-reported values just stored: a
                    // reported score 10 with 5 kills becomes 12 and 6.
                    attacker.setScore( attacker.getScore()+2 );  /* 2 points and 1 kill */
                    attacker.setKills( attacker.getKills()+1 );
                    
                    this.onPlayerKilled(attacker, attacker_kit_name, attacker_vehicle_name, victim, victim_kit_name, victim_vehicle_name, weapon_name);
                }
                else if( action_id == 1 ) /* teamkilled */
                {
                    // For a team kill, a reported score 10 becomes 6. The attacker's kills and the
                    // victim's deaths stay as reported.
                    attacker.setScore( attacker.getScore()-4 );  /* 4 points abzug */
                    
                    this.onPlayerTeamKilled(attacker, attacker_kit_name, attacker_vehicle_name, victim, victim_kit_name, victim_vehicle_name, weapon_name);
                }
                else if( action_id == 4 )
                {
                    attacker.setScore( attacker.getScore()+2 );
                    attacker.setKills( attacker.getKills()+1 );
                    
                    // Only the road kill variants add a death to the victim. For actions 0 and 1
                    // the victim's deaths stay as reported.
                    victim.setDeaths( victim.getDeaths()+1 );
                    
                    this.onPlayerRoadKilled(attacker, attacker_kit_name, attacker_vehicle_name, victim, victim_kit_name);
                }
                else if( action_id == 5 )
                {
                    attacker.setScore( attacker.getScore()-4 );
                    
                    victim.setDeaths( victim.getDeaths()+1 );
                    
                    this.onPlayerRoadTeamKilled(attacker, attacker_kit_name, attacker_vehicle_name, victim, victim_kit_name);
                }
                break;
                
                
            /* player suicide:
             *   victim player id
             *   victim kit id
             *   victim score
             *   victim kills
             *   victim deaths
             */
            case 2:
                victim_id = Integer.parseInt( tokenizer.nextToken() );
                victim_kit_id = Integer.parseInt( tokenizer.nextToken() );
                victim_score = Integer.parseInt( tokenizer.nextToken() );
                victim_kills = Integer.parseInt( tokenizer.nextToken() );
                victim_deaths = Integer.parseInt( tokenizer.nextToken() );
                
                victim = Game.getPlayerManager().getPlayer(victim_id);
                // A suicide costs 2 points and adds a death on top of the reported values: score
                // 10 and deaths 3 become 8 and 4.
                victim.setScore( victim_score - 2 );
                victim.setKills( victim_kills );
                victim.setDeaths( victim_deaths + 1 );
                
                victim_kit_name = Game.getSettings().getKit( victim_kit_id );
                if( victim_kit_name.equals("unknown") )
                    victim_kit_name = victim.getKit();
                
                victim.setKit( victim_kit_name );
                
                this.onPlayerSuicide(victim, victim_kit_name);
                break;
                
            /* playerKilledHimself
             * 
             *   victim player id
             *   victim kit id
             *   victim vehicle id
             *   victim score
             *   victim kills
             *   victim deaths
             *   
             *   weapon id
             */
            case 3:
                victim_id = Integer.parseInt( tokenizer.nextToken() );
                victim_kit_id = Integer.parseInt( tokenizer.nextToken() );
                victim_vehicle_id = Integer.parseInt( tokenizer.nextToken() );
                victim_score = Integer.parseInt( tokenizer.nextToken() );
                victim_kills = Integer.parseInt( tokenizer.nextToken() );
                victim_deaths = Integer.parseInt( tokenizer.nextToken() );
                
                victim = Game.getPlayerManager().getPlayer(victim_id);
                // Unlike a suicide, the score drops by 2 but deaths stay as reported.
                victim.setScore( victim_score - 2 );
                victim.setKills( victim_kills );
                victim.setDeaths( victim_deaths );
                
                weapon_name = Game.getSettings().getWeapon( Integer.parseInt( tokenizer.nextToken() ) );
                
                victim_vehicle_name = Game.getSettings().getVehicle( victim_vehicle_id );
                victim_kit_name = Game.getSettings().getKit( victim_kit_id );
                
                if( victim_kit_name.equals("unknown") )
                    victim_kit_name = victim.getKit();
                
                victim.setKit( victim_kit_name );
                
                this.onPlayerKilledHimself(victim, victim_kit_name, victim_vehicle_name, weapon_name);
                break;
        }
    }
    
    
    private void parsePlayerRevived( String message )
    {
        StringTokenizer tokenizer = new StringTokenizer(message, "\t");
        int healer_id = Integer.parseInt( tokenizer.nextToken() );
        int dead_id = Integer.parseInt( tokenizer.nextToken() );
        
        Player healer = Game.getPlayerManager().getPlayer(healer_id);
        Player dead = Game.getPlayerManager().getPlayer(dead_id);
        
        this.onPlayerRevived(healer, dead);
    }
    
    
    private void parsePlayerChangeTeam( String message )
    {
        StringTokenizer tokenizer = new StringTokenizer(message, "\t");
        int player_id = Integer.parseInt( tokenizer.nextToken() );
        int team_id = Integer.parseInt( tokenizer.nextToken() );

        Team team = Team.NEUTRAL;
        if( team_id == 1 )
            team = Team.TEAM_1;
        else if( team_id == 2 )
            team = Team.TEAM_2;

        Player player = Game.getPlayerManager().getPlayer( player_id );
        
        // A repeated report for the same team returns without an event, so onPlayerChangeTeam
        // fires only on a real change. isAuto is always false from here.
        if( player.getTeam() == team )
            return;
        
        player.setTeam(team);
        
        this.onPlayerChangeTeam(player, team, false);
    }
    
    
    private void parseCommanderChange( String message )
    {
        StringTokenizer tokenizer = new StringTokenizer(message, "\t");
        
        int action_id = Integer.parseInt( tokenizer.nextToken() );
        int commander = Integer.parseInt( tokenizer.nextToken() );
        Player com = Game.getPlayerManager().getPlayer( commander );
        
        switch( action_id )
        {
            case 0: /* join */
                com.setCommander(true);
                this.onCommanderJoin(com);
                break;
                
            // Action ids other than 0 and 1 are ignored without an event.
            case 1: /* left */
                com.setCommander(false);
                this.onCommanderLeft(com);
                break;
        }
    }
    

    private void parsePlayerBanned( String message )
    {
        int player_id = Integer.parseInt( message.trim() );
        Player player = Game.getPlayerManager().getPlayer( player_id );
        
        this.onPlayerBanned( player );
    }
    
    
    private void parsePlayerKicked( String message )
    {
        int player_id = Integer.parseInt( message.trim() );
        Player player = Game.getPlayerManager().getPlayer( player_id );
        
        this.onPlayerKicked( player );
    }
    
    
    private void parseTop3( String message )
    {
        StringTokenizer tokenizer = new StringTokenizer(message, "\t");
        
        List<Player> playerlist = new ArrayList<Player>();
        // Each entry has four fields. The loop takes as many entries as are sent, not a fixed
        // three.
        while( tokenizer.hasMoreTokens() )
        {
            int player_id = Integer.parseInt( tokenizer.nextToken() );
            int score = Integer.parseInt( tokenizer.nextToken() );
            int kills = Integer.parseInt( tokenizer.nextToken() );
            int deaths = Integer.parseInt( tokenizer.nextToken() );
            
            Player p = Game.getPlayerManager().getPlayer(player_id);
            p.setScore(score);
            p.setKills(kills);
            p.setDeaths(deaths);
            playerlist.add(p);
        }
        
        this.onTop3( playerlist );
    }
    
    
    private void parseTicketStatus( String message )
    {
        StringTokenizer tokenizer = new StringTokenizer(message, "\t");
        int tickets_team1 = Integer.parseInt( tokenizer.nextToken() );
        float ticketChangePerSecond_team1 = Float.parseFloat( tokenizer.nextToken() );
        int tickets_team2 = Integer.parseInt( tokenizer.nextToken() );
        float ticketChangePerSecond_team2 = Float.parseFloat( tokenizer.nextToken() );
        
        Team team = Team.NEUTRAL;
        
        /* get losing team */
        if( ticketChangePerSecond_team1 != 0 && ticketChangePerSecond_team2 == 0 )
            team = Team.TEAM_1;
        else if( ticketChangePerSecond_team2 != 0 && ticketChangePerSecond_team1 == 0 )
            team = Team.TEAM_2;
        else if( ticketChangePerSecond_team2 != 0 || ticketChangePerSecond_team1 != 0 )
            Log.write( "Error in parseTicketStatus: Both teams are losing tickets?" );
        /* else : both are 0 */
            
        this.onTicketStatus(tickets_team1, tickets_team2, team);
    }
    
    
    private void parseTimeElapsed( String message )
    {
        this.onTimeElapsed( Integer.parseInt(message.trim()) );
    }
    
    
    private void parseServerInfo( String message )
    {
        StringTokenizer tokenizer = new StringTokenizer(message, "\t");
        Game.getServer().setName( tokenizer.nextToken() );
        // The IP comes from this connection, not from the message.
        Game.getServer().setIP( this.getIP() );
        Game.getServer().setPort( Integer.parseInt( tokenizer.nextToken() ) );
        Game.getServer().setMaxPlayers( Integer.parseInt( tokenizer.nextToken() ) );
        Game.getServer().setNumPlayers( Integer.parseInt( tokenizer.nextToken() ) );
        int map_id = Integer.parseInt( tokenizer.nextToken() );
        Game.getServer().setTeam_1( tokenizer.nextToken() );
        Game.getServer().setTeam_2( tokenizer.nextToken() );
        Game.getServer().setGamemode( tokenizer.nextToken() );
        Game.getServer().setMod( tokenizer.nextToken() );
        Game.getServer().setWorldsize( tokenizer.nextToken() );
        Game.getServer().setTimelimit( Integer.parseInt( tokenizer.nextToken() ) );
        
        // On every server info the round timer is reset to the reported elapsed time and
        // restarted.
        Game.getServer().getRoundTime().setTimeElapsed( Integer.parseInt( tokenizer.nextToken() ) );
        Game.getServer().getRoundTime().start();
        
        /* get old gamestatus */
        int old_gamestatus = Game.getServer().getGamestatus();
        Game.getServer().setGamestatus( Integer.parseInt( tokenizer.nextToken() ) );
        
        /* new map? */
        if( Game.getServer().getMapId() != -1 && Game.getServer().getMapId() != map_id )
        {
            this.onMapChange( Game.getSettings().getMap(map_id) );
        }
        
        Game.getServer().setMapId( map_id );
        
        /* reinit game settings for the current mod */
        Game.initGameSettings( Game.getServer().getMod() );
        
        this.onServerInfo();
        
        /* just call it, if status changed */
        if( old_gamestatus != Game.getServer().getGamestatus() )
        {
            this.onGameStatusChange( Game.getServer().getGamestatus() );
        }
    }
    
    
    private void parsePlayerList( String message )
    {
        StringTokenizer tokenizer = new StringTokenizer(message, "\t");
        // Each entry has seven fields, and a trailing incomplete entry throws
        // NoSuchElementException. Players are added without clearing the player manager first.
        while( tokenizer.hasMoreTokens() )
        {
            int player_id = Integer.parseInt( tokenizer.nextToken() );
            String name = tokenizer.nextToken();
            int team_id = Integer.parseInt( tokenizer.nextToken() );
            
            Team team = Team.NEUTRAL;
            if( team_id == 1 )
                team = Team.TEAM_1;
            else if( team_id == 2 )
                team = Team.TEAM_2;

            int cmd = Integer.parseInt( tokenizer.nextToken() );
            boolean commander = false;
            if( cmd == 1 )
                commander = true;
            int score = Integer.parseInt( tokenizer.nextToken() );
            int kills = Integer.parseInt( tokenizer.nextToken() );
            int deaths = Integer.parseInt( tokenizer.nextToken() );
            // Skill is the score without 2 points per kill: score 30 with 10 kills gives a skill
            // of 10.
            int skill = score - 2 * kills;
            
            Player p = new Player(player_id, name, team, commander, score, skill, kills, deaths);

            Game.getPlayerManager().addPlayer(p);
        }
        
        this.onPlayerList();
    }
    
    
    private void parseWinner( String message )
    {
        StringTokenizer tokenizer = new StringTokenizer(message, "\t");
        int team_id = Integer.parseInt( tokenizer.nextToken() );
        /* second field is read but not used */
        Integer.parseInt( tokenizer.nextToken() );
        
        Team team = Team.NEUTRAL;
        if( team_id == 1 )
            team = Team.TEAM_1;
        else if( team_id == 2 )
            team = Team.TEAM_2;
        
        this.onWinner(team);
    }
    
    
    private void parseControlPointStatus( String message )
    {
        /* clear old informations first */
        Game.getCPS().clear();
        
        StringTokenizer tokenizer = new StringTokenizer(message, "\t");
        while( tokenizer.hasMoreTokens() )
        {
            int cp_id = Integer.parseInt( tokenizer.nextToken() );
            int team_id = Integer.parseInt( tokenizer.nextToken() );
            
            Team team = Team.NEUTRAL;
            if( team_id == 1 )
                team = Team.TEAM_1;
            else if( team_id == 2 )
                team = Team.TEAM_2;
            
            Game.getCPS().put(cp_id, team);
        }
        
        this.onControlPointStatus();
    }
    
    
    private void parseAlivePlayerList( String message )
    {
        StringTokenizer tokenizer = new StringTokenizer(message, "\t");
        
        // The first field is the team and the rest are player ids. With no ids, the hook gets an
        // empty list.
        int team_id = Integer.parseInt( tokenizer.nextToken() );

        Team team = Team.NEUTRAL;
        if( team_id == 1 )
            team = Team.TEAM_1;
        else if( team_id == 2 )
            team = Team.TEAM_2;
        
        List<Player> playerlist = new ArrayList<Player>();
        
        while( tokenizer.hasMoreTokens() )
        {
            int player_id = Integer.parseInt( tokenizer.nextToken() );
            playerlist.add( Game.getPlayerManager().getPlayer(player_id) );
        }
        
        this.onAlivePlayerList( playerlist, team );
    }
    
    
    /********* live event methods *********/
    /**
     * Event on welcome from server, triggered after the version check passed.
     * If the version is not correct, onWrongVersion is called instead.
     */
    public void onWelcome()
    {
        
    }
    
    
    /**
     * This event is triggered when the connected server has not the client
     * protocol version.
     * @param version_client The version of the client
     * @param version_server The version of the server
     */
    public void onWrongVersion( float version_client, float version_server )
    {
        
    }
    
    
    /**
     * Sent when you send a command but you have to authenticate first
     */
    public void onNotAuthed()
    {
        
    }
    
    
    /**
     * Sent when you send an unknown command
     * @param cmd
     */
    public void onUnknownCommand( String cmd )
    {
        
    }
    
    
    /**
     * Sent when you got the answer if the autharization was success or not
     * @param auth The authorization result
     */
    public void onAuth( int auth )
    {
        
    }
    
    
    /**
     * Sent when a player send a message
     * 
     * @param player The player which send the message
     * @param player_status The status of the player
     * @param channel_id The channel of the message
     * @param msg The message he send
     */
    public void onPlayerChat( Player player, int player_status, int channel_id, String msg )
    {
        
    }
    
    
    /**
     * Sent when a player connect to the server
     * @param player The player which connect
     */
    public void onPlayerConnect( Player player )
    {
        
    }
    
    
    /**
     * Sent when a player disconnect from the server
     * @param player The player which disconnect
     */
    public void onPlayerDisconnect( Player player )
    {
        
    }
    

    /**
     * Sent on ControlPoint change, attacked, captured or losed
     * 
     * @param controlpoint The controlpoint name which is changed
     * @param capture_status capture status (1=capture, 0=neutral)
     * @param attacker_team team which change the controlpoint
     */
    public void onControlPointStatusChange( String controlpoint, int capture_status, Team attacker_team )
    {
        
    }
    
    
    /**
     * Sent when game status changes
     * @param game_status The new game status
     */
    public void onGameStatusChange( int game_status )
    {
        
    }
    
    
    /**
     * Sent when a player killed another player
     * @param attacker The player which kill the victim
     * @param attacker_kit attacker kit
     * @param attacker_vehicle attacker vehicle type
     * @param victim The victim
     * @param victim_kit victim kit
     * @param victim_vehicle victim vehicle type
     * @param weapon_name attackers used weapon name
     */
    public void onPlayerKilled( Player attacker, String attacker_kit, String attacker_vehicle, Player victim, String victim_kit, String victim_vehicle, String weapon_name )
    {
        
    }
    
    
    /**
     * Sent when a player killed a player from his own team
     * @param attacker The Player which kill the victim
     * @param attacker_kit attacker kit
     * @param attacker_vehicle attacker vehicle type
     * @param victim The victim
     * @param victim_kit victim kit
     * @param victim_vehicle victim vehicle type
     * @param weapon_name attackers used weapon name
     */
    public void onPlayerTeamKilled( Player attacker, String attacker_kit, String attacker_vehicle, Player victim, String victim_kit, String victim_vehicle, String weapon_name )
    {
        
    }
    
    
    /**
     * Sent when a player killed another player with road kill
     * @param attacker The Player which kill the victim
     * @param attacker_kit attacker kit
     * @param attacker_vehicle attacker vehicle type
     * @param victim The victim
     * @param victim_kit victim kit
     */
    public void onPlayerRoadKilled( Player attacker, String attacker_kit, String attacker_vehicle, Player victim, String victim_kit )
    {
        
    }
    
    
    /**
     * Sent when a player killed a player from his own team with road kill
     * @param attacker The Player which kill the victim
     * @param attacker_kit attacker kit
     * @param attacker_vehicle attacker vehicle type
     * @param victim The victim
     * @param victim_kit victim kit
     */
    public void onPlayerRoadTeamKilled( Player attacker, String attacker_kit, String attacker_vehicle, Player victim, String victim_kit )
    {
        
    }
    
    
    /**
     * Sent when a player suicide
     * @param victim The Player which suicide
     * @param victim_kit victim kit
     */
    public void onPlayerSuicide( Player victim, String victim_kit )
    {
        
    }
    
    
    /**
     * Sent when a player killed himself
     * @param victim
     * @param victim_kit
     * @param victim_vehicle
     * @param weapon_name
     */
    public void onPlayerKilledHimself( Player victim, String victim_kit, String victim_vehicle, String weapon_name )
    {
        
    }
    
    
    /**
     * Sent when a player heals another player
     * @param healer The player which the healer
     * @param dead The dead healed player
     */
    public void onPlayerRevived( Player healer, Player dead )
    {
        
    }
    
    
    /**
     * Sent when a player change his team
     * @param player The player which change his team
     * @param team The team to which the player changed
     * @param isAuto Is it a teamchange from server auto join
     */
    public void onPlayerChangeTeam( Player player, Team team, boolean isAuto )
    {
        
    }
    
    
    /**
     * Sent when a player becomes commander
     * @param commander The player which becomes commander
     */
    public void onCommanderJoin( Player commander )
    {
        
    }
    
    
    /**
     * Sent when a player leaved commander
     * @param commander The player which leave the commander pos
     */
    public void onCommanderLeft( Player commander )
    {
        
    }
    
    
    /**
     * Sent when a player was banned
     * @param player The player who was banned
     */
    public void onPlayerBanned( Player player )
    {
        
    }
    
    
    /**
     * Sent when a player was kicked
     * @param player The player who was kicked
     */
    public void onPlayerKicked( Player player )
    {
        
    }
    
    
    /**
     * Sent on a change of the tickets
     * @param tickets_team1 team1 tickets
     * @param tickets_team2 team2 tickets
     * @param losing_team the team which has the losing tickets
     */
    public void onTicketStatus( int tickets_team1, int tickets_team2, Team losing_team )
    {
        
    }
    
    
    /**
     * Sent on a call of the time elapsed command
     * @param time The elapsed time
     */
    public void onTimeElapsed( int time )
    {
        
    }
    
    
    /**
     * Sent on server info
     */
    public void onServerInfo()
    {
        
    }
    
    
    /**
     * Sent on playerlist
     */
    public void onPlayerList()
    {
        
    }
    
    
    /**
     * Sent on server info when the map id changed, before onServerInfo
     * is triggered.
     * @param map The map which was loaded
     */
    public void onMapChange( String map )
    {
        
    }
    
    
    /**
     * Sent on controlpoint status
     */
    public void onControlPointStatus()
    {
        
    }
    
    
    /**
     * Sent on alive player list
     * @param playerlist The player which are alive 
     * @param team Team id whoes are the players alive
     */
    public void onAlivePlayerList( List<Player> playerlist, Team team )
    {
        
    }
    
    
    /**
     * Sent on top3 playerlist
     * @param playerlist The playerlist of the top 3 players
     */
    public void onTop3( List<Player> playerlist )
    {
        
    }
    
    
    /**
     * Sent if a team won
     * @param team The team which won
     */
    public void onWinner( Team team )
    {
        
    }
}
