/*
 * Exposes one checkpoint of a replicated file system as a snapshot that hosts reach through an NFS
 * share created on top of the checkpoint. The constructor looks up the storage resource in the
 * file system repository and derives the snapshot share name from the checkpoint id. Other methods
 * work through that name: granting creates a share under it, isPromoted looks it up, and denying
 * deletes the share it finds. Snapshot id, name and creation time are read from the checkpoint
 * service on each call and are not cached.
 */
package com.emc.vnxe.platform;

import com.emc.sra.platform.ISnapshot;
import com.emc.sra.platform.exception.DenyAccessToAllHostsFailedException;
import com.emc.sra.platform.exception.GrantSnapshotToHostFailedException;
import com.emc.sra.platform.exception.SnapshotAlreadyGrantedException;
import com.emc.vnxe.platform.checkpoint.CheckpointService;
import com.emc.vnxe.platform.filesystem.FileSystemRepository;
import com.emc.vnxe.platform.filesystem.FileSystemService;
import com.emc.vnxe.platform.filesystem.HashMapFileSystemRepository;
import com.emc.vnxe.platform.host.HostService;
import com.emc.vnxe.platform.nfsShare.HashMapNFSShareRepository;
import com.emc.vnxe.platform.nfsShare.NFSShareRepository;
import com.emc.vnxe.platform.nfsShare.NFSShareService;
import com.emc.vnxe.platform.snapNfsShare.SnapNFSShare;
import com.emc.vnxe.platform.snapNfsShare.SnapNFSShareService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NfsDeviceSnapshot implements ISnapshot
{
    private final String checkpointId;
    private final String fileSystemId;
	private final String nfsShareId;
	private final String storageResourceId;
	private final String snapNfsShareName;
    private final CheckpointService checkpointService;
    private final SnapNFSShareService snapNFSShareService;
    private final FileSystemService fileSystemService;
    private final NFSShareService nfsShareService;
    private final FileSystemRepository fileSystemRepository;
    private final NFSShareRepository nfsShareRepository;
    private final HostService hostService;

    public NfsDeviceSnapshot(String checkpointId,
            FileSystemService fileSystemService,
            NFSShareService nfsShareService,
            CheckpointService checkpointService,
            SnapNFSShareService snapNFSShareService,
            HostService hostService, String fileSystemId, String nfsShareId)
    {
        this.checkpointId = checkpointId;
        this.fileSystemService = fileSystemService;
        this.nfsShareService = nfsShareService;
        this.checkpointService = checkpointService;
        this.snapNFSShareService = snapNFSShareService;
        this.hostService = hostService;
        this.fileSystemId = fileSystemId;
        this.nfsShareId = nfsShareId;
        fileSystemRepository = HashMapFileSystemRepository.getInstance();
        nfsShareRepository = HashMapNFSShareRepository.getInstance();
        // The lookup result is dereferenced directly, so the file system id must already be in the
        // repository when this object is built.
        storageResourceId = fileSystemRepository.getFileSystemById(this.fileSystemId).storageResource();
        // The name follows from the checkpoint id alone. For example, checkpoint "ckpt_1" gives
        // "ckpt_1_SRM-SNAP-NFSSHARE", so a later instance for the same checkpoint finds the share
        // an earlier one created.
        snapNfsShareName = checkpointId + "_SRM-SNAP-NFSSHARE";
    }

    @Override
    public String retreiveAttribute(Attribute key)
    {
        switch (key)
        {
        case SNAPSHOT_ID:
            return getSnapshotId();
        case SNAPSHOT_UUID:
        
            // A UUID exists only once the snapshot share does; it is built from the first export
            // path. With no share, or with a share that has no export paths, this falls through to
            // an empty string.
            if(isPromoted()) {
            	 List<String> paths = snapNFSShareService.getSnapNFSShareByName(snapNfsShareName).getExportPaths();
                 if(paths != null && !paths.isEmpty()) {
                	 return ExportPath.build(paths.get(0));
                 }
                 
            }
            return "";

        case RECOVERY_POINT_ID:
        	// For example, a checkpoint named "daily" gives "rp-daily".
        	return String.format("rp-%s", getSnapshotName());
            
        case SNAPSHOT_TIMESTAMP:
            return String.valueOf(getSnapshotCreationTime());
        default:
            return "";
        }
    }

    @Override
    public boolean isPromoted()
    {
    	
    	// The only test of promotion is whether a share with the derived name exists; host access
    	// is not checked.
    	SnapNFSShare nfsShare = snapNFSShareService.getSnapNFSShareByName(snapNfsShareName);
    	if(nfsShare != null) {
    		return true;
    	}
        return false;
    }

    @Override
    public boolean matchesFilter(String filterString)
    {
        return checkpointService.getCheckpointById(checkpointId).matchesIdentifier(filterString);
    }

    @Override
    public boolean grantSnapshotToHost(String initiator) throws SnapshotAlreadyGrantedException,
            GrantSnapshotToHostFailedException
    {
        // Wraps the single initiator in a one-element mutable list and uses the list path, so both
        // entry points behave the same.
        return grantSnapshotToHosts(new ArrayList<String>(Arrays.asList(initiator)));
    }

    @Override
    public boolean grantSnapshotToHosts(List<String> initiators) throws SnapshotAlreadyGrantedException,
            GrantSnapshotToHostFailedException
    { 	

    	// The access string starts from an empty list and adds the initiators, which are resolved
    	// through the host service.
    	String hostString = HostString.mergeHostAccessLists(hostService, "", initiators);
		// With a null checkpoint id no share is created, and the method still returns true.
		if (checkpointId != null) {

			String snapNfsShareId = snapNFSShareService.createSnapNFSShare(checkpointId, snapNfsShareName,
					hostString);
			// The service signals failure with a null or empty id; either one becomes a grant
			// failure for this checkpoint.
			if (snapNfsShareId == null || snapNfsShareId.isEmpty()) {
				throw new GrantSnapshotToHostFailedException("Failed to create NFS Share for snapshot id = "
						+ checkpointId, "Please check logs for the details.");
			}
			// This runs only after a successful create, so the repository never receives an empty
			// share id.
			snapNFSShareService.addSnapNFSShareToRepository(snapNfsShareId);
		}
		return true;
	
    }

    @Override
    public boolean denyAccessToAllHosts() throws DenyAccessToAllHostsFailedException
    {
       	// With no share there is nothing to revoke, so the call reports success. Otherwise the
       	// share is looked up by name again and the result of the delete is returned.
       	if(isPromoted()) {
    		return snapNFSShareService.deleteSnapNFSShare(snapNFSShareService.getSnapNFSShareByName(snapNfsShareName).id());
    	}
        return true;
    }

    private String getSnapshotId()
    {
        return checkpointService.getCheckpointById(checkpointId).getId();
    }

    private String getSnapshotName()
    {
        return checkpointService.getCheckpointById(checkpointId).getName();
    }

    private long getSnapshotCreationTime()
    {
        return checkpointService.getCheckpointById(checkpointId).getCreationTime();
    }

   
}
