/*
 * Grants or withdraws a LUN's production and snapshot host access. It uses the same host-id to
 * access map rules as the LUN-group version. The request goes to the VMware block datastore
 * service or the standalone LUN service, chosen by the LUN's kind, and targets the LUN's storage
 * resource. The returned job is then checked as in the other modify helpers.
 */
package com.emc.vnxe.platform.restapi;

import com.emc.pie.adapters.kh.HostLunAccessEnum;
import com.emc.pie.adapters.kh.RestConnection;
import com.emc.pie.adapters.kh.job.Job;
import com.emc.pie.adapters.kh.service.JobService;
import com.emc.pie.adapters.kh.service.LunService;
import com.emc.pie.adapters.kh.service.VmwareBlockDatastoreService;
import com.emc.sra.platform.IArrayConnection;
import com.emc.vnxe.platform.lun.Lun;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class StorageResourceModifyLunRestapi {
	private static Logger logger = Logger.getLogger(StorageResourceModifyLunRestapi.class);
	private static final JobService jobService = new JobService();

	/**
	 * Adds production access for the listed hosts, or withdraws it from all current LUN hosts when
	 * hosts is null or empty. The result is true when there is nothing to change or the job
	 * completes.
	 */
	public static boolean setLunHosts(IArrayConnection conn, Lun lun, String hosts) {
		logger.debug("set Lun hosts...");
		List<String> lunHosts = Arrays.asList(lun.getLunHosts().split(","));
		List<String> snapHosts = Arrays.asList(lun.getSnapHosts().split(","));
		HashMap<String, HostLunAccessEnum> hostIDsToHostLunAccess = new HashMap<String, HostLunAccessEnum>();
		List<String> hostIDList;
		if (hosts != null && !hosts.isEmpty()) {
			hostIDList = Arrays.asList(hosts.split(","));
			for (String hostID : hostIDList) {
				// For example, with lunHosts "a", snapHosts "b" and hosts "a,b,c": a is skipped, b
				// gets BOTH and c gets PRODUCTION.
				if (hostID.isEmpty() || lunHosts.contains(hostID)) {
					continue;
				} else if (snapHosts.contains(hostID)) {
					hostIDsToHostLunAccess.put(hostID, HostLunAccessEnum.BOTH);
				} else {
					hostIDsToHostLunAccess.put(hostID, HostLunAccessEnum.PRODUCTION);
				}
			}
		} else {
			// An empty hosts argument means withdraw. Each current LUN host becomes SNAPSHOT if it
			// is also a snapshot host, otherwise NONE.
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

		// When no host needs a change, the method returns true without calling either service.
		if (hostIDsToHostLunAccess.size() == 0) {
			return true;
		}

		RestConnection restConn = ((VNXeRestapiConnection)conn).getRestapiConnection();
		Job job = null;

		//Call apis
		if (lun.isVMFSBlockDatastore()) {
			// VMFS datastores are modified through the datastore service, keyed by the LUN's
			// storage resource rather than a LUN id.
			VmwareBlockDatastoreService vmfsBlockDatastoreService = new VmwareBlockDatastoreService();
			Map<String, Object> map = vmfsBlockDatastoreService.setModifyInputs(hostIDsToHostLunAccess);
			job = vmfsBlockDatastoreService.modify(restConn, lun.storageResource(), map);
		}
		// This check is separate from the datastore check. If both flags hold, this request runs
		// second and its job is the one checked below.
		if (lun.isStandaloneLUN()) {
			LunService lunService = new LunService();
			Map<String, Object> map = lunService.setModifyInputs(hostIDsToHostLunAccess);
			job = lunService.modify(restConn, lun.storageResource(), map);
		}

		// A LUN that is neither a VMFS datastore nor standalone sends no request, so job stays
		// null and the result is false.
		if (job == null) {
			return false;
		}

		// An empty job id leaves nothing to wait on. Otherwise the result is whatever
		// checkForComplete reports for the job id.
		if (job.getid().value().isEmpty()) {
			return true;
		}

		return jobService.checkForComplete(restConn, job.getid().value());
	}

	/**
	 * Mirror of setLunHosts for snapshot access: listed hosts gain it, or all current snapshot
	 * hosts lose it when hosts is null or empty.
	 */
	public static boolean setSnapHosts(IArrayConnection conn, Lun lun, String hosts) {
		logger.debug("set snap hosts...");
		List<String> snapHosts = Arrays.asList(lun.getSnapHosts().split(","));
		List<String> lunHosts = Arrays.asList(lun.getLunHosts().split(","));
		HashMap<String, HostLunAccessEnum> hostIDsToHostLunAccess = new HashMap<String, HostLunAccessEnum>();
		List<String> hostIDList;
		if (hosts != null && !hosts.isEmpty()) {
			hostIDList = Arrays.asList(hosts.split(","));
			for (String hostID : hostIDList) {
				// For example, with snapHosts "a", lunHosts "b" and hosts "a,b,c": a is skipped, b
				// gets BOTH and c gets SNAPSHOT.
				if (hostID.isEmpty() || snapHosts.contains(hostID)) {
					continue;
				} else if (lunHosts.contains(hostID)) {
					hostIDsToHostLunAccess.put(hostID, HostLunAccessEnum.BOTH);
				} else {
					hostIDsToHostLunAccess.put(hostID, HostLunAccessEnum.SNAPSHOT);
				}
			}
		} else {
			// Withdrawing snapshot access leaves LUN hosts with PRODUCTION, and every other
			// snapshot host gets NONE.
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
		if (lun.isVMFSBlockDatastore()) {
			// The service dispatch and the job handling below match setLunHosts; only the access
			// map differs.
			VmwareBlockDatastoreService vmfsBlockDatastoreService = new VmwareBlockDatastoreService();
			Map<String, Object> map = vmfsBlockDatastoreService.setModifyInputs(hostIDsToHostLunAccess);
			job = vmfsBlockDatastoreService.modify(restConn, lun.storageResource(), map);
		}
		if (lun.isStandaloneLUN()) {
			LunService lunService = new LunService();
			Map<String, Object> map = lunService.setModifyInputs(hostIDsToHostLunAccess);
			job = lunService.modify(restConn, lun.storageResource(), map);
		}

		if (job == null) {
			return false;
		}

		if (job.getid().value().isEmpty()) {
			return true;
		}

		return jobService.checkForComplete(restConn, job.getid().value());
	}
}
