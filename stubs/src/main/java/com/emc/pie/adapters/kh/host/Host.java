// Stand-in replacement of the array's REST client library, written from its callers.
package com.emc.pie.adapters.kh.host;

import com.emc.pie.adapters.kh.Entity;

public class Host extends Entity {
	public String getName() { return s("name"); }
	public Integer getType() { return i("type"); }
	public String getOsType() { return s("osType"); }
	public Iterable<hostipports> gethostipportsCollection() { return list("hostIPPorts", hostipports.class); }
}
