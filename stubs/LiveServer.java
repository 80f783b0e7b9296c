// Stand-in for the live module of a Battlefield 2 server (the game server is not rebuilt here).
// Run: java stubs/LiveServer.java <port> <password> [state file, default stubs/live-state.txt]
// Serves one bot at a time, answers its commands from a small game state, and sends each line
// typed on standard input ("cmd<TAB>fields") to the bot as one packet.

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LiveServer {
	private static final String VERSION = "2.0";

	private final String password;
	private String[] si; // name, port, max players, (players), map, team 1, team 2, game mode, mod, world size, time limit, time elapsed, game status
	private final Map<Integer, int[]> players = new LinkedHashMap<>(); // id -> team, commander, score, kills, deaths
	private final Map<Integer, String> names = new LinkedHashMap<>();
	private final Map<Integer, Integer> cps = new LinkedHashMap<>(); // id -> owning team
	private String[] tickets = {"0", "0", "0", "0"};
	private final long started = System.currentTimeMillis();
	private OutputStream bot;

	LiveServer(String password, String stateFile) throws IOException {
		this.password = password;
		try (BufferedReader in = new BufferedReader(new FileReader(stateFile))) {
			String line;
			while ((line = in.readLine()) != null) {
				if (line.isEmpty() || line.startsWith("#")) continue;
				String[] f = line.split("\t");
				if (f[0].equals("si")) si = java.util.Arrays.copyOfRange(f, 1, f.length);
				else if (f[0].equals("ts")) tickets = java.util.Arrays.copyOfRange(f, 1, 5);
				else if (f[0].equals("cp")) cps.put(Integer.parseInt(f[1]), Integer.parseInt(f[2]));
				else if (f[0].equals("player")) {
					int id = Integer.parseInt(f[1]);
					names.put(id, f[2]);
					players.put(id, new int[] {Integer.parseInt(f[3]), Integer.parseInt(f[4]), Integer.parseInt(f[5]), Integer.parseInt(f[6]), Integer.parseInt(f[7])});
				}
			}
		}
	}

	public static void main(String[] args) throws IOException {
		LiveServer server = new LiveServer(args[1], args.length > 2 ? args[2] : "stubs/live-state.txt");
		Thread console = new Thread(server::console);
		console.setDaemon(true);
		console.start();
		try (ServerSocket socket = new ServerSocket(Integer.parseInt(args[0]))) {
			System.out.println("live stand-in listening on " + args[0]);
			while (true) {
				try (Socket s = socket.accept()) {
					System.out.println("bot connected from " + s.getInetAddress().getHostAddress());
					server.serve(s);
				} catch (IOException e) {
					System.out.println("connection: " + e.getMessage());
				}
				server.bot = null;
				System.out.println("bot disconnected");
			}
		}
	}

	private void serve(Socket s) throws IOException {
		bot = s.getOutputStream();
		BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
		packet("welcome", VERSION);
		boolean authed = false;
		String line;
		while ((line = in.readLine()) != null) {
			line = line.trim();
			if (line.isEmpty()) continue;
			System.out.println("bot: " + line);
			String[] cmd = line.split(" ", 2);
			if (cmd[0].equals("login")) {
				authed = cmd.length > 1 && cmd[1].equals(password);
				packet("auth", authed ? "1" : "0");
			} else if (!authed) {
				packet("error", "0");
			} else {
				answer(cmd[0], cmd.length > 1 ? cmd[1].trim() : "");
			}
		}
	}

	private synchronized void answer(String cmd, String arg) throws IOException {
		List<String> f = new ArrayList<>();
		switch (cmd) {
			case "si":
				for (int i = 0; i < si.length; i++) {
					if (i == 3) f.add(String.valueOf(players.size()));
					f.add(si[i]);
				}
				f.set(11, String.valueOf(Integer.parseInt(si[10]) + (int)((System.currentTimeMillis() - started) / 1000)));
				break;
			case "pl":
				for (int id : players.keySet()) {
					int[] p = players.get(id);
					add(f, id, names.get(id), p[0], p[1], p[2], p[3], p[4]);
				}
				break;
			case "cps":
				for (int id : cps.keySet()) add(f, id, cps.get(id));
				break;
			case "ts":
				f.addAll(List.of(tickets));
				break;
			case "apl":
				f.add(arg);
				for (int id : players.keySet()) if (String.valueOf(players.get(id)[0]).equals(arg)) f.add(String.valueOf(id));
				break;
			case "top":
				players.keySet().stream().sorted(Comparator.comparingInt((Integer id) -> -players.get(id)[2])).limit(3)
					.forEach(id -> add(f, id, players.get(id)[2], players.get(id)[3], players.get(id)[4]));
				break;
			case "win":
				int t1 = Integer.parseInt(tickets[0]), t2 = Integer.parseInt(tickets[2]);
				add(f, t1 > t2 ? 1 : t2 > t1 ? 2 : 0, Math.max(t1, t2));
				break;
			case "te":
				f.add(String.valueOf(Integer.parseInt(si[10]) + (int)((System.currentTimeMillis() - started) / 1000)));
				break;
			default:
				add(f, 1, cmd);
				cmd = "error";
		}
		packet(cmd, String.join("\t", f));
	}

	private static void add(List<String> f, Object... values) {
		for (Object v : values) f.add(String.valueOf(v));
	}

	/** one line typed on standard input: an event for the bot */
	private void console() {
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		try {
			String line;
			while ((line = in.readLine()) != null) {
				if (line.isEmpty()) continue;
				String[] e = line.split("\t", 2);
				try {
					follow(e[0], e.length > 1 ? e[1].split("\t") : new String[0]);
				} catch (RuntimeException ex) {
					System.out.println("state not changed: " + ex);
				}
				packet(e[0], e.length > 1 ? e[1] : "");
			}
		} catch (IOException ex) {
			System.out.println("console: " + ex.getMessage());
		}
	}

	/** the state follows the events that a later answer reads */
	private synchronized void follow(String cmd, String[] f) {
		switch (cmd) {
			case "con":
				names.put(Integer.parseInt(f[0]), f[1]);
				players.put(Integer.parseInt(f[0]), new int[] {Integer.parseInt(f[2]), 0, 0, 0, 0});
				break;
			case "discon":
				names.remove(Integer.parseInt(f[0]));
				players.remove(Integer.parseInt(f[0]));
				break;
			case "teamch":
				players.get(Integer.parseInt(f[0]))[0] = Integer.parseInt(f[1]);
				break;
			case "cmd":
				players.get(Integer.parseInt(f[1]))[1] = f[0].equals("0") ? 1 : 0;
				break;
			case "kill":
				int action = Integer.parseInt(f[0]);
				if (action == 2) score(f, 1, 3);
				else if (action == 3) score(f, 1, 4);
				else {
					score(f, 1, 4);
					score(f, 7, 10);
				}
				break;
			case "cp":
				if (f[1].equals("1")) cps.put(Integer.parseInt(f[0]), Integer.parseInt(f[2]));
				else if (f[1].equals("0")) cps.put(Integer.parseInt(f[0]), 0);
				break;
			case "gs":
				si[11] = f[0];
				break;
			case "ts":
				tickets = f;
				break;
			case "si":
				String[] next = new String[f.length - 1];
				System.arraycopy(f, 0, next, 0, 3);
				System.arraycopy(f, 4, next, 3, f.length - 4);
				si = next;
				break;
		}
	}

	/** score, kills and deaths of the player whose id stands at f[id] */
	private void score(String[] f, int id, int score) {
		int[] p = players.get(Integer.parseInt(f[id]));
		for (int i = 0; i < 3; i++) p[2 + i] = Integer.parseInt(f[score + i]);
	}

	private synchronized void packet(String cmd, String fields) throws IOException {
		if (bot == null) {
			System.out.println("no bot connected");
			return;
		}
		byte[] c = cmd.getBytes(StandardCharsets.UTF_8), d = fields.getBytes(StandardCharsets.UTF_8);
		byte[] p = new byte[c.length + d.length + 3];
		p[0] = 0x03;
		System.arraycopy(c, 0, p, 1, c.length);
		p[c.length + 1] = 0x03;
		System.arraycopy(d, 0, p, c.length + 2, d.length);
		p[p.length - 1] = 0x05;
		bot.write(p);
		bot.flush();
	}
}
