package com.emc.vnxe.platform;

import com.emc.sra.platform.IArray;
import com.emc.sra.platform.exception.ArrayNotFoundException;
import com.emc.vnxe.platform.replication.HashMapReplicationSessionRepository;
import com.emc.vnxe.platform.replication.ReplicationSession;
import com.emc.vnxe.platform.replication.ReplicationSessionRepository;
import com.emc.vnxe.platform.replication.ReplicationSessionService;
import com.emc.vnxe.platform.replication.ReplicationSessionServiceImpl;
import com.emc.vnxe.platform.restapi.SystemRestapi;
import com.emc.vnxe.platform.restapi.VNXeRestapiConnection;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Opens the REST connection to one array and gives the array it reaches; the array id is the
 * system serial number and its peers are the other serial numbers in its replication sessions.
 */
public class VnxeArrayManager
{
    private static Logger logger = Logger.getLogger(VnxeArrayManager.class);

    private final VNXeRestapiConnection connection;
    private final List<IArray> arrays = new ArrayList<IArray>();

    private VnxeArrayManager(VNXeRestapiConnection connection)
    {
        this.connection = connection;
    }

    /**
     * Each call makes a new manager with its own connection; call connect before getArray.
     */
    public static VnxeArrayManager getInstance(String address, String username, String password)
    {
        return new VnxeArrayManager(new VNXeRestapiConnection(address, username, password));
    }

    /**
     * Connection failures pass through as IOException, with the REST client's message.
     */
    public boolean connect() throws IOException
    {
        // The connection is opened before the system query, which reads over it.
        connection.getRestapiConnection().connect();
        Map<String, String> system = SystemRestapi.parse(SystemRestapi.run(connection));
        // The serial number becomes the local array id; session array ids are compared against it.
        String localArrayId = system.get(SystemRestapi.SERIAL_NUMBER.toString());
        logger.info("Connected to array " + localArrayId);

        // Peers are taken from whatever sessions the repository holds when connect runs.
        ReplicationSessionRepository repository = HashMapReplicationSessionRepository.getInstance();
        ReplicationSessionService service = new ReplicationSessionServiceImpl(connection, repository);
        List<String> peerArrayIds = new ArrayList<String>();
        for (ReplicationSession session : repository.getReplicationSessions())
        {
            // Each session names two arrays. Any that is not local and not yet listed becomes a
            // peer, kept in first-seen order.
            for (String arrayId : Arrays.asList(session.firstArrayId(), session.secondArrayId()))
            {
                // "unknown" stands for a session id that names no arrays.
                if (!arrayId.equals(localArrayId) && !arrayId.equals("unknown") && !peerArrayIds.contains(arrayId))
                {
                    peerArrayIds.add(arrayId);
                }
            }
        }
        // Clearing first keeps a repeated connect from listing the array twice.
        arrays.clear();
        // Each successful connect leaves exactly one array in the list.
        arrays.add(new VnxeArray(connection, service, repository, localArrayId, peerArrayIds, system));
        // Returns true whenever it returns normally; failures come as exceptions instead.
        return true;
    }

    public void disconnect()
    {
        // Drops the array, so getArray fails until the next connect.
        arrays.clear();
    }

    /**
     * Reading the id also loads the array's system and license data.
     */
    public IArray getArray(String arrayId) throws ArrayNotFoundException
    {
        // A linear scan; an array whose id reads as null never matches.
        for (IArray array : arrays)
        {
            String id = array.retreiveAttribute(IArray.Attribute.ID);
            if (id != null && id.equals(arrayId))
            {
                return array;
            }
        }
        // Also thrown before connect and after disconnect, when the list is empty.
        throw new ArrayNotFoundException(arrayId);
    }

    public List<IArray> getArrays()
    {
        // Returns the internal list itself, not a copy, so it changes on connect and disconnect.
        return arrays;
    }
}
