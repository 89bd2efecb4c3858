/*
 * Reads three agent settings from installed.properties in the folder that AGENT_HOME names. Each
 * getter reloads the file, so edits show up at the next call.
 */
package com.ibm.urbancode.zos.common.util;

import java.io.FileInputStream;
import java.util.Properties;

/**
 * Reads the agent's conf/agent/installed.properties under AGENT_HOME, afresh at each call.
 */
public class AgentInstalledProperties {

	public String getSysoutClass() {
		return getProperty("sysout.class");
	}

	public String getTempUnit() {
		return getProperty("temp.unit");
	}

	public String getTempVolser() {
		return getProperty("temp.volser");
	}

	/**
	 * If the file cannot be opened or loaded, null is returned, the same as for an absent key.
	 */
	private String getProperty(String key) {
		Properties properties = new Properties();
		try (FileInputStream in = new FileInputStream(System.getenv("AGENT_HOME") + "/conf/agent/installed.properties")) {
			properties.load(in);
		} catch (Exception e) {
			return null;
		}
		return properties.getProperty(key);
	}
}
