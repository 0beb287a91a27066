/*
 * Adapts one storage array to the replication platform's array interface. Replicated NFS file
 * systems become storage devices, and system and license data become attributes and prerequisite
 * checks. The constructor builds a service over each repository obtained from getInstance, all
 * using the same connection. The load helpers fetch from the array only when a repository is
 * empty, so later calls reuse the data. Device lookups load the repositories, match replication
 * sessions to file system storage resources and build NfsDevice objects from the shared services.
 * System and license data are fetched lazily in retreiveAttribute and then read by the license
 * checks and the replication getters.
 */
package com.emc.vnxe.platform;

import com.emc.pie.adapters.kh.license.License;
import com.emc.sra.platform.ArrayId;
import com.emc.sra.platform.IArray;
import com.emc.sra.platform.IArrayConnection;
import com.emc.sra.platform.IConsistencyGroup;
import com.emc.sra.platform.IStorageDevice;
import com.emc.sra.platform.MissingPrerequisite;
import com.emc.sra.platform.StorageProtocol;
import com.emc.sra.platform.exception.StorageDeviceGroupNotFoundException;
import com.emc.sra.platform.exception.StorageDeviceNotFoundException;
import com.emc.vnxe.platform.checkpoint.CheckpointRepository;
import com.emc.vnxe.platform.checkpoint.CheckpointService;
import com.emc.vnxe.platform.checkpoint.CheckpointServiceImpl;
import com.emc.vnxe.platform.checkpoint.HashMapCheckpointRepository;
import com.emc.vnxe.platform.filesystem.FileSystemRepository;
import com.emc.vnxe.platform.filesystem.FileSystemService;
import com.emc.vnxe.platform.filesystem.FileSystemServiceImpl;
import com.emc.vnxe.platform.filesystem.HashMapFileSystemRepository;
import com.emc.vnxe.platform.host.HashMapHostRepository;
import com.emc.vnxe.platform.host.HostRepository;
import com.emc.vnxe.platform.host.HostService;
import com.emc.vnxe.platform.host.HostServiceImpl;
import com.emc.vnxe.platform.hostIpPort.HashMapHostIpPortRepository;
import com.emc.vnxe.platform.hostIpPort.HostIpPortRepository;
import com.emc.vnxe.platform.hostIpPort.HostIpPortService;
import com.emc.vnxe.platform.hostIpPort.HostIpPortServiceImpl;
import com.emc.vnxe.platform.iface.HashMapVnxeInterfaceRepository;
import com.emc.vnxe.platform.iface.VnxeInterface;
import com.emc.vnxe.platform.iface.VnxeInterfaceRepository;
import com.emc.vnxe.platform.iface.VnxeInterfaceService;
import com.emc.vnxe.platform.iface.VnxeInterfaceServiceImpl;
import com.emc.vnxe.platform.nfsShare.HashMapNFSShareRepository;
import com.emc.vnxe.platform.nfsShare.NFSShareRepository;
import com.emc.vnxe.platform.nfsShare.NFSShareService;
import com.emc.vnxe.platform.nfsShare.NFSShareServiceImpl;
import com.emc.vnxe.platform.replication.ReplicationSession;
import com.emc.vnxe.platform.replication.ReplicationSessionRepository;
import com.emc.vnxe.platform.replication.ReplicationSessionService;
import com.emc.vnxe.platform.restapi.LicenseRestapi;
import com.emc.vnxe.platform.restapi.SystemRestapi;
import com.emc.vnxe.platform.server.HashMapVnxeNasServerRepository;
import com.emc.vnxe.platform.server.VnxeNasServerRepository;
import com.emc.vnxe.platform.server.VnxeNasServerService;
import com.emc.vnxe.platform.server.VnxeNasServerServiceImpl;
import com.emc.vnxe.platform.snapNfsShare.HashMapSnapNFSShareRepository;
import com.emc.vnxe.platform.snapNfsShare.SnapNFSShareRepository;
import com.emc.vnxe.platform.snapNfsShare.SnapNFSShareService;
import com.emc.vnxe.platform.snapNfsShare.SnapNFSShareServiceImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class VnxeArray implements IArray
{
    private static Logger logger = Logger.getLogger(VnxeArray.class);

    private final IArrayConnection connection;
    private final FileSystemRepository fileSystemRepository;
    private final FileSystemService fileSystemService;
    private final NFSShareRepository nfsShareRepository;
    private final NFSShareService nfsShareService;
    private final VnxeNasServerRepository nasServerRepository;
    private final VnxeNasServerService nasServerService;
    private final ReplicationSessionRepository replicationSessionRepository;
    private final ReplicationSessionService replicationSessionService;
    private final VnxeInterfaceRepository vnxeInterfaceRepository;
    private final VnxeInterfaceService vnxeInterfaceService;
    /**
     * Not final because retreiveAttribute replaces it with parsed system data when it is empty. A
     * map that the caller passes in already filled skips that fetch.
     */
    private Map<String, String> sysGeneralShowOutput;
    /**
     * Starts empty, so the first retreiveAttribute call fetches licenses. checkSnapshotLicense,
     * checkFailoverPrerequisites and the replication getters see an empty list until that call has
     * run.
     */
    private List<Map<String, String>> sysLicShowOutput;
    private final CheckpointRepository checkpointRepository;
    private final CheckpointService checkpointService;
    private final SnapNFSShareService snapNFSShareService;
    private final SnapNFSShareRepository snapNFSShareRepository;
    private final HostRepository hostRepository;
    private final HostService hostService;
    /**
     * Returned as is for the ID attribute, with no array query behind it.
     */
    private final String localArrayId;
    private final List<String> peerArrayIds;
    private final HostIpPortRepository hostIpPortRepository;
    private final HostIpPortService hostIpPortService;

	public VnxeArray(IArrayConnection connection,
            ReplicationSessionService replicationSessionService,
            ReplicationSessionRepository replicationSessionRepository,
            String localArrayId,
            List<String> peerArrayIds, Map<String, String> sysGeneralShowOutput)
    {
        this.connection = connection;
        this.localArrayId = localArrayId;
        this.peerArrayIds = peerArrayIds;
        fileSystemRepository = HashMapFileSystemRepository.getInstance();
        fileSystemService = new FileSystemServiceImpl(connection, fileSystemRepository);
        nfsShareRepository = HashMapNFSShareRepository.getInstance();
        nfsShareService = new NFSShareServiceImpl(connection, nfsShareRepository);
        nasServerRepository = HashMapVnxeNasServerRepository.getInstance();
        nasServerService = new VnxeNasServerServiceImpl(connection, nasServerRepository);
        this.replicationSessionRepository = replicationSessionRepository;
        this.replicationSessionService = replicationSessionService;
        vnxeInterfaceRepository = HashMapVnxeInterfaceRepository.getInstance();
        vnxeInterfaceService = new VnxeInterfaceServiceImpl(connection, vnxeInterfaceRepository);
        this.sysGeneralShowOutput = sysGeneralShowOutput;
        this.sysLicShowOutput = new ArrayList<>();
        checkpointRepository = HashMapCheckpointRepository.getInstance();
        checkpointService = new CheckpointServiceImpl(connection, checkpointRepository);
        snapNFSShareRepository = HashMapSnapNFSShareRepository.getInstance();
		snapNFSShareService = new SnapNFSShareServiceImpl(connection, snapNFSShareRepository);
		hostIpPortRepository=  HashMapHostIpPortRepository.getInstance();
		hostIpPortService = new HostIpPortServiceImpl(connection, hostIpPortRepository);
		hostRepository = HashMapHostRepository.getInstance();
		// Created after the host IP port repository because the host service takes that repository
		// as well as its own.
		hostService = new HostServiceImpl(connection, hostRepository, hostIpPortRepository);
		

    }

    @Override
    public String retreiveAttribute(Attribute key)
    {
    	
    	// The cache test is emptiness, not a loaded flag. If the array returns no system data or
    	// no licenses, the array is queried again on every call.
    	if (sysGeneralShowOutput.isEmpty()) {
        	com.emc.pie.adapters.kh.system.System output = SystemRestapi.run(connection);
        	sysGeneralShowOutput = SystemRestapi.parse(output);
        }
    	if(sysLicShowOutput.isEmpty()) {
    		Iterable<License> output = LicenseRestapi.run(connection);
    		sysLicShowOutput = LicenseRestapi.parse(output);
    	}
    		
        // Every attribute is answered from the cached system and license data, except ID, which
        // comes from the constructor.
        switch (key)
        {
        case HOSTNAME:
            return getHostname();
        case NAME:
            return getName();
        case ID:
            return localArrayId;
        case MODEL:
            return getModel();
        case REPLICATION_SOFTWARE:
            return getReplicationSoftware();
        case REPLICATION_SOFTWARE_VERSION:
            return getReplicationSoftwareVersion();
        default:
            return "";
        }
    }

    /**
     * Each step does nothing when its repository already holds data, so repeated calls from the
     * device lookups cost nothing after the first fill. Session loading is included, so callers of
     * this method need not load sessions separately.
     */
    private void loadNfsRepositories()
    {
        loadFilesystemRepository();
        loadNFSShareRepository();
        loadNasServerRepository();
        loadCheckpointRepository();
        loadHostRepository();
        loadHostIpPortRepository();
        loadSessionRepository();
        
    }
    
    private void loadSessionRepository() {
		if(replicationSessionRepository.isEmpty()) {
			replicationSessionService.loadReplicationSessionRepository();
		}
		
	}

	private void loadHostRepository() {
    	if(hostRepository.isEmpty()) {
    		hostService.loadHostRepository();
    	}
		
	}

	private void loadHostIpPortRepository() {
    	if(hostIpPortRepository.isEmpty()) {
    		hostIpPortService.loadHostIpPortRepository();
    	}
		
	}

	private void loadFilesystemRepository()
    {
        if (fileSystemRepository.isEmpty())
        {
            fileSystemService.loadFileSystemRepository();
        }
    }

    private void loadNFSShareRepository()
    {
        if (nfsShareRepository.isEmpty())
        {
            nfsShareService.loadNFSShareRepository();
        }
    }

    private void loadNasServerRepository()
    {
        if (nasServerRepository.isEmpty())
        {
            nasServerService.loadVnxeNasServerRepository();
        }
    }
    
    /**
     * Snapshot shares load only together with checkpoints. If the checkpoint repository is already
     * filled, shares are not loaded, even when the share repository is empty.
     */
    private void loadCheckpointRepository() {
		if (checkpointRepository.isEmpty()) {
			checkpointService.loadCheckpointRepository();
			snapNFSShareService.loadSnapNFSShareRepository();
		}
		
	}

    /**
     * Unlike the load helpers, this always calls the services. It adds the file system for the
     * given resource and reloads hosts, whatever the repositories already hold.
     */
    private void updateNfsRepositoriesByResourceId(String resourceId)
    {
        fileSystemService.addFileSystemToRepository(resourceId);
        hostService.loadHostRepository();
    }

    @Override
    public List<IStorageDevice> getReplicatedStorageDevices()
    {
    	// Sessions must be loaded first because the loop reads them straight from the repository.
    	loadSessionRepository();
        ArrayList<IStorageDevice> devices = new ArrayList<IStorageDevice>();
        for (ReplicationSession session : replicationSessionRepository.getReplicationSessions())
        {
            // Only NFS sessions can yield devices; sessions with other protocols are skipped.
            if (session.protocol().equals(StorageProtocol.NFS))
            {
                // This runs for every NFS session, but after the first fill it finds the
                // repositories non-empty and does nothing.
                loadNfsRepositories();

                NfsDevice device = null;
                String fileSystemId=null;
                // A local source session is matched on its source resource, and a local
                // destination on its destination resource. For example, a local source session
                // with source resource "res_1" present in the repository maps res_1 to its file
                // system id, then looks up the NFS share of that file system. A session whose
                // resource is not among the loaded file systems yields no device.
                if (session.isLocalSource() && fileSystemRepository.contains(session.sourceResource()))
                
                {
                	fileSystemId = fileSystemRepository.getFileSystemByStorageResource(session.sourceResource());
                	String nfsShareId = nfsShareRepository.getNFSShareByFileSystemId(fileSystemId);
                    device = new NfsDevice(fileSystemId, nfsShareId, session.id(),
                            fileSystemService, nfsShareService, checkpointService, snapNFSShareService, replicationSessionService, hostService, nasServerService);
                }
                else if (session.localRole().equals("Destination") && fileSystemRepository.contains(session.destinationResource()))
                {
                	fileSystemId = fileSystemRepository.getFileSystemByStorageResource(session.destinationResource());
                	String nfsShareId = nfsShareRepository.getNFSShareByFileSystemId(fileSystemId);
                    device = new NfsDevice(fileSystemId, nfsShareId, session.id(),
                            fileSystemService, nfsShareService, checkpointService, snapNFSShareService, replicationSessionService, hostService, nasServerService);
                }
                // Still null when neither the source branch nor the destination branch matched;
                // such sessions add nothing.
                if (device != null)
                {
                	
                    devices.add(device);
                }
            }
        }
        return devices;
    }

    @Override
    public List<IStorageDevice> getReplicatedStorageDevices(ArrayId peerArrayId)
    {
        // The peer id is ignored; devices from all replication sessions are returned.
        return getReplicatedStorageDevices();
    }

    @Override
    public List<IConsistencyGroup> getReplicatedStorageDeviceGroups()
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public List<IConsistencyGroup> getReplicatedStorageDeviceGroups(ArrayId peerArrayId)
    {
        // Delegates, so this overload throws the same unsupported-operation error.
        return getReplicatedStorageDeviceGroups();
    }

    @Override
    public IStorageDevice getReplicatedStorageDeviceById(String deviceId)
            throws StorageDeviceNotFoundException
    {
        ReplicationSession replicationSession = null;
        // The session repository is loaded inside this call as well, so the loop below has
        // sessions to scan.
        loadNfsRepositories();
        for (ReplicationSession session : replicationSessionRepository.getReplicationSessions())
        {
            // The containment check does not depend on the session. An id that is not a known
            // storage resource scans every session without a match and ends in a null return
            // rather than an exception.
            if (fileSystemRepository.contains(deviceId))
            {
                // The first session in repository order that matches the device is used.
                if (deviceMatchesSession(deviceId, session))
                {
                    replicationSession = session;
                    break;
                }
            }
            

        }
        if (replicationSession == null)
        {
            return null;
        }
        return createDevice(deviceId, replicationSession);
    }

    @Override
    public IConsistencyGroup getReplicatedStorageDeviceGroupById(String groupId)
            throws StorageDeviceGroupNotFoundException
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public IStorageDevice getReplicatedStorageDeviceByIdentity(String deviceIdentity)
            throws StorageDeviceNotFoundException
    {
        return null;
    }

    @Override
    public IStorageDevice getReplicatedStorageDeviceByKey(String key)
            throws StorageDeviceNotFoundException
    {
        return null;
    }

    private IStorageDevice createDevice(String resourceId, ReplicationSession replicationSession)
    {
        if (replicationSession.protocol().equals(StorageProtocol.NFS))
        {
            // The refresh runs before the containment check so that the check and the lookups
            // below see it. A resource still absent afterwards yields null.
            updateNfsRepositoriesByResourceId(resourceId);
            if (!fileSystemRepository.contains(resourceId))
            {
                return null;
            }

            // The resource id maps to a file system id, which in turn selects the NFS share. The
            // same chain is used in getReplicatedStorageDevices.
            String fileSystemId = fileSystemRepository.getFileSystemByStorageResource(resourceId);
            String nfsShareId = nfsShareRepository.getNFSShareByFileSystemId(fileSystemId);
            return new NfsDevice(fileSystemId, nfsShareId, replicationSession.id(), fileSystemService,
                    nfsShareService, checkpointService, snapNFSShareService, replicationSessionService, hostService, nasServerService);
        }
        // Sessions with other protocols give no device.
        return null;
    }

    @Override
    public IConsistencyGroup getReplicatedStorageDeviceGroupByKey(String groupKey)
    {
        return null;
    }

    @Override
    public boolean checkSnapshotLicense()
    {
        // Returns true on the first entry whose feature is exactly "SNAP" and whose installed
        // value is exactly "true". If licenses were never fetched, the list is empty and the
        // result is false.
        for (Map<String, String> license : sysLicShowOutput)
        {
            if (license.get(LicenseRestapi.FEATURE.toString()).equals("SNAP")
                    && license.get(LicenseRestapi.INSTALLED.toString()).equals("true"))
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public List<MissingPrerequisite> checkFailoverPrerequisites(StorageProtocol protocol)
    {
        ArrayList<MissingPrerequisite> missingPrereqs = new ArrayList<MissingPrerequisite>();
        boolean protocolSupported = false;

        for (Map<String, String> license : sysLicShowOutput)
        {
            // The feature must equal the protocol's enum name, so NFS is checked against a license
            // with feature "NFS". The loop keeps running after a hit, but the outcome does not
            // change.
            if (license.get(LicenseRestapi.FEATURE.toString()).equals(protocol.name())
                    && license.get(LicenseRestapi.INSTALLED.toString()).equals("true"))
            {
                protocolSupported = true;
            }
        }

        // At most one prerequisite is ever returned, for this protocol's license. An empty list
        // means no missing prerequisites were found.
        if (!protocolSupported)
        {
            missingPrereqs.add(new MissingPrerequisite(protocol.name()
                    + " license not enabled on array", "Please enable the " + protocol.name()
                    + " license"));
        }
        return missingPrereqs;
    }

    @Override
    public List<String> getPeerArrayIds()
    {
        return peerArrayIds;
    }

    @Override
    public List<String> getStoragePortsIds()
    {
        List<String> storagePorts = new ArrayList<String>();
        loadSessionRepository();
        for (ReplicationSession session : replicationSessionRepository.getReplicationSessions())
        {
            // Only NAS server sessions contribute ports.
            if (session.isNasServerType())
            {
                // The interface repository is reloaded for each NAS server session, unlike the
                // empty-check load helpers.
                vnxeInterfaceService.loadVnxeInterfaceRepository();
                logger.info("Filtering storage ports:");
                for (VnxeInterface vnxeInterface : vnxeInterfaceRepository
                        .getVnxeInterfaces())
                {
                    // Keeps only interfaces whose NAS server is on this array's side of the
                    // session. For a local destination the interface's NAS server is checked
                    // against the destination, and for a local source against the source.
                    if ((session.isLocalDestination() && session
                            .deviceIsLocalDestination(vnxeInterface.nasServer()))
                            || (session.isLocalSource() && session
                                    .deviceIsLocalSource(vnxeInterface.nasServer())))
                    {
                        // An interface whose id is exactly "mgmt" is never reported as a storage
                        // port.
                        if (vnxeInterface.id().equals("mgmt"))
                        {
                            logger.info("\tIgnoring mgmt port: " + vnxeInterface.ip());
                            continue;
                        }
                        else
                        {
                            // An active destination exposes only backup interfaces, and a
                            // failed-over session exposes only production ones; in other states
                            // both kinds are kept. For example, a failed-over session with a
                            // backup interface skips it. If a session is both active destination
                            // and failed over, the first test decides.
                            if (session.isActiveDestination() && !vnxeInterface.isBackup())
                            {
                                logger.info("\tIgnoring production port: " + vnxeInterface.ip());
                                continue;
                            }
                            else if (session.isFailedOver() && vnxeInterface.isBackup())
                            {
                                logger.info("\tIgnoring backup port: " + vnxeInterface.ip());
                                continue;
                            }
                        }
                        // Nothing removes duplicates, so an IP matched by several sessions appears
                        // once per session.
                        storagePorts.add(vnxeInterface.ip());
                        logger.info("\tUsing storage port: " + vnxeInterface.ip());
                    }
                }
            }
        }
        return storagePorts;
    }

    private String getHostname()
    {
    	// This reads the same system name key as getName, so the HOSTNAME and NAME attributes
    	// always agree.
    	return sysGeneralShowOutput.get(SystemRestapi.SYSTEM_NAME.toString());
    }

    private String getModel()
    {
    	// A missing or empty model is reported as "unknown" instead of null or blank.
    	String model = sysGeneralShowOutput.get(SystemRestapi.MODEL.toString());
        return mapSysGeneralModelToVnxeModel(model);
    }
    
	private String mapSysGeneralModelToVnxeModel(String model) {
    	if (model == null || model.isEmpty()) {
    		return "unknown";
    	}
    	return model;
		
	}

	private String getReplicationSoftware()
    {
        String software = "";
        // Entries whose installed value is "false", in any case, are skipped. Among the rest, each
        // REMOTE_REPLICATION or REPLICATION entry overwrites the result, so the last one in list
        // order decides. For example, with remote replication listed before replication and both
        // installed, the replication name is returned.
        for (Map<String, String> entry : sysLicShowOutput)
        {
            String feature = entry.get(LicenseRestapi.FEATURE.toString());
            String installed = entry.get(LicenseRestapi.INSTALLED.toString());
            
            if (installed.toString().equalsIgnoreCase("false"))
            {
                continue;
            }
            else if (feature.equalsIgnoreCase("REMOTE_REPLICATION"))
            {
                software = "Unity Remote Replication";
            }
            else if (feature.equalsIgnoreCase("REPLICATION"))
            {
                software = "Unity Replication";
            }
        }
        return software.isEmpty() ? "unknown" : software;
    }

    private String getReplicationSoftwareVersion()
    {
        String version = "";
        // Uses the same selection as getReplicationSoftware but returns that entry's VERSION
        // value. If no installed replication license is found, the result is "unknown".
        for (Map<String, String> entry : sysLicShowOutput)
        {
            String feature = entry.get(LicenseRestapi.FEATURE.toString());
            String installed = entry.get(LicenseRestapi.INSTALLED.toString());
            
            if (installed.toString().equalsIgnoreCase("false"))
            {
                continue;
            }
            else if (feature.equalsIgnoreCase("REMOTE_REPLICATION"))
            {
                version = entry.get(LicenseRestapi.VERSION.toString());
            }
            else if (feature.equalsIgnoreCase("REPLICATION"))
            {
                version = entry.get(LicenseRestapi.VERSION.toString());
            }
        }
        return version.isEmpty() ? "unknown": version;
    }

    private String getName()
    {
        return sysGeneralShowOutput.get(SystemRestapi.SYSTEM_NAME.toString());
    }

    private boolean deviceMatchesSession(String deviceId, ReplicationSession session)
    {
        // Matches the device id directly against this array's side of the session before looking
        // at LUN group members.
        if (session.isLocalSource() && session.deviceIsLocalSource(deviceId))
        {
            return true;
        }
        if(session.isLocalDestination() && session.deviceIsLocalDestination(deviceId))
        {
            return true;
        }
      
        if (session.isLunGroupSession())
        {
            // Each pair holds the source member at index 0 and the destination member at index 1,
            // and they are compared case-insensitively. For example, a local source session with
            // pair {"sv_1", "sv_9"} matches deviceId "SV_1".
            List<String[]> lunMembers = session.elementPairs();
            for (String[] lunMember : lunMembers)
            {
                if (session.isLocalSource() && lunMember[0].equalsIgnoreCase(deviceId))
                {
                    return true;
                }
                else if (session.isLocalDestination() && lunMember[1].equalsIgnoreCase(deviceId))
                {
                    return true;
                }
            }
            
        }
        return false;
    }
}
