// Stand-in for the UserX backend, which is not available: a small HTTP server on 127.0.0.1 that
// answers api/getConfigs from its own settings file and stores what api/uploadSessionV2,
// api/uploadVideo and api/uploadAppIcon receive under its data folder.
package pro.userx.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The recorder's backend on the loopback interface. Settings file (Java properties, re-read on
 * every config request, written with the defaults when missing): fps, allowSaveVideo,
 * sendingMethod, allowRecordSession, needToUploadAppIcon, manualVideoRecordEnabled, debug,
 * crashlyticsEnabled, googleAnalyticsEnabled, screensCompareDisabled, blocked, blockingDuration
 * (ms), errorCode (non-empty: the config reply is an error with that code) and canUploadVideo
 * (the reply to a session upload). Received bodies go to data/sessions, data/video, data/icons and
 * data/configs, one file each, numbered in order of arrival; data/requests.log lists them with
 * their headers.
 */
public class UserXServer {
    public static final String DEFAULT_SETTINGS = "fps=3\n"
            + "allowSaveVideo=true\n"
            + "sendingMethod=ANY\n"
            + "allowRecordSession=true\n"
            + "needToUploadAppIcon=false\n"
            + "manualVideoRecordEnabled=false\n"
            + "debug=false\n"
            + "crashlyticsEnabled=false\n"
            + "googleAnalyticsEnabled=false\n"
            + "screensCompareDisabled=false\n"
            + "blocked=false\n"
            + "blockingDuration=0\n"
            + "errorCode=\n"
            + "canUploadVideo=true\n";

    private final File dataDir;
    private final File settingsFile;
    private final AtomicInteger sequence = new AtomicInteger(0);
    private HttpServer server;

    public UserXServer(File dataDir, File settingsFile) {
        this.dataDir = dataDir;
        this.settingsFile = settingsFile;
    }

    /** Binds to 127.0.0.1 on the port (0: any free one) and starts serving. */
    public UserXServer start(int port) throws IOException {
        dataDir.mkdirs();
        if (!settingsFile.exists()) {
            writeSettings(DEFAULT_SETTINGS);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/getConfigs", new Handler() {
            @Override
            String answer(HttpExchange exchange, byte[] body) throws IOException {
                store("configs", ".json", exchange, body);
                return configReply(readSettings());
            }
        });
        server.createContext("/api/uploadSessionV2", new Handler() {
            @Override
            String answer(HttpExchange exchange, byte[] body) throws IOException {
                store("sessions", ".stream", exchange, body);
                boolean canUploadVideo = Boolean.parseBoolean(readSettings().getProperty("canUploadVideo", "true"));
                return "{\"status\":\"OK\",\"data\":{\"canUploadVideo\":" + canUploadVideo + "}}";
            }
        });
        server.createContext("/api/uploadVideo", new Handler() {
            @Override
            String answer(HttpExchange exchange, byte[] body) throws IOException {
                store("video", ".bin", exchange, body);
                return "{\"status\":\"OK\"}";
            }
        });
        server.createContext("/api/uploadAppIcon", new Handler() {
            @Override
            String answer(HttpExchange exchange, byte[] body) throws IOException {
                JsonObject json = new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                JsonElement icon = json.get("iconBase64");
                byte[] png = icon == null ? new byte[0] : Base64.getMimeDecoder().decode(icon.getAsString());
                store("icons", ".png", exchange, png);
                return "{\"status\":\"OK\"}";
            }
        });
        server.start();
        return this;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The URL to give the recorder's setting userx.baseUrl, ending in "/". */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Files received under a kind (sessions, video, icons, configs), in order of arrival. */
    public File[] received(String kind) {
        File[] files = new File(dataDir, kind).listFiles();
        if (files == null) {
            return new File[0];
        }
        java.util.Arrays.sort(files);
        return files;
    }

    /** Replaces the settings file. */
    public void writeSettings(String properties) throws IOException {
        File parent = settingsFile.getAbsoluteFile().getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (Writer out = new OutputStreamWriter(new FileOutputStream(settingsFile), StandardCharsets.UTF_8)) {
            out.write(properties);
        }
    }

    private Properties readSettings() throws IOException {
        Properties settings = new Properties();
        settings.load(new java.io.StringReader(DEFAULT_SETTINGS));
        try (Reader in = new InputStreamReader(new FileInputStream(settingsFile), StandardCharsets.UTF_8)) {
            settings.load(in);
        }
        return settings;
    }

