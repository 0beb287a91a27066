// Stand-in replacement of the array's REST client library, written from its callers.
package com.emc.pie.adapters.kh.service;

import com.emc.pie.adapters.kh.RestConnection;
import com.emc.pie.adapters.kh.RestService;
import com.emc.pie.adapters.kh.fs.FileSystem;

public class FileSystemService extends RestService {
	public Iterable<FileSystem> readAll(RestConnection c) {
		return all(c, "filesystem", FileSystem.class);
	}

	public FileSystem readSingle(RestConnection c, String id) {
		return one(c, "filesystem", id, FileSystem.class);
	}
}
