// Replacement backend: one request's form fields (urlencoded or multipart) and query parameters.
package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class Req {
    public final Map<String, String> params = new LinkedHashMap<>();
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    /** 文件部分的文件名，按字段名 */
    public final Map<String, String> fileNames = new LinkedHashMap<>();
    private final Backend backend;

    private Req(Backend backend) {
        this.backend = backend;
    }

    static Req parse(Backend b, HttpExchange ex) throws IOException {
        Req r = new Req(b);
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) r.form(q);
        byte[] body = ex.getRequestBody().readAllBytes();
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        if (body.length > 0) {
            if (ct != null && ct.toLowerCase().startsWith("multipart/")) {
                int bi = ct.indexOf("boundary=");
                String boundary = ct.substring(bi + 9).replace("\"", "");
                int semi = boundary.indexOf(';');
                if (semi >= 0) boundary = boundary.substring(0, semi);
                r.multipart(body, boundary.trim());
            } else {
                r.form(new String(body, StandardCharsets.UTF_8));
            }
        }
        return r;
    }

    private void form(String s) {
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int e = kv.indexOf('=');
            String k = e < 0 ? kv : kv.substring(0, e);
            String v = e < 0 ? "" : kv.substring(e + 1);
            params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private void multipart(byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // \r\n
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataStart = headEnd + 4;
            int dataEnd = next - 2; // \r\n before the delimiter
            byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
            System.arraycopy(body, dataStart, data, 0, data.length);
            String name = attr(head, "name");
            String filename = attr(head, "filename");
            if (name != null) {
                if (filename != null) {
                    files.put(name, data);
                    fileNames.put(name, filename);
                } else {
                    params.put(name, new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        for (String line : head.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition")) continue;
            for (String part : line.split(";")) {
                part = part.trim();
                if (part.startsWith(key + "=")) {
                    return part.substring(key.length() + 1).replace("\"", "");
                }
            }
        }
        return null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** 参数或 null */
    public String p(String name) {
        return params.get(name);
    }

    public int i(String name, int def) {
        return (int) d(name, def);
    }

    public double d(String name, double def) {
        String v = params.get(name);
        if (v == null || v.trim().isEmpty()) return def;
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** 按参数 token 找用户；缺失或未知时回复 401 "请登录" */
    public Db.User user() {
        Db.User u = backend.db.userByToken(p("token"));
        if (u == null) throw new Backend.Fail(401, "请登录");
        return u;
    }

    /** 按 token 找用户；没有时返回 null（不要求登录的接口用） */
    public Db.User userOrNull() {
        return backend.db.userByToken(p("token"));
    }
}
