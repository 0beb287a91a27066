// Stand-in replacement of the array's REST client library, written from its callers.
package com.emc.pie.adapters.kh.nfs;

import com.emc.pie.adapters.kh.Entity;

public class ReadWriteHosts extends Entity {
}
