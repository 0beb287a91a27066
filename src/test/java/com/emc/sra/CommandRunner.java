package com.emc.sra;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.junit.After;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

import standin.StandInArrayServer;

/**
 * Runs the adapter as the host does, one process per command (command XML on standard input,
 * Response XML on standard output), against a stand-in pair started on free ports.
 */
public abstract class CommandRunner {
	protected static final String PROTECTED = "FNM00151100001";
	protected static final String RECOVERY = "FNM00151100002";
	protected static final Path SAMPLE = Paths.get("stubs", "sample-pair.json");

	private StandInArrayServer pair;
	private Document response;

	protected void startPair(Path dataFile) throws Exception {
		// Port 0 for both arrays lets each server take a free port. address() reads the actual
		// port back.
		pair = StandInArrayServer.start(dataFile, 0, 0);
	}

	/**
	 * Runs after every test, including failed ones, so no server outlives its test.
	 */
	@After
	public void stopPair() {
		if (pair != null) {
			pair.stop();
		}
	}

	/** Runs the command on the protected (arrayIndex 0) or recovery (1) array. */
	protected Document run(int arrayIndex, String name, String parameters) throws Exception {
		// Each array has its own password. The empty opaques string leaves out the Opaques
		// element.
		return runWith(address(arrayIndex), arrayIndex == 0 ? "Protected#2024" : "Recovery#2024", "", name, parameters);
	}

	protected String address(int arrayIndex) {
		return "127.0.0.1:" + pair.port(arrayIndex);
	}

	protected Document runWith(String address, String password, String opaques, String name, String parameters) throws Exception {
		// Name, address and parameters are pasted in unescaped, so they must already be
		// well-formed XML fragments.
		String command = "<Command xmlns=\"http://www.vmware.com/srm/sra/v2\"><Name>" + name + "</Name>"
				+ "<Connections><Connection><Addresses><Address id=\"array\">" + address + "</Address></Addresses>"
				+ "<Username>admin</Username><Password>" + password + "</Password>"
				+ (opaques.isEmpty() ? "" : "<Opaques>" + opaques + "</Opaques>") + "</Connection></Connections>"
				+ parameters + "</Command>";
		// Under Surefire the test class path is in surefire.test.class.path. Outside Surefire it
		// falls back to java.class.path.
		String classPath = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
		// Standard error is discarded so only the Response XML is read, and a full error pipe
		// cannot stall the child.
		Process process = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
				"-cp", classPath, Main.class.getName())
				.redirectError(ProcessBuilder.Redirect.DISCARD).start();
		// Closing standard input ends the command. Without it the adapter would wait for more
		// input.
		try (OutputStream in = process.getOutputStream()) {
			in.write(command.getBytes(StandardCharsets.UTF_8));
		}
		byte[] out;
		// All output is read before waitFor. Waiting first could hang once the child fills the
		// pipe buffer.
		try (InputStream stdout = process.getInputStream()) {
			out = stdout.readAllBytes();
		}
		process.waitFor();
		// The parser is not namespace-aware, which is why the XPaths in at() and count() use bare
		// element names.
		response = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(out));
		return response;
	}

	/** The text of the last response at the XPath (element names without namespace). */
	protected String at(String xpath) throws Exception {
		return XPathFactory.newInstance().newXPath().evaluate(xpath, response);
	}

	protected int count(String xpath) throws Exception {
		return ((NodeList) XPathFactory.newInstance().newXPath().evaluate(xpath, response, XPathConstants.NODESET)).getLength();
	}

	/** What the stand-in array holds now, as JSON text, read over its REST interface. */
	protected String arrayState(int arrayIndex, String type) throws Exception {
		// Reads with the same credentials the command uses for that array, over HTTP Basic
		// authentication.
		java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://" + address(arrayIndex)
				+ "/api/types/" + type + "/instances").openConnection();
		String credentials = "admin:" + (arrayIndex == 0 ? "Protected#2024" : "Recovery#2024");
		c.setRequestProperty("Authorization", "Basic " + java.util.Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8)));
		try (InputStream in = c.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** A copy of the sample pair with text replaced, for arrays set up differently. */
	protected Path samplePairWith(String text, String replacement) throws Exception {
		// The copy is deleted when the JVM exits. replace() changes every occurrence, so text
		// should occur only where the change is meant.
		File copy = File.createTempFile("pair", ".json");
		copy.deleteOnExit();
		Files.writeString(copy.toPath(), Files.readString(SAMPLE).replace(text, replacement));
		return copy.toPath();
	}
}
