// A plain stand-in for the storage arrays of a replicated pair, not a rebuild of them: it serves the
// resources of a JSON data file over the REST layout the client library uses and keeps changes in
// memory while it runs.
package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Data file: {"arrays": [{"port", "username", "password", "resources": {type: [objects]}}, ...],
 * "replicationSessions": [session, ...]}. A session is held once for the pair; "sourceArray" (index,
 * default 0) names its current source, and each array serves it with its own localRole.
 */
public final class StandInArrayServer {
	private static final ObjectMapper JSON = new ObjectMapper();
	private static final String SESSION = "replicationSession";
	private static final String[] LISTS = {"noAccessHosts", "readOnlyHosts", "readWriteHosts", "rootAccessHosts"};
	private static final int FAILED_OVER = 0x8401, AUTO_SYNC = 0x8405, ACTIVE = 0x840D;
	/** replicationResourceType of a file system's and of a NAS server's session. */
	private static final int FILE_SYSTEM = 1, NAS_SERVER = 10;

	private final JsonNode arrays;
	private final ArrayNode sessions;
	private final List<HttpServer> servers = new ArrayList<>();
	private long next = 100;

	private StandInArrayServer(JsonNode data) {
		arrays = data.path("arrays");
		sessions = ((ObjectNode) data).withArrayProperty("replicationSessions");
	}

	public static StandInArrayServer start(Path dataFile, int... ports) throws IOException {
		StandInArrayServer s = new StandInArrayServer(JSON.readTree(dataFile.toFile()));
		try {
			for (int a = 0; a < s.arrays.size(); a++) {
				int port = a < ports.length ? ports[a] : s.arrays.get(a).path("port").asInt();
				HttpServer h = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
				int index = a;
				h.createContext("/", x -> s.handle(index, x));
				h.start();
				s.servers.add(h);
			}
		} catch (IOException e) {
			s.stop();
			throw e;
		}
		return s;
	}

	public int port(int arrayIndex) {
		return servers.get(arrayIndex).getAddress().getPort();
	}

	public void stop() {
		for (HttpServer h : servers) {
			h.stop(0);
		}
	}

	public static void main(String[] args) throws IOException {
		if (args.length == 0) {
			System.err.println("usage: standin.StandInArrayServer <data.json> [port ...]");
			System.exit(2);
		}
		int[] ports = new int[args.length - 1];
		for (int i = 1; i < args.length; i++) {
			ports[i - 1] = Integer.parseInt(args[i]);
		}
		StandInArrayServer s = start(Path.of(args[0]), ports);
		for (int a = 0; a < s.servers.size(); a++) {
			System.out.println("array " + s.list(a, "system").path(0).path("serialNumber").asText()
					+ " listening on 127.0.0.1:" + s.port(a));
		}
		System.out.flush();
	}

	private synchronized void handle(int a, HttpExchange x) throws IOException {
		int code = 200;
		JsonNode out;
		try {
			JsonNode array = arrays.get(a);
			String auth = "Basic " + Base64.getEncoder().encodeToString((array.path("username").asText() + ":"
					+ array.path("password").asText()).getBytes(StandardCharsets.UTF_8));
			byte[] in = x.getRequestBody().readAllBytes();
			if (!auth.equals(x.getRequestHeaders().getFirst("Authorization"))) {
				x.getResponseHeaders().add("WWW-Authenticate", "Basic realm=\"stand-in array\"");
				code = 401;
				out = error("Authentication failure");
			} else {
				JsonNode body = in.length == 0 ? JSON.createObjectNode() : JSON.readTree(in);
				out = route(a, x.getRequestMethod(), x.getRequestURI().getPath().split("/"), body);
				if (out == null) {
					code = 404;
					out = error("Not found");
				} else if (out.has("error")) {
					code = 400;
				}
			}
		} catch (Exception e) {
			code = 500;
			out = error(String.valueOf(e));
		}
		byte[] b = JSON.writeValueAsBytes(out);
		x.getResponseHeaders().add("Content-Type", "application/json");
		x.sendResponseHeaders(code, b.length);
		x.getResponseBody().write(b);
		x.close();
	}

