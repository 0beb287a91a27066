/*
 * Reads file systems from the array over its REST connection and flattens each one into a map
 * keyed by attribute name. `run` fetches one file system by id or all of them. `parse` lets
 * `RestapiUtility` fill the plain fields, then writes the two starred reference fields itself. The
 * connection must be a `VNXeRestapiConnection`, because `run` casts to it.
 */
package com.emc.vnxe.platform.restapi;

import com.emc.pie.adapters.kh.fs.FileSystem;
import com.emc.pie.adapters.kh.service.FileSystemService;
import com.emc.sra.platform.IArrayConnection;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public enum FileSystemRestapi implements IVnxeRestapi {
  ID ("id" , 0),
  NAME ("name" , 1),
  /**
   * Both starred entries hold ids of referenced objects, taken from the instance in `parse`.
   */
  NAS_SERVER ("nasServer*" , 2),
  STORAGE_RESOURCE ("storageResource*" , 3),
  IS_READONLY("isReadOnly",4),
  PROTOCOLS("supportedProtocols",5);
  private String field;
  private int index;

  private static Logger logger = Logger.getLogger(FileSystemRestapi.class);

  private FileSystemRestapi(String field, int index) {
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

  public static Iterable<FileSystem> run(IArrayConnection arrayConnection) {
    FileSystemService service = new FileSystemService();
    return service.readAll(((VNXeRestapiConnection) arrayConnection).getRestapiConnection());
  }
  public static FileSystem run(IArrayConnection arrayConnection, String id) {
    FileSystemService service = new FileSystemService();
    return service.readSingle(((VNXeRestapiConnection) arrayConnection).getRestapiConnection(), id);
  }
  public static EnumMap<FileSystemRestapi, String> parse(FileSystem instance) {
    logger.debug("Parsing FileSystem restapi instance...");
    EnumMap<FileSystemRestapi, String> result = new RestapiUtility<FileSystemRestapi>().parse(instance, FileSystemRestapi.class);
    // The NAS server and storage resource references must both be present; a missing one throws
    // `NullPointerException` before the map is returned.
    String nas = instance.getNasServer().getid().value();
    result.put(NAS_SERVER, nas);
    String id = instance.getStorageResource().getid().value();
    result.put(STORAGE_RESOURCE, id);
    return result;
  }
  /**
   * Delegates the collection to `RestapiUtility` directly instead of looping over the
   * single-instance `parse`.
   */
  public static List<Map<String, String>> parse(Iterable<FileSystem> instances) {
    logger.debug("Parsing FileSystem restapi instances...");
    return new RestapiUtility<FileSystemRestapi>().parse(instances, FileSystemRestapi.class);
  }
}
