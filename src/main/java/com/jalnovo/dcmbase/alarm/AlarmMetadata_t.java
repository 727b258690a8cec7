/*
 * Public-field record listed in AlarmManager; m_schemeID is a long, while the template id and
 * config type are ints.
 */
package com.jalnovo.dcmbase.alarm;

public class AlarmMetadata_t {
	public long 	                   m_schemeID;
    public int                         m_templateID;
    public String                      m_schemeName;
    public String[]                    m_vecOther;
    public String                      m_toDomain;
    public int                         m_configType;
}
