/*
 * Presents an attribute map parsed from the REST API as an NFS share, reading each field by its
 * NFSShareRestapi key. The map is held by reference, not copied, so the protected setters also
 * change the map the caller passed in. The service uses these setters to keep cached host lists in
 * step after the array accepts a change.
 */
package com.emc.vnxe.platform.nfsShare;

import com.emc.vnxe.platform.restapi.NFSShareRestapi;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;

public class NFSShare {

	private final EnumMap<NFSShareRestapi, String> nfsshare;
	
	public NFSShare(EnumMap<NFSShareRestapi, String> nfsshare) {
        this.nfsshare = nfsshare;
    }
	
	private String get(NFSShareRestapi attribute) {
        return nfsshare.get(attribute);
    }
	
	public String id() {
        return get(NFSShareRestapi.ID);
    }
	
	public String name() {
		return get(NFSShareRestapi.NAME);
	}
	
	public String type() {
		return get(NFSShareRestapi.TYPE);
	}
	
	public String filesystem() {
        return get(NFSShareRestapi.FILESYSTEM);
    }
	
	/**
	 * Splits on commas without trimming, so "a,b" gives [a, b]. A missing or empty attribute
	 * returns null, not an empty list.
	 */
	public List<String> getExportPaths() {
		String paths = get(NFSShareRestapi.EXPORTPATHS);
		if(paths != null && !paths.isEmpty()) {
			return Arrays.asList(paths.split(","));
		}
		return null;
	}
		
	public String getRootHostAccess() {
		 return get(NFSShareRestapi.ROOTACCESS_HOSTS);
	}
	
	public String getReadOnlyHostAccess() {
		 return get(NFSShareRestapi.READONLY_HOSTS);
	}
	
	public String getNoAccessHosts() {
		 return get(NFSShareRestapi.NOACCESS_HOSTS);
	}
	
	protected void setRootAccess(String rootHostsString) {
		nfsshare.put(NFSShareRestapi.ROOTACCESS_HOSTS, rootHostsString);
	}
	
	protected void setReadOnlyAccess(String readOnlyHostsString) {
		nfsshare.put(NFSShareRestapi.READONLY_HOSTS, readOnlyHostsString);
	}
	@Override
    public String toString() {
    	String fsString = "";
    	for (NFSShareRestapi attribute : nfsshare.keySet()) {
    		fsString += attribute + "=" + get(attribute) + "|";
    	}
    	return fsString;
    }
}
