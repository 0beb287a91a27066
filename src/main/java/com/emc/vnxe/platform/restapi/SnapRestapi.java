/*
 * Reads, deletes and restores snapshots on the array. run and runId fetch all snapshots or one by
 * id, parse flattens one snapshot into an EnumMap, and delete and restore act on a snapshot id.
 * parse fills ID, NAME and CREATION_TIME through RestapiUtility, which skips the starred
 * STORAGE_RESOURCE, and then adds that column itself.
 */
package com.emc.vnxe.platform.restapi;

import com.emc.pie.adapters.kh.RestConnection;
import com.emc.pie.adapters.kh.service.SnapshotService;
import com.emc.pie.adapters.kh.snap.Snap;
import com.emc.sra.platform.IArrayConnection;

import java.util.EnumMap;

import org.apache.log4j.Logger;

/**
 * Snapshot columns; STORAGE_RESOURCE is the reference to the snapped resource, filled in parse.
 */
public enum SnapRestapi implements IVnxeRestapi {
  ID ("id" , 0),
  NAME ("name" , 1),
  /**
   * Read through a getter named getcreationTime matched in any case, and stored as its
   * String.valueOf text.
   */
  CREATION_TIME ("creationTime" , 2),
  STORAGE_RESOURCE ("storageResource*" , 3);
  private String field;
  private int index;

  private static Logger logger = Logger.getLogger(SnapRestapi.class);

  private SnapRestapi(String field, int index) {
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

  public static Iterable<Snap> run(IArrayConnection arrayConnection) {
    SnapshotService service = new SnapshotService();
    return service.readAll(((VNXeRestapiConnection) arrayConnection).getRestapiConnection());
  }

  public static Snap runId(IArrayConnection arrayConnection, String id) {
    SnapshotService service = new SnapshotService();
    return service.readSingle(((VNXeRestapiConnection) arrayConnection).getRestapiConnection(), id);
  }

  /**
   * A null snapshot gives an empty map.
   */
  public static EnumMap<SnapRestapi, String> parse(Snap instance) {
    logger.debug("Parsing Snap restapi instance...");
    EnumMap<SnapRestapi, String> result = new RestapiUtility<SnapRestapi>().parse(instance, SnapRestapi.class);
    // A snapshot without a storage resource leaves STORAGE_RESOURCE out of the map, so readers get
    // null for that column.
    if (instance != null && instance.getStorageResource() != null) {
      result.put(STORAGE_RESOURCE, instance.getStorageResource().getid().value());
    }
    return result;
  }

  /**
   * Any exception is logged and reported as false.
   */
  public static boolean delete(IArrayConnection arrayConnection, String id) {
    logger.debug("Delete Snap " + id);
    try {
      // Only whether this call throws decides the result; any exception, including a
      // ClassCastException from a connection of another kind, yields false.
      new SnapshotService().delete(((VNXeRestapiConnection) arrayConnection).getRestapiConnection(), id);
    } catch (Exception e) {
      logger.error("fail to delete Snap " + id, e);
      return false;
    }
    return true;
  }

  /**
   * Same job handling as the modify calls: no job is false, an empty job id is true.
   */
  public static boolean restore(IArrayConnection arrayConnection, String id) {
    logger.debug("Restore Snap " + id);
    RestConnection connection = ((VNXeRestapiConnection) arrayConnection).getRestapiConnection();
    // Unlike delete, this method does not catch exceptions, so they reach the caller.
    return RestapiUtility.isJobDone(connection, new SnapshotService().restore(connection, id));
  }
}
