// Stand-in replacement of the array's REST client library, written from its callers.
package com.emc.pie.adapters.kh.nas;

import com.emc.pie.adapters.kh.Entity;

public class NasServer extends Entity {
	public String getName() { return s("name"); }
	public Iterable<FileInterface> getFileInterfaceCollection() { return list("fileInterface", FileInterface.class); }
}
