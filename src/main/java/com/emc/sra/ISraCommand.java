/*
 * The adapter-wide handler contract that Main uses in three groups: connection handling around
 * each command, capability and definition queries, and array discovery. Besides return values and
 * declared exceptions, problems are reported through an error and warnings state that Main
 * inspects after calls.
 */
package com.emc.sra;

import com.emc.sra.exception.ArrayDiscoveryException;
import com.emc.util.net.AddressNotReachableException;
import com.emc.util.net.AuthenticationFailedException;
import com.vmware.srm.xml.request.Connection;
import com.vmware.srm.xml.response.AdapterInfo;
import com.vmware.srm.xml.response.ArrayModel;
import com.vmware.srm.xml.response.Command;
import com.vmware.srm.xml.response.ErrorDefinition;
import com.vmware.srm.xml.response.Opaques;
import com.vmware.srm.xml.response.Protocol;
import com.vmware.srm.xml.response.ReplicationSoftware;
import com.vmware.srm.xml.response.StoragePortType;
import com.vmware.srm.xml.response.WarningDefinition;

import java.util.List;

/**
 * The adapter-wide commands: connection, adapter information, capabilities and array discovery.
 * Errors and warnings of the last command are read back through hasError/getError and
 * hasWarnings/getWarnings.
 */
public interface ISraCommand {
	/**
	 * Main treats false like an unreachable address and calls closeConnection only after this
	 * returned true.
	 */
	boolean openConnection(Connection c) throws AddressNotReachableException, AuthenticationFailedException;

	void closeConnection();

	boolean hasError();

	/**
	 * Main compares this by reference before and after each device call, so a new error counts
	 * only when a different object is returned.
	 */
	com.vmware.srm.xml.response.Error getError();

	boolean hasWarnings();

	/**
	 * Main calls this only after hasWarnings is true. During a device call it reads the returned
	 * list to find new warnings.
	 */
	com.vmware.srm.xml.response.Warnings getWarnings();

	AdapterInfo queryInfo();

	/**
	 * Main always passes null here.
	 */
	Opaques queryConnectionParameters(Opaques opaques);

	String getManagementComponent();

	List<ArrayModel> getSupportedArrayModels();

	List<Command> getSupportedCommands();

	List<ReplicationSoftware> getReplicationSoftwares();

	List<Protocol> getSupportedProtocols();

	boolean consistencyGroupsSupported();

	boolean multiArrayDiscoverySupported();

	boolean dynamicAccessRestrictionSupported();

	boolean moreThanOneLunPerIscsiTargetSupported();

	boolean virtualMachineImageConsistencySupported();

	List<ErrorDefinition> queryErrorDefinitions();

	List<WarningDefinition> queryWarningDefinitions();

	/**
	 * Main maps the exception's cause to a no-arrays-found or array-not-found error for the whole
	 * response.
	 */
	List<StorageArray> discoverArrays() throws ArrayDiscoveryException;

	StorageArray getArray(String arrayId) throws ArrayDiscoveryException;

	List<String> storagePortIds(String arrayId);

	StoragePortType storagePortType(String id);

	/**
	 * Consulted only for checkTestFailoverStart.
	 */
	boolean snapshotLicenseEnabled(String arrayId);

	ISraDeviceCommand deviceCommandHandler();

	ISraGroupCommand groupCommandHandler();
}
