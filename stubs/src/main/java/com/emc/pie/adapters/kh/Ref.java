// Stand-in replacement of the array's REST client library, written from its callers.
package com.emc.pie.adapters.kh;

/** A reference to another resource: {"id": ...}. */
public final class Ref extends Entity {
}
