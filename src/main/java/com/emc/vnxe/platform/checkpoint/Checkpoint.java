package com.emc.vnxe.platform.checkpoint;

import com.emc.vnxe.platform.restapi.SnapRestapi;

import java.util.EnumMap;

/**
 * A snapshot of a storage resource, read from its parsed REST attributes.
 */
public class Checkpoint
{
    private final EnumMap<SnapRestapi, String> checkpoint;

    /**
     * Keeps the given map, not a copy, so later changes to it show through here.
     */
    public Checkpoint(EnumMap<SnapRestapi, String> checkpoint)
    {
        this.checkpoint = checkpoint;
    }

    private String get(SnapRestapi attribute)
    {
        return checkpoint.get(attribute);
    }

    public String getId()
    {
        return get(SnapRestapi.ID);
    }

    public String getName()
    {
        return get(SnapRestapi.NAME);
    }

    public String getParentResource()
    {
        return get(SnapRestapi.STORAGE_RESOURCE);
    }

    /**
     * Milliseconds since the epoch.
     */
    public long getCreationTime()
    {
        // Throws NumberFormatException when the creation time is missing or is not a plain
        // integer.
        return Long.parseLong(get(SnapRestapi.CREATION_TIME));
    }

    /**
     * A snapshot created for an identifier is named "<storage resource>_<identifier>"; only that
     * exact name matches.
     */
    public boolean matchesIdentifier(String identifier)
    {
        return (getParentResource() + "_" + identifier).equals(getName());
    }
}
