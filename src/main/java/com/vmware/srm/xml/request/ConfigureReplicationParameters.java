package com.vmware.srm.xml.request;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Parameters of prepareRestoreReplication, restoreReplication, prepareReverseReplication and reverseReplication
 * (told apart by the element name): devices by id or key.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ConfigureReplicationParameters {
	/**
	 * Null when the element is absent.
	 */
	@XmlElement(name = "ArrayId")
	private String arrayId;
	@XmlElement(name = "PeerArrayId")
	private String peerArrayId;
	@XmlElement(name = "Devices")
	private Devices devices;

	public String getArrayId() {
		return arrayId;
	}

	/** Null when the command names no peer array. */
	public String getPeerArrayId() {
		return peerArrayId;
	}

	/** Never null; empty when the command names none. */
	public Devices getDevices() {
		return devices == null ? devices = new Devices() : devices;
	}

	/**
	 * The empty type name binds this class to the inline Devices element.
	 */
	@XmlType(name = "")
	@XmlAccessorType(XmlAccessType.FIELD)
	public static class Devices {
		@XmlElement(name = "Device")
		private List<Device> device;

		public List<Device> getDevice() {
			// Created on first read and kept, so repeated calls return the same list.
			return device == null ? device = new ArrayList<Device>() : device;
		}
	}

	/** Not read: this adapter offers no groups. */
	@XmlType(name = "")
	public static class ConsistencyGroups {
	}
}
