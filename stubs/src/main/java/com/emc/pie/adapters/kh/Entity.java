// Stand-in replacement of the array's REST client library, written from its callers.
package com.emc.pie.adapters.kh;

import com.fasterxml.jackson.databind.JsonNode;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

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

	public ResourceId getid() {
		return rid("id");
	}

	/** The attribute read by f, null when absent. */
	private <T> T value(String key, Function<JsonNode, T> f) {
		JsonNode v = node.get(key);
		return v == null || v.isNull() ? null : f.apply(v);
	}

	/** The items of a list attribute read by f, empty when absent. */
	private <T> List<T> items(String key, Function<JsonNode, T> f) {
		List<T> r = new ArrayList<>();
		for (JsonNode n : node.path(key)) {
			r.add(f.apply(n));
		}
		return r;
	}

	protected String s(String key) {
		return value(key, JsonNode::asText);
	}

	protected Integer i(String key) {
		return value(key, JsonNode::asInt);
	}

	protected Long l(String key) {
		return value(key, JsonNode::asLong);
	}

	protected Boolean b(String key) {
		return value(key, JsonNode::asBoolean);
	}

	/** An id given as a value or as a reference {"id": ...}; empty when absent. */
	protected ResourceId rid(String key) {
		JsonNode v = node.path(key);
		return new ResourceId((v.isObject() ? v.path("id") : v).asText(""));
	}

	protected Ref ref(String key) {
		return ref(key, Ref.class);
	}

	protected <E extends Entity> E ref(String key, Class<E> type) {
		return value(key, n -> wrap(type, n));
	}

	protected <E extends Entity> List<E> list(String key, Class<E> type) {
		return items(key, n -> wrap(type, n));
	}

	protected List<String> strings(String key) {
		return items(key, JsonNode::asText);
	}

	protected List<Long> longs(String key) {
		return items(key, JsonNode::asLong);
	}

	@Override
	public String toString() {
		return String.valueOf(node);
	}
}
