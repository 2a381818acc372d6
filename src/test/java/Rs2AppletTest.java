/*
 * Tests applet startup and error reporting. start gives a fresh applet a minimal AppletStub whose
 * code base and document base are both the given URL, then calls init. One test checks the context
 * that init builds. The other runs a local HTTP server as the code base and forces an initialize
 * failure. It then checks that the printed report is also sent as a request path, carries the
 * report name when one is set, and is not sent once the applet is unregistered.
 */
import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.AllPermission;
import java.security.ProtectionDomain;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.After;
import org.junit.Test;

public class Rs2AppletTest {
	
	/**
	 * A copy-on-write list, because the server's handler thread adds entries while the test thread
	 * reads them.
	 */
	private final List<String> requests = new CopyOnWriteArrayList<>();
	private HttpServer server;
	
	@After
	public void tearDown() {
		// Static fields outlive a test, so they are reset here to keep a registered applet or
		// report name out of the next test.
		Base64Decoder.applet = null;
		Rs2Applet.reportName = null;
		if (server != null) {
			server.stop(0);
		}
	}
	
	private Rs2Applet start(URL codeBase) {
		Rs2Applet applet = new Rs2Applet();
		applet.setStub(new AppletStub() {
			public boolean isActive() { return true; }
			public URL getDocumentBase() { return codeBase; }
			public URL getCodeBase() { return codeBase; }
			public String getParameter(String name) { return null; }
			public AppletContext getAppletContext() { return null; }
			public void appletResize(int width, int height) { }
		});
		applet.init();
		return applet;
	}
	
	@Test
	public void initRegistersTheAppletAndBuildsItsContext() throws Exception {
		Rs2Applet applet = start(new URL("http://127.0.0.1:9/"));
		assertSame(applet, Base64Decoder.applet);
		Base64Decoder context = (Base64Decoder) applet.context;
		assertTrue(context.handler instanceof Handler);
		assertTrue(context.entries instanceof Hashtable);
		assertTrue(context.tables instanceof Hashtable);
		assertSame(SessionBase.instance, context.owner);
		// The context's domain must grant every permission, which is checked by implying
		// AllPermission.
		assertTrue(((ProtectionDomain) context.domain).getPermissions().implies(new AllPermission()));
	}
	
	private String report(String message) {
		RuntimeException error = null;
		try {
			// Key 66 makes initialize fail with a division by zero, as the printed trace later
			// shows, giving a real exception to report.
			SecurityInitializer.initialize(new Base64Decoder(-80), 66, SessionBase.instance);
		} catch (RuntimeException ex) {
			error = ex;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream console = System.out;
		// Captures what reportError prints; the finally block restores the console even if
		// reporting throws.
		System.setOut(new PrintStream(out, true));
		try {
			ErrorReporter.reportError(message, error, (byte) 5);
		} finally {
			System.setOut(console);
		}
		// trim drops the trailing line break so that endsWith compares against the message itself.
		return out.toString().trim();
	}
	
	@Test
	public void reportIsPrintedAndSentToTheCodeBase() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// The decoded raw path is recorded so that it can be compared with the printed report.
			requests.add(URLDecoder.decode(exchange.getRequestURI().getRawPath(), StandardCharsets.UTF_8));
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		server.start();
		start(new URL("http://127.0.0.1:" + server.getAddress().getPort() + "/"));
		
		String printed = report("while starting");
		assertTrue(printed.contains("SecurityInitializer.initialize"));
		assertTrue(printed.contains("java.lang.ArithmeticException: / by zero"));
		assertTrue(printed.endsWith("while starting"));
		assertEquals(1, requests.size());
		// The request path ends with exactly the printed text, so the console and the server
		// receive the same report.
		assertTrue(requests.get(0).endsWith(printed));
		
		Rs2Applet.reportName = "some player";
		report("named");
		assertTrue(requests.get(1).contains("some player"));
		
		// Once the applet is unregistered, the report is still printed but no request is made, so
		// the count stays at 2.
		Base64Decoder.applet = null;
		assertTrue(report("offline").endsWith("offline"));
		assertEquals(2, requests.size());
	}
}
