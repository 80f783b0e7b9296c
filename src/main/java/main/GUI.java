package main;

import core.Config;
import core.Team;

import gui.List;
import gui.LiveStatThread;
import gui.PlayerTableModel;
import gui.TextArea;

import irc.IRCConnection;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.net.URL;
import java.net.UnknownHostException;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;

import live.LiveConnection;

import log.Log;

import remotecontrol.RemoteClientProtocol;
import remotecontrol.RemoteServer;
import remotecontrol.RemoteTableModel;
import remotecontrol.RemoteUser;
import remotecontrol.RemoteUserLevel;

public class GUI extends JFrame {
    private JTabbedPane tabs = null;
    private JPanel pLive_Tab = null;
    private JPanel pIRC_Tab = null;
    private JPanel jABOUT_panel = null;
    private JPanel pFunctions_irc = null;
    private TextArea epIRC = null;
    private JTextField tfNickname_irc = null;
    private JButton bChangeNickname = null;
    private JLabel lNickname_irc = null;
    private JLabel lChannel_irc = null;
    private JTextField tfChannel_irc = null;
    private JButton bJoinChannel = null;
    private List list_channels = null;
    private JTextField tfChannel = null;
    private JTextField tfPassword = null;
    private JButton bAdd = null;
    private JPanel pAdvertisment = null;
    private JLabel lChannel = null;
    private JLabel lPassword = null;
    private JButton bRemove = null;
    private JTextField tfAd = null;
    private JButton bChange_Ad = null;
    private JPanel pFunctions_live = null;
    private JButton bStop_live = null;
    private JButton bStart_live = null;
    private JButton bConnect_live = null;
    private JTextField tfLivePort_live = null;
    private JTextField tfLiveServer_live = null;
    private JPanel pConnectToLive = null;
    private JLabel lServer_live = null;
    private JLabel lLivePort_live = null;
    private JLabel lLivePassword_live = null;
    private JPasswordField pfLivePassword_live = null;
    private JPanel pSettings_Tab = null;
    private JPanel pLiveInfo_Tab = null;
    private JPanel pRemoteTab = null;
    private JPanel pColors = null;
    private JTextField tfServer_ircs = null;
    private JTextField tfPort_ircs = null;
    private JTextField tfAltNickname_ircs = null;
    private JPanel pIRCAuth = null;
    private JLabel lAuthUsername = null;
    private JLabel lAuthPassword = null;
    private JTextField tfAuthUsername = null;
    private JPasswordField pfAuthPassword = null;
    private JComboBox cbNetwork = null;
    private JLabel lNetwork = null;
    private JCheckBox checkIdent = null;
    private JLabel lTimer = null;
    private JTextField tfTimer = null;
    private JButton bChange_Timer = null;
    private JTextField tfChannelPassword_irc = null;
    private JLabel lPassword_irc = null;
    private JLabel lWhite = null;
    private JLabel lBlack = null;
    private JLabel lBlue = null;
    private JLabel lGreen = null;
    private JLabel lLightRed = null;
    private JLabel lBrown = null;
    private JLabel lPurple = null;
    private JLabel lOrange = null;
    private JLabel lYellow = null;
    private JLabel lLightGreen = null;
    private JLabel lCyan = null;
    private JLabel lLightCyan = null;
    private JLabel lLightBlue = null;
    private JLabel lPink = null;
    private JLabel lGrey = null;
    private JLabel lLightGrey = null;
    private TextArea epLive = null;
    private JScrollPane spIRC = null;
    private JScrollPane spLive = null;
    private IRCConnection irc = null;
    private LiveConnection live = null;
    private RemoteServer rs = null;
    private JTextField tfChat = null;
    private JButton bSend = null;
    private JPanel pSettings_ircs = null;
    private JLabel lServer_ircs = null;
    private JLabel lPort_ircs = null;
    private JLabel lAltNickname_ircs = null;
    private JPanel pColorSettings = null;
    private JLabel lUSColor1 = null;
    private JLabel lUSColor2 = null;
    private JLabel lMecChinaColor1 = null;
    private JLabel lMecChinaColor2 = null;
    private JLabel lKeyColor = null;
    private JLabel lValueColor = null;
    private JTextField tfUSColor1 = null;
    private JTextField tfUSColor2 = null;
    private JTextField tfMecChinaColor1 = null;
    private JTextField tfMecChinaColor2 = null;
    private JTextField tfKeyColor = null;
    private JTextField tfValueColor = null;
    private JCheckBox checkPlayerScore = null;
    private JSlider sliderUs1 = null;
    private JSlider sliderUs2 = null;
    private JSlider sliderMec1 = null;
    private JSlider sliderMec2 = null;
    private JSlider sliderKey = null;
    private JSlider sliderValue = null;
    private JPanel pConnectionInfo = null;
    private JLabel lPacketsReceived = null;
    private JLabel lDataVolume = null;
    private JLabel lPacketsValue = null;
    private JLabel lDataValue = null;
    private JPanel pServerInfo = null;
    private JPanel pLiveModuleInfo = null;
    private JLabel lVersion = null;
    private JLabel lVersionValue = null;
    private JButton bSaveConfig = null;
    private JButton bResetConfig = null;
    private JPanel pLiveTimer = null;
    private JLabel lTicketstatus = null;
    private JLabel lNospawn = null;
    private JTextField tfTicketstatus = null;
    private JTextField tfNospawn = null;
    private JButton bTicketstatus = null;
    private JButton bNospawn = null;
    private JCheckBox checkBroadcastStart = null;
    private JButton bStart = null;
    private JButton bStop = null;
    private JPanel pStartStop = null;
    private JPanel pRemoteControl = null;
    private JCheckBox checkRemoteControl = null;
    private JPanel pUserList = null;
    private JPanel pCurrentConnections = null;
    private List listUsers = null;
    private JButton bRemoveUser = null;
    private JButton bCreateUser = null;
    private JTextField tfName_rc = null;
    private JTextField tfPassword_rc = null;
    private JLabel lName_rc = null;
    private JLabel lPassword_rc = null;
    private JPanel pUserInformation = null;
    private JLabel lInfoName = null;
    private JLabel lInfoLogins = null;
    private ButtonGroup user_lvl = null;
    private JRadioButton rbUser = null;
    private JRadioButton rbAdmin = null;
    private JLabel lInfoLevel = null;
    private JButton bApplyLevel = null;
    private JTextField tfName_info = null;
    private JTextField tfLogins_info = null;
    private JRadioButton rbDummy = null;
    private JTable tableRemote = null;
    private JScrollPane spRemote = null;
    private JButton bRefresh = null;
    private JButton bBan = null;
    private JPanel pBanList = null;
    private List listBans = null;
    private JButton bUnban = null;
    private LiveStatThread livestat = null;
    private JTable tableTeam1 = null;
    private JScrollPane spTeam1 = null;
    private JTable tableTeam2 = null;
    private JScrollPane spTeam2 = null;
    private JLabel lTeam1 = null;
    private JLabel lTeam2 = null;
    private JLabel lNote = null;
    private JPanel pCredits = null;
    private JLabel lLogo = null;
    private JLabel lCopyright = null;
    private JLabel lAppTitle = null;
    private JLabel lRights = null;
    private JLabel lThanks = null;
    private JLabel lTester = null;
    private JLabel lThanksCredit = null;
    private JPanel pContact = null;
    private JLabel lContact = null;
    private JLabel lEmail = null;
    private JLabel lIrc = null;
    private JLabel lWww = null;
    private JLabel lEmailAddress = null;
    private JLabel lIrcChannel = null;
    private JLabel lWebsite = null;
    private JButton bKick = null;

    public GUI() {
        super();
        initialize();
    }

