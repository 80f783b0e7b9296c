/*
 * Keeps the current players in a map keyed by the decimal string of each player's index, with add,
 * lookup, removal and logging of all entries.
 */
package core;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import log.Log;

public class PlayerManager {
  private Map<String,Player> PlayerList;
  
  public PlayerManager() {
	  PlayerList = new HashMap<String,Player>();
  }
  
  /**
   * Adding a player whose index is already present replaces the earlier one.
   */
  public void addPlayer( Player p ) {
	  PlayerList.put(String.valueOf(p.getIndex()),p);
  }
  
  public Player getPlayer( int index ) {
	  return PlayerList.get(String.valueOf(index));
  }
  
  /**
   * The key must be in the same decimal form, so "03" finds nothing even when player 3 exists.
   */
  public Player getPlayer( String index ) {
	  return PlayerList.get(index);
  }
  
  public Player removePlayer( int index ) {
	  return PlayerList.remove(String.valueOf(index));
  }
  
  public void clear() {
	  PlayerList.clear();
  }
  
  public int size() {
	  return PlayerList.size();
  }
  
  /**
   * Returns the live map, so any change made through it also changes this manager.
   */
  public Map<String,Player> getPlayerMap() {
	  return PlayerList;
  }
  
  public void output() {
	  Collection<Player> c = PlayerList.values();

	  Iterator<Player> i = c.iterator();
	  while (i.hasNext()) {
	      Player p = i.next();
	      Log.writeln(p.toString());
	  }
  }
}
