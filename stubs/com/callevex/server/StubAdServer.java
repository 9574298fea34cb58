/*
 * Stand-in for the publisher's ad and config server (config.php, the ad list,
 * images, apks and the pay log), which can't be reached here: a small HTTP
 * server on this machine that serves the files of a folder and records every
 * POST body it receives.
 */
package com.callevex.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StubAdServer {
	private final HttpServer server;
	private final File folder;
	public final List<String> posts = Collections.synchronizedList(new ArrayList<String>());
	public final List<String> gets = Collections.synchronizedList(new ArrayList<String>());

	public StubAdServer(File folder) throws IOException {
		this.folder = folder;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				serve(exchange);
			}
		});
		server.start();
	}

	/** The address of a file of the folder. */
	public String url(String name) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + name;
	}

	void serve(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] body;
		int status = 200;
		if ("POST".equals(exchange.getRequestMethod())) {
			posts.add(new String(readAll(exchange.getRequestBody()), "UTF-8"));
			body = "ok".getBytes("UTF-8");
		} else {
			gets.add(path);
			File file = new File(folder, path.substring(1));
			if (file.isFile()) {
				body = Files.readAllBytes(file.toPath());
			} else {
				status = 404;
				body = new byte[0];
			}
		}
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int len;
		while ((len = in.read(buffer)) != -1) {
			out.write(buffer, 0, len);
		}
		return out.toByteArray();
	}
}
