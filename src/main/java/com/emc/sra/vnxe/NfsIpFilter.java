package com.emc.sra.vnxe;

import com.emc.util.exception_util.Trace;
import com.emc.util.net.InetAddressUtility;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.Inet4Address;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

/**
 * This class has been created to filter out IP addresses
 * associated with a variety of IP address formats.
 */
public class NfsIpFilter {
	/**
	 * Logger
	 */		
	public static final Logger logger = Logger.getLogger(NfsIpFilter.class);
	
	/**
	 * List of IP address ranges
	 */
	private HashMap<Inet4Address, Inet4Address> m_ranges = new HashMap<Inet4Address, Inet4Address>();
	
	/**
	 * List of IP address subnets
	 */
	
	private HashMap<Inet4Address, Inet4Address> m_subnets = new HashMap<Inet4Address, Inet4Address>();
	
	/**
	 * IP address list
	 */
	private ArrayList<String> m_ipAddresses = new ArrayList<String>();
	
	/**
	 * Host names given by the user, keyed by their resolved IP address
	 */
	private HashMap<String, String> m_fqdnByIp = new HashMap<String, String>();
	

	/**
	 * Ip address list type
	 */
	private Type m_type;

	/**
	 * Ip address list type.
	 */
	public enum Type {INCLUDE, EXCLUDE};
		
	public NfsIpFilter(String filterString, Type type)
	{
		m_type = type;
		// parse the incoming filter string
		parseIncomingIpAddresses(filterString);
	}
	
	/**
	 * Tests list of IP addresses for membership in the filter.
	 * 
	 * @param ipAddresses
	 * @return the addresses that pass the filter, with user-given host names in place of their IP addresses
	 */
	public List<String> filter(List<String> ipAddresses)
	{
		ArrayList<String> filteredAddresses = new ArrayList<String>();
		for (String ipAddress : ipAddresses)
		{
			// determine whether this address is contained in filter
			boolean found = false;
			try {
				// Checks run in order and stop at the first match; an address that cannot be
				// parsed is logged and counts as not found.
				if (m_ipAddresses.contains(ipAddress) || isIpAddressInInputRanges(ipAddress) || isIpAddressInInputSubnets(ipAddress) || isIpAddressInInputFqdns(ipAddress))
					found = true;
			} catch (UnknownHostException uhe) {
				logger.warn(Trace.getMessageAndTrace(uhe));
			}
			// add this address to retlist based on type match
			if (m_type == Type.INCLUDE && found || m_type == Type.EXCLUDE && !found) {
				// A user-given host name replaces its resolved IP in the result, whichever type
				// the filter is.
				if(isIpAddressInInputFqdns(ipAddress)) {
					// We must return hostname if it's provided by the user instead of IP address
					filteredAddresses.add(m_fqdnByIp.get(ipAddress));
				} else {
					filteredAddresses.add(ipAddress);
				}
			}
		}

		return filteredAddresses;
	}
	
