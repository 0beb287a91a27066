/*
 * Reads NAS servers from the array and flattens each into a map keyed by attribute name. `run`
 * fetches one server by id or all of them. The single-instance `parse` adds the server's file
 * interface ids as one comma-separated string. The list form passes the whole collection to
 * `RestapiUtility`.
 */
package com.emc.vnxe.platform.restapi;

import com.emc.pie.adapters.kh.nas.FileInterface;
import com.emc.pie.adapters.kh.nas.NasServer;
import com.emc.pie.adapters.kh.service.NasServerService;
import com.emc.sra.platform.IArrayConnection;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public enum NasServerRestapi implements IVnxeRestapi {
  ID ("id" , 0),
  NAME ("name" , 1),
  /**
   * Filled only by the single-instance `parse`, from the server's file interface collection.
   */
  FILE_INTERFACE("fileInterface*", 2);
  private String field;
  private int index;

  private static Logger logger = Logger.getLogger(NasServerRestapi.class);

  private NasServerRestapi(String field, int index) {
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
  
  public static Iterable<NasServer> run(IArrayConnection arrayConnection) {
    NasServerService service = new NasServerService();
    return service.readAll(((VNXeRestapiConnection) arrayConnection).getRestapiConnection());
  }
  public static NasServer run(IArrayConnection arrayConnection, String id) {
    NasServerService service = new NasServerService();
    return service.readSingle(((VNXeRestapiConnection) arrayConnection).getRestapiConnection(), id);
  }
 
  public static EnumMap<NasServerRestapi, String> parse(NasServer instance) {
    logger.debug("Parsing NasServer restapi instance...");
    EnumMap<NasServerRestapi, String> result = new RestapiUtility<NasServerRestapi>().parse(instance, NasServerRestapi.class);
    StringBuffer sb = new StringBuffer();
    // Each interface id is appended with a trailing comma; the collection must not be null, or the
    // loop throws.
    for (FileInterface intf : instance.getFileInterfaceCollection()) {
      sb.append(intf.getid().value()).append(",");
    }
    // No interfaces gives ""; otherwise the final comma is dropped, so interfaces "a" and "b" give
    // "a,b".
    result.put(FILE_INTERFACE, sb.length() == 0 ? "" : sb.substring(0, sb.length() -1));
    return result;
  }
  public static List<Map<String, String>> parse(Iterable<NasServer> instances) {
    logger.debug("Parsing NasServer restapi instances...");
    return new RestapiUtility<NasServerRestapi>().parse(instances, NasServerRestapi.class);
  }
}
