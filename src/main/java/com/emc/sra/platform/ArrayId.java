/*
 * Wraps the array id string passed to IArray's per-peer lookups.
 */
package com.emc.sra.platform;

public record ArrayId(String id) {
}
