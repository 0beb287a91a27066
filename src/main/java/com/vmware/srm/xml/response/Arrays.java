/*
 * Callers add Array entries to the list the getter creates on first call; an Arrays with none
 * added writes no Array elements.
 */
package com.vmware.srm.xml.response;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * The answer to discoverArrays.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Arrays {
	@XmlElement(name = "Array")
	private List<Array> array;

	public List<Array> getArray() {
		return array == null ? array = new ArrayList<Array>() : array;
	}
}
