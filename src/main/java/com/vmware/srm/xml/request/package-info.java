/**
 * The command the host sends on standard input. Elements are qualified in the adapter namespace;
 * identifiers (id, key, type) are unqualified attributes.
 */
@XmlSchema(namespace = "http://www.vmware.com/srm/sra/v2", elementFormDefault = XmlNsForm.QUALIFIED)
package com.vmware.srm.xml.request;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
