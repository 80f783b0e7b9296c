/*
 * Keeps the client-side view of one or more IRC servers: the channels joined, the users seen, and
 * per-channel membership links ("wires") that carry op and voice flags. Join, part, kick, quit,
 * nickname and mode events update these lists. They also keep a per-user joined-channel counter
 * and a per-channel user counter in step. User and channel lists are shared by all servers, so
 * every lookup matches both the name and the server object by identity. Factories are held as
 * Class objects and instantiated with newInstance on each use, so the setters swap
 * implementations. Incoming private messages are filtered through the ignore list and CTCP
 * VERSION, TIME and PING requests get NOTICE replies.
 */
package be.torlenex.core;

import be.torlenex.core.hive.DefaultBanFactory;
import be.torlenex.core.hive.DefaultBanListFactory;
import be.torlenex.core.hive.DefaultChannelFactory;
import be.torlenex.core.hive.DefaultChannelUserWireCollection;
import be.torlenex.core.hive.DefaultConfiguration;
import be.torlenex.core.hive.DefaultHostParserFactory;
import be.torlenex.core.hive.DefaultIRCConnectionHandler;
import be.torlenex.core.hive.DefaultIgnoreList;
import be.torlenex.core.hive.DefaultMessageFilterFactory;
import be.torlenex.core.hive.DefaultModeFactory;
import be.torlenex.core.hive.DefaultModeGroupFactory;
import be.torlenex.core.hive.DefaultModeParserFactory;
import be.torlenex.core.hive.DefaultQueueFactory;
import be.torlenex.core.hive.DefaultTimestampFactory;
import be.torlenex.core.hive.DefaultUserFactory;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Declared abstract, so it is used through a subclass, which can override the empty event methods
 * below to react to events.
 */
public abstract class IRCApplication{
    
    /**
     * Holds one connection per server, fetched with getConnection(server) whenever a line must be
     * written.
     */
    private IRCConnectionHandler connectionHandler;

    /**
     * Every channel the local user is in, across all servers; an entry is identified by scope plus
     * name together with its server object.
     */
    private ArrayList channelCoreList = new ArrayList();

    /**
     * Remote users currently sharing a channel with the local user, across all servers, plus the
     * first local user ever registered through setLocalUser.
     */
    private ArrayList userCoreList = new ArrayList();

    /**
     * Links each (channel, user) pair and stores that user's op and voice state in the channel.
     */
    private ChannelUserWireCollection cuWireCollection;

    private IgnoreList ignoreList = new DefaultIgnoreList();

    private Configuration config = new DefaultConfiguration("Ocean", "[Ocean]", "", "ocean");

    /**
     * Maps each server object to the local user connected to it.
     */
    private HashMap localUserList = new HashMap();

    /**
     * Each factory class below must have an accessible no-argument constructor, because callers
     * run newInstance on it; otherwise the exception is printed and the object being built stays
     * null.
     */
    private Class banFactoryClass;

    private Class banListFactoryClass;

    private Class channelFactoryClass;

    private Class hostParserFactoryClass;

    private Class userFactoryClass;

    private Class modeFactoryClass;

    private Class modeGroupFactoryClass;

    private Class modeParserFactoryClass;

    private Class queueFactoryClass;

    private Class timestampFactoryClass;

    private Class messageFilterFactoryClass;


    /**
     * Installs the default implementations; the connection handler receives this instance so it
     * can report events back.
     */
    public IRCApplication(){
        this.cuWireCollection = new DefaultChannelUserWireCollection();
        this.connectionHandler = new DefaultIRCConnectionHandler(this);
        this.banFactoryClass = DefaultBanFactory.class;
        this.banListFactoryClass = DefaultBanListFactory.class;
        this.channelFactoryClass = DefaultChannelFactory.class;
        this.hostParserFactoryClass = DefaultHostParserFactory.class;
        this.userFactoryClass = DefaultUserFactory.class;
        this.modeFactoryClass = DefaultModeFactory.class;
        this.modeGroupFactoryClass = DefaultModeGroupFactory.class;
        this.modeParserFactoryClass = DefaultModeParserFactory.class;
        this.queueFactoryClass = DefaultQueueFactory.class;
        this.timestampFactoryClass = DefaultTimestampFactory.class;
        this.messageFilterFactoryClass = DefaultMessageFilterFactory.class;
    }

