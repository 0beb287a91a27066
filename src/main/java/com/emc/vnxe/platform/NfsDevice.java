/*
 * Adapts one file system, its NFS share and its replication session to the IStorageDevice
 * interface. The constructor resolves the storage resource ID from the shared file-system
 * repository, and most methods pass that ID, the share ID or the session ID on to the injected
 * services. Session queries call replicationSessionService.update before reading the shared
 * session repository, so they read the state that refresh stored. Host grants and denials read the
 * share's current host string, merge it with the new initiators through
 * HostString.mergeHostAccessLists and write the result back. Failover and replication start act on
 * the NAS server's session before the file system's own.
 */
package com.emc.vnxe.platform;

import com.emc.sra.exception.CommandRunOnWrongSiteException;
import com.emc.sra.platform.ISnapshot;
import com.emc.sra.platform.IStorageDevice;
import com.emc.sra.platform.MissingPrerequisite;
import com.emc.sra.platform.ReadWriteState;
import com.emc.sra.platform.ReplicationRole;
import com.emc.sra.platform.StorageProtocol;
import com.emc.sra.platform.SyncState;
import com.emc.sra.platform.exception.AlreadyFailedOverException;
import com.emc.sra.platform.exception.DeleteSnapshotFailedException;
import com.emc.sra.platform.exception.DenyDeviceToHostFailedException;
import com.emc.sra.platform.exception.DeviceAlreadyGrantedException;
import com.emc.sra.platform.exception.FailoverFailedException;
import com.emc.sra.platform.exception.GrantDeviceToHostFailedException;
import com.emc.sra.platform.exception.MakeDeviceReadOnlyFailedException;
import com.emc.sra.platform.exception.MakeDeviceWriteableFailedException;
import com.emc.sra.platform.exception.RestoreSnapshotFailedException;
import com.emc.sra.platform.exception.SnapshotCreationFailedException;
import com.emc.sra.platform.exception.SnapshotNotFoundException;
import com.emc.sra.platform.exception.StartReplicationFailedException;
import com.emc.sra.platform.exception.StopReplicationFailedException;
import com.emc.sra.vnxe.EnablerConstants;
import com.emc.vnxe.platform.checkpoint.Checkpoint;
import com.emc.vnxe.platform.checkpoint.CheckpointService;
import com.emc.vnxe.platform.filesystem.FileSystemRepository;
import com.emc.vnxe.platform.filesystem.FileSystemService;
import com.emc.vnxe.platform.filesystem.HashMapFileSystemRepository;
import com.emc.vnxe.platform.host.HostService;
import com.emc.vnxe.platform.nfsShare.HashMapNFSShareRepository;
import com.emc.vnxe.platform.nfsShare.NFSShareRepository;
import com.emc.vnxe.platform.nfsShare.NFSShareService;
import com.emc.vnxe.platform.replication.HashMapReplicationSessionRepository;
import com.emc.vnxe.platform.replication.ReplicationSession;
import com.emc.vnxe.platform.replication.ReplicationSessionRepository;
import com.emc.vnxe.platform.replication.ReplicationSessionService;
import com.emc.vnxe.platform.server.HashMapVnxeNasServerRepository;
import com.emc.vnxe.platform.server.VnxeNasServerRepository;
import com.emc.vnxe.platform.server.VnxeNasServerService;
import com.emc.vnxe.platform.snapNfsShare.SnapNFSShareService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class NfsDevice implements IStorageDevice {
	private final Logger logger = Logger.getLogger(NfsDevice.class);
    
	private final String fileSystemId;
	private final String nfsShareId;
	/**
	 * Used as the key for getReplicationSessionByRemoteSessionId and passed unchanged to every
	 * session service call.
	 */
	private final String replicationSessionId;
	private final String storageResourceId;
	
   
	private final FileSystemService fileSystemService;
	private final NFSShareService nfsShareService;
	private final CheckpointService checkpointService;
	private final SnapNFSShareService snapNFSShareService;
	private final ReplicationSessionService replicationSessionService;
	private final HostService hostService;
	private final VnxeNasServerService nasServerService;
	/**
	 * The four repositories come from getInstance singletons rather than the constructor, so every
	 * NfsDevice reads the same shared maps that the services fill.
	 */
	private final FileSystemRepository fileSystemRepository;
	private final NFSShareRepository nfsShareRepository;
	private final ReplicationSessionRepository replicationSessionRepository;
	private final VnxeNasServerRepository nasServerRepository;
	/**
	 * Used only by startReplication's polling: RETRY tries with a DELAY millisecond sleep each, so
	 * it waits at most 60 × 5000 ms = 300 seconds.
	 */
	private final static int DELAY = 5000;
	private final static int RETRY = 60;
	
	/**
	 * The file system must already be in the repository, because its storage resource is looked up
	 * here. Only retreiveAttribute and getHostAccessList check nfsShareId for null.
	 */
	public NfsDevice(String fileSystemId_, String nfsShareId_, String replicationSessionId_, 
			FileSystemService fileSystemService_, NFSShareService nfsShareService_, 
			CheckpointService checkpointService_, SnapNFSShareService snapNFSShareService_,
			ReplicationSessionService replicationSessionService_, HostService hostService_, VnxeNasServerService nasServerService_) {
		fileSystemId = fileSystemId_;
		nfsShareId = nfsShareId_;
		replicationSessionId = replicationSessionId_;
		fileSystemService = fileSystemService_;
		nfsShareService = nfsShareService_;
		checkpointService = checkpointService_;
		snapNFSShareService = snapNFSShareService_;
		replicationSessionService = replicationSessionService_;
		hostService = hostService_;
		nasServerService = nasServerService_;
		
		fileSystemRepository = HashMapFileSystemRepository.getInstance();
		nfsShareRepository = HashMapNFSShareRepository.getInstance();
		replicationSessionRepository = HashMapReplicationSessionRepository.getInstance();
		nasServerRepository = HashMapVnxeNasServerRepository.getInstance();
		
		// Read once, so it stays fixed for the life of the device. It prefixes snapshot names,
		// filters checkpoints and goes with every share update.
		storageResourceId = fileSystemRepository.getFileSystemById(fileSystemId).storageResource();
		
		
	}

	@Override
	public String retreiveAttribute(Attribute key) {
		switch(key) {
		case DEVICE_ID:
			return storageResourceId;
		case NAME:
			return fileSystemRepository.getFileSystemById(fileSystemId).name();
		case UUID:
			// UUID comes from the first export path of the share. With no share ID, a null path
			// list or an empty one, the method returns an empty string, as it does for any key
			// without a case.
			if(nfsShareId != null) { 
				List<String> paths = nfsShareRepository.getNFSShareById(nfsShareId).getExportPaths();
				if(paths != null && paths.isEmpty() == false)
					return ExportPath.build(paths.get(0));
			}
			return "";
		case TARGET_DEVICE_KEY:
			return getTargetKey();
		default:
			return "";
		}
	}

	public String getTargetKey() {
		// Returns the destination resource of the session, or the session ID if the session is unknown.
		// Refreshes the session before reading it, so the repository lookup sees current state.
		replicationSessionService.update(replicationSessionId);
		// The session is looked up by remote session ID; its destination resource is the key of
		// the paired device.
		ReplicationSession session = replicationSessionRepository.getReplicationSessionByRemoteSessionId(replicationSessionId);
		
		if (session != null) {
			return session.destinationResource();
		}else{
			return replicationSessionId;
		}
	}
	
	/**
	 * Only the root host access list counts here, so hosts that have other kinds of access do not
	 * make this false.
	 */
	private boolean hasNoAccessToHosts() {
		if (getHostAccessList().isEmpty()) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public ReplicationRole replicationRole() {
		// Returns null if the session or its local role is unknown
		ReplicationSession session = replicationSessionRepository
				.getReplicationSessionByRemoteSessionId(replicationSessionId);
		String localRole = null;
		ReplicationRole role = null;

		// The local role is read without an update call first, so it reflects whatever the last
		// refresh left in the repository.
		if (null != session) {
			localRole = session.localRole();
		}
		if (null != localRole) {
			// Only the exact string "Source" maps to SOURCE. Any other non-null role maps to
			// DESTINATION, so this method never returns DEMOTED_SOURCE.
			if (localRole.equals("Source")) {
				role = ReplicationRole.SOURCE;
			} else {
				role = ReplicationRole.DESTINATION;
			}
		}

		return role;
	}

	@Override
	public ReadWriteState readWriteState() {
		// A failed-over device with at least one root host counts as writeable even when the file
		// system is flagged read-only. For example, failed over with root hosts "[H1]" gives
		// WRITEABLE, whatever the read-only flag says.
		if (isFailedOver() && hasNoAccessToHosts() == false) {
			return ReadWriteState.WRITEABLE;
		}
		if (fileSystemRepository.getFileSystemById(fileSystemId).isReadonly() 
				|| hasNoAccessToHosts()) { // Read-only if the file system is read-only or no host has root access.
			return ReadWriteState.READ_ONLY;
		} else {
			return ReadWriteState.WRITEABLE;
		}
	}

	@Override
	public StorageProtocol protocol() {
		return StorageProtocol.NFS;
	}

	@Override
	public boolean isFailedOver() {
		// Refreshes first so the flag matches the array. An unknown session counts as not failed
		// over.
		replicationSessionService.update(replicationSessionId);
		
		ReplicationSession session = replicationSessionRepository
				.getReplicationSessionByRemoteSessionId(replicationSessionId);
		boolean failedOver = false;

		if (null != session) {
			failedOver = session.isFailedOver();
		}
		logger.info(String.format("NFS share[%s] isFailedOver[%s]", nfsShareId, failedOver));
		
		return failedOver;
	}

	/**
	 * Returns the list of snapshot session objects available for the current
	 * device.
	 *
	 * @return
	 */
	@Override
	public ArrayList<ISnapshot> getSnapshots() {
		ArrayList<ISnapshot> snapshots = new ArrayList<>();
		// Fetches every checkpoint and keeps those whose parent is this device's storage resource,
		// wrapping each match in its own NfsDeviceSnapshot.
		List<Checkpoint> checkpoints = checkpointService.getCheckpoints();
		for (Checkpoint checkpoint : checkpoints) {
			if (checkpoint.getParentResource().equals(storageResourceId)) {
				snapshots.add(new NfsDeviceSnapshot(checkpoint.getId(), fileSystemService, nfsShareService, 
						checkpointService, snapNFSShareService, hostService, fileSystemId, nfsShareId));
			}
		}
		return snapshots;
	}

	

	/**
	 * Synchronizes the replication session and returns the sync state.
	 *
	 * @return
	 */
	@Override
	public SyncState synchronize() {
		// Only a source (or demoted source) may synchronize; an unknown role is allowed
		ReplicationRole role = replicationRole();
		// A null role (unknown session or role) still syncs. Only a known role other than SOURCE
		// or DEMOTED_SOURCE is refused with CommandRunOnWrongSiteException.
		if(null != role) {
			if(role.equals(ReplicationRole.SOURCE) 
					|| role.equals(ReplicationRole.DEMOTED_SOURCE)) {
				return replicationSessionService.sync(replicationSessionId);
			} else {
				throw new CommandRunOnWrongSiteException();
			}
		}
		return replicationSessionService.sync(replicationSessionId);
	}

	/**
	 * This method returns the sync progress of the current session.
	 *
	 * @return
	 */
	@Override
	public int getSyncProgress() {
		// update returns the refreshed session, so each of these getters reflects the array at
		// call time.
		return replicationSessionService.update(replicationSessionId).syncProgress();
	}
	
	/**
	 * This method returns the synchronize Status of current Session.
	 * 
	 * @return
	 */
	@Override
	public SyncState getSyncStatus() {
		return replicationSessionService.update(replicationSessionId).syncState();
	}
	
	/**
	 * This method returns the remaining time for syncing.
	 * 
	 * @return
	 */
	@Override
	public int getSyncRemainingTime() {
		return replicationSessionService.update(replicationSessionId).syncRemainingTime();
	}

	/**
	 * Create a snapshot of the current device.
	 *
	 * @param snapshotIdentifier Unique string identifying the snapshot for use by
	 * this platform.
	 *
	 * @return
	 * @throws SnapshotCreationFailedException
	 */
	@Override
	public ISnapshot createSnapshot(String snapshotIdentifier) throws SnapshotCreationFailedException {
		// For example, resource "res_1" and identifier "snapA" give the name "res_1_snapA", which
		// ties the snapshot name to this device.
		String name = String.format("%s_%s", storageResourceId, snapshotIdentifier);
		// The result is ignored, so creation is attempted even when waiting timed out or was
		// interrupted.
		waitForSyncing();

		String id = createSnapWithReties(name);
		// An empty ID is the only failure signal; it appears after createSnapWithReties has used
		// up all its attempts.
		if (id.isEmpty()) {
			throw new SnapshotCreationFailedException(String.format("Failed to create snapshot for %s", storageResourceId),
					"Please check logs for details!");
		}
		// Registers the resource's checkpoints in the repository so later lookups can see the new
		// one.
		checkpointService.addCheckpointToRepository(storageResourceId);
		return new NfsDeviceSnapshot(id, fileSystemService, nfsShareService, checkpointService, snapNFSShareService, hostService, fileSystemId, nfsShareId);
	}

	/**
	 * Makes up to 5 attempts and returns the first non-empty ID. After each failed attempt,
	 * including the fifth, it waits for syncing to finish, and after five failures it returns the
	 * last empty ID.
	 */
	private String createSnapWithReties(String name) {
		int count = 0;
		String id = "";

		while (count < 5) {
			id = checkpointService.createCheckpoint(storageResourceId, name);

			if (!id.isEmpty()) {
				return id;
			} else {
				waitForSyncing();
				count++;
			}
		}

		return id;
	}

	/**
	 * Polls the session up to getWaitForSyncRETRY times, sleeping getWaitForSyncDelay between
	 * checks. It returns true as soon as the session is not syncing, and false on timeout or
	 * interruption.
	 */
	private boolean waitForSyncing() {
		int count = 0;

		while (count < EnablerConstants.getWaitForSyncRETRY()) {
			if (!replicationSessionService.update(replicationSessionId).isSyncing()) {
				return true;
			}
			logger.info("Waiting for syning completed ... count: " + count);
			try {
				Thread.sleep(EnablerConstants.getWaitForSyncDelay());
				count++;
			} catch (InterruptedException e) {
				e.printStackTrace();
				return false;
			}
		}
		logger.error("Timeout to wait for syncing completed.");
		return false;
	}

	/**
	 * Returns the named snapshot on the current device, if it exists.
	 *
	 * @param snapshotIdentifier
	 * @return
	 * @throws SnapshotNotFoundException
	 */
	@Override
	public ISnapshot getSnapshot(String snapshotIdentifier) throws SnapshotNotFoundException {
		// The service narrows candidates by identifier; the loop also requires a matching parent
		// resource and matchesIdentifier, so checkpoints of other devices are skipped.
		List<Checkpoint> checkpoints = checkpointService.getCheckpointsContainingIdentifier(snapshotIdentifier);

		for (Checkpoint checkpoint : checkpoints) {
			if (checkpoint.getParentResource().equals(storageResourceId) &&
					checkpoint.matchesIdentifier(snapshotIdentifier)) {
				return new NfsDeviceSnapshot(checkpoint.getId(), fileSystemService, nfsShareService, checkpointService, snapNFSShareService, hostService, fileSystemId, nfsShareId);
			}
		}
		String description = String.format("Unable to find snapshot identified by %s", snapshotIdentifier);
		String fixHint = "Verify snapshot exists";

		throw new SnapshotNotFoundException(description, fixHint);
	}

	@Override
	public void deleteSnapshot(String snapshotIdentifier) throws DeleteSnapshotFailedException {
		// The identifier goes straight to the checkpoint service without being resolved through
		// getSnapshot first; a false result becomes an exception.
		boolean success = checkpointService.deleteCheckpoint(snapshotIdentifier);

		if (!success) {
			throw new DeleteSnapshotFailedException(snapshotIdentifier, "Failed to delete checkpoint.");
		}

	}

	/**
	 * Return null if there's plenty of room for at least one more snapshot,
	 * otherwise return details on the problem.
	 *
	 * @return
	 */
	@Override
	public MissingPrerequisite checkSpaceAvailableForSnapCreation() {
		// TODO: Check if we have enough space to make a new snapshot
		return null;
	}

	@Override
	public boolean failover() throws
			AlreadyFailedOverException, FailoverFailedException {
		// The NAS server's replication session, looked up by destination resource, is failed over
		// before the file system's own session. If none is found only the file system's is.
		ReplicationSession nasServerRep = getNasServerReplicationSession();
		// A NAS server session that is already failed over is left alone. If its failover fails,
		// the exception is thrown before the file system session is touched.
		if(nasServerRep != null && !nasServerRep.isFailedOver()) {
			if (!replicationSessionService.failover(nasServerRep.id())) {
				String decription = String.format("Unable to failover session %s", nasServerRep.id());
				String fixHint = "Please check the logs for more details";

				throw new FailoverFailedException(decription, fixHint);
			}
			replicationSessionService.update(nasServerRep.id());
		}
		
		replicationSessionService.update(replicationSessionId);
		// Fails over only a session that is neither failed over nor an active source; in either of
		// those states the method returns true without acting.
		if (!isFailedOver() && !isReplicationActive()) {
			if (!replicationSessionService.failover(replicationSessionId)) {
				String decription = String.format("Unable to failover session %s", replicationSessionId);
				String fixHint = "Please check the logs for more details";

				throw new FailoverFailedException(decription, fixHint);
			}
		}
		else
			return true;
		return true;
	}
	

	/**
	 * Grant access to the current device from the specified host without
	 * denying access from any other hosts. Return true for success.
	 *
	 * @param initiator Host identifier appropriate for the storage protocol
	 * (either FC WWN or iSCSI IQN)
	 * @return
	 */
	@Override
	public boolean grantDeviceToHost(String initiator) throws DeviceAlreadyGrantedException, GrantDeviceToHostFailedException {
		// Wraps the single initiator in a modifiable list so the plural method handles both cases.
		return grantDeviceToHosts(new ArrayList<>(Arrays.asList(initiator)));
	}
	
	/**
	 * Grant access to the current device from the specified hosts without
	 * denying access from any other hosts. Return true for success.
	 *
	 * @param initiators Host identifiers appropriate for the storage protocol
	 * (either FC WWN or iSCSI IQN or ip address for NFS case)
	 * @return
	 */
	@Override
	public boolean grantDeviceToHosts(List<String> initiators) throws DeviceAlreadyGrantedException, GrantDeviceToHostFailedException {
		// The merge resolves initiators by address and existing bracketed entries by ID, drops
		// unknown hosts and duplicate IDs, and lists initiators first. For example, existing
		// "[H1]" plus an initiator resolving to H2 gives "H2,H1".
		String hostString = nfsShareRepository.getNFSShareById(nfsShareId).getRootHostAccess();
		String mergedHostString = HostString.mergeHostAccessLists(hostService, hostString, initiators);
		return nfsShareService.setRootHosts(nfsShareId, storageResourceId, mergedHostString);
	}

	@Override
	public boolean stopReplication() throws StopReplicationFailedException {
		throw new UnsupportedOperationException("Not supported yet.");
	}
	
	@Override
	public boolean denyDeviceToHost(String initiator) throws DenyDeviceToHostFailedException {
		return denyDeviceToHosts(new ArrayList<>(Arrays.asList(initiator)));
	}
	
	@Override
	public boolean denyDeviceToHosts(List<String> initiators) throws DenyDeviceToHostFailedException {
		// Denial merges the initiators into the share's no-access host string and writes the
		// result through setReadOnlyHosts.
		String hostString = nfsShareRepository.getNFSShareById(nfsShareId).getNoAccessHosts();
		hostString = HostString.mergeHostAccessLists(hostService, hostString, initiators);
		return nfsShareService.setReadOnlyHosts(nfsShareId, storageResourceId, hostString);
	}

	@Override
	public boolean makeDeviceReadOnly() throws MakeDeviceReadOnlyFailedException {
		return nfsShareService.makeNFSShareReadonly(nfsShareId, storageResourceId);
	}

	@Override
	public boolean makeDeviceWriteable() throws MakeDeviceWriteableFailedException {
		return nfsShareService.makeNFSShareWriteable(nfsShareId, storageResourceId);
	}
	
	@Override
	public List<String> getHostAccessList() {
		List <String> accessList = new ArrayList<String>();
		
		if(nfsShareId != null) {
			// Splits the root host string on commas, skips empty pieces and strips the brackets.
			// For example, "[H1],[H2]" gives ["H1","H2"], and "" gives an empty list.
			String[] split = nfsShareRepository.getNFSShareById(nfsShareId).getRootHostAccess().split(",");
			if(split.length >= 0) {
				for(String host : split) {
					if(!host.isEmpty()) {
						accessList.add(host.replaceAll("\\[|\\]", ""));
					}
				}
			}
		}
		
		return accessList;
	}

	/**
	 * Start replication
	 *
	 * @param reverse Reverse direction? False=use current instance as source,
	 * reversing if necessary
	 * @return
	 * @param replicationSettings
	 */
	@Override
	public boolean startReplication(boolean reverse, Map<String, String> replicationSettings) throws StartReplicationFailedException {

		boolean isStarted = false;
		ReplicationSession nasServerRep = getNasServerReplicationSession();
		// The NAS server session is restarted first, but only when there is one and it is failed over.
		if (nasServerRep != null && nasServerRep.isFailedOver()) {
			if (reverse) {
				isStarted = replicationSessionService.startReverse(nasServerRep.id());
			} else {
				isStarted = replicationSessionService.start(nasServerRep.id());
			}
			
			replicationSessionService.update(nasServerRep.id());
		}
		
		// Wait until the session is no longer reported as failed over
		if (isStarted){
			// Polls until the file system session is no longer reported as failed over, at most
			// RETRY times with a DELAY pause each. An interrupted sleep is printed and the loop
			// goes on.
			for (int index = 0; index < RETRY; index++) {
				try{
					Thread.sleep(DELAY);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				replicationSessionService.update(replicationSessionId);
				if(!this.isFailedOver())
					break;
			}
		}
		
		replicationSessionService.update(replicationSessionId);
		// The file system session is started only if it is still failed over. Otherwise the method
		// returns true and treats replication as already running.
		if (isFailedOver()) {
			if (reverse) {
				return replicationSessionService.startReverse(replicationSessionId);
			} else {
				return replicationSessionService.start(replicationSessionId);
			}

		} else {
			return true;
		}
		
	}

	@Override
	public Map<String, String> getReplicationSettings() {
		// Returns a new empty map on each call; no settings are read from the array.
		return new HashMap<>();
	}

	@Override
	public boolean denyDeviceToAllHosts() throws DenyDeviceToHostFailedException {
		return false;
	}

	@Override
	public boolean isRestoreSnapshotCompleted(String snapshotName) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public boolean restoreSnapshot(String snapshotIdentifier) throws RestoreSnapshotFailedException, SnapshotNotFoundException {
		boolean success = checkpointService.restoreCheckpoint(snapshotIdentifier);

		// A false result is turned into an exception, so the method only ever returns true.
		if (!success) {
			throw new RestoreSnapshotFailedException(snapshotIdentifier, "Failed to restore checkpoint.");
		}

		return success;
	}

	@Override
	public boolean isReplicationActive() {
		replicationSessionService.update(replicationSessionId);
		ReplicationSession session = replicationSessionRepository.getReplicationSessionByRemoteSessionId(replicationSessionId);
		boolean isActive = false;
		if (null != session) {
			// True only when the refreshed session reports an active source; an unknown session
			// gives false.
			isActive = session.isActiveSource();
		}
		
		logger.info(String.format("NFS share[%s] isReplicationActive[%s]", nfsShareId, isActive));
		return isActive;
	}
	
	/**
	 * Finds the NAS server's session by matching its destination resource to the file system's NAS
	 * server. It returns whatever the repository gives when no session matches, which callers
	 * check for null.
	 */
	private ReplicationSession getNasServerReplicationSession() {
		String nasServer = fileSystemRepository.getFileSystemById(fileSystemId).getNasServer();
		return replicationSessionRepository.getReplicationSessionByDestinationResource(nasServer);
	}
}
