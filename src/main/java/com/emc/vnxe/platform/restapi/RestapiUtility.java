package com.emc.vnxe.platform.restapi;

import com.emc.pie.adapters.kh.RestConnection;
import com.emc.pie.adapters.kh.job.Job;
import com.emc.pie.adapters.kh.service.JobService;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Reads the plain columns (fields without "*") of a REST instance through its getter named "get"
 * + field, ignoring case; values are kept as String.valueOf and nulls are left out.
 */
public class RestapiUtility<E extends Enum<E> & IVnxeRestapi> {
  private static Logger logger = Logger.getLogger(RestapiUtility.class);

  /**
   * A single JobService is shared by every isJobDone call.
   */
  private static final JobService jobService = new JobService();

  /**
   * A null instance gives an empty map.
   */
  public EnumMap<E, String> parse(Object instance, Class<E> columns) {
    EnumMap<E, String> result = new EnumMap<E, String>(columns);
    if (instance == null) {
      return result;
    }
    for (E column : columns.getEnumConstants()) {
      String field = column.toString();
      // "*" fields are references. Each enum's own parse fills them, e.g. storageResource*.
      if (field.contains("*")) {
        continue;
      }
      // Example: field "serialNumber" matches a public no-argument method named getSerialNumber in
      // any letter case.
      Object value = read(instance, "get" + field);
      if (value != null) {
        result.put(column, String.valueOf(value));
      }
    }
    return result;
  }

  /**
   * One map per instance, keyed by field name.
   */
  public List<Map<String, String>> parse(Iterable<?> instances, Class<E> columns) {
    List<Map<String, String>> results = new ArrayList<Map<String, String>>();
    for (Object instance : instances) {
      Map<String, String> row = new HashMap<String, String>();
      // Enum keys become field names, e.g. SERIAL_NUMBER becomes "serialNumber".
      for (Map.Entry<E, String> e : parse(instance, columns).entrySet()) {
        row.put(e.getKey().toString(), e.getValue());
      }
      results.add(row);
    }
    return results;
  }

  /**
   * False when no job comes back, true when the job id is empty, otherwise the result of waiting
   * for the job to complete.
   */
  static boolean isJobDone(RestConnection connection, Job job) {
    if (job == null) {
      return false;
    } else if (job.getid().value().isEmpty()) {
      return true;
    } else {
      return jobService.checkForComplete(connection, job.getid().value());
    }
  }

  private static Object read(Object instance, String getter) {
    // getMethods also lists inherited public methods. The first no-argument name match is used.
    for (Method method : instance.getClass().getMethods()) {
      if (method.getParameterCount() == 0 && method.getName().equalsIgnoreCase(getter)) {
        try {
          return method.invoke(instance);
        } catch (ReflectiveOperationException e) {
          // A getter that throws is logged and its column left out, so the rest of the parse goes
          // on.
          logger.warn("Unable to read " + getter + " of " + instance.getClass().getSimpleName(), e);
          return null;
        }
      }
    }
    // With no matching getter the value is null and the column is left out.
    return null;
  }
}