	/**
	 * Parses a string of IP addresses into individual entries.
	 * 
	 * @param addressString
	 */
	private void parseIncomingIpAddresses( String addressString)
	{
		// split list by comma
		StringTokenizer ipAddressTokenizer = new StringTokenizer(addressString, ",");

		// parse each incoming ip address
		while (ipAddressTokenizer.hasMoreTokens())
		{
			try {
				String ipAddressToken = ipAddressTokenizer.nextToken().trim();
				// A token that nslookup resolves is taken as a host name before any range, CIDR or
				// plain-address handling.
				if (getIpForHostname(ipAddressToken)) {
					// ipAddresstoken is a FQDN.
					continue;
				} else if (ipAddressToken.contains("-")) {
					// IP address range
					String[] rangeParts = ipAddressToken.trim().split("-");					
					String minAddressString = rangeParts[0];
					Inet4Address minAddress = InetAddressUtility.getAddressForString(minAddressString);					
					String maxAddressString = minAddressString.substring(0,minAddressString.lastIndexOf(".")+1) + rangeParts[1];
					Inet4Address maxAddress = InetAddressUtility.getAddressForString(maxAddressString);
					// Keyed by the lower address, so two ranges with the same start keep only the
					// last one given.
					m_ranges.put(minAddress,maxAddress);
					
				} else if (ipAddressToken.contains("/")) {	
					// IP address CIDR like 10.1.1.0/24
					String[] subnetParts = ipAddressToken.trim().split("/");
					// Parse the InetNameAddress 
					Inet4Address networkAddress = InetAddressUtility.getAddressForString(subnetParts[0]);
					Inet4Address subnetMask = InetAddressUtility.convertCidrToInetAddress(Integer.parseInt(subnetParts[1]));
					m_subnets.put(networkAddress, subnetMask);
				}//else if
				else { /* assume a name test if string is valid */			
					// Only checks that the token resolves; the token itself, not the resolved
					// address, is stored and later compared as text.
					Inet4Address.getByName(ipAddressToken);
					m_ipAddresses.add(ipAddressToken);
				}//else
						
			} catch (UnknownHostException | NumberFormatException uhe) {
				logger.warn(Trace.getMessageAndTrace(uhe));
			}
		}// while	
	}// parseIncomingIpAddresses
	
	
	/**
	 * Lookup the IP address associated with a hostname.
	 * @param hostname
	 * @return true if the hostname was resolved and recorded
	 */
	private boolean getIpForHostname(String hostname) {
		// Parses nslookup output: the last "Name:" and "Address:" lines seen win, so for a name
		// with several addresses only the last one is recorded.
		final String NAME = "Name:";
		final String ADDRESS = "Address:";
		String name = "";
		String ipAddress = "";
		try {
			// pass the hostname as a single argument so no shell interprets it
			String[] command = {"nslookup", hostname};
			Runtime rt = Runtime.getRuntime();

			Process pr = rt.exec(command);

			BufferedReader stdoutReader = new BufferedReader(new InputStreamReader(pr.getInputStream()));
			String line = null;

			// Look for lines which start with Name:" and "Address:"
			// and pull out the associated value.
			while ((line = stdoutReader.readLine()) != null) {
				if (line.startsWith(NAME))
					name = line.substring(NAME.length()).trim();
				if (line.startsWith(ADDRESS))
					ipAddress = line.substring(ADDRESS.length()).trim();
			}
			
			// Both fields must be present; output for a bare IP usually has no "Name:" line, so it
			// falls through to the other checks.
			if (!name.isEmpty() && !ipAddress.isEmpty()){
				m_fqdnByIp.put(ipAddress, hostname);
				return true;
			}

		} catch (Exception e) {
			// Any failure, including nslookup being absent, is logged and treated as not a host
			// name.
			logger.error(e.toString() + " in " + Trace.getStackTrace(e));
		}
		return false;

	}
	
	/**
	 * Does range contains the given ip address.
	 * 
	 * @param ipAddress
	 * @return true if the address lies in one of the ranges
	 * @throws UnknownHostException 
	 */
	private boolean isIpAddressInInputRanges(String ipAddress) throws UnknownHostException
	{		
        Inet4Address address = InetAddressUtility.getAddressForString(ipAddress);        
		for(Inet4Address minAddress : m_ranges.keySet()){
			Inet4Address maxAddress = m_ranges.get(minAddress);
			if(InetAddressUtility.isAddressInRange(address, minAddress, maxAddress)){
				return true;
			}
		}//for
		return false;
	}
	
	/**
	 * Does subnets contains the given ip address.
	 * 
	 * @param ipAddress
	 * @return true if the address lies in one of the subnets
	 * @throws UnknownHostException 
	 */
	private boolean isIpAddressInInputSubnets(String ipAddress) throws UnknownHostException
	{
		Inet4Address address = InetAddressUtility.getAddressForString(ipAddress);
		for (Inet4Address networkAddress : m_subnets.keySet()) {	        
	        Inet4Address subnetMask = m_subnets.get(networkAddress);
	        if (InetAddressUtility.isAddressInSubnet(address, subnetMask, networkAddress)) {
	            return true;
	        }
		}
		return false;
	}
	
	/**
	 * Does FQDNs contains the given ip address.
	 * 
	 * @param ipAddress
	 * @return true if the address was resolved from a given hostname
	 */
	private boolean isIpAddressInInputFqdns(String ipAddress)
	{
		// Lookup is by the exact address string that nslookup printed.
		return m_fqdnByIp.get(ipAddress) != null;
	}
}
