package com.ibm.urbancode.zos.common.util;

/**
 * Finds the plug-in's files under the folder that PLUGIN_HOME names.
 */
public class PluginFilesHelper {

	public static String getOldFormatDeploymentRexxFilePath() {
		return System.getenv("PLUGIN_HOME") + "/rexx/BUZDEPZP.rex";
	}
}
