/*
 * Keeps one socket connection to an IRC server and turns the server's lines into calls on the
 * IRCApplication. connect opens the socket, registers a local user built from the configuration,
 * starts a reader thread on run, and sends the registration lines. run feeds each incoming line to
 * the shared ServerMessageParser and then chooses a handler by the command word or numeric reply.
 * Every handler reads the prefix and parameters that parse left for the current line, so handlers
 * must only run right after parse. When the stream ends or a read fails, the status drops back and
 * the application is told the local user quit.
 */
package be.torlenex.core.hive;

import be.torlenex.core.Ban;
import be.torlenex.core.BanFactory;
import be.torlenex.core.Channel;
import be.torlenex.core.Configuration;
import be.torlenex.core.HostParser;
import be.torlenex.core.HostParserFactory;
import be.torlenex.core.IRCApplication;
import be.torlenex.core.IRCConnection;
import be.torlenex.core.IRCServer;
import be.torlenex.core.ModeParser;
import be.torlenex.core.ModeParserFactory;
import be.torlenex.core.ServerMessageParser;
import be.torlenex.core.Timestamp;
import be.torlenex.core.TimestampFactory;
import be.torlenex.core.User;
import be.torlenex.core.UserFactory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.Socket;
import java.util.Arrays;
import java.util.StringTokenizer;

public class DefaultIRCConnection implements IRCConnection, Runnable {
    // the IRCServer instance
    private IRCServer server;
    // Socket, Threads and Streams
    private Socket socket;
    /**
     * Reader thread created in connect; it runs this object's run method for the life of the
     * connection.
     */
    private Thread connection;
    private Thread currentThread;
    /**
     * Both streams wrap the socket and are built in connect with the platform's default character
     * encoding, since no charset is given.
     */
    private BufferedReader br;
    /**
     * Output is buffered, so each send in this class is followed by flush before the line reaches
     * the server.
     */
    private PrintWriter pw;
    // the IRC application
    private IRCApplication ircapp;
    // the embedded ServerMessageParser
    private ServerMessageParser parser;
    // has an alternative nickname been attempted ?
    private boolean altNicknameAttempt;
    // Connection status: 1 disconnected, 2 connecting, 3 connected
    private volatile int status;

    /**
     *
     * <p>Creates a new instance of DefaultIRCConnection</p>
     * <p>Does not do much, you'll want to call
     * <code>connect()</code> right
     * away.</p>
     *
     */
    public DefaultIRCConnection(IRCApplication ircapp, IRCServer server, ServerMessageParser parser) {
        this.ircapp = ircapp;
        this.server = server;
        this.parser = parser;
        this.altNicknameAttempt = false;
        // No network activity happens until connect is called; status is changed afterwards only
        // by connect, run and the welcome handler.
        this.status = NOTCONNECTED;
    } // constructor DefaultIRCConnection()

    /**
     *
     * <p>Returns the connection Status</p>
     */

    public int getStatus() {
        // Read without locking; the field is volatile, so a change made on the reader thread is
        // seen by callers on other threads.
        return status;
    } // getStatus()

    /**
     *
     * Connect to the host.
     */

