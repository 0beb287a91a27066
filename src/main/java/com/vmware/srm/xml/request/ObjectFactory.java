/*
 * Tells JAXB which Java classes stand for the elements and types of a request document in the
 * sra/v2 namespace. The annotated element methods wrap a parameters object in a JAXBElement whose
 * QName picks the element name. Every element declared here except CommandParameters names
 * CommandParameters as its substitution head, so any of them may appear where CommandParameters is
 * allowed, and the element name decides which class the unmarshaller binds. The no-argument
 * methods construct the bound classes, including nested ones, so JAXB can instantiate them when it
 * reads this package. The static QName constants must match the annotation strings for written and
 * read names to agree.
 */
package com.vmware.srm.xml.request;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {
	/**
	 * Passing null as the scope makes the element global rather than local to one enclosing class.
	 * The QName handed to the JAXBElement is the name written on marshal, while the annotation is
	 * what the unmarshaller maps back from, so both must name the same namespace and local part or
	 * a written document will not read back as this type.
	 */
	@XmlElementDecl(namespace="http://www.vmware.com/srm/sra/v2",name="QueryStringsParameters",substitutionHeadName="CommandParameters",substitutionHeadNamespace="http://www.vmware.com/srm/sra/v2")
	public JAXBElement<QueryStringsParameters> createQueryStringsParameters(QueryStringsParameters value) {return new JAXBElement<QueryStringsParameters>(_QueryStringsParameters_QNAME,QueryStringsParameters.class,null,value);}

	/**
	 * Follows the same pattern as the factory above: wrap the value under its own element name and
	 * let the substitution head admit it wherever CommandParameters may appear.
	 */
	@XmlElementDecl(namespace="http://www.vmware.com/srm/sra/v2",name="PrepareFailoverParameters",substitutionHeadName="CommandParameters",substitutionHeadNamespace="http://www.vmware.com/srm/sra/v2")
	public JAXBElement<PrepareFailoverParameters> createPrepareFailoverParameters(PrepareFailoverParameters value) {return new JAXBElement<PrepareFailoverParameters>(_PrepareFailoverParameters_QNAME,PrepareFailoverParameters.class,null,value);}

	@XmlElementDecl(namespace="http://www.vmware.com/srm/sra/v2",name="QueryRecoveryPointsParameters",substitutionHeadName="CommandParameters",substitutionHeadNamespace="http://www.vmware.com/srm/sra/v2")
	public JAXBElement<QueryRecoveryPointsParameters> createQueryRecoveryPointsParameters(QueryRecoveryPointsParameters value) {return new JAXBElement<QueryRecoveryPointsParameters>(_QueryRecoveryPointsParameters_QNAME,QueryRecoveryPointsParameters.class,null,value);}

	@XmlElementDecl(namespace="http://www.vmware.com/srm/sra/v2",name="QueryReplicationSettingsParameters",substitutionHeadName="CommandParameters",substitutionHeadNamespace="http://www.vmware.com/srm/sra/v2")
	public JAXBElement<QueryReplicationSettingsParameters> createQueryReplicationSettingsParameters(QueryReplicationSettingsParameters value) {return new JAXBElement<QueryReplicationSettingsParameters>(_QueryReplicationSettingsParameters_QNAME,QueryReplicationSettingsParameters.class,null,value);}

	/**
	 * ConfigureReplicationParameters is bound to four element names here: RestoreReplication,
	 * ReverseReplication, PrepareReverseReplication and PrepareRestoreReplication. Because the
	 * class alone cannot tell these commands apart, the element name inside the returned
	 * JAXBElement is what carries the command. A caller must choose the matching create method
	 * when writing, and read getName() on the unmarshalled JAXBElement rather than the value's
	 * class when reading.
	 */
	@XmlElementDecl(namespace="http://www.vmware.com/srm/sra/v2",name="RestoreReplicationParameters",substitutionHeadName="CommandParameters",substitutionHeadNamespace="http://www.vmware.com/srm/sra/v2")
	public JAXBElement<ConfigureReplicationParameters> createRestoreReplicationParameters(ConfigureReplicationParameters value) {return new JAXBElement<ConfigureReplicationParameters>(_RestoreReplicationParameters_QNAME,ConfigureReplicationParameters.class,null,value);}

	/**
	 * Same value type as the restore element above; only the QName differs, so swapping these two
	 * create methods would silently send the other command.
	 */
	@XmlElementDecl(namespace="http://www.vmware.com/srm/sra/v2",name="ReverseReplicationParameters",substitutionHeadName="CommandParameters",substitutionHeadNamespace="http://www.vmware.com/srm/sra/v2")
	public JAXBElement<ConfigureReplicationParameters> createReverseReplicationParameters(ConfigureReplicationParameters value) {return new JAXBElement<ConfigureReplicationParameters>(_ReverseReplicationParameters_QNAME,ConfigureReplicationParameters.class,null,value);}

	@XmlElementDecl(namespace="http://www.vmware.com/srm/sra/v2",name="QuerySyncStatusParameters",substitutionHeadName="CommandParameters",substitutionHeadNamespace="http://www.vmware.com/srm/sra/v2")
	public JAXBElement<QuerySyncStatusParameters> createQuerySyncStatusParameters(QuerySyncStatusParameters value) {return new JAXBElement<QuerySyncStatusParameters>(_QuerySyncStatusParameters_QNAME,QuerySyncStatusParameters.class,null,value);}

	/**
	 * A third name for ConfigureReplicationParameters; the element name alone marks this as the
	 * prepare step for reversing.
	 */
	@XmlElementDecl(namespace="http://www.vmware.com/srm/sra/v2",name="PrepareReverseReplicationParameters",substitutionHeadName="CommandParameters",substitutionHeadNamespace="http://www.vmware.com/srm/sra/v2")
	public JAXBElement<ConfigureReplicationParameters> createPrepareReverseReplicationParameters(ConfigureReplicationParameters value) {return new JAXBElement<ConfigureReplicationParameters>(_PrepareReverseReplicationParameters_QNAME,ConfigureReplicationParameters.class,null,value);}

	@XmlElementDecl(namespace="http://www.vmware.com/srm/sra/v2",name="TestFailoverStopParameters",substitutionHeadName="CommandParameters",substitutionHeadNamespace="http://www.vmware.com/srm/sra/v2")
	public JAXBElement<TestFailoverStopParameters> createTestFailoverStopParameters(TestFailoverStopParameters value) {return new JAXBElement<TestFailoverStopParameters>(_TestFailoverStopParameters_QNAME,TestFailoverStopParameters.class,null,value);}

	/**
	 * The fourth and last name bound to ConfigureReplicationParameters in this class.
	 */
	@XmlElementDecl(namespace="http://www.vmware.com/srm/sra/v2",name="PrepareRestoreReplicationParameters",substitutionHeadName="CommandParameters",substitutionHeadNamespace="http://www.vmware.com/srm/sra/v2")
	public JAXBElement<ConfigureReplicationParameters> createPrepareRestoreReplicationParameters(ConfigureReplicationParameters value) {return new JAXBElement<ConfigureReplicationParameters>(_PrepareRestoreReplicationParameters_QNAME,ConfigureReplicationParameters.class,null,value);}

	@XmlElementDecl(namespace="http://www.vmware.com/srm/sra/v2",name="SyncOnceParameters",substitutionHeadName="CommandParameters",substitutionHeadNamespace="http://www.vmware.com/srm/sra/v2")
	public JAXBElement<SyncOnceParameters> createSyncOnceParameters(SyncOnceParameters value) {return new JAXBElement<SyncOnceParameters>(_SyncOnceParameters_QNAME,SyncOnceParameters.class,null,value);}

	/**
	 * FailoverParameters is bound to two names, TestFailoverStartParameters here and
	 * FailoverParameters further down. As with the replication elements, the QName and not the
	 * value's class distinguishes a test start from a real failover.
	 */
	@XmlElementDecl(namespace="http://www.vmware.com/srm/sra/v2",name="TestFailoverStartParameters",substitutionHeadName="CommandParameters",substitutionHeadNamespace="http://www.vmware.com/srm/sra/v2")
	public JAXBElement<FailoverParameters> createTestFailoverStartParameters(FailoverParameters value) {return new JAXBElement<FailoverParameters>(_TestFailoverStartParameters_QNAME,FailoverParameters.class,null,value);}

	@XmlElementDecl(namespace="http://www.vmware.com/srm/sra/v2",name="QueryDeviceDetailsParameters",substitutionHeadName="CommandParameters",substitutionHeadNamespace="http://www.vmware.com/srm/sra/v2")
	public JAXBElement<QueryDeviceDetailsParameters> createQueryDeviceDetailsParameters(QueryDeviceDetailsParameters value) {return new JAXBElement<QueryDeviceDetailsParameters>(_QueryDeviceDetailsParameters_QNAME,QueryDeviceDetailsParameters.class,null,value);}

	/**
	 * CheckFailoverParameters likewise serves two names, this one and CheckFailoverParameters
	 * below, so the wrapping method chosen fixes which check is requested.
	 */
	@XmlElementDecl(namespace="http://www.vmware.com/srm/sra/v2",name="CheckTestFailoverStartParameters",substitutionHeadName="CommandParameters",substitutionHeadNamespace="http://www.vmware.com/srm/sra/v2")
	public JAXBElement<CheckFailoverParameters> createCheckTestFailoverStartParameters(CheckFailoverParameters value) {return new JAXBElement<CheckFailoverParameters>(_CheckTestFailoverStartParameters_QNAME,CheckFailoverParameters.class,null,value);}

	@XmlElementDecl(namespace="http://www.vmware.com/srm/sra/v2",name="FailoverParameters",substitutionHeadName="CommandParameters",substitutionHeadNamespace="http://www.vmware.com/srm/sra/v2")
	public JAXBElement<FailoverParameters> createFailoverParameters(FailoverParameters value) {return new JAXBElement<FailoverParameters>(_FailoverParameters_QNAME,FailoverParameters.class,null,value);}

	@XmlElementDecl(namespace="http://www.vmware.com/srm/sra/v2",name="CheckFailoverParameters",substitutionHeadName="CommandParameters",substitutionHeadNamespace="http://www.vmware.com/srm/sra/v2")
	public JAXBElement<CheckFailoverParameters> createCheckFailoverParameters(CheckFailoverParameters value) {return new JAXBElement<CheckFailoverParameters>(_CheckFailoverParameters_QNAME,CheckFailoverParameters.class,null,value);}

	/**
	 * This is the substitution head that all other element declarations in this class point at,
	 * and it has no head of its own. Its declared type is Object, so any value can be wrapped.
	 * When marshalled under this name, JAXB writes an xsi:type attribute whenever the value's
	 * class differs from the declared type, which is how the concrete type survives without a more
	 * specific element name.
	 */
	@XmlElementDecl(namespace="http://www.vmware.com/srm/sra/v2",name="CommandParameters")
	public JAXBElement<Object> createCommandParameters(Object value) {return new JAXBElement<Object>(_CommandParameters_QNAME,Object.class,null,value);}

	@XmlElementDecl(namespace="http://www.vmware.com/srm/sra/v2",name="DiscoverDevicesParameters",substitutionHeadName="CommandParameters",substitutionHeadNamespace="http://www.vmware.com/srm/sra/v2")
	public JAXBElement<DiscoverDevicesParameters> createDiscoverDevicesParameters(DiscoverDevicesParameters value) {return new JAXBElement<DiscoverDevicesParameters>(_DiscoverDevicesParameters_QNAME,DiscoverDevicesParameters.class,null,value);}

	/**
	 * Static finals are set when the class is initialised, before any factory method can run, so
	 * it does not matter that they are declared below the methods that read them. Each holds the
	 * same namespace and local name as the matching annotation above.
	 */
	private static final QName _QueryStringsParameters_QNAME = new QName("http://www.vmware.com/srm/sra/v2","QueryStringsParameters");
	private static final QName _PrepareFailoverParameters_QNAME = new QName("http://www.vmware.com/srm/sra/v2","PrepareFailoverParameters");
	private static final QName _QueryRecoveryPointsParameters_QNAME = new QName("http://www.vmware.com/srm/sra/v2","QueryRecoveryPointsParameters");
	private static final QName _QueryReplicationSettingsParameters_QNAME = new QName("http://www.vmware.com/srm/sra/v2","QueryReplicationSettingsParameters");
	/**
	 * The QName constants sharing a value class differ only in local name, and that local name is
	 * the only thing separating their commands on the wire.
	 */
	private static final QName _RestoreReplicationParameters_QNAME = new QName("http://www.vmware.com/srm/sra/v2","RestoreReplicationParameters");
	private static final QName _ReverseReplicationParameters_QNAME = new QName("http://www.vmware.com/srm/sra/v2","ReverseReplicationParameters");
	private static final QName _QuerySyncStatusParameters_QNAME = new QName("http://www.vmware.com/srm/sra/v2","QuerySyncStatusParameters");
	private static final QName _PrepareReverseReplicationParameters_QNAME = new QName("http://www.vmware.com/srm/sra/v2","PrepareReverseReplicationParameters");
	private static final QName _TestFailoverStopParameters_QNAME = new QName("http://www.vmware.com/srm/sra/v2","TestFailoverStopParameters");
	private static final QName _PrepareRestoreReplicationParameters_QNAME = new QName("http://www.vmware.com/srm/sra/v2","PrepareRestoreReplicationParameters");
	private static final QName _SyncOnceParameters_QNAME = new QName("http://www.vmware.com/srm/sra/v2","SyncOnceParameters");
	private static final QName _TestFailoverStartParameters_QNAME = new QName("http://www.vmware.com/srm/sra/v2","TestFailoverStartParameters");
	private static final QName _QueryDeviceDetailsParameters_QNAME = new QName("http://www.vmware.com/srm/sra/v2","QueryDeviceDetailsParameters");
	private static final QName _CheckTestFailoverStartParameters_QNAME = new QName("http://www.vmware.com/srm/sra/v2","CheckTestFailoverStartParameters");
	private static final QName _FailoverParameters_QNAME = new QName("http://www.vmware.com/srm/sra/v2","FailoverParameters");
	private static final QName _CheckFailoverParameters_QNAME = new QName("http://www.vmware.com/srm/sra/v2","CheckFailoverParameters");
	/**
	 * This is the head element's name. A document carrying this name exactly, rather than a
	 * substitute, is read back as JAXBElement of Object.
	 */
	private static final QName _CommandParameters_QNAME = new QName("http://www.vmware.com/srm/sra/v2","CommandParameters");
	private static final QName _DiscoverDevicesParameters_QNAME = new QName("http://www.vmware.com/srm/sra/v2","DiscoverDevicesParameters");

	/**
	 * From here on, each no-argument method returns a new, separate instance of one bound class.
	 * JAXB may call these during unmarshalling, and callers can use them when building a request
	 * tree by hand.
	 */
	public Device createDevice() {return new Device();}

	public SourceDevice createSourceDevice() {return new SourceDevice(); }

	/**
	 * Nested classes such as QuerySyncStatusParameters.ConsistencyGroups are distinct types from
	 * the top-level ConsistencyGroups created further down, so the factory method matching the
	 * enclosing parameters class must be used.
	 */
	public QuerySyncStatusParameters.ConsistencyGroups createQuerySyncStatusParametersConsistencyGroups() {return new QuerySyncStatusParameters.ConsistencyGroups();}

	/**
	 * A ConfigureReplicationParameters.Devices is a different type from the top-level Devices, so
	 * the two are not interchangeable in that class's setters.
	 */
	public ConfigureReplicationParameters.Devices createConfigureReplicationParametersDevices() {return new ConfigureReplicationParameters.Devices();}

	public QuerySyncById createQuerySyncById() {return new QuerySyncById();}

	public TargetDeviceToFailoverBase createTargetDeviceToFailoverBase() {return new TargetDeviceToFailoverBase();}

	public ConfigureReplicationParameters.ConsistencyGroups createConfigureReplicationParametersConsistencyGroups() {return new ConfigureReplicationParameters.ConsistencyGroups();}

	public SourceDevices createSourceDevices() {return new SourceDevices();}

	/**
	 * This overloads the element method of the same name declared earlier. Java selects by
	 * argument list, so the no-argument call yields a bare QueryDeviceDetailsParameters, while the
	 * one-argument call wraps an existing instance in its element.
	 */
	public QueryDeviceDetailsParameters createQueryDeviceDetailsParameters() {return new QueryDeviceDetailsParameters();}

	/**
	 * Gives a plain instance with no element name. Which of the four replication commands it
	 * becomes is settled only when it is passed to one of the four wrapping methods.
	 */
	public ConfigureReplicationParameters createConfigureReplicationParameters() {return new ConfigureReplicationParameters();}

	public QuerySyncStatusParameters.SourceDevices createQuerySyncStatusParametersSourceDevices() {return new QuerySyncStatusParameters.SourceDevices();}

	public TargetDevice createTargetDevice() {return new TargetDevice();}

	public CheckFailoverParameters createCheckFailoverParameters() {return new CheckFailoverParameters();}

	public AccessGroups createAccessGroups() {return new AccessGroups();}

	public TargetDeviceToFailover createTargetDeviceToFailover() {return new TargetDeviceToFailover();}

	/**
	 * FailoverParameters.TargetGroups and FailoverParameters.TargetDevices further down are nested
	 * types separate from the top-level TargetGroups and TargetDevices.
	 */
	public FailoverParameters.TargetGroups createFailoverParametersTargetGroups() {return new FailoverParameters.TargetGroups();}

	public PrepareFailoverParameters createPrepareFailoverParameters() {return new PrepareFailoverParameters();}

	public Custom createCustom() {return new Custom();}

	public DiscoverDevicesParameters createDiscoverDevicesParameters() {return new DiscoverDevicesParameters();}

	public QueryStringsParameters createQueryStringsParameters() {return new QueryStringsParameters();}

	/**
	 * TargetGroupToFailover has its own nested TargetDevices, the third distinct class with that
	 * simple name in this factory.
	 */
	public TargetGroupToFailover.TargetDevices createTargetGroupToFailoverTargetDevices() {return new TargetGroupToFailover.TargetDevices();}

	public Opaques createOpaques() {return new Opaques();}

	public TargetGroup createTargetGroup() {return new TargetGroup();}

	public RecoveryPoint createRecoveryPoint() {return new RecoveryPoint();}

	/**
	 * A nested AccessGroups inside TargetDeviceToFailoverBase, separate from the top-level
	 * AccessGroups created earlier.
	 */
	public TargetDeviceToFailoverBase.AccessGroups createTargetDeviceToFailoverBaseAccessGroups() {return new TargetDeviceToFailoverBase.AccessGroups();}

	public ParameterValue createParameterValue() {return new ParameterValue();}

	public QuerySyncStatusParameters createQuerySyncStatusParameters() {return new QuerySyncStatusParameters();}

	/**
	 * This is nested two levels deep and is a different type from the top-level AccessGroup
	 * returned by the next method but one.
	 */
	public TargetDeviceToFailoverBase.AccessGroups.AccessGroup createTargetDeviceToFailoverBaseAccessGroupsAccessGroup() {return new TargetDeviceToFailoverBase.AccessGroups.AccessGroup();}

	public Connections createConnections() {return new Connections();}

	public AccessGroup createAccessGroup() {return new AccessGroup();}

	public ReplicationSettingsById createReplicationSettingsById() {return new ReplicationSettingsById();}

	public QuerySyncStatusParameters.TargetGroups createQuerySyncStatusParametersTargetGroups() {return new QuerySyncStatusParameters.TargetGroups();}

	/**
	 * Like every method in this group, it returns a fresh instance on each call, so nothing is
	 * shared between two requests built through this factory.
	 */
	public Command createCommand() {return new Command();}

	public TargetGroupToFailover createTargetGroupToFailover() {return new TargetGroupToFailover();}

	public SyncOnceParameters createSyncOnceParameters() {return new SyncOnceParameters();}

	public Connection createConnection() {return new Connection();}

	public EmptyElement createEmptyElement() {return new EmptyElement();}

	public Devices createDevices() {return new Devices();}

	public QuerySyncStatusParameters.TargetDevices createQuerySyncStatusParametersTargetDevices() {return new QuerySyncStatusParameters.TargetDevices();}

	public TestFailoverStopParameters createTestFailoverStopParameters() {return new TestFailoverStopParameters();}

	public TargetDevices createTargetDevices() {return new TargetDevices();}

	public Initiator createInitiator() {return new Initiator();}

	public ConsistencyGroups createConsistencyGroups() {return new ConsistencyGroups();}

	public QuerySyncByKey createQuerySyncByKey() {return new QuerySyncByKey();}

	public ReplicationSettingsByKey createReplicationSettingsByKey() {return new ReplicationSettingsByKey();}

	public QueryReplicationSettingsParameters createQueryReplicationSettingsParameters() {return new QueryReplicationSettingsParameters();}

	public TargetGroups createTargetGroups() {return new TargetGroups();}

	public ConsistencyGroup createConsistencyGroup() {return new ConsistencyGroup();}

	/**
	 * This overloads the element method createFailoverParameters. The bare instance here can later
	 * be wrapped as either a test failover start or a failover, depending on which element method
	 * receives it.
	 */
	public FailoverParameters createFailoverParameters() {return new FailoverParameters();}

	public Addresses createAddresses() {return new Addresses();}

	public FailoverParameters.TargetDevices createFailoverParametersTargetDevices() {return new FailoverParameters.TargetDevices();}

	/**
	 * QueryRecoveryPointsParameters also has a one-argument element method of the same name; this
	 * no-argument overload only constructs the value.
	 */
	public QueryRecoveryPointsParameters createQueryRecoveryPointsParameters() {return new QueryRecoveryPointsParameters();}
}
