/*
 * Wraps one replication session as a map from REST attribute to raw string value and derives typed
 * answers from it on every call: protocol, role, RPO, operational status, sync state and progress.
 * The two array ids are the only derived values stored; setArrayIds parses them out of the session
 * id whenever the attribute map is set or merged. Synchronous sessions (RPO 0) and asynchronous
 * ones (RPO above 0) read status and progress by different rules, and isActive, syncProgress,
 * syncRemainingTime and syncState all branch on that.
 */
package com.emc.vnxe.platform.replication;

import com.emc.sra.platform.StorageProtocol;
import com.emc.sra.platform.SyncState;
import com.emc.vnxe.platform.restapi.ReplicationSessionInstanceRestapi;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ReplicationSession {
    
    /**
     * Matches two numeric parts, each followed by an alphanumeric serial and a four-character
     * suffix, with an optional underscore before the suffix. For 12_ABC_WXYZ_34_DEF_WXYZ the
     * serials are ABC and DEF. For 12_ABCWXYZ_34_DEFWXYZ the greedy group backs off four
     * characters and again gives ABC and DEF.
     */
    private final String nfsRepSessionRegex = "^(\\d+)_([a-zA-Z\\d]+)_?[a-zA-Z\\d]{4}_(\\d+)_([a-zA-Z\\d]+)_?[a-zA-Z\\d]{4}$";
    private final int IndexNfsRepSessionID_serial1 = 2;
    private final int IndexNfsRepSessionID_serial2 = 4;
    /**
     * For fs1_T2_LUN3_ABC_fs4_T5_LUN6_DEF the groups are 1, 2, 3, ABC, 4, 5, 6 and DEF, in the
     * order of the index constants below.
     */
    public static final String iscsiRepSessionRegex = "^fs(\\d+)_T(\\d+)_LUN(\\d+)_([a-zA-Z\\d]+)_fs(\\d+)_T(\\d+)_LUN(\\d+)_([a-zA-Z\\d]+)$";
    public static final int IndexIscsiRepSessionID_fs1 = 1;
    public static final int IndexIscsiRepSessionID_target1 = 2;
    public static final int IndexIscsiRepSessionID_lun1 = 3;
    public static final int IndexIscsiRepSessionID_serial1 = 4;
    public static final int IndexIscsiRepSessionID_fs2 = 5;
    public static final int IndexIscsiRepSessionID_target2 = 6;
    public static final int IndexIscsiRepSessionID_lun2 = 7;
    public static final int IndexIscsiRepSessionID_serial2 = 8;
    public final String SOURCE = "Source";
    public final String DESTINATION = "Destination";
    public final String UNKNOW = "Unknow";
    public final int AUTO_SYNC_CONFIGURED = 0x8405;
    public final int ACTIVE = 0x840D;
    public final int SYNCING = 0x8411;
    public final int FAILED_OVER = 0x8401;
    public final int IN_UNKNOW = 100;
    public final int IN_SYNC = 102;
    public final int IN_CONSISTENT = 103;
    public final int IN_SYNCING = 104;
    public final int IN_IDLE = 2;
    public final int IN_AUTO_SYNCING = 1;

    private String firstArrayId;
    private String secondArrayId;
    /**
     * Set at construction and on every update call, including a call with null, so it records the
     * last refresh attempt.
     */
    public long lastUpdated;

    private final EnumMap<ReplicationSessionInstanceRestapi, String> replicationSession;

    /**
     * Keeps the given map itself rather than a copy, so a later update writes into the caller's
     * map.
     */
    public ReplicationSession(EnumMap<ReplicationSessionInstanceRestapi, String> replicationSession) {
        this.replicationSession = replicationSession;
        setArrayIds();
        this.lastUpdated = System.currentTimeMillis();
    }

    public void update(ReplicationSession replicationSession) {
        if(replicationSession != null) {
            // Attributes present in the other session overwrite these ones; attributes it lacks
            // keep their old values.
            this.replicationSession.putAll(replicationSession.replicationSession);
            setArrayIds();
        }
        this.lastUpdated = System.currentTimeMillis();
    }

    private void setArrayIds() {
        // The NFS pattern is tried first. Both ids fall back to "unknown" when the session id fits
        // neither pattern.
        Matcher nfsSessionMatcher = Pattern.compile(nfsRepSessionRegex).matcher(id());
        Matcher iscsiSessionMatcher = Pattern.compile(iscsiRepSessionRegex).matcher(id());
        firstArrayId = "unknown";
        secondArrayId = "unknown";
        if (nfsSessionMatcher.matches()) {
            firstArrayId = nfsSessionMatcher.group(IndexNfsRepSessionID_serial1);
            secondArrayId = nfsSessionMatcher.group(IndexNfsRepSessionID_serial2);
        }
        else if (iscsiSessionMatcher.matches()) {
            firstArrayId = iscsiSessionMatcher.group(IndexIscsiRepSessionID_serial1);
            secondArrayId = iscsiSessionMatcher.group(IndexIscsiRepSessionID_serial2);
        }
    }
    
    private String get(ReplicationSessionInstanceRestapi attribute) {
        return this.replicationSession.get(attribute);
    }

    public String id() {
        return get(ReplicationSessionInstanceRestapi.ID);
    }

    public String sourceResource() {
        return get(ReplicationSessionInstanceRestapi.SOURCE_RESOURCE);
    }

    public String destinationResource() {
        return get(ReplicationSessionInstanceRestapi.DESTINATION_RESOURCE);
    }

    public StorageProtocol protocol() {
        // Types 1, 3 and 10 count as NFS, types 2, 4 and 8 as FC, and any other number gives null.
        // A missing or non-numeric type throws NumberFormatException from Long.valueOf.
        long sessionType = Long.valueOf(get(ReplicationSessionInstanceRestapi.SESSION_TYPE));
        if ((sessionType == 1) || (sessionType == 3) || (sessionType == 10))
                return StorageProtocol.NFS;
        else if ((sessionType == 2) || (sessionType == 4) || (sessionType == 8))
                return StorageProtocol.FC;
        return null;   
    }

    public long type() {
        return Long.valueOf(get(ReplicationSessionInstanceRestapi.SESSION_TYPE));
    }

    public boolean isNasServerType(){
        return Long.valueOf(get(ReplicationSessionInstanceRestapi.SESSION_TYPE)) == 10;
    }

    public int rpo() {
        return Integer.parseInt(get(ReplicationSessionInstanceRestapi.RPO));
    }

    public String localRole() {
        // 0 maps to Source, 1 to Destination and anything else to Unknow. isLocalSource and
        // isLocalDestination compare against these strings, ignoring case.
        int value = Integer.parseInt(get(ReplicationSessionInstanceRestapi.LOCAL_ROLE));
        if(value == 0) {
            return SOURCE;
        }
        else if(value == 1) {
            return DESTINATION;
        }
        return UNKNOW;
    }

    public int operationalStatus() {
        return Integer.parseInt(get(ReplicationSessionInstanceRestapi.OPERATIONAL_STATUS));
    }
    
    public int state() {
        return Integer.parseInt(get(ReplicationSessionInstanceRestapi.SYNC_STATE));
    }

    public String firstArrayId() {
        return firstArrayId;
    }

    public String secondArrayId() {
        return secondArrayId;
    }

    public String sourceSpaInterface() {
        return get(ReplicationSessionInstanceRestapi.SOURCE_SPA_INTERFACE);
    }

    public String sourceSpbInterface() {
        return get(ReplicationSessionInstanceRestapi.SOURCE_SPB_INTERFACE);
    }

    public String destinationSpaInterface() {
        return get(ReplicationSessionInstanceRestapi.DESTINATION_SPA_INTERFACE);
    }

    public String destinationSpbInterface() {
        return get(ReplicationSessionInstanceRestapi.DESTINATION_SPB_INTERFACE);
    }
    
    public int syncRemainingTime() {
        // A synchronous session in the syncing state reports the percentage still missing, so
        // progress 40 gives 60. An asynchronous session reports the array's remaining-time
        // attribute, reading null, empty or the text null as 0. Every other case returns 0.
        if(isSynchronous() && isInSyncing()){
            return 100-syncProgress();
        }else if(isAsynchronous()){
            String time = get(ReplicationSessionInstanceRestapi.SYNC_TRANSER_TIME_REMAINING);
            if(time == null || time.isEmpty() || time.equalsIgnoreCase("null")){
                return 0;
            }else{
                return Integer.parseInt(time);
            }
        }
        return 0;
    }

    @Override
    public String toString() {
        String fsString = "";

        // Each attribute becomes KEY=value followed by |, in enum declaration order, which is the
        // order EnumMap iterates in.
        for(ReplicationSessionInstanceRestapi attribute : this.replicationSession.keySet()) {
            fsString += attribute + "=" + get(attribute) + "|";
        }

        return fsString;
    }

    public boolean isFailedOver() {
        return (operationalStatus() == FAILED_OVER);
    }

    public boolean isSourceFailedOver() {
        return (isLocalSource() && isFailedOver());
    }

    public boolean isDestinationFailedOver() {
        return (isLocalDestination() && isFailedOver());
    }
    
    public boolean isActive() {
        // Asynchronous sessions count as active only in AUTO_SYNC_CONFIGURED. Any other RPO,
        // including 0, accepts ACTIVE or SYNCING.
        if(isAsynchronous()){
            return (operationalStatus() == AUTO_SYNC_CONFIGURED);
        }
        return (operationalStatus() == ACTIVE || operationalStatus() == SYNCING);
    }

    public boolean isSyncing() {
        return (operationalStatus() == SYNCING );
    }

    public boolean isActiveSource() {
        return isLocalSource() && isActive();
    }

    public boolean isActiveDestination() {
        return isLocalDestination() && isActive();
    }

    /**
     * A negative RPO makes a session neither synchronous nor asynchronous.
     */
    public boolean isSynchronous() {
        return (rpo() == 0);
    }
    
    public boolean isAsynchronous() {
        return (rpo() > 0);
    }

    public boolean isSyncProgressComplete() {
        return (syncProgress() == 100);
    }

    public boolean isInSync(){
        return (state() == IN_SYNC);
    }

    public boolean isIdle(){
        return (state() == IN_IDLE);
    }

    public boolean isInSyncing(){
        return (state() == IN_SYNCING);
    }

    public boolean isInUnknow(){
        return (state() == IN_UNKNOW);
    }

    public boolean isInConsistent(){
        return (state() == IN_CONSISTENT);
    }

    public boolean isInAutoSync(){
        return (state() == IN_AUTO_SYNCING);
    }

    public boolean isLocalSource() {
        return localRole().equalsIgnoreCase(SOURCE);
    }

    public boolean isLocalDestination() {
        return localRole().equalsIgnoreCase(DESTINATION);
    }

    public boolean deviceIsLocalSource(String deviceId) {
        return sourceResource().equalsIgnoreCase(deviceId);
    }

    public boolean deviceIsLocalDestination(String deviceId) {
        return destinationResource().equalsIgnoreCase(deviceId);
    }

    public int syncProgress() {
        String syncProgress =  get(ReplicationSessionInstanceRestapi.SYNC_PROGRESS);
        // A missing value reads as complete. Any value also reads as complete while an
        // asynchronous session is idle. Only in other cases is the stored number parsed.
        if(syncProgress == null || syncProgress.isEmpty()){
            return 100;
        }
        if(isAsynchronous() && isIdle()) {
            return 100;
        }
        return  Integer.valueOf(syncProgress);
    }
    
    public ArrayList<String[]> elementPairs(){
        String elePairs =  get(ReplicationSessionInstanceRestapi.ELEMENT_PAIRS);
        // A missing value, empty text or N/A gives null rather than an empty list. Otherwise
        // "a->b, c->d" gives [a, b] and [c, d], and a pair without -> gives a one-element array.
        if(elePairs== null || elePairs.isEmpty() ||elePairs.equalsIgnoreCase("N/A")){
            return null;
        }
        String[] pairs = elePairs.split(",");
        ArrayList<String[]> elementPairs = new ArrayList<String[]>();
        for (String pair : pairs) {
            String unPair[] = pair.trim().split("->");
            elementPairs.add(unPair);
        }
        return elementPairs;
    }
    
    public boolean isLunGroupSession() {
        // True when elementPairs finds at least one pair. Each of the two calls parses the
        // attribute again.
        if(elementPairs() != null && elementPairs().size() > 0){
            return true;
        }
        return false;
    }
    
    public SyncState syncState() {
        // For a synchronous session, IN_SYNC or IN_CONSISTENT means synchronized, IN_SYNCING means
        // in progress, and any other state falls through to SYNC_INITIATED. For an asynchronous
        // session, syncProgress returns 100 whenever it is idle, so the test reduces to idle
        // meaning synchronized and anything else meaning in progress. This branch never returns
        // SYNC_INITIATED.
        if(isSynchronous()){     
          if (isInSync() || isInConsistent()) 
            return SyncState.SYNCHRONIZED;
          else if (isInSyncing())
            return SyncState.SYNC_INPROGRESS;
        }else{
         if (isSyncProgressComplete() && isIdle())   
            return SyncState.SYNCHRONIZED;
         else
            return SyncState.SYNC_INPROGRESS;         
        }       
        return SyncState.SYNC_INITIATED;  
    }
}