    public User getLocalUser(IRCServer server){
        return (User)this.localUserList.get(server);
    }

    /**
     * Only the first local user ever set is added to userCoreList, and only while that list is
     * empty; later local users are found through localUserList, which getUserByNickname checks
     * first.
     */
    public void setLocalUser(IRCServer server, User user){
        this.localUserList.put(server, user);
        if(this.userCoreList.size() == 0){
            this.userCoreList.add(this.localUserList.get(server));
        }
    }

    public Configuration getConfiguration(){
        return this.config;
    }

    /**
     * Linear search that compares scope plus name case-insensitively and the server by identity,
     * returning null when nothing matches; for example scope '#' with name "java" finds a channel
     * stored as '#' and "JAVA" on the same server.
     */
    public Channel getChannelByName(char scope, String name, IRCServer server){
        String searchedString = getChannelIdentification(scope, name);
        int i = 0;
        // Keeps advancing while either the identification differs or the channel belongs to
        // another server.
        while(i < this.channelCoreList.size() && (!getChannelIdentification(((Channel)this.channelCoreList.get(i)).getScope(), ((Channel)this.channelCoreList.get(i)).getName()).equalsIgnoreCase(searchedString) || ((Channel)this.channelCoreList.get(i)).getServer() != server)){
          i++;
        }
        if(i < this.channelCoreList.size()){
          return (Channel)this.channelCoreList.get(i);
        }
        return null;
    }

    /**
     * Does nothing here; a subclass can override it.
     */
    public void receivedUserList(Channel channel){

    }

    public void receivedBanList(Channel channel){

    }

    /**
     * A local user must already be registered for the server, because its nickname is compared
     * first and matches it case-insensitively; after that the remote list is searched by nickname
     * and server identity, with null when nobody matches.
     */
    public User getUserByNickname(String nickname, IRCServer server){
      if(nickname.equalsIgnoreCase(getLocalUser(server).getNickname())){
          return getLocalUser(server);
      }
      int i = 0;
      while(i < this.userCoreList.size() && (!((User)this.userCoreList.get(i)).getNickname().equalsIgnoreCase(nickname) || ((User)this.userCoreList.get(i)).getServer() != server)){
          i++;
      }
      if(i < this.userCoreList.size()){
          return (User)this.userCoreList.get(i);
      }
      return null;
    }

    /**
     * Returns the existing wire unchanged when the user is already in the channel, so the flags
     * passed in are ignored and the counters stay as they are; otherwise it builds a wire, raises
     * both counters and returns it, or returns null if the wire factory cannot be instantiated.
     */
    public ChannelUserWire addUserToChannel(User user, Channel channel, boolean isOp, boolean hasVoice){
        ChannelUserWire wire = this.cuWireCollection.get(channel, user);
        if(wire == null){
            user.setAmountOfJoinedChannels(user.getAmountOfJoinedChannels()+1);
            try{
                // The wire factory class is supplied by the wire collection itself rather than by
                // a field of this class.
                wire = ((ChannelUserWireFactory)this.cuWireCollection.getChannelUserWireFactoryClass().newInstance()).createNewInstance(channel, user);
                wire.setOp(isOp);
                wire.setVoice(hasVoice);
                this.cuWireCollection.add(wire);
                channel.setAmountOfUsers(channel.getAmountOfUsers()+1);
            }catch(InstantiationException e){
                System.err.println(e);
            }catch(IllegalAccessException e){
                System.err.println(e);
            }
        }
        return wire;
    }
    
    /**
     * Builds the user with a null username and a fresh mode group and registers it; if the
     * mode-group factory fails, the user is returned but not added to the list, and if the user
     * factory fails the result is null.
     */
    public User createNewUser(String nickname, IRCServer server){
        User user = null;
        try{
            user = ((UserFactory)this.getUserFactoryClass().newInstance()).createNewInstance(nickname, null, server);
            user.setModeGroup(((ModeGroupFactory)this.getModeGroupFactoryClass().newInstance()).createNewInstance());
            this.userCoreList.add(user);
        }catch(InstantiationException e){
            System.err.println(e);
        }catch(IllegalAccessException e){
            System.err.println(e);
        }
        return user;
    }

    /**
     * Reuses a known user of the channel's server, or creates one, then joins it without op or
     * voice.
     */
    public void remoteUserJoinsChannel(String nickname, Channel channel){
        User user = this.getUserByNickname(nickname, channel.getServer());
        if(user == null){
            user = createNewUser(nickname, channel.getServer());
        }
        this.addUserToChannel(user, channel, false, false);
    }

