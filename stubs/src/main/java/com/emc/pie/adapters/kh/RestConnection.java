// Stand-in replacement of the array's REST client library, written from its callers.
package com.emc.pie.adapters.kh;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;

/** Address ("host:port") and credentials of one array; every call is one HTTP request with Basic auth. */
public class RestConnection {
	private static final ObjectMapper JSON = new ObjectMapper();
	private static final HttpClient HTTP = HttpClient.newBuilder().version(HttpClient.Version.HTTP_1_1)
			.connectTimeout(Duration.ofSeconds(10)).build();
	private final String address;
	private final String username;
	private final String auth;

	public RestConnection(String address, String username, String password) {
		this.address = address;
		this.username = username;
		this.auth = "Basic " + Base64.getEncoder()
				.encodeToString((username + ":" + password).getBytes(StandardCharsets.UTF_8));
	}

	public void connect() throws IOException {
		send("GET", "/api/types/system/instances", null, false);
	}

	/**
	 * Sends one request and returns the answer's JSON; null on 404, or on any other failed status
	 * when lenient. 401 and unreachable arrays always throw.
	 */
	JsonNode send(String method, String path, Object body, boolean lenient) throws IOException {
		HttpResponse<String> r;
		try {
			HttpRequest.Builder b = HttpRequest.newBuilder(URI.create("http://" + address + path))
					.timeout(Duration.ofSeconds(60)).header("Authorization", auth).header("Accept", "application/json");
			if (body != null) {
				b.header("Content-Type", "application/json");
			}
			b.method(method, body == null ? HttpRequest.BodyPublishers.noBody()
					: HttpRequest.BodyPublishers.ofString(JSON.writeValueAsString(body)));
			r = HTTP.send(b.build(), HttpResponse.BodyHandlers.ofString());
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new InterruptedIOException("Interrupted while calling array at " + address);
		} catch (IOException | IllegalArgumentException e) {
			throw new IOException("Unable to reach array at " + address, e);
		}
		int code = r.statusCode();
		if (code == 401) {
			throw new IOException("Authentication failure for user " + username + " at " + address);
		}
		if (code == 404 || (code >= 300 && lenient)) {
			return null;
		}
		if (code >= 300) {
			throw new IOException("Array at " + address + " answered " + code + " to " + method + " " + path + ": " + r.body());
		}
		return r.body().isBlank() ? JSON.createObjectNode() : JSON.readTree(r.body());
	}
}
