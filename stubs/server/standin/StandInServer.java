package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's server, which cannot be had here: a small HTTP server on 127.0.0.1 (the
 * JDK's com.sun.net.httpserver) that answers the app's API from its own state. It starts empty and
 * keeps everything in memory; the files it is sent go to the folder it is given and are served
 * back by URL. Every answer is the envelope {"code":0,"message":"","data":...}; a failure has a
 * code other than 0 and a message. It does not check the requests' `sign`, and it cannot decrypt
 * `crypt` (the real server's private key is absent): it accepts the password of a known account.
 *
 * Run alone: java standin.StandInServer PORT FOLDER [UPDATE_APK UPDATE_VERSION_CODE]
 */
public class StandInServer {

	/** One API path's answer: returns the envelope's data, or throws Failure. */
	interface Route {
		Object answer(Call call) throws Failure;
	}

	/** An answer with a code other than 0. */
	static class Failure extends Exception {
		final int code;

		Failure(int code, String message) {
			super(message);
			this.code = code;
		}
	}

	/** One request: its path, query, JSON body and the session it carries in `atom`. */
	static class Call {
		final String path;
		final Map<String, String> query;
		final Map<String, Object> body;
		final Map<String, String> atom;
		final byte[] raw;
		final String contentType;

		Call(String path, Map<String, String> query, byte[] raw, String contentType) {
			this.path = path;
			this.query = query;
			this.raw = raw;
			this.contentType = contentType == null ? "" : contentType;
			this.atom = decodeAtom(query.get("atom"));
			Map<String, Object> parsed = new LinkedHashMap<>();
			if (raw.length > 0 && !this.contentType.startsWith("multipart/")) {
				try {
					Object json = Json.parse(new String(raw, StandardCharsets.UTF_8));
					if (json instanceof Map) {
						for (Map.Entry<?, ?> e : ((Map<?, ?>) json).entrySet()) {
							parsed.put(String.valueOf(e.getKey()), e.getValue());
						}
					}
				} catch (RuntimeException ignored) {
					// not JSON: the route reads raw
				}
			}
			this.body = parsed;
		}

		/** A parameter from the body, else from the query; "" when absent. */
		String param(String name) {
			Object value = body.containsKey(name) ? body.get(name) : query.get(name);
			return value == null ? "" : String.valueOf(value);
		}

		String sessionId() {
			String sid = atom.get("sid");
			return sid == null ? "" : sid;
		}
	}

	private final HttpServer http;
	private final Map<String, Route> routes = new HashMap<>();
	final File folder;
	final Users users;
	final Videos videos;
	final Feed feed;

	/** The update this server offers in serviceinfo; version code 0 offers none. */
	public volatile long updateVersionCode = 0;
	public volatile String updateVersion = "";
	public volatile String updateDescription = "";
	public volatile int forceUpdate = 0;
	public volatile File updateApk;

	private StandInServer(int port, File folder) throws IOException {
		this.folder = folder;
		folder.mkdirs();
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::handle);
		// one thread an exchange, so a client slow to send its body holds up no other request
		http.setExecutor(Executors.newCachedThreadPool());
		users = new Users(this);
		new Uploads(this);
		feed = new Feed(this);
		videos = new Videos(this);
		route("/serviceinfo", call -> serviceInfo());
	}

	public static StandInServer start(int port, File folder) throws IOException {
		StandInServer server = new StandInServer(port, folder);
		server.http.start();
		System.out.println("stand-in server on " + server.base() + ", files in " + folder);
		return server;
	}

	public void stop() {
		http.stop(0);
	}

	public String base() {
		return "http://127.0.0.1:" + http.getAddress().getPort();
	}

	/** host:port, the form the app's service.host setting takes. */
	public String host() {
		return "127.0.0.1:" + http.getAddress().getPort();
	}

	/** The last SMS code this server sent to the phone, or null. */
	public synchronized String lastSmsCode(String phone) {
		return users.lastSmsCode(phone);
	}

	void route(String path, Route route) {
		routes.put(path, route);
	}

	private Object serviceInfo() {
		Map<String, Object> data = new LinkedHashMap<>();
		data.put("user", base() + "/user/v2/");
		data.put("vcr", base() + "/mga/v2");
		data.put("mcss", base() + "/mcss/v1/");
		data.put("video", base() + "/video/");
		Map<String, Object> update = new LinkedHashMap<>();
		if (updateVersionCode > 0 && updateApk != null) {
			update.put("version", updateVersion);
			update.put("version_code", String.valueOf(updateVersionCode));
			update.put("download_url", base() + "/download/update.apk");
			update.put("description", updateDescription);
			update.put("force_update", forceUpdate);
		}
		data.put("update", update);
		return data;
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getRawPath().replaceAll("/+", "/");
			if (path.equals("/download/update.apk") && updateApk != null) {
				sendFile(exchange, updateApk);
				return;
			}
			if (path.startsWith("/files/")) {
				File file = new File(folder, new File(path.substring(7)).getName());
				if (file.isFile()) {
					sendFile(exchange, file);
				} else {
					send(exchange, 404, "text/plain", "not found".getBytes());
				}
				return;
			}
			Route route = routes.get(path);
			if (route == null) {
				send(exchange, 404, "text/plain", ("no route " + path).getBytes());
				return;
			}
			Call call = new Call(path, decodeQuery(exchange.getRequestURI().getRawQuery()),
					readAll(exchange.getRequestBody()),
					exchange.getRequestHeaders().getFirst("Content-Type"));
			Map<String, Object> envelope = new LinkedHashMap<>();
			try {
				Object data;
				synchronized (this) {
					data = route.answer(call);
				}
				envelope.put("code", 0);
				envelope.put("message", "");
				envelope.put("data", data);
			} catch (Failure f) {
				envelope.put("code", f.code);
				envelope.put("message", f.getMessage());
				envelope.put("data", null);
			}
			send(exchange, 200, "application/json; charset=utf-8",
					Json.write(envelope).getBytes(StandardCharsets.UTF_8));
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(exchange, 500, "text/plain", String.valueOf(e).getBytes());
		}
	}

	private static void sendFile(HttpExchange exchange, File file) throws IOException {
		send(exchange, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body)
			throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** A whole number parameter, or otherwise when it is none. */
	static int number(String value, int otherwise) {
		try {
			return Integer.parseInt(value);
		} catch (NumberFormatException e) {
			return otherwise;
		}
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) > 0) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	static Map<String, String> decodeQuery(String query) {
		Map<String, String> map = new LinkedHashMap<>();
		if (query == null) {
			return map;
		}
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return map;
	}

	/** atom is the Base64 (MIME) of uid=…&sid=…&…, the client's identity. */
	static Map<String, String> decodeAtom(String atom) {
		Map<String, String> map = new HashMap<>();
		if (atom == null || atom.isEmpty()) {
			return map;
		}
		try {
			String text = new String(Base64.getMimeDecoder().decode(atom), StandardCharsets.UTF_8);
			for (String pair : text.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					map.put(pair.substring(0, eq), pair.substring(eq + 1));
				}
			}
		} catch (IllegalArgumentException ignored) {
			// not Base64: no identity
		}
		return map;
	}

	public static void main(String[] args) throws IOException {
		if (args.length < 2) {
			System.err.println("usage: StandInServer PORT FOLDER [UPDATE_APK UPDATE_VERSION_CODE]");
			System.exit(2);
		}
		StandInServer server = start(Integer.parseInt(args[0]), new File(args[1]));
		if (args.length >= 4) {
			server.updateApk = new File(args[2]);
			server.updateVersionCode = Long.parseLong(args[3]);
			server.updateVersion = "1." + args[3];
			server.updateDescription = "新版本 " + server.updateVersion;
		}
	}
}
