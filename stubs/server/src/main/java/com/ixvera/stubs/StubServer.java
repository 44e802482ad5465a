package com.ixvera.stubs;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import okio.ByteString;

/**
 * Stand-in for the app's back ends, which cannot be had here, on 127.0.0.1 (names from stubs/hosts):
 *   https://api.example:8080/    the app's REST back end (Backend), plus uploaded files, avatars and update downloads
 *   https://api.weixin.qq.com/   WeChat's sign-in server (:443)
 *   wss://ws.example:9502/       the app's WebSocket server (Backend)
 *   wss://im.example:9502/im     the relay behind the app's Easemob stand-in (Relay), signed in with the user's token
 *   http://game.example/         the games' rules pages (:80)
 * All but the rules pages over TLS, with one self-signed key and certificate in a PKCS12 file made here.
 * Stand-alone: main(tls.p12 path). In a test JVM: StubServer.startIfAbsent(path) / close().
 */
public final class StubServer implements Closeable {
    public static final int HTTP_PORT = 8080, HTTPS_PORT = 443, WS_PORT = 9502, GAME_PORT = 80;
    public static final String TLS_PASSWORD = "changeit";

    private final MockWebServer api = new MockWebServer();
    private final MockWebServer wx = new MockWebServer();
    private final MockWebServer ws = new MockWebServer();
    private final MockWebServer game = new MockWebServer();
    private final Backend backend = new Backend();
    private final Relay relay = new Relay();

    public static void main(String[] args) throws Exception {
        Path tls = Paths.get(args.length > 0 ? args[0] : "stubs/server/target/tls.p12");
        StubServer server = start(tls);
        Runtime.getRuntime().addShutdownHook(new Thread(server::close));
        System.out.println("stub server up (pid " + ProcessHandle.current().pid() + "), trust store " + tls.toAbsolutePath());
        new CountDownLatch(1).await();
    }

    /** Starts the stubs, or returns null when something already listens on the WebSocket port (a stand-alone stub server). */
    public static StubServer startIfAbsent(Path tls) throws Exception {
        try (Socket probe = new Socket()) {
            probe.connect(new InetSocketAddress(InetAddress.getByAddress(new byte[] {127, 0, 0, 1}), WS_PORT), 500);
            return null;
        } catch (IOException nothingThere) {
            return start(tls);
        }
    }

    public static StubServer start(Path tls) throws Exception {
        StubServer s = new StubServer();
        InetAddress loopback = InetAddress.getByAddress(new byte[] {127, 0, 0, 1});
        s.api.setDispatcher(s.dispatcher(s::api));
        s.wx.setDispatcher(s.dispatcher(StubServer::wechat));
        s.ws.setDispatcher(s.dispatcher(s::socket));
        s.game.setDispatcher(s.dispatcher(StubServer::rules));
        SSLSocketFactory sockets = tlsContext(tls).getSocketFactory();
        for (MockWebServer server : new MockWebServer[] {s.api, s.wx, s.ws}) server.useHttps(sockets, false);
        s.api.start(loopback, HTTP_PORT);
        s.wx.start(loopback, HTTPS_PORT);
        s.ws.start(loopback, WS_PORT);
        s.game.start(loopback, GAME_PORT);
        return s;
    }

    private interface Handler {
        MockResponse handle(RecordedRequest request) throws Exception;
    }

