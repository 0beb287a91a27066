/*
 * Lists the supported protocols, which here are NFS alone. protocols() copies each constant's
 * Protocol into a new Features.Protocols holder and returns that holder's list.
 */
package com.emc.sra.vnxe;

import com.vmware.srm.xml.response.Features;
import com.vmware.srm.xml.response.Protocol;

import java.util.List;

public enum SupportedProtocols {
	NFS(Protocol.NFS);
	private Protocol protocol;	
	SupportedProtocols(Protocol protocol) {
		this.protocol = protocol;
	}	
	public Protocol protocol() {
		return protocol;
	}	
	public static List<Protocol> protocols() {
		final Features.Protocols protocols = new Features.Protocols();
		for (SupportedProtocols mirrorviewProtocol : SupportedProtocols.values()) {
			protocols.getProtocol().add(mirrorviewProtocol.protocol());
		}
		return protocols.getProtocol();
	}
}
