package com.vmware.srm.xml.response;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * The outcome of one device's command: Success, or the device's Error; and its Warnings.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Status {
	/**
	 * This class does not check that only one of Success and Error is set.
	 */
	@XmlElement(name = "Success")
	private Success success;
	@XmlElement(name = "Error")
	private Error error;
	/**
	 * Left out when null.
	 */
	@XmlElement(name = "Warnings")
	private Warnings warnings;

	public void setSuccess(Success success) {
		this.success = success;
	}

	public void setError(Error error) {
		this.error = error;
	}

	public void setWarnings(Warnings warnings) {
		this.warnings = warnings;
	}
}
