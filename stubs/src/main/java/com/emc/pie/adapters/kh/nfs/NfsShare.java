// Stand-in replacement of the array's REST client library, written from its callers.
package com.emc.pie.adapters.kh.nfs;

import com.emc.pie.adapters.kh.Entity;
import com.emc.pie.adapters.kh.Ref;

public class NfsShare extends Entity {
	public String getName() { return s("name"); }
	public Integer getType() { return i("type"); }
	public Ref getFileSystem() { return ref("filesystem"); }
	public Ref getSnap() { return ref("snap"); }
	public Iterable<String> getexportpathsCollection() { return strings("exportPaths"); }
	public Iterable<NoAccessHosts> getNoAccessHostsCollection() { return list("noAccessHosts", NoAccessHosts.class); }
	public Iterable<ReadOnlyHosts> getReadOnlyHostsCollection() { return list("readOnlyHosts", ReadOnlyHosts.class); }
	public Iterable<ReadWriteHosts> getReadWriteHostsCollection() { return list("readWriteHosts", ReadWriteHosts.class); }
	public Iterable<RootAccessHosts> getRootAccessHostsCollection() { return list("rootAccessHosts", RootAccessHosts.class); }
}
