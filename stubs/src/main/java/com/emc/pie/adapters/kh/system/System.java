// Stand-in replacement of the array's REST client library, written from its callers.
package com.emc.pie.adapters.kh.system;

import com.emc.pie.adapters.kh.Entity;

public class System extends Entity {
	public String getName() { return s("name"); }
	public String getModel() { return s("model"); }
	public String getSerialNumber() { return s("serialNumber"); }
}
