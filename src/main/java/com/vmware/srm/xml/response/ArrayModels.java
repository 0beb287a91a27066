/*
 * Wraps the ArrayModel entries of the capabilities answer. The getter creates the list on first
 * call, and entries added to it are written in the order added.
 */
package com.vmware.srm.xml.response;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class ArrayModels {
	@XmlElement(name = "ArrayModel")
	private List<ArrayModel> arrayModel;

	public List<ArrayModel> getArrayModel() {
		return arrayModel == null ? arrayModel = new ArrayList<ArrayModel>() : arrayModel;
	}
}
