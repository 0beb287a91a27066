package com.emc.vnxe.platform;

import com.emc.vnxe.platform.host.Host;
import com.emc.vnxe.platform.host.HostService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Utility class for common Host string operations.
 */
public class HostString {
    /**
     * Merges two HostString objects, without having duplicates.
     * @param hostStringOne; HostString 1
     * @param hostStringTwo; HostString 2
     * @return the merged HostString
     */
    public static String merge(String hostStringOne, String hostStringTwo) {
        // Both inputs must be non-null; splitting a null string throws. Order is kept: all of the
        // first list's hosts, then the second's new ones, e.g. "a,b" and "b,c" give "a,b,c".
        List<String> listOne = getHostListFromString(hostStringOne);
        List<String> listTwo = getHostListFromString(hostStringTwo);
        List<String> hostList = concatenateLists(listOne, listTwo);
        return toString(hostList);
    }
    
    /**
     * Removes the Strings in the second HostString object
     * from the first HostString object.
     * @param hostString; HostString 1
     * @param removeString; HostString 2
     * @return the resulting HostString
     */
    public static String remove(String hostString, String removeString) {
        List<String> hostList = getHostListFromString(hostString);
        List<String> removeList = getHostListFromString(removeString);
        // removeAll drops every copy of each listed name, and matching is exact, so " a" (with a
        // space) does not remove "a".
        hostList.removeAll(removeList);
        return toString(hostList);
    }

    /**
     * Builds a comma-joined list of host IDs from the initiators (looked up by address) followed
     * by the entries already in hostAccess (looked up by ID). Initiators or entries with no
     * matching host are silently dropped.
     */
    public static String mergeHostAccessLists(HostService service, String hostAccess , List<String> initiators) {
    	String mergedHostString ="";
    	List<Host> hosts = new ArrayList<>();
    	for (String initiator: initiators) {
    		Host host = service.findHostByAddress(initiator);
    		if (host!=null) hosts.add(host);
    	}

    	if (hostAccess!=null && !hostAccess.isEmpty()) {
    		String[] split = hostAccess.split(",");
    		for (String h: split) {
    			// Entries may be wrapped as "[id]"; the text before "[" and the closing "]" are
    			// stripped so the bare ID is looked up.
    			if (h.contains("[")) {
    				int index = h.indexOf("[");
    				if (index > -1) {
    					h = h.substring(index+1);
    					if (h.endsWith("]")) {
							h = h.substring(0, h.length()-1);
						}
        			}
    			}
    			Host host = service.findHostById(h);
    			if (host!=null)
    				hosts.add(host);
    		}
    	}

    	for (Host host : hosts) {
			// The duplicate check compares whole IDs, and the comma goes in only before an added ID.
			if (!Arrays.asList(mergedHostString.split(",")).contains(host.getHostId())) {
				if (!mergedHostString.endsWith(",") && !mergedHostString.isEmpty() ) {
					mergedHostString += ",";
				}
				mergedHostString += host.getHostId();
			}
		}
    	return mergedHostString;
    }
    
    /** Splits HostString into list
     * @param hostString, a String object containing one or more hosts
     * @return list of host names contained in hostString
     */
    private static List<String> getHostListFromString(String hostString) {
        // Splitting never yields an empty array for a non-empty input, and "" gives [""], so the
        // empty-list fallback only matters for inputs made only of commas, such as ",", which
        // split to nothing.
        String[] hostArray = hostString.split(",");
        List<String> hostList = new ArrayList<String>(Arrays.asList(hostArray));
        if(hostList.isEmpty()) {
            hostList.add(hostString);
        }
        return hostList;
    }
    
    
    /** Concatenates two host lists without duplicates
     * @param hostListOne, first host list
     * @param hostListTwo, second host list
     * @return concatenated list
     */
    private static List<String> concatenateLists(List<String> hostListOne, List<String> hostListTwo) {
        // Mutates both argument lists; remove(Object) drops only the first match, so duplicates
        // inside the second list can survive.
        for(String host: hostListOne) {
            if(hostListTwo.contains(host)) {
                hostListTwo.remove(host);
            }
        }
        hostListOne.addAll(hostListTwo);
        return hostListOne;
    }
    
    
    /**
     * Converts a host list into a HostString object that is comma separated
     * @param hostList; specified list of hosts
     * @return the list of hosts as a HostString object
     */
    private static String toString(List<String> hostList) {
        String hostString = "";
        for(String host: hostList) {
            if(hostString.isEmpty() == false) {
                hostString += ",";
            }
            hostString += host;
        }
        // Strips one trailing comma, which appears when the last element is an empty string, e.g.
        // ["a",""] gives "a,".
        if (hostString.trim().endsWith(",")) {
			return hostString.substring(0, hostString.lastIndexOf(","));
		}
        return hostString;
    }

}
