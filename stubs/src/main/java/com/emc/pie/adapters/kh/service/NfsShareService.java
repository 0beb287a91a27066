// Stand-in replacement of the array's REST client library, written from its callers.
package com.emc.pie.adapters.kh.service;

import com.emc.pie.adapters.kh.NfsShareHostAccessTypeEnum;
import com.emc.pie.adapters.kh.RestConnection;
import com.emc.pie.adapters.kh.RestService;
import com.emc.pie.adapters.kh.job.Job;
import com.emc.pie.adapters.kh.nfs.NfsShare;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** NFS shares: those of file systems (no snap reference) and those on snapshots. */
public class NfsShareService extends RestService {
	private static List<NfsShare> shares(RestConnection c, boolean onSnap) {
		List<NfsShare> r = new ArrayList<>();
		for (NfsShare s : all(c, "nfsShare", NfsShare.class)) {
			if ((s.getSnap() != null) == onSnap) {
				r.add(s);
			}
		}
		return r;
	}

	public Iterable<NfsShare> readNFS(RestConnection c) {
		return shares(c, false);
	}

	public Iterable<NfsShare> readVMNFS(RestConnection c) {
		return shares(c, true);
	}

	public NfsShare readSingle(RestConnection c, String id) {
		return one(c, "nfsShare", id, NfsShare.class);
	}

	public Map<String, Object> setModifyInputs(NfsShareHostAccessTypeEnum type, List<String> hostIds) {
		Map<String, Object> r = new LinkedHashMap<>();
		r.put(type.getName(), refs(hostIds));
		return r;
	}

	/** Sets one host access list on the NFS share of a file system, named by its storage resource. */
	public Job modify(RestConnection c, String storageResourceId, Map<String, Object> inputs) {
		return action(c, "storageResource", storageResourceId, "modifyNfsShare", inputs);
	}

	public Map<String, Object> setCreateInputs(String snapId, String name, NfsShareHostAccessTypeEnum type, List<String> hostIds) {
		Map<String, Object> r = setModifyInputs(type, hostIds);
		r.put("snap", Map.of("id", snapId));
		r.put("name", name);
		return r;
	}

	public Job create(RestConnection c, Map<String, Object> inputs) {
		return RestService.create(c, "nfsShare", inputs);
	}

	public void delete(RestConnection c, String shareId) {
		remove(c, "nfsShare", shareId);
	}

	public Map<String, Object> setModifySnapNFSShareInputs(NfsShareHostAccessTypeEnum type, List<String> hostIds) {
		return setModifyInputs(type, hostIds);
	}

	public Job modifySnapNFSShare(RestConnection c, String shareId, Map<String, Object> inputs) {
		return action(c, "nfsShare", shareId, "modify", inputs);
	}
}
