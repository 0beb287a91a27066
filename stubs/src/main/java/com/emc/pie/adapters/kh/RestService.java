// Stand-in replacement of the array's REST client library, written from its callers.
package com.emc.pie.adapters.kh;

import com.emc.pie.adapters.kh.job.Job;
import com.fasterxml.jackson.databind.JsonNode;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Base of the services: the URL layout of the array's REST interface. */
public abstract class RestService {
	private static String seg(String s) {
		return URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20");
	}

	private static JsonNode call(RestConnection c, String method, String path, Object body, boolean lenient) {
		try {
			return c.send(method, path, body, lenient);
		} catch (IOException e) {
			throw new UncheckedIOException(e.getMessage(), e);
		}
	}

	protected static <E extends Entity> List<E> all(RestConnection c, String type, Class<E> cls) {
		JsonNode r = call(c, "GET", "/api/types/" + seg(type) + "/instances", null, false);
		if (r == null) {
			throw new UncheckedIOException(new IOException("No list of " + type + " on the array"));
		}
		List<E> out = new ArrayList<>();
		for (JsonNode n : r.path("entries")) {
			out.add(Entity.wrap(cls, n));
		}
		return out;
	}

	/** One resource as the array sent it, null when the array has none with that id. */
	protected static JsonNode raw(RestConnection c, String type, String id) {
		return call(c, "GET", "/api/instances/" + seg(type) + "/" + seg(id), null, false);
	}

	protected static <E extends Entity> E one(RestConnection c, String type, String id, Class<E> cls) {
		JsonNode r = raw(c, type, id);
		return r == null ? null : Entity.wrap(cls, r);
	}

	/** A create; the Job's id is the new resource's id, null when the array refused. */
	protected static Job create(RestConnection c, String type, Map<String, Object> body) {
		JsonNode r = call(c, "POST", "/api/types/" + seg(type) + "/instances", body, true);
		return r == null ? null : Entity.wrap(Job.class, r);
	}

	/** A change; an empty Job id means it completed at once, null that the array refused. */
	protected static Job action(RestConnection c, String type, String id, String action, Map<String, Object> body) {
		JsonNode r = call(c, "POST", "/api/instances/" + seg(type) + "/" + seg(id) + "/action/" + action, body, true);
		return r == null ? null : Entity.wrap(Job.class, r);
	}

	protected static void remove(RestConnection c, String type, String id) {
		if (call(c, "DELETE", "/api/instances/" + seg(type) + "/" + seg(id), null, false) == null) {
			throw new UncheckedIOException(new IOException("No " + type + " " + id + " to delete"));
		}
	}

	protected static List<Map<String, Object>> refs(List<String> ids) {
		List<Map<String, Object>> r = new ArrayList<>();
		for (String id : ids) {
			if (!id.isBlank()) {
				r.add(Map.of("id", id.trim()));
			}
		}
		return r;
	}

	protected static Map<String, Object> hostAccess(Map<String, HostLunAccessEnum> access) {
		List<Map<String, Object>> list = new ArrayList<>();
		for (Map.Entry<String, HostLunAccessEnum> e : access.entrySet()) {
			list.add(Map.of("host", Map.of("id", e.getKey()), "accessMask", e.getValue().ordinal()));
		}
		return Map.of("hostAccess", list);
	}
}
