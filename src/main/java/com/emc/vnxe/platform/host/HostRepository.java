/*
 * Contract for a host store that records each host together with its ip-port entries and serves
 * lookups by id or by address.
 */
package com.emc.vnxe.platform.host;

import com.emc.vnxe.platform.hostIpPort.HostIpPort;

import java.util.List;

public interface HostRepository
{
  boolean contains(String identifier);
  
  void cacheHost(Host host, List<HostIpPort> hostIpPorts);
  
  Host getHostById(String hostId);
  
  Host getHostByAddress(String address);

  List<Host> getHosts();
  
  boolean isEmpty();
}
