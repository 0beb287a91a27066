/*
 * A snapshot of a device: its id, uuid, recovery point and timestamp by attribute key, whether it
 * is promoted, and a filter match. Host access can be granted to one or many initiators or denied
 * to all.
 */
package com.emc.sra.platform;

import com.emc.sra.platform.exception.DenyAccessToAllHostsFailedException;
import com.emc.sra.platform.exception.GrantSnapshotToHostFailedException;
import com.emc.sra.platform.exception.SnapshotAlreadyGrantedException;

import java.util.List;

public interface ISnapshot {
	enum Attribute {
		SNAPSHOT_ID, SNAPSHOT_UUID, RECOVERY_POINT_ID, SNAPSHOT_TIMESTAMP
	}

	String retreiveAttribute(Attribute key);

	boolean isPromoted();

	boolean matchesFilter(String filterString);

	boolean grantSnapshotToHost(String initiator) throws SnapshotAlreadyGrantedException, GrantSnapshotToHostFailedException;

	boolean grantSnapshotToHosts(List<String> initiators) throws SnapshotAlreadyGrantedException, GrantSnapshotToHostFailedException;

	boolean denyAccessToAllHosts() throws DenyAccessToAllHostsFailedException;
}
