package com.vmware.srm.xml.response;

/**
 * Present, as an empty element, when a device's command succeeded.
 */
public class Success {
}
