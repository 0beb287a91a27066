// Stand-in replacement of the array's REST client library, written from its callers.
package com.emc.pie.adapters.kh.nas;

import com.emc.pie.adapters.kh.Entity;

public class FileInterface extends Entity {
}
