/*
 * Describes the replication software this adapter reports: "Remote Replication" and "Replication",
 * each at version "1.0". Each enum constant builds its ReplicationSoftware object once, during
 * class initialization. getReplicationSoftwares collects them in declaration order into a new
 * list.
 */
package com.emc.sra.vnxe;

import com.vmware.srm.xml.response.ReplicationSoftware;

import java.util.ArrayList;
import java.util.List;

public class SupportedReplicationSoftwares {

	public enum VnxeReplicationSoftwares {
		REMOTE_REPLICATION("Remote Replication", "1.0"), REPLICATION("Replication", "1.0");

		private final ReplicationSoftware replicationSoftware;

		VnxeReplicationSoftwares(final String softwareName, final String version) {
			replicationSoftware = new ReplicationSoftware();
			replicationSoftware.setName(softwareName);
			replicationSoftware.setVersion(version);
		}

		public String softwareName(){
			return replicationSoftware.getName();			
		}
		
		public String version(){
			return replicationSoftware.getVersion();
		}
		public ReplicationSoftware replicationSoftware(){
			return replicationSoftware;	
		}
	}

	public static List<ReplicationSoftware> getReplicationSoftwares(){
		final List<ReplicationSoftware> supportedReplicationSoftwares  = new ArrayList<ReplicationSoftware>();
		// The list is new on each call, but its elements are the shared objects held by the
		// constants, so changes to them persist.
		for (VnxeReplicationSoftwares mirrorviewReplicationSoftware : VnxeReplicationSoftwares.values()) {
			supportedReplicationSoftwares.add(mirrorviewReplicationSoftware.replicationSoftware());
		}
		return supportedReplicationSoftwares;
	}


}
