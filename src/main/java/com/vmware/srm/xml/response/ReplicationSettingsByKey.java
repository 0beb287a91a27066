package com.vmware.srm.xml.response;

/**
 * Declared by ObjectFactory; no command of this adapter fills it, so it carries no content.
 */
public class ReplicationSettingsByKey {
}
