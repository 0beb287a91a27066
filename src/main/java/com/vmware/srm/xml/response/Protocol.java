package com.vmware.srm.xml.response;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;

/**
 * A storage protocol the adapter supports.
 */
@XmlEnum
public enum Protocol {
	/**
	 * I_SCSI is written as "iSCSI"; NFS and FC are written as their names.
	 */
	NFS, @XmlEnumValue("iSCSI") I_SCSI, FC
}
