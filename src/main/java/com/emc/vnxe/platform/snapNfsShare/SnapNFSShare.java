/*
 * Holds one snapshot NFS share as an attribute map parsed from a REST result, with getters for id,
 * name, type, snap, export paths and host access lists. The field is the map passed to the
 * constructor, so the protected setters change that same map. Those changes also show in what
 * toString prints.
 */
package com.emc.vnxe.platform.snapNfsShare;

import com.emc.vnxe.platform.restapi.SnapNFSShareRestapi;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;

public class SnapNFSShare 
{
	private final EnumMap<SnapNFSShareRestapi, String> snapNfsShare;

    public SnapNFSShare(EnumMap<SnapNFSShareRestapi, String> nfsShare)
    {
        this.snapNfsShare = nfsShare;
    }
    
    private String get(SnapNFSShareRestapi attribute)
    {
        return snapNfsShare.get(attribute);
    }

    public String id()
    {
        return get(SnapNFSShareRestapi.ID);
    }
    
    public String name()
    {
    	return get(SnapNFSShareRestapi.NAME);
    }
    
    public String type()
    {
        return get(SnapNFSShareRestapi.TYPE);
    }

    public String snap()
    {
        return get(SnapNFSShareRestapi.SNAP);
    }
    
    public List<String> getExportPaths()
    {
    	// Splits the comma-joined value, e.g. "/a,/b" gives [/a, /b] with any spaces kept; an
    	// absent or empty value gives null, not an empty list.
    	String paths = get(SnapNFSShareRestapi.EXPORTPATHS);
    	if(paths != null && !paths.isEmpty())
        {
    		// Arrays.asList gives a fixed-size list, so callers cannot add or remove paths.
    		return Arrays.asList(paths.split(","));
        }
        else
        {
        	return null;
        }
    }
    
    public String getRootHostAccess()
    {
    	return get(SnapNFSShareRestapi.ROOTACCESS_HOSTS);
    }
    
    public String getReadOnlyHostAccess()
    {
    	return get(SnapNFSShareRestapi.READONLY_HOSTS);
    }
    
    public String getNoAccessHosts()
    {
    	return get(SnapNFSShareRestapi.NOACCESS_HOSTS);
    }
    
    /**
     * Only changes the cached map, for this package and subclasses; nothing is sent to the array.
     */
    protected void setRootAccess(String rootHostsString)
    {
    	snapNfsShare.put(SnapNFSShareRestapi.ROOTACCESS_HOSTS, rootHostsString);
    }
    
    protected void setReadOnlyAccess(String readOnlyHostsString)
    {
    	snapNfsShare.put(SnapNFSShareRestapi.READONLY_HOSTS, readOnlyHostsString);
    }

    public boolean matchesIdentifier(String identifier)
    {
        // Matches by substring, so identifier "fs1" also matches name "fs10"; a match on either
        // the id or the name is enough.
        String id = snapNfsShare.get(SnapNFSShareRestapi.ID);
        String name = snapNfsShare.get(SnapNFSShareRestapi.NAME);

        if (id.contains(identifier) || name.contains(identifier))
        {
            return true;
        }
        return false;
    }
    
    @Override
    public String toString()
    {
        // Emits each present attribute as key=value| in enum order.
        String fsString="";
        for(SnapNFSShareRestapi attribute : snapNfsShare.keySet())
        {
            fsString=fsString+attribute+"="+get(attribute)+"|";
        }
        return fsString;
    }
}
