/*
 * Callers fill the array models, replication softwares and commands through getters that create
 * each wrapper on first call, and set features directly.
 */
package com.vmware.srm.xml.response;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * The answer to queryCapabilities.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class AdapterCapabilities {
	@XmlElement(name = "ArrayModels")
	private ArrayModels arrayModels;
	@XmlElement(name = "ReplicationSoftwares")
	private ReplicationSoftwares replicationSoftwares;
	@XmlElement(name = "Commands")
	private Commands commands;
	@XmlElement(name = "Features")
	private Features features;

	public ArrayModels getArrayModels() {
		return arrayModels == null ? arrayModels = new ArrayModels() : arrayModels;
	}

	public ReplicationSoftwares getReplicationSoftwares() {
		return replicationSoftwares == null ? replicationSoftwares = new ReplicationSoftwares() : replicationSoftwares;
	}

	/**
	 * Calling a getter creates its wrapper, so that element is written even if nothing is added to
	 * it. A section that is never asked for stays null and is left out.
	 */
	public Commands getCommands() {
		return commands == null ? commands = new Commands() : commands;
	}

	public void setFeatures(Features features) {
		this.features = features;
	}
}
