/*
 * Reads NFS shares from the array and flattens each into a map keyed by attribute name. `run`
 * fetches all shares through `readNFS`, or one share by id through `readSingle`. The
 * single-instance `parse` lets `RestapiUtility` fill the plain fields, then writes the starred
 * fields itself. Those are the file system id, the export paths, and four host-access lists, each
 * joined into a comma-separated string by `cutLastComma`.
 */
package com.emc.vnxe.platform.restapi;

import com.emc.pie.adapters.kh.host.Host;
import com.emc.pie.adapters.kh.nfs.NfsShare;
import com.emc.pie.adapters.kh.nfs.NoAccessHosts;
import com.emc.pie.adapters.kh.nfs.ReadOnlyHosts;
import com.emc.pie.adapters.kh.nfs.ReadWriteHosts;
import com.emc.pie.adapters.kh.nfs.RootAccessHosts;
import com.emc.pie.adapters.kh.service.NfsShareService;
import com.emc.sra.platform.IArrayConnection;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public enum NFSShareRestapi implements IVnxeRestapi {
  ID ("id" , 0),
  NAME ("name" , 1),
  TYPE("type" , 2),
  /**
   * Every starred entry is overwritten in the single-instance `parse`, so its value there never
   * comes from the generic utility.
   */
  FILESYSTEM("filesystem*" , 4),
  EXPORTPATHS("exportPaths*" , 5),
  NOACCESS_HOSTS("noAccessHosts*" , 6),
  READONLY_HOSTS("readOnlyHosts*" , 7),
  READWRITE_HOSTS("readWriteHosts*" , 8),
  ROOTACCESS_HOSTS("rootAccessHosts*" , 9);
  
  private String field;
  private int index;

  private static Logger logger = Logger.getLogger(NFSShareRestapi.class);

  private NFSShareRestapi(String field, int index) {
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

  public static Iterable<NfsShare> run(IArrayConnection arrayConnection) {
    NfsShareService service = new NfsShareService();
    return service.readNFS(((VNXeRestapiConnection) arrayConnection).getRestapiConnection());
  }
  public static NfsShare run(IArrayConnection arrayConnection, String id) {
    NfsShareService service = new NfsShareService();
    return service.readSingle(((VNXeRestapiConnection) arrayConnection).getRestapiConnection(), id);
  }
  public static EnumMap<NFSShareRestapi, String> parse(NfsShare instance) {
    logger.debug("Parsing NfsShare restapi instance...");
    EnumMap<NFSShareRestapi, String> result = new RestapiUtility<NFSShareRestapi>().parse(instance, NFSShareRestapi.class);
    // A share without a file system reference throws `NullPointerException` here.
    String id = instance.getFileSystem().getid().value();
    result.put(FILESYSTEM, id);
    
    // Each path is followed by a comma, and `cutLastComma` then removes the last one.
    StringBuffer exportPaths = new StringBuffer();
    for(String exportPath : instance.getexportpathsCollection()) {
      exportPaths.append( exportPath).append(",");
    }
    result.put(EXPORTPATHS, cutLastComma(exportPaths));
    
    StringBuffer na = new StringBuffer();
    // The four host lists below follow the same pattern. A list with no hosts still gets an entry,
    // stored as "".
    for(NoAccessHosts host : instance.getNoAccessHostsCollection()) {
      na.append(host.getid().value()).append(",");
    }
    result.put(NOACCESS_HOSTS, cutLastComma(na));
    
    StringBuffer ro = new StringBuffer();
    for(ReadOnlyHosts host : instance.getReadOnlyHostsCollection()) {
      ro.append(host.getid().value()).append(",");
    }
    result.put(READONLY_HOSTS, cutLastComma(ro));
    
    StringBuffer rw = new StringBuffer();
    for(ReadWriteHosts host : instance.getReadWriteHostsCollection()) {
      rw.append(host.getid().value()).append(",");
    }
    result.put(READWRITE_HOSTS, cutLastComma(rw));
    
    StringBuffer rt = new StringBuffer();
    for(RootAccessHosts host : instance.getRootAccessHostsCollection()) {
      rt.append(host.getid().value()).append(",");
    }
    result.put(ROOTACCESS_HOSTS, cutLastComma(rt));
    return result;
  }

  /**
   * Returns "" for a null or empty buffer; otherwise it removes the last character, for example
   * "h1,h2," becomes "h1,h2". It assumes that last character is a comma, which holds for every
   * buffer built in `parse`.
   */
  static String cutLastComma(StringBuffer sb){
    if(sb == null || sb.length() == 0)
      return "";
    else
      return sb.substring(0, sb.length()-1);
  }

  public static List<Map<String, String>> parse(Iterable<Host> instances) {
    logger.debug("Parsing NfsShare restapi instances...");
    return new RestapiUtility<HostRestapi>().parse(instances, HostRestapi.class);
  }
}
