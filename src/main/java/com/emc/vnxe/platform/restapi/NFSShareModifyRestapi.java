/*
 * Changes which hosts may reach an NFS share and reports whether the change finished. The host
 * list arrives as one comma-separated string and is split into a list for `NfsShareService`. The
 * returned job is then polled through a shared `JobService`.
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

public class NFSShareModifyRestapi {

  private static Logger logger = Logger.getLogger(NFSShareModifyRestapi.class);

  /**
   * A single static instance serves every call, since the class holds no per-call state.
   */
  private static final JobService jobService = new JobService();

  public static boolean setNfsShareHostAccess(IArrayConnection arrayConnection, String storageResourceId,
      NfsShareHostAccessTypeEnum accessType, String hosts) {
    logger.debug("set host access ..." + accessType.getName());
    // A null host string is turned into "" so that `split` cannot fail. "" still splits into a
    // one-element list holding an empty string.
    if (hosts == null || hosts.isEmpty()) {
      hosts = "";
    }
    RestConnection connection = ((VNXeRestapiConnection) arrayConnection).getRestapiConnection();
    NfsShareService service = new NfsShareService();
    Map<String, Object> details = service.setModifyInputs(accessType, Arrays.asList(hosts.split(",")));
    Job job = service.modify(connection, storageResourceId, details);
    // Three outcomes: no job yields false; a job with an empty id counts as success without
    // polling; otherwise the result is whatever `checkForComplete` reports for that job id.
    if (job == null) {
      return false;
    } else if (job.getid().value().isEmpty()) {
      return true;
    } else {
      return jobService.checkForComplete(connection, job.getid().value());
    }
  }
}
