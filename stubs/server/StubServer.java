// Stand-in for the company server and the cell-location service, which cannot be had here (see README).
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the company server that data/ServerAPI talks to, and for the cell-location service
 * that location/LocationGet asks; neither can be had here. It keeps accounts, notices, clients,
 * visits with their photos, feedback and positions in memory, loaded from a seed file (seed.txt
 * beside it), and answers the app's actions from the request and that state.
 *
 * Start: java stubs/server/StubServer.java PORT [SEED]
 */
public class StubServer implements HttpHandler {
	static final String WRONG_LOGIN = "用户名或密码错误";
	static final String[] CLIENT_FIELDS = { "ClientName", "LinkMan", "OfficeAddress", "CellPhone", "Remark", "GPS" };
	static final String[] VISIT_FIELDS = { "ClientName", "Remark", "GPS", "GPStype" };
	static final String[] SEED_VISIT_FIELDS = { "ClientName", "Remark", "GPS", "GPStype", "CreateTime" };

	/** One salesperson; clients and visits are rows of the reply's field names, newest first. */
	static class Account {
		String key, user, pass, person, gps, gpsType;
		List<Map<String, String>> clients = new ArrayList<>(), visits = new ArrayList<>();
	}

	private final HttpServer http;
	private final Map<String, Account> accounts = new HashMap<>();
	private final Map<String, List<String[]>> notices = new HashMap<>();
	private final Map<String, String> config = new LinkedHashMap<>();
	private final List<String[]> towers = new ArrayList<>();
	private final List<String> feedback = new ArrayList<>();
	private final Map<String, byte[]> photos = new HashMap<>();
	private String about = "";
	private int nextKeyNum = 1;

	public StubServer(int port, Path seed) throws IOException {
		for (String line : Files.readAllLines(seed, StandardCharsets.UTF_8)) {
			String[] f = line.split("\t");
			if (line.startsWith("#") || f.length < 2)
				continue;
			if (f[0].equals("config"))
				config.put(f[1], f[2]);
			else if (f[0].equals("about"))
				about = f[1];
			else if (f[0].equals("account")) {
				Account a = new Account();
				a.key = f[1];
				a.user = f[2];
				a.pass = f[3];
				a.person = f[4];
				accounts.put(a.key + "/" + a.user, a);
			} else if (f[0].equals("notice"))
				notices.computeIfAbsent(f[1], k -> new ArrayList<>()).add(new String[] { f[2], f[3], f[4] });
			else if (f[0].equals("client") || f[0].equals("visit")) {
				Account a = accounts.get(f[1] + "/" + f[2]);
				Map<String, String> row = newRow(f[0].equals("client") ? a.clients : a.visits);
				String[] fields = f[0].equals("client") ? CLIENT_FIELDS : SEED_VISIT_FIELDS;
				for (int i = 0; i < fields.length; i++)
					row.put(fields[i], f[3 + i]);
				row.putIfAbsent("BackImg", "");
			} else if (f[0].equals("tower"))
				towers.add(new String[] { f[1], f[2], f[3], f[4] });
		}
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this);
		http.start();
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	/** The feedback received, as "username: remark (plat appver)". */
	public List<String> feedback() {
		return feedback;
	}

	/** The last position an account sent, as {GPS, Gpstype}, or null. */
	public String[] position(String key, String user) {
		Account a = accounts.get(key + "/" + user);
		return a == null || a.gps == null ? null : new String[] { a.gps, a.gpsType };
	}

