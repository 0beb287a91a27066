/*
 * Reads host IP ports from the array and converts them into attribute maps. There is only a
 * fetch-all `run`, with no lookup by id. The single-instance `parse` takes the generic fields from
 * `RestapiUtility` and adds the owning host's id. The list form loops over that `parse` itself, so
 * every map it returns includes the host id under the field name of `HOST`.
 */
package com.emc.vnxe.platform.restapi;

import com.emc.pie.adapters.kh.host.ipport.HostIPPort;
import com.emc.pie.adapters.kh.host.ipport.host;
import com.emc.pie.adapters.kh.service.HostIpPortService;
import com.emc.sra.platform.IArrayConnection;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public enum HostIpPortRestapi implements IVnxeRestapi {
  ID ("id" , 0),
  NAME ("name" , 1),
  TYPE("type" , 2),
  ADDR("address" , 3),
  HOST("host*" , 4);
  
  private String field;
  private int index;

  private static Logger logger = Logger.getLogger(HostIpPortRestapi.class);

  private HostIpPortRestapi(String field, int index) {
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

  public static Iterable<HostIPPort> run(IArrayConnection arrayConnection) {
    HostIpPortService service = new HostIpPortService();
    return service.readAll(((VNXeRestapiConnection) arrayConnection).getRestapiConnection());
  }
  
  public static EnumMap<HostIpPortRestapi, String> parse(HostIPPort instance) {
    logger.debug("Parsing HostIpPort restapi instance...");
    EnumMap<HostIpPortRestapi, String> result = new RestapiUtility<HostIpPortRestapi>().parse(instance, HostIpPortRestapi.class);
    // A port without a host reference makes the following `getid()` call throw
    // `NullPointerException`.
    host hostRef = instance.gethost();
    String hostId = hostRef.getid().value();
    result.put(HOST, hostId);
    return result;
  }
  public static List<Map<String, String>> parse(Iterable<HostIPPort> instances) {
    logger.debug("Parsing HostIpPort restapi instances...");

    List<Map<String, String>> results = new ArrayList<Map<String, String>>();
      // Each port gets a fresh `HashMap`, so entries from one port never leak into another.
      for (HostIPPort instance : instances) {
        Map<String, String> resultMap = new HashMap<String, String>();
        EnumMap<HostIpPortRestapi, String> result = HostIpPortRestapi.parse(instance);
        for (Map.Entry<HostIpPortRestapi, String> e : result.entrySet()) {
          // Keys become plain field-name strings through `toString`; for example, the `HOST` entry
          // is stored under "host*".
          resultMap.put(e.getKey().toString(), e.getValue());
        }
        results.add(resultMap);
        // The port is logged only after its map has been added, so a port that fails to parse is
        // not logged.
        logger.debug(String.format("\t (%s)", instance));
      }
      return results; 
  }
}
