package com.vmware.srm.xml.response;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/**
 * A device's replication sync: its state, and the progress in percent and remaining time when known.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class SyncResult extends Status {
	/**
	 * The Status elements are written before Progress and RemainingTime.
	 */
	@XmlAttribute(name = "state")
	private String state;
	/**
	 * These are Integer rather than int, so an unknown value stays null and its element is left
	 * out.
	 */
	@XmlElement(name = "Progress")
	private Integer progress;
	@XmlElement(name = "RemainingTime")
	private Integer remainingTime;

	public void setState(String state) {
		this.state = state;
	}

	public void setProgress(Integer progress) {
		this.progress = progress;
	}

	public void setRemainingTime(Integer remainingTime) {
		this.remainingTime = remainingTime;
	}
}
