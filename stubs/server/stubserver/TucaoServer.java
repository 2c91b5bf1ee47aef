/*
 * Serves a whole back end from memory over the JDK's built-in HttpServer. A GET returns a stored
 * blob by name. Every other request goes through handle, which checks the sign against an MD5 of
 * the JSON body (empty for multipart), the timestamp query value and a fixed key, looks up the
 * user by the user-token header, refuses api/user/ and api/tsukkomi/ paths that have no user, and
 * passes the parsed JSON or multipart parts to api. api switches on the path, reads or changes the
 * shared lists and maps, and returns data that handle wraps in a code/msg/data envelope; a Fail
 * becomes its own code and message, still with HTTP status 200. handle is synchronized, so
 * requests touch the state one at a time, and start sets base before seed because seed builds its
 * file URLs from it.
 */
package stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.ToLongFunction;
import java.util.stream.Collectors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * A stand-in for the app's server, which can't be had. It keeps everything in memory and answers
 * the paths of the app's HttpService under /tsukkomi/ on 127.0.0.1 and a free port: it checks the
 * sign, takes the user from the user-token header and computes every answer from its state.
 * Uploaded files, seed images and the app download are served by GET under /tsukkomi/files/.
 * Seed data: a few circles, banners of types 1 and 2 and a version record.
 */
public class TucaoServer {
    private static final String SIGN_KEY = "YOUR_SIGN_KEY";
    private static final String FILES = "/tsukkomi/files/";
    /** Coins credited for one viewed ad. */
    public static final int AD_COINS = 10;
    private static final Gson GSON = new Gson();

    /** The version code answered by getVersionInfo (the app's own is 1); tests may change it. */
    public volatile int versionCode = 2;
    /** Added to the clock of new records (ms); tests set it to date posts and incomes in the past. */
    public volatile long clockShift;

    private HttpServer http;
    private ExecutorService pool;
    private String base;
    private final Random random = new Random();
    private long seq;
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, User> usersByPhone = new HashMap<>();
    private final Map<String, User> usersByCode = new HashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final List<Circle> circles = new ArrayList<>();
    /** Oldest first. */
    private final List<Post> posts = new ArrayList<>();
    private final List<Banner> banners = new ArrayList<>();
    private final Map<String, Blob> files = new HashMap<>();
    /** Search term → times searched, in first-search order. */
    private final Map<String, Integer> searches = new LinkedHashMap<>();

    static class User {
        String code, phone, name, avatarUrl;
        Set<String> loginDays = new LinkedHashSet<>();
        List<Msg> messages = new ArrayList<>();
        List<Income> incomes = new ArrayList<>();
    }

    static class Msg {
        long seq, time;
        String content;
        boolean read;
    }

    static class Income {
        long seq, time;
        String title;
        int amount;
    }

    static class Circle {
        String code, title, imgUrl;
    }

    static class Post {
        long seq, time;
        String code, content, location;
        Circle circle;
        User user;
        List<String> imgs;
        int readNum;
        List<Praise> praises = new ArrayList<>();
        List<Discuss> discusses = new ArrayList<>();
    }

    static class Praise {
        long seq, time;
        User user;
        Post post;
        boolean read;
    }

    static class Discuss {
        long seq, time;
        String code, content;
        User user;
        Discuss replyTo;
        boolean read;
    }

    static class Banner {
        int type, openType;
        String title, imgUrl, url;
    }

    static class Blob {
        String type;
        byte[] bytes;