    private void initialize() {
        this.setSize(847, 343);
        this.setTitle("bf2`ircbot");
        this.setResizable(false);
        this.setContentPane(getTabs());
        this.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                getBStop_live().doClick();
                getBStop().doClick();
                if (rs.isListening()) rs.stopServer();
                try {
                    Thread.sleep(700);
                } catch (Exception ex) {
                }
                System.exit(0);
            }
        });
        // adds text from the config file
        getTfNickname_irc().setText(Config.getConfig("irc_nickname"));
        getTfChannel_irc().setText(Config.getConfig("irc_channel"));
        getTfChannelPassword_irc().setText(Config.getConfig("irc_channel_password"));
        getTfTimer().setText(Config.getConfig("irc_ad_timer"));
        getTfLiveServer_live().setText(Config.getConfig("live_server"));
        getTfLivePort_live().setText(Config.getConfig("live_port"));
        getPfLivePassword_live().setText(Config.getConfig("live_password"));
        getTfTicketstatus().setText(Config.getConfig("live_ticketstatus_timer"));
        getTfNospawn().setText(Config.getConfig("live_nospawn_timer"));
        getCheckPlayerScore().setSelected(Config.getConfigBoolean("live_enable_score"));
        // reload config file settings
        reload_config();
    }

    /** top level tabs **/
    private JTabbedPane getTabs() {
        if (tabs == null) {
            tabs = new JTabbedPane();
            tabs.addTab("IRC", null, getPIRC_Tab(), null);
            tabs.addTab("Live", null, getPLive_Tab(), null);
            tabs.addTab("Settings", null, getPSettings_Tab(), null);
            tabs.addTab("Live Info", null, getPLiveInfo_Tab(), null);
            tabs.addTab("Remote Control", null, getPRemoteTab(), null);
            tabs.addTab("About", null, getJABOUT_panel(), null);
            // listener
            tabs.addChangeListener(new javax.swing.event.ChangeListener() {
                public void stateChanged(javax.swing.event.ChangeEvent e) {
                    String title = tabs.getTitleAt(tabs.getSelectedIndex());
                    if (title.equals("Settings")) {
                        // irc settings
                        if (irc.isConnected()) disable_irc_settings();
                        else enable_irc_settings();
                        // live settings
                        if (live.isConnected()) disable_live_settings();
                        else enable_live_settings();
                    } else if (title.equals("Remote Control")) {
                        if (getCheckRemoteControl().isSelected()) enable_remote_control();
                        else disable_remote_control();
                        // update user/bans list when tab is opened
                        // user list
                        getListUsers().clearSelection();
                        getListUsers().removeAllElements();
                        for (RemoteUser u : rs.getUserList().getUserList())
                            getListUsers().addElement(u);
                        // user info
                        getTfName_info().setText("");
                        getTfLogins_info().setText("");
                        user_lvl.setSelected(getRbDummy().getModel(), true); // dummy radiobuttons
                        // ban list
                        getListBans().clearSelection();
                        getListBans().removeAllElements();
                        for (String ip : rs.getUserList().getBanlist())
                            getListBans().addElement(ip);
                        // update connection table
                        getBRefresh().doClick();
                    } else if (title.equals("Live Info"))
                        livestat = new LiveStatThread(getPLiveInfo_Tab(), live);
                    return;
                }
            });
        }
        return tabs;
    }

    /** Tab: Live **/
    private JPanel getPLive_Tab() {
        if (pLive_Tab == null) {
            pLive_Tab = new JPanel();
            pLive_Tab.setLayout(null);
            pLive_Tab.add(getSpLive(), null);
            pLive_Tab.add(getPFunctions_live(), null);
        }
        return pLive_Tab;
    }

    /** Tab: IRC **/
    private JPanel getPIRC_Tab() {
        if (pIRC_Tab == null) {
            pIRC_Tab = new JPanel();
            pIRC_Tab.setLayout(null);
            pIRC_Tab.setName("");
            pIRC_Tab.add(getBSend(), null);
            pIRC_Tab.add(getTfChat(), null);
            pIRC_Tab.add(getSpIRC(), null);
            pIRC_Tab.add(getPFunctions_irc(), null);
        }
        return pIRC_Tab;
    }

    /** Tab: About **/
    private JPanel getJABOUT_panel() {
        if (jABOUT_panel == null) {
            jABOUT_panel = new JPanel();
            jABOUT_panel.setLayout(null);
            jABOUT_panel.add(getPContact(), null);
            jABOUT_panel.add(getPCredits(), null);
        }
        return jABOUT_panel;
    }

    /** Tab: IRC => Panel-Functions **/
    private JPanel getPFunctions_irc() {
        if (pFunctions_irc == null) {
            lPassword_irc = new JLabel();
            lPassword_irc.setBounds(88, 81, 68, 20);
            lPassword_irc.setText("password");
            lChannel_irc = new JLabel();
            lChannel_irc.setBounds(88, 50, 68, 20);
            lChannel_irc.setText("channel");
            lNickname_irc = new JLabel();
            lNickname_irc.setBounds(88, 19, 68, 20);
            lNickname_irc.setText("nickname");
            pFunctions_irc = new JPanel();
            pFunctions_irc.setLayout(null);
            pFunctions_irc.setBounds(491, 5, 338, 278);
            pFunctions_irc.setBorder(BorderFactory.createTitledBorder(null, "Functions", TitledBorder.LEFT, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, 12), new Color(51, 51, 51)));
            pFunctions_irc.add(getPStartStop(), null);
            pFunctions_irc.add(lPassword_irc, null);
            pFunctions_irc.add(getTfChannelPassword_irc(), null);
            pFunctions_irc.add(getPAdvertisment(), null);
            pFunctions_irc.add(getBJoinChannel(), null);
            pFunctions_irc.add(getTfChannel_irc(), null);
            pFunctions_irc.add(lChannel_irc, null);
            pFunctions_irc.add(lNickname_irc, null);
            pFunctions_irc.add(getBChangeNickname(), null);
            pFunctions_irc.add(getTfNickname_irc(), null);
        }
        return pFunctions_irc;
    }

    private TextArea getEpIRC() {
        if (epIRC == null) {
            epIRC = new TextArea();
            epIRC.setEditable(false);
        }
        return epIRC;
    }

    private JTextField getTfNickname_irc() {
        if (tfNickname_irc == null) {
            tfNickname_irc = new JTextField();
            tfNickname_irc.setBounds(162, 19, 88, 20);
        }
        return tfNickname_irc;
    }

    private JButton getBChangeNickname() {
        if (bChangeNickname == null) {
            bChangeNickname = new JButton();
            bChangeNickname.setText("change");
            bChangeNickname.setBounds(256, 19, 76, 20);
            bChangeNickname.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    irc.changeNickname(getTfNickname_irc().getText());
                }
            });
        }
        return bChangeNickname;
    }

    private JTextField getTfChannel_irc() {
        if (tfChannel_irc == null) {
            tfChannel_irc = new JTextField();
            tfChannel_irc.setBounds(162, 50, 88, 20);
        }
        return tfChannel_irc;
    }

    private JButton getBJoinChannel() {
        if (bJoinChannel == null) {
            bJoinChannel = new JButton();
            bJoinChannel.setBounds(256, 81, 76, 20);
            bJoinChannel.setText("join");
            bJoinChannel.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    irc.joinNewBroadcastChannel(getTfChannel_irc().getText(), getTfChannelPassword_irc().getText());
                }
            });
        }
        return bJoinChannel;
    }

    private List getList_channels() {
        if (list_channels == null) {
            list_channels = new List();
            list_channels.setBounds(11, 20, 96, 111);
            list_channels.setBorder(BorderFactory.createLineBorder(Color.black, 1));
            list_channels.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            list_channels.addListSelectionListener(new ListSelectionListener() {
                public void valueChanged(ListSelectionEvent e) {
                    String channel = (String) list_channels.getSelectedValue();
                    String key = irc.getIRCAdvertisment().getChannelKey(channel);
                    getTfChannel().setText(channel);
                    getTfPassword().setText(key);
                }
            });
        }
        return list_channels;
    }

    private JTextField getTfChannel() {
        if (tfChannel == null) {
            tfChannel = new JTextField();
            tfChannel.setBounds(197, 20, 119, 20);
        }
        return tfChannel;
    }

    private JTextField getTfPassword() {
        if (tfPassword == null) {
            tfPassword = new JTextField();
            tfPassword.setBounds(197, 47, 119, 20);
        }
        return tfPassword;
    }

    private JButton getBAdd() {
        if (bAdd == null) {
            bAdd = new JButton();
            bAdd.setBounds(137, 77, 82, 20);
            bAdd.setText("add");
            bAdd.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // we need a channel
                    if (getTfChannel().getText().equals(""))
                        return;
                    String channel = getTfChannel().getText(); // text from the dialog
                    String key = getTfPassword().getText(); // key text
                    irc.getIRCAdvertisment().addAdChannel(channel, key); // adds the channel
                }
            });
        }
        return bAdd;
    }

    private JPanel getPAdvertisment() {
        if (pAdvertisment == null) {
            lTimer = new JLabel();
            lTimer.setBounds(118, 108, 68, 20);
            lTimer.setText("timer (min)");
            lPassword = new JLabel();
            lPassword.setBounds(118, 47, 68, 20);
            lPassword.setText("password");
            lChannel = new JLabel();
            lChannel.setBounds(118, 20, 68, 20);
            lChannel.setText("channel");
            pAdvertisment = new JPanel();
            pAdvertisment.setLayout(null);
            pAdvertisment.setBounds(5, 112, 328, 161);
            pAdvertisment.setBorder(BorderFactory.createTitledBorder(null, "Advertisment", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
            pAdvertisment.add(getBChange_Timer(), null);
            pAdvertisment.add(getTfTimer(), null);
            pAdvertisment.add(lTimer, null);
            pAdvertisment.add(getBChange_Ad(), null);
            pAdvertisment.add(getTfAd(), null);
            pAdvertisment.add(getBRemove(), null);
            pAdvertisment.add(lPassword, null);
            pAdvertisment.add(lChannel, null);
            pAdvertisment.add(getList_channels(), null);
            pAdvertisment.add(getTfChannel(), null);
            pAdvertisment.add(getTfPassword(), null);
            pAdvertisment.add(getBAdd(), null);
        }
        return pAdvertisment;
    }

    public void addAdvertismentChannel(String channel) {
        getList_channels().addElement(channel);
    }

    public void removeAdvertismentChannel(String channel) {
        getList_channels().removeElement(channel);
    }

    private JButton getBRemove() {
        if (bRemove == null) {
            bRemove = new JButton();
            bRemove.setBounds(233, 77, 82, 20);
            bRemove.setText("remove");
            bRemove.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    irc.getIRCAdvertisment().partAdChannel((String) getList_channels().getSelectedValue());
                }
            });

        }
        return bRemove;
    }

    private JTextField getTfAd() {
        if (tfAd == null) {
            tfAd = new JTextField();
            tfAd.setBounds(11, 136, 222, 20);
        }
        return tfAd;
    }

    private JButton getBChange_Ad() {
        if (bChange_Ad == null) {
            bChange_Ad = new JButton();
            bChange_Ad.setBounds(239, 135, 76, 20);
            bChange_Ad.setText("change");
            bChange_Ad.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    irc.getIRCAdvertisment().setAdString(getTfAd().getText());
                }
            });
        }
        return bChange_Ad;
    }

    /** Tab: Live => Panel-Functions **/
    private JPanel getPFunctions_live() {
        if (pFunctions_live == null) {
            pFunctions_live = new JPanel();
            pFunctions_live.setLayout(null);
            pFunctions_live.setBounds(491, 5, 338, 278);
            pFunctions_live.setBorder(BorderFactory.createTitledBorder(null, "Functions", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
            pFunctions_live.add(getPLiveTimer(), null);
            pFunctions_live.add(getCheckPlayerScore(), null);
            pFunctions_live.add(getPConnectToLive(), null);
            pFunctions_live.add(getBStop_live(), null);
            pFunctions_live.add(getBStart_live(), null);
        }
        return pFunctions_live;
    }

    private JButton getBStop_live() {
        if (bStop_live == null) {
            bStop_live = new JButton();
            bStop_live.setBounds(16, 80, 100, 20);
            bStop_live.setText("stop");
            bStop_live.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if (live.isConnected()) live.stop();
                }
            });
        }
        return bStop_live;
    }

    private JButton getBStart_live() {
        if (bStart_live == null) {
            bStart_live = new JButton();
            bStart_live.setBounds(16, 30, 100, 20);
            bStart_live.setText("start");
            bStart_live.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if (live.isConnected()) live.stop();
                    try {
                        live.connect();
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(null, ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
                    }
                }
            });
        }
        return bStart_live;
    }

    private JButton getBConnect_live() {
        if (bConnect_live == null) {
            bConnect_live = new JButton();
            bConnect_live.setText("connect");
            bConnect_live.setBounds(86, 125, 105, 20);
            bConnect_live.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    String server = null;
                    int port = 0;
                    String password = null;
                    try {
                        // stop if we already have a connection
                        if (live.isConnected())
                            live.stop();

                        server = getTfLiveServer_live().getText();
                        port = Integer.parseInt(getTfLivePort_live().getText());
                        password = new String(getPfLivePassword_live().getPassword());
                        // check server
                        if (server.equals("")) {
                            JOptionPane.showMessageDialog(null, "Invalid server.", "Error", JOptionPane.ERROR_MESSAGE);
                            return;
                        }

                        // check port
                        if (port < 1 || port > 65535) {
                            JOptionPane.showMessageDialog(null, "Invalid port.", "Error", JOptionPane.ERROR_MESSAGE);
                            return;
                        }
                        live.connect(server, port, password);
                        Config.setConfig("live_server", server);
                        Config.setConfig("live_port", port);
                        Config.setConfig("live_password", password);
                    } catch (NumberFormatException ex) {
                        JOptionPane.showMessageDialog(null, "Only Numbers are allowed.", "Error", JOptionPane.ERROR_MESSAGE);
                    } catch (UnknownHostException ex) {
                        JOptionPane.showMessageDialog(null, "Unknown Host \"" + server + "\"", "Error", JOptionPane.ERROR_MESSAGE);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        JOptionPane.showMessageDialog(null, "Error: " + ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
                    }
                }
            });
        }
        return bConnect_live;
    }

    private JTextField getTfLivePort_live() {
        if (tfLivePort_live == null) {
            tfLivePort_live = new JTextField();
            tfLivePort_live.setBounds(86, 58, 105, 20);
        }
        return tfLivePort_live;
    }

    private JTextField getTfLiveServer_live() {
        if (tfLiveServer_live == null) {
            tfLiveServer_live = new JTextField();
            tfLiveServer_live.setBounds(86, 22, 105, 20);
        }
        return tfLiveServer_live;
    }

    private JPanel getPConnectToLive() {
        if (pConnectToLive == null) {
            lLivePassword_live = new JLabel();
            lLivePassword_live.setBounds(9, 94, 68, 20);
            lLivePassword_live.setText("password");
            lLivePort_live = new JLabel();
            lLivePort_live.setBounds(9, 58, 68, 20);
            lLivePort_live.setText("port");
            lServer_live = new JLabel();
            lServer_live.setBounds(9, 22, 68, 20);
            lServer_live.setText("server");
            pConnectToLive = new JPanel();
            pConnectToLive.setLayout(null);
            pConnectToLive.setBounds(133, 23, 200, 164);
            pConnectToLive.setBorder(BorderFactory.createTitledBorder(null, "Connect to new Server", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
            pConnectToLive.add(getPfLivePassword_live(), null);
            pConnectToLive.add(lLivePassword_live, null);
            pConnectToLive.add(lLivePort_live, null);
            pConnectToLive.add(lServer_live, null);
            pConnectToLive.add(getBConnect_live(), null);
            pConnectToLive.add(getTfLivePort_live(), null);
            pConnectToLive.add(getTfLiveServer_live(), null);
        }
        return pConnectToLive;
    }

    private JPasswordField getPfLivePassword_live() {
        if (pfLivePassword_live == null) {
            pfLivePassword_live = new JPasswordField();
            pfLivePassword_live.setBounds(86, 94, 105, 20);
        }
        return pfLivePassword_live;
    }

    /** Tab: Settings **/
    private JPanel getPSettings_Tab() {
        if (pSettings_Tab == null) {
            pSettings_Tab = new JPanel();
            pSettings_Tab.setLayout(null);
            pSettings_Tab.add(getBResetConfig(), null);
            pSettings_Tab.add(getBSaveConfig(), null);
            pSettings_Tab.add(getPColorSettings(), null);
            pSettings_Tab.add(getPSettings_ircs(), null);
            pSettings_Tab.add(getPColors(), null);
        }
        return pSettings_Tab;
    }

    /** Tab: Live Info **/
    private JPanel getPLiveInfo_Tab() {
        if (pLiveInfo_Tab == null) {
            pLiveInfo_Tab = new JPanel();
            pLiveInfo_Tab.setLayout(null);
            pLiveInfo_Tab.add(getPLiveModuleInfo(), null);
            pLiveInfo_Tab.add(getPServerInfo(), null);
            pLiveInfo_Tab.add(getPConnectionInfo(), null);
        }
        return pLiveInfo_Tab;
    }

    /** Tab: Remote Control **/
    private JPanel getPRemoteTab() {
        if (pRemoteTab == null) {
            pRemoteTab = new JPanel();
            pRemoteTab.setLayout(null);
            pRemoteTab.setEnabled(true);
            pRemoteTab.add(getCheckRemoteControl(), null);
            pRemoteTab.add(getPRemoteControl(), null);
        }
        return pRemoteTab;
    }

    /** Tab: Settings => Color Index **/
    private JPanel getPColors() {
        if (pColors == null) {
            lLightGrey = new JLabel();
            lLightGrey.setBounds(128, 192, 80, 20);
            lLightGrey.setText("15 - lightgrey");
            lGrey = new JLabel();
            lGrey.setBounds(128, 167, 80, 20);
            lGrey.setText("14 - grey");
            lPink = new JLabel();
            lPink.setBounds(128, 142, 80, 20);
            lPink.setText("13 - pink");
            lLightBlue = new JLabel();
            lLightBlue.setBounds(128, 117, 80, 20);
            lLightBlue.setText("12 - lightblue");
            lLightCyan = new JLabel();
            lLightCyan.setBounds(128, 92, 80, 20);
            lLightCyan.setText("11 - lightcyan");
            lCyan = new JLabel();
            lCyan.setBounds(128, 67, 80, 20);
            lCyan.setText("10 - cyan");
            lLightGreen = new JLabel();
            lLightGreen.setBounds(128, 42, 80, 20);
            lLightGreen.setText("9 - lightgreen");
            lYellow = new JLabel();
            lYellow.setBounds(128, 17, 80, 20);
            lYellow.setText("8 - yellow");
            lOrange = new JLabel();
            lOrange.setBounds(35, 192, 80, 20);
            lOrange.setText("7 - orange");
            lPurple = new JLabel();
            lPurple.setBounds(35, 167, 80, 20);
            lPurple.setText("6 - purple");
            lBrown = new JLabel();
            lBrown.setBounds(35, 142, 80, 20);
            lBrown.setText("5 - brown");
            lLightRed = new JLabel();
            lLightRed.setBounds(35, 117, 80, 20);
            lLightRed.setText("4 - lightred");
            lGreen = new JLabel();
            lGreen.setBounds(35, 92, 80, 20);
            lGreen.setText("3 - green");
            lBlue = new JLabel();
            lBlue.setBounds(35, 67, 80, 20);
            lBlue.setText("2 - blue");
            lBlack = new JLabel();
            lBlack.setBounds(35, 42, 80, 20);
            lBlack.setText("1 - black");
            lWhite = new JLabel();
            lWhite.setBounds(35, 17, 80, 20);
            lWhite.setText("0 - white");
            pColors = new JPanel();
            pColors.setLayout(null);
            pColors.setBounds(302, 16, 244, 220);
            pColors.setBorder(BorderFactory.createTitledBorder(null, "Colors", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
            pColors.add(lLightGrey, null);
            pColors.add(lGrey, null);
            pColors.add(lPink, null);
            pColors.add(lLightBlue, null);
            pColors.add(lLightCyan, null);
            pColors.add(lCyan, null);
            pColors.add(lLightGreen, null);
            pColors.add(lYellow, null);
            pColors.add(lOrange, null);
            pColors.add(lPurple, null);
            pColors.add(lBrown, null);
            pColors.add(lLightRed, null);
            pColors.add(lGreen, null);
            pColors.add(lBlue, null);
            pColors.add(lBlack, null);
            pColors.add(lWhite, null);
        }
        return pColors;
    }

    /** IRC Settings **/
    private JTextField getTfServer_ircs() {
        if (tfServer_ircs == null) {
            tfServer_ircs = new JTextField();
            tfServer_ircs.setBounds(130, 15, 121, 20);
        }
        return tfServer_ircs;
    }

    private JTextField getTfPort_ircs() {
        if (tfPort_ircs == null) {
            tfPort_ircs = new JTextField();
            tfPort_ircs.setBounds(130, 40, 121, 20);
        }
        return tfPort_ircs;
    }

    private JTextField getTfAltNickname_ircs() {
        if (tfAltNickname_ircs == null) {
            tfAltNickname_ircs = new JTextField();
            tfAltNickname_ircs.setBounds(130, 65, 121, 20);
        }
        return tfAltNickname_ircs;
    }

    private JPanel getPIRCAuth() {
        if (pIRCAuth == null) {
            lNetwork = new JLabel();
            lNetwork.setBounds(10, 67, 112, 20);
            lNetwork.setText("network");
            lAuthPassword = new JLabel();
            lAuthPassword.setBounds(10, 42, 112, 20);
            lAuthPassword.setText("password");
            lAuthUsername = new JLabel();
            lAuthUsername.setText("username");
            lAuthUsername.setBounds(10, 17, 112, 20);
            pIRCAuth = new JPanel();
            pIRCAuth.setLayout(null);
            pIRCAuth.setBorder(BorderFactory.createTitledBorder(null, "Authentication", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
            pIRCAuth.setEnabled(true);
            pIRCAuth.setBounds(0, 123, 262, 97);
            pIRCAuth.add(lNetwork, null);
            pIRCAuth.add(getCbNetwork(), null);
            pIRCAuth.add(getPfAuthPassword(), null);
            pIRCAuth.add(getTfAuthUsername(), null);
            pIRCAuth.add(lAuthPassword, null);
            pIRCAuth.add(lAuthUsername, null);
        }
        return pIRCAuth;
    }

    private JTextField getTfAuthUsername() {
        if (tfAuthUsername == null) {
            tfAuthUsername = new JTextField();
            tfAuthUsername.setBounds(132, 17, 121, 20);
        }
        return tfAuthUsername;
    }

    private JPasswordField getPfAuthPassword() {
        if (pfAuthPassword == null) {
            pfAuthPassword = new JPasswordField();
            pfAuthPassword.setBounds(132, 42, 120, 20);
        }
        return pfAuthPassword;
    }

    private JComboBox getCbNetwork() {
        if (cbNetwork == null) {
            String[] list = {"Deactivated", "Quakenet", "GameSurge", "GamesNET"};
            cbNetwork = new JComboBox(list);
            cbNetwork.setBounds(132, 67, 120, 20);
        }
        return cbNetwork;
    }

    private JCheckBox getCheckIdent() {
        if (checkIdent == null) {
            checkIdent = new JCheckBox();
            checkIdent.setText("Identd server");
            checkIdent.setBounds(7, 90, 100, 20);
            checkIdent.setToolTipText("Will enable or disable a fake ident server which may speed up your connection to the irc server");
        }
        return checkIdent;
    }

    private JTextField getTfTimer() {
        if (tfTimer == null) {
            tfTimer = new JTextField();
            tfTimer.setBounds(197, 108, 36, 20);
            tfTimer.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    getBChange_Timer().doClick();
                }
            });
        }
        return tfTimer;
    }

    private JButton getBChange_Timer() {
        if (bChange_Timer == null) {
            bChange_Timer = new JButton();
            bChange_Timer.setBounds(239, 108, 76, 20);
            bChange_Timer.setText("change");
            bChange_Timer.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    try {
                        if (!isPositiveNumber(getTfTimer().getText()))
                            return;
                        Config.setConfig("irc_ad_timer", getTfTimer().getText());
                        irc.restart_IRCAdvertismentThread();
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(null, ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
                        Log.writeError(ex);
                    }
                }
            });
        }
        return bChange_Timer;
    }

    private JTextField getTfChannelPassword_irc() {
        if (tfChannelPassword_irc == null) {
            tfChannelPassword_irc = new JTextField();
            tfChannelPassword_irc.setBounds(162, 81, 88, 20);
        }
        return tfChannelPassword_irc;
    }

    private TextArea getEpLive() {
        if (epLive == null) {
            epLive = new TextArea();
            epLive.setEditable(false);
        }
        return epLive;
    }

    private JScrollPane getSpIRC() {
        if (spIRC == null) {
            spIRC = new JScrollPane();
            spIRC.setBounds(5, 5, 482, 253);
            spIRC.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
            spIRC.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
            spIRC.setViewportView(getEpIRC());
            getEpIRC().setScrollPane(spIRC);
            writeToIRC("Welcome to the \u000307bf2`ircbot\u0003 - Enjoy it");
        }
        return spIRC;
    }

    public void writeToIRC(String message) {
        getEpIRC().append(message, true);
    }

    public void writeToIRC_plain(String message) {
        getEpIRC().append(message, false);
    }

    public void writeToLive(String message) {
        getEpLive().append(message, true);
    }

    public void setIRCConnection(IRCConnection irc) {
        this.irc = irc;
    }

    public void setLiveConnection(LiveConnection live) {
        this.live = live;
    }

    public void setRemoteServer(RemoteServer rs) {
        this.rs = rs;
        getTableRemote().setModel(new RemoteTableModel(rs));
    }

    public boolean isPositiveNumber(String number) {
        try {
            int time = Integer.parseInt(number); // time
            if (time < 0) {
                JOptionPane.showMessageDialog(null, "Number has to be zero or greater (zero will deactivate the timer).", "Warning", JOptionPane.WARNING_MESSAGE);
                return false;
            }
        } catch (NumberFormatException ex) {
            JOptionPane.showMessageDialog(null, "Only Numbers are allowed.", "Error", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return true;
    }

    private void changeComponentstatus(JComponent c, boolean status) {
        if (c.isEnabled() == status) return;
        for (Component com : c.getComponents()) {
            if (com instanceof JComponent)
                changeComponentstatus((JComponent) com, status); // recursion
            com.setEnabled(status);
        }
        c.setEnabled(status);
    }

    // method to enable all swing components
    private void enable_irc_settings() {
        changeComponentstatus(getPSettings_ircs(), true);
    }

    // method to disable all swing components
    private void disable_irc_settings() {
        changeComponentstatus(getPSettings_ircs(), false);
    }

    // method to enable all swing components
    private void enable_live_settings() {
        changeComponentstatus(getPColorSettings(), true);
    }

    // method to disable all swing components
    private void disable_live_settings() {
        changeComponentstatus(getPColorSettings(), false);
    }

    // method to enable all components of the remote control
    private void enable_remote_control() {
        changeComponentstatus(getPRemoteControl(), true);
        getTfName_info().setEnabled(false); // edit not allowed
        getTfLogins_info().setEnabled(false); // edit not allowed
    }

    // method to disable all components of the remote control
    private void disable_remote_control() {
        changeComponentstatus(getPRemoteControl(), false);
    }

    private void reload_config() {
        getCheckBroadcastStart().setSelected(Config.getConfigBoolean("irc_start_live_at_connect"));
        getCheckIdent().setSelected(Config.getConfigBoolean("identd_enable"));
        getTfServer_ircs().setText(Config.getConfig("irc_server"));
        getTfPort_ircs().setText(Config.getConfig("irc_port"));
        getTfAltNickname_ircs().setText(Config.getConfig("irc_alt_nickname"));
        int network_id = 0;
        try {
            network_id = Integer.parseInt(Config.getConfig("auth_network"));
        } catch (NumberFormatException ex) {
        }
        getCbNetwork().setSelectedIndex(network_id); // comboBox based on network id
        getTfAuthUsername().setText(Config.getConfig("auth_username"));
        getPfAuthPassword().setText(Config.getConfig("auth_password"));
        getSliderUs1().setValue(Integer.parseInt(Config.getConfig("color_us_1")));
        getSliderUs2().setValue(Integer.parseInt(Config.getConfig("color_us_2")));
        getSliderMec1().setValue(Integer.parseInt(Config.getConfig("color_mecchina_1")));
        getSliderMec2().setValue(Integer.parseInt(Config.getConfig("color_mecchina_2")));
        getSliderKey().setValue(Integer.parseInt(Config.getConfig("color_key")));
        getSliderValue().setValue(Integer.parseInt(Config.getConfig("color_value")));
    }

    private JScrollPane getSpLive() {
        if (spLive == null) {
            spLive = new JScrollPane();
            spLive.setBounds(5, 5, 482, 278);
            spLive.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
            spLive.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
            spLive.setViewportView(getEpLive());
            getEpLive().setScrollPane(spLive);
        }
        return spLive;
    }

    private JTextField getTfChat() {
        if (tfChat == null) {
            tfChat = new JTextField();
            tfChat.setBounds(5, 263, 405, 20);
            tfChat.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // dont send empty message
                    if (getTfChat().getText().equals(""))
                        return;
                    // send from textfield
                    irc.sendMessageToBroadcastChannel(getTfChat().getText());
                    // write message into output
                    writeToIRC("<" + Config.getConfig("irc_nickname") + "> " + getTfChat().getText());
                    // clear textfield
                    getTfChat().setText("");
                }
            });
        }
        return tfChat;
    }

    private JButton getBSend() {
        if (bSend == null) {
            bSend = new JButton();
            bSend.setBounds(417, 263, 68, 20);
            bSend.setText("send");
            bSend.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // dont send empty message
                    if (getTfChat().getText().equals(""))
                        return;
                    // send from textfield
                    irc.sendMessageToBroadcastChannel(getTfChat().getText());
                    // write message into output
                    writeToIRC("<" + Config.getConfig("irc_nickname") + "> " + getTfChat().getText());
                    // clear textfield
                    getTfChat().setText("");
                }
            });
        }
        return bSend;
    }

    /** Tabs: Settings => IRC **/
    private JPanel getPSettings_ircs() {
        if (pSettings_ircs == null) {
            lAltNickname_ircs = new JLabel();
            lAltNickname_ircs.setBounds(9, 65, 112, 20);
            lAltNickname_ircs.setText("alternate nickname");
            lPort_ircs = new JLabel();
            lPort_ircs.setBounds(9, 40, 112, 20);
            lPort_ircs.setText("port");
            lServer_ircs = new JLabel();
            lServer_ircs.setBounds(9, 15, 112, 20);
            lServer_ircs.setText("server");
            pSettings_ircs = new JPanel();
            pSettings_ircs.setLayout(null);
            pSettings_ircs.setBounds(20, 16, 262, 220);
            pSettings_ircs.setBorder(BorderFactory.createTitledBorder(null, "IRC", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
            pSettings_ircs.add(getCheckBroadcastStart(), null);
            pSettings_ircs.add(getPIRCAuth(), null);
            pSettings_ircs.add(getCheckIdent(), null);
            pSettings_ircs.add(lAltNickname_ircs, null);
            pSettings_ircs.add(lPort_ircs, null);
            pSettings_ircs.add(lServer_ircs, null);
            pSettings_ircs.add(getTfAltNickname_ircs(), null);
            pSettings_ircs.add(getTfPort_ircs(), null);
            pSettings_ircs.add(getTfServer_ircs(), null);
        }
        return pSettings_ircs;
    }

    /** Tab: Settings => Color settings **/
    private JPanel getPColorSettings() {
        if (pColorSettings == null) {
            lValueColor = new JLabel();
            lValueColor.setBounds(8, 186, 112, 20);
            lValueColor.setText("Value color");
            lKeyColor = new JLabel();
            lKeyColor.setBounds(8, 153, 112, 20);
            lKeyColor.setText("Key color");
            lMecChinaColor2 = new JLabel();
            lMecChinaColor2.setBounds(8, 120, 112, 20);
            lMecChinaColor2.setText("MEC/China color 2");
            lMecChinaColor1 = new JLabel();
            lMecChinaColor1.setBounds(8, 87, 112, 20);
            lMecChinaColor1.setText("MEC/China color 1");
            lUSColor2 = new JLabel();
            lUSColor2.setBounds(8, 54, 112, 20);
            lUSColor2.setText("US color 2");
            lUSColor1 = new JLabel();
            lUSColor1.setText("US color 1");
            lUSColor1.setBounds(8, 21, 112, 20);
            pColorSettings = new JPanel();
            pColorSettings.setLayout(null);
            pColorSettings.setBounds(566, 16, 250, 220);
            pColorSettings.setBorder(BorderFactory.createTitledBorder(null, "Color settings", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
            pColorSettings.add(getSliderValue(), null);
            pColorSettings.add(getSliderKey(), null);
            pColorSettings.add(getSliderMec2(), null);
            pColorSettings.add(getSliderMec1(), null);
            pColorSettings.add(getSliderUs2(), null);
            pColorSettings.add(getSliderUs1(), null);
            pColorSettings.add(getTfValueColor(), null);
            pColorSettings.add(getTfKeyColor(), null);
            pColorSettings.add(getTfMecChinaColor2(), null);
            pColorSettings.add(getTfMecChinaColor1(), null);
            pColorSettings.add(getTfUSColor2(), null);
            pColorSettings.add(getTfUSColor1(), null);
            pColorSettings.add(lValueColor, null);
            pColorSettings.add(lKeyColor, null);
            pColorSettings.add(lMecChinaColor2, null);
            pColorSettings.add(lMecChinaColor1, null);
            pColorSettings.add(lUSColor2, null);
            pColorSettings.add(lUSColor1, null);
        }
        return pColorSettings;
    }

    private JTextField getTfUSColor1() {
        if (tfUSColor1 == null) {
            tfUSColor1 = new JTextField();
            tfUSColor1.setBounds(128, 21, 18, 20);
            tfUSColor1.setText("");
            tfUSColor1.setEditable(false);
        }
        return tfUSColor1;
    }

    private JTextField getTfUSColor2() {
        if (tfUSColor2 == null) {
            tfUSColor2 = new JTextField();
            tfUSColor2.setBounds(128, 54, 18, 20);
            tfUSColor2.setEditable(false);
        }
        return tfUSColor2;
    }

    private JTextField getTfMecChinaColor1() {
        if (tfMecChinaColor1 == null) {
            tfMecChinaColor1 = new JTextField();
            tfMecChinaColor1.setBounds(128, 87, 18, 20);
            tfMecChinaColor1.setEditable(false);
        }
        return tfMecChinaColor1;
    }

    private JTextField getTfMecChinaColor2() {
        if (tfMecChinaColor2 == null) {
            tfMecChinaColor2 = new JTextField();
            tfMecChinaColor2.setBounds(128, 120, 18, 20);
            tfMecChinaColor2.setEditable(false);
        }
        return tfMecChinaColor2;
    }

    private JTextField getTfKeyColor() {
        if (tfKeyColor == null) {
            tfKeyColor = new JTextField();
            tfKeyColor.setBounds(128, 153, 18, 20);
            tfKeyColor.setEditable(false);
        }
        return tfKeyColor;
    }

    private JTextField getTfValueColor() {
        if (tfValueColor == null) {
            tfValueColor = new JTextField();
            tfValueColor.setBounds(128, 186, 18, 20);
            tfValueColor.setEditable(false);
        }
        return tfValueColor;
    }

    private JCheckBox getCheckPlayerScore() {
        if (checkPlayerScore == null) {
            checkPlayerScore = new JCheckBox();
            checkPlayerScore.setBounds(17, 130, 98, 19);
            checkPlayerScore.setText("Playerscore");
            checkPlayerScore.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent e) {
                    if (checkPlayerScore.isSelected()) Config.setConfig("live_enable_score", true);
                    else Config.setConfig("live_enable_score", false);
                }
            });
        }
        return checkPlayerScore;
    }

    private JSlider getSliderUs1() {
        if (sliderUs1 == null) {
            sliderUs1 = new JSlider();
            sliderUs1.setBounds(154, 21, 87, 20);
            sliderUs1.setMaximum(15);
            sliderUs1.addChangeListener(new ChangeListener() {
                public void stateChanged(ChangeEvent e) {
                    getTfUSColor1().setText(String.valueOf(sliderUs1.getValue()));
                }
            });
            // set twice so the change listener fills the text field
            int value = 12;
            sliderUs1.setValue(value - 1);
            sliderUs1.setValue(value);
        }
        return sliderUs1;
    }

    private JSlider getSliderUs2() {
        if (sliderUs2 == null) {
            sliderUs2 = new JSlider();
            sliderUs2.setBounds(154, 54, 87, 20);
            sliderUs2.setMaximum(15);
            sliderUs2.setValue(0);
            sliderUs2.addChangeListener(new ChangeListener() {
                public void stateChanged(ChangeEvent e) {
                    getTfUSColor2().setText(String.valueOf(sliderUs2.getValue()));
                }
            });
            // set twice so the change listener fills the text field
            int value = 5;
            sliderUs2.setValue(value - 1);
            sliderUs2.setValue(value);
        }
        return sliderUs2;
    }

    private JSlider getSliderMec1() {
        if (sliderMec1 == null) {
            sliderMec1 = new JSlider();
            sliderMec1.setBounds(154, 87, 87, 20);
            sliderMec1.setMaximum(15);
            sliderMec1.setValue(0);
            sliderMec1.addChangeListener(new ChangeListener() {
                public void stateChanged(ChangeEvent e) {
                    getTfMecChinaColor1().setText(String.valueOf(sliderMec1.getValue()));
                }
            });
            // set twice so the change listener fills the text field
            int value = 8;
            sliderMec1.setValue(value - 1);
            sliderMec1.setValue(value);
        }
        return sliderMec1;
    }

    private JSlider getSliderMec2() {
        if (sliderMec2 == null) {
            sliderMec2 = new JSlider();
            sliderMec2.setBounds(154, 120, 87, 20);
            sliderMec2.setMaximum(15);
            sliderMec2.setValue(0);
            sliderMec2.addChangeListener(new ChangeListener() {
                public void stateChanged(ChangeEvent e) {
                    getTfMecChinaColor2().setText(String.valueOf(sliderMec2.getValue()));
                }
            });
            // set twice so the change listener fills the text field
            int value = 7;
            sliderMec2.setValue(value - 1);
            sliderMec2.setValue(value);
        }
        return sliderMec2;
    }

    private JSlider getSliderKey() {
        if (sliderKey == null) {
            sliderKey = new JSlider();
            sliderKey.setBounds(154, 153, 87, 20);
            sliderKey.setMaximum(15);
            sliderKey.setValue(0);
            sliderKey.addChangeListener(new ChangeListener() {
                public void stateChanged(ChangeEvent e) {
                    getTfKeyColor().setText(String.valueOf(sliderKey.getValue()));
                }
            });
            // set twice so the change listener fills the text field
            int value = 12;
            sliderKey.setValue(value - 1);
            sliderKey.setValue(value);
        }
        return sliderKey;
    }

    private JSlider getSliderValue() {
        if (sliderValue == null) {
            sliderValue = new JSlider();
            sliderValue.setBounds(154, 186, 87, 20);
            sliderValue.setMaximum(15);
            sliderValue.setValue(0);
            sliderValue.addChangeListener(new ChangeListener() {
                public void stateChanged(ChangeEvent e) {
                    getTfValueColor().setText(String.valueOf(sliderValue.getValue()));
                }
            });
            // set twice so the change listener fills the text field
            int value = 15;
            sliderValue.setValue(value - 1);
            sliderValue.setValue(value);
        }
        return sliderValue;
    }

    /** Tab: Live Info => Connection Info **/
    private JPanel getPConnectionInfo() {
        if (pConnectionInfo == null) {
            lDataValue = new JLabel();
            lDataValue.setBounds(153, 57, 63, 20);
            lDataValue.setText("0kb");
            lPacketsValue = new JLabel();
            lPacketsValue.setBounds(153, 30, 63, 20);
            lPacketsValue.setText("0");
            lDataVolume = new JLabel();
            lDataVolume.setBounds(18, 57, 120, 20);
            lDataVolume.setText("data volume:");
            lPacketsReceived = new JLabel();
            lPacketsReceived.setBounds(18, 30, 120, 20);
            lPacketsReceived.setText("packets received:");
            pConnectionInfo = new JPanel();
            pConnectionInfo.setLayout(null);
            pConnectionInfo.setBounds(5, 5, 242, 96);
            pConnectionInfo.setBorder(BorderFactory.createTitledBorder(null, "Connection Information", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
            pConnectionInfo.add(lDataValue, null);
            pConnectionInfo.add(lPacketsValue, null);
            pConnectionInfo.add(lDataVolume, null);
            pConnectionInfo.add(lPacketsReceived, null);
        }
        return pConnectionInfo;
    }

    /** Tab: Live Info => Server Info **/
    private JPanel getPServerInfo() {
        if (pServerInfo == null) {
            lNote = new JLabel();
            lNote.setBounds(15, 248, 552, 16);
            lNote.setText("Note: The scores may not be accurate. This is because of the update which only occured by a kill.");
            lTeam2 = new JLabel();
            lTeam2.setBounds(298, 21, 270, 20);
            lTeam2.setText("TEAM_2");
            lTeam1 = new JLabel();
            lTeam1.setBounds(14, 21, 270, 20);
            lTeam1.setText("TEAM_1");
            pServerInfo = new JPanel();
            pServerInfo.setLayout(null);
            pServerInfo.setBounds(246, 5, 583, 273);
            pServerInfo.setBorder(BorderFactory.createTitledBorder(null, "Server Information", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
            pServerInfo.add(lTeam2, null);
            pServerInfo.add(lTeam1, null);
            pServerInfo.add(getSpTeam2(), null);
            pServerInfo.add(getSpTeam1(), null);
            pServerInfo.add(lNote, null);
        }
        return pServerInfo;
    }

    /** Tab: Live Info => Live-Module Info **/
    private JPanel getPLiveModuleInfo() {
        if (pLiveModuleInfo == null) {
            lVersionValue = new JLabel();
            lVersionValue.setBounds(153, 30, 63, 20);
            lVersionValue.setText("1.0");
            lVersion = new JLabel();
            lVersion.setBounds(18, 30, 120, 20);
            lVersion.setText("version:");
            pLiveModuleInfo = new JPanel();
            pLiveModuleInfo.setLayout(null);
            pLiveModuleInfo.setBounds(5, 100, 242, 96);
            pLiveModuleInfo.setBorder(BorderFactory.createTitledBorder(null, "Live-Module Information", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
            pLiveModuleInfo.add(lVersionValue, null);
            pLiveModuleInfo.add(lVersion, null);
        }
        return pLiveModuleInfo;
    }

    private JButton getBSaveConfig() {
        if (bSaveConfig == null) {
            bSaveConfig = new JButton();
            bSaveConfig.setBounds(207, 252, 107, 20);
            bSaveConfig.setText("save config");
            bSaveConfig.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    Config.setConfig("irc_start_live_at_connect", getCheckBroadcastStart().isSelected());
                    Config.setConfig("identd_enable", getCheckIdent().isSelected());
                    Config.setConfig("irc_server", getTfServer_ircs().getText());
                    Config.setConfig("irc_port", getTfPort_ircs().getText());
                    Config.setConfig("irc_alt_nickname", getTfAltNickname_ircs().getText());
                    int network_id = getCbNetwork().getSelectedIndex();
                    Config.setConfig("auth_network", network_id);
                    Config.setConfig("auth_username", getTfAuthUsername().getText());
                    Config.setConfig("auth_password", new String(getPfAuthPassword().getPassword()));
                    Config.setConfig("color_us_1", getTfUSColor1().getText());
                    Config.setConfig("color_us_2", getTfUSColor2().getText());
                    Config.setConfig("color_mecchina_1", getTfMecChinaColor1().getText());
                    Config.setConfig("color_mecchina_2", getTfMecChinaColor2().getText());
                    Config.setConfig("color_key", getTfKeyColor().getText());
                    Config.setConfig("color_value", getTfValueColor().getText());
                    Config.setConfig("live_server", getTfLiveServer_live().getText());
                    Config.setConfig("live_port", getTfLivePort_live().getText());
                    Config.setConfig("live_password", new String(getPfLivePassword_live().getPassword()));
                    Config.setConfig("irc_channel", getTfChannel_irc().getText());
                    Config.setConfig("irc_nickname", getTfNickname_irc().getText());
                    // Save the config variables
                    try {
                        Config.saveConfigFile(Config.config_file);
                    } catch (IOException ex) {
                        JOptionPane.showMessageDialog(null, ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
                    }
                }
            });
        }
        return bSaveConfig;
    }

    private JButton getBResetConfig() {
        if (bResetConfig == null) {
            bResetConfig = new JButton();
            bResetConfig.setBounds(521, 252, 107, 20);
            bResetConfig.setText("reset config");
            bResetConfig.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    try {
                        Config.readConfigFile(Config.config_file);
                        reload_config();
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(null, ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
                    }
                }
            });
        }
        return bResetConfig;
    }

    private JPanel getPLiveTimer() {
        if (pLiveTimer == null) {
            lNospawn = new JLabel();
            lNospawn.setBounds(16, 36, 150, 20);
            lNospawn.setText("nospawn timer (sec)");
            lTicketstatus = new JLabel();
            lTicketstatus.setBounds(16, 8, 150, 20);
            lTicketstatus.setText("ticketstatus timer (sec)");
            pLiveTimer = new JPanel();
            pLiveTimer.setLayout(null);
            pLiveTimer.setBounds(5, 199, 328, 66);
            pLiveTimer.add(getBNospawn(), null);
            pLiveTimer.add(getBTicketstatus(), null);
            pLiveTimer.add(getTfNospawn(), null);
            pLiveTimer.add(getTfTicketstatus(), null);
            pLiveTimer.add(lNospawn, null);
            pLiveTimer.add(lTicketstatus, null);
        }
        return pLiveTimer;
    }

    private JTextField getTfTicketstatus() {
        if (tfTicketstatus == null) {
            tfTicketstatus = new JTextField();
            tfTicketstatus.setBounds(182, 8, 36, 20);
            tfTicketstatus.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    getBTicketstatus().doClick();
                }
            });
        }
        return tfTicketstatus;
    }

    private JTextField getTfNospawn() {
        if (tfNospawn == null) {
            tfNospawn = new JTextField();
            tfNospawn.setBounds(182, 36, 36, 20);
            tfNospawn.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    getBNospawn().doClick();
                }
            });
        }
        return tfNospawn;
    }

    private JButton getBTicketstatus() {
        if (bTicketstatus == null) {
            bTicketstatus = new JButton();
            bTicketstatus.setBounds(234, 8, 76, 20);
            bTicketstatus.setText("change");
            bTicketstatus.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    try {
                        if (!isPositiveNumber(getTfTicketstatus().getText()))
                            return;
                        Config.setConfig("live_ticketstatus_timer", getTfTicketstatus().getText());
                        live.restart_ticketloop();
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(null, ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
                        Log.writeError(ex);
                    }
                }
            });
        }
        return bTicketstatus;
    }

    private JButton getBNospawn() {
        if (bNospawn == null) {
            bNospawn = new JButton();
            bNospawn.setBounds(234, 36, 76, 20);
            bNospawn.setText("change");
            bNospawn.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    try {
                        if (!isPositiveNumber(getTfNospawn().getText()))
                            return;
                        Config.setConfig("live_nospawn_timer", getTfNospawn().getText());
                        live.restart_nospawnloop();
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(null, ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
                        Log.writeError(ex);
                    }
                }
            });
        }
        return bNospawn;
    }

    private JCheckBox getCheckBroadcastStart() {
        if (checkBroadcastStart == null) {
            checkBroadcastStart = new JCheckBox();
            checkBroadcastStart.setBounds(114, 90, 141, 20);
            checkBroadcastStart.setText("broadcast at startup");
        }
        return checkBroadcastStart;
    }

    private JButton getBStart() {
        if (bStart == null) {
            bStart = new JButton();
            bStart.setText("start");
            bStart.setBounds(9, 19, 64, 20);
            bStart.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // interrupt if we have already a connection
                    if (irc.isConnected())
                        irc.disconnect();
                    try {
                        Config.setConfig("irc_nickname", getTfNickname_irc().getText());
                        Config.setConfig("irc_channel", getTfChannel_irc().getText());
                        Config.setConfig("irc_channel_password", getTfChannelPassword_irc().getText());
                        irc.connect();
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(null, ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
                    }
                }
            });
        }
        return bStart;
    }

    private JButton getBStop() {
        if (bStop == null) {
            bStop = new JButton();
            bStop.setText("stop");
            bStop.setBounds(9, 58, 64, 20);
            bStop.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if (irc.isConnected())
                        irc.disconnect();
                }
            });
        }
        return bStop;
    }

    private JPanel getPStartStop() {
        if (pStartStop == null) {
            pStartStop = new JPanel();
            pStartStop.setLayout(null);
            pStartStop.setBounds(5, 14, 83, 99);
            pStartStop.add(getBStop(), null);
            pStartStop.add(getBStart(), null);
        }
        return pStartStop;
    }

    /** Tab: Remote Control => Control Panel **/
    private JPanel getPRemoteControl() {
        if (pRemoteControl == null) {
            pRemoteControl = new JPanel();
            pRemoteControl.setLayout(null);
            pRemoteControl.setBounds(3, 30, 831, 255);
            pRemoteControl.add(getPBanList(), null);
            pRemoteControl.add(getPCurrentConnections(), null);
            pRemoteControl.add(getPUserList(), null);
        }
        return pRemoteControl;
    }

    private JCheckBox getCheckRemoteControl() {
        if (checkRemoteControl == null) {
            checkRemoteControl = new JCheckBox();
            checkRemoteControl.setBounds(5, 5, 195, 20);
            checkRemoteControl.setText("enable Remote Control Server");
            checkRemoteControl.setSelected(Config.getConfigBoolean("rc_enable"));
            checkRemoteControl.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent e) {
                    if (getCheckRemoteControl().isSelected()) {
                        try {
                            // Convert string (config) to integer (port)
                            int rc_port = Config.getPort(Config.getConfig("rc_port"));
                            rs.startServer(rc_port);
                            enable_remote_control();
                        } catch (Exception ex) {
                            Log.writeln("[remotecontrol_server, error] " + ex.getMessage());
                            getCheckRemoteControl().setSelected(false);
                        }
                    } else {
                        disable_remote_control();
                        rs.stopServer();
                    }
                }
            });
        }
        return checkRemoteControl;
    }

    private JPanel getPUserList() {
        if (pUserList == null) {
            lPassword_rc = new JLabel();
            lPassword_rc.setBounds(16, 212, 112, 20);
            lPassword_rc.setText("password");
            lName_rc = new JLabel();
            lName_rc.setBounds(16, 185, 112, 20);
            lName_rc.setText("name");
            pUserList = new JPanel();
            pUserList.setLayout(null);
            pUserList.setBounds(5, 5, 421, 245);
            pUserList.setBorder(BorderFactory.createTitledBorder(null, "User List", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
            pUserList.add(getPUserInformation(), null);
            pUserList.add(lPassword_rc, null);
            pUserList.add(lName_rc, null);
            pUserList.add(getTfPassword_rc(), null);
            pUserList.add(getTfName_rc(), null);
            pUserList.add(getBCreateUser(), null);
            pUserList.add(getBRemoveUser(), null);
            pUserList.add(getListUsers(), null);
        }
        return pUserList;
    }

    private JPanel getPCurrentConnections() {
        if (pCurrentConnections == null) {
            pCurrentConnections = new JPanel();
            pCurrentConnections.setLayout(null);
            pCurrentConnections.setBounds(427, 5, 395, 132);
            pCurrentConnections.setBorder(BorderFactory.createTitledBorder(null, "Current Connections", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
            pCurrentConnections.add(getBKick(), null);
            pCurrentConnections.add(getBBan(), null);
            pCurrentConnections.add(getBRefresh(), null);
            pCurrentConnections.add(getSpRemote(), null);
        }
        return pCurrentConnections;
    }

    private List getListUsers() {
        if (listUsers == null) {
            listUsers = new List();
            listUsers.setBounds(5, 19, 136, 151);
            listUsers.setBorder(BorderFactory.createLineBorder(Color.black, 1));
            listUsers.addListSelectionListener(new ListSelectionListener() {
                public void valueChanged(ListSelectionEvent e) {
                    RemoteUser user = (RemoteUser) listUsers.getSelectedValue();
                    if (user == null)
                        return;
                    getTfName_info().setText(user.getName());
                    getTfLogins_info().setText(String.valueOf(user.getLoginCount()));
                    switch (user.getUserLevel()) {
                        case ADMIN:
                            user_lvl.setSelected(getRbAdmin().getModel(), true);
                            break;
                        case USER:
                            user_lvl.setSelected(getRbUser().getModel(), true);
                            break;
                        default:
                            break;
                    }
                }
            });
        }
        return listUsers;
    }

    private JButton getBRemoveUser() {
        if (bRemoveUser == null) {
            bRemoveUser = new JButton();
            bRemoveUser.setBounds(143, 145, 271, 26);
            bRemoveUser.setText("remove user");
            bRemoveUser.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if (getListUsers().isSelectionEmpty())
                        return;
                    RemoteUser user = (RemoteUser) getListUsers().getSelectedValue();
                    getListUsers().removeElement(user);
                    rs.getUserList().removeUser(user);
                }
            });
        }
        return bRemoveUser;
    }

    private JButton getBCreateUser() {
        if (bCreateUser == null) {
            bCreateUser = new JButton();
            bCreateUser.setBounds(281, 212, 121, 20);
            bCreateUser.setText("create user");
            bCreateUser.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    String name = getTfName_rc().getText();
                    String password = getTfPassword_rc().getText();
                    if (rs.getUserList().getUser(name) == null) {
                        RemoteUser user = new RemoteUser(name, password, RemoteUserLevel.USER); // new user
                        rs.getUserList().addUser(user); // adds it to the user list
                        getListUsers().addElement(user); // shows it in the gui
                    } else
                        JOptionPane.showMessageDialog(null, "User already exist.", "Error", JOptionPane.ERROR_MESSAGE);
                    // clear inputs
                    getTfName_rc().setText("");
                    getTfPassword_rc().setText("");
                }
            });
        }
        return bCreateUser;
    }

    private JTextField getTfName_rc() {
        if (tfName_rc == null) {
            tfName_rc = new JTextField();
            tfName_rc.setBounds(144, 185, 121, 20);
        }
        return tfName_rc;
    }

    private JTextField getTfPassword_rc() {
        if (tfPassword_rc == null) {
            tfPassword_rc = new JTextField();
            tfPassword_rc.setBounds(144, 212, 121, 20);
        }
        return tfPassword_rc;
    }

    private JPanel getPUserInformation() {
        if (pUserInformation == null) {
            lInfoLevel = new JLabel();
            lInfoLevel.setBounds(12, 66, 112, 20);
            lInfoLevel.setText("level");
            lInfoLogins = new JLabel();
            lInfoLogins.setBounds(12, 42, 112, 20);
            lInfoLogins.setText("logins");
            lInfoName = new JLabel();
            lInfoName.setBounds(12, 18, 112, 20);
            lInfoName.setText("name");
            user_lvl = new ButtonGroup();
            user_lvl.add(getRbAdmin());
            user_lvl.add(getRbUser());
            pUserInformation = new JPanel();
            pUserInformation.setLayout(null);
            pUserInformation.setBounds(143, 13, 271, 129);
            pUserInformation.setBorder(BorderFactory.createTitledBorder(null, "Information", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
            pUserInformation.add(getRbDummy(), null);
            pUserInformation.add(getTfLogins_info(), null);
            pUserInformation.add(getTfName_info(), null);
            pUserInformation.add(getBApplyLevel(), null);
            pUserInformation.add(lInfoLevel, null);
            pUserInformation.add(getRbAdmin(), null);
            pUserInformation.add(getRbUser(), null);
            pUserInformation.add(lInfoLogins, null);
            pUserInformation.add(lInfoName, null);
        }
        return pUserInformation;
    }

    private JRadioButton getRbUser() {
        if (rbUser == null) {
            rbUser = new JRadioButton();
            rbUser.setBounds(136, 66, 75, 14);
            rbUser.setText("user");
        }
        return rbUser;
    }

    private JRadioButton getRbAdmin() {
        if (rbAdmin == null) {
            rbAdmin = new JRadioButton();
            rbAdmin.setBounds(136, 82, 75, 14);
            rbAdmin.setText("admin");
        }
        return rbAdmin;
    }

    private JButton getBApplyLevel() {
        if (bApplyLevel == null) {
            bApplyLevel = new JButton();
            bApplyLevel.setBounds(136, 102, 121, 20);
            bApplyLevel.setText("apply");
            bApplyLevel.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if (getListUsers().isSelectionEmpty())
                        return;
                    RemoteUser user = (RemoteUser) getListUsers().getSelectedValue();
                    if (user_lvl.getSelection() == getRbUser().getModel())
                        user.setUser();
                    else if (user_lvl.getSelection() == getRbAdmin().getModel())
                        user.setAdmin();
                }
            });
        }
        return bApplyLevel;
    }

    private JTextField getTfName_info() {
        if (tfName_info == null) {
            tfName_info = new JTextField();
            tfName_info.setBounds(136, 18, 121, 20);
            tfName_info.setEnabled(false);
        }
        return tfName_info;
    }

    private JTextField getTfLogins_info() {
        if (tfLogins_info == null) {
            tfLogins_info = new JTextField();
            tfLogins_info.setBounds(136, 42, 121, 20);
            tfLogins_info.setEnabled(false);
        }
        return tfLogins_info;
    }

    private JRadioButton getRbDummy() {
        if (rbDummy == null) {
            rbDummy = new JRadioButton();
            rbDummy.setBounds(198, 69, 69, 26);
            rbDummy.setText("dummy");
            rbDummy.setVisible(false);
        }
        return rbDummy;
    }

    private JTable getTableRemote() {
        if (tableRemote == null) {
            tableRemote = new JTable();
            tableRemote.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            tableRemote.setShowHorizontalLines(false);
            tableRemote.setShowVerticalLines(false);
            tableRemote.setCellSelectionEnabled(false);
            tableRemote.setColumnSelectionAllowed(false);
            tableRemote.setRowSelectionAllowed(true);
            tableRemote.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
            tableRemote.getTableHeader().setReorderingAllowed(false);
            tableRemote.getTableHeader().setResizingAllowed(false);
        }
        return tableRemote;
    }

    private JScrollPane getSpRemote() {
        if (spRemote == null) {
            spRemote = new JScrollPane();
            spRemote.setBounds(5, 20, 384, 80);
            spRemote.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
            spRemote.setBorder(BorderFactory.createLineBorder(Color.black, 1));
            spRemote.setViewportView(getTableRemote());
        }
        return spRemote;
    }

    private JButton getBRefresh() {
        if (bRefresh == null) {
            bRefresh = new JButton();
            bRefresh.setBounds(266, 104, 121, 20);
            bRefresh.setText("refresh");
            bRefresh.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    ((RemoteTableModel) getTableRemote().getModel()).update();
                }
            });
        }
        return bRefresh;
    }

    private JButton getBBan() {
        if (bBan == null) {
            bBan = new JButton();
            bBan.setBounds(137, 104, 121, 20);
            bBan.setText("ban");
            bBan.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    try {
                        int id = Integer.parseInt((String) getTableRemote().getModel().getValueAt(getTableRemote().getSelectedRow(), 0));
                        String ip = null;
                        for (RemoteClientProtocol rc : rs.getPeers()) {
                            if (rc.getId() == id) {
                                ip = rc.getIP();
                                rs.getUserList().addBan(ip); // adds ip to the banlist
                                getListBans().addElement(ip); // adds ip to the gui banlist
                                rc.send("connection killed by an admin!");
                                rc.disconnect(); // interrupts the connection
                                break;
                            }
                        }
                    } catch (Exception ex) {
                        return;
                    }
                }
            });
        }
        return bBan;
    }

    private JPanel getPBanList() {
        if (pBanList == null) {
            pBanList = new JPanel();
            pBanList.setLayout(null);
            pBanList.setBounds(428, 138, 393, 112);
            pBanList.setBorder(BorderFactory.createTitledBorder(null, "Ban List", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
            pBanList.add(getBUnban(), null);
            pBanList.add(getListBans(), null);
        }
        return pBanList;
    }

    private List getListBans() {
        if (listBans == null) {
            listBans = new List();
            listBans.setBounds(5, 17, 150, 90);
            listBans.setBorder(BorderFactory.createLineBorder(Color.black, 1));
        }
        return listBans;
    }

    private JButton getBUnban() {
        if (bUnban == null) {
            bUnban = new JButton();
            bUnban.setBounds(164, 17, 219, 26);
            bUnban.setText("unban");
            bUnban.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if (getListBans().isSelectionEmpty())
                        return;
                    String ip = (String) getListBans().getSelectedValue();
                    rs.getUserList().removeBan(ip);
                    getListBans().removeElement(ip);
                }
            });
        }
        return bUnban;
    }

    private JTable getTableTeam1() {
        if (tableTeam1 == null) {
            tableTeam1 = new JTable();
            tableTeam1.setAutoCreateColumnsFromModel(false);
            tableTeam1.setModel(new PlayerTableModel(Team.TEAM_1));
            tableTeam1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
            tableTeam1.addColumn(new TableColumn(0, 130));
            tableTeam1.addColumn(new TableColumn(1, 40));
            tableTeam1.addColumn(new TableColumn(2, 30));
            tableTeam1.addColumn(new TableColumn(3, 30));
            tableTeam1.addColumn(new TableColumn(4, 40));
            tableTeam1.setCellSelectionEnabled(false);
            tableTeam1.setColumnSelectionAllowed(false);
            tableTeam1.setRowSelectionAllowed(true);
            tableTeam1.setShowGrid(true);
            tableTeam1.setShowHorizontalLines(true);
            tableTeam1.setShowVerticalLines(true);
            tableTeam1.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        }
        return tableTeam1;
    }

    private JScrollPane getSpTeam1() {
        if (spTeam1 == null) {
            spTeam1 = new JScrollPane();
            spTeam1.setBounds(14, 47, 270, 200);
            spTeam1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
            spTeam1.setViewportView(getTableTeam1());
        }
        return spTeam1;
    }

    private JTable getTableTeam2() {
        if (tableTeam2 == null) {
            tableTeam2 = new JTable();
            tableTeam2.setAutoCreateColumnsFromModel(false);
            tableTeam2.setModel(new PlayerTableModel(Team.TEAM_2));
            tableTeam2.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
            tableTeam2.addColumn(new TableColumn(0, 130));
            tableTeam2.addColumn(new TableColumn(1, 40));
            tableTeam2.addColumn(new TableColumn(2, 30));
            tableTeam2.addColumn(new TableColumn(3, 30));
            tableTeam2.addColumn(new TableColumn(4, 40));
            tableTeam2.setCellSelectionEnabled(false);
            tableTeam2.setColumnSelectionAllowed(false);
            tableTeam2.setRowSelectionAllowed(true);
            tableTeam2.setShowGrid(true);
            tableTeam2.setShowHorizontalLines(true);
            tableTeam2.setShowVerticalLines(true);
            tableTeam2.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        }
        return tableTeam2;
    }

    private JScrollPane getSpTeam2() {
        if (spTeam2 == null) {
            spTeam2 = new JScrollPane();
            spTeam2.setBounds(298, 46, 270, 200);
            spTeam2.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
            spTeam2.setViewportView(getTableTeam2());
        }
        return spTeam2;
    }

    private JPanel getPCredits() {
        if (pCredits == null) {
            lThanksCredit = new JLabel();
            lThanksCredit.setBounds(328, 115, 148, 20);
            lThanksCredit.setText("helper / www.botsite.example");
            lTester = new JLabel();
            lTester.setBounds(328, 88, 120, 20);
            lTester.setText("all 'real' beta tester");
            lThanks = new JLabel();
            lThanks.setBounds(230, 88, 86, 20);
            lThanks.setText("thanks to:");
            lRights = new JLabel();
            lRights.setBounds(230, 61, 168, 20);
            lRights.setText("All Rights reserved.");
            lAppTitle = new JLabel();
            lAppTitle.setBounds(230, 7, 243, 20);
            lAppTitle.setText("Battlefield 2 IRC Bot - v" + Config.version + " - bf2`ircbot");
            lCopyright = new JLabel();
            lCopyright.setBounds(230, 34, 166, 20);
            lCopyright.setText("Copyright (c) 2005 by botauthor");
            lLogo = new JLabel();
            lLogo.setBounds(88, 7, 138, 100);
            lLogo.setText("");
            URL imageURL = ClassLoader.getSystemResource("images/logo.gif");
            lLogo.setIcon(new ImageIcon(imageURL));
            lLogo.setBorder(BorderFactory.createLineBorder(Color.black, 1));
            pCredits = new JPanel();
            pCredits.setLayout(null);
            pCredits.setBounds(113, 19, 540, 142);
            pCredits.setBorder(BorderFactory.createTitledBorder(null, "", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
            pCredits.add(lThanksCredit, null);
            pCredits.add(lTester, null);
            pCredits.add(lThanks, null);
            pCredits.add(lRights, null);
            pCredits.add(lAppTitle, null);
            pCredits.add(lCopyright, null);
            pCredits.add(lLogo, null);
        }
        return pCredits;
    }

    private JPanel getPContact() {
        if (pContact == null) {
            lWebsite = new JLabel();
            lWebsite.setBounds(279, 61, 138, 20);
            lWebsite.setText("http://ircbot.botsite.example");
            lIrcChannel = new JLabel();
            lIrcChannel.setBounds(279, 34, 136, 20);
            lIrcChannel.setText("#botchannel (quakenet)");
            lEmailAddress = new JLabel();
            lEmailAddress.setBounds(279, 7, 135, 20);
            lEmailAddress.setText("contact@botsite.example");
            lWww = new JLabel();
            lWww.setBounds(202, 61, 60, 20);
            lWww.setText("www");
            lIrc = new JLabel();
            lIrc.setBounds(202, 34, 60, 20);
            lIrc.setText("irc");
            lEmail = new JLabel();
            lEmail.setBounds(202, 7, 60, 20);
            lEmail.setText("email");
            lContact = new JLabel();
            lContact.setBounds(88, 10, 101, 20);
            lContact.setText("contact:");
            pContact = new JPanel();
            pContact.setLayout(null);
            pContact.setBounds(113, 180, 542, 90);
            pContact.setBorder(BorderFactory.createTitledBorder(null, "", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
            pContact.add(lWebsite, null);
            pContact.add(lIrcChannel, null);
            pContact.add(lEmailAddress, null);
            pContact.add(lWww, null);
            pContact.add(lIrc, null);
            pContact.add(lEmail, null);
            pContact.add(lContact, null);
        }
        return pContact;
    }

    private JButton getBKick() {
        if (bKick == null) {
            bKick = new JButton();
            bKick.setBounds(8, 104, 121, 20);
            bKick.setText("kick");
            bKick.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    try {
                        int id = Integer.parseInt((String) getTableRemote().getModel().getValueAt(getTableRemote().getSelectedRow(), 0));
                        for (RemoteClientProtocol rc : rs.getPeers()) {
                            if (rc.getId() == id) {
                                rc.send("connection killed by an admin!");
                                rc.disconnect();
                                break;
                            }
                        }
                    } catch (Exception ex) {
                        return;
                    }
                }
            });
        }
        return bKick;
    }

}
