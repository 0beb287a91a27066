package com.vmware.srm.xml.request;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * A recovery-side device to fail over or test, with the recovery point to use (optional).
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class TargetDeviceToFailover extends TargetDeviceToFailoverBase {
	/**
	 * A qualified child element, unlike the inherited key attribute; only its id attribute is
	 * bound.
	 */
	@XmlElement(name = "RecoveryPoint")
	private RecoveryPoint recoveryPoint;

	/** Null when the host names no recovery point. */
	public RecoveryPoint getRecoveryPoint() {
		return recoveryPoint;
	}
}
