/*
 * Wraps a map of attribute values keyed by FileSystemRestapi constants and offers named accessors
 * over it. The constructor keeps the given EnumMap by reference, so later changes the caller makes
 * to that map show through every accessor. The boolean accessors expect their attribute to be
 * present in the map.
 */
package com.emc.vnxe.platform.filesystem;

import com.emc.vnxe.platform.restapi.FileSystemRestapi;

import java.util.EnumMap;

public final class FileSystem {
	private final EnumMap<FileSystemRestapi, String> fileSystem;

	public FileSystem(EnumMap<FileSystemRestapi, String> fileSystem) {
		this.fileSystem = fileSystem;
	}

	private String get(FileSystemRestapi attribute) {
		return fileSystem.get(attribute);
	}

	public String id() {
		return get(FileSystemRestapi.ID);
	}

	public String name() {
		return get(FileSystemRestapi.NAME);
	}

	public String storageResource() {
		return get(FileSystemRestapi.STORAGE_RESOURCE);
	}

	public String getNasServer() {
		return get(FileSystemRestapi.NAS_SERVER);
	}

	public boolean isReadonly() {
		return get(FileSystemRestapi.IS_READONLY).equalsIgnoreCase("true");
	}

	/**
	 * Returns true only when the protocols value, trimmed and compared ignoring case, is exactly
	 * "1".
	 */
	public boolean isCIFS() {
		return get(FileSystemRestapi.PROTOCOLS).trim().equalsIgnoreCase("1");
	}

	@Override
	public String toString() {
		// EnumMap keys come out in enum declaration order, each written as name=value followed by
		// "|", e.g. "ID=fs_1|NAME=a|".
		String fsString = "";
		for (FileSystemRestapi attribute : this.fileSystem.keySet()) {
			fsString += attribute + "=" + get(attribute) + "|";
		}
		return fsString;
	}

}
