package com.vmware.srm.xml.request;

/**
 * Declared by ObjectFactory; no command of this adapter reads it, so it binds no content.
 */
public class Custom {
}
