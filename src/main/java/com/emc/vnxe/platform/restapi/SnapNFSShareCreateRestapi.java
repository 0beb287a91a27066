/*
 * Creates an NFS share on a snapshot and returns the id of the creating job. The call does not
 * wait for completion. Hosts arrive as a comma-separated string and are split into a list for
 * `NfsShareService`.
 */
package com.emc.vnxe.platform.restapi;

import com.emc.pie.adapters.kh.NfsShareHostAccessTypeEnum;
import com.emc.pie.adapters.kh.RestConnection;
import com.emc.pie.adapters.kh.job.Job;
import com.emc.pie.adapters.kh.service.NfsShareService;
import com.emc.sra.platform.IArrayConnection;

import java.util.Arrays;
import java.util.Map;

import org.apache.log4j.Logger;

public class SnapNFSShareCreateRestapi {
  private static Logger logger = Logger.getLogger(SnapNFSShareCreateRestapi.class);

  public static String createNfsShare(IArrayConnection arrayConnection, String snapId, String name, NfsShareHostAccessTypeEnum accessType, String hosts) {
    logger.debug("create snap nfsShare ..." + accessType.getName());

    // A null host string becomes "" so `split` is safe. "" still yields a one-element list holding
    // an empty string.
    if (hosts == null || hosts.isEmpty()) {
      hosts = "";
    } 
    RestConnection connection = ((VNXeRestapiConnection) arrayConnection).getRestapiConnection();
    NfsShareService service = new NfsShareService();
    Map<String, Object> details = service.setCreateInputs(snapId, name, accessType, Arrays.asList(hosts.split(",")));
    Job job = service.create(connection, details);
    // As with snapshot creation, "" means failure, whether no job came back or the job had no id.
    // Any other value is a job id that callers can poll.
    if (job == null || job.getid().value().isEmpty()) {
      logger.warn("fail to create snap nfsShare for snap " + snapId);
      return "";
    } else {
      return job.getid().value();
    }
  }
}