    public void connect()throws Exception  {
        try {
            // Only an IOException resets the status and closes the socket before being rethrown;
            // any other exception passes straight to the caller. A failed host lookup throws
            // UnknownHostException, which is an IOException and so takes that path.
            InetAddress inet = InetAddress.getByName(this.server.getHost());
            this.socket = new Socket(inet,this.server.getPort());
            this.br = new BufferedReader(new InputStreamReader(this.socket.getInputStream()));
            this.pw = new PrintWriter(new OutputStreamWriter(this.socket.getOutputStream()));
            // Fetch defaults from configuration
            Configuration c = ircapp.getConfiguration();
            String defaultNickname = c.get(Configuration.USER_DEFAULT_NICKNAME);
            String defaultUsername = c.get(Configuration.USER_DEFAULT_USERNAME);
            String defaultFullname = c.get(Configuration.USER_DEFAULT_FULLNAME);
            String defaultPassword = c.get(Configuration.USER_DEFAULT_PASSWORD);
            // Create a local user.
            User user = ((UserFactory)ircapp.getUserFactoryClass().newInstance()).createNewInstance(defaultNickname,defaultUsername,this.server);
            // The user factory class is instantiated by reflection through its no-argument
            // constructor, and the user is registered as the local user for this server before the
            // reader starts, so every handler comparing nicknames with getLocalUser finds it.
            ircapp.setLocalUser(this.server,user);
            // Start the connection thread.
            this.connection = new Thread(this);
            // Status is set before the thread starts, so the reader and the nickname-in-use
            // handler already see CONNECTED on the first line received.
            this.status = CONNECTED;
            this.connection.start();
            // Send the password first if set.
            if(!defaultPassword.equals("")) {
                // An empty password setting skips PASS; the value is compared directly, so the
                // configuration must return a non-null string for this key.
                this.pw.println("PASS " + defaultPassword);
            }
            this.pw.flush();
            // Registration goes PASS, then NICK, then USER; the reader is already running, so a
            // reply such as 433 can arrive while these lines are still being sent.
            this.pw.println("NICK " + user.getNickname());
            this.pw.flush();
            // For example, username guest and full name Guest User give USER guest 0 * :Guest
            // User; the 0 and * fill the two middle fields.
            this.pw.println("USER " + user.getUserName() + " 0 * :" + defaultFullname);
            this.pw.flush();
        } catch(IOException ioexception) {
            this.status = NOTCONNECTED;
            // The socket is still null when the lookup or the Socket constructor failed, so there
            // is nothing to close then.
            if(this.socket != null) this.socket.close();
            throw ioexception;
        }
    } // connect()

    /**
     *
     * Reads until interrupted and handles messages.
     */

    public synchronized void run() {
      // The whole read loop runs inside this object's monitor, so that lock stays held until the
      // connection ends.
      this.currentThread = Thread.currentThread();
      try {
          // readLine returns null at end of stream, which ends the loop; an IOException ends it
          // through the empty catch, and both paths go on to the shutdown steps below.
          for(String line = this.br.readLine();line != null;line = this.br.readLine()) {
              // parse must come first: fetchCommand and every handler read the state this call
              // leaves on the shared parser.
              this.parser.parse(line);
              String command = this.parser.fetchCommand();

              // Commands are matched without regard to case; a command that matches none of the
              // branches is ignored.
              if(command.equalsIgnoreCase("PING")) {
                // We want to send a PONG to the server so we don't loose our
                // connection to it
                this.ircapp.receivedServerMessage(this.parser,this.server);
                // The server's token is echoed back, e.g. PING :abc123 yields PONG :abc123; the
                // application is notified before the reply is written.
                write("PONG :" + this.parser.fetchTrailingParameter());
              } else if(command.equalsIgnoreCase("ERROR")) {
                  this.ircapp.receivedServerMessage(this.parser,this.server);
              } else if(Character.isDigit(command.charAt(0))) {
                  // We dispatch messages based on the Numeric parameter
                  int NUM = new Integer(command).intValue();
                  // A command starting with a digit is read as a numeric reply, e.g. 001 parses to
                  // 1 and selects RPL_WELCOME; numerics not listed only reach the
                  // receivedServerMessage call after the switch.
                  switch(NUM) {
                      case 433: // ERR_NICKNAMEINUSE
                          message_ERR_NICKNAMEINUSE();
                          break;
                      case 1: // RPL_WELCOME
                          message_RPL_WELCOME();
                          break;
                      case 353: // RPL_NAMREPLY
                          message_RPL_NAMREPLY();
                          break;
                      case 366: // RPL_ENDOFNAMES
                          message_RPL_ENDOFNAMES();
                          break;
                      case 332: // RPL_TOPIC
                          message_RPL_TOPIC();
                          break;
                      case 324: // RPL_CHANNELMODEIS
                          message_RPL_CHANNELMODEIS();
                          break;
                      case 367: // RPL_BANLIST
                          message_RPL_BANLIST();
                          break;
                      case 368: // RPL_ENDOFBANLIST
                          message_RPL_ENDOFBANLIST();
                          break;
                      case 329: // RPL_CREATIONTIME
                          message_RPL_CREATIONTIME();
                          break;
                      case 352: // RPL_WHOREPLY
                          message_RPL_WHOREPLY();
                          break;
                  }
                  // Every numeric, handled or not, goes to the application after its handler has
                  // run, so listeners see the channel or user state already updated.
                  this.ircapp.receivedServerMessage(this.parser,this.server);
              } else if(command.equalsIgnoreCase("JOIN")) {
                  // Someone has joined in some channel
                  action_JOIN();
              } else if(command.equalsIgnoreCase("PART")) {
                  // Someone has parted in some channel
                  action_PART();
              } else if(command.equalsIgnoreCase("PRIVMSG")) {
                  // Noticed someones been talking
                  action_PRIVMSG();
              } else if(command.equalsIgnoreCase("NOTICE")) {
                  // Someones been speaking to us
                  action_NOTICE();
              } else if(command.equalsIgnoreCase("KICK")) {
                  // Someone got kicked, possibly us
                  action_KICK();
              } else if(command.equalsIgnoreCase("NICK")) {
                  // Someone's changed nicknames
                  action_NICK();
              } else if(command.equalsIgnoreCase("TOPIC")) {
                  // Someone changed a channel topic
                  action_TOPIC();
              } else if(command.equalsIgnoreCase("QUIT")) {
                  // Someone left IRC
                  action_QUIT();
              } else if(command.equalsIgnoreCase("MODE")) {
                  // User or channel mode change
                  action_MODE();
              } else if(command.equalsIgnoreCase("INVITE")) {
                  // Someone invited us to a channel
                  action_INVITE();
              }
          } // for
      } catch(IOException e) {
      }
      // Reached on end of stream or a read failure; the last parsed trailing parameter becomes the
      // quit message, e.g. the text of a final ERROR line.
      this.status = NOTCONNECTED;
      this.ircapp.localUserQuitsIRC(this.ircapp.getLocalUser(this.server),this.parser.fetchTrailingParameter());
      try {
          // Closing the socket first also closes its streams; an error here is only printed.
          this.socket.close();
          this.br.close();
          this.pw.close();
      } catch(IOException ioexception) {
          System.out.println(ioexception);
      }
    } // run()

