/*
 * Mutable holder for one device, passed between Main and the handler. Main builds it from a single
 * name, adding initiators for failovers. Devices returned by discovery are read for key, state,
 * name, identity and role.
 */
package com.emc.sra;

import com.emc.sra.platform.ReadWriteState;
import com.emc.sra.platform.ReplicationRole;
import com.vmware.srm.xml.request.Initiator;

import java.util.ArrayList;
import java.util.List;

/**
 * A device as exchanged with the recovery manager: named by its id on the protected side and by
 * its key on the recovery side.
 */
public class Device {
	/**
	 * The only constructor argument. Main passes either an id or a key here, so this field holds
	 * whichever name the caller had.
	 */
	private final String id;
	private String key;
	private String name;
	private String identity;
	private String syncId;
	private ReadWriteState state;
	private ReplicationRole role;
	/**
	 * Created empty and final. Callers fill it through getInitiators, which returns this same
	 * list.
	 */
	private final List<Initiator> initiators = new ArrayList<Initiator>();

	public Device(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIdentity() {
		return identity;
	}

	public void setIdentity(String identity) {
		this.identity = identity;
	}

	public ReadWriteState getState() {
		return state;
	}

	public void setState(ReadWriteState state) {
		this.state = state;
	}

	public ReplicationRole getRole() {
		return role;
	}

	public void setRole(ReplicationRole role) {
		this.role = role;
	}

	/**
	 * Only a null syncId counts as absent.
	 */
	public boolean hasSyncId() {
		return syncId != null;
	}

	public String getSyncId() {
		return syncId;
	}

	public void setSyncId(String syncId) {
		this.syncId = syncId;
	}

	public List<Initiator> getInitiators() {
		return initiators;
	}
}
