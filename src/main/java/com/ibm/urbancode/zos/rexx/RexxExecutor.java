/*
 * Starts ISPZXML from the given bin folder and writes one XML request asking ISPF to EX the REXX
 * file with its arguments. The request uses an ISPPROF data set named from the temp prefix. The
 * gateway's output then goes to System.out, and a nonzero exit code throws.
 */
package com.ibm.urbancode.zos.rexx;

import java.io.OutputStream;

/**
 * Runs a REXX exec in TSO/ISPF through the ISPF gateway ISPZXML.
 */
public class RexxExecutor {

	private final String tempDsnPrefix;
	private final String ispfGatewayBinPath;

	public RexxExecutor(String tempDsnPrefix, String ispfGatewayBinPath) {
		this.tempDsnPrefix = tempDsnPrefix;
		this.ispfGatewayBinPath = ispfGatewayBinPath;
	}

	public void execute(String rexxFilePath, String rexxArguments) throws Exception {
		Process process = new ProcessBuilder(ispfGatewayBinPath + "/ISPZXML").redirectErrorStream(true).start();
		try (OutputStream request = process.getOutputStream()) {
			request.write(("<?xml version=\"1.0\"?><ISPF-INPUT><SERVICE-REQUEST><service>ISPF</service><session>NONE</session><ispprof>"
					+ tempDsnPrefix + ".ISPPROF</ispprof><command>EX '" + rexxFilePath + "' '" + rexxArguments
					+ "'</command></SERVICE-REQUEST></ISPF-INPUT>").getBytes());
		}
		// Standard error is merged into this stream, so this one read drains both.
		process.getInputStream().transferTo(System.out);
		int exitCode = process.waitFor();
		if (exitCode != 0) {
			throw new Exception("The ISPF gateway ended with exit code " + exitCode);
		}
	}
}