    /**
     * Username and host are not used; the join is handled by nickname alone.
     */
    public void remoteUserJoinsChannel(String nickname, String username, String host, Channel channel){
        this.remoteUserJoinsChannel(nickname, channel);
    }

    /**
     * Builds the channel with an empty ban list and mode group and registers it, then asks the
     * server for its modes and ban list; for scope '#' and name "java" it writes "MODE #java" and
     * then "MODE #java +b". Any exception, including a missing connection, is only printed.
     */
    public void localUserJoinsChannel(char scope, String name, IRCServer server){
        try{
            Channel channel = ((ChannelFactory)this.getChannelFactoryClass().newInstance()).createNewInstance(name, scope, server);
            channel.setBanList(((BanListFactory)this.getBanListFactoryClass().newInstance()).createNewInstance());
            channel.setModeGroup(((ModeGroupFactory)this.getModeGroupFactoryClass().newInstance()).createNewInstance());
            this.channelCoreList.add(channel);
            this.connectionHandler.getConnection(server).write("MODE "+this.getChannelIdentification(channel.getScope(), channel.getName()));
            this.connectionHandler.getConnection(server).write("MODE "+this.getChannelIdentification(channel.getScope(), channel.getName())+" +b");
        }catch(Exception e){
            System.err.println(e);
        }
    }

    /**
     * When this was the user's last channel, the user is dropped entirely and its counter is left
     * as is; otherwise the counter goes down by one. The channel always loses one from its user
     * count.
     */
    public void remoteUserPartsChannel(User user, Channel channel){
        this.cuWireCollection.remove(channel, user);
        if(user.getAmountOfJoinedChannels() == 1){
            this.userCoreList.remove(user);
        }
        else{
            user.setAmountOfJoinedChannels(user.getAmountOfJoinedChannels()-1);
        }
        channel.setAmountOfUsers(channel.getAmountOfUsers()-1);
    }

    /**
     * The username and host arguments are not read; the user is resolved by nickname on the
     * channel's server.
     */
    public void remoteUserPartsChannel(String nickname, String user, String host, Channel channel){
        User user2 = getUserByNickname(nickname, channel.getServer());
        this.remoteUserPartsChannel(user2, channel);
    }

    /**
     * Unwinds a channel the local user has left: members for whom it was the only channel are
     * forgotten, except the local user of that server, who is kept and has its counter decremented
     * like everyone else. Only then are the channel's wires and the channel itself removed, since
     * the member array is read from those wires.
     */
    private void removeChannel(Channel channel){
        User[] users = this.cuWireCollection.getUserArrayInChannel(channel);
        for(int i = 0; i < users.length; i++){
            if(users[i].getAmountOfJoinedChannels() == 1 && users[i] != this.getLocalUser(channel.getServer())){
                this.userCoreList.remove(users[i]);
            }
            else{
                users[i].setAmountOfJoinedChannels(users[i].getAmountOfJoinedChannels()-1);
            }
        }
        this.cuWireCollection.remove(channel);
        this.channelCoreList.remove(channel);
    }

    /**
     * Leaving a channel locally discards the whole channel state.
     */
    public void localUserPartsChannel(Channel channel){
        this.removeChannel(channel);
    }

    public void remoteUserChangesNickname(User user, String newNickname){
        user.setNickname(newNickname);
    }

    /**
     * Resolves the old nickname on the given server, then renames that user object in place.
     */
    public void remoteUserChangesNickname(String nickname, String user, String host, String newNickname, IRCServer server){
        User user2 = this.getUserByNickname(nickname, server);
        this.remoteUserChangesNickname(user2, newNickname);
    }

    /**
     * With no user object, for example before any connection exists, the new nickname is stored as
     * the configured default nickname instead.
     */
    public void localUserChangesNickname(User user, String newNickname){
        if(user != null){
            user.setNickname(newNickname);
        }
        else{
            this.config.set(Configuration.USER_DEFAULT_NICKNAME, newNickname);
        }
    }
    
