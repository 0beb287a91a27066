/*
 * Fetches file systems over an array connection through FileSystemRestapi, parses each into an
 * attribute map and caches the resulting FileSystem in the repository. Entries for which isCIFS
 * reports true are not cached. loadFileSystemRepository bulk-loads only into an empty repository,
 * while addFileSystemToRepository fetches a single id unless the repository already contains it.
 */
package com.emc.vnxe.platform.filesystem;

import com.emc.sra.platform.IArrayConnection;
import com.emc.vnxe.platform.restapi.FileSystemRestapi;

import java.util.EnumMap;

public class FileSystemServiceImpl implements FileSystemService {
	private final IArrayConnection connection;
	private final FileSystemRepository repository;

	public FileSystemServiceImpl(IArrayConnection connection_, FileSystemRepository repository_) {
		connection = connection_;
		repository = repository_;
	}

	@Override
	public void loadFileSystemRepository() {
		// A non-empty repository counts as already loaded, so this never refreshes existing
		// entries.
		if (!repository.isEmpty())
			return;

		Iterable<com.emc.pie.adapters.kh.fs.FileSystem> outputCollection = FileSystemRestapi.run(connection);
		for (com.emc.pie.adapters.kh.fs.FileSystem output : outputCollection) {

			EnumMap<FileSystemRestapi, String> fileSystem = FileSystemRestapi.parse(output);

			FileSystem fs = new FileSystem(fileSystem);
			if (!fs.isCIFS()) 
				repository.cacheFileSystem(fs);
		}
		
	}

	@Override
	public void addFileSystemToRepository(String fileSystemId) {
		if (repository.contains(fileSystemId))
			return;

		com.emc.pie.adapters.kh.fs.FileSystem output = FileSystemRestapi.run(connection, fileSystemId);
		
		EnumMap<FileSystemRestapi, String> fileSystem = FileSystemRestapi.parse(output);

		// A null or empty parse result is dropped, so no FileSystem without attributes reaches the
		// cache.
		if ((fileSystem == null) || fileSystem.isEmpty())
			return;
		
		FileSystem fs = new FileSystem(fileSystem);
		if (!fs.isCIFS()) 
			repository.cacheFileSystem(fs);
	}
}
