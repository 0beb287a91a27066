/*
 * Reads LUNs from the array and flattens each one into an EnumMap. run fetches all LUNs or one LUN
 * by id. parse lets RestapiUtility read TYPE and then fills the three starred columns itself,
 * because RestapiUtility skips them.
 */
package com.emc.vnxe.platform.restapi;

import com.emc.pie.adapters.kh.lun.Lun;
import com.emc.pie.adapters.kh.service.LunService;
import com.emc.sra.platform.IArrayConnection;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * LUN columns; the host columns hold comma-joined host ids.
 */
public enum LunRestapi implements IVnxeRestapi {
  TYPE ("type" , 2),
  STORAGE_RESOURCE ("storageResource*" , 3),
  LUN_HOSTS ("lunHosts*" , 4),
  SNAP_HOSTS ("snapHosts*" , 5);
  private String field;
  private int index;

  private static Logger logger = Logger.getLogger(LunRestapi.class);

  private LunRestapi(String field, int index) {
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

  public static Iterable<Lun> run(IArrayConnection arrayConnection) {
    LunService service = new LunService();
    // The connection must be a VNXeRestapiConnection; any other kind makes the cast throw.
    return service.readAll(((VNXeRestapiConnection) arrayConnection).getRestapiConnection());
  }

  public static Lun run(IArrayConnection arrayConnection, String id) {
    LunService service = new LunService();
    return service.readSingle(((VNXeRestapiConnection) arrayConnection).getRestapiConnection(), id);
  }

  /**
   * A null LUN gives an empty map.
   */
  public static EnumMap<LunRestapi, String> parse(Lun instance) {
    logger.debug("Parsing Lun restapi instance...");
    EnumMap<LunRestapi, String> result = new RestapiUtility<LunRestapi>().parse(instance, LunRestapi.class);
    // Returning here keeps the id lookups below from running on a null LUN.
    if (instance == null) {
      return result;
    }
    // The storage resource is stored as its id value, which Lun.storageResource returns.
    result.put(STORAGE_RESOURCE, instance.getStorageResource().getid().value());
    List<String> lunHosts = new ArrayList<String>();
    for (var host : instance.getLunHostsCollection()) {
      lunHosts.add(host.getid().value());
    }
    // For example, hosts with ids h1 and h2 give "h1,h2"; a LUN with no hosts gives an empty
    // string, so the key is still present.
    result.put(LUN_HOSTS, String.join(",", lunHosts));
    List<String> snapHosts = new ArrayList<String>();
    for (var host : instance.getSnapHostsCollection()) {
      snapHosts.add(host.getid().value());
    }
    // Lun.getSnapHosts returns this string unchanged.
    result.put(SNAP_HOSTS, String.join(",", snapHosts));
    return result;
  }
}
