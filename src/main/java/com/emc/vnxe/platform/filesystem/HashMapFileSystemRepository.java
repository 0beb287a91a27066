/*
 * Process-wide in-memory store of FileSystem objects, reached through the synchronized getInstance
 * singleton. Objects are held by id, and cacheFileSystem fills two secondary maps from name and
 * from storage resource to that id at the same time. A lookup by name goes through the name map
 * and then the id map. Only instance creation is synchronized; the HashMaps themselves are not.
 */
package com.emc.vnxe.platform.filesystem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Logger;

public class HashMapFileSystemRepository implements
		FileSystemRepository {

	private final Logger logger = Logger.getLogger(HashMapFileSystemRepository.class);
	
	private final HashMap<String, FileSystem> fileSystemById = new HashMap<String, FileSystem>();

	private final HashMap<String, String> fileSystemIdByName = new HashMap<String, String>();
	
	private final HashMap<String, String> fileSystemIdByStorageResource = new HashMap<String, String>();

	private static HashMapFileSystemRepository instance;

	public static synchronized HashMapFileSystemRepository getInstance() {
		if (instance == null) {
			instance = new HashMapFileSystemRepository();
		}
		return instance;
	}

	private HashMapFileSystemRepository() {
	}

	@Override
	public boolean contains(String identifier) {
		// One identifier is checked against all three key sets, so a string matching any name, id
		// or storage resource counts as present.
		if (!this.fileSystemIdByName.containsKey(identifier)
				&& !this.fileSystemById.containsKey(identifier)
				&& !this.fileSystemIdByStorageResource.containsKey(identifier))
				
			return false;
		return true;
	}

	@Override
	public void cacheFileSystem(FileSystem fileSystem) {
		// Entries without an id are skipped, because the id is the key that links the three maps.
		if ((fileSystem.id() == null) || fileSystem.id().isEmpty())
			return;

		logger.info("Caching filesystem: (" + fileSystem.toString() + ")");
		
		this.fileSystemById.put(fileSystem.id(), fileSystem);
		// A later file system with the same name or storage resource overwrites the earlier
		// mapping, while the earlier object stays in fileSystemById.
		this.fileSystemIdByName.put(fileSystem.name(), fileSystem.id());
		this.fileSystemIdByStorageResource.put(fileSystem.storageResource(), fileSystem.id());
	}

	@Override
	public FileSystem getFileSystemById(String fileSystemId) {
		return this.fileSystemById.get(fileSystemId);
	}

	@Override
	public FileSystem getFileSystemByName(String fileSystemName) {
		// An unknown name gives null from the name map, and that null is then passed to
		// fileSystemById.
		return this.fileSystemById.get(this.fileSystemIdByName
				.get(fileSystemName));
	}
	
	@Override
	public String getFileSystemByStorageResource(String storageResource) {
		return this.fileSystemIdByStorageResource.get(storageResource);
	}

	@Override
	public List<FileSystem> getFileSystems() {
		List<FileSystem> fileSystems = new ArrayList<FileSystem>();
		// A new list is returned, so callers can change it without touching the cache; the
		// FileSystem objects inside are shared.
		fileSystems.addAll(this.fileSystemById.values());
		return fileSystems;
	}

	@Override
	public void updateFileSystem(FileSystem fileSystem) {
		// Only the id map is replaced; the name and storage-resource maps still point at the same
		// id, so a changed name or storage resource is not reindexed.
		this.fileSystemById.put(fileSystem.id(), fileSystem);
	}

	@Override
	public boolean isEmpty() {
		return this.fileSystemById.isEmpty();
	}
}
