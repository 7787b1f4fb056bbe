/*
 * Stand-in for the app's data host, which can't be had here. It serves, from the files in a
 * folder (stubs/content by default), what the app fetches below /apps/khanacademy/: update.xml,
 * tutorials_update.xml, tutorials.xml, news.xml with news/*.png, and videos/<ID>.mp4 and .png.
 * Anything else is 404. Its /license check is a stand-in for a licence server and refuses every
 * code. The app keeps its own URLs: point the JVM's http.proxyHost and http.proxyPort at this
 * server.
 *
 *   java -cp target/classes server.ContentServer [port] [folder]
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;

public class ContentServer {

	static final String BASE = "/apps/khanacademy/";

	final HttpServer server;
	final File root;

	public ContentServer(int port, File root) throws IOException {
		this.root = root;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	/** Sends the app's requests in this JVM to this server. */
	public void useAsProxy() {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(getPort()));
	}

	public void stop() {
		server.stop(0);
	}

	void handle(HttpExchange exchange) throws IOException {
		// Through a proxy the request line holds the whole URL; only its path counts.
		String path = URI.create(exchange.getRequestURI().toString()).getPath();
		if (path.equals(BASE + "license")) {
			send(exchange, 200, "This code is not valid.".getBytes("UTF-8"));
			return;
		}
		File file = path.startsWith(BASE) ? new File(root, path.substring(BASE.length())) : null;
		if (file == null || !file.isFile() || !file.getCanonicalPath().startsWith(root.getCanonicalPath() + File.separator)) {
			send(exchange, 404, "Not found".getBytes("UTF-8"));
			return;
		}
		send(exchange, 200, Files.readAllBytes(file.toPath()));
	}

	static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		File root = new File(args.length > 1 ? args[1] : "stubs/content");
		System.out.println("Serving " + root + " on port " + new ContentServer(port, root).getPort());
	}
}
