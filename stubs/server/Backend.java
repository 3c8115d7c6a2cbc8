// Replacement backend for this app's web/... API (JDK com.sun.net.httpserver + Gson, in-memory state), written from the app's requests and beans.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * 替代后端：每个请求 POST/GET 表单（urlencoded 或 multipart），回复 JSON {"code":..,"msg":..,"data":..}。
 *
 * 请登录：token 缺失或未知时回复 {"code":401,"msg":"请登录","data":null}。
 * 选 401 的原因：HttpTool 的 bean 路径只有 200/100 进成功回调，其余带 msg 的进错误回调；
 * JsonObject 路径 200/100/900/400 都进成功回调，GET JsonObject 路径 0 是成功。
 * 401 在所有路径上都走 requestResultCallBackError("请登录")，各界面在那里比较该文字并打开 LoginActivity。
 *
 * 请求由一个线程依次处理（HttpServer 默认执行器），所以 Db 的状态不需要加锁。
 */
public class Backend {

    public final Db db;
    private final HttpServer server;
    private final Map<String, Handler> routes = new HashMap<>();
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** 处理器可抛出，回复 {"code":code,"msg":msg,"data":null} */
    public static class Fail extends RuntimeException {
        public final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private Backend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        db = Db.load(url());
        server.createContext("/", this::serve);
        on("/img", r -> placeholder(LoginApi.trim(r.p("name"))));
        LoginApi.register(this);
        ArtificerApi.register(this);
        ProjectApi.register(this);
        AddressApi.register(this);
        CouponApi.register(this);
        OrderApi.register(this);
        ReportApi.register(this);
        IndexApi.register(this);
        MyApi.register(this);
        WeChatApi.register(this);
        server.start();
    }

    public static Backend start(int port) {
        try {
            return new Backend(port);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Backend b = start(port);
        System.out.println(b.url());
    }

    /** 种子图片的占位图：一块纯色 PNG，颜色由图片名决定 */
    static byte[] placeholder(String name) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.35f, 0.85f));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    public void on(String path, Handler h) {
        routes.put(path, h);
    }

    public static Map<String, Object> reply(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        return m;
    }

    public static Map<String, Object> ok(Object data) {
        return reply(200, "操作成功", data);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        // 路径末尾的空白（%20）不算
        path = path.replaceAll("(%20|\\s)+$", "");
        while (path.contains("//")) path = path.replace("//", "/");
        int status = 200;
        Object out;
        Handler h = routes.get(path);
        if (h == null) {
            status = 404;
            out = reply(404, "接口不存在: " + path, null);
        } else {
            try {
                Req r = Req.parse(this, ex);
                out = h.handle(r);
            } catch (Fail e) {
                out = reply(e.code, e.getMessage(), null);
            } catch (Exception e) {
                e.printStackTrace();
                status = 500;
                out = reply(500, "服务器错误: " + e, null);
            }
        }
        // 处理器返回 byte[]（上传过的图片）时原样发出
        byte[] body = out instanceof byte[] ? (byte[]) out : GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", out instanceof byte[] ? "image/" + (String.valueOf(ex.getRequestURI().getQuery()).endsWith(".png") ? "png" : "jpeg") : "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
