// Stand-in for the aktywacje2_rs licence server, which can't be had here: it logs each request
// and refuses it with 403 Forbidden, whatever it asks.
package pl.ixranix.aktywacje2_rs;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.Consumer;

public final class Serwer {
	private Serwer() {}
	
	public static HttpServer start(int port, Consumer<String> log) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			try (InputStream in = exchange.getRequestBody()) {
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) > 0;) {
					body.write(buffer, 0, n);
				}
			}
			log.accept(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
					+ new String(body.toByteArray(), StandardCharsets.UTF_8));
			exchange.sendResponseHeaders(403, -1);
			exchange.close();
		});
		server.start();
		return server;
	}
	
	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]), System.out::println);
	}
}
