// Stand-in replacement of the array's REST client library, written from its callers.
package com.emc.pie.adapters.kh.service;

import com.emc.pie.adapters.kh.RestConnection;
import com.emc.pie.adapters.kh.RestService;
import com.emc.pie.adapters.kh.lungroup.LunGroup;
import com.emc.pie.adapters.kh.HostLunAccessEnum;
import com.emc.pie.adapters.kh.job.Job;
import java.util.HashMap;
import java.util.Map;

public class LunGroupService extends RestService {
	public Iterable<LunGroup> readAll(RestConnection c) {
		return all(c, "lunGroup", LunGroup.class);
	}

	public LunGroup readSingle(RestConnection c, String id) {
		return one(c, "lunGroup", id, LunGroup.class);
	}

	public static Map<String, Object> setModifyInputs(HashMap<String, HostLunAccessEnum> access) {
		return hostAccess(access);
	}

	public Job modify(RestConnection c, String id, Map<String, Object> inputs) {
		return action(c, "storageResource", id, "modifyLunGroup", inputs);
	}
}
