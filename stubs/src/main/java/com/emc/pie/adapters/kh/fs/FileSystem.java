// Stand-in replacement of the array's REST client library, written from its callers.
package com.emc.pie.adapters.kh.fs;

import com.emc.pie.adapters.kh.Entity;
import com.emc.pie.adapters.kh.Ref;

public class FileSystem extends Entity {
	public String getName() { return s("name"); }
	public Boolean getIsReadOnly() { return b("isReadOnly"); }
	public Integer getSupportedProtocols() { return i("supportedProtocols"); }
	public Ref getNasServer() { return ref("nasServer"); }
	public Ref getStorageResource() { return ref("storageResource"); }
}
