// Stand-in replacement of the array's REST client library, written from its callers.
package com.emc.pie.adapters.kh.sr.replicationSession;

import com.emc.pie.adapters.kh.Entity;
import com.emc.pie.adapters.kh.ResourceId;

public class lunMemberReplication extends Entity {
	public ResourceId getsrcLunId() { return rid("srcLunId"); }
	public ResourceId getdstLunId() { return rid("dstLunId"); }
}
