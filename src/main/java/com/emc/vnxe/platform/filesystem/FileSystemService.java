/*
 * Contract for filling a file-system repository in bulk or by one id.
 */
package com.emc.vnxe.platform.filesystem;

public interface FileSystemService {
	public void loadFileSystemRepository();

	public void addFileSystemToRepository(String fileSystemId);
}