	private static ObjectNode error(String message) {
		return JSON.createObjectNode().put("error", message);
	}

	/** Path parts: "", "api", "types"|"instances", type, ... */
	private JsonNode route(int a, String method, String[] p, JsonNode body) {
		if (p.length < 5 || !p[1].equals("api")) {
			return null;
		}
		String type = p[3];
		if (p[2].equals("types") && p[4].equals("instances") && p.length == 5) {
			if (method.equals("GET")) {
				ArrayNode entries = JSON.createArrayNode();
				list(a, type).forEach(r -> entries.add(show(a, type, r)));
				return JSON.createObjectNode().set("entries", entries);
			}
			return method.equals("POST") ? create(a, type, body) : error("Unsupported method " + method);
		}
		if (!p[2].equals("instances")) {
			return null;
		}
		String id = p[4];
		if (p.length == 7 && p[5].equals("action") && method.equals("POST")) {
			return action(a, type, id, p[6], body);
		}
		ObjectNode r = find(list(a, type), "/id", id);
		if (p.length != 5 || r == null) {
			return null;
		}
		if (method.equals("GET")) {
			return show(a, type, r);
		}
		if (method.equals("DELETE") && !type.equals(SESSION)) {
			removeIds(list(a, type), Set.of(id));
			return JSON.createObjectNode();
		}
		return error("Unsupported method " + method);
	}

	/** The resources of a type on array a; the sessions are the pair's. */
	private JsonNode list(int a, String type) {
		return type.equals(SESSION) ? sessions : arrays.get(a).path("resources").path(type);
	}

	/** The first item whose value at the JSON pointer is id. */
	private static ObjectNode find(JsonNode list, String pointer, String id) {
		for (JsonNode n : list) {
			if (id.equals(n.at(pointer).asText())) {
				return (ObjectNode) n;
			}
		}
		return null;
	}

	private static void removeIds(JsonNode list, Set<String> ids) {
		for (int i = list.size() - 1; i >= 0; i--) {
			if (ids.contains(list.get(i).path("id").asText())) {
				((ArrayNode) list).remove(i);
			}
		}
	}

	/** A resource as array a sees it: a session with localRole 0 on its current source, 1 on its destination. */
	private static JsonNode show(int a, String type, JsonNode r) {
		if (!type.equals(SESSION)) {
			return r;
		}
		ObjectNode v = r.deepCopy();
		v.remove("sourceArray");
		v.put("localRole", r.path("sourceArray").asInt() == a ? 0 : 1);
		return v;
	}

	private static ObjectNode ref(String id) {
		return JSON.createObjectNode().put("id", id);
	}

	private JsonNode create(int a, String type, JsonNode body) {
		String id;
		do {
			id = type + "_" + next++;
		} while (find(list(a, type), "/id", id) != null);
		ObjectNode r = JSON.createObjectNode().put("id", id);
		r.setAll((ObjectNode) body);
		String name = body.path("name").asText("");
		if (type.equals("snap")) {
			if (name.isEmpty() || find(list(a, "filesystem"), "/storageResource/id", body.at("/storageResource/id").asText()) == null) {
				return error("A snapshot needs a name and the storage resource of a file system");
			}
			r.put("creationTime", System.currentTimeMillis());
		} else if (type.equals("nfsShare")) {
			ObjectNode snap = find(list(a, "snap"), "/id", body.at("/snap/id").asText());
			ObjectNode fs = snap == null ? null : find(list(a, "filesystem"), "/storageResource/id", snap.at("/storageResource/id").asText());
			if (name.isEmpty() || fs == null) {
				return error("A share needs a name and a snapshot of a file system");
			}
			ObjectNode nas = find(list(a, "nasServer"), "/id", fs.at("/nasServer/id").asText());
			ObjectNode ip = nas == null ? null : find(list(a, "fileInterface"), "/id", nas.at("/fileInterface/0/id").asText());
			r.put("type", 1).set("filesystem", ref(fs.path("id").asText()));
			r.putArray("exportPaths").add((ip == null ? "" : ip.path("ipAddress").asText()) + ":/" + name);
			for (String l : LISTS) {
				r.putArray(l);
			}
			setHosts(r, body);
		}
		((ObjectNode) arrays.get(a).get("resources")).withArrayProperty(type).add(r);
		return ref(id);
	}

