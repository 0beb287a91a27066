package com.emc.vnxe.platform.restapi;

import com.emc.pie.adapters.kh.RestConnection;
import com.emc.pie.adapters.kh.job.Job;
import com.emc.pie.adapters.kh.service.JobService;
import com.emc.pie.adapters.kh.service.ReplicationSessionService;
import com.emc.sra.platform.IArrayConnection;

import org.apache.log4j.Logger;

public class ReplicationSessionResumeRestapi {

  private static Logger logger = Logger.getLogger(ReplicationSessionResumeRestapi.class);

  private static final JobService jobService = new JobService();

  /**
   * Returns false when no job comes back, true when the job id is empty, otherwise the result of
   * waiting for the job to complete.
   */
  public static boolean run(IArrayConnection arrayConnection, String sessionId) {
    logger.debug("resume replication session " + sessionId);
    RestConnection connection = ((VNXeRestapiConnection) arrayConnection).getRestapiConnection();
    Job job = new ReplicationSessionService().resume(connection, sessionId);
    if (job == null) {
      return false;
    } else if (job.getid().value().isEmpty()) {
      return true;
    } else {
      return jobService.checkForComplete(connection, job.getid().value());
    }
  }
}
