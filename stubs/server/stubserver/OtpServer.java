// Stand-in for the SMS OTP service (sendotp.php / verifyRequestOTP.php): makes a code per number,
// writes the SMS it would send to a log file and stdout, and checks codes. Sends no SMS.
package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

final class OtpServer {

    private static final class Code {
        final String otp;
        final long expiresAt;

        Code(String otp, long expiresAt) {
            this.otp = otp;
            this.expiresAt = expiresAt;
        }
    }

    private final Map<String, Code> codes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    OtpServer(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "otp-stub");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject reply;
        int code = 200;
        try {
            Map<String, String> q = BackendServer.parseForm(exchange.getRequestURI().getRawQuery());
            String path = exchange.getRequestURI().getPath();
            if (path.equals("/api/sendotp.php")) {
                reply = send(q);
            } else if (path.equals("/api/verifyRequestOTP.php")) {
                reply = verify(q);
            } else {
                code = 404;
                reply = error("unknown_request");
            }
        } catch (RuntimeException e) {
            code = 500;
            reply = error(String.valueOf(e));
        }
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private synchronized JsonObject send(Map<String, String> q) {
        String mobile = BackendServer.digits(q.get("mobile"));
        if (mobile.length() < 10) {
            return error("invalid_mobile_number");
        }
        String otp = String.format("%04d", random.nextInt(10000));
        long minutes = 24 * 60;
        try {
            minutes = Long.parseLong(q.getOrDefault("otp_expiry", "").trim());
        } catch (NumberFormatException ignored) {
            // no expiry sent: a day, as the service's default
        }
        codes.put(mobile, new Code(otp, System.currentTimeMillis() + minutes * 60_000L));
        String message = q.get("message");
        if (message == null || message.isEmpty()) {
            message = "Your verification code is ##OTP##";
        }
        log("SMS to " + mobile + ": " + message.replace("##OTP##", otp));
        JsonObject reply = new JsonObject();
        reply.addProperty("type", "success");
        reply.addProperty("message", "otp_sent_successfully");
        return reply;
    }

    private synchronized JsonObject verify(Map<String, String> q) {
        String mobile = BackendServer.digits(q.get("mobile"));
        Code current = codes.get(mobile);
        if (current == null || !current.otp.equals(q.getOrDefault("otp", "").trim())) {
            return error("otp_not_verified");
        }
        codes.remove(mobile);
        if (System.currentTimeMillis() > current.expiresAt) {
            return error("otp_expired");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("type", "success");
        reply.addProperty("message", "number_verified_successfully");
        return reply;
    }

    private static JsonObject error(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("type", "error");
        reply.addProperty("message", message);
        return reply;
    }

    private static void log(String line) {
        System.out.println(line);
        Path file = Paths.get(System.getProperty("stubs.otp.log", "target/otp-sms.log"));
        try {
            if (file.getParent() != null) {
                Files.createDirectories(file.getParent());
            }
            Files.write(file, (line + System.lineSeparator()).getBytes(StandardCharsets.UTF_8),
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
