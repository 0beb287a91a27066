// Stand-in replacement of the array's REST client library, written from its callers.
package com.emc.pie.adapters.kh.service;

import com.emc.pie.adapters.kh.RestConnection;
import com.emc.pie.adapters.kh.RestService;
import com.emc.pie.adapters.kh.job.Job;
import com.emc.pie.adapters.kh.sr.replicationSession.ReplicationSession;
import java.util.List;

public class ReplicationSessionService extends RestService {
	private static final String TYPE = "replicationSession";

	public List<ReplicationSession> readFileRep(RestConnection c) {
		return all(c, TYPE, ReplicationSession.class);
	}

	public ReplicationSession readSingle(RestConnection c, String id) {
		return one(c, TYPE, id, ReplicationSession.class);
	}

	public Job failover(RestConnection c, String id) {
		return action(c, TYPE, id, "failover", null);
	}

	public Job failback(RestConnection c, String id) {
		return action(c, TYPE, id, "failback", null);
	}

	public Job resume(RestConnection c, String id) {
		return action(c, TYPE, id, "resume", null);
	}

	public Job sync(RestConnection c, String id) {
		return action(c, TYPE, id, "sync", null);
	}
}
