/*
 * Deletes one snapshot NFS share by id through the REST connection held inside the given array
 * connection, and turns any exception into a logged error and a false result instead of letting it
 * propagate.
 */
package com.emc.vnxe.platform.restapi;

import com.emc.pie.adapters.kh.service.NfsShareService;
import com.emc.sra.platform.IArrayConnection;

import org.apache.log4j.Logger;

public class SnapNFSShareDeleteRestapi {
	private static Logger logger = Logger.getLogger(SnapNFSShareDeleteRestapi.class);

	public static boolean run (IArrayConnection conn, String nfsShareId) {
		logger.debug("Delete Snap NFS Share...");
		NfsShareService nfsShareService = new NfsShareService();
		try {
			nfsShareService.delete(((VNXeRestapiConnection)conn).getRestapiConnection(), nfsShareId);
		} catch (Exception e) {
			logger.error("fail to delete Snap NFS Share " + nfsShareId, e);
			return false;
		}

		return true;
	}

}
