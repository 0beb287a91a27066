package com.emc.sra.platform;

/**
 * Something the array lacks for a failover, with how to fix it.
 */
public record MissingPrerequisite(String description, String fixHint) {
}
