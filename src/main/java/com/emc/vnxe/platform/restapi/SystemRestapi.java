package com.emc.vnxe.platform.restapi;

import com.emc.pie.adapters.kh.service.SystemService;
import com.emc.pie.adapters.kh.system.System;
import com.emc.sra.platform.IArrayConnection;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * System columns; the serial number is the array id.
 */
public enum SystemRestapi implements IVnxeRestapi {
  SYSTEM_NAME ("name" , 0),
  MODEL ("model" , 1),
  SERIAL_NUMBER ("serialNumber" , 2);
  private String field;
  private int index;

  private static Logger logger = Logger.getLogger(SystemRestapi.class);

  private SystemRestapi(String field, int index) {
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

  /**
   * Returns the first system the array reports, or null when it reports none.
   */
  public static System run(IArrayConnection arrayConnection) {
    SystemService service = new SystemService();
    Iterator<System> instances = service.readAll(((VNXeRestapiConnection) arrayConnection).getRestapiConnection()).iterator();
    // Any further systems are ignored.
    return instances.hasNext() ? instances.next() : null;
  }

  /**
   * Keyed by field name; a null system gives an empty map.
   */
  public static Map<String, String> parse(System instance) {
    logger.debug("Parsing System restapi instance...");
    // Wraps the system in a one-element list to get field-name keys. get(0) always exists, because
    // a null system still yields one empty row.
    return new RestapiUtility<SystemRestapi>().parse(Collections.singletonList(instance), SystemRestapi.class).get(0);
  }
}
