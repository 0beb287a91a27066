/**
 * The response the adapter writes for a command. Elements are qualified in the adapter namespace,
 * written as the default namespace; identifiers (id, key, code, state, type) are unqualified
 * attributes.
 */
@XmlSchema(namespace = "http://www.vmware.com/srm/sra/v2", elementFormDefault = XmlNsForm.QUALIFIED,
		xmlns = @XmlNs(prefix = "", namespaceURI = "http://www.vmware.com/srm/sra/v2"))
package com.vmware.srm.xml.response;

import javax.xml.bind.annotation.XmlNs;
import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
