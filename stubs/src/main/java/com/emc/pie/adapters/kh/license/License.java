// Stand-in replacement of the array's REST client library, written from its callers.
package com.emc.pie.adapters.kh.license;

import com.emc.pie.adapters.kh.Entity;

public class License extends Entity {
	public Boolean getIsInstalled() { return b("isInstalled"); }
	public String getVersion() { return s("version"); }
}
