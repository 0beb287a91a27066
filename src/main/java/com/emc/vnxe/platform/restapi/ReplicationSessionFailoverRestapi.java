/*
 * Starts a failover of one replication session and turns the returned job into a boolean through
 * RestapiUtility.isJobDone. The result is false when no job comes back, true for an empty job id,
 * and otherwise whether JobService reports the job complete.
 */
package com.emc.vnxe.platform.restapi;

import com.emc.pie.adapters.kh.RestConnection;
import com.emc.pie.adapters.kh.service.ReplicationSessionService;
import com.emc.sra.platform.IArrayConnection;

import org.apache.log4j.Logger;

public class ReplicationSessionFailoverRestapi {

  private static Logger logger = Logger.getLogger(ReplicationSessionFailoverRestapi.class);

  public static boolean run(IArrayConnection arrayConnection, String sessionId) {
    logger.debug("failover replication session " + sessionId);
    RestConnection connection = ((VNXeRestapiConnection) arrayConnection).getRestapiConnection();
    return RestapiUtility.isJobDone(connection, new ReplicationSessionService().failover(connection, sessionId));
  }
}