    /**
     * Collects the users whose server is this object by identity into a new array, so callers can
     * remove from the list while looping over the result.
     */
    public User[] getCoreUserArrayOnServer(IRCServer server){
        ArrayList al = new ArrayList();
        for(int i = 0; i < this.userCoreList.size(); i++){
            if(((User)this.userCoreList.get(i)).getServer() == server){
                al.add((User)this.userCoreList.get(i));
            }
        }
        User[] users = new User[al.size()];
        for(int i = 0; i < al.size(); i++){
            users[i] = (User)al.get(i);
        }
        return users;
    }
    
    /**
     * Same filtering as for users, applied to the channel list.
     */
    public Channel[] getCoreChannelArrayOnServer(IRCServer server){
        ArrayList al = new ArrayList();
        for(int i = 0; i < this.channelCoreList.size(); i++){
            if(((Channel)this.channelCoreList.get(i)).getServer() == server){
                al.add((Channel)this.channelCoreList.get(i));
            }
        }
        Channel[] channels = new Channel[al.size()];
        for(int i = 0; i < al.size(); i++){
            channels[i] = (Channel)al.get(i);
        }
        return channels;
    }

    /**
     * Only the topic text is stored; the setter is not recorded.
     */
    public void userChangesTopic(Channel channel, String newTopic, String setter){
        channel.setTopic(newTopic);
    }

    /**
     * Forgets everything tied to the local user's server: every user and its wires, every channel
     * and its wires, the local user mapping and the connection. The arrays are snapshots, so
     * removing from the lists inside the loops skips nothing.
     */
    public void localUserQuitsIRC(User user, String reason){
        IRCServer server = user.getServer();
        User[] users = this.getCoreUserArrayOnServer(server);
        for(int i = users.length-1; i >= 0; i--){
            this.cuWireCollection.remove(users[i]);
            this.userCoreList.remove(users[i]);
        }
        Channel[] channels = this.getCoreChannelArrayOnServer(server);
        for(int i = channels.length-1; i >= 0; i--){
            this.cuWireCollection.remove(channels[i]);
            this.channelCoreList.remove(channels[i]);
        }
        this.localUserList.remove(server);
        this.connectionHandler.removeConnectionOfServer(server);
    }

    /**
     * Each channel the user shared loses one from its user count before the wires are removed,
     * because the channel array is read from those wires.
     */
    public void remoteUserQuitsIRC(User user, String reason){
        Channel[] channels = this.cuWireCollection.getChannelArrayForUser(user);
        for(int i = 0; i < channels.length; i++){
            channels[i].setAmountOfUsers(channels[i].getAmountOfUsers()-1);
        }
        this.cuWireCollection.remove(user);
        this.userCoreList.remove(user);
    }

    /**
     * Ident and host are not used; the user is resolved by nickname.
     */
    public void remoteUserQuitsIRC(String nickname, String ident, String host, String reason, IRCServer server){
        User user = this.getUserByNickname(nickname, server);
        this.remoteUserQuitsIRC(user, reason);
    }

    /**
     * Same bookkeeping as a part: the user is dropped when this was its last channel, otherwise
     * its counter is decremented, and the channel's count always goes down by one.
     */
    public void remoteUserGetsKicked(User user, Channel channel, String nickname, String reason){
        this.cuWireCollection.remove(channel, user);
        if(user.getAmountOfJoinedChannels() == 1){
            this.userCoreList.remove(user);
        }
        else{
            user.setAmountOfJoinedChannels(user.getAmountOfJoinedChannels()-1);
        }
        channel.setAmountOfUsers(channel.getAmountOfUsers()-1);
    }

    /**
     * The kicker's name is passed into the nickname parameter, which the other overload does not
     * read.
     */
    public void remoteUserGetsKicked(String nickname, Channel channel, String userBy, String identBy, String hostBy, String reason){
        User user = this.getUserByNickname(nickname, channel.getServer());
        this.remoteUserGetsKicked(user, channel, userBy, reason);
    }

    /**
     * Being kicked locally discards the channel state exactly as a local part does.
     */
    public void localUserGetsKicked(Channel channel, String userBy, String reason){
        this.removeChannel(channel);
    }

    public void localUserGetsKicked(Channel channel, String userBy, String identBy, String hostBy, String reason){
        this.localUserGetsKicked(channel, userBy, reason);
    }

    /**
     * Does nothing here; a subclass can override it.
     */
    public void userInfoUpdated(User tmpUser){

    }

