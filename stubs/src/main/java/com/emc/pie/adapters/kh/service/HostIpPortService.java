// Stand-in replacement of the array's REST client library, written from its callers.
package com.emc.pie.adapters.kh.service;

import com.emc.pie.adapters.kh.RestConnection;
import com.emc.pie.adapters.kh.RestService;
import com.emc.pie.adapters.kh.host.ipport.HostIPPort;

public class HostIpPortService extends RestService {
	public Iterable<HostIPPort> readAll(RestConnection c) {
		return all(c, "hostIPPort", HostIPPort.class);
	}
}
