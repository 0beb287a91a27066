// Stand-in replacement of the array's REST client library, written from its callers.
package com.emc.pie.adapters.kh.service;

import com.emc.pie.adapters.kh.RestConnection;
import com.emc.pie.adapters.kh.RestService;
import com.fasterxml.jackson.databind.JsonNode;

/** Waits for a job of the array: state 4 is completed, 5 and above failed. */
public class JobService extends RestService {
	public boolean checkForComplete(RestConnection c, String jobId) {
		for (int n = 0; n < 600; n++) {
			JsonNode job = raw(c, "job", jobId);
			if (job == null) {
				return false;
			}
			int state = job.path("state").asInt();
			if (state >= 4) {
				return state == 4;
			}
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return false;
			}
		}
		return false;
	}
}
