package com.emc.sra;

/**
 * Commands on consistency groups; none are offered.
 */
public interface ISraGroupCommand {
}