    /**
     *
     * Write something to get over the network.
     */

    public void write(String output) {
        // Called from the reader thread (PONG, alternate NICK) as well as by callers; each line is
        // flushed at once because the writer is buffered.
        this.pw.println(output);
        this.pw.flush();
    }

    private void message_ERR_NICKNAMEINUSE() {
        // Only one alternate nickname is tried per connection, since the flag is set and never
        // cleared in this class, and only while status is still CONNECTED, that is before the
        // welcome reply sets REGISTERED. A second 433 is left to the application.
        if(!this.altNicknameAttempt) {
            String altNickname = this.ircapp.getConfiguration().get(Configuration.USER_DEFAULT_ALTNICKNAME);
            if(altNickname != null && !altNickname.equals("") && this.status == CONNECTED) {
                this.altNicknameAttempt = true;
                write("NICK " + altNickname);
            }
        }
    }

    private void message_RPL_WELCOME() {
        // We'll change the host of the IRCServer to reflect our displayedname
        // on the IRC network
        this.status = REGISTERED;
        // The prefix of 001 is the name the server uses for itself, which replaces the configured
        // host in the IRCServer and is later reported as the setter of 332 topics.
        this.server.setHost(this.parser.fetchPrefix());
        User user = this.ircapp.getLocalUser(this.server);
        Configuration c = this.ircapp.getConfiguration();
        // The first parameter of 001 is the nickname the server accepted, which can be the
        // alternate sent after a 433 rather than the one first requested.
        user.setNickname(this.parser.fetchParametersArray()[0]);
        user.setUsername(c.get(Configuration.USER_DEFAULT_USERNAME));
        user.setFullName(c.get(Configuration.USER_DEFAULT_FULLNAME));
    }

