/*
 * Builds a real pax archive in a temp folder and runs deploy or deployFromBackup. It then checks
 * that the member was extracted and that the printed output holds the expected BUZDEPZP call.
 */
package com.ibm.team.enterprise.deployment.toolkit.manifest;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs both jobs through the stand-ins in stubs/.
 */
public class OldPackageFormatDeployerTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * "true" and "USER.TEMP" reappear as the third and fourth quoted arguments checked in
	 * deployAndCheck.
	 */
	private final OldPackageFormatDeployer deployer = new OldPackageFormatDeployer("true", "USER.TEMP", "stubs");

	@Test
	public void deployExtractsPackageAndRunsBuzdepzp() throws Exception {
		deployAndCheck("package.zip");
	}

	@Test
	public void deployFromBackupExtractsBackupAndRunsBuzdepzp() throws Exception {
		deployAndCheck("backup.zip");
	}

	@Test(expected = Exception.class)
	public void missingArchiveThrows() throws Exception {
		// The temp root holds no archive, so deploy is expected to throw.
		deployer.deploy("m.xml", "c.xml", folder.getRoot().getPath());
	}

	private void deployAndCheck(String archive) throws Exception {
		File content = folder.newFolder();
		new File(content, "member.txt").createNewFile();
		String dir = folder.newFolder().getPath();
		// The archive holds only member.txt, so extraction is proved by that file appearing in
		// dir.
		new ProcessBuilder("pax", "-wf", dir + "/" + archive, "member.txt").directory(content).start().waitFor();
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// System.out is swapped so the printed command can be inspected, and the finally block
		// restores it even if deploy throws.
		System.setOut(new PrintStream(printed));
		try {
			if (archive.equals("package.zip")) {
				deployer.deploy("m.xml", "c.xml", dir);
			} else {
				deployer.deployFromBackup("m.xml", "c.xml", dir);
			}
		} finally {
			System.setOut(out);
		}
		assertTrue(new File(dir, "member.txt").exists());
		// The working folder is expected as the fifth quoted argument.
		assertTrue(printed.toString().contains(
				"'BUZDEPZP \"m.xml\" \"c.xml\" \"true\" \"USER.TEMP\" \"" + dir + "\" \"A\" \"SYSDA\" \"VOL001\"'"));
	}
}
