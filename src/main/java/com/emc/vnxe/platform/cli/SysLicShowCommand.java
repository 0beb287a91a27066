package com.emc.vnxe.platform.cli;

/**
 * Names the logger of the interface service.
 */
public class SysLicShowCommand {
}
