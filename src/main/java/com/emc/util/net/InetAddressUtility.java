/*
 * Treats IPv4 addresses as 32-bit ints, so masks, range checks and subnet checks become plain
 * integer operations. Parsing and mask building both return an Inet4Address made from four bytes,
 * without any name lookup.
 */
package com.emc.util.net;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * IPv4 address arithmetic: numeric parsing, CIDR masks, ranges and subnets.
 */
public final class InetAddressUtility {
	private InetAddressUtility() {
	}

	/**
	 * Parses a dotted-quad IPv4 address such as "10.0.0.1"; any other text, host names included,
	 * throws UnknownHostException.
	 */
	public static Inet4Address getAddressForString(String text) throws UnknownHostException {
		// The -1 limit keeps empty trailing parts, so "1.2.3." splits into four parts and is then
		// rejected by the digit check on the empty last part.
		String[] parts = text.trim().split("\\.", -1);
		if (parts.length != 4) {
			throw new UnknownHostException("Not an IPv4 address: " + text);
		}
		byte[] bytes = new byte[4];
		for (int i = 0; i < 4; i++) {
			// Each part must be one to three digits and at most 255, so "256" and "-1" fail while
			// "010" parses as 10.
			if (!parts[i].matches("\\d{1,3}") || Integer.parseInt(parts[i]) > 255) {
				throw new UnknownHostException("Not an IPv4 address: " + text);
			}
			bytes[i] = (byte) Integer.parseInt(parts[i]);
		}
		return toAddress(bytes);
	}

	/**
	 * The mask of a CIDR prefix length, e.g. 24 gives 255.255.255.0.
	 */
	public static Inet4Address convertCidrToInetAddress(int prefixLength) throws UnknownHostException {
		if (prefixLength < 0 || prefixLength > 32) {
			throw new UnknownHostException("Invalid CIDR prefix length: " + prefixLength);
		}
		// In Java a shift by 32 acts as a shift by 0, so prefix 0 is handled on its own; for
		// example, 24 gives -1 << 8 = 0xFFFFFF00.
		int mask = prefixLength == 0 ? 0 : -1 << (32 - prefixLength);
		return toAddress(new byte[] {(byte) (mask >>> 24), (byte) (mask >>> 16), (byte) (mask >>> 8), (byte) mask});
	}

	/**
	 * True when min <= address <= max.
	 */
	public static boolean isAddressInRange(Inet4Address address, Inet4Address min, Inet4Address max) {
		int value = toInt(address);
		return Integer.compareUnsigned(value, toInt(min)) >= 0 && Integer.compareUnsigned(value, toInt(max)) <= 0;
	}

	public static boolean isAddressInSubnet(Inet4Address address, Inet4Address mask, Inet4Address network) {
		int m = toInt(mask);
		return (toInt(address) & m) == (toInt(network) & m);
	}

	private static int toInt(Inet4Address address) {
		int value = 0;
		for (byte b : address.getAddress()) {
			// b & 0xFF drops the sign extension, so byte 200 adds 200 and not -56.
			value = (value << 8) | (b & 0xFF);
		}
		return value;
	}

	private static Inet4Address toAddress(byte[] bytes) throws UnknownHostException {
		return (Inet4Address) InetAddress.getByAddress(bytes);
	}
}
