/*
 * Changes which hosts have one kind of access to a snapshot NFS share. The comma-separated host
 * ids become modify inputs, and the modify request returns a job. When that job has an id, the
 * method waits on it and reports whether it completed.
 */
package com.emc.vnxe.platform.restapi;

import com.emc.pie.adapters.kh.NfsShareHostAccessTypeEnum;
import com.emc.pie.adapters.kh.RestConnection;
import com.emc.pie.adapters.kh.job.Job;
import com.emc.pie.adapters.kh.service.JobService;
import com.emc.pie.adapters.kh.service.NfsShareService;
import com.emc.sra.platform.IArrayConnection;

import java.util.Arrays;
import java.util.Map;

import org.apache.log4j.Logger;

public class SnapNFSShareModifyRestapi {
	private static Logger logger = Logger.getLogger(SnapNFSShareModifyRestapi.class);
	private static final JobService jobService = new JobService();

	public static boolean setNfsShareHostAccess(IArrayConnection conn, String id, NfsShareHostAccessTypeEnum type, String hosts) {
		logger.debug("set host access ..." + type.getName());

		// A null host list is treated as empty, and splitting an empty string gives a one-element
		// list that holds the empty string, so the inputs are still built and sent.
		if (hosts == null || hosts.isEmpty()) {
			hosts = "";
		}

		RestConnection restConn = ((VNXeRestapiConnection)conn).getRestapiConnection();
		NfsShareService nfsShareService = new NfsShareService();
		Map<String, Object> input = nfsShareService.setModifySnapNFSShareInputs(type, Arrays.asList(hosts.split(",")));
		Job job = nfsShareService.modifySnapNFSShare(restConn, id, input);

		// A null job means the modify request gave nothing back, so the result is false.
		if (job == null) {
			return false;
		}

		// An empty job id leaves nothing to wait on, so success is reported at once.
		if (job.getid().value().isEmpty()) {
			return true;
		}

		return jobService.checkForComplete(restConn, job.getid().value());
	}
}
