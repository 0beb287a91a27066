/*
 * Lists parameters as repeated Opaque elements, each reusing NamedParameter for its id, optional
 * flag, title and hint; the list is created on first access.
 */
package com.vmware.srm.xml.response;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class Opaques {
	@XmlElement(name = "Opaque")
	private List<NamedParameter> opaque;

	public List<NamedParameter> getOpaque() {
		return opaque == null ? opaque = new ArrayList<NamedParameter>() : opaque;
	}
}
