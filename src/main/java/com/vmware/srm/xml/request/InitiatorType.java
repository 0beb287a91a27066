/*
 * Initiator kinds: I_SCSI is read and written as "iSCSI", while FC and NFS keep their names.
 */
package com.vmware.srm.xml.request;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;

@XmlEnum
public enum InitiatorType {
	@XmlEnumValue("iSCSI") I_SCSI, FC, NFS
}
