/*
 * Reads file-interface records from the array over its REST connection and turns them into string
 * maps keyed by attribute name. Each constant pairs a field name with an index. `run` fetches one
 * interface or all of them through `FileInterfaceService`, and `parse` hands an instance to the
 * generic `RestapiUtility`. Both `run` methods cast the connection to `VNXeRestapiConnection` to
 * reach the underlying REST connection, so any other connection type throws `ClassCastException`.
 */
package com.emc.vnxe.platform.restapi;

import com.emc.pie.adapters.kh.fiface.FileInterface;
import com.emc.pie.adapters.kh.service.FileInterfaceService;
import com.emc.sra.platform.IArrayConnection;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public enum FileInterfaceRestapi implements IVnxeRestapi {
  ID ("id" , 0),
  NAME ("name" , 1),
  /**
   * The starred field is the one the single-instance `parse` overwrites with the id of the
   * referenced NAS server.
   */
  NAS_SERVER ("FileInterface*" , 3),
  IP_ADDR ("ipAddress" , 4),
  IP_VERSION ("ipProtocolVersion" , 5),
  ROLE ("role" , 6);
  private String field;
  private int index;

  private static Logger logger = Logger.getLogger(FileInterfaceRestapi.class);

  private FileInterfaceRestapi(String field, int index) {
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

  public static Iterable<FileInterface> run(IArrayConnection arrayConnection) {
    FileInterfaceService service = new FileInterfaceService();
    return service.readAll(((VNXeRestapiConnection) arrayConnection).getRestapiConnection());
  }
  public static FileInterface run(IArrayConnection arrayConnection, String id) {
    FileInterfaceService service = new FileInterfaceService();
    return service.readSingle(((VNXeRestapiConnection) arrayConnection).getRestapiConnection(), id);
  }
  public static EnumMap<FileInterfaceRestapi, String> parse(FileInterface instance) {
    logger.debug("Parsing FileInterface restapi instance...");
    EnumMap<FileInterfaceRestapi, String> result = new RestapiUtility<FileInterfaceRestapi>().parse(instance, FileInterfaceRestapi.class);
    // If the instance carries no NAS server reference, this chain throws `NullPointerException`
    // and no map is returned.
    String id = instance.getNasServer().getid().value();
    result.put(NAS_SERVER, id);
    return result;
  }
  /**
   * The whole collection goes to `RestapiUtility` in one call, and the single-instance `parse`
   * above is not called on this path.
   */
  public static List<Map<String, String>> parse(Iterable<FileInterface> instances) {
    logger.debug("Parsing FileInterface restapi instances...");
    return new RestapiUtility<FileInterfaceRestapi>().parse(instances, FileInterfaceRestapi.class);
  }
}
