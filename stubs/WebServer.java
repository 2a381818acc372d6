// Stand-in for the program's web site, which this project does not have: serves the files under the folder
// it is started in (the JNLP and the jar) and prints every other GET as an error report from the client.
// Run: java stubs/WebServer.java [port]
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

final class WebServer {
	
	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> {
			String raw = exchange.getRequestURI().getRawPath();
			File file = new File("." + URLDecoder.decode(raw, StandardCharsets.UTF_8));
			byte[] body = new byte[0];
			if (file.isFile()) {
				body = Files.readAllBytes(file.toPath());
			} else {
				String query = exchange.getRequestURI().getRawQuery();
				System.out.println("report: " + URLDecoder.decode(raw + (query != null ? "?" + query : ""), StandardCharsets.UTF_8));
			}
			exchange.sendResponseHeaders(200, body.length > 0 ? body.length : -1);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		System.out.println("serving " + new File(".").getCanonicalPath() + " on http://localhost:" + port + "/");
	}
}