    private void message_RPL_NAMREPLY() {
        // In case we received a list of users on a channel, we'll create
        // the users not yet initialized and put them in the channel. Modes
        // of these users on the channel will be updated as well.
        String location = this.parser.fetchParametersArray()[2];
        // The names list is split on whitespace by StringTokenizer. Parameter 2 of 353 is the
        // channel, after the client nickname and a visibility symbol.
        String userlist = this.parser.fetchTrailingParameter();
        StringTokenizer st = new StringTokenizer(userlist);
        // getChannelByName takes the type character and the name separately, so #java becomes '#'
        // and java; names for a channel the application does not know are dropped.
        Channel channel = this.ircapp.getChannelByName(location.charAt(0),location.substring(1),this.server);
        if(channel != null) {
            while (st.hasMoreTokens()) {
                String token = st.nextToken();
                // Only one leading prefix is recognised: '@' marks an operator and '+' a voiced
                // user, passed as the two booleans to addUserToChannel. For example, @alice adds
                // alice with op true and voice false.
                if(token.charAt(0) == '@') {
                    String nick = token.substring(1);
                    User user = this.ircapp.getUserByNickname(nick,this.server);
                    if(user == null) {
                        // Unknown nicknames are created on the fly, so every listed name ends up
                        // as a User in the channel.
                        user = this.ircapp.createNewUser(nick,this.server);
                    }
                    this.ircapp.addUserToChannel(user,channel,true,false);
                } else if(token.charAt(0) == '+') {
                    String nick = token.substring(1);
                    User user = this.ircapp.getUserByNickname(nick,this.server);
                    if(user == null) {
                        user = this.ircapp.createNewUser(nick,this.server);
                    }
                    this.ircapp.addUserToChannel(user,channel,false,true);
                } else {
                    String nick = token;
                    User user = this.ircapp.getUserByNickname(nick,this.server);
                    if(user == null) {
                        user = this.ircapp.createNewUser(nick,this.server);
                    }
                    this.ircapp.addUserToChannel(user,channel,false,false);
                }
            }
        }
    }

    private void message_RPL_ENDOFNAMES() {
        // For 366 the channel is parameter 1, right after the client nickname, unlike 353 where a
        // visibility symbol sits between them.
        String location = this.parser.fetchParametersArray()[1];
        Channel channel = this.ircapp.getChannelByName(location.charAt(0),location.substring(1),this.server);
        // Signals that the 353 lines for this channel are complete; the channel passed on can be
        // null when the application does not know it.
        this.ircapp.receivedUserList(channel);
    }

    private void message_RPL_ENDOFBANLIST() {
        // Notify that the ban list is complete
        String location = this.parser.fetchParametersArray()[1];
        Channel channel = this.ircapp.getChannelByName(location.charAt(0),location.substring(1),this.server);
        // Sent after the 367 lines, each of which has already added one ban to the channel's list.
        this.ircapp.receivedBanList(channel);
    }

    private void message_RPL_TOPIC() {
        String location = this.parser.fetchParametersArray()[1];
        String topic = this.parser.fetchTrailingParameter();
        // 332 carries no setter nickname, so the server host (as set at welcome) is passed on as
        // the one who set the topic.
        String from = this.server.getHost();
        Channel channel = this.ircapp.getChannelByName(location.charAt(0),location.substring(1),this.server);
        this.ircapp.userChangesTopic(channel,topic,from);
    }

    private void message_RPL_CHANNELMODEIS() {
        // The same as in MODE
        // The original sender is the server, so no user is passed
        String location = this.parser.fetchParametersArray()[1];
        // Parameters after the client and channel are joined back into one mode string, e.g. [me,
        // #java, +kl, key, 10] gives '+kl key 10' and [me, #java, +nt] gives +nt.
        String[] params = this.parser.fetchParametersArray();
        String unparsedmode = String.join(" ", Arrays.copyOfRange(params, 2, params.length));
        try {
             // A fresh ModeParser is made by reflection for each reply; any exception in this
             // block is printed and the reply is otherwise dropped.
             ModeParser modeparser = ((ModeParserFactory)this.ircapp.getModeParserFactoryClass().newInstance()).createNewInstance(this.ircapp);
             modeparser.parse(unparsedmode);
             Channel channel = this.ircapp.getChannelByName(location.charAt(0),location.substring(1),this.server);
             // The three nulls fill the sender's nickname, host and username, since the server
             // itself reports these modes.
             this.ircapp.changeChannelModes(null,null,null,channel,modeparser.getQueueArgModes(),modeparser.getQueueNoArgModes(),modeparser.getQueueArguments(),unparsedmode);
        } catch(Exception ex) {
            System.err.println(ex);
        }
    }

