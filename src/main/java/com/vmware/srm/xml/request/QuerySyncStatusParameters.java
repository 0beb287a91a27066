package com.vmware.srm.xml.request;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Parameters of querySyncStatus: protected-side devices by id and recovery-side devices by key.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class QuerySyncStatusParameters {
	@XmlElement(name = "ArrayId")
	private String arrayId;
	@XmlElement(name = "PeerArrayId")
	private String peerArrayId;
	/**
	 * This is the nested SourceDevices below, with QuerySyncById items. Inside this class it
	 * shadows the package's top-level SourceDevices.
	 */
	@XmlElement(name = "SourceDevices")
	private SourceDevices sourceDevices;
	/**
	 * This is the nested TargetDevices below, with QuerySyncByKey items. It likewise shadows the
	 * top-level TargetDevices.
	 */
	@XmlElement(name = "TargetDevices")
	private TargetDevices targetDevices;

	public String getArrayId() {
		return arrayId;
	}

	/** Null when the command names no peer array. */
	public String getPeerArrayId() {
		return peerArrayId;
	}

	/** Never null; empty when the command names none. */
	public SourceDevices getSourceDevices() {
		return sourceDevices == null ? sourceDevices = new SourceDevices() : sourceDevices;
	}

	/** Never null; empty when the command names none. */
	public TargetDevices getTargetDevices() {
		return targetDevices == null ? targetDevices = new TargetDevices() : targetDevices;
	}

	/**
	 * Anonymous type: it uses the same element names as the top-level class but binds them to the
	 * sync-specific item types.
	 */
	@XmlType(name = "")
	@XmlAccessorType(XmlAccessType.FIELD)
	public static class SourceDevices {
		@XmlElement(name = "SourceDevice")
		private List<QuerySyncById> sourceDevice;

		public List<QuerySyncById> getSourceDevice() {
			return sourceDevice == null ? sourceDevice = new ArrayList<QuerySyncById>() : sourceDevice;
		}
	}

	@XmlType(name = "")
	@XmlAccessorType(XmlAccessType.FIELD)
	public static class TargetDevices {
		@XmlElement(name = "TargetDevice")
		private List<QuerySyncByKey> targetDevice;

		public List<QuerySyncByKey> getTargetDevice() {
			return targetDevice == null ? targetDevice = new ArrayList<QuerySyncByKey>() : targetDevice;
		}
	}

	/** Not read: this adapter offers no groups. */
	@XmlType(name = "")
	public static class ConsistencyGroups {
	}

	/** Not read: this adapter offers no groups. */
	@XmlType(name = "")
	public static class TargetGroups {
	}
}
