package com.ibm.team.enterprise.deployment.toolkit.manifest;

import java.io.File;

/**
 * Runs the pax command that extracts an archive in the working directory.
 */
public class ProcessExecutor {

	public static void extractUsingPaxCommand(String workingDir, String archiveFileName) throws Exception {
		int exitCode = new ProcessBuilder("pax", "-rf", archiveFileName).directory(new File(workingDir)).inheritIO().start().waitFor();
		if (exitCode != 0) {
			throw new Exception("pax could not extract " + archiveFileName + ", exit code " + exitCode);
		}
	}
}
