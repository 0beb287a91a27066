package com.emc.vnxe.platform.restapi;

import com.emc.pie.adapters.kh.RestConnection;
import com.emc.sra.platform.IArrayConnection;

/**
 * The array connection handed to the *Restapi classes, wrapping the REST client's connection.
 */
public class VNXeRestapiConnection implements IArrayConnection {
  private final RestConnection restapiConnection;

  public VNXeRestapiConnection(String address, String username, String password) {
    // Every *Restapi call made with this object shares this one RestConnection.
    this.restapiConnection = new RestConnection(address, username, password);
  }

  public RestConnection getRestapiConnection() {
    return this.restapiConnection;
  }
}
