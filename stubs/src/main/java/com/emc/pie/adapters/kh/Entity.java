// Stand-in replacement of the array's REST client library, written from its callers.
package com.emc.pie.adapters.kh;

import com.fasterxml.jackson.databind.JsonNode;
import java.util.ArrayList;
import java.util.List;

/** Base of the entities and references: the JSON object as the array sent it, read on demand. */
public abstract class Entity {
	JsonNode node;

	static <E extends Entity> E wrap(Class<E> type, JsonNode node) {
		try {
			E e = type.getDeclaredConstructor().newInstance();
			e.node = node;
			return e;
		} catch (ReflectiveOperationException x) {
			throw new IllegalStateException(x);
		}
	}

	private static String text(JsonNode v) {
		if (v != null && v.isObject()) {
			v = v.get("id");
		}
		return v == null || v.isNull() || v.isMissingNode() ? "" : v.asText();
	}

	public ResourceId getid() {
		return new ResourceId(text(node.get("id")));
	}

	private JsonNode v(String key) {
		JsonNode v = node.get(key);
		return v == null || v.isNull() ? null : v;
	}

	protected String s(String key) {
		JsonNode v = v(key);
		return v == null ? null : v.asText();
	}

	protected Integer i(String key) {
		JsonNode v = v(key);
		return v == null ? null : v.asInt();
	}

	protected Long l(String key) {
		JsonNode v = v(key);
		return v == null ? null : v.asLong();
	}

	protected Boolean b(String key) {
		JsonNode v = v(key);
		return v == null ? null : v.asBoolean();
	}

	protected ResourceId rid(String key) {
		return new ResourceId(text(node.get(key)));
	}

	protected Ref ref(String key) {
		return ref(key, Ref.class);
	}

	protected <E extends Entity> E ref(String key, Class<E> type) {
		JsonNode v = v(key);
		return v == null ? null : wrap(type, v);
	}

	protected <E extends Entity> List<E> list(String key, Class<E> type) {
		List<E> r = new ArrayList<>();
		for (JsonNode n : node.path(key)) {
			r.add(wrap(type, n));
		}
		return r;
	}

	protected List<String> strings(String key) {
		List<String> r = new ArrayList<>();
		for (JsonNode n : node.path(key)) {
			r.add(n.asText());
		}
		return r;
	}

	protected List<Long> longs(String key) {
		List<Long> r = new ArrayList<>();
		for (JsonNode n : node.path(key)) {
			r.add(n.asLong());
		}
		return r;
	}

	@Override
	public String toString() {
		return String.valueOf(node);
	}
}
