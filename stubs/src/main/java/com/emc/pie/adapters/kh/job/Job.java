// Stand-in replacement of the array's REST client library, written from its callers.
package com.emc.pie.adapters.kh.job;

import com.emc.pie.adapters.kh.Entity;

public class Job extends Entity {
}
