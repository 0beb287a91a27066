// Stand-in replacement of the array's REST client library, written from its callers.
package com.emc.pie.adapters.kh.service;

import com.emc.pie.adapters.kh.RestConnection;
import com.emc.pie.adapters.kh.RestService;
import com.emc.pie.adapters.kh.host.Host;

public class HostService extends RestService {
	public Iterable<Host> readAll(RestConnection c) {
		return all(c, "host", Host.class);
	}

	public Host readSingle(RestConnection c, String id) {
		return one(c, "host", id, Host.class);
	}
}
