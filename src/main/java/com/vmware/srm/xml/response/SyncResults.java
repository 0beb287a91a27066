/*
 * Splits sync results by side: source entries are SyncResultById, named by id, and target entries
 * are SyncResultByKey, named by key, with each list inside its own lazily created wrapper. Both
 * entry types inherit state, progress, remaining time and the Status elements.
 */
package com.vmware.srm.xml.response;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The answer to syncOnce and querySyncStatus, per device.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class SyncResults {
	@XmlElement(name = "SourceDevices")
	private SourceDevices sourceDevices;
	@XmlElement(name = "TargetDevices")
	private TargetDevices targetDevices;

	/**
	 * Each getter creates its wrapper on first call, so asking for a side that gets no entries
	 * still writes an empty wrapper element.
	 */
	public SourceDevices getSourceDevices() {
		return sourceDevices == null ? sourceDevices = new SourceDevices() : sourceDevices;
	}

	public TargetDevices getTargetDevices() {
		return targetDevices == null ? targetDevices = new TargetDevices() : targetDevices;
	}

	/**
	 * Inside this class, this nested SourceDevices and the TargetDevices below hide the top-level
	 * classes of the same names.
	 */
	@XmlType(name = "")
	@XmlAccessorType(XmlAccessType.FIELD)
	public static class SourceDevices {
		@XmlElement(name = "SourceDevice")
		private List<SyncResultById> sourceDevice;

		public List<SyncResultById> getSourceDevice() {
			return sourceDevice == null ? sourceDevice = new ArrayList<SyncResultById>() : sourceDevice;
		}
	}

	@XmlType(name = "")
	@XmlAccessorType(XmlAccessType.FIELD)
	public static class TargetDevices {
		@XmlElement(name = "TargetDevice")
		private List<SyncResultByKey> targetDevice;

		public List<SyncResultByKey> getTargetDevice() {
			return targetDevice == null ? targetDevice = new ArrayList<SyncResultByKey>() : targetDevice;
		}
	}

	/**
	 * Not filled: this adapter offers no groups.
	 */
	@XmlType(name = "")
	public static class ConsistencyGroups {
	}

	/**
	 * Not filled: this adapter offers no groups.
	 */
	@XmlType(name = "")
	public static class TargetGroups {
	}
}
