package com.emc.vnxe.platform.iface;

import com.emc.vnxe.platform.restapi.FileInterfaceRestapi;

import java.util.EnumMap;

/**
 * Object representing a single VNXE Interface.
 */
public class VnxeInterface {
    private final EnumMap<FileInterfaceRestapi, String> iface;

    public VnxeInterface(EnumMap<FileInterfaceRestapi, String> iface) {
        this.iface = iface;
    }

    /**
     * Returns the stored value of the given field.
     *
     * @param attribute The given field
     * @return The actual value from the Enum.
     */
    private String get(FileInterfaceRestapi attribute) {
        return iface.get(attribute);
    }

    public String id() {
        return get(FileInterfaceRestapi.ID);
    }

    public String ip() {
        return get(FileInterfaceRestapi.IP_ADDR);
    }

    public String ipVersion() {
        return get(FileInterfaceRestapi.IP_VERSION);
    }

    public boolean isBackup() {
        // Throws NumberFormatException if ROLE is absent or not numeric; only the value 1 counts
        // as backup.
        return Long.parseLong(get(FileInterfaceRestapi.ROLE)) == 1;
    }

    public String nasServer() {
        return get(FileInterfaceRestapi.NAS_SERVER);
    }

    @Override
    public String toString() {
        // Output lists fields in enum declaration order, each followed by "|".
        String fsString = "";
        for (FileInterfaceRestapi attribute : iface.keySet()) {
            fsString += (attribute + "=" + get(attribute) + "|");
        }

        return fsString;
    }
}
