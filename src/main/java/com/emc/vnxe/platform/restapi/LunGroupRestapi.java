/*
 * Reads LUN groups from the array and flattens each one into an EnumMap. run fetches all groups or
 * one group by id. parse fills ID through RestapiUtility and then builds both host columns itself,
 * because RestapiUtility skips fields marked with "*".
 */
package com.emc.vnxe.platform.restapi;

import com.emc.pie.adapters.kh.lungroup.LunGroup;
import com.emc.pie.adapters.kh.service.LunGroupService;
import com.emc.sra.platform.IArrayConnection;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * LUN group columns; the host columns hold comma-joined host ids.
 */
public enum LunGroupRestapi implements IVnxeRestapi {
  ID ("id" , 0),
  LUN_HOSTS ("lunHosts*" , 2),
  SNAP_HOSTS ("snapHosts*" , 3);
  private String field;
  private int index;

  private static Logger logger = Logger.getLogger(LunGroupRestapi.class);

  private LunGroupRestapi(String field, int index) {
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

  public static Iterable<LunGroup> run(IArrayConnection arrayConnection) {
    LunGroupService service = new LunGroupService();
    return service.readAll(((VNXeRestapiConnection) arrayConnection).getRestapiConnection());
  }

  public static LunGroup run(IArrayConnection arrayConnection, String id) {
    LunGroupService service = new LunGroupService();
    return service.readSingle(((VNXeRestapiConnection) arrayConnection).getRestapiConnection(), id);
  }

  /**
   * A null LUN group gives an empty map.
   */
  public static EnumMap<LunGroupRestapi, String> parse(LunGroup instance) {
    logger.debug("Parsing LunGroup restapi instance...");
    // Here RestapiUtility reads only ID, through a getter named getid matched in any case; the
    // starred columns are left for the code below.
    EnumMap<LunGroupRestapi, String> result = new RestapiUtility<LunGroupRestapi>().parse(instance, LunGroupRestapi.class);
    // Without this return, a null group would throw on the host collections below.
    if (instance == null) {
      return result;
    }
    List<String> lunHosts = new ArrayList<String>();
    // Each host contributes its id value, in the collection's order.
    for (var host : instance.getLunHostsCollection()) {
      lunHosts.add(host.getid().value());
    }
    // For example, hosts with ids h1 and h2 give "h1,h2"; a group with no hosts gives an empty
    // string, so the key is still present.
    result.put(LUN_HOSTS, String.join(",", lunHosts));
    List<String> snapHosts = new ArrayList<String>();
    for (var host : instance.getSnapHostsCollection()) {
      snapHosts.add(host.getid().value());
    }
    result.put(SNAP_HOSTS, String.join(",", snapHosts));
    return result;
  }
}
