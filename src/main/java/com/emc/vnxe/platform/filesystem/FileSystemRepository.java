package com.emc.vnxe.platform.filesystem;

import java.util.List;

/**
 * Cache of file systems keyed by id, with name and storage resource as secondary lookups.
 */
public interface FileSystemRepository {
	public boolean contains(String identifier);

	public void cacheFileSystem(FileSystem volume);

	public FileSystem getFileSystemById(String volumeId);

	public FileSystem getFileSystemByName(String volumeName);

	/**
	 * Returns the file system id, not the file system itself.
	 */
	public String getFileSystemByStorageResource(String volumeStorageResource);

	public List<FileSystem> getFileSystems();

	public void updateFileSystem(FileSystem filesystem);

	public boolean isEmpty();
}
