/*
 * Lists the array models this adapter reports. Each enum constant builds one ArrayModel during
 * class initialization, holding its display name and a vendor Localizable with string id
 * "AdapterVendor" and value "EMC". getArrayModels gathers them in declaration order.
 */
package com.emc.sra.vnxe;

import com.vmware.srm.xml.response.ArrayModel;
import com.vmware.srm.xml.response.Localizable;

import java.util.ArrayList;
import java.util.List;

public class SupportedArrayModels {
	public enum VnxeArrayModels {
		UNITY_600("Unity 600"), UNITY_500("Unity 500"),UNITY_400("Unity 400"), UNITY_300("Unity 300"), UNITY_VSA("UnityVSA"), UNITY_600F("Unity 600F"), UNITY_500F("Unity 500F"), UNITY_400F("Unity 400F"), UNITY_300F("Unity 300F");
		private final ArrayModel arrayModel;
		VnxeArrayModels(String model) {
			Localizable vendor = new Localizable();
			vendor.setStringId("AdapterVendor");
			vendor.setValue("EMC");
			arrayModel = new ArrayModel();
			arrayModel.setName(model);
			arrayModel.setVendor(vendor);
		}
		public String model() {
			return arrayModel.getName();
		}
		public String vendor() {
			return arrayModel.getVendor().getValue();
		}
		public ArrayModel arrayModel() {
			return arrayModel;
			
		}
	}
	public static List<ArrayModel> getArrayModels() {
		final List<ArrayModel> arrayModels = new ArrayList<ArrayModel>();
		for (VnxeArrayModels model : VnxeArrayModels.values()) {
			// Adds the constant's own ArrayModel instance, so any change made through the returned
			// list carries into later calls.
			arrayModels.add(model.arrayModel());
		}
		return arrayModels;		
	}
	

}
