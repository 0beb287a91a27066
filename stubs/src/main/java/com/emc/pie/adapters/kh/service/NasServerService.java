// Stand-in replacement of the array's REST client library, written from its callers.
package com.emc.pie.adapters.kh.service;

import com.emc.pie.adapters.kh.RestConnection;
import com.emc.pie.adapters.kh.RestService;
import com.emc.pie.adapters.kh.nas.NasServer;

public class NasServerService extends RestService {
	public Iterable<NasServer> readAll(RestConnection c) {
		return all(c, "nasServer", NasServer.class);
	}

	public NasServer readSingle(RestConnection c, String id) {
		return one(c, "nasServer", id, NasServer.class);
	}
}
