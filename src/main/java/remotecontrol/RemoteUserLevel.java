package remotecontrol;

/**
 * This represents the level of security level of a client. (admin|user)
 */
public enum RemoteUserLevel {ADMIN, USER};
