package com.emc.vnxe.platform;

import static org.junit.Assert.assertEquals;

import com.emc.vnxe.platform.host.Host;
import com.emc.vnxe.platform.host.HostService;
import com.emc.vnxe.platform.restapi.HostRestapi;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class HostStringTest {

    /** Host_1 at 10.0.0.1, Host_2 at 10.0.0.2, Host_3 at 10.0.0.3, Host_10 at 10.0.0.10. */
    private static class Hosts implements HostService {
        private final Map<String, Host> byAddress = new HashMap<String, Host>();
        private final Map<String, Host> byId = new HashMap<String, Host>();

        /**
         * Host_10 starts with "Host_1", which lets the tests check that ids match exactly.
         */
        Hosts() {
            for (int n : new int[] {1, 2, 3, 10}) {
                EnumMap<HostRestapi, String> attributes = new EnumMap<HostRestapi, String>(HostRestapi.class);
                attributes.put(HostRestapi.ID, "Host_" + n);
                Host host = new Host(attributes);
                byAddress.put("10.0.0." + n, host);
                byId.put("Host_" + n, host);
            }
        }

        /**
         * Repository calls do nothing, so lookups only see the four hosts built here.
         */
        @Override
        public void loadHostRepository() {
        }

        @Override
        public void addHostToRepository(String hostId) {
        }

        @Override
        public Host findHostByAddress(String address) {
            return byAddress.get(address);
        }

        @Override
        public Host findHostById(String hostId) {
            return byId.get(hostId);
        }
    }

    @Test
    public void mergeKeepsOrderWithoutDuplicates() {
        // Order of first appearance is kept and duplicates dropped. An empty side gives the other
        // side unchanged.
        assertEquals("a,b,c", HostString.merge("a,b", "b,c"));
        assertEquals("a", HostString.merge("a", ""));
        assertEquals("b", HostString.merge("", "b"));
    }

    @Test
    public void removeDropsEveryExactMatch() {
        // " a" is not an exact match of "a", so it stays.
        assertEquals("b, a", HostString.remove("a,b, a,a", "a"));
    }

    @Test
    public void mergeHostAccessListsPutsInitiatorsFirstAndResolvesEntries() {
        Hosts hosts = new Hosts();
        // Initiators are found by address, entries by id (brackets stripped); unknown ones drop.
        assertEquals("Host_1,Host_2,Host_3", HostString.mergeHostAccessLists(hosts, "Host_2,x[Host_3],Host_9",
                Arrays.asList("10.0.0.1", "10.0.0.9")));
        // A host named twice is written once.
        assertEquals("Host_2,Host_1", HostString.mergeHostAccessLists(hosts, "Host_2,[Host_1]",
                Arrays.asList("10.0.0.2")));
        // An initiator and an entry naming the same host give a single entry.
        assertEquals("Host_1", HostString.mergeHostAccessLists(hosts, "Host_1", Arrays.asList("10.0.0.1")));
        // An ID that is part of a longer one already added is still a different host.
        assertEquals("Host_10,Host_1", HostString.mergeHostAccessLists(hosts, "Host_1", Arrays.asList("10.0.0.10")));
        // A null entry list and an unknown initiator give an empty string, not null.
        assertEquals("", HostString.mergeHostAccessLists(hosts, null, Arrays.asList("10.0.0.9")));
    }
}
