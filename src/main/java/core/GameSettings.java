/*
 * Loads one mod's name tables from text files named after the mod and maps numeric ids to names.
 * The tables cover weapons, vehicles, kits, maps and the current map's control points. The
 * constructor loads maps first, because the control point loader looks up the current map's name
 * through them using the server's map id. Each loader returns early once its table exists, so each
 * table is read only once per instance.
 */
package core;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.HashMap;
import java.util.Map;

import log.Log;

public class GameSettings {
	
	private Map<Integer,String> vehicleType = null;
	private Map<Integer,String> weaponType = null;
	private Map<Integer,String> kit = null;
	private Map<Integer,String> map = null;
	private Map<Integer,String> cp = null;
	private String mod;
	
	public GameSettings( String mod ) {
		this.mod = mod;
		init_map();
		init_weapon_vehicle();
		init_kit();
		init_cp();
	}
	
	/**
	 * Weapon and vehicle lookups return null for an unknown id, while the map, kit and control
	 * point lookups return "unknown".
	 */
	public String getWeapon( int index ) {
		Integer Index = new Integer(index);
		return weaponType.get(Index);
	}
	
	public String getVehicle( int index ) {
		Integer Index = new Integer(index);
		return vehicleType.get(Index);
	}
	
	public String getMap( int index ) {
		Integer Index = new Integer(index);
		String map_name = map.get(Index);
		if( map_name == null ) map_name = "unknown";
		return map_name;
	}
	
	public String getKit( int index ) {
		Integer Index = new Integer(index);
		String kit_name = kit.get(Index);
		if( kit_name == null ) kit_name = "unknown";
		return kit_name;
	}
	
	public String getControlPoint( int index ) {
		Integer Index = new Integer(index);
		String cp_name = cp.get(Index);
		if( cp_name == null ) cp_name = "unknown";
		return cp_name;
	}
	
	/**
	 * Lines starting with "#!" are directives and other '#' lines are comments. Only the block
	 * from "#! map <current map name>" to "#! end map" is read, as id=name pairs. If no block
	 * matches, cp stays null and the miss is logged. Once loaded, the table is not reread, so
	 * calling this again after a map change keeps the old names.
	 */
	public void init_cp() {
		if( cp != null ) return;
		try {
			FileReader fr = new FileReader("controlpoints."+mod);
			BufferedReader br = new BufferedReader(fr);
	
			String line;
			boolean foundmap = false;
			while(  (line = br.readLine()) != null ) {
				if( line.length() == 0 ) continue;
				if( line.startsWith("#") && !line.startsWith("#!") ) continue;
				if( line.equals("#! map "+getMap(Game.getServer().getMapId())) && !foundmap ) {
					cp = new HashMap<Integer,String>();
					foundmap = true;
					continue;
				} else if( line.equals("#! end map") && foundmap ) {
					foundmap = false;
				}
				
				if( foundmap ) {
					int pos = line.indexOf("=");
					String number = line.substring(0,pos);
					String cp_name = line.substring(pos+1,line.length());
					cp.put(new Integer(number),cp_name);
				}
			}
			br.close();
		} catch( Exception e ) {
			e.printStackTrace();
			Log.writeError(e);
			}
		
		if( cp == null ) {
			Log.writeln("Could not find an entry for the map "+getMap(Game.getServer().getMapId()));
		}
		
	}
	
	/**
	 * Ids of 1000 and above are weapons and lower ones are vehicles, so "1005=x" lands in
	 * weaponType and "12=y" in vehicleType.
	 */
	private void init_weapon_vehicle() {
		if( weaponType != null && vehicleType != null ) return;
		try {
			FileReader fr = new FileReader("weapons."+mod);
			BufferedReader br = new BufferedReader(fr);
	
			String line;
			// The maps are created before reading, so a malformed line that makes parseInt or
			// substring throw ends the read but keeps the entries before it. Only a file that
			// cannot be opened leaves them null, and the check below then substitutes empty maps.
			vehicleType = new HashMap<Integer,String>();
			weaponType = new HashMap<Integer,String>();
			while(  (line = br.readLine()) != null ) {
				if( line.length() == 0 ) continue;
				else if( line.startsWith("#") ) continue;
				
				int pos = line.indexOf("=");
				int num = Integer.parseInt(line.substring(0,pos));
				String weapon = line.substring(pos+1,line.length());
				
				if( num >= 1000 ) weaponType.put(new Integer(num), weapon);
				else vehicleType.put(new Integer(num), weapon);
			}
			br.close();
		} catch( Exception e ) {
			e.printStackTrace();
			Log.writeError(e);
		}
		
		if( weaponType == null || vehicleType == null ) {
			Log.writeln("Could not find an entry for weapons and vehicles");
			vehicleType = new HashMap<Integer,String>();
			weaponType = new HashMap<Integer,String>();
		}
		
	}
	
	private void init_kit() {
		if( kit != null ) return;
		try {
			FileReader fr = new FileReader("kits."+mod);
			BufferedReader br = new BufferedReader(fr);
	
			String line;
			kit = new HashMap<Integer,String>();
			while(  (line = br.readLine()) != null ) {
				if( line.length() == 0 ) continue;
				else if( line.startsWith("#") ) continue;
				
				int pos = line.indexOf("=");
				int num = Integer.parseInt(line.substring(0,pos));
				String kit_name = line.substring(pos+1,line.length());
				
				kit.put(new Integer(num), kit_name);
				
			}
			br.close();
		} catch( Exception e ) {
			e.printStackTrace();
			Log.writeError(e);
		}
		
		if( kit == null ) {
			Log.writeln("Could not find an entry for kit");
			kit = new HashMap<Integer,String>();
		}
		
	}
	
	/**
	 * A missing file leaves an empty table, so getMap returns "unknown" and the control point
	 * loader then finds no matching block.
	 */
	private void init_map() {
		if( map != null ) return;
		try {
			FileReader fr = new FileReader("maps."+mod);
			BufferedReader br = new BufferedReader(fr);
			
			String line;
			map = new HashMap<Integer,String>();
			while(  (line = br.readLine()) != null ) {
				if( line.length() == 0 ) continue;
				else if( line.startsWith("#") ) continue;
				
				int pos = line.indexOf("=");
				int num = Integer.parseInt(line.substring(0,pos));
				String map_name = line.substring(pos+1,line.length());
				
				map.put(new Integer(num), map_name);
				
			}
			br.close();
		} catch( Exception e ) {
			e.printStackTrace();
			Log.writeError(e);
		}
		
		if( map == null ) {
			Log.writeln("Could not find an entry for map");
			map = new HashMap<Integer,String>();
		}
		
	}

}
