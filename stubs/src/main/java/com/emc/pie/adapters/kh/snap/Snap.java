// Stand-in replacement of the array's REST client library, written from its callers.
package com.emc.pie.adapters.kh.snap;

import com.emc.pie.adapters.kh.Entity;
import com.emc.pie.adapters.kh.Ref;

public class Snap extends Entity {
	public String getName() { return s("name"); }
	public Long getCreationTime() { return l("creationTime"); }
	public Ref getStorageResource() { return ref("storageResource"); }
}
