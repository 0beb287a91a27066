// Stand-in replacement of the array's REST client library, written from its callers.
package com.emc.pie.adapters.kh.service;

import com.emc.pie.adapters.kh.HostLunAccessEnum;
import com.emc.pie.adapters.kh.RestConnection;
import com.emc.pie.adapters.kh.RestService;
import com.emc.pie.adapters.kh.job.Job;
import java.util.HashMap;
import java.util.Map;

public class VmwareBlockDatastoreService extends RestService {
	public Map<String, Object> setModifyInputs(HashMap<String, HostLunAccessEnum> access) {
		return hostAccess(access);
	}

	public Job modify(RestConnection c, String storageResourceId, Map<String, Object> inputs) {
		return action(c, "storageResource", storageResourceId, "modifyVmwareLun", inputs);
	}
}
