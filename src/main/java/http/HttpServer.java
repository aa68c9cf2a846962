/*
 * Runs a minimal HTTP/1.0 server on a plain ServerSocket. start binds the port and launches a
 * daemon thread that accepts connections and passes each socket to handle on that same thread, one
 * after another. handle parses the request with readRequest, asks the subclass's serve for a
 * Response, writes the status line, headers and UTF-8 body, and closes the socket. readRequest
 * reads the request line, lower-cased headers, query params and a body of Content-Length bytes.
 * readLine and parseQuery are the shared parsing steps, and serverSocket is the state that start
 * and stop share.
 */
package http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A small HTTP/1.0 server: one thread accepts connections, each request is answered by {@link #serve(Request)}.
 */
public abstract class HttpServer {

    public enum Method {
        GET, POST, PUT, DELETE, HEAD, OPTIONS;

        /**
         * Matching ignores case, so "get" finds GET; an unknown verb gives null, which handle
         * answers with 400.
         */
        public static Method lookup(String name) {
            for (Method m : values()) {
                if (m.name().equalsIgnoreCase(name)) {
                    return m;
                }
            }
            return null;
        }
    }

    public static final class Request {
        public final Method method;
        public final String uri;
        public final Map<String, String> headers;
        /**
         * Holds query-string pairs from the URI and, after parseBody, form-encoded body fields; a
         * repeated name keeps its last value.
         */
        public final Map<String, String> params;
        /**
         * Holds the bytes read up to Content-Length, or fewer if the stream ended first; it is
         * empty when that header is absent or not a number.
         */
        public final byte[] body;

        public Request(Method method, String uri, Map<String, String> headers, Map<String, String> params, byte[] body) {
            this.method = method;
            this.uri = uri;
            this.headers = headers;
            this.params = params;
            this.body = body;
        }

        public Map<String, String> getParams() {
            return params;
        }

        /**
         * Puts the body text under "postData"; a form-encoded body's fields also go into the params.
         */
        public void parseBody(Map<String, String> files) {
            // The body is decoded as UTF-8 whatever charset the header names; files must be a
            // mutable map because postData is put into it.
            String text = new String(body, StandardCharsets.UTF_8);
            // readRequest lower-cases header names, so this lookup matches whatever casing the
            // client sent.
            String type = headers.get("content-type");
            files.put("postData", text);
            // startsWith lets a value such as "application/x-www-form-urlencoded; charset=UTF-8"
            // still match; any other type leaves params unchanged.
            if (type != null && type.toLowerCase(Locale.US).startsWith("application/x-www-form-urlencoded")) {
                parseQuery(text, params);
            }
        }
    }

    public static final class Response {
        public enum Status {
            OK(200, "OK"), BAD_REQUEST(400, "Bad Request"), FORBIDDEN(403, "Forbidden"),
            NOT_FOUND(404, "Not Found"), INTERNAL_ERROR(500, "Internal Server Error");

            public final int code;
            public final String description;

            Status(int code, String description) {
                this.code = code;
                this.description = description;
            }
        }

        public final Status status;
        public final String mimeType;
        public final String text;

        public Response(Status status, String mimeType, String text) {
            this.status = status;
            this.mimeType = mimeType;
            this.text = text;
        }
    }

    public final int port;
    /**
     * Set by start and cleared by stop.
     */
    public ServerSocket serverSocket;

    public HttpServer(int port) {
        this.port = port;
    }

    public abstract Response serve(Request request);

    public Response createResponse(Response.Status status, String mimeType, String text) {
        return new Response(status, mimeType, text);
    }

    public void start() throws IOException {
        final ServerSocket socket = new ServerSocket();
        // Address reuse only takes effect when it is set before bind; a bind failure throws to the
        // caller before any thread starts.
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress(port));
        // Stored so stop can close it; the accept loop keeps its own reference, so it still sees
        // the closed instance after stop sets the field to null.
        serverSocket = socket;
        Thread acceptThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Each connection is fully handled before the next accept.
                while (!socket.isClosed()) {
                    try {
                        handle(socket.accept());
                    } catch (IOException e) {
                        // socket closed by stop(), or one broken connection
                    }
                }
            }
        });
        // As a daemon, the accept thread does not keep the JVM running.
        acceptThread.setDaemon(true);
        acceptThread.start();
    }

    /**
     * Closing the socket makes the blocked accept throw, and the loop then sees isClosed and ends;
     * a second call finds null and does nothing.
     */
    public void stop() {
        try {
            if (serverSocket != null) {
                serverSocket.close();
            }
        } catch (IOException ignored) {
        }
        serverSocket = null;
    }

    public final void handle(Socket client) throws IOException {
        try {
            InputStream in = client.getInputStream();
            Response response;
            Request request = readRequest(in);
            // A null request comes from an empty or short request line or a path that cannot be
            // decoded; a null method comes from an unknown verb; both get 400 with an empty body.
            if (request == null || request.method == null) {
                response = createResponse(Response.Status.BAD_REQUEST, "text/plain", "");
            } else {
                try {
                    // Only RuntimeExceptions from serve become 500, with the message as the body,
                    // which is the text "null" when the exception has no message.
                    response = serve(request);
                } catch (RuntimeException e) {
                    response = createResponse(Response.Status.INTERNAL_ERROR, "text/plain", String.valueOf(e.getMessage()));
                }
            }
            // Content-Length counts UTF-8 bytes, not chars: "é" is one char but two bytes, so the
            // header says 2.
            byte[] data = (response.text == null ? "" : response.text).getBytes(StandardCharsets.UTF_8);
            // A null mimeType falls back to text/plain, and Connection: close matches the socket
            // being closed in finally.
            String head = "HTTP/1.0 " + response.status.code + " " + response.status.description + "\r\n"
                    + "Content-Type: " + (response.mimeType == null ? "text/plain" : response.mimeType) + "; charset=utf-8\r\n"
                    + "Content-Length: " + data.length + "\r\n"
                    + "Connection: close\r\n\r\n";
            OutputStream out = client.getOutputStream();
            out.write(head.getBytes(StandardCharsets.UTF_8));
            out.write(data);
            out.flush();
        } finally {
            // The socket is closed even when parsing or writing throws, so each connection carries
            // exactly one request.
            client.close();
        }
    }

    /**
     * For example, "GET /a%20b?x=1 HTTP/1.0" gives method GET, uri "/a b" and params {x=1}.
     */
    public static Request readRequest(InputStream in) throws IOException {
        String line = readLine(in);
        if (line == null || line.isEmpty()) {
            return null;
        }
        String[] parts = line.split(" ");
        if (parts.length < 2) {
            return null;
        }
        Map<String, String> headers = new HashMap<>();
        String header;
        // Headers end at the first empty line or at end of stream; lines with no colon, or with a
        // colon first, are skipped, and a repeated header keeps its last value.
        while ((header = readLine(in)) != null && !header.isEmpty()) {
            int colon = header.indexOf(':');
            if (colon > 0) {
                headers.put(header.substring(0, colon).trim().toLowerCase(Locale.US), header.substring(colon + 1).trim());
            }
        }
        Map<String, String> params = new HashMap<>();
        String uri = parts[1];
        int question = uri.indexOf('?');
        if (question >= 0) {
            // The query is split off before the path is decoded, so an encoded %3F in the path is
            // not taken as the separator.
            parseQuery(uri.substring(question + 1), params);
            uri = uri.substring(0, question);
        }
        try {
            uri = URLDecoder.decode(uri, "UTF-8");
        } catch (IllegalArgumentException e) {
            return null;
        }
        // A missing, non-numeric or negative Content-Length means no body bytes are read.
        int length = 0;
        String lengthHeader = headers.get("content-length");
        if (lengthHeader != null) {
            try {
                length = Integer.parseInt(lengthHeader);
            } catch (NumberFormatException ignored) {
            }
        }
        ByteArrayOutputStream bodyBuffer = new ByteArrayOutputStream();
        int c;
        // Reads one byte at a time until length bytes are read or the stream ends.
        while (bodyBuffer.size() < length && (c = in.read()) != -1) {
            bodyBuffer.write(c);
        }
        byte[] body = bodyBuffer.toByteArray();
        // The method is null here for an unknown verb, and handle checks for it.
        return new Request(Method.lookup(parts[0]), uri, headers, params, body);
    }

    /**
     * Reads up to LF, drops every CR, and decodes the bytes as UTF-8; the LF is consumed but not
     * returned, and a last line with no LF is still returned.
     */
    public static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1) {
            if (c == '\n') {
                break;
            }
            if (c != '\r') {
                buffer.write(c);
            }
        }
        // A bare "\n" line returns "", which readRequest takes as the end of headers; only end of
        // stream with nothing buffered gives null.
        if (c == -1 && buffer.size() == 0) {
            return null;
        }
        return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * Splits on & and skips empty pieces, so "a=1&&b" still works. Each piece splits at its first
     * =, and both sides are URL-decoded. For example, "q=a+b&flag" gives {q="a b", flag=""}. A
     * piece with a bad % escape is dropped while the rest still parse.
     */
    public static void parseQuery(String query, Map<String, String> into) {
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            try {
                if (eq >= 0) {
                    into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } else {
                    into.put(URLDecoder.decode(pair, "UTF-8"), "");
                }
            } catch (IllegalArgumentException | java.io.UnsupportedEncodingException ignored) {
            }
        }
    }
}
