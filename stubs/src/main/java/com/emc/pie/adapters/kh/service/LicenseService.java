// Stand-in replacement of the array's REST client library, written from its callers.
package com.emc.pie.adapters.kh.service;

import com.emc.pie.adapters.kh.RestConnection;
import com.emc.pie.adapters.kh.RestService;
import com.emc.pie.adapters.kh.license.License;

public class LicenseService extends RestService {
	public Iterable<License> readAll(RestConnection c) {
		return all(c, "license", License.class);
	}
}
