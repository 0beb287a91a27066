// Stand-in replacement of the array's REST client library, written from its callers.
package com.emc.pie.adapters.kh.service;

import com.emc.pie.adapters.kh.RestConnection;
import com.emc.pie.adapters.kh.RestService;
import com.emc.pie.adapters.kh.system.System;

public class SystemService extends RestService {
	public Iterable<System> readAll(RestConnection c) {
		return all(c, "system", System.class);
	}
}
