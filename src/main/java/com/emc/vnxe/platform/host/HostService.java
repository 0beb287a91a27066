/*
 * Contract for loading hosts into a repository and finding one by id or by source address.
 */
package com.emc.vnxe.platform.host;

public interface HostService {
  public void loadHostRepository();
  
  public void addHostToRepository(String hostId);
  
  public Host findHostByAddress(String srcAddress);
  
  public Host findHostById(String hostId);
}