    private void message_RPL_BANLIST() {
        // Add the ban to the channel's ban list
        String location = this.parser.fetchParametersArray()[1];
        // An unknown channel yields null here, and the exception raised when its ban list is
        // fetched is caught and printed below, so that ban is skipped.
        Channel channel = this.ircapp.getChannelByName(location.charAt(0),location.substring(1),this.server);
        try {
            // Parameter 4 is the time the ban was set, converted through the configured Timestamp
            // factory; a non-numeric value throws and is printed by the catch.
            Timestamp timestamp = ((TimestampFactory)this.ircapp.getTimestampFactoryClass().newInstance()).createNewInstance(Long.parseLong(this.parser.fetchParametersArray()[4]));
            // Parameter 3 (who set the ban) and parameter 2 (the mask) go to the ban factory in
            // that order, e.g. 367 me #java *!*@host.example setter 12345 gives mask
            // *!*@host.example and setter setter.
            Ban ban = ((BanFactory)this.ircapp.getBanFactoryClass().newInstance()).createNewInstance(this.parser.fetchParametersArray()[3],this.parser.fetchParametersArray()[2],timestamp);
            channel.getBanList().addBan(ban);
        } catch (Exception ex){
            System.err.println(ex);
        }
    }

    private void message_RPL_CREATIONTIME() {
        // Tweak the creationtime
        String location = this.parser.fetchParametersArray()[1];
        Channel channel = this.ircapp.getChannelByName(location.charAt(0),location.substring(1),this.server);
        try {
            // Parameter 2 of 329 is the channel's creation time, turned into a Timestamp by a
            // factory made by reflection; only the two reflection exceptions are caught here.
            channel.setCreationTime(((TimestampFactory)this.ircapp.getTimestampFactoryClass().newInstance()).createNewInstance(Long.parseLong(this.parser.fetchParametersArray()[2])));
        } catch (InstantiationException ex) {
            System.err.println(ex);
        } catch (IllegalAccessException ex) {
            System.err.println(ex);
        }
    }

    private void message_RPL_WHOREPLY() {
        // Try to get info about a specific user
        User user = this.ircapp.getUserByNickname(this.parser.fetchParametersArray()[5],this.server);
        // 352 parameters are client, channel, user, host, server, nick and flags; the nickname at
        // index 5 picks the user, and replies for unknown nicknames are ignored.
        if(user != null) {
            String username = this.parser.fetchParametersArray()[2];
            user.setUsername(username);
            user.setHost(username + "@" + this.parser.fetchParametersArray()[3]);
            // The trailing part starts with the hop count and a space, e.g. '0 Guest User';
            // dropping two characters leaves the full name when the hop count is one digit.
            user.setFullName(this.parser.fetchTrailingParameter().substring(2));
            this.ircapp.userInfoUpdated(user);
        }
    }

    private void action_JOIN() {
        // Ignore prefixes without a nickname
        HostParser hostparser = createHostParser(this.parser.fetchPrefix());
        // A prefix without a nickname, such as a server's, is skipped entirely.
        if(hostparser.getNickname() != null) {
            // Parameter 0 is the channel, e.g. #java; its first character is the channel type and
            // the rest the name.
            char channelMode = this.parser.fetchParametersArray()[0].charAt(0);
            // Nicknames are compared without regard to case against the local user to tell our own
            // joins from others'.
            if(hostparser.getNickname().equalsIgnoreCase(this.ircapp.getLocalUser(this.server).getNickname())) {
                // It's me, JOINing.
                String location = this.parser.fetchParametersArray()[0].substring(1);
                this.ircapp.localUserJoinsChannel(channelMode,location,this.server);
            } else {
                // It's not me, add a user to a channel
                String location = this.parser.fetchParametersArray()[0].substring(1);
                // The remote join is forwarded with the nickname, host and username from the
                // prefix, and the channel as the application already knows it.
                this.ircapp.remoteUserJoinsChannel(hostparser.getNickname(),hostparser.getHost(),hostparser.getUserName(),this.ircapp.getChannelByName(channelMode,location,this.server));
            }
        }
    }

