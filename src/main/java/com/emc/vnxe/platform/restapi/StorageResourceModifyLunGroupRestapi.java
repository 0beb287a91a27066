/*
 * Grants or withdraws LUN-group host access in two directions: production LUN access and snapshot
 * access. Each method reads the group's current comma-joined host lists and builds a host-id to
 * access map. If the map is empty, no request is sent. Otherwise one modify request goes to the
 * LUN group, and the returned job decides the result.
 */
package com.emc.vnxe.platform.restapi;

import com.emc.pie.adapters.kh.HostLunAccessEnum;
import com.emc.pie.adapters.kh.RestConnection;
import com.emc.pie.adapters.kh.job.Job;
import com.emc.pie.adapters.kh.service.JobService;
import com.emc.pie.adapters.kh.service.LunGroupService;
import com.emc.sra.platform.IArrayConnection;
import com.emc.vnxe.platform.lungroup.LunGroup;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class StorageResourceModifyLunGroupRestapi {
	private static Logger logger = Logger.getLogger(StorageResourceModifyLunGroupRestapi.class);
	private static final JobService jobService = new JobService();

	public static boolean setLunHosts(IArrayConnection conn, LunGroup lunGroup, String hosts) {
		logger.debug("set Lun hosts...");
		// Stored lists are comma-joined ids. An empty stored string splits into a single empty id,
		// which the loops skip.
		List<String> lunHosts = Arrays.asList(lunGroup.getLunHosts().split(","));
		List<String> snapHosts = Arrays.asList(lunGroup.getSnapHosts().split(","));
		LunGroupService lunGroupService = new LunGroupService();
		HashMap<String, HostLunAccessEnum> hostIDsToHostLunAccess = new HashMap<String, HostLunAccessEnum>();
		List<String> hostIDList;
		if (hosts != null && !hosts.isEmpty()) {
			hostIDList = Arrays.asList(hosts.split(","));
			// Only hosts not already LUN hosts are added. With lunHosts "h1", snapHosts "h2" and
			// hosts "h1,h2,h3", h1 is skipped, h2 gets BOTH so its snapshot access is kept, and h3
			// gets PRODUCTION.
			for (String hostID : hostIDList) {
				if (lunHosts.contains(hostID) || hostID.isEmpty()) {
					continue;
				} else if (snapHosts.contains(hostID)) {
					hostIDsToHostLunAccess.put(hostID, HostLunAccessEnum.BOTH);
				} else {
					hostIDsToHostLunAccess.put(hostID, HostLunAccessEnum.PRODUCTION);
				}
			}
		} else {
			// With no hosts given, every current LUN host loses production access. It drops to
			// SNAPSHOT if it is also a snapshot host, otherwise to NONE.
			hostIDList = lunHosts;
			for (String hostID : hostIDList) {
				if (hostID.isEmpty()) {
					continue;
				} else if (snapHosts.contains(hostID)) {
					hostIDsToHostLunAccess.put(hostID, HostLunAccessEnum.SNAPSHOT);
				} else {
					hostIDsToHostLunAccess.put(hostID, HostLunAccessEnum.NONE);
				}
			}
		}

		// An empty map means nothing to change, so no request is sent and the result is true.
		if (hostIDsToHostLunAccess.size() == 0) {
			return true;
		}

		RestConnection restConn = ((VNXeRestapiConnection)conn).getRestapiConnection();
		Job job = null;

		//Call apis
		Map<String, Object> map = LunGroupService.setModifyInputs(hostIDsToHostLunAccess);
		// The request targets the group's own id with the whole access map at once.
		job = lunGroupService.modify(restConn, lunGroup.id(), map);

		if (job == null) {
			return false;
		}

		// An empty job id leaves nothing to wait on. Otherwise the result is whatever
		// checkForComplete reports for that job.
		if (job.getid().value().isEmpty()) {
			return true;
		}

		return jobService.checkForComplete(restConn, job.getid().value());
	}

	/**
	 * Mirror of setLunHosts with the roles of the two lists swapped: new snapshot hosts get BOTH
	 * if they are already LUN hosts, and SNAPSHOT otherwise.
	 */
	public static boolean setSnapHosts(IArrayConnection conn, LunGroup lunGroup, String hosts) {
		logger.debug("set snap hosts...");
		List<String> snapHosts = Arrays.asList(lunGroup.getSnapHosts().split(","));
		List<String> lunHosts = Arrays.asList(lunGroup.getLunHosts().split(","));
		LunGroupService lunGroupService = new LunGroupService();
		HashMap<String, HostLunAccessEnum> hostIDsToHostLunAccess = new HashMap<String, HostLunAccessEnum>();
		List<String> hostIDList;
		if (hosts != null && !hosts.isEmpty()) {
			hostIDList = Arrays.asList(hosts.split(","));
			for (String hostID : hostIDList) {
				if (snapHosts.contains(hostID) || hostID.isEmpty()) {
					continue;
				} else if (lunHosts.contains(hostID)) {
					hostIDsToHostLunAccess.put(hostID, HostLunAccessEnum.BOTH);
				} else {
					hostIDsToHostLunAccess.put(hostID, HostLunAccessEnum.SNAPSHOT);
				}
			}
		} else {
			// With no hosts given, snapshot access is removed from every current snapshot host. A
			// host keeps PRODUCTION if it is also a LUN host, otherwise it gets NONE.
			hostIDList = snapHosts;
			for (String hostID : hostIDList) {
				if (hostID.isEmpty()) {
					continue;
				} else if (lunHosts.contains(hostID)) {
					hostIDsToHostLunAccess.put(hostID, HostLunAccessEnum.PRODUCTION);
				} else {
					hostIDsToHostLunAccess.put(hostID, HostLunAccessEnum.NONE);
				}
			}
		}

		if (hostIDsToHostLunAccess.size() == 0) {
			return true;
		}

		RestConnection restConn = ((VNXeRestapiConnection)conn).getRestapiConnection();
		Job job = null;

		//Call apis
		Map<String, Object> map = LunGroupService.setModifyInputs(hostIDsToHostLunAccess);
		job = lunGroupService.modify(restConn, lunGroup.id(), map);

		if (job == null) {
			return false;
		}

		if (job.getid().value().isEmpty()) {
			return true;
		}

		return jobService.checkForComplete(restConn, job.getid().value());
	}
}
