// Stand-in replacement of the array's REST client library, written from its callers.
package com.emc.pie.adapters.kh.service;

import com.emc.pie.adapters.kh.FilesystemSnapAccessTypeEnum;
import com.emc.pie.adapters.kh.RestConnection;
import com.emc.pie.adapters.kh.RestService;
import com.emc.pie.adapters.kh.job.Job;
import com.emc.pie.adapters.kh.snap.Snap;
import java.util.LinkedHashMap;
import java.util.Map;

public class SnapshotService extends RestService {
	public Iterable<Snap> readAll(RestConnection c) {
		return all(c, "snap", Snap.class);
	}

	public Snap readSingle(RestConnection c, String id) {
		return one(c, "snap", id, Snap.class);
	}

	public Map<String, Object> setCreateInputs(String name, String storageResourceId, FilesystemSnapAccessTypeEnum access) {
		Map<String, Object> r = new LinkedHashMap<>();
		r.put("name", name);
		r.put("storageResource", Map.of("id", storageResourceId));
		r.put("filesystemAccessType", access.name());
		return r;
	}

	public Job create(RestConnection c, Map<String, Object> inputs) {
		return RestService.create(c, "snap", inputs);
	}

	public void delete(RestConnection c, String snapId) {
		remove(c, "snap", snapId);
	}

	public Job restore(RestConnection c, String snapId) {
		return action(c, "snap", snapId, "restore", null);
	}
}
