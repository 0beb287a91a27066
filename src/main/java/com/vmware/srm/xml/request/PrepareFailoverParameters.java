package com.vmware.srm.xml.request;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * Parameters of prepareFailover: protected-side devices by id.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class PrepareFailoverParameters {
	@XmlElement(name = "ArrayId")
	private String arrayId;
	/**
	 * Binds the top-level SourceDevices, whose items are SourceDevice elements, each named by id.
	 */
	@XmlElement(name = "SourceDevices")
	private SourceDevices sourceDevices;

	public String getArrayId() {
		return arrayId;
	}

	/** Never null; empty when the command names none. */
	public SourceDevices getSourceDevices() {
		return sourceDevices == null ? sourceDevices = new SourceDevices() : sourceDevices;
	}
}
