package com.emc.vnxe.platform.restapi;

/**
 * A column of a REST resource: toString gives the attribute name, index its column number.
 */
public interface IVnxeRestapi {
  int index();

  /**
   * Must return the field name. A "*" in it makes RestapiUtility skip the column.
   */
  String toString();
}