    /**
     * Each queue entry is a two-character string of sign and mode letter, such as "+m". First the
     * argument-less changes are applied by adding or removing a mode in the channel's mode group.
     * Then modeChanges is paired one to one with modeArguments, so those two queues must hold the
     * same number of entries. All three queues are read through their clone() results.
     */
    public void changeChannelModes(String source, Channel channel, Queue modeChanges, Queue summedModeChangesWithoutArgs, Queue modeArguments){
        Queue cloned = (Queue)modeChanges.clone();
        Queue summedModeChangesWithoutArgs2 = (Queue)summedModeChangesWithoutArgs.clone();
        Queue modeArguments2 = (Queue)modeArguments.clone();

        while(!summedModeChangesWithoutArgs2.isEmpty()){
            String modeChange = summedModeChangesWithoutArgs2.pop();
            char plusOrMinus = modeChange.toCharArray()[0];
            char modeLetter = modeChange.toCharArray()[1];
            if(plusOrMinus == '+'){
                try{
                    Mode mode = ((ModeFactory)this.getModeFactoryClass().newInstance()).createNewInstance(modeLetter, null);
                    channel.getModeGroup().addMode(mode);
                }catch(Exception e){
                    System.err.println(e);
                }
            }
            else{
                try{
                    Mode mode = channel.getModeGroup().getMode(modeLetter);
                    channel.getModeGroup().removeMode(mode);
                }catch(Exception e){
                    System.err.println(e);
                }
            }
        }

        // Every entry pops exactly one argument, even for a letter not handled below, which keeps
        // later letters aligned with their arguments.
        while(!cloned.isEmpty()){
            String modeChange = cloned.pop();
            String modeArgument = modeArguments2.pop();
            char plusOrMinus = modeChange.toCharArray()[0];
            char modeLetter = modeChange.toCharArray()[1];
            // Limit and key carry their argument into the mode, so "+l" with "50" stores a limit
            // mode holding "50". Removing either one is not inside a try, so an exception from the
            // mode group reaches the caller.
            if(modeLetter == 'l' || modeLetter == 'k'){
                if(plusOrMinus == '+'){
                    try{
                        Mode mode = ((ModeFactory)this.getModeFactoryClass().newInstance()).createNewInstance(modeLetter, modeArgument);
                        channel.getModeGroup().addMode(mode);
                    }catch(Exception e){
                        System.err.println(e);
                    }
                }
                else{
                    Mode mode = channel.getModeGroup().getMode(modeLetter);
                    channel.getModeGroup().removeMode(mode);
                }
            }
            else if(modeLetter == 'b'){
                if(plusOrMinus == '+'){
                    try{
                        Timestamp timestamp = ((TimestampFactory)this.getTimestampFactoryClass().newInstance()).createNewInstance((new Date().getTime())/1000);
                        Ban ban = ((BanFactory)this.getBanFactoryClass().newInstance()).createNewInstance(source, modeArgument, timestamp);
                        channel.getBanList().addBan(ban);
                    }catch(Exception e){
                        System.err.println(e);
                    }
                }
                else{
                    try{
                        Ban ban = channel.getBanList().getBanByHost(modeArgument);
                        channel.getBanList().removeBan(ban);
                    }catch(Exception e){
                        System.err.println(e);
                    }
                }
            }
            else if(modeLetter == 'o'){
                User tmpUser = this.getUserByNickname(modeArgument, channel.getServer());
                ChannelUserWire wire = this.getChannelUserWireCollection().get(channel, tmpUser);
                if(plusOrMinus == '+'){
                    wire.setOp(true);
                }
                else{
                    wire.setOp(false);
                }
            }
            else if(modeLetter == 'v'){
                User tmpUser = this.getUserByNickname(modeArgument, channel.getServer());
                ChannelUserWire wire = this.getChannelUserWireCollection().get(channel, tmpUser);
                if(plusOrMinus == '+'){
                    wire.setVoice(true);
                }
                else{
                    wire.setVoice(false);
                }
            }
        }
    }

    /**
     * The user, host and raw line arguments are not used.
     */
    public void changeChannelModes(String source, String user, String host, Channel channel, Queue modeChanges, Queue summedModeChangesWithoutArgs, Queue modeArguments, String opCodeLine){
        this.changeChannelModes(source, channel, modeChanges, summedModeChangesWithoutArgs, modeArguments);
    }

