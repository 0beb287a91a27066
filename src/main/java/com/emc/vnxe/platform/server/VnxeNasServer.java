/*
 * Wraps the attribute map parsed from one NAS server REST result and reads the id, name and file
 * interface from it by enum key.
 */
package com.emc.vnxe.platform.server;

import com.emc.vnxe.platform.restapi.NasServerRestapi;

import java.util.EnumMap;

public class VnxeNasServer
{
    private final EnumMap<NasServerRestapi, String> server;
    
    public VnxeNasServer(EnumMap<NasServerRestapi, String> server)
    {
        this.server = server;
    }
    
    private String get(NasServerRestapi attribute)
    {
        // Returns null for any attribute the map does not hold.
        return server.get(attribute);
    }

    public String id()
    {
        return get(NasServerRestapi.ID);
    }
    
    public String name()
    {
        return get(NasServerRestapi.NAME);
    }
    
    public String interfaceId()
    {
        return get(NasServerRestapi.FILE_INTERFACE);
    }
    
    @Override
    public String toString()
    {
        // Builds key=value| pairs in the enum's declaration order, which is how EnumMap iterates,
        // e.g. two attributes a and b give "a=x|b=y|".
        String output = "";
        for (NasServerRestapi attribute : server.keySet())
        {
            output = output + attribute + "=" + get(attribute) + "|";
        }
        return output;
    }
}