        Blob(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    static class Part {
        String fileName, type;
        byte[] bytes;

        String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    /** A failing answer: its code and Chinese message go back in the envelope. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    // ---------------------------------------------------------------- life cycle

    public static TucaoServer start() {
        try {
            TucaoServer s = new TucaoServer();
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            s.base = "http://127.0.0.1:" + s.http.getAddress().getPort();
            s.pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "tucao-server");
                t.setDaemon(true);
                return t;
            });
            s.http.setExecutor(s.pool);
            s.http.createContext("/", s::handle);
            s.seed();
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String baseUrl() {
        return base;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        TucaoServer s = start();
        System.out.println("TucaoServer " + s.baseUrl());
        Thread.currentThread().join();
    }

    /** The last SMS code sent to the phone and not yet used, or null. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    private void seed() {
        String[][] cs = {{"外卖吐槽", "f4a340"}, {"网购吐槽", "7468be"}, {"餐厅吐槽", "e85d5d"}, {"快递吐槽", "3aa7a0"}};
        for (int i = 0; i < cs.length; i++) {
            Circle c = new Circle();
            c.code = "M" + (i + 1);
            c.title = cs[i][0];
            c.imgUrl = store("circle-" + (i + 1) + ".png", "image/png", png(cs[i][1]));
            circles.add(c);
        }
        String[][] bs = {{"1", "新人指南", "5b8def"}, {"1", "吐槽有奖", "ef8a5b"}, {"2", "邀请好友赚金币", "f2c14e"}, {"2", "社区公约", "6cc08b"}};
        for (int i = 0; i < bs.length; i++) {
            Banner b = new Banner();
            b.type = Integer.parseInt(bs[i][0]);
            b.title = bs[i][1];
            b.openType = 1;
            b.imgUrl = store("banner-" + (i + 1) + ".png", "image/png", png(bs[i][2]));
            b.url = store("banner-" + (i + 1) + ".html", "text/html; charset=utf-8",
                    ("<html><body><h1>" + b.title + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
            banners.add(b);
        }
        store("avatar-default.png", "image/png", png("c8c8c8"));
        byte[] apk = new byte[256 * 1024];
        new Random(1).nextBytes(apk);
        store("tucao-release.apk", "application/vnd.android.package-archive", apk);
    }

    // ---------------------------------------------------------------- HTTP

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if ("GET".equals(ex.getRequestMethod())) {
                Blob b = path.startsWith(FILES) ? files.get(path.substring(FILES.length())) : null;
                if (b == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, b.type, b.bytes);
                }
                return;
            }
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            boolean multipart = type != null && type.startsWith("multipart/");
            Map<String, Object> result = new LinkedHashMap<>();
            try {
                Map<String, String> query = query(ex.getRequestURI().getRawQuery());
                String time = query.get("timestamp");
                String text = multipart ? "" : new String(body, StandardCharsets.UTF_8);
                if (time == null || !md5(text + time + SIGN_KEY).equals(query.get("sign"))) {
                    throw new Fail(401, "签名错误");
                }
                String api = path.startsWith("/tsukkomi/") ? path.substring("/tsukkomi/".length()) : path;
                User me = tokens.get(String.valueOf(ex.getRequestHeaders().getFirst("user-token")));
                if ((api.startsWith("api/user/") || api.startsWith("api/tsukkomi/")) && me == null) {
                    throw new Fail(403, "请先登录");
                }
                Map<String, Part> parts = multipart ? multipart(body, type) : Collections.emptyMap();
                @SuppressWarnings("unchecked")
                Map<String, Object> in = multipart || text.trim().isEmpty() ? new HashMap<>() : GSON.fromJson(text, Map.class);
                Object data = api(api, in, parts, me);
                result.put("code", 200);
                result.put("msg", "成功");
                result.put("data", data);
            } catch (Fail f) {
                result.put("code", f.code);
                result.put("msg", f.getMessage());
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(result).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", "服务器错误".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw != null) {
            for (String kv : raw.split("&")) {
                int i = kv.indexOf('=');
                try {
                    map.put(kv.substring(0, Math.max(i, 0)), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return map;
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Splits a multipart/form-data body into its parts by name. */
    static Map<String, Part> multipart(byte[] body, String contentType) {
        Map<String, Part> parts = new HashMap<>();
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delim, 0);
        while (at >= 0) {
            int start = at + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the boundary
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            Part p = new Part();
            p.bytes = Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = null;
            for (String line : head.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-type:")) {
                    p.type = line.substring(13).trim();
                } else if (lower.startsWith("content-disposition:")) {
                    name = attribute(line, "name");
                    p.fileName = attribute(line, "filename");
                }
            }
            if (name != null) {
                parts.put(name, p);
            }
            at = next;
        }
        return parts;
    }

