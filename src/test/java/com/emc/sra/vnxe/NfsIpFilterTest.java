/*
 * Checks NfsIpFilter's three address forms (plain addresses, last-octet ranges and subnets) under
 * INCLUDE and EXCLUDE. Each case builds a filter from a comma list and filters ports, keeping
 * their order.
 */
package com.emc.sra.vnxe;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class NfsIpFilterTest {
	private static List<String> filter(String filter, NfsIpFilter.Type type, String... ports) {
		return new NfsIpFilter(filter, type).filter(Arrays.asList(ports));
	}

	@Test
	public void plainAddressesAreMatchedExactly() {
		String[] ports = {"10.0.0.1", "10.0.0.2", "10.0.0.3"};
		// Spaces around entries are trimmed, and EXCLUDE keeps exactly what INCLUDE drops.
		assertEquals(Arrays.asList("10.0.0.1", "10.0.0.3"), filter(" 10.0.0.1, 10.0.0.3 ", NfsIpFilter.Type.INCLUDE, ports));
		assertEquals(Arrays.asList("10.0.0.2"), filter("10.0.0.1,10.0.0.3", NfsIpFilter.Type.EXCLUDE, ports));
	}

	@Test
	public void rangeHoldsBothEndsOnly() {
		// The range 5-20 keeps both ends, 5 and 20, and drops 4 and 21.
		assertEquals(Arrays.asList("10.0.0.5", "10.0.0.20"),
				filter("10.0.0.5-20", NfsIpFilter.Type.INCLUDE, "10.0.0.4", "10.0.0.5", "10.0.0.20", "10.0.0.21"));
	}

	@Test
	public void subnetFollowsPrefixLength() {
		// A /25 keeps the upper half of the last octet whatever host bits are given: 200 lies in
		// 128 to 255, so 128 matches and 127 does not.
		assertEquals(Arrays.asList("192.168.1.128", "10.1.2.3"),
				filter("192.168.1.200/25,10.1.0.0/16", NfsIpFilter.Type.INCLUDE, "192.168.1.127", "192.168.1.128", "10.1.2.3"));
	}

	@Test
	public void mixedFormsCombineAndUnparsablePortsNeverMatch() {
		// The malformed entry bad/99 is skipped, and a port that is not an address matches
		// nothing.
		assertEquals(Arrays.asList("10.0.0.1", "10.0.1.9", "10.0.2.3"), filter("10.0.0.1, 10.0.1.0/24, 10.0.2.1-5, bad/99",
				NfsIpFilter.Type.INCLUDE, "10.0.0.1", "10.0.1.9", "10.0.2.3", "10.0.3.1", "iqn.1992-04.com.example:port"));
	}
}
