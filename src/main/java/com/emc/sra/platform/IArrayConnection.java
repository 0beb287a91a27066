package com.emc.sra.platform;

/**
 * An open connection to an array; the platform implements it.
 */
public interface IArrayConnection {
}
