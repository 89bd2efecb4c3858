/*
 * Deploys a package by extracting a zip in the component's working directory and then running the
 * BUZDEPZP Rexx program through a RexxExecutor. The deploy and deployFromBackup methods differ
 * only in which zip they extract and which manifest they pass. Both share the same Rexx argument
 * building.
 */
package com.ibm.team.enterprise.deployment.toolkit.manifest;

import com.ibm.urbancode.zos.common.util.AgentInstalledProperties;
import com.ibm.urbancode.zos.common.util.PluginFilesHelper;
import com.ibm.urbancode.zos.rexx.RexxExecutor;

/**
 * Deploys packages in the old format by running the Rexx BUZDEPZP program.
 */
public class OldPackageFormatDeployer {
	
	public static final String SPACE = " ";
	public static final String DOUBLE_QUOTE = "\"";
	
	/**
	 * Passed to the Rexx program unchanged as its third quoted argument.
	 */
	private final String zosToolkitTraceOn;
	private final String tempDsnPrefix;
	private final String ispfGatewayBinPath;
	/**
	 * Shared by all instances; it supplies the last three Rexx arguments: sysout class, temp unit
	 * and temp volser.
	 */
	private static final AgentInstalledProperties agentInstalledProperties = new AgentInstalledProperties();
	
	public OldPackageFormatDeployer(String isTraceOn, String tempDsnPrefix, String ispfGatewayPath) {
		this.zosToolkitTraceOn = isTraceOn;
		this.tempDsnPrefix = tempDsnPrefix;
		this.ispfGatewayBinPath = ispfGatewayPath;
	}
	
	/**
	 * Extraction runs before the Rexx call, which receives the same working directory as its fifth
	 * argument.
	 */
	public void deploy(String manifestDeployFilePath, String containerMapperFilePath, String 	componentVersionWorkingDir) throws Exception {
		
		//the package is extracted from package.zip
		ProcessExecutor.extractUsingPaxCommand(componentVersionWorkingDir, "package.zip");
		executeRexxProgram(manifestDeployFilePath, containerMapperFilePath, componentVersionWorkingDir);
	}
	
	/**
	 * Same flow as deploy, but unpacks backup.zip and passes the rollback manifest instead.
	 */
	public void deployFromBackup(String rollbackManifestFilePath, String containerMapperFilePath, String 	componentVersionWorkingDir) throws Exception {
		//the backup is extracted from backup.zip
		ProcessExecutor.extractUsingPaxCommand(componentVersionWorkingDir, "backup.zip");
		executeRexxProgram(rollbackManifestFilePath, containerMapperFilePath, componentVersionWorkingDir);
		
	}

	private void executeRexxProgram(String manifestFilePath, String containerMapperFilePath, String 	componentVersionWorkingDir) throws Exception {
		// A new executor is built on each call from the temp dataset prefix and ISPF gateway path.
		RexxExecutor rexxExecutor = new RexxExecutor(tempDsnPrefix, ispfGatewayBinPath);
		String rexxArguments = getRexxArguments(manifestFilePath, containerMapperFilePath, componentVersionWorkingDir);
		rexxExecutor.execute(PluginFilesHelper.getOldFormatDeploymentRexxFilePath(), rexxArguments);
	}

	private String getRexxArguments(String manifestFilePath, String containerMapperFilePath, String componentVersionWorkingDir) {
		
		// Produces the program name followed by eight space-separated quoted values, e.g. BUZDEPZP
		// "/w/m.xml" "/w/c.map" "true" "HLQ" "/w" then sysout class, unit and volser.
		return new StringBuilder().
				append("BUZDEPZP").append(SPACE).append(DOUBLE_QUOTE).
				append(manifestFilePath).append(DOUBLE_QUOTE).append(SPACE).
				append(DOUBLE_QUOTE).append(containerMapperFilePath).append(DOUBLE_QUOTE).append(SPACE).
				append(DOUBLE_QUOTE).append(this.zosToolkitTraceOn).append(DOUBLE_QUOTE).append(SPACE).
				append(DOUBLE_QUOTE).append(this.tempDsnPrefix).append(DOUBLE_QUOTE).append(SPACE).
				append(DOUBLE_QUOTE).append(componentVersionWorkingDir).append(DOUBLE_QUOTE).append(SPACE).
				append(DOUBLE_QUOTE).append(agentInstalledProperties.getSysoutClass()).append(DOUBLE_QUOTE)
				.append(SPACE).append(DOUBLE_QUOTE).append(agentInstalledProperties.getTempUnit()).append(DOUBLE_QUOTE)
				.append(SPACE).append(DOUBLE_QUOTE).append(agentInstalledProperties.getTempVolser()).append(DOUBLE_QUOTE).toString();
	}

}
