// Stand-in replacement of the array's REST client library, written from its callers.
package com.emc.pie.adapters.kh.fiface;

import com.emc.pie.adapters.kh.Entity;
import com.emc.pie.adapters.kh.Ref;

public class FileInterface extends Entity {
	public String getName() { return s("name"); }
	public String getIpAddress() { return s("ipAddress"); }
	public Integer getIpProtocolVersion() { return i("ipProtocolVersion"); }
	public Integer getRole() { return i("role"); }
	public Ref getNasServer() { return ref("nasServer"); }
}