    private void action_PART() {
        String location = this.parser.fetchParametersArray()[0];
        HostParser hostparser = createHostParser(this.parser.fetchPrefix());
        // The prefix must carry a nickname here, since the result is compared without a null
        // check.
        if(hostparser.getNickname().equalsIgnoreCase(this.ircapp.getLocalUser(this.server).getNickname())) {
            // It's me, PARTING
            Channel channel = this.ircapp.getChannelByName(location.charAt(0),location.substring(1),this.server);
            this.ircapp.localUserPartsChannel(channel);
        } else {
            // It's not me, remove the user from the channel
            this.ircapp.remoteUserPartsChannel(hostparser.getNickname(),hostparser.getHost(),hostparser.getUserName(),this.ircapp.getChannelByName(location.charAt(0),location.substring(1),this.server));
        }
    }

    private void action_PRIVMSG() {
        // A PRIVMSG can be forwarded either to a channel flavored or query
        // flavored window.
        String location = this.parser.fetchParametersArray()[0];
        String message = this.parser.fetchTrailingParameter();
        // The raw prefix and target are passed on unchanged; the target is either a channel name
        // or our own nickname.
        this.ircapp.processMessage(this.parser.fetchPrefix(),location,message,this.server);
    }

    private void action_NOTICE() {
        String location = this.parser.fetchParametersArray()[0];
        String message = this.parser.fetchTrailingParameter();
        String from = this.parser.fetchPrefix();
        // NOTICE has the same shape as PRIVMSG, prefix, target and text, and is forwarded unparsed
        // in the same way.
        this.ircapp.processNotice(from,location,message,this.server);
    }

    private void action_KICK() {
        HostParser hostparser = createHostParser(this.parser.fetchPrefix());
        String nickname = hostparser.getNickname();
        String host = hostparser.getHost();
        String username = hostparser.getUserName();
        // KICK parameters are the channel, then the kicked nickname, e.g. KICK #java bob :spam;
        // the prefix names who kicked.
        String kickednick = this.parser.fetchParametersArray()[1];
        String location = this.parser.fetchParametersArray()[0];
        String reason = this.parser.fetchTrailingParameter();
        Channel channel = this.ircapp.getChannelByName(location.charAt(0),location.substring(1),this.server);
        // Whether we were kicked depends on the kicked nickname, not on the sender in the prefix.
        if(kickednick.equalsIgnoreCase(this.ircapp.getLocalUser(this.server).getNickname())) {
            // It's me, kicked
            this.ircapp.localUserGetsKicked(channel,nickname,host,username,reason);
        } else {
            // It's not me, remove the user from the channel
            this.ircapp.remoteUserGetsKicked(kickednick,channel,nickname,host,username,reason);
        }
    }

    private void action_NICK() {
        HostParser hostparser = createHostParser(this.parser.fetchPrefix());
        String oldnick = hostparser.getNickname();
        // The new nickname is read from the trailing parameter, so it is expected in the
        // ':newnick' form.
        String newnick = this.parser.fetchTrailingParameter();
        // Compared before any rename, so the local user still holds the old nickname at this
        // point.
        if(oldnick.equalsIgnoreCase(this.ircapp.getLocalUser(this.server).getNickname())) {
            // It's me, changing nick
            this.ircapp.localUserChangesNickname(this.ircapp.getLocalUser(this.server),newnick);
        } else {
            // It's not me, change the remote user's nickname
            this.ircapp.remoteUserChangesNickname(oldnick,hostparser.getHost(),hostparser.getUserName(),newnick,this.server);
        }
    }

