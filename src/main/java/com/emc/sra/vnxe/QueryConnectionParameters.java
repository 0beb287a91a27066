/*
 * Supplies the three optional connection parameters: a filter, an include list and an exclude list
 * of storage ports. Each ConnectionParameters constant holds a base key. Its id, title and hint
 * are read from the bundle under that key plus a suffix, while titleId and hintId return the
 * suffixed key itself. getConnectionParameters appends the filter, include and exclude entries, in
 * that order, to the Opaques it is given.
 */
package com.emc.sra.vnxe;

import com.vmware.srm.xml.response.Localizable;
import com.vmware.srm.xml.response.NamedParameter;
import com.vmware.srm.xml.response.Opaques;

import java.util.ResourceBundle;

import org.apache.log4j.Logger;

public class QueryConnectionParameters 
{
	
	private static final ResourceBundle connection;
	static {
		// Loaded once with the default locale, so a missing bundle fails class initialization.
		connection = ResourceBundle.getBundle(QueryConnectionParameters.class.getName());
	}

	private static Logger m_logger = Logger.getLogger(QueryConnectionParameters.class);
	
	public enum ConnectionParameters {
		STORAGE_PORTS_INCLUDE("vnxe.include.storage_ports"), STORAGE_PORTS_EXCLUDE("vnxe.exclude.storage_ports"), FILTER("vnxe.filter");
		private final String m_key;
		private static final String TITLE = ".title";
		private static final String HINT = ".hint";
		private static final String ID = ".id";
		
		ConnectionParameters(final String key) {
			m_key = key;
		}
		
		/**
		 * Returns the raw base key, not a bundle value.
		 */
		public String toString() {
			return m_key;
		}
		
		public String id() {
			// For FILTER this looks up "vnxe.filter.id"; a missing key makes getString throw
			// MissingResourceException.
			return connection.getString(m_key+ID);
		}

		public String title() {
			return connection.getString(m_key+TITLE);
		}

		public String hint() {
			return connection.getString(m_key+HINT);
		}
		
		public String hintId(){
			return m_key+HINT;
		}
		
		public String titleId(){
			return m_key+TITLE;
		}
		
		/**
		 * The Localizable carries both the key, for example "vnxe.filter.title", and its resolved
		 * text.
		 */
		public Localizable localizedTitle(){
			Localizable l = new Localizable();
			l.setStringId(titleId());
			l.setValue(title());
			return l;
		}

		public Localizable localizedHint(){
			Localizable l = new Localizable();
			l.setStringId(hintId());
			l.setValue(hint());
			return l;
		}
	}


	
	public static Opaques getConnectionParameters(Opaques opaques) {
		m_logger.info("'Unity File SRA' getConnectionParameters");
		// A non-null Opaques is extended in place, so passing the same object twice adds each
		// parameter twice.
		if (opaques == null)
			opaques = new Opaques();
		
		NamedParameter filter = new NamedParameter();
		filter.setOptional("true");
		filter.setId(ConnectionParameters.FILTER.id());
		filter.setHint(ConnectionParameters.FILTER.localizedHint());
		filter.setTitle(ConnectionParameters.FILTER.localizedTitle());
		opaques.getOpaque().add(filter);	
	
		NamedParameter includes = new NamedParameter();
		includes.setOptional("true");
		includes.setId(ConnectionParameters.STORAGE_PORTS_INCLUDE.id());
		includes.setHint(ConnectionParameters.STORAGE_PORTS_INCLUDE.localizedHint());
		includes.setTitle(ConnectionParameters.STORAGE_PORTS_INCLUDE.localizedTitle());
		opaques.getOpaque().add(includes);	

		NamedParameter excludes = new NamedParameter();
		excludes.setOptional("true");
		excludes.setId(ConnectionParameters.STORAGE_PORTS_EXCLUDE.id());
		excludes.setHint(ConnectionParameters.STORAGE_PORTS_EXCLUDE.localizedHint());
		excludes.setTitle(ConnectionParameters.STORAGE_PORTS_EXCLUDE.localizedTitle());
		opaques.getOpaque().add(excludes);	

		
		return opaques;    
	}
}
