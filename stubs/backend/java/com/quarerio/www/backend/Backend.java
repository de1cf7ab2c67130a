// Stand-in for the app's server (Global.mBaseUrl): an HTTP server on 127.0.0.1 serving every path of ApiService and
// ApiServiceII from in-memory state (users, carts, addresses, orders, groups, likes) seeded from backend-data.json.
// The SMS it stands for is printed to its log; pay answers pay parameters and the order stays unpaid; uploaded usage
// events are kept.
package com.quarerio.www.backend;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalTime;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.UnaryOperator;
import java.util.regex.Matcher;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

public class Backend {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Random RANDOM = new Random();

    /** 启动：参数为端口（0 或省略 = 任一空闲端口） */
    public static void main(String[] args) throws IOException {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("backend stand-in listening on " + b.url);
    }

    public static Backend start(int port) throws IOException {
        return new Backend(port);
    }

    /** 基础地址，如 http://127.0.0.1:8080/ */
    public final String url;
    private final HttpServer server;
    private final Map<String, Handler> routes = new HashMap<>();

    private final Data data;
    private final Map<Integer, Goods> goods = new LinkedHashMap<>();
    private final Map<Integer, Cat> cats = new HashMap<>();
    private final Map<Integer, Region> regions = new LinkedHashMap<>();
    private final Map<Integer, Store> stores = new HashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, String> sms = new ConcurrentHashMap<>();
    private final Map<String, Integer> hits = new ConcurrentHashMap<>();
    private final Map<Integer, String> kdfTokens = new ConcurrentHashMap<>();
    private final List<Order> orders = new ArrayList<>();
    private final Map<String, Grp> groups = new LinkedHashMap<>();
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());
    private final long startedAt = now();
    private int seq = 1000;

    private Backend(int port) throws IOException {
        try (InputStream in = Backend.class.getResourceAsStream("/backend-data.json")) {
            data = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Data.class);
        }
        seed();
        routes();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::handle);
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** 该手机号最近一次发出、尚未使用的验证码 */
    public String smsCode(String mobile) {
        return sms.get(mobile);
    }

    /** 该手机号的用户最近一次领到的卡多分登录 token */
    public String kdfToken(String mobile) {
        User u = userBy("mobile", mobile);
        return u == null ? null : kdfTokens.get(u.id);
    }

    /** 该手机号的用户为这件商品设的秒杀提醒时刻（毫秒），没有时为 null */
    public Long notice(String mobile, int goodsId) {
        return userBy("mobile", mobile).notices.get(goodsId);
    }

    /** 该路径收到的请求数 */
    public int hits(String path) {
        return hits.getOrDefault(path, 0);
    }

    /** 这些路径的回复只发出一半就断开，如连接中途断了 */
    public final Set<String> drop = ConcurrentHashMap.newKeySet();
    /** 按路径改写回复的 JSON 文本，如服务端给出别的数据 */
    public final Map<String, UnaryOperator<String>> edit = new ConcurrentHashMap<>();

    /** 收到的使用事件（各为一个 JSON 对象），按到达顺序 */
    public List<String> events() {
        return events;
    }

    // ================= 数据 =================

    static class Data {
        double[] rates;
        String[] levels;
        Map<String, String> version, pay, kdf;
        List<Store> stores;
        List<Cat> categories;
        List<Goods> goods;
        JsonElement banners, actives;
        JsonObject ads;
        List<Region> regions;
        List<User> users;
        List<SeedOrder> orders;
        List<SeedGroup> groups;
        List<Article> articles;
        List<Share> shares;
    }

    static class Store { int id; String shipping; double fee, freeOver; }

    static class Cat { int id, hot, parent; String name, image, banner; List<Cat> sub = new ArrayList<>(); }

    static class Region { int id, parent; String name; List<Region> c; }

    static class Spec { String name; List<String> items; }

    static class Spike { String begin, end, price; }

    static class GroupBuy { int num; String price; }

    static class Goods {
        int id, cat, store, sales, stock, upLevel;
        long ago;
        boolean idCard;
        String name, remark, price, market;
        List<Spec> specs = new ArrayList<>();
        Spike spike;
        GroupBuy group;
        transient Map<String, Sku> skus = new LinkedHashMap<>();
        transient List<Object> filter = new ArrayList<>();
    }

    static class Sku { int itemId, stock; String key = "", keyName = ""; double delta; }

    static class Addr {
        int addressId, province, city, district, twon, isDefault;
        String consignee, mobile, address, realName, idCard;
    }

    static class Line { int id, goodsId, itemId, num, selected = 1; }

    static class User {
        int id, level = 1, expireDays;
        long expire;
        String mobile, nickname, headPic = "img/avatar.png", unionid, code, inviter, token;
        String today = "0.00", sum = "0.00", cash = "0.00";
        List<Addr> addresses = new ArrayList<>();
        List<Line> cart = new ArrayList<>();
        Map<Integer, Long> notices = new HashMap<>();

        // 2 绑定手机，3 填写邀请码，4 完整
        int state() {
            return mobile == null ? 2 : inviter == null ? 3 : 4;
        }
    }

    static class Order {
        int id, user, num, addressId;
        String sn, master, status, note;
        double amount;
        List<Object> goods = new ArrayList<>();
    }

    static class Grp { String uuid; int goodsId, owner; long expire; List<Integer> users = new ArrayList<>(); List<String> tokens = new ArrayList<>(); }

    static class SeedOrder { int user; String status; int[][] lines; }

    static class SeedGroup { int goods, user, hoursLeft; }

    static class Article {
        int id, type, collect, forward;
        long ago;
        String title, thumb, content;
        transient Set<Integer> liked = new HashSet<>(), shared = new HashSet<>();
    }

    static class Share { int id, goodsId, user, shareNum; long ago; String title, describe; List<String> images; }

    /** 一次下单或结算中的一行：商品、规格、数量、单价 */
    static class Pick { Goods g; Sku s; int num; double price; }

    private void seed() {
        for (Store s : data.stores) stores.put(s.id, s);
        for (Cat c : data.categories) {
            cats.put(c.id, c);
            for (Cat s : c.sub) {
                s.parent = c.id;
                cats.put(s.id, s);
            }
        }
        flatten(data.regions, 0);
        for (Goods g : data.goods) {
            goods.put(g.id, g);
            // 规格项写作 "名称" 或 "名称+加价"，id = 商品id*100+序号；SKU 键为所选项 id 升序以 "_" 相连
            List<Sku> skus = Collections.singletonList(new Sku());
            int k = 0;
            for (Spec sp : g.specs) {
                List<Object> items = new ArrayList<>();
                List<Sku> next = new ArrayList<>();
                for (Sku c : skus)
                    for (int j = 0; j < sp.items.size(); j++) {
                        String[] nd = sp.items.get(j).split("\\+");
                        int id = g.id * 100 + k + j + 1;
                        if (items.size() < sp.items.size()) items.add(map("id", id, "item", nd[0]));
                        Sku s = new Sku();
                        s.key = c.key.isEmpty() ? "" + id : c.key + "_" + id;
                        s.keyName = (c.keyName.isEmpty() ? "" : c.keyName + " ") + sp.name + ":" + nd[0];
                        s.delta = c.delta + (nd.length > 1 ? Double.parseDouble(nd[1]) : 0);
                        next.add(s);
                    }
                k += sp.items.size();
                skus = next;
                g.filter.add(map("name", sp.name, "itemname", items));
            }
            for (Sku s : skus) {
                s.itemId = g.id * 100 + g.skus.size() + 1;
                s.stock = g.stock;
                g.skus.put(s.key, s);
            }
        }
        for (User u : data.users) {
            if (u.token != null) tokens.put(u.token, u);
            u.expire = u.expireDays == 0 ? 0 : startedAt + u.expireDays * 86400L;
            for (Addr a : u.addresses) a.addressId = ++seq;
        }
        for (SeedOrder so : data.orders) {
            User u = user(so.user);
            List<Pick> ps = new ArrayList<>();
            for (int[] l : so.lines) ps.add(pick(goods.get(l[0]), l[1], l[2], false));
            makeOrders(u, ps, so.status, "", new ArrayList<>());
        }
        for (SeedGroup sg : data.groups) {
            User u = user(sg.user);
            Grp g = newGroup(sg.goods, u, String.valueOf(++seq));
            g.expire = now() + sg.hoursLeft * 3600L;
            g.users.add(u.id);
            g.tokens.add(u.token);
        }
    }

    private void flatten(List<Region> list, int parent) {
        if (list == null) return;
        for (Region r : list) {
            r.parent = parent;
            regions.put(r.id, r);
            flatten(r.c, r.id);
        }
    }

    // ================= HTTP =================

    interface Handler { Object run(Req r) throws Exception; }

    /** user：需要登录，未知 token 答 401 */
    private void on(String path, boolean user, Handler h) {
        routes.put(path, user ? r -> r.user == null ? relogin() : h.run(r) : h);
    }

    private void handle(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath().substring(1);
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            if (path.startsWith("img/")) {
                // Every img/ path gets an 8×8 single-colour PNG built here rather than a real
                // picture; its hue comes from the low 8 bits of the path's hash code, so different
                // paths can share a colour.
                out = png(path);
                type = "image/png";
            } else if (path.startsWith("apk/")) {
                // 更新包：内容无关紧要，只供下载进度
                out = new byte[512 * 1024];
                type = "application/vnd.android.package-archive";
            } else {
                Handler h = routes.get(path);
                if (h == null) status = 404;
                hits.merge(path, 1, Integer::sum);
                Object reply = h == null ? msg(404, "没有这个接口") : h.run(new Req(x));
                String json = GSON.toJson(reply).replaceAll("(\\\\?\")(img|apk)/", "$1" + Matcher.quoteReplacement(url) + "$2/");
                if (edit.containsKey(path)) json = edit.get(path).apply(json);
                System.out.println("[backend] " + x.getRequestMethod() + " /" + path + " -> "
                        + (reply instanceof Map && ((Map) reply).containsKey("code") ? ((Map) reply).get("code") : status));
                out = json.getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = GSON.toJson(msg(500, String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, out.length);
        x.getResponseBody().write(out, 0, drop.contains(path) ? out.length / 2 : out.length);
        // 没写满时 close 抛出并断开连接
        x.close();
    }

    /** 请求参数：查询串与表单优先，其次在 JSON 体中逐层查找同名键 */
    class Req {
        final Map<String, List<String>> params = new HashMap<>();
        JsonElement body;
        String token;
        User user;

        Req(HttpExchange x) throws IOException {
            form(x.getRequestURI().getRawQuery());
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            InputStream in = x.getRequestBody();
            for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
            String s = new String(b.toByteArray(), StandardCharsets.UTF_8).trim();
            if (s.startsWith("{") || s.startsWith("[")) body = new JsonParser().parse(s);
            else form(s);
            String a = x.getRequestHeaders().getFirst("Authorization");
            token = a == null ? "" : a.replaceFirst("^Bearer", "").trim();
            user = tokens.get(token);
        }

        private void form(String q) throws IOException {
            if (q == null || q.isEmpty()) return;
            for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8");
                params.computeIfAbsent(k, z -> new ArrayList<>()).add(i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        }

        String param(String k) {
            List<String> v = params.get(k);
            if (v != null) return v.get(0);
            JsonElement e = find(body, k);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        int intParam(String k, int def) {
            String v = param(k);
            try {
                return v == null || v.trim().isEmpty() ? def : (int) Double.parseDouble(v.trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** 重复字段或逗号分隔 */
        Set<Integer> ints(String k) {
            Set<Integer> r = new HashSet<>();
            for (String v : params.containsKey(k) ? params.get(k) : Collections.singletonList(String.valueOf(param(k))))
                for (String t : v.split(",")) if (t.trim().matches("\\d+")) r.add(Integer.parseInt(t.trim()));
            return r;
        }
    }

    static JsonElement find(JsonElement e, String k) {
        if (e == null) return null;
        if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(k)) return o.get(k);
            for (Map.Entry<String, JsonElement> en : o.entrySet()) {
                JsonElement f = find(en.getValue(), k);
                if (f != null) return f;
            }
        } else if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                JsonElement f = find(x, k);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static byte[] png(String name) throws IOException {
        BufferedImage im = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        int c = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.35f, 0.95f);
        for (int i = 0; i < 64; i++) im.setRGB(i % 8, i / 8, c);
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        ImageIO.write(im, "png", o);
        return o.toByteArray();
    }

    // ================= 工具 =================

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> msg(int code, String message) {
        return map("code", code, "message", message);
    }

    static Map<String, Object> okResult(Object result) {
        return map("code", 200, "message", "success", "result", result);
    }

    static Map<String, Object> okData(Object data) {
        return map("code", 200, "message", "success", "data", data);
    }

    /** 未登录：code 401，statusInfo 带 Const.ERROR_CODE_400 */
    static Map<String, Object> relogin() {
        Map<String, Object> m = msg(401, "登录已失效，请重新登录");
        m.put("statusInfo", map("code", "APPSTES400", "message", m.get("message")));
        return m;
    }

    static Map<String, Object> statusInfo() {
        return map("statusInfo", map("code", "COMCC00000", "message", "成功"));
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)))
                b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static <T> List<T> page(List<T> l, Req r) {
        int size = Math.max(1, r.intParam("pageSize", 10));
        int from = Math.min(l.size(), (Math.max(1, r.intParam("pageNum", 1)) - 1) * size);
        return new ArrayList<>(l.subList(from, Math.min(l.size(), from + size)));
    }

    private User user(int id) {
        for (User u : data.users) if (u.id == id) return u;
        return null;
    }

    private User userBy(String field, String v) {
        if (v == null) return null;
        for (User u : data.users)
            if (v.equalsIgnoreCase("mobile".equals(field) ? u.mobile : "unionid".equals(field) ? u.unionid : code(u))) return u;
        return null;
    }

    private String newToken(User u) {
        String t = md5(u.id + ":" + System.nanoTime() + ":" + RANDOM.nextLong());
        tokens.put(t, u);
        return t;
    }

    /** 自己的邀请码，账号完整后才有 */
    private String code(User u) {
        if (u.code == null && u.state() == 4) u.code = String.format("QR%04d", u.id);
        return u.code;
    }

    private String regionName(int regionId) {
        Region r = regions.get(regionId);
        return r == null ? "" : r.name;
    }

    private boolean spikeOn(Goods g) {
        LocalTime t = LocalTime.now();
        return g.spike != null && !t.isBefore(LocalTime.parse(g.spike.begin)) && t.isBefore(LocalTime.parse(g.spike.end));
    }

    private double activityPrice(Goods g) {
        return Double.parseDouble(g.spike != null ? g.spike.price : g.group != null ? g.group.price : g.price);
    }

    /** 佣金：按用户等级（未登录按 1 级），up=1 为升一级后的 */
    private String earn(Goods g, User u, int up) {
        int lv = (u == null ? 1 : u.level) + up;
        return lv > 4 ? "" : money(Double.parseDouble(g.price) * data.rates[lv - 1]);
    }

    private Sku sku(Goods g, int itemId) {
        if (g != null) for (Sku s : g.skus.values()) if (s.itemId == itemId) return s;
        return null;
    }

    private Pick pick(Goods g, int itemId, int num, boolean group) {
        Sku s = sku(g, itemId);
        if (s == null) return null;
        Pick p = new Pick();
        p.g = g;
        p.s = s;
        p.num = num;
        double base = group && g.group != null ? Double.parseDouble(g.group.price) : spikeOn(g) ? Double.parseDouble(g.spike.price) : Double.parseDouble(g.price);
        p.price = round(base + s.delta);
        return p;
    }

    private Map<Integer, List<Pick>> byStore(List<Pick> ps) {
        Map<Integer, List<Pick>> m = new TreeMap<>();
        for (Pick p : ps) m.computeIfAbsent(p.g.store, k -> new ArrayList<>()).add(p);
        return m;
    }

    private static double goodsFee(List<Pick> ps) {
        double t = 0;
        for (Pick p : ps) t += p.price * p.num;
        return round(t);
    }

    private double shipFee(int store, List<Pick> ps) {
        Store s = stores.get(store);
        return goodsFee(ps) >= s.freeOver ? 0 : s.fee;
    }

    private List<Object> shippingList(List<Pick> ps) {
        List<Object> l = new ArrayList<>();
        byStore(ps).keySet().forEach(id -> l.add(map("store_id", id, "shipping_code", stores.get(id).shipping)));
        return l;
    }

    private double total(List<Pick> ps) {
        double t = 0;
        for (Map.Entry<Integer, List<Pick>> e : byStore(ps).entrySet()) t += goodsFee(e.getValue()) + shipFee(e.getKey(), e.getValue());
        return round(t);
    }

    private Addr address(User u, int id, boolean orDefault) {
        for (Addr a : u.addresses) if (a.addressId == id) return a;
        if (orDefault) for (Addr a : u.addresses) if (a.isDefault == 1) return a;
        return null;
    }

    private Map<String, Object> orderAddress(Addr a) {
        return a == null ? null : map("address_id", String.valueOf(a.addressId), "consignee", a.consignee, "mobile", a.mobile,
                "province_name", regionName(a.province), "city_name", regionName(a.city), "district_name", regionName(a.district),
                "twon_name", regionName(a.twon), "address", a.address);
    }

    private int count(User u, String status) {
        int n = 0;
        for (Order o : orders) if (o.user == u.id && o.status.equals(status)) n++;
        return n;
    }

    private Map<String, Object> userMap(User u) {
        return map("user_id", String.valueOf(u.id), "code", code(u), "level", String.valueOf(u.level),
                "state", String.valueOf(u.state()), "head_pic", u.headPic, "nickname", u.nickname, "mobile", u.mobile,
                "level_expire_time", String.valueOf(u.expire), "waitPay", count(u, "WAITPAY"),
                "waitSend", count(u, "WAITSEND"), "waitReceive", count(u, "WAITRECEIVE"));
    }

    private List<Object> subCats(int id, boolean hotOnly) {
        Cat c = cats.get(id);
        List<Object> l = new ArrayList<>();
        for (Cat s : id == 0 ? data.categories : c == null ? Collections.<Cat>emptyList() : c.sub)
            if (!hotOnly || s.hot == 1) l.add(map("id", s.id, "mobileName", s.name, "image", s.image, "bannerImage", s.banner));
        return l;
    }

    /** 商品列表：分类（含子类）、关键字、排序、分页 */
    private List<Object> goodsList(Req r) {
        int cat = r.intParam("categoryId", 0);
        String kw = r.param("keyWord");
        String by = r.param("orderBy");
        Comparator<Goods> c = "sales_sum".equals(by) ? Comparator.comparingInt(g -> g.sales)
                : "on_time".equals(by) ? Comparator.comparingLong(g -> -g.ago)
                : "shop_price".equals(by) ? Comparator.comparingDouble(g -> Double.parseDouble(g.price))
                : Comparator.comparingInt(g -> g.id);
        if (by != null && !by.isEmpty() && "desc".equalsIgnoreCase(r.param("orderType"))) c = c.reversed();
        List<Object> l = goods.values().stream()
                .filter(g -> g.upLevel == 0)
                .filter(g -> cat == 0 || g.cat == cat || cats.get(g.cat).parent == cat)
                .filter(g -> kw == null || kw.trim().isEmpty() || (g.name + g.remark).toLowerCase().contains(kw.trim().toLowerCase()))
                .sorted(c)
                .map(g -> map("goodsId", g.id, "goodsName", g.name, "originalImg", "img/g" + g.id + ".png",
                        "shopPrice", g.price, "marketPrice", g.market, "salesSum", g.sales, "goodsRemark", g.remark,
                        "currentMoney", earn(g, r.user, 0), "nextMoney", earn(g, r.user, 1)))
                .collect(Collectors.toList());
        return page(l, r);
    }

    private Map<String, Object> extend(Goods g) {
        if (g.spike != null) {
            // isBegin 0：进行中，倒计时到结束；否则倒计时到开始
            boolean on = spikeOn(g);
            LocalTime t = LocalTime.parse(on ? g.spike.end : g.spike.begin);
            return map("type", 1, "isBegin", on ? 0 : 1, "hour", t.getHour(), "minute", t.getMinute(), "second", t.getSecond());
        }
        if (g.group == null) return null;
        List<Object> l = new ArrayList<>();
        for (Grp gp : groups.values()) {
            User o = user(gp.owner);
            if (gp.goodsId == g.id && gp.expire > now() && gp.users.size() < g.group.num)
                l.add(map("userId", o.id, "groupUuid", gp.uuid, "createdAt", gp.expire - now(), "headPic", o.headPic,
                        "mobile", o.mobile, "num", gp.users.size()));
        }
        return map("type", 2, "groupNum", g.group.num, "list", l);
    }

    private Grp newGroup(int goodsId, User owner, String uuid) {
        Grp g = new Grp();
        g.uuid = uuid;
        g.goodsId = goodsId;
        g.owner = owner.id;
        g.expire = now() + 86400;
        groups.put(g.uuid, g);
        return g;
    }

    /** 按店铺拆单，扣库存，订单 id 放入 ids，返回总单号 */
    private String makeOrders(User u, List<Pick> ps, String status, String note, List<String> ids) {
        String master = "M" + (startedAt * 100 + ++seq);
        byStore(ps).forEach((store, sp) -> {
            Order o = new Order();
            o.id = ++seq;
            o.user = u.id;
            o.sn = "SN" + (startedAt * 100 + o.id);
            o.master = master;
            o.status = status;
            o.note = note;
            o.amount = goodsFee(sp) + shipFee(store, sp);
            for (Pick p : sp) {
                o.num += p.num;
                p.s.stock -= p.num;
                o.goods.add(map("goodsName", p.g.name, "specKeyName", p.s.keyName));
            }
            orders.add(o);
            ids.add(String.valueOf(o.id));
        });
        return master;
    }

    /** 下单的公共部分：地址、身份证（201）、库存 */
    private Object buildOrder(Req r, List<Pick> ps, String group) {
        Addr a = address(r.user, r.intParam("address_id", -1), false);
        if (a == null) return msg(400, "请选择收货地址");
        if (ps.isEmpty()) return msg(400, "请选择要结算的商品");
        for (Pick p : ps) {
            if (p.g.idCard && a.idCard == null) return msg(201, "跨境商品需要填写收货人身份证信息");
            if (p.num < 1 || p.num > p.s.stock) return msg(400, p.g.name + " 库存不足");
        }
        String note = r.param("note");
        List<String> ids = new ArrayList<>();
        String master = makeOrders(r.user, ps, "WAITPAY", note == null ? "" : note, ids);
        for (Order o : orders) if (ids.contains(String.valueOf(o.id))) o.addressId = a.addressId;
        return okData(map("orders_ids", ids, "master_order_sn", master, "groupUuid", group));
    }

    // ================= 接口 =================

    private void routes() {
        on("general/getServerTime", false, r -> statusInfo());
        on("sdk/general/uploadAppinfo", false, r -> {
            r.body.getAsJsonArray().forEach(e -> events.add(e.toString()));
            return statusInfo();
        });
        on("kdfApp/version/control", false, r -> {
            Map<String, String> v = data.version;
            String have = r.param("appVersion");
            return map("isUpdate", have != null && !have.equals(v.get("version")) ? "T" : "F", "isForceUpdate", v.get("isForceUpdate"),
                    "updateUrl", v.get("updateUrl"), "title", v.get("title"), "content", v.get("content"),
                    "bottomContent", v.get("bottomContent"));
        });

        // ---- 登录与账号 ----
        on("uac/sms/sendSms", false, r -> {
            String mobile = r.param("mobile");
            if (mobile == null || !mobile.matches("1\\d{10}")) return msg(400, "请输入正确的手机号");
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            sms.put(mobile, code);
            System.out.println("[sms] " + mobile + " 验证码 " + code);
            return msg(200, "验证码已发送");
        });
        on("uac/user/loginMobile", false, r -> login(r.param("mobile"), r.param("code")));
        on("kaFenMall/api/login", false, r -> login(r.param("mobile"), r.param("smsCode")));
        on("uac/user/loginWechat", false, r -> {
            String unionid = r.param("unionid");
            if (unionid == null || unionid.isEmpty()) return msg(400, "微信授权失败");
            User u = userBy("unionid", unionid);
            if (u == null) {
                u = newUser(null);
                u.unionid = unionid;
                u.nickname = r.param("nickName");
                u.headPic = r.param("headPic");
            }
            return okResult(map("token", newToken(u), "state", u.state()));
        });
        on("uac/user/bindWechat", true, r -> {
            User o = userBy("unionid", r.param("unionid"));
            if (r.param("unionid") == null || o != null && o != r.user) return msg(400, "该微信已绑定其他账号");
            r.user.unionid = r.param("unionid");
            r.user.nickname = r.param("nickName");
            r.user.headPic = r.param("headPic");
            return okResult(map("token", r.token, "state", r.user.state()));
        });
        on("uac/user/bindMobile", true, r -> {
            String mobile = r.param("mobile");
            if (mobile == null || r.param("code") == null || !r.param("code").equals(sms.get(mobile))) return msg(400, "验证码错误");
            User o = userBy("mobile", mobile);
            if (o != null && o != r.user) return msg(400, "该手机号已绑定其他账号");
            sms.remove(mobile);
            r.user.mobile = mobile;
            return okResult(map("state", r.user.state()));
        });
        on("uac/user/getUserByCode", false, r -> {
            User o = userBy("code", r.param("code"));
            if (o == null) return msg(400, "邀请码不存在");
            return okResult(map("nickname", o.nickname, "headPic", o.headPic, "level", o.level, "code", code(o)));
        });
        on("uac/user/bandInvitationCode", true, r -> {
            User u = r.user;
            User o = userBy("code", r.param("bandInvitationCode"));
            if (u.inviter != null) return msg(400, "已经绑定过邀请码");
            if (o == null) return msg(400, "邀请码不存在");
            if (o == u) return msg(400, "不能填写自己的邀请码");
            u.inviter = code(o);
            return okResult(map("state", map("state", u.state())));
        });
        on("api/userIndex", true, r -> {
            User u = r.user;
            return okData(map("user", userMap(u), "level_name", data.levels[u.level - 1], "today_estimated_earnings", u.today,
                    "sum_estimate", u.sum, "cashable_income", u.cash));
        });
        on("uac/user/userInfo", true, r -> okResult(map("headPic", r.user.headPic, "level", r.user.level,
                "mobile", r.user.mobile, "code", code(r.user), "nickname", r.user.nickname)));
        on("uac/SDKLoginToken/getKdfToken", true, r -> {
            String t = md5("kdf:" + r.user.id + ":" + System.nanoTime());
            kdfTokens.put(r.user.id, t);
            return okResult(map("token", t, "bonusRate", data.kdf.get("bonusRate"), "shareRate", data.kdf.get("shareRate")));
        });

        // ---- 首页、分类、商品 ----
        on("mdc/index/index", false, r -> {
            List<Object> tabs = new ArrayList<>();
            tabs.add(map("id", 0, "mobileName", "精选"));
            tabs.addAll(subCats(0, false));
            return okResult(map("categoryList", tabs, "bannerList", data.banners, "activeList", data.actives, "top", data.ads.get("top"),
                    "bottom", data.ads.get("bottom"), "left", data.ads.get("left"), "middle", data.ads.get("middle"),
                    "goodsList", goodsList(r)));
        });
        on("mdc/category/categoryList", false, r -> okResult(subCats(r.intParam("parentId", 0), r.intParam("isHot", 0) == 1)));
        on("mdc/v2/category/categorySecond", false, r -> {
            Cat c = cats.get(r.intParam("parentId", 0));
            return okResult(c == null ? Collections.emptyList()
                    : Collections.singletonList(map("categoryName", c.name, "categoryList", subCats(c.id, r.intParam("isHot", 0) == 1))));
        });
        on("mdc/goods/goodsList", false, r -> okResult(map("goodsList", goodsList(r), "categoryList", subCats(r.intParam("categoryId", 0), false))));
        on("mdc/goods/goodsFilter", false, r -> okResult(goodsList(r)));
        on("mdc/goods/goodsInfo", false, r -> {
            Goods g = goods.get(r.intParam("goodsId", 0));
            if (g == null) return msg(9999100, "商品不存在或已下架");
            Map<String, Object> prices = new LinkedHashMap<>();
            int stock = 0;
            for (Sku s : g.skus.values()) {
                stock += s.stock;
                prices.put(s.key, map("itemId", s.itemId, "keyName", s.keyName, "price", round(Double.parseDouble(g.price) + s.delta),
                        "activityPrice", round(activityPrice(g) + s.delta), "specImg", "img/g" + g.id + ".png"));
            }
            Sku def = g.skus.values().iterator().next();
            List<String> imgs = Arrays.asList("img/g" + g.id + ".png", "img/g" + g.id + "b.png", "img/g" + g.id + "c.png");
            return okResult(map("goodsId", g.id, "goodsName", g.name, "goodsRemark", g.remark,
                    "goodsContent", "<p>" + g.remark + "</p><p><img src=\"img/g" + g.id + "d.png\"/></p>",
                    "shopPrice", g.price, "marketPrice", g.market, "activityPrice", money(activityPrice(g)),
                    "salesSum", g.sales, "storeCount", stock, "specKey", def.key, "specKeyName", def.keyName,
                    "imgList", imgs, "listImg", imgs.get(0), "specGoodsPrice", prices, "filterSpec", g.filter,
                    "yongJin", earn(g, r.user, 0), "nextPrice", earn(g, r.user, 1), "sharePrice", earn(g, null, 3),
                    "isUpLevel", g.upLevel, "promType", g.spike != null ? 1 : g.group != null ? 2 : 0, "extend", extend(g)));
        });
        on("mdc/group/detail", false, r -> {
            Grp g = groups.get(r.param("id"));
            return g == null ? msg(400, "拼团不存在") : okResult(map("id", Integer.parseInt(g.uuid), "user", g.tokens));
        });
        on("tpc/job/delaySms", true, r -> {
            Goods g = goods.get(r.intParam("id", 0));
            if (g == null || g.spike == null) return msg(400, "该商品没有秒杀活动");
            long at = Long.parseLong(r.param("time")) / 1000;
            r.user.notices.put(g.id, at);
            System.out.println("[sms] 秒杀提醒 " + r.user.mobile + " 商品 " + g.id + " 于 " + new java.util.Date(at));
            return msg(200, "提醒已添加");
        });
        on("mdc/notice/cancelNotice", true, r -> msg(200, r.user.notices.remove(r.intParam("id", 0)) != null ? "提醒已取消" : "没有设置提醒"));
        on("api/vipGoodsList", false, r -> {
            List<Object> l = new ArrayList<>();
            for (Goods g : goods.values())
                if (g.upLevel != 0 && g.upLevel == r.intParam("is_up_level", 0))
                    l.add(map("goods_id", g.id, "goods_name", g.name, "goods_remark", g.remark,
                            "original_img", "img/g" + g.id + ".png", "shop_price", g.price));
            return okData(map("vipLowerLevel", r.user == null ? 1 : r.user.level, "goods", l, "user", r.user == null ? null : userMap(r.user)));
        });

        // ---- 好物圈、文章 ----
        on("mdc/news/shareGoodsList", false, r -> {
            List<Object> l = new ArrayList<>();
            for (Share s : data.shares) {
                Goods g = goods.get(s.goodsId);
                User u = user(s.user);
                l.add(map("id", s.id, "goodsId", g.id, "headPic", u.headPic, "nickName", u.nickname, "createdAt", startedAt - s.ago * 3600,
                        "title", s.title, "describe", s.describe, "images", s.images, "originalImg", "img/g" + g.id + ".png",
                        "goodsName", g.name, "price", "￥" + g.price, "marketPrice", "￥" + g.market,
                        "subtitle", "分享返利" + earn(g, r.user, 0) + "，好友下单即到账", "salesSum", g.sales, "shareNum", s.shareNum));
            }
            return okResult(page(l, r));
        });
        on("mdc/news/shareGoods", true, r -> {
            for (Share s : data.shares)
                if (s.id == r.intParam("id", 0)) {
                    s.shareNum++;
                    return msg(200, "分享成功");
                }
            return msg(400, "分享内容不存在");
        });
        on("mdc/news/articleList", false, r -> {
            List<Object> l = new ArrayList<>();
            data.articles.stream().sorted(Comparator.comparingLong(a -> a.ago))
                    .forEach(a -> l.add(map("articleId", a.id, "title", a.title, "thumb", a.thumb, "publishTime", startedAt - a.ago * 3600)));
            return okResult(page(l, r));
        });
        on("mdc/news/articleItem", false, r -> {
            Article a = article(r);
            if (a == null) return msg(400, "文章不存在");
            boolean me = r.user != null;
            return okResult(map("title", a.title, "content", a.content, "type", a.type, "publishTime", startedAt - a.ago * 3600,
                    "collectTime", a.collect, "forwardTime", a.forward, "isCollect", me && a.liked.contains(r.user.id) ? 1 : 0,
                    "isForWord", me && a.shared.contains(r.user.id) ? 1 : 0));
        });
        on("mdc/news/articleCollect", true, r -> {
            Article a = article(r);
            if (a == null) return msg(400, "文章不存在");
            if (!a.liked.add(r.user.id)) return msg(400, "你已经点过赞了");
            a.collect++;
            return okResult("点赞成功");
        });
        on("mdc/news/articleShare", true, r -> {
            Article a = article(r);
            if (a == null) return msg(400, "文章不存在");
            a.shared.add(r.user.id);
            a.forward++;
            return okResult("分享成功");
        });

        // ---- 购物车 ----
        on("api/addCart", true, r -> {
            Goods g = goods.get(r.intParam("goods_id", 0));
            Sku s = sku(g, r.intParam("item_id", 0));
            int n = r.intParam("goods_num", 1);
            if (s == null) return msg(400, "商品规格不存在");
            Line l = null;
            for (Line x : r.user.cart) if (x.goodsId == g.id && x.itemId == s.itemId) l = x;
            if (n < 1 || (l == null ? 0 : l.num) + n > s.stock) return msg(400, "库存不足");
            if (l == null) {
                l = new Line();
                l.id = ++seq;
                l.goodsId = g.id;
                l.itemId = s.itemId;
                r.user.cart.add(l);
            }
            l.num += n;
            l.selected = 1;
            return msg(200, "已加入购物车");
        });
        on("mdc/cart/cartList", true, r -> {
            if (r.user.cart.isEmpty()) return msg(200, "购物车是空的");
            List<Object> l = new ArrayList<>();
            for (Line x : r.user.cart) {
                Pick p = pick(goods.get(x.goodsId), x.itemId, x.num, false);
                l.add(map("id", x.id, "goodsId", x.goodsId, "selected", x.selected, "goodsNum", x.num,
                        "num", p.s.stock, "memberGoodsPrice", money(p.price), "goodsName", p.g.name,
                        "originalImg", "img/g" + p.g.id + ".png", "specKeyName", p.s.keyName));
            }
            return okResult(map("item", l));
        });
        on("mdc/cart/selectCart", true, r -> {
            Set<Integer> ids = r.ints("ids");
            for (Line x : r.user.cart) if (ids.contains(x.id)) x.selected = r.intParam("state", 1) == 1 ? 1 : 0;
            return msg(200, "success");
        });
        on("mdc/cart/changNum", true, r -> {
            int n = r.intParam("num", 0);
            for (Line x : r.user.cart)
                if (x.id == r.intParam("cartId", 0)) {
                    if (n < 1 || n > sku(goods.get(x.goodsId), x.itemId).stock) return msg(400, "库存不足");
                    x.num = n;
                    return msg(200, "success");
                }
            return msg(400, "购物车里没有这件商品");
        });
        on("mdc/cart/deleteCart", true, r -> {
            Set<Integer> ids = r.ints("itemId");
            return r.user.cart.removeIf(x -> ids.contains(x.id)) ? msg(200, "删除成功") : msg(400, "购物车里没有这些商品");
        });

        // ---- 确认订单、下单、支付、订单 ----
        on("api/native/setCart", true, r -> {
            List<Pick> ps = cartPicks(r.user);
            if (ps.isEmpty()) return msg(400, "请选择要结算的商品");
            List<Object> lines = new ArrayList<>();
            for (Line x : r.user.cart) {
                Pick p = pick(goods.get(x.goodsId), x.itemId, x.num, false);
                lines.add(map("selected", String.valueOf(x.selected),
                        "goods_num", String.valueOf(x.num), "goods_name", p.g.name, "original_img", "img/g" + p.g.id + ".png",
                        "spec_key_name", p.s.keyName, "member_goods_price", money(p.price)));
            }
            return okData(map("cartList", lines, "shippingList", shippingList(ps), "total_price", map("total_fee", money(total(ps))),
                    "address", orderAddress(address(r.user, r.intParam("address_id", -1), true))));
        });
        on("api/immediatelyBuyView", true, r -> {
            Pick p = pick(goods.get(r.intParam("goods_id", 0)), r.intParam("item_id", 0), Math.max(1, r.intParam("goods_num", 1)), r.param("group_id") != null);
            if (p == null) return msg(400, "商品规格不存在");
            List<Pick> ps = Collections.singletonList(p);
            return okData(map("goods_num", p.num, "goods_name", p.g.name,
                    "original_img", "img/g" + p.g.id + ".png", "spec_key_name", p.s.keyName, "member_goods_price", money(p.price),
                    "goods_fee", money(total(ps)), "shippingList", shippingList(ps),
                    "address", orderAddress(address(r.user, r.intParam("address_id", -1), true))));
        });
        on("api/native/buildOrder", true, r -> {
            List<Pick> ps = cartPicks(r.user);
            Object reply = buildOrder(r, ps, null);
            if (((Map) reply).get("code").equals(200)) r.user.cart.removeIf(x -> x.selected == 1);
            return reply;
        });
        on("api/native/immediatelyBuyBuildOrder", true, r -> {
            String gu = r.param("group_uuid");
            Pick p = pick(goods.get(r.intParam("goods_id", 0)), r.intParam("item_id", 0), r.intParam("goods_num", 1), gu != null);
            if (p == null) return msg(400, "商品规格不存在");
            Grp g = null;
            if (gu != null) {
                if (p.g.group == null) return msg(400, "该商品没有拼团活动");
                g = groups.get(gu);
                if (!"0".equals(gu) && (g == null || g.expire < now() || g.users.size() >= p.g.group.num)) return msg(400, "该团已结束或已满员");
                if (g != null && g.users.contains(r.user.id)) return msg(400, "你已经在这个团里了");
            }
            // "0" 为开新团
            String uuid = g != null ? g.uuid : gu == null ? null : String.valueOf(++seq);
            Object reply = buildOrder(r, Collections.singletonList(p), uuid);
            if (uuid != null && ((Map) reply).get("code").equals(200)) {
                if (g == null) g = newGroup(p.g.id, r.user, uuid);
                g.users.add(r.user.id);
                g.tokens.add(r.token);
            }
            return reply;
        });
        on("omc/order/orderList", true, r -> {
            String st = r.param("orderStatus");
            List<Object> l = new ArrayList<>();
            for (int i = orders.size() - 1; i >= 0; i--) {
                Order o = orders.get(i);
                if (o.user == r.user.id && (st == null || st.isEmpty() || "ALL".equals(st) || st.equals(o.status)))
                    l.add(map("orderSn", o.sn, "orderStatus", o.status, "orderAmount", money(o.amount),
                            "goodsNum", o.num, "userNote", o.note, "addressId", o.addressId, "shopOrderGoods", o.goods));
            }
            return okResult(page(l, r));
        });
        on("api/pay", true, r -> {
            Set<Integer> ids = r.ints("order_ids");
            String master = r.param("master_order_sn");
            List<Order> os = new ArrayList<>();
            for (Order o : orders)
                if (o.user == r.user.id && "WAITPAY".equals(o.status) && (ids.contains(o.id) || o.master.equals(master))) os.add(o);
            if (os.isEmpty()) return msg(400, "订单不存在或已支付");
            double amount = 0;
            for (Order o : os) amount += o.amount;
            String trade = os.size() == 1 ? os.get(0).sn : os.get(0).master;
            String code = r.param("pay_code");
            System.out.println("[pay] " + code + " " + trade + " ￥" + money(amount) + "（替身不收款，订单保持待付款）");
            Map<String, String> p = new TreeMap<>();
            if ("WechatPay_App".equals(code)) {
                p.put("appid", data.pay.get("wxAppId"));
                p.put("partnerid", data.pay.get("mchId"));
                // The prepay id is made up from the current second and the trade number; WeChat
                // Pay issues real prepay ids itself, so this one names no payment that WeChat Pay
                // knows of.
                p.put("prepayid", "wx" + now() + trade);
                p.put("package", "Sign=WXPay");
                p.put("noncestr", md5(trade + System.nanoTime()));
                p.put("timestamp", String.valueOf(now()));
                p.put("sign", sign(p).toUpperCase(Locale.ROOT));
                return okData(p);
            }
            if ("Alipay_AopApp".equals(code)) {
                p.put("app_id", data.pay.get("alipayAppId"));
                p.put("method", "alipay.trade.app.pay");
                p.put("charset", "utf-8");
                p.put("sign_type", "MD5");
                p.put("timestamp", String.valueOf(now()));
                p.put("version", "1.0");
                p.put("biz_content", GSON.toJson(map("out_trade_no", trade, "total_amount", money(amount),
                        "subject", "订单" + trade, "product_code", "QUICK_MSECURITY_PAY")));
                p.put("sign", sign(p));
                StringBuilder b = new StringBuilder();
                for (Map.Entry<String, String> e : p.entrySet())
                    b.append(b.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
                return okData(map("order_string", b.toString()));
            }
            return msg(400, "不支持的支付方式");
        });

        // ---- 地址 ----
        on("mdc/address/addressList", true, r -> {
            List<Object> l = new ArrayList<>();
            for (Addr a : r.user.addresses)
                l.add(map("addressId", a.addressId, "isDefault", a.isDefault, "consignee", a.consignee, "mobile", a.mobile,
                        "address", a.address, "province", a.province, "city", a.city, "district", a.district, "twon", a.twon,
                        "provinceName", regionName(a.province), "cityName", regionName(a.city), "districtName", regionName(a.district), "townName", regionName(a.twon),
                        "realName", a.realName));
            return okResult(l);
        });
        on("mdc/address/save", true, r -> saveAddress(r, new Addr()));
        on("mdc/address/update", true, r -> {
            Addr a = address(r.user, r.intParam("addressId", 0), false);
            return a == null ? msg(400, "地址不存在") : saveAddress(r, a);
        });
        on("mdc/address/delete", true, r -> {
            Addr a = address(r.user, r.intParam("addressId", 0), false);
            if (a == null) return msg(400, "地址不存在");
            r.user.addresses.remove(a);
            if (a.isDefault == 1 && !r.user.addresses.isEmpty()) r.user.addresses.get(0).isDefault = 1;
            return msg(200, "删除成功");
        });
        on("mdc/address/updateIdCart", true, r -> {
            Addr a = address(r.user, r.intParam("addressId", 0), false);
            String name = r.param("realName"), id = r.param("consigneeIdcard");
            if (a == null) return msg(400, "请先选择收货地址");
            if (name == null || name.trim().isEmpty() || id == null || !id.trim().matches("\\d{17}[\\dXx]"))
                return msg(400, "请填写正确的姓名和身份证号");
            a.realName = name.trim();
            a.idCard = id.trim().toUpperCase(Locale.ROOT);
            return msg(200, "身份证信息已保存");
        });
        on("mdc/index/getChildCity", false, r -> {
            int parent = r.intParam("parentId", 0);
            List<Object> l = new ArrayList<>();
            for (Region g : regions.values()) if (g.parent == parent) l.add(map("id", g.id, "name", g.name));
            return okResult(l);
        });
        on("mdc/address/editAddress", true, r -> okResult(map("cityList", tree(data.regions))));
    }

    private Object login(String mobile, String code) {
        if (mobile == null || code == null || !code.equals(sms.get(mobile))) return msg(400, "验证码错误");
        sms.remove(mobile);
        User u = userBy("mobile", mobile);
        if (u == null) u = newUser(mobile);
        return okResult(map("token", newToken(u), "state", u.state()));
    }

    private User newUser(String mobile) {
        User u = new User();
        u.id = data.users.get(data.users.size() - 1).id + 1;
        u.mobile = mobile;
        data.users.add(u);
        return u;
    }

    private Article article(Req r) {
        for (Article a : data.articles) if (a.id == r.intParam("id", 0)) return a;
        return null;
    }

    private List<Pick> cartPicks(User u) {
        List<Pick> ps = new ArrayList<>();
        for (Line x : u.cart)
            if (x.selected == 1) ps.add(pick(goods.get(x.goodsId), x.itemId, x.num, false));
        return ps;
    }

    private Object saveAddress(Req r, Addr a) {
        a.consignee = r.param("consignee") != null ? r.param("consignee") : a.consignee;
        a.mobile = r.param("mobile") != null ? r.param("mobile") : a.mobile;
        a.address = r.param("address") != null ? r.param("address") : a.address;
        a.province = r.intParam("province", a.province);
        a.city = r.intParam("city", a.city);
        a.district = r.intParam("district", a.district);
        a.twon = r.intParam("twon", a.twon);
        if (a.consignee == null || a.mobile == null || a.address == null || a.consignee.isEmpty() || a.address.isEmpty())
            return msg(400, "请填写完整的收货信息");
        List<Addr> list = r.user.addresses;
        if (!list.contains(a)) {
            a.addressId = ++seq;
            list.add(a);
        }
        a.isDefault = r.intParam("isDefault", a.isDefault) == 1 || list.size() == 1 ? 1 : 0;
        if (a.isDefault == 1) for (Addr o : list) if (o != a) o.isDefault = 0;
        return msg(200, "保存成功");
    }

    private List<Object> tree(List<Region> list) {
        if (list == null) return null;
        List<Object> l = new ArrayList<>();
        for (Region g : list) l.add(map("value", g.id, "label", g.name, "children", tree(g.c)));
        return l;
    }

    private String sign(Map<String, String> p) {
        StringBuilder b = new StringBuilder();
        for (Map.Entry<String, String> e : p.entrySet()) b.append(e.getKey()).append('=').append(e.getValue()).append('&');
        return md5(b + "key=" + data.pay.get("key"));
    }
}