    static String configReply(Properties settings) {
        String errorCode = settings.getProperty("errorCode", "").trim();
        String data = "{\"blocked\":" + bool(settings, "blocked")
                + ",\"blockingDuration\":" + Long.parseLong(settings.getProperty("blockingDuration", "0").trim())
                + ",\"allowSaveVideo\":" + bool(settings, "allowSaveVideo")
                + ",\"fps\":" + Integer.parseInt(settings.getProperty("fps", "3").trim())
                + ",\"sendingMethod\":\"" + settings.getProperty("sendingMethod", "ANY").trim() + "\""
                + ",\"crashlyticsEnabled\":" + bool(settings, "crashlyticsEnabled")
                + ",\"googleAnalyticsEnabled\":" + bool(settings, "googleAnalyticsEnabled")
                + ",\"needToUploadAppIcon\":" + bool(settings, "needToUploadAppIcon")
                + ",\"allowRecordSession\":" + bool(settings, "allowRecordSession")
                + ",\"manualVideoRecordEnabled\":" + bool(settings, "manualVideoRecordEnabled")
                + ",\"debug\":" + bool(settings, "debug")
                + ",\"screensCompareDisabled\":" + bool(settings, "screensCompareDisabled") + "}";
        if (!errorCode.isEmpty()) {
            return "{\"status\":\"ERROR\",\"errorCode\":\"" + errorCode + "\",\"data\":" + data + "}";
        }
        return "{\"status\":\"OK\",\"data\":" + data + "}";
    }

    private static boolean bool(Properties settings, String key) {
        return Boolean.parseBoolean(settings.getProperty(key, "false").trim());
    }

    private void store(String kind, String suffix, HttpExchange exchange, byte[] body) throws IOException {
        File dir = new File(dataDir, kind);
        dir.mkdirs();
        int seq = sequence.incrementAndGet();
        File file = new File(dir, String.format("%05d%s", seq, suffix));
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(body);
        }
        String line = seq + " " + exchange.getRequestURI().getPath() + " " + body.length + " bytes"
                + " Api-Key=" + exchange.getRequestHeaders().getFirst("Api-Key")
                + " StreamName=" + exchange.getRequestHeaders().getFirst("StreamName")
                + " AppPackage=" + exchange.getRequestHeaders().getFirst("AppPackage")
                + " DeviceId=" + exchange.getRequestHeaders().getFirst("DeviceId") + "\n";
        synchronized (this) {
            try (OutputStream log = new FileOutputStream(new File(dataDir, "requests.log"), true)) {
                log.write(line.getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    /** Reads the POST body, answers 200 with the JSON that answer returns (405 for other methods). */
    private abstract static class Handler implements HttpHandler {
        abstract String answer(HttpExchange exchange, byte[] body) throws IOException;

        @Override
        public void handle(HttpExchange exchange) throws IOException {
            try {
                if (!"POST".equals(exchange.getRequestMethod())) {
                    exchange.sendResponseHeaders(405, -1);
                    return;
                }
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                try (InputStream in = exchange.getRequestBody()) {
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) > 0) {
                        body.write(buffer, 0, len);
                    }
                }
                byte[] reply;
                int code = 200;
                try {
                    reply = answer(exchange, body.toByteArray()).getBytes(StandardCharsets.UTF_8);
                } catch (RuntimeException e) {
                    code = 400;
                    reply = ("{\"status\":\"ERROR\",\"errorCode\":\"OTHER_ERROR\"}").getBytes(StandardCharsets.UTF_8);
                }
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(code, reply.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(reply);
                }
            } finally {
                exchange.close();
            }
        }
    }

    /**
     * Runs the server until stopped: [--port N] (default 8765) [--data DIR] (default
     * userx-server-data) [--settings FILE] (default DIR/settings.properties).
     */
    public static void main(String[] args) throws IOException {
        int port = 8765;
        File data = new File("userx-server-data");
        File settings = null;
        for (int i = 0; i + 1 < args.length; i += 2) {
            if ("--port".equals(args[i])) {
                port = Integer.parseInt(args[i + 1]);
            } else if ("--data".equals(args[i])) {
                data = new File(args[i + 1]);
            } else if ("--settings".equals(args[i])) {
                settings = new File(args[i + 1]);
            }
        }
        if (settings == null) {
            settings = new File(data, "settings.properties");
        }
        UserXServer server = new UserXServer(data, settings).start(port);
        System.out.println("UserX stand-in server at " + server.getBaseUrl() + " (data " + data.getAbsolutePath()
                + ", settings " + settings.getAbsolutePath() + ")");
    }
}