    /**
     * Unlike the channel version, this pops from the queue passed in, so the caller's queue is
     * empty afterwards.
     */
    public void changeUserModes(User user, Queue modeChanges){
        while(!modeChanges.isEmpty()){
            String modeChange = modeChanges.pop();
            char plusOrMinus = modeChange.toCharArray()[0];
            char modeLetter = modeChange.toCharArray()[1];
            if(plusOrMinus == '+'){
                try{
                    Mode mode = ((ModeFactory)this.getModeFactoryClass().newInstance()).createNewInstance(modeLetter, null);
                    user.getModeGroup().addMode(mode);
                }catch(Exception e){
                    System.err.println(e);
                }
            }
            else{
                try{
                    Mode mode = user.getModeGroup().getMode(modeLetter);
                    user.getModeGroup().removeMode(mode);
                }catch(Exception e){
                    System.err.println(e);
                }
            }
        }
    }

    /**
     * Does nothing here; a subclass can override it.
     */
    public void processNotice(String source, String target, String message, IRCServer server){

    }

    /**
     * Messages from an ignored identification are dropped before parsing. Otherwise the source is
     * parsed for nickname and host, a known user's host is refreshed, and only CTCP VERSION, TIME
     * and PING requests, wrapped in \001 delimiters, get a NOTICE reply. Any other text is left
     * alone.
     */
    public void processMessage(String source, String target, String message, IRCServer server){
        if(!this.ignoreList.identificationIsIgnored(source)){
            try{
                HostParser parser = ((HostParserFactory)this.getHostParserFactoryClass().newInstance()).createNewInstance(source);
                String sourceNickname = parser.getNickname();
                User user = this.getUserByNickname(sourceNickname, server);
                if(user != null){
                    user.setHost(parser.getHost());
                }
                if(message.startsWith("\001VERSION") && message.endsWith("\001")){
                    this.connectionHandler.getConnection(server).write("NOTICE "+sourceNickname+" :"+(char)1+"VERSION "+this.config.get(Configuration.PROGRAM_VERSION)+(char)1);
                }
                else if(message.startsWith("\001TIME") && message.endsWith("\001")){
                    Timestamp timestamp = ((TimestampFactory)this.getTimestampFactoryClass().newInstance()).createNewInstance((new Date().getTime())/1000);
                    String stringTime = timestamp.getFormat("D M d H:i:s y");
                    this.connectionHandler.getConnection(server).write("NOTICE "+sourceNickname+" :"+(char)1+"TIME "+stringTime+(char)1);
                }
                else if(message.startsWith("\001PING") && message.endsWith("\001")){
                    // The number starts after the \001, "PING" and the space, at index 6, and ends
                    // before the closing \001. A sent value of 100 at a current time of 130
                    // seconds replies "PING 30 secs". Non-numeric text throws
                    // NumberFormatException, which the catch below prints.
                    long timeSent = Long.parseLong(message.substring(6, message.length()-1));
                    long currentTime = (new Date().getTime())/1000;
                    this.connectionHandler.getConnection(server).write("NOTICE "+sourceNickname+" :"+(char)1+"PING "+(new Long(currentTime-timeSent).toString())+" secs"+(char)1);
                }
            }catch(Exception e){
                System.err.println(e);
            }
        }
    }

    /**
     * Does nothing here; a subclass can override it.
     */
    public void receivedInvite(String source, String user, String channelName, String channelScope, IRCServer server){

    }

    /**
     * Writes the line unchanged to the server's connection; a server without a connection makes
     * getConnection's result unusable here.
     */
    public void sendToServer(String data, IRCServer server){
        this.connectionHandler.getConnection(server).write(data);
    }

    /**
     * The colon marks the message as the final IRC parameter so it may contain spaces, e.g. target
     * "#java" and "hi there" give "NOTICE #java :hi there".
     */
    public void sendNotice(String target, String message, IRCServer server){
        this.sendToServer("NOTICE "+target+" :"+message, server);
    }

    /**
     * Built like sendNotice but with PRIVMSG, e.g. "PRIVMSG #java :hi there".
     */
    public void sendMessage(String target, String message, IRCServer server){
        this.sendToServer("PRIVMSG "+target+" :"+message, server);
    }

    /**
     * Does nothing here; a subclass can override it.
     */
    public void receivedServerMessage(ServerMessageParser parser, IRCServer server){

    }