    private static String attribute(String line, String key) {
        for (String piece : line.split(";")) {
            piece = piece.trim();
            if (piece.startsWith(key + "=")) {
                return piece.substring(key.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** Stores a file and gives its absolute URL. */
    private String store(String name, String type, byte[] bytes) {
        files.put(name, new Blob(type, bytes));
        return base + FILES + name;
    }

    /** A small one-colour PNG, colour as "rrggbb". */
    static byte[] png(String rgb) {
        int w = 64, h = 64;
        int c = Integer.parseInt(rgb, 16);
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0, i = 0; y < h; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) {
                raw[i++] = (byte) (c >> 16);
                raw[i++] = (byte) (c >> 8);
                raw[i++] = (byte) c;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) {
            z.write(buf, 0, deflater.deflate(buf));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        int n = data.length;
        out.write(new byte[]{(byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n}, 0, 4);
        out.write(t, 0, 4);
        out.write(data, 0, n);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long v = crc.getValue();
        out.write(new byte[]{(byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v}, 0, 4);
    }

    // ---------------------------------------------------------------- API

    private Object api(String api, Map<String, Object> in, Map<String, Part> parts, User me) {
        long now = System.currentTimeMillis() + clockShift;
        switch (api) {
            case "api/visitor/sendSmsCode": {
                String phone = str(in, "phone");
                if (phone == null || !phone.matches("1\\d{10}")) {
                    throw new Fail(400, "手机号格式错误");
                }
                String code = String.format("%06d", random.nextInt(1000000));
                smsCodes.put(phone, code);
                System.out.println("SMS " + phone + " " + code);
                return "验证码已发送";
            }
            case "api/visitor/login": {
                String phone = str(in, "phone");
                String code = str(in, "smsCode");
                if (phone == null || code == null || !code.equals(smsCodes.get(phone))) {
                    throw new Fail(400, "验证码错误");
                }
                smsCodes.remove(phone);
                User u = usersByPhone.get(phone);
                int loginType = 1;
                if (u == null) {
                    loginType = 0;
                    u = new User();
                    u.code = String.valueOf(10000 + usersByCode.size() + 1);
                    u.phone = phone;
                    u.name = "用户" + phone.substring(phone.length() - 4);
                    u.avatarUrl = base + FILES + "avatar-default.png";
                    usersByPhone.put(phone, u);
                    usersByCode.put(u.code, u);
                    Msg m = new Msg();
                    m.seq = ++seq;
                    m.time = now;
                    m.content = "欢迎加入！快去吐槽圈发布你的第一条吐槽吧。";
                    u.messages.add(m);
                }
                u.loginDays.add(new SimpleDateFormat("yyyy-MM-dd").format(new Date(now)));
                String token = UUID.randomUUID().toString().replace("-", "");
                tokens.put(token, u);
                Map<String, Object> json = userJson(u);
                json.put("userToken", token);
                json.put("loginType", loginType);
                return json;
            }
            case "api/user/getUserInfo": {
                String code = str(in, "userCode");
                User u = code == null ? me : usersByCode.get(code);
                if (u == null) {
                    throw new Fail(400, "用户不存在");
                }
                return userJson(u);
            }
            case "api/user/saveUserInfo": {
                Part name = parts.get("userName");
                if (name != null && !name.text().trim().isEmpty()) {
                    me.name = name.text().trim();
                }
                Part file = parts.get("file");
                if (file != null && file.bytes.length > 0) {
                    me.avatarUrl = store("avatar-" + me.code + "-" + (++seq) + ext(file), type(file), file.bytes);
                }
                return userJson(me);
            }
            case "api/tsukkomi/uploadImg": {
                Part file = parts.get("imgFile");
                if (file == null || file.bytes.length == 0) {
                    throw new Fail(400, "请选择图片");
                }
                return map("imgUrl", store("img-" + (++seq) + ext(file), type(file), file.bytes));
            }
            case "api/visitor/getTsukkomiMomentsList":
                return circles.stream().map(c -> {
                    List<Post> ps = select(p -> p.circle == c);
                    return map("momentsCode", c.code, "title", c.title, "imgUrl", c.imgUrl, "tsukkomiNum", ps.size(),
                            "peopleNum", ps.stream().map(p -> p.user).distinct().count());
                }).collect(Collectors.toList());
            case "api/visitor/getTsukkomiList": {
                String mc = str(in, "momentsCode");
                return page(select(p -> mc == null || p.circle.code.equals(mc)), in).stream()
                        .map(p -> postJson(p, me)).collect(Collectors.toList());
            }
            case "api/tsukkomi/publishTsukkomi": {
                String content = str(in, "content");
                if (content == null || content.trim().isEmpty()) {
                    throw new Fail(400, "请输入吐槽内容");
                }
                Post p = new Post();
                p.circle = circle(str(in, "momentsCode"));
                p.seq = ++seq;
                p.time = now;
                p.code = "T" + p.seq;
                p.user = me;
                p.content = content.trim();
                p.location = str(in, "location");
                String imgs = str(in, "imgUrlList");
                p.imgs = imgs == null ? new ArrayList<>() : Arrays.stream(imgs.split(","))
                        .map(String::trim).filter(s -> !s.isEmpty()).collect(Collectors.toList());
                posts.add(p);
                return p.code;
            }
            case "api/visitor/getTsukkomiDetail": {
                Post p = post(str(in, "tsukkomiCode"));
                p.readNum++;
                return postJson(p, me);
            }
            case "api/user/deleteTsukkomi": {
                Post p = post(str(in, "tsukkomiCode"));
                if (p.user != me) {
                    throw new Fail(400, "只能删除自己的吐槽");
                }
                posts.remove(p);
                return "删除成功";
            }
            case "api/visitor/searchTsukkomiList": {
                String term = str(in, "searchParam") == null ? "" : str(in, "searchParam").trim();
                if (!term.isEmpty() && num(in, "page", 1) == 1) {
                    searches.merge(term, 1, Integer::sum);
                }
                return page(select(p -> p.content.contains(term) || (p.location != null && p.location.contains(term))), in)
                        .stream().map(p -> postJson(p, me)).collect(Collectors.toList());
            }
            case "api/visitor/getHotSearch": {
                List<String> terms = new ArrayList<>(searches.keySet());
                terms.sort(Comparator.comparing(searches::get).reversed());
                return terms.subList(0, Math.min(10, terms.size()));
            }
            case "api/user/getOwnerTsukkomiList": {
                String code = str(in, "userCode");
                User u = code == null ? me : usersByCode.get(code);
                if (u == null) {
                    throw new Fail(400, "用户不存在");
                }
                String mc = str(in, "momentsCode");
                String term = str(in, "searchParam");
                Map<Long, List<Object>> days = new LinkedHashMap<>();
                for (Post p : select(p -> p.user == u && (mc == null || p.circle.code.equals(mc))
                        && (term == null || p.content.contains(term)))) {
                    days.computeIfAbsent(dayStart(p.time), d -> new ArrayList<>()).add(postJson(p, me));
                }
                List<Object> groups = new ArrayList<>();
                days.forEach((day, list) -> groups.add(map("timestamp", day / 1000, "pageList", list)));
                return page(groups, in);
            }
            case "api/visitor/getMomentsHonourList": {
                Circle c = circle(str(in, "momentsCode"));
                Map<User, Integer> counts = new LinkedHashMap<>();
                for (Post p : posts) {
                    if (p.circle == c) {
                        counts.merge(p.user, 1, Integer::sum);
                    }
                }
                List<User> top = new ArrayList<>(counts.keySet());
                top.sort(Comparator.comparing(counts::get).reversed());
                return map("title", c.title + "名誉榜", "remark", "吐槽最多的前三位，共" + counts.size() + "人参与",
                        "pageList", top.subList(0, Math.min(3, top.size())).stream()
                                .map(u -> map("userCode", u.code, "userName", u.name, "avatarUrl", u.avatarUrl))
                                .collect(Collectors.toList()));
            }
            case "api/tsukkomi/publishPraise": {
                Post p = post(str(in, "tsukkomiCode"));
                for (Praise pr : p.praises) {
                    if (pr.user == me) {
                        p.praises.remove(pr);
                        return "已取消送草";
                    }
                }
                Praise pr = new Praise();
                pr.seq = ++seq;
                pr.time = now;
                pr.user = me;
                pr.post = p;
                p.praises.add(pr);
                return "送草成功";
            }
            case "api/visitor/getPraiseList": {
                Post p = post(str(in, "tsukkomiCode"));
                return map("pageList", page(newest(p.praises, x -> x.seq), in).stream()
                        .map(x -> map("content", x.user.name, "time", time(x.time), "avatarUrl", x.user.avatarUrl))
                        .collect(Collectors.toList()));
            }
            case "api/user/getOwnerPraiseList": {
                String code = str(in, "tsukkomiCode");
                List<Praise> list = received(me, p -> p.praises, x -> x.user);
                list.removeIf(x -> code != null && !x.post.code.equals(code));
                return page(newest(list, x -> x.seq), in).stream()
                        .map(x -> map("content", x.user.name + " 给你的吐槽送了草", "time", time(x.time), "avatarUrl", x.user.avatarUrl))
                        .collect(Collectors.toList());
            }
            case "api/tsukkomi/publishDiscuss": {
                Post p = post(str(in, "tsukkomiCode"));
                String content = str(in, "content");
                if (content == null || content.trim().isEmpty()) {
                    throw new Fail(400, "请输入评论内容");
                }
                String to = str(in, "discussCode");
                Discuss d = new Discuss();
                if (to != null) {
                    d.replyTo = p.discusses.stream().filter(x -> x.code.equals(to)).findFirst()
                            .orElseThrow(() -> new Fail(400, "评论不存在"));
                }
                d.seq = ++seq;
                d.time = now;
                d.code = "D" + d.seq;
                d.content = content.trim();
                d.user = me;
                p.discusses.add(d);
                return d.code;
            }
            case "api/visitor/getDiscussList": {
                Post p = post(str(in, "tsukkomiCode"));
                return map("totalNum", p.discusses.size(), "pageList", page(newest(p.discusses, x -> x.seq), in)
                        .stream().map(this::discussJson).collect(Collectors.toList()));
            }
            case "api/user/getRead":
                return unread(me);
            case "api/user/setRead": {
                int type = num(in, "type", 0);
                if (type == 1) {
                    received(me, p -> p.discusses, d -> d.user).forEach(d -> d.read = true);
                } else if (type == 2) {
                    received(me, p -> p.praises, x -> x.user).forEach(x -> x.read = true);
                } else if (type == 3) {
                    me.messages.forEach(m -> m.read = true);
                } else {
                    throw new Fail(400, "消息类型错误");
                }
                return unread(me);
            }
            case "api/user/getOwnerDiscussList":
                return page(newest(received(me, p -> p.discusses, d -> d.user), x -> x.seq), in).stream()
                        .map(d -> map("userName", d.user.name, "avatarUrl", d.user.avatarUrl, "content", d.content, "time", time(d.time)))
                        .collect(Collectors.toList());
            case "api/user/getOwnerMessageList":
                return page(newest(me.messages, m -> m.seq), in).stream()
                        .map(m -> map("userName", "系统消息", "content", m.content, "time", time(m.time)))
                        .collect(Collectors.toList());
            case "api/user/getIncomeList":
                return page(newest(me.incomes, x -> x.seq), in).stream()
                        .map(x -> map("title", x.title, "time", time(x.time), "incomeShow", "+" + x.amount))
                        .collect(Collectors.toList());
            case "api/user/viewAd": {
                Income x = new Income();
                x.seq = ++seq;
                x.time = now;
                x.title = "观看广告";
                x.amount = AD_COINS;
                me.incomes.add(x);
                return x.amount;
            }
            case "api/visitor/getAppConfig":
                return map("adCoins", AD_COINS);
            case "api/visitor/getBannerList": {
                int type = num(in, "type", 0);
                return banners.stream().filter(b -> b.type == type)
                        .map(b -> map("imgUrl", b.imgUrl, "url", b.url, "title", b.title, "openType", b.openType))
                        .collect(Collectors.toList());
            }
            case "api/visitor/getVersionInfo":
                return map("versionCode", versionCode, "downloadUrl", base + FILES + "tucao-release.apk");
            default:
                throw new Fail(404, "接口不存在");
        }
    }

    // ---------------------------------------------------------------- JSON of the state

    private Map<String, Object> userJson(User u) {
        List<Post> own = select(p -> p.user == u);
        int total = u.incomes.stream().mapToInt(x -> x.amount).sum();
        long today = dayStart(System.currentTimeMillis());
        long yesterday = dayStart(today - 1);
        return map("userCode", u.code, "userName", u.name, "avatarUrl", u.avatarUrl,
                "praise", own.stream().mapToInt(p -> p.praises.size()).sum(),
                "signIn", u.loginDays.size(),
                "income", total,
                "previousIncome", u.incomes.stream().filter(x -> x.time >= yesterday && x.time < today).mapToInt(x -> x.amount).sum(),
                "totalIncome", total,
                "tsukkomiNum", own.size());
    }

    /** A post as the lists and the detail show it, seen by me (who may be null). */
    private Map<String, Object> postJson(Post p, User me) {
        List<Discuss> ds = newest(p.discusses, x -> x.seq);
        List<Praise> ps = newest(p.praises, x -> x.seq);
        return map("tsukkomiCode", p.code,
                "userInfo", map("userCode", p.user.code, "userName", p.user.name, "avatarUrl", p.user.avatarUrl),
                "content", p.content, "location", p.location, "momentsTitle", p.circle.title, "time", time(p.time),
                "imgUrl", p.imgs, "readNum", p.readNum, "owner", p.user == me ? 1 : 0,
                "isPraise", ps.stream().anyMatch(x -> x.user == me) ? 1 : 0,
                "discussInfo", map("totalNum", ds.size(), "pageList",
                        ds.subList(0, Math.min(3, ds.size())).stream().map(this::discussJson).collect(Collectors.toList())),
                "praiseInfo", map("totalNum", ps.size(), "pageList",
                        ps.subList(0, Math.min(10, ps.size())).stream().map(x -> map("userName", x.user.name)).collect(Collectors.toList())));
    }

    private Map<String, Object> discussJson(Discuss d) {
        return map("discussCode", d.code, "userName", d.user.name, "avatarUrl", d.user.avatarUrl, "content", d.content,
                "time", time(d.time), "isReply", d.replyTo == null ? 0 : 1,
                "promoterUserName", d.replyTo == null ? null : d.replyTo.user.name);
    }

    private Map<String, Object> unread(User me) {
        return map("discussNum", received(me, p -> p.discusses, d -> d.user).stream().filter(d -> !d.read).count(),
                "praiseNum", received(me, p -> p.praises, x -> x.user).stream().filter(x -> !x.read).count(),
                "systemMsgNum", me.messages.stream().filter(m -> !m.read).count());
    }

    // ---------------------------------------------------------------- helpers

    /** Posts matching the filter, newest first. */
    private List<Post> select(Predicate<Post> filter) {
        List<Post> list = posts.stream().filter(filter).collect(Collectors.toList());
        Collections.reverse(list);
        return list;
    }

    /** What others did on my posts: their comments or praises. */
    private <T> List<T> received(User me, Function<Post, List<T>> of, Function<T, User> by) {
        List<T> list = new ArrayList<>();
        for (Post p : posts) {
            if (p.user == me) {
                of.apply(p).stream().filter(x -> by.apply(x) != me).forEach(list::add);
            }
        }
        return list;
    }

    private static <T> List<T> newest(List<T> list, ToLongFunction<T> seq) {
        List<T> copy = new ArrayList<>(list);
        copy.sort(Comparator.comparingLong(seq).reversed());
        return copy;
    }

    /** One page of the list; page is 1-based, size defaults to 30. */
    private static <T> List<T> page(List<T> list, Map<String, Object> in) {
        int size = Math.max(1, num(in, "size", 30));
        int from = (Math.max(1, num(in, "page", 1)) - 1) * size;
        return from >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    private Post post(String code) {
        return posts.stream().filter(p -> p.code.equals(code)).findFirst().orElseThrow(() -> new Fail(400, "吐槽不存在"));
    }

    private Circle circle(String code) {
        return circles.stream().filter(c -> c.code.equals(code)).findFirst().orElseThrow(() -> new Fail(400, "吐槽圈不存在"));
    }

    private String time(long millis) {
        return timeFormat.format(new Date(millis));
    }

    private static long dayStart(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private static String ext(Part p) {
        String n = p.fileName == null ? "" : p.fileName;
        return n.lastIndexOf('.') >= 0 ? n.substring(n.lastIndexOf('.')) : ".jpg";
    }

    private static String type(Part p) {
        return p.type == null ? "image/jpeg" : p.type;
    }

    private static String str(Map<String, Object> in, String key) {
        Object v = in.get(key);
        if (v instanceof Double && (Double) v == Math.rint((Double) v)) {
            return String.valueOf(((Double) v).longValue());
        }
        return v == null ? null : v.toString();
    }

    private static int num(Map<String, Object> in, String key, int def) {
        Object v = in.get(key);
        return v instanceof Number ? ((Number) v).intValue() : v == null ? def : Integer.parseInt(v.toString());
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }
}
