/*
 * Starts a snapshot of a storage resource through `SnapshotService` and returns the id of the job
 * that creates it. The call does not wait for the job to finish.
 */
package com.emc.vnxe.platform.restapi;

import com.emc.pie.adapters.kh.FilesystemSnapAccessTypeEnum;
import com.emc.pie.adapters.kh.RestConnection;
import com.emc.pie.adapters.kh.job.Job;
import com.emc.pie.adapters.kh.service.SnapshotService;
import com.emc.sra.platform.IArrayConnection;

import java.util.Map;

import org.apache.log4j.Logger;

public class SnapCreateRestapi {
  private static Logger logger = Logger.getLogger(SnapCreateRestapi.class);

  public static String run(IArrayConnection arrayConnection, String resourceId, String name) {
    logger.debug("Create Snap...");
      RestConnection connection = ((VNXeRestapiConnection) arrayConnection).getRestapiConnection();

      SnapshotService snapService = new SnapshotService();
      // The access type is always `PRTCL`; callers cannot choose another.
      Map<String, Object> detailMap = snapService.setCreateInputs(name, resourceId, FilesystemSnapAccessTypeEnum.PRTCL);
      Job job = snapService.create(connection, detailMap);
      // Failure is signalled by returning "", both for a missing job and for a job without an id.
      // Callers must check for "" instead of catching an exception.
      if (job == null || job.getid().value().isEmpty()) {
        logger.warn("fail to create snapshot for resource " + resourceId);
        return "";
      } else {
        // This is the job id, not the snapshot id.
        return job.getid().value();
      }
  }
}
