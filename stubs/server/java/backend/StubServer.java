package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台替身（backend stand-in）：本机上的小 HTTP 服务，代替 App 连接的后台。
 * 任何主机、任何前缀的请求都按路径最后一段分发（.../frontAPI/achieveChannelData -> achieveChannelData），
 * 参数来自 GET 查询串、x-www-form-urlencoded 或 multipart/form-data 的表单；
 * 回答是 NetBean 外壳 {"result":200,"message":"...","info":...}，数据取自内存中的状态（由 data.json 播种）。
 * 另外提供 /img/*.png、上传文件 /upload/*、安装包 /download/*、网页 /page/*.html（文章、文件、直播简介等）、天气与测试新闻接口。
 */
public class StubServer {

    /** 一次请求：路径、参数和上传的文件 */
    public static class Req {
        public String path;
        public final Map<String, String> p = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();

        public String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        public int i(String k, int def) {
            try {
                return Integer.parseInt(s(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    /** 处理方法抛出它即回答失败外壳，message 为 App 显示的提示 */
    public static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        public final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Store store;
    private final Map<String, Object[]> routes = new HashMap<>();

    private StubServer(int port, File dir) throws IOException {
        store = new Store(dir);
        for (Object api : new Object[]{new AccountApi(store), new NewsApi(store), new MoreApi(store)}) {
            for (Method m : api.getClass().getDeclaredMethods()) {
                Class<?>[] ps = m.getParameterTypes();
                if (ps.length == 1 && ps[0] == Req.class && java.lang.reflect.Modifier.isPublic(m.getModifiers())) {
                    routes.put(m.getName(), new Object[]{api, m});
                }
            }
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(pool);
        http.start();
    }

    /** port 为 0 时任取空闲端口 */
    public static StubServer start(int port) {
        try {
            return new StubServer(port, findDir());
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String base() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8081);
        System.out.println(s.base());
    }

    /** data.json 与 img/ 所在目录：系统属性 backend.dir，否则从当前目录向上找 stubs/server */
    private static File findDir() {
        String prop = System.getProperty("backend.dir");
        if (prop != null) return new File(prop);
        for (File d = new File("").getAbsoluteFile(); d != null; d = d.getParentFile()) {
            File f = new File(d, "stubs/server");
            if (new File(f, "data.json").isFile()) return f;
            if (new File(d, "data.json").isFile() && new File(d, "img").isDirectory()) return d;
        }
        throw new IllegalStateException("stubs/server/data.json not found");
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            Req r = read(ex);
            String path = r.path;
            String name = path.substring(path.lastIndexOf('/') + 1);
            if (path.startsWith("/download/")) { // 以空的 zip 代替
                send(ex, 200, "application/vnd.android.package-archive", java.util.Arrays.copyOf(new byte[]{'P', 'K', 5, 6}, 22));
                return;
            }
            if (path.startsWith("/img/") || path.startsWith("/upload/")) {
                byte[] b = path.startsWith("/img/") ? readImg(name) : store.uploads.get(name);
                if (b == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "image/png", b);
                return;
            }
            Object out;
            synchronized (store) {
                if (path.startsWith("/page/")) out = store.page(path);
                else if (name.equals("weather")) out = store.weather();
                else if (name.equals("newslist.php")) out = store.testNews(r);
                else out = call(name, r);
            }
            String body = out instanceof String ? (String) out : GSON.toJson(out);
            String type = out instanceof String ? "text/html; charset=utf-8" : "application/json; charset=utf-8";
            System.out.println(ex.getRequestMethod() + " " + path + " " + r.p.keySet());
            send(ex, 200, type, body.replace("{base}", base()).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Object call(String name, Req r) {
        Object[] route = routes.get(name);
        if (route == null) return Store.fail(404, "接口不存在: " + name);
        try {
            Object info = ((Method) route[1]).invoke(route[0], r);
            if (info instanceof JsonElement && ((JsonElement) info).isJsonObject()
                    && ((JsonElement) info).getAsJsonObject().has("result")) {
                return info; // 已是完整外壳
            }
            return Store.ok("操作成功", info);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof Fail) {
                Fail f = (Fail) e.getCause();
                return Store.fail(f.code, f.getMessage());
            }
            throw new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private byte[] readImg(String name) throws IOException {
        File f = new File(store.dir, "img/" + name);
        if (!f.isFile() || name.contains("..")) f = new File(store.dir, "img/grey.png");
        return Files.readAllBytes(f.toPath());
    }

    private static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length);
        OutputStream os = ex.getResponseBody();
        os.write(b);
        os.close();
    }

    /** 读出查询串与表单（urlencoded 或 multipart）的参数 */
    private static Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.path = ex.getRequestURI().getPath();
        parseQuery(ex.getRequestURI().getRawQuery(), r.p);
        byte[] body = readAll(ex.getRequestBody());
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        if (ct != null && ct.startsWith("multipart/form-data")) {
            parseMultipart(body, ct.substring(ct.indexOf("boundary=") + 9).replace("\"", ""), r);
        } else if (body.length > 0) {
            parseQuery(new String(body, StandardCharsets.UTF_8), r.p);
        }
        return r;
    }

    private static void parseQuery(String q, Map<String, String> out) throws IOException {
        if (q == null || q.isEmpty()) return;
        for (String kv : q.split("&")) {
            int eq = kv.indexOf('=');
            if (eq < 0) out.put(URLDecoder.decode(kv, "UTF-8"), "");
            else out.put(URLDecoder.decode(kv.substring(0, eq), "UTF-8"), URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
        }
    }

    /** 按字节切分 multipart：ISO-8859-1 一字节对一字符，文本字段再按 UTF-8 解码 */
    private static void parseMultipart(byte[] body, String boundary, Req r) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h);
            String data = part.substring(h + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            String name = attr(head, "name");
            String file = attr(head, "filename");
            if (name == null) continue;
            byte[] bytes = data.getBytes(StandardCharsets.ISO_8859_1);
            if (file != null) {
                String key = new String(file.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                r.files.put(r.files.containsKey(key) ? r.files.size() + "_" + key : key, bytes);
            } else {
                r.p.put(new String(name.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8),
                        new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static String attr(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
