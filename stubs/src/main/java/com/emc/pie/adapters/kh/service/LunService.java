// Stand-in replacement of the array's REST client library, written from its callers.
package com.emc.pie.adapters.kh.service;

import com.emc.pie.adapters.kh.RestConnection;
import com.emc.pie.adapters.kh.RestService;
import com.emc.pie.adapters.kh.lun.Lun;
import com.emc.pie.adapters.kh.HostLunAccessEnum;
import com.emc.pie.adapters.kh.job.Job;
import java.util.HashMap;
import java.util.Map;

public class LunService extends RestService {
	public Iterable<Lun> readAll(RestConnection c) {
		return all(c, "lun", Lun.class);
	}

	public Lun readSingle(RestConnection c, String id) {
		return one(c, "lun", id, Lun.class);
	}

	public Map<String, Object> setModifyInputs(HashMap<String, HostLunAccessEnum> access) {
		return hostAccess(access);
	}

	public Job modify(RestConnection c, String storageResourceId, Map<String, Object> inputs) {
		return action(c, "storageResource", storageResourceId, "modifyLun", inputs);
	}
}
