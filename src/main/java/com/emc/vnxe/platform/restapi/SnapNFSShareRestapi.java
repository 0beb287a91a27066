/*
 * Reads snapshot NFS shares over the REST API and flattens each one into an enum-keyed map of
 * strings. The enum constants name the REST fields. The generic RestapiUtility parse builds a
 * first map from them, and the snapshot, export paths and four host-access lists are then
 * rewritten as ids or comma-joined strings. Both run methods cast the array connection to
 * VNXeRestapiConnection to reach its REST connection.
 */
package com.emc.vnxe.platform.restapi;

import com.emc.pie.adapters.kh.host.Host;
import com.emc.pie.adapters.kh.nfs.NfsShare;
import com.emc.pie.adapters.kh.nfs.NoAccessHosts;
import com.emc.pie.adapters.kh.nfs.ReadOnlyHosts;
import com.emc.pie.adapters.kh.nfs.ReadWriteHosts;
import com.emc.pie.adapters.kh.nfs.RootAccessHosts;
import com.emc.pie.adapters.kh.service.NfsShareService;
import com.emc.sra.platform.IArrayConnection;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Each constant pairs a REST field name, returned by toString, with the number returned by
 * index(). The enum class itself is passed to RestapiUtility.parse to drive the generic mapping.
 */
public enum SnapNFSShareRestapi implements IVnxeRestapi {
	ID("id", 0),
	NAME("name", 1),
	TYPE("type", 2),
	SNAP("snap*", 4),
	EXPORTPATHS("exportPaths*", 5),
	NOACCESS_HOSTS("noAccessHosts*", 6),
	READONLY_HOSTS("readOnlyHosts*", 7),
	READWRITE_HOSTS("readWriteHosts*", 8),
	ROOTACCESS_HOSTS("rootAccessHosts*", 9);

	private final String field;
	private final int index;
	private static Logger logger = Logger.getLogger(SnapNFSShareRestapi.class);

	private SnapNFSShareRestapi(String field, int index) {
		this.field = field;
		this.index = index;
	}

	@Override
	public String toString() {
		return field;
	}

	@Override
	public int index() {
		return index;
	}

	/**
	 * Returns every share that readVMNFS yields, unfiltered. A connection that is not a
	 * VNXeRestapiConnection throws ClassCastException here.
	 */
	public static Iterable<NfsShare> run(IArrayConnection conn) {
		NfsShareService nfsShareService = new NfsShareService();
		return nfsShareService.readVMNFS(((VNXeRestapiConnection)conn).getRestapiConnection());
	}

	/**
	 * Reads a single share by its id on the same REST connection.
	 */
	public static NfsShare run(IArrayConnection conn, String id) {
		NfsShareService nfsShareService = new NfsShareService();
		return nfsShareService.readSingle(((VNXeRestapiConnection)conn).getRestapiConnection(), id);
	}

	public static EnumMap<SnapNFSShareRestapi, String> parse(
			NfsShare restapiInstance) {
		logger.debug("Parsing snap NfsShare restapi instance...");
		RestapiUtility<SnapNFSShareRestapi> utility = new RestapiUtility<SnapNFSShareRestapi>();
		// The generic parse fills the map first, so the puts below replace whatever it stored
		// under SNAP, EXPORTPATHS and the four host keys.
		EnumMap<SnapNFSShareRestapi, String> result = utility.parse(restapiInstance, SnapNFSShareRestapi.class);
		// The snapshot is stored by its id value, not as an object.
		String nativeSnap = restapiInstance.getSnap().getid().value();
		result.put(SnapNFSShareRestapi.SNAP, nativeSnap);

		String exportPathsString;
		StringBuffer exportPaths=new StringBuffer();
		// Each path is followed by a comma. For example, paths /a and /b build "/a,/b," before
		// cutLastComma is applied.
		for (String exportPath : restapiInstance.getexportpathsCollection()) {
			exportPaths.append(exportPath).append(",");
		}
		// With no export paths the string is empty.
		exportPathsString = NFSShareRestapi.cutLastComma(exportPaths);
		result.put(SnapNFSShareRestapi.EXPORTPATHS, exportPathsString);

		StringBuffer noAccessHostString = new StringBuffer();
		for (NoAccessHosts noAccessHosts : restapiInstance.getNoAccessHostsCollection()) {
			// Host ids are joined with commas, as in the NFS share's own lists.
			noAccessHostString.append(noAccessHosts.getid().value()).append(",");
		}
		result.put(SnapNFSShareRestapi.NOACCESS_HOSTS, NFSShareRestapi.cutLastComma(noAccessHostString));

		StringBuffer readOnlyHostString = new StringBuffer();
		// Each host list is joined in the same way: one id plus a comma per entry, with the
		// trailing comma cut before the put.
		for (ReadOnlyHosts readOnlyHosts : restapiInstance.getReadOnlyHostsCollection()) {
			readOnlyHostString.append(readOnlyHosts.getid().value()).append(",");
		}
		result.put(SnapNFSShareRestapi.READONLY_HOSTS, NFSShareRestapi.cutLastComma(readOnlyHostString));

		StringBuffer readWriteHostString = new StringBuffer();
		for (ReadWriteHosts readWriteHosts : restapiInstance.getReadWriteHostsCollection()) {
			readWriteHostString.append(readWriteHosts.getid().value()).append(",");
		}
		result.put(SnapNFSShareRestapi.READWRITE_HOSTS, NFSShareRestapi.cutLastComma(readWriteHostString));

		StringBuffer rootAccessHostString = new StringBuffer();
		for (RootAccessHosts rootAccessHosts : restapiInstance.getRootAccessHostsCollection()) {
			rootAccessHostString.append(rootAccessHosts.getid().value()).append(",");
		}
		result.put(SnapNFSShareRestapi.ROOTACCESS_HOSTS, NFSShareRestapi.cutLastComma(rootAccessHostString));

		return result;
	}

	/**
	 * Parses Host objects rather than shares, mapping each host through HostRestapi's fields into
	 * its own string map.
	 */
	public static List<Map<String, String>> parse(Iterable<Host> restapiInstances) {
		logger.debug("Parsing snap NfsShare restapi instances...");
		RestapiUtility<HostRestapi> utility = new RestapiUtility<HostRestapi>();
		return utility.parse(restapiInstances, HostRestapi.class);

	}

}
