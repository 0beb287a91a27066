// Stand-in replacement of the array's REST client library, written from its callers.
package com.emc.pie.adapters.kh.lungroup;

import com.emc.pie.adapters.kh.Entity;
import com.emc.pie.adapters.kh.Ref;

public class LunGroup extends Entity {
	public Iterable<Ref> getLunHostsCollection() { return list("lunHosts", Ref.class); }
	public Iterable<Ref> getSnapHostsCollection() { return list("snapHosts", Ref.class); }
}
