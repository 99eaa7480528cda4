/*
 * Stand-in for the web scripts behind com.example.myfirstphp.Container's URLs, which can't be had
 * here. app_scripts/read_db.php lists the .png files of a folder as
 * {"success":1,"products":[{"name":"a.png"},...]}, or {"success":0,...} when there are none, and
 * app_scripts/<name> serves that file. It listens on 127.0.0.1 only.
 * Run: java stubs/scripthost/ScriptHost.java FOLDER PORT
 */
package scripthost;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

public class ScriptHost {

	static final String SCRIPTS = "/app_scripts/";

	/** Serves folder on the given port of 127.0.0.1 (0 takes a free one) until stopped. */
	public static HttpServer start(File folder, int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext(SCRIPTS, exchange -> answer(exchange, folder));
		server.start();
		return server;
	}

	static void answer(HttpExchange exchange, File folder) throws IOException {
		String name = exchange.getRequestURI().getPath().substring(SCRIPTS.length());
		File file = new File(folder, name);
		byte[] body;
		int status = 200;
		if (name.equals("read_db.php")) {
			body = products(folder).getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json");
		} else if (!name.contains("/") && file.isFile()) {
			body = Files.readAllBytes(file.toPath());
			exchange.getResponseHeaders().set("Content-Type", "image/png");
		} else {
			body = new byte[0];
			status = 404;
		}
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	static String products(File folder) {
		String[] names = folder.list((dir, n) -> n.endsWith(".png"));
		if (names == null || names.length == 0) {
			return "{\"success\":0,\"message\":\"No products found\"}";
		}
		Arrays.sort(names);
		StringBuilder json = new StringBuilder("{\"success\":1,\"products\":[");
		for (int i = 0; i < names.length; i++) {
			String quoted = names[i].replace("\\", "\\\\").replace("\"", "\\\"");
			json.append(i == 0 ? "" : ",").append("{\"name\":\"").append(quoted).append("\"}");
		}
		return json.append("]}").toString();
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(new File(args[0]), Integer.parseInt(args[1]));
		System.out.println("Serving " + args[0] + " at http://127.0.0.1:" + server.getAddress().getPort() + SCRIPTS);
	}
}
