/*
 * Reads hosts from the array and flattens each into a map keyed by attribute name. `run` fetches
 * one host by id or all hosts. The single-instance `parse` adds the host's IP port ids as one
 * comma-separated string. The list form goes straight to `RestapiUtility` instead.
 */
package com.emc.vnxe.platform.restapi;

import com.emc.pie.adapters.kh.host.Host;
import com.emc.pie.adapters.kh.host.hostipports;
import com.emc.pie.adapters.kh.service.HostService;
import com.emc.sra.platform.IArrayConnection;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public enum HostRestapi implements IVnxeRestapi {
  ID ("id" , 0),
  NAME ("name" , 1),
  TYPE("type" , 2),
  OS_TYPE("osType" , 3),
  HOST_IP_PORTS("hostIPPorts*" , 4);
  
  private String field;
  private int index;

  private static Logger logger = Logger.getLogger(HostRestapi.class);

  private HostRestapi(String field, int index) {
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

  public static Iterable<Host> run(IArrayConnection arrayConnection) {
    HostService service = new HostService();
    return service.readAll(((VNXeRestapiConnection) arrayConnection).getRestapiConnection());
  }
  public static Host run(IArrayConnection arrayConnection, String hostId) {
    HostService service = new HostService();
    return service.readSingle(((VNXeRestapiConnection) arrayConnection).getRestapiConnection(), hostId);
  }
  public static EnumMap<HostRestapi, String> parse(Host instance) {
    logger.debug("Parsing host restapi instance...");
    EnumMap<HostRestapi, String> result = new RestapiUtility<HostRestapi>().parse(instance, HostRestapi.class);
    Iterable<hostipports> ports = instance.gethostipportsCollection();
    // A null collection and an empty one both end in the else branch, so the entry is always
    // present, even when it is empty.
    if (ports != null && ports.iterator().hasNext()) {
      StringBuffer sb = new StringBuffer();
        // The getter is called again here rather than reusing `ports`, and each id is followed by
        // a comma.
        for (hostipports port : instance.gethostipportsCollection()) {
          sb.append(port.getid().value()).append(",");
        }
        // Drops the final comma; for example, ports "a" and "b" build "a,b," and store "a,b".
        result.put(HOST_IP_PORTS, sb.substring(0, sb.length()-1));
    } else {
      result.put(HOST_IP_PORTS, "");
    }
    return result;
  }
  public static List<Map<String, String>> parse(Iterable<Host> instances) {
    logger.debug("Parsing Host restapi instances...");
    return new RestapiUtility<HostRestapi>().parse(instances,HostRestapi.class);
  }
}