    /**
     * The connection is registered before connecting so getConnection can find it; if connecting
     * fails it is removed again and the exception is rethrown to the caller.
     */
    public void connectToServer(IRCServer server) throws Exception{
        this.connectionHandler.addConnection(server);
        try{
            this.connectionHandler.getConnection(server).connect();
        }catch(Exception e){
            this.connectionHandler.removeConnectionOfServer(server);
            throw e;
        }
    }

    public void ignoreIdentification(String identification){
        this.ignoreList.addIdentification(identification);
    }

    /**
     * Removal happens only when the identification is present, so unknown identifications are a
     * no-op.
     */
    public void unignoreIdentification(String identification){
        if(this.ignoreList.identificationExists(identification)){
            this.ignoreList.removeIdentification(identification);
        }
    }

    /**
     * Factory class getters; callers instantiate the returned class anew for each object they
     * build.
     */
    public Class getBanFactoryClass(){
        return this.banFactoryClass;
    }

    public Class getBanListFactoryClass(){
        return this.banListFactoryClass;
    }

    public Class getChannelFactoryClass(){
        return this.channelFactoryClass;
    }

    public Class getHostParserFactoryClass(){
        return this.hostParserFactoryClass;
    }

    public Class getUserFactoryClass(){
        return this.userFactoryClass;
    }

    public Class getMessageFilterFactoryClass(){
        return this.messageFilterFactoryClass;
    }

    public Class getModeFactoryClass(){
        return this.modeFactoryClass;
    }

    public Class getModeGroupFactoryClass(){
        return this.modeGroupFactoryClass;
    }

    public Class getModeParserFactoryClass(){
        return this.modeParserFactoryClass;
    }

    public Class getTimestampFactoryClass(){
        return this.timestampFactoryClass;
    }

    public Class getQueueFactoryClass(){
        return this.queueFactoryClass;
    }

    /**
     * A replacement factory class takes effect at the next instantiation. It is not type-checked
     * here, so a class of the wrong type fails only when the caller casts the new instance.
     */
    public void setBanFactoryClass(Class banFactoryClass){
        this.banFactoryClass = banFactoryClass;
    }

    public void setBanListFactoryClass(Class banListFactoryClass){
        this.banListFactoryClass = banListFactoryClass;
    }

    public void setChannelFactoryClass(Class channelFactoryClass){
        this.channelFactoryClass = channelFactoryClass;
    }

    public void setHostParserFactoryClass(Class hostParserFactoryClass){
        this.hostParserFactoryClass = hostParserFactoryClass;
    }

    public void setUserFactoryClass(Class userFactoryClass){
        this.userFactoryClass = userFactoryClass;
    }

    public void setModeFactoryClass(Class modeFactoryClass){
        this.modeFactoryClass = modeFactoryClass;
    }

    public void setModeGroupFactoryClass(Class modeGroupFactoryClass){
        this.modeGroupFactoryClass = modeGroupFactoryClass;
    }

    public void setModeParserFactoryClass(Class modeParserFactoryClass){
        this.modeParserFactoryClass = modeParserFactoryClass;
    }

    public void setTimestampFactoryClass(Class timestampFactoryClass){
        this.timestampFactoryClass = timestampFactoryClass;
    }

    public void setQueueFactoryClass(Class queueFactoryClass){
        this.queueFactoryClass = queueFactoryClass;
    }

    public void setMessageFilterFactoryClass(Class messageFilterFactoryClass){
        this.messageFilterFactoryClass = messageFilterFactoryClass;
    }

    public IRCConnectionHandler getConnectionHandler(){
        return this.connectionHandler;
    }

    public IgnoreList getIgnoreList(){
        return this.ignoreList;
    }

    public ChannelUserWireCollection getChannelUserWireCollection(){
        return this.cuWireCollection;
    }

    /**
     * The default handler was built with a reference to this application; a replacement is used
     * from the next call on.
     */
    public void setConnectionHandler(IRCConnectionHandler connectionHandler){
        this.connectionHandler = connectionHandler;
    }

    public void setIgnoreList(IgnoreList ignoreList){
        this.ignoreList = ignoreList;
    }

    public void setChannelUserWireCollection(ChannelUserWireCollection cuWireCollection){
        this.cuWireCollection = cuWireCollection;
    }

    public void setConfiguration(Configuration config){
        this.config = config;
    }

    /**
     * Prepends the scope character to the bare name, so '#' and "java" give "#java".
     */
    private String getChannelIdentification(char scope, String channelNameWithoutScope){
        return (new Character(scope).toString())+channelNameWithoutScope;
    }

}
