/*
 * Names the license attributes to read and reads them. run fetches every license over the
 * connection, and parse turns each one into a map keyed by field name through RestapiUtility.
 */
package com.emc.vnxe.platform.restapi;

import com.emc.pie.adapters.kh.license.License;
import com.emc.pie.adapters.kh.service.LicenseService;
import com.emc.sra.platform.IArrayConnection;

import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * License columns; FEATURE is the license id, e.g. "SNAP" or "NFS".
 */
public enum LicenseRestapi implements IVnxeRestapi {
  FEATURE ("id" , 0),
  INSTALLED ("isInstalled" , 2),
  VERSION ("version" , 3);
  private String field;
  private int index;

  private static Logger logger = Logger.getLogger(LicenseRestapi.class);

  private LicenseRestapi(String field, int index) {
    this.field = field;
    this.index = index;
  }

  @Override
  public String toString() {
    return this.field;
  }

  @Override
  public int index() {
    return this.index;
  }

  public static Iterable<License> run(IArrayConnection arrayConnection) {
    LicenseService service = new LicenseService();
    // The connection must be a VNXeRestapiConnection; any other kind makes this cast throw
    // ClassCastException.
    return service.readAll(((VNXeRestapiConnection) arrayConnection).getRestapiConnection());
  }

  public static List<Map<String, String>> parse(Iterable<License> instances) {
    logger.debug("Parsing License restapi instances...");
    // Each map holds only the attributes whose getter returned non-null; for example, a license
    // with no version gets no "version" key.
    return new RestapiUtility<LicenseRestapi>().parse(instances, LicenseRestapi.class);
  }
}
