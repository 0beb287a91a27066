// Stand-in replacement of the array's REST client library, written from its callers.
package com.emc.pie.adapters.kh.service;

import com.emc.pie.adapters.kh.RestConnection;
import com.emc.pie.adapters.kh.RestService;
import com.emc.pie.adapters.kh.fiface.FileInterface;

public class FileInterfaceService extends RestService {
	public Iterable<FileInterface> readAll(RestConnection c) {
		return all(c, "fileInterface", FileInterface.class);
	}

	public FileInterface readSingle(RestConnection c, String id) {
		return one(c, "fileInterface", id, FileInterface.class);
	}
}
