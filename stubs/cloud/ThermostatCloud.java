// Stand-in for the thermostat cloud, which cannot be had here: one server on the loopback address with
// its REST API (token, logout, and plain storage of what is PUT or POSTed) and its SignalR hub (the classic
// ASP.NET SignalR protocol over WebSockets, as signalr4j speaks it), which keeps the thermostat's settings.
package cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.eclipse.jetty.http.HttpHeader;
import org.eclipse.jetty.io.Content;
import org.eclipse.jetty.server.Handler;
import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.Response;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.server.handler.ContextHandler;
import org.eclipse.jetty.util.Callback;
import org.eclipse.jetty.util.Fields;
import org.eclipse.jetty.websocket.api.Session;
import org.eclipse.jetty.websocket.server.WebSocketUpgradeHandler;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ThermostatCloud {

	/** A request the cloud got: method, path with query, Authorization header, body. */
	public static class Received {
		public final String method, path, authorization, body;

		Received(String method, String path, String authorization, String body) {
			this.method = method;
			this.path = path;
			this.authorization = authorization;
			this.body = body;
		}

		@Override
		public String toString() {
			return method + " " + path + (body.isEmpty() ? "" : " " + body);
		}
	}

	/** Data files the cloud serves for a GET of a path nothing was kept under: stubs/cloud/data/{path}. */
	private static final File DATA = new File("stubs/cloud/data");

	public final List<Received> requests = new CopyOnWriteArrayList<>();
	public final Map<String, JsonElement> settings = new ConcurrentHashMap<>();
	/** The hub connections whose socket is open. */
	public final Set<Hub> open = ConcurrentHashMap.newKeySet();
	private final Map<String, byte[]> kept = new ConcurrentHashMap<>();
	private final Set<String> tokens = ConcurrentHashMap.newKeySet();
	private final Set<String> refreshTokens = ConcurrentHashMap.newKeySet();
	private final Server server;
	private final ScheduledExecutorService beats = Executors.newSingleThreadScheduledExecutor();

	public ThermostatCloud(int port) throws Exception {
		settings.put("user_mode", JsonParser.parseString("{\"user_mode\":\"heat\"}")); // the thermostat heats until told otherwise
		server = new Server();
		ServerConnector connector = new ServerConnector(server);
		connector.setHost("127.0.0.1");
		connector.setPort(port);
		server.addConnector(connector);
		ContextHandler context = new ContextHandler("/");
		WebSocketUpgradeHandler ws = WebSocketUpgradeHandler.from(server, context, container -> {
			container.addMapping("/signalr/connect", (rq, rs, cb) -> authorized(Request.extractQueryParameters(rq)) ? new Hub() : null);
			container.addMapping("/signalr/reconnect", (rq, rs, cb) -> authorized(Request.extractQueryParameters(rq)) ? new Hub() : null);
		});
		ws.setHandler(new Handler.Abstract() {
			@Override
			public boolean handle(Request request, Response response, Callback callback) throws Exception {
				serve(request, response, callback);
				return true;
			}
		});
		context.setHandler(ws);
		server.setHandler(context);
		server.start();
	}

	public String baseUrl() {
		return "http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
	}

	public void stop() throws Exception {
		server.stop();
		beats.shutdownNow();
	}

	private boolean authorized(Fields query) {
		String token = query.getValue("Bearertoken");
		return token != null && tokens.contains(token);
	}

	private void serve(Request request, Response response, Callback callback) throws Exception {
		String path = Request.getPathInContext(request);
		String method = request.getMethod();
		String auth = request.getHeaders().get(HttpHeader.AUTHORIZATION);
		byte[] body = Content.Source.asByteBuffer(request).array();
		String text = new String(body, StandardCharsets.UTF_8);
		String query = request.getHttpURI().getQuery();
		requests.add(new Received(method, path + (query == null ? "" : "?" + query), auth, text));
		Fields params = Request.extractQueryParameters(request);
		if (path.startsWith("/signalr/")) {
			if (!authorized(params)) {
				answer(response, callback, 401, "{\"Message\":\"Unauthorized\"}");
			} else if (path.equals("/signalr/negotiate")) {
				JsonObject negotiation = new JsonObject();
				negotiation.addProperty("Url", "/signalr");
				negotiation.addProperty("ConnectionToken", UUID.randomUUID().toString());
				negotiation.addProperty("ConnectionId", UUID.randomUUID().toString());
				negotiation.addProperty("KeepAliveTimeout", 20.0);
				negotiation.addProperty("DisconnectTimeout", 30.0);
				negotiation.addProperty("ConnectionTimeout", 110.0);
				negotiation.addProperty("TryWebSockets", true);
				negotiation.addProperty("ProtocolVersion", params.getValue("clientProtocol"));
				negotiation.addProperty("TransportConnectTimeout", 5.0);
				negotiation.addProperty("LongPollDelay", 0.0);
				answer(response, callback, 200, negotiation.toString());
			} else if (path.equals("/signalr/start")) {
				answer(response, callback, 200, "{\"Response\":\"started\"}");
			} else if (path.equals("/signalr/ping")) {
				answer(response, callback, 200, "{\"Response\":\"pong\"}");
			} else {
				answer(response, callback, 200, "");
			}
		} else if (path.equals("/token") && method.equals("POST")) {
			// The token endpoint: a form with a user name and password, or a refresh token it issued, gets a new token.
			Fields form = new Fields();
			for (String pair : text.split("&")) {
				String[] kv = pair.split("=", 2);
				if (kv.length == 2) {
					form.add(java.net.URLDecoder.decode(kv[0], "UTF-8"), java.net.URLDecoder.decode(kv[1], "UTF-8"));
				}
			}
			String user = form.getValue("username");
			String issued = form.getValue("refresh_token");
			if ((user == null || form.getValue("password") == null) && (issued == null || !refreshTokens.contains(issued))) {
				answer(response, callback, 400, "{\"error\":\"invalid_grant\"}");
				return;
			}
			String token = UUID.randomUUID().toString();
			tokens.add(token);
			JsonObject grant = new JsonObject();
			grant.addProperty("access_token", token);
			grant.addProperty("token_type", "bearer");
			grant.addProperty("expires_in", 86399);
			String refresh = UUID.randomUUID().toString();
			refreshTokens.add(refresh);
			grant.addProperty("refresh_token", refresh);
			grant.addProperty("userName", user);
			answer(response, callback, 200, grant.toString());
		} else if (path.equals("/logout") && method.equals("POST")) {
			boolean known = auth != null && tokens.remove(auth.replaceFirst("(?i)^bearer ", ""));
			answer(response, callback, known ? 200 : 401, "");
		} else if (method.equals("PUT") || method.equals("POST")) {
			kept.put(path, body);
			answer(response, callback, 200, text);
		} else if (method.equals("DELETE")) {
			answer(response, callback, kept.remove(path) != null ? 200 : 404, "");
		} else {
			byte[] found = kept.get(path);
			File file = new File(DATA, path);
			if (found == null && file.isFile()) {
				found = Files.readAllBytes(file.toPath());
			}
			if (found == null) {
				answer(response, callback, 404, "");
			} else {
				boolean pdf = found.length > 4 && new String(found, 0, 4, StandardCharsets.US_ASCII).equals("%PDF");
				response.getHeaders().put(HttpHeader.CONTENT_TYPE, pdf ? "application/pdf" : "application/json");
				response.setStatus(200);
				response.write(true, ByteBuffer.wrap(found), callback);
			}
		}
	}

	private static void answer(Response response, Callback callback, int status, String body) {
		response.setStatus(status);
		response.getHeaders().put(HttpHeader.CONTENT_TYPE, "application/json; charset=utf-8");
		Content.Sink.write(response, true, body, callback);
	}

	/**
	 * One client's hub connection. An invocation {"H","M","A","I"} is answered {"I","R"}: a Set... or Register...
	 * call keeps its argument under the rest of its name and answers it, a Get... call answers what is kept for
	 * it, a Delete... call removes it and answers what it was; other names are kept and answered under their whole
	 * name the same way. Nothing kept: the answer has no "R", as for a method that returns nothing. The hub sends
	 * a keep-alive {} every ten seconds, half the KeepAliveTimeout it negotiates.
	 */
	public class Hub extends Session.Listener.AbstractAutoDemanding {
		private ScheduledFuture<?> keepAlive;

		@Override
		public void onWebSocketOpen(Session session) {
			super.onWebSocketOpen(session);
			open.add(this);
			session.sendText("{\"C\":\"s-0\",\"S\":1,\"M\":[]}", org.eclipse.jetty.websocket.api.Callback.NOOP);
			keepAlive = beats.scheduleAtFixedRate(() -> session.sendText("{}", org.eclipse.jetty.websocket.api.Callback.NOOP),
					10, 10, TimeUnit.SECONDS);
		}

		@Override
		public void onWebSocketClose(int statusCode, String reason) {
			keepAlive.cancel(false);
			open.remove(this);
		}

		@Override
		public void onWebSocketText(String message) {
			JsonObject call = JsonParser.parseString(message).getAsJsonObject();
			if (!call.has("M")) {
				return;
			}
			requests.add(new Received("HUB", call.get("M").getAsString(), null, call.get("A").toString()));
			String name = call.get("M").getAsString();
			Matcher verb = Pattern.compile("(?i)(set|get|register|delete)(.+)").matcher(name);
			String key = verb.matches() ? verb.group(2) : name;
			String kind = verb.matches() ? verb.group(1).toLowerCase() : "";
			JsonArray args = call.getAsJsonArray("A");
			JsonObject reply = new JsonObject();
			reply.add("I", call.get("I"));
			if (args.size() > 0 && !kind.matches("get|delete")) {
				settings.put(key, args.size() == 1 ? args.get(0) : args);
			}
			JsonElement value = kind.equals("delete") ? settings.remove(key) : settings.get(key);
			if (value != null && !value.isJsonNull()) {
				reply.add("R", value);
			}
			getSession().sendText(reply.toString(), org.eclipse.jetty.websocket.api.Callback.NOOP);
		}
	}
}