	/** Sets the access lists given in the body; a host stands in one list of a share at a time. */
	private static void setHosts(ObjectNode share, JsonNode body) {
		for (String l : LISTS) {
			if (!body.has(l)) {
				continue;
			}
			Set<String> ids = new HashSet<>();
			ArrayNode set = JSON.createArrayNode();
			for (JsonNode h : body.get(l)) {
				if (ids.add(h.path("id").asText())) {
					set.add(ref(h.path("id").asText()));
				}
			}
			for (String other : LISTS) {
				removeIds(share.path(other), ids);
			}
			share.set(l, set);
		}
	}

	private JsonNode action(int a, String type, String id, String action, JsonNode body) {
		ObjectNode done = ref("");
		if (type.equals("storageResource") && action.equals("modifyNfsShare")) {
			ObjectNode fs = find(list(a, "filesystem"), "/storageResource/id", id);
			if (fs == null) {
				return null;
			}
			for (JsonNode s : list(a, "nfsShare")) {
				if (!s.hasNonNull("snap") && fs.path("id").asText().equals(s.at("/filesystem/id").asText())) {
					setHosts((ObjectNode) s, body);
				}
			}
			return done;
		}
		ObjectNode r = find(list(a, type), "/id", id);
		if (r == null) {
			return null;
		}
		switch (type + "/" + action) {
		case "nfsShare/modify":
			setHosts(r, body);
			return done;
		case "snap/restore":
			// Restore only answers with an empty reference in this stub and leaves the file system
			// and the snapshot unchanged, whereas the array's restore action rolls the storage
			// resource back to the snapshot's contents.
			return done;
		case "replicationSession/failover":
			r.putArray("operationalStatus").add(FAILED_OVER);
			return done;
		case "replicationSession/resume":
		case "replicationSession/failback":
			// A NAS server's session carries the failed-over sessions of its file systems with it.
			List<ObjectNode> carried = r.path("replicationResourceType").asInt() == NAS_SERVER ? failedOverOn(r) : new ArrayList<>();
			carried.add(r);
			for (ObjectNode s : carried) {
				restart(s, action.equals("resume"));
			}
			return done;
		case "replicationSession/sync":
			// Sync finishes at once in this stub, with the progress set straight to 100 and no
			// data moved, whereas on the array a sync transfers the pending changes over time
			// before it completes.
			r.put("syncState", 2).put("syncProgress", 100);
			return done;
		default:
			return error("Unsupported action " + action + " on " + type);
		}
	}

	/** The failed-over file system sessions whose file system sits on the NAS server of the session nas. */
	private List<ObjectNode> failedOverOn(ObjectNode nas) {
		List<ObjectNode> found = new ArrayList<>();
		JsonNode fileSystems = list(nas.path("sourceArray").asInt(), "filesystem");
		for (JsonNode s : sessions) {
			ObjectNode fs = find(fileSystems, "/storageResource/id", s.path("srcResourceId").asText());
			if (s.path("replicationResourceType").asInt() == FILE_SYSTEM && s.at("/operationalStatus/0").asInt() == FAILED_OVER
					&& fs != null && nas.path("srcResourceId").asText().equals(fs.at("/nasServer/id").asText())) {
				found.add((ObjectNode) s);
			}
		}
		return found;
	}

	/** Leaves the session active; resume also swaps its source and destination. */
	private static void restart(ObjectNode r, boolean resume) {
		if (resume) {
			swap(r, "srcResourceId", "dstResourceId");
			swap(r, "srcSPAInterface", "dstSPAInterface");
			swap(r, "srcSPBInterface", "dstSPBInterface");
			r.put("sourceArray", 1 - r.path("sourceArray").asInt());
		}
		r.putArray("operationalStatus").add(r.path("maxTimeOutOfSync").asInt() > 0 ? AUTO_SYNC : ACTIVE);
	}

	private static void swap(ObjectNode n, String x, String y) {
		JsonNode vx = n.get(x);
		JsonNode vy = n.get(y);
		n.set(x, vy);
		n.set(y, vx);
	}
}
