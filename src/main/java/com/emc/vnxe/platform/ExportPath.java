package com.emc.vnxe.platform;

/**
 * Device identities made from NFS export paths.
 */
public class ExportPath {
    /**
     * Gives the export path "host:/path" trimmed and without trailing slashes, so "host:/fs/" and
     * "host:/fs" name the same device; a root path "host:/" is kept.
     */
    public static String build(String exportPath) {
        // Inner repeated slashes stay, so "host:/a//b/" becomes "host:/a//b".
        return exportPath.trim().replaceAll("(?<!:)/+$", "");
    }
}
