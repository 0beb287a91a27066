/*
 * Maps a storage protocol to the recovery manager's initiator type.
 */
package com.emc.sra.enabler.util.device;

import com.emc.sra.platform.StorageProtocol;
import com.vmware.srm.xml.request.InitiatorType;

public final class InitiatorTypeConverter {
	private InitiatorTypeConverter() {
	}

	public static InitiatorType convertProtocolToInitatorType(StorageProtocol protocol) {
		switch (protocol) {
		case iSCSI:
			return InitiatorType.I_SCSI;
		case FC:
			return InitiatorType.FC;
		// NFS reaches this branch, as would any constant added later.
		default:
			return InitiatorType.NFS;
		}
	}
}
