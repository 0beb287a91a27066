/*
 * Reads replication sessions from the array and flattens one session into a map keyed by attribute
 * name. `run` returns the list from `readFileRep`, and `runId` reads one session by id. Both go
 * through a single shared `ReplicationSessionService`. `parse` fills plain fields through
 * `RestapiUtility`, then writes the status, the four interface ids and the LUN pairs itself. The
 * status and the pairs are written only when the session supplies them.
 */
package com.emc.vnxe.platform.restapi;

import com.emc.pie.adapters.kh.service.ReplicationSessionService;
import com.emc.pie.adapters.kh.sr.replicationSession.ReplicationSession;
import com.emc.pie.adapters.kh.sr.replicationSession.lunMemberReplication;
import com.emc.sra.platform.IArrayConnection;

import java.util.EnumMap;
import java.util.List;

import org.apache.log4j.Logger;

public enum ReplicationSessionInstanceRestapi implements IVnxeRestapi {
  ID ("id" , 0),
  NAME ("name" , 1),
  RPO("maxTimeOutOfSync",2),
  SYNC_STATE("syncState",3),
  OPERATIONAL_STATUS("operationalStatus*",4),
  SESSION_TYPE("replicationResourceType", 5),
  LOCAL_ROLE("localRole", 15),
  SOURCE_RESOURCE("srcResourceId", 16),
  DESTINATION_RESOURCE("dstResourceId",19),
  SOURCE_SPA_INTERFACE("Source SP-A interface*", 17),
  SOURCE_SPB_INTERFACE("Source SP-B interface*", 18),
  DESTINATION_SPA_INTERFACE("Destination SP-A interface*", 20),
  DESTINATION_SPB_INTERFACE("Destination SP-B interface*", 21),
  SYNC_PROGRESS("syncProgress",23),
  SYNC_TRANSER_TIME_REMAINING("currentTransferEstRemainTime",26),
  ELEMENT_PAIRS("lunMemberReplicationCollection*", 28);

  private String value;
  private int index;

  private static Logger logger = Logger.getLogger(ReplicationSessionInstanceRestapi.class);

  /**
   * Shared by every call, so `run` and `runId` need no service setup of their own.
   */
  private static final ReplicationSessionService replicationService = new ReplicationSessionService();

  private ReplicationSessionInstanceRestapi(String value, int index) {
    this.value = value;
    this.index = index;
  }
  @Override
  public int index() {
    return this.index;
  }


  @Override
  public String toString() {
    return this.value;
  }

  public static List<ReplicationSession> run(IArrayConnection arrayConnection) {
    return replicationService.readFileRep(((VNXeRestapiConnection) arrayConnection).getRestapiConnection());
  }

  public static ReplicationSession runId(IArrayConnection arrayConnection, String id){
    return replicationService.readSingle(((VNXeRestapiConnection) arrayConnection).getRestapiConnection(), id);
  }

  public static EnumMap<ReplicationSessionInstanceRestapi, String> parse(ReplicationSession replicationInstance) {
    logger.debug("Parsing ReplicationSessionInstanceRestapi restapi instance...");
    EnumMap<ReplicationSessionInstanceRestapi, String> result = new RestapiUtility<ReplicationSessionInstanceRestapi>()
        .parse(replicationInstance, ReplicationSessionInstanceRestapi.class);
    // Only the first status code is kept, as its decimal string. When the list is null or empty,
    // the entry is left as the utility produced it.
    List<Long> operationStatusCollection = replicationInstance.getoperationalstatusCollection();
    if (null != operationStatusCollection && !operationStatusCollection.isEmpty()) {
        result.put(OPERATIONAL_STATUS, operationStatusCollection.get(0).toString());
    }
    // These four ids are converted with `toString()` on the id object, while the member LUN ids
    // below use `value()`. All four interface references must be non-null, or this throws
    // `NullPointerException`.
    result.put(SOURCE_SPA_INTERFACE, replicationInstance.getsrcspainterface().getid().toString());
    result.put(SOURCE_SPB_INTERFACE, replicationInstance.getsrcspbinterface().getid().toString());
    result.put(DESTINATION_SPA_INTERFACE, replicationInstance.getdstspainterface().getid().toString());
    result.put(DESTINATION_SPB_INTERFACE, replicationInstance.getdstspbinterface().getid().toString());

    List<lunMemberReplication> members = replicationInstance.getlunMemberReplicationCollection();
    if (members != null && !members.isEmpty()) {
        StringBuffer elementPairs = new StringBuffer();
        for (lunMemberReplication member : members) {
            // Each pair is written as source, then "->", then destination, followed by a comma.
            elementPairs.append(member.getsrcLunId().value()).append("->").append(member.getdstLunId().value()).append(",");
        }
        // Drops the trailing comma, so members (1,2) and (3,4) give "1->2,3->4". With no members,
        // the entry is left untouched.
        result.put(ELEMENT_PAIRS, elementPairs.substring(0, elementPairs.length()-1));
    }
    return result;
  }
}
