/*
 * Port types for StoragePort; I_SCSI is written as iSCSI, and NFS is written unchanged.
 */
package com.vmware.srm.xml.response;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;

@XmlEnum
public enum StoragePortType {
	NFS, @XmlEnumValue("iSCSI") I_SCSI
}
