// Stand-in replacement of the array's REST client library, written from its callers.
package com.emc.pie.adapters.kh.lun;

import com.emc.pie.adapters.kh.Entity;
import com.emc.pie.adapters.kh.Ref;

public class Lun extends Entity {
	public String getType() { return s("type"); }
	public Ref getStorageResource() { return ref("storageResource"); }
	public Iterable<Ref> getLunHostsCollection() { return list("lunHosts", Ref.class); }
	public Iterable<Ref> getSnapHostsCollection() { return list("snapHosts", Ref.class); }
}
