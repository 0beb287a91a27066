/*
 * Contract for a store of FileSystem objects that can be looked up by id, by name or by storage
 * resource. The storage-resource lookup returns a String rather than a FileSystem.
 */
package com.emc.vnxe.platform.filesystem;

import java.util.List;

public interface FileSystemRepository {
	public boolean contains(String identifier);

	public void cacheFileSystem(FileSystem fileSystem);

	public FileSystem getFileSystemById(String fileSystemId);

	public FileSystem getFileSystemByName(String fileSystemName);

	public String getFileSystemByStorageResource(String storageResource);

	public List<FileSystem> getFileSystems();

	public void updateFileSystem(FileSystem filesystem);

	public boolean isEmpty();
}