	String root(String key) {
		return "http://127.0.0.1:" + port() + "/" + key;
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			Map<String, String> p = form(ex.getRequestURI().getRawQuery());
			String[] parts = path.split("/");
			if (path.equals("/Api/AppAjax.ashx")) {
				String key = p.getOrDefault("AppNum", "");
				boolean known = accounts.values().stream().anyMatch(a -> a.key.equals(key));
				send(ex, 200, "text/plain", known ? root(key) + "\n" : "");
			} else if (path.equals("/loc/json")) {
				send(ex, 200, "application/json", locate(body));
			} else if (parts.length == 4 && parts[2].equals("Service")) {
				p.putAll(form(body));
				send(ex, 200, "application/json", action(parts[1], p.getOrDefault("action", ""), p));
			} else if (parts.length == 3 && parts[2].equals("About.html")) {
				send(ex, 200, "text/html", html("", about));
			} else if (parts.length == 4 && parts[2].equals("Notice") && notices.containsKey(parts[1])) {
				int n = Integer.parseInt(parts[3].replace(".html", ""));
				String[] notice = notices.get(parts[1]).get(n);
				send(ex, 200, "text/html", html(notice[1], notice[2]));
			} else if (photos.containsKey(path)) {
				ex.getResponseHeaders().set("Content-Type", "image/jpeg");
				ex.sendResponseHeaders(200, photos.get(path).length);
				ex.getResponseBody().write(photos.get(path));
				ex.close();
			} else {
				send(ex, 404, "text/plain", "not found");
			}
		} catch (RuntimeException e) {
			send(ex, 500, "text/plain", String.valueOf(e));
		}
	}

	String action(String key, String action, Map<String, String> p) {
		if (action.equals("upfeedback")) {
			if (p.getOrDefault("remark", "").trim().isEmpty())
				return fail("反馈内容不能为空");
			feedback.add(p.get("username") + ": " + p.get("remark") + " (" + p.get("plat") + " " + p.get("appver") + ")");
			return ok(null);
		}
		Account a = accounts.get(key + "/" + p.get("accountname"));
		if (a == null || !a.pass.equals(p.get("accountpwd")))
			return fail(WRONG_LOGIN);
		switch (action) {
		case "login":
			return ok(object(Map.of("PersonName", a.person)));
		case "getconfig":
			Map<String, String> fs = new LinkedHashMap<>();
			config.forEach((name, value) -> fs.put(name, value.replace("{root}", root(key))));
			return ok(object(fs));
		case "getnoticelist":
			List<Map<String, String>> rows = new ArrayList<>();
			List<String[]> all = notices.getOrDefault(key, new ArrayList<>());
			for (int i = 0; i < all.size(); i++)
				rows.add(Map.of("url", root(key) + "/Notice/" + i + ".html", "NoticeTime", all.get(i)[0], "NoticeTitle", all.get(i)[1]));
			return ok(page(rows, p));
		case "getvisitlist":
			return ok(page(a.visits, p));
		case "getclientlist":
			return ok(page(a.clients, p));
		case "getvisit":
			return one(a.visits, p.get("keynum"), "拜访记录不存在");
		case "getclient":
			return one(a.clients, p.get("keynum"), "客户不存在");
		case "gps":
			a.gps = p.get("GPS");
			a.gpsType = p.get("Gpstype");
			return ok(null);
		case "uppwd":
			if (!a.pass.equals(p.get("oldPwd")))
				return fail("旧密码错误");
			if (p.getOrDefault("newPwd", "").isEmpty())
				return fail("新密码不能为空");
			a.pass = p.get("newPwd");
			return ok(null);
		case "upclient":
			return upclient(a, p);
		case "upvisit":
			return upvisit(a, p);
		default:
			return fail("未知操作");
		}
	}

	String upclient(Account a, Map<String, String> p) {
		if (p.getOrDefault("ClientName", "").trim().isEmpty())
			return fail("客户名称不能为空");
		Map<String, String> client = find(a.clients, p.get("KeyNum"));
		if (client == null) {
			client = newRow(a.clients);
		}
		for (String field : CLIENT_FIELDS)
			client.put(field, p.getOrDefault(field, ""));
		return ok(null);
	}

	String upvisit(Account a, Map<String, String> p) {
		if (p.getOrDefault("ClientName", "").trim().isEmpty())
			return fail("客户名称不能为空");
		Map<String, String> visit = newRow(a.visits);
		for (String field : VISIT_FIELDS)
			visit.put(field, p.getOrDefault(field, ""));
		String img = p.getOrDefault("ImgFile", "");
		visit.put("BackImg", "");
		if (!img.isEmpty()) {
			String path = "/Upload/" + visit.get("KeyNum") + ".jpg";
			photos.put("/" + a.key + path, Base64.getMimeDecoder().decode(img));
			visit.put("BackImg", root(a.key) + path);
		}
		return ok(null);
	}

	Map<String, String> newRow(List<Map<String, String>> rows) {
		Map<String, String> row = new LinkedHashMap<>();
		row.put("KeyNum", String.valueOf(nextKeyNum++));
		row.put("CreateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
		rows.add(0, row);
		return row;
	}

	static Map<String, String> find(List<Map<String, String>> rows, String keyNum) {
		for (Map<String, String> row : rows)
			if (row.get("KeyNum").equals(keyNum))
				return row;
		return null;
	}

	static String one(List<Map<String, String>> rows, String keyNum, String missing) {
		Map<String, String> row = find(rows, keyNum);
		return row == null ? fail(missing) : ok("[" + object(row) + "]");
	}

	/** The page pageindex (from 1) of pagesize rows, as a JSON array. */
	static String page(List<Map<String, String>> rows, Map<String, String> p) {
		int size = Integer.parseInt(p.getOrDefault("pagesize", "10"));
		int index = Integer.parseInt(p.getOrDefault("pageindex", "1"));
		List<String> out = new ArrayList<>();
		for (int i = (index - 1) * size; i >= 0 && i < Math.min(index * size, rows.size()); i++)
			out.add(object(rows.get(i)));
		return "[" + String.join(",", out) + "]";
	}

	/** Answers a cell-location request from the seed's towers, matched by cell id and area code. */
	String locate(String request) {
		Matcher cell = Pattern.compile("\"cell_id\":(\\d+)").matcher(request);
		Matcher area = Pattern.compile("\"location_area_code\":(\\d+)").matcher(request);
		while (cell.find() && area.find())
			for (String[] t : towers)
				if (t[0].equals(cell.group(1)) && t[1].equals(area.group(1)))
					return "{\"location\":{\"latitude\":" + t[2] + ",\"longitude\":" + t[3] + "}}";
		return "{}";
	}

	static String ok(String fs) {
		return "{\"slay\":\"1\"" + (fs == null ? "" : ",\"fs\":" + fs) + "}";
	}

	static String fail(String rs) {
		return "{\"slay\":\"0\",\"rs\":" + quote(rs) + "}";
	}

	static String object(Map<String, String> fields) {
		List<String> out = new ArrayList<>();
		fields.forEach((name, value) -> out.add(quote(name) + ":" + quote(value)));
		return "{" + String.join(",", out) + "}";
	}

	static String quote(String s) {
		StringBuilder b = new StringBuilder("\"");
		for (char c : String.valueOf(s).toCharArray()) {
			if (c == '"' || c == '\\')
				b.append('\\').append(c);
			else if (c < 0x20)
				b.append(String.format("\\u%04x", (int) c));
			else
				b.append(c);
		}
		return b.append('"').toString();
	}

	static String html(String title, String body) {
		return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3><p>" + body + "</p></body></html>";
	}

	static Map<String, String> form(String s) {
		Map<String, String> p = new LinkedHashMap<>();
		if (s != null && !s.isEmpty())
			for (String pair : s.split("&")) {
				String[] nv = pair.split("=", 2);
				p.put(URLDecoder.decode(nv[0], StandardCharsets.UTF_8), nv.length < 2 ? "" : URLDecoder.decode(nv[1], StandardCharsets.UTF_8));
			}
		return p;
	}

	static void send(HttpExchange ex, int status, String type, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
		ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	public static void main(String[] args) throws IOException {
		Path seed = Paths.get(args.length > 1 ? args[1] : "stubs/server/seed.txt");
		StubServer server = new StubServer(Integer.parseInt(args[0]), seed);
		System.out.println("stub server on " + server.root("KEY") + " (roots per key)");
	}
}
