// Stand-in replacement of the array's REST client library, written from its callers.
package com.emc.pie.adapters.kh.sr.replicationSession;

import com.emc.pie.adapters.kh.Entity;
import com.emc.pie.adapters.kh.Ref;
import java.util.List;

public class ReplicationSession extends Entity {
	public String getName() { return s("name"); }
	public Integer getMaxTimeOutOfSync() { return i("maxTimeOutOfSync"); }
	public Integer getSyncState() { return i("syncState"); }
	public Integer getReplicationResourceType() { return i("replicationResourceType"); }
	public Integer getLocalRole() { return i("localRole"); }
	public String getSrcResourceId() { return s("srcResourceId"); }
	public String getDstResourceId() { return s("dstResourceId"); }
	public Integer getSyncProgress() { return i("syncProgress"); }
	public Long getCurrentTransferEstRemainTime() { return l("currentTransferEstRemainTime"); }
	public List<Long> getoperationalstatusCollection() { return longs("operationalStatus"); }
	public Ref getsrcspainterface() { return ref("srcSPAInterface"); }
	public Ref getsrcspbinterface() { return ref("srcSPBInterface"); }
	public Ref getdstspainterface() { return ref("dstSPAInterface"); }
	public Ref getdstspbinterface() { return ref("dstSPBInterface"); }
	public List<lunMemberReplication> getlunMemberReplicationCollection() { return list("lunMemberReplication", lunMemberReplication.class); }
}