    private void action_TOPIC() {
        // Only the setter's nickname is passed on here, while RPL_TOPIC passes the server host as
        // setter.
        String nick = createHostParser(this.parser.fetchPrefix()).getNickname();
        String location = this.parser.fetchParametersArray()[0];
        String topic = this.parser.fetchTrailingParameter();
        Channel channel = this.ircapp.getChannelByName(location.charAt(0),location.substring(1),this.server);
        this.ircapp.userChangesTopic(channel,topic,nick);
    }

    private void action_QUIT() {
        HostParser hostparser = createHostParser(this.parser.fetchPrefix());
        String nickname = hostparser.getNickname();
        String message = this.parser.fetchTrailingParameter();
        // A QUIT for our own nickname goes to localUserQuitsIRC; run calls the same method again
        // once the stream ends.
        if(nickname.equalsIgnoreCase(this.ircapp.getLocalUser(this.server).getNickname())) {
            // It's me, quitting IRC
            this.ircapp.localUserQuitsIRC(this.ircapp.getLocalUser(this.server),message);
        } else {
            // It's not me, remove the user from all channels
            this.ircapp.remoteUserQuitsIRC(nickname,hostparser.getHost(),hostparser.getUserName(),message,this.server);
        }
    }

    private void action_MODE() {
        try {
            ModeParser modeparser = ((ModeParserFactory)this.ircapp.getModeParserFactoryClass().newInstance()).createNewInstance(this.ircapp);
            // Parameter 0 is the target: if it equals our nickname this is a user mode change,
            // otherwise it is taken as a channel.
            if(this.parser.fetchParametersArray()[0].equalsIgnoreCase(this.ircapp.getLocalUser(this.server).getNickname())) {
                // Mode change targeting the local user
                String location = this.parser.fetchParametersArray()[0];
                if(location.equalsIgnoreCase(this.ircapp.getLocalUser(this.server).getNickname())) {
                    // Changing modes on me
                    String modes = this.parser.fetchParameters();
                    // The mode text starts after the target and two more characters, the space and
                    // colon in e.g. 'me :+i', which leaves +i.
                    modeparser.parse(modes.substring(modes.indexOf(location)+location.length()+2));
                    // Only the no-argument modes are handed over for a user mode change.
                    this.ircapp.changeUserModes(this.ircapp.getLocalUser(this.server),modeparser.getQueueNoArgModes());
                }
            } else {
                // Channel mode change
                HostParser hostparser = createHostParser(this.parser.fetchPrefix());
                String nickname = hostparser.getNickname();
                String location = this.parser.fetchParametersArray()[0];
                String modes = this.parser.fetchParameters();
                // Send the already supplied modes
                String unparsedmode = modes.substring(modes.indexOf(location)+location.length()+1);
                modeparser.parse(unparsedmode);
                this.ircapp.getCoreChannelArrayOnServer(this.server);
                Channel channel = this.ircapp.getChannelByName(location.charAt(0),location.substring(1),this.server);
                this.ircapp.changeChannelModes(nickname,hostparser.getHost(),hostparser.getUserName(),channel,modeparser.getQueueArgModes(),modeparser.getQueueNoArgModes(),modeparser.getQueueArguments(),unparsedmode);
            }
        } catch (Exception ex) {
            System.err.println(ex);
        }
    }

    private void action_INVITE() {
        HostParser hostparser = createHostParser(this.parser.fetchPrefix());
        String nickname = hostparser.getNickname();
        String host = hostparser.getHost();
        String username = hostparser.getUserName();
        // INVITE parameters are our nickname, then the channel; a leading ':' is stripped when the
        // channel comes as the trailing part, e.g. ':#java' becomes #java.
        String location = this.parser.fetchParametersArray()[1];
        if(location.charAt(0)==':') location = location.substring(1);
        this.ircapp.receivedInvite(nickname,host,username,location,this.server);
    }

    /**
     * The factory class comes from the application and is instantiated on every call; on failure
     * the error is printed and null is returned.
     */
    private HostParser createHostParser(String hostspec) {
          HostParser hostparser = null;
          try {
              hostparser = ((HostParserFactory)this.ircapp.getHostParserFactoryClass().newInstance()).createNewInstance(hostspec);
          } catch (Exception ex) {
              System.err.println(ex);
          }
          return hostparser;
    }
}
