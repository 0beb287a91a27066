// Stand-in replacement of the array's REST client library, written from its callers.
package com.emc.pie.adapters.kh.host.ipport;

import com.emc.pie.adapters.kh.Entity;

public class HostIPPort extends Entity {
	public String getName() { return s("name"); }
	public Integer getType() { return i("type"); }
	public String getAddress() { return s("address"); }
	public host gethost() { return ref("host", host.class); }
}