    private Dispatcher dispatcher(Handler handler) {
        return new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                try {
                    return handler.handle(request);
                } catch (Exception e) {
                    return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
                }
            }
        };
    }

    private MockResponse api(RecordedRequest r) throws IOException {
        HttpUrl url = r.getRequestUrl();
        String path = url.encodedPath().substring(1);
        if ("GET".equals(r.getMethod())) {
            String name = path.substring(path.lastIndexOf('/') + 1);
            if (path.startsWith("files/")) {
                Backend.Part file = backend.file(name);
                return file == null ? new MockResponse().setResponseCode(404)
                        : new MockResponse().setHeader("Content-Type", file.type()).setBody(new Buffer().write(file.data()));
            }
            if (path.startsWith("avatar/")) return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(avatar(name)));
            if (path.startsWith("download/")) {
                return new MockResponse().setHeader("Content-Type", "application/vnd.android.package-archive").setBody(name);
            }
        }
        Map<String, String> form = new HashMap<>();
        for (String n : url.queryParameterNames()) form.put(n, url.queryParameter(n));
        String type = String.valueOf(r.getHeader("Content-Type"));
        byte[] body = r.getBody().readByteArray();
        List<Backend.Part> parts = type.startsWith("multipart/") ? multipart(type, body) : List.of();
        if (type.startsWith("application/x-www-form-urlencoded")) {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) form.put(decode(pair.substring(0, i)), decode(pair.substring(i + 1)));
            }
        }
        return json(backend.handle(path, form, r.getHeader("token"), parts));
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** The parts of a multipart/form-data body, each with its own Content-Type. */
    private static List<Backend.Part> multipart(String type, byte[] body) {
        String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        ByteString all = ByteString.of(body), next = ByteString.encodeUtf8("\r\n--" + boundary), blank = ByteString.encodeUtf8("\r\n\r\n");
        List<Backend.Part> parts = new ArrayList<>();
        int i = all.indexOf(ByteString.encodeUtf8("--" + boundary));
        while (i >= 0) {
            int head = i + boundary.length() + 4, start = all.indexOf(blank, head - 2), end = start < 0 ? -1 : all.indexOf(next, start);
            if (end < 0) break;
            String headers = all.substring(head, Math.max(head, start)).utf8().toLowerCase();
            int ct = headers.indexOf("content-type:");
            String partType = ct < 0 ? "application/octet-stream" : headers.substring(ct + 13).split("\r\n")[0].trim();
            parts.add(new Backend.Part(partType, all.substring(start + 4, end).toByteArray()));
            i = end + 2;
        }
        return parts;
    }

    /** A plain square in a colour taken from the name, for the avatar URLs this server hands out. */
    private static byte[] avatar(String name) throws IOException {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xffff) / 65536f, 0.45f, 0.9f));
        g.fillRect(0, 0, 96, 96);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** WeChat sign-in: the openid and access token are derived from the auth code, the profile from the openid. */
    private static MockResponse wechat(RecordedRequest r) {
        HttpUrl url = r.getRequestUrl();
        // Any non-null code is accepted here, with appid, secret and grant_type ignored, and the
        // same code always yields the same openid and token. WeChat's real endpoint checks the app
        // credentials, takes each code only once and only for a few minutes, and also returns a
        // refresh_token.
        if (url.encodedPath().equals("/sns/oauth2/access_token") && url.queryParameter("code") != null) {
            String openid = "o" + Backend.md5("code:" + url.queryParameter("code")).substring(0, 27);
            return json(Backend.GSON.toJson(Backend.m("access_token", Backend.md5("token:" + openid), "expires_in", 7200, "openid", openid, "scope", "snsapi_userinfo")));
        }
        String openid = String.valueOf(url.queryParameter("openid"));
        // The access token is checked only by recomputing it from the openid, so it never lapses,
        // despite the expires_in of 7200 given above; at WeChat it lapses after that many seconds.
        // The profile built here also lacks the province, city, country and privilege fields that
        // WeChat's userinfo answer carries.
        if (url.encodedPath().equals("/sns/userinfo") && Backend.md5("token:" + openid).equals(url.queryParameter("access_token"))) {
            return json(Backend.GSON.toJson(Backend.m("openid", openid, "nickname", "微信用户" + openid.substring(openid.length() - 4),
                    "sex", 0, "headimgurl", Backend.BASE + "avatar/" + openid + ".png")));
        }
        // Every request that matches neither case gets WeChat's invalid-code error 40029, whatever
        // its path, even an unknown path or a bad access token, for which WeChat answers
        // differently.
        return json("{\"errcode\":40029,\"errmsg\":\"invalid code or access_token\"}");
    }

    /** The rules page of each game the app links to, titled as the app titles it: rules1 杠精大乱斗, rules2 大王在等你. */
    private static MockResponse rules(RecordedRequest r) {
        String path = r.getRequestUrl().encodedPath();
        String game = path.equals("/index/index/rules1") ? "杠精大乱斗" : path.equals("/index/index/rules2") ? "大王在等你" : null;
        if (game == null) return new MockResponse().setResponseCode(404);
        return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
                .setBody("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + game + "游戏规则</title></head><body><h1>" + game + "游戏规则</h1></body></html>");
    }

    private MockResponse socket(RecordedRequest r) {
        if (!"websocket".equalsIgnoreCase(r.getHeader("Upgrade"))) return new MockResponse().setResponseCode(404);
        HttpUrl url = r.getRequestUrl();
        String user = url.queryParameter("user");
        if (url.encodedPath().equals("/im")) {
            if (user == null) return new MockResponse().setResponseCode(400);
            if (!backend.signsIn(user, url.queryParameter("password"))) return new MockResponse().setResponseCode(401);
            return new MockResponse().withWebSocketUpgrade(relay.listener(user));
        }
        return new MockResponse().withWebSocketUpgrade(backend.socket);
    }

    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body);
    }

    /** Server TLS from a PKCS12 key store, made by the JDK's keytool when absent. The test JVM trusts that same file. */
    static SSLContext tlsContext(Path p12) throws Exception {
        char[] password = TLS_PASSWORD.toCharArray();
        if (!Files.exists(p12)) {
            Path dir = p12.toAbsolutePath().getParent();
            Files.createDirectories(dir);
            Path tmp = Files.createTempFile(dir, "tls", ".p12");
            Files.delete(tmp); // keytool refuses to open an empty file
            Process keytool = new ProcessBuilder(
                    Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                    "-genkeypair", "-keystore", tmp.toString(), "-storetype", "PKCS12",
                    "-storepass", TLS_PASSWORD, "-alias", "stub", "-keyalg", "EC", "-groupname", "secp256r1",
                    "-validity", "3650", "-dname", "CN=api.weixin.qq.com",
                    "-ext", "SAN=dns:api.weixin.qq.com,dns:api.example,dns:ws.example,dns:im.example,dns:localhost,ip:127.0.0.1")
                    .inheritIO().start();
            if (keytool.waitFor() != 0) throw new IOException("keytool failed");
            Files.move(tmp, p12, StandardCopyOption.ATOMIC_MOVE);
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(p12)) {
            keyStore.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    @Override
    public void close() {
        for (MockWebServer server : new MockWebServer[] {api, wx, ws, game}) {
            try {
                server.shutdown();
            } catch (IOException ignored) {
                // already down
            }
        }
    }
}
