/*
 * Binds a list of Connection elements. The getter creates the list on first use, so callers can
 * read it or add to it without a null check.
 */
package com.vmware.srm.xml.request;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class Connections {
	@XmlElement(name = "Connection")
	private List<Connection> connection;

	public List<Connection> getConnection() {
		return connection == null ? connection = new ArrayList<Connection>() : connection;
	}
}
