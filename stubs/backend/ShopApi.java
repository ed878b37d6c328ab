/*
 * Answers each endpoint of an in-memory shop backend. Each method takes the parsed request (Req),
 * reads or changes the state held in ShopData, and returns an object that ShopJson shapes into the
 * response, or throws ApiError with an HTTP status and a message. Signed-in endpoints resolve the
 * request's token to a user id through user(r), which rejects unknown tokens with 401, while
 * public pages use viewer(r), which may give null. reset() swaps in freshly loaded ShopData
 * together with a ShopJson built over it, so the two always share one state. An order is built per
 * shop by draft, priced by its order type, and kept by commit, which takes stock, adds sales,
 * clears cart rows and completes the bargain it buys; close, reached by cancelOrder or by sweep,
 * undoes the stock, sales and bargain.
 */
package backend;

// Part of the stand-in for the shop's backend: what each endpoint does, computed from the state
// (ShopData) and the request. Outside payment is a billing service: its stand-in only hands out
// what the app passes to the payment mini program, and orders stay unpaid.

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;

import backend.ShopServer.ApiError;
import backend.ShopServer.Req;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.UUID;

final class ShopApi {

    private static final long SMS_VALID_MILLIS = 10 * 60_000L;

    private final Gson gson;
    private final String base;
    private final Random random = new Random();
    private ShopData d;
    private ShopJson json;

    ShopApi(Gson gson, String base) {
        this.gson = Objects.requireNonNull(gson);
        this.base = Objects.requireNonNull(base);
        reset();
    }

    void reset() {
        this.d = ShopData.load(this.gson);
        this.json = new ShopJson(this.d, this.base);
    }

    String lastSmsCode(String phone) {
        ShopData.Sms sms = this.d.sms.get(phone);
        return sms == null ? null : sms.code;
    }

    ShopData.Upload uploaded(String name) {
        return this.d.uploads.get(name);
    }

    private static ApiError error(int status, String message) {
        return new ApiError(status, message);
    }

    /** The signed-in user's id; 401 without a valid REMEMBER-ME token. */
    private int user(Req r) {
        Integer id = r.token == null ? null : this.d.tokens.get(r.token);
        if (id == null || this.d.user(id) == null) {
            throw error(401, "请先登录");
        }
        return id;
    }

    private Integer viewer(Req r) {
        return r.token == null ? null : this.d.tokens.get(r.token);
    }

    /** Closes orders left unpaid past the configured time and ends bargains past their time. */
    void sweep(long now) {
        long unpaid = this.d.orderConfig.get("unpaidOvertime").getAsInt() * 60_000L;
        for (ShopData.Order order : this.d.orders) {
            if ("WAIT_PAYMENT".equals(order.status) && now > order.time + unpaid) {
                close(order);
            }
        }
        for (ShopData.Launch launch : this.d.launches) {
            if ("IN_PROGRESS".equals(launch.status) && now >= launch.timeOut) {
                launch.status = "IMMATURE";
            }
        }
    }

    private static int pageNum(Req r, String name) {
        return Math.max(1, r.queryInt(name, 1));
    }

    private static int pageSize(Req r, String name, int fallback) {
        int size = r.queryInt(name, fallback);
        return size < 1 ? fallback : size;
    }

    private static JsonObject object(Req r) {
        JsonElement body = r.json();
        if (!body.isJsonObject()) {
            throw error(400, "请求内容应为 JSON 对象");
        }
        return body.getAsJsonObject();
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int integer(JsonObject o, String key, int fallback) {
        JsonElement e = o.get(key);
        try {
            return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? fallback : e.getAsInt();
        } catch (NumberFormatException ex) {
            throw error(400, "参数 " + key + " 不是整数");
        }
    }

    private static Double decimal(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsDouble();
    }

    // ---- users -------------------------------------------------------------------------------

    Object profile(Req r) {
        return this.json.user(this.d.user(user(r)));
    }

    private static void checkPhone(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw error(400, "请输入正确的手机号");
        }
    }

    Object phoneExists(Req r) {
        checkPhone(r.var("phone"));
        return this.d.userByPhone(r.var("phone")) != null;
    }

    /** Makes a code and writes it to the log instead of sending it. */
    Object sendSms(Req r, String type) {
        String phone = r.var("phone");
        checkPhone(phone);
        if (!List.of("PHONE_LOGIN_SMS_TEMPLATE", "REGISTER_SMS_TEMPLATE", "REPLACEMENT_OF_MOBILE_PHONE_NUMBER",
                "RETRIEVE_PASSWORD_SMS_TEMPLATE").contains(type)) {
            throw error(400, "未知的验证码类型: " + type);
        }
        ShopData.Sms sms = new ShopData.Sms();
        sms.code = String.format("%06d", this.random.nextInt(1_000_000));
        sms.type = type;
        sms.time = System.currentTimeMillis();
        this.d.sms.put(phone, sms);
        System.out.println("[backend] SMS to " + phone + " (" + type + "): " + sms.code);
        return true;
    }

    /** The last code sent to the phone must match and be fresh; the template type is not compared. */
    private void checkCode(String phone, String code) {
        ShopData.Sms sms = this.d.sms.get(phone);
        if (sms == null || code == null || !sms.code.equals(code.trim())
                || System.currentTimeMillis() - sms.time > SMS_VALID_MILLIS) {
            throw error(400, "验证码错误或已过期");
        }
    }

    Object verifyCode(Req r) {
        checkPhone(r.var("phone"));
        checkCode(r.var("phone"), r.var("smsCode"));
        return true;
    }

    private Object signIn(ShopData.User u) {
        String token = UUID.randomUUID().toString();
        this.d.tokens.put(token, u.id);
        return this.json.loginResult(token, u);
    }

    private ShopData.User register(String phone, String openId) {
        ShopData.User u = new ShopData.User();
        u.id = this.d.newId();
        u.phone = phone;
        u.openId = openId;
        u.name = phone != null ? "用户" + phone.substring(phone.length() - 4) : "微信用户" + u.id;
        u.account = "u" + u.id;
        u.avatar = "avatar-" + u.id;
        u.time = System.currentTimeMillis();
        this.d.users.add(u);
        return u;
    }

    Object loginByPassword(Req r) {
        String name = r.var("username");
        for (ShopData.User u : this.d.users) {
            if ((name.equals(u.phone) || name.equals(u.account)) && u.password != null && u.password.equals(r.var("password"))) {
                return signIn(u);
            }
        }
        throw error(400, "账号或密码错误");
    }

    Object resetPassword(Req r) {
        String phone = r.var("phone");
        String password = r.query("password");
        checkCode(phone, r.query("code"));
        ShopData.User u = this.d.userByPhone(phone);
        if (u == null) {
            throw error(400, "该手机号未注册");
        }
        if (password == null || password.length() < 6) {
            throw error(400, "密码至少6位");
        }
        u.password = password;
        this.d.sms.remove(phone);
        return signIn(u);
    }

    /** Logs in with an SMS code; an unknown phone gets a new account. */
    Object quickLogin(Req r) {
        String phone = r.var("phone");
        checkPhone(phone);
        checkCode(phone, r.query("smsCode"));
        ShopData.User u = this.d.userByPhone(phone);
        if (u == null) {
            u = register(phone, null);
        }
        this.d.sms.remove(phone);
        return signIn(u);
    }

    Object thirdLogin(Req r) {
        String openId = r.var("source") + ":" + r.var("openId");
        for (ShopData.User u : this.d.users) {
            if (openId.equals(u.openId)) {
                return signIn(u);
            }
        }
        if (!r.queryBool("notBindRegister", true)) {
            throw error(400, "该账号尚未绑定");
        }
        return signIn(register(null, openId));
    }

    Object bindPhone(Req r) {
        int uid = user(r);
        String phone = r.var("phone");
        checkPhone(phone);
        checkCode(phone, r.query("code"));
        ShopData.User other = this.d.userByPhone(phone);
        if (other != null && other.id != uid) {
            throw error(400, "该手机号已被其他账号绑定");
        }
        ShopData.User u = this.d.user(uid);
        u.phone = phone;
        this.d.sms.remove(phone);
        return this.json.loginResult(r.token, u);
    }

    // ---- addresses ---------------------------------------------------------------------------

    private List<ShopData.Address> addressesOf(int uid) {
        List<ShopData.Address> list = new ArrayList<>();
        for (ShopData.Address a : this.d.addresses) {
            if (a.user == uid) {
                list.add(a);
            }
        }
        return list;
    }

    Object addresses(Req r) {
        List<Object> list = new ArrayList<>();
        for (ShopData.Address a : addressesOf(user(r))) {
            list.add(this.json.address(a));
        }
        return list;
    }

    private ShopData.Address readAddress(Req r) {
        ShopData.Address a = this.gson.fromJson(object(r), ShopData.Address.class);
        if (a.name == null || a.name.isBlank()) {
            throw error(400, "请输入收货人姓名");
        }
        if (a.phone == null || a.phone.isBlank()) {
            throw error(400, "请输入联系电话");
        }
        if (this.d.regionPath(a.countyId) == null) {
            throw error(400, "请选择所在地区");
        }
        if (a.detailedAddress == null || a.detailedAddress.isBlank()) {
            throw error(400, "请输入详细收货地址");
        }
        return a;
    }

    /** Keeps exactly one default address per user who has any. */
    private void settleDefault(int uid, ShopData.Address chosen) {
        List<ShopData.Address> list = addressesOf(uid);
        if (chosen != null && chosen.setDefault) {
            for (ShopData.Address a : list) {
                a.setDefault = a == chosen;
            }
        }
        boolean any = false;
        for (ShopData.Address a : list) {
            any |= a.setDefault;
        }
        if (!any && !list.isEmpty()) {
            list.get(0).setDefault = true;
        }
    }

    Object createAddress(Req r) {
        int uid = user(r);
        ShopData.Address a = readAddress(r);
        a.id = this.d.newId();
        a.user = uid;
        a.fullAddressIntro = this.d.regionPath(a.countyId);
        if (a.coordinate == null) {
            a.coordinate = new ShopData.Coordinate();
        }
        this.d.addresses.add(a);
        settleDefault(uid, a);
        return a.id;
    }

    Object editAddress(Req r) {
        int uid = user(r);
        ShopData.Address in = readAddress(r);
        ShopData.Address a = this.d.address(in.id);
        if (a == null || a.user != uid) {
            throw error(404, "地址不存在");
        }
        a.countyId = in.countyId;
        a.setDefault = in.setDefault;
        a.detailedAddress = in.detailedAddress;
        a.name = in.name;
        a.phone = in.phone;
        a.fullAddressIntro = this.d.regionPath(a.countyId);
        if (in.coordinate != null) {
            a.coordinate = in.coordinate;
        }
        settleDefault(uid, a);
        return a.id;
    }

    Object deleteAddress(Req r) {
        int uid = user(r);
        ShopData.Address a = this.d.address(r.varInt("addressId"));
        if (a == null || a.user != uid) {
            throw error(404, "地址不存在");
        }
        this.d.addresses.remove(a);
        settleDefault(uid, null);
        return true;
    }

    // ---- home and catalogue ------------------------------------------------------------------

    Object banners(Req r) {
        int otherType = r.varInt("otherType");
        List<Object> list = new ArrayList<>();
        for (ShopData.Banner b : this.d.banners) {
            if ("BANNER".equals(r.var("source")) && b.otherType == otherType) {
                list.add(this.json.banner(b));
            }
        }
        return list;
    }

    Object classifyList(Req r) {
        List<Object> list = new ArrayList<>();
        for (ShopData.Category c : this.d.categories) {
            if (c.parent == null) {
                list.add(this.json.classify(c));
            }
        }
        return list;
    }

    Object largeClassifies(Req r) {
        List<Object> list = new ArrayList<>();
        for (ShopData.Category c : this.d.categories) {
            if (c.parent == null && c.tag != null) {
                list.add(this.json.productClassify(c, list.size() + 1));
            }
        }
        return list;
    }

    Object hotSearch(Req r) {
        List<ShopData.HotSearch> sorted = new ArrayList<>(this.d.hotSearches);
        sorted.sort(Comparator.comparingInt((ShopData.HotSearch h) -> h.frequency).reversed());
        List<Object> list = new ArrayList<>();
        for (ShopData.HotSearch h : sorted) {
            list.add(ShopJson.hotSearch(h));
        }
        return list;
    }

    /** Every region (province, city, district) or, with pid, the children of one. */
    Object areas(Req r) {
        String pid = r.query("pid");
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, String[]> e : this.d.regionIndex.entrySet()) {
            if (pid == null || pid.isEmpty() || pid.equals(e.getValue()[1])) {
                list.add(ShopJson.map("code", e.getKey(), "id", e.getKey(), "name", e.getValue()[0], "parentId", e.getValue()[1]));
            }
        }
        return list;
    }

    Object systemConfigs(Req r) {
        List<Object> list = new ArrayList<>();
        for (ShopData.SysConfig c : this.d.systemConfigs) {
            Map<String, Object> m = ShopJson.common(c.id, 0);
            m.put("code", c.code);
            m.put("name", c.name);
            m.put("remarks", c.remarks);
            m.put("value", c.value);
            list.add(m);
        }
        return list;
    }

    Object orderConfig(Req r) {
        return this.d.orderConfig;
    }

    /** Matches a keyword against the product's name, its categories and its shop. */
    private boolean matches(ShopData.Product p, String keyword) {
        if (keyword == null || keyword.isBlank()) {
            return true;
        }
        String word = keyword.trim().toLowerCase();
        List<String> texts = new ArrayList<>(List.of(p.name, this.d.shop(p.shop).shortName));
        for (ShopData.Category c = this.d.category(p.category); c != null; c = c.parent == null ? null : this.d.category(c.parent)) {
            texts.add(c.name);
        }
        for (String text : texts) {
            if (text.toLowerCase().contains(word)) {
                return true;
            }
        }
        return false;
    }

    private List<ShopData.Product> findProducts(JsonObject body) {
        String category = string(body, "productCategoryId");
        String keyword = string(body, "productName");
        List<ShopData.Product> found = new ArrayList<>();
        for (ShopData.Product p : this.d.products) {
            if ((category == null || category.isEmpty() || this.d.inCategory(p.category, category)) && matches(p, keyword)) {
                found.add(p);
            }
        }
        return found;
    }

    private Object productPage(List<ShopData.Product> found, JsonObject body, Integer viewer) {
        List<Object> rows = new ArrayList<>();
        for (ShopData.Product p : found) {
            rows.add(this.json.product(p, viewer, null));
        }
        int pageSize = integer(body, "pageSize", 20);
        return ShopJson.page3(rows, Math.max(1, integer(body, "pageNumber", 1)), pageSize < 1 ? 20 : pageSize);
    }

    Object searchProducts(Req r) {
        JsonObject body = object(r);
        List<ShopData.Product> found = findProducts(body);
        found.sort(Comparator.comparingInt((ShopData.Product p) -> p.sales).reversed());
        return productPage(found, body, viewer(r));
    }

    /** Products of a category nearest first, by the distance of their shop from the given point. */
    Object productsByLocation(Req r) {
        JsonObject body = object(r);
        List<ShopData.Product> found = findProducts(body);
        Double lat = decimal(body, "latitude");
        Double lng = decimal(body, "longitude");
        if (lat != null && lng != null) {
            found.sort(Comparator.comparingDouble(p -> distance(lat, lng, this.d.shop(p.shop))));
        }
        return productPage(found, body, viewer(r));
    }

    Object merchantProducts(Req r) {
        JsonObject body = object(r);
        int shop = integer(body, "merchantsId", -1);
        List<ShopData.Product> found = new ArrayList<>();
        for (ShopData.Product p : this.d.products) {
            if (p.shop == shop) {
                found.add(p);
            }
        }
        return productPage(found, body, viewer(r));
    }

    Object productDetail(Req r) {
        ShopData.Product p = this.d.product(r.queryInt("id", -1));
        List<Object> data = new ArrayList<>();
        if (p != null) {
            data.add(this.json.product(p, viewer(r), null));
        }
        return ShopJson.map("data", data);
    }

    Object productComments(Req r) {
        int product = r.queryInt("id", -1);
        List<Object> rows = new ArrayList<>();
        List<ShopData.Comment> comments = new ArrayList<>(this.d.comments);
        comments.sort((x, y) -> Long.compare(y.time, x.time));
        for (ShopData.Comment c : comments) {
            if (c.product == product) {
                rows.add(this.json.productComment(c));
            }
        }
        List<?> page = ShopJson.slice(rows, pageNum(r, "pageNum"), pageSize(r, "pageSize", 20));
        return ShopJson.map("list", page, "size", page.size());
    }

    private ShopData.Product productOr404(int id) {
        ShopData.Product p = this.d.product(id);
        if (p == null) {
            throw error(404, "商品不存在");
        }
        return p;
    }

    private ShopData.Collect collectOf(int uid, int product) {
        for (ShopData.Collect c : this.d.collections) {
            if (c.user == uid && c.product == product) {
                return c;
            }
        }
        return null;
    }

    Object isCollected(Req r) {
        int uid = user(r);
        return collectOf(uid, productOr404(r.varInt("commodityId")).id) != null;
    }

    Object collections(Req r) {
        int uid = user(r);
        List<ShopData.Collect> mine = new ArrayList<>();
        for (ShopData.Collect c : this.d.collections) {
            if (c.user == uid) {
                mine.add(c);
            }
        }
        mine.sort((x, y) -> Long.compare(y.time, x.time));
        List<Object> rows = new ArrayList<>();
        for (ShopData.Collect c : mine) {
            rows.add(this.json.collection(c));
        }
        return ShopJson.page2(rows, pageNum(r, "pageNum"), pageSize(r, "pageSize", 20));
    }

    Object collect(Req r) {
        int uid = user(r);
        ShopData.Product p = productOr404(r.varInt("commodityId"));
        if (collectOf(uid, p.id) == null) {
            ShopData.Collect c = new ShopData.Collect();
            c.user = uid;
            c.product = p.id;
            c.time = System.currentTimeMillis();
            this.d.collections.add(c);
        }
        return "收藏成功";
    }

    Object uncollect(Req r) {
        int uid = user(r);
        ShopData.Product p = productOr404(r.varInt("commodityId"));
        this.d.collections.remove(collectOf(uid, p.id));
        return "已取消收藏";
    }

    // ---- merchants and applications ---------------------------------------------------------

    /** Kilometres between a point and a shop (haversine). */
    static double distance(double lat, double lng, ShopData.Shop shop) {
        double dLat = Math.toRadians(shop.lat - lat);
        double dLng = Math.toRadians(shop.lng - lng);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(shop.lat)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371.0 * Math.asin(Math.sqrt(h));
    }

    /** Approved shops whose name holds merchantsName, nearest first when a point is given. */
    Object merchants(Req r) {
        String name = r.query("merchantsName");
        Double lat = r.queryDouble("latitude");
        Double lng = r.queryDouble("longitude");
        List<ShopData.Shop> found = new ArrayList<>();
        for (ShopData.Shop s : this.d.shops) {
            if (s.auditStatus == 3 && (name == null || name.isBlank() || s.name.contains(name.trim()) || s.shortName.contains(name.trim()))) {
                found.add(s);
            }
        }
        if (lat != null && lng != null) {
            found.sort(Comparator.comparingDouble(s -> distance(lat, lng, s)));
        }
        List<Object> rows = new ArrayList<>();
        for (ShopData.Shop s : found) {
            rows.add(this.json.shop(s));
        }
        return ShopJson.page2(rows, pageNum(r, "pageNum"), pageSize(r, "pageSize", 20));
    }

    Object merchantInfo(Req r) {
        ShopData.Shop s = this.d.shop(r.queryInt("id", -1));
        if (s == null || s.auditStatus != 3) {
            throw error(404, "商家不存在");
        }
        return this.json.shop(s);
    }

    private ShopData.Shop applicationOf(int uid) {
        for (ShopData.Shop s : this.d.shops) {
            if (s.owner == uid) {
                return s;
            }
        }
        return null;
    }

    Object merchantApplyInfo(Req r) {
        ShopData.Shop s = applicationOf(user(r));
        return ShopJson.baseResponse(s == null ? null : this.json.shop(s), s == null ? "暂无申请" : "success");
    }

    private static String required(Req r, String name) {
        String value = r.query(name);
        if (value == null || value.isBlank()) {
            throw error(400, "请填写完整的申请信息（" + name + "）");
        }
        return value.trim();
    }

    /** A new or renewed application, under review (audit status 1) until the platform decides. */
    Object merchantApply(Req r) {
        int uid = user(r);
        ShopData.Shop s = applicationOf(uid);
        if (s != null && (s.auditStatus == 1 || s.auditStatus == 3)) {
            throw error(400, s.auditStatus == 1 ? "您的申请正在审核中" : "您已是入驻商家");
        }
        if (s == null) {
            s = new ShopData.Shop();
            s.id = this.d.newId();
            s.owner = uid;
            this.d.shops.add(s);
        }
        s.shortName = required(r, "merchantsShortName");
        s.name = s.shortName;
        s.address = required(r, "merchantContactAddress");
        s.idcard = required(r, "idcard");
        s.phone = required(r, "merchantsContactPhone");
        s.image = required(r, "imgHead");
        s.license = required(r, "imgBusiness");
        s.lat = r.queryDouble("latitude") == null ? 0 : r.queryDouble("latitude");
        s.lng = r.queryDouble("longitude") == null ? 0 : r.queryDouble("longitude");
        s.contact = this.d.user(uid).name;
        s.auditStatus = 1;
        s.refuseReason = "";
        s.time = System.currentTimeMillis();
        return ShopJson.baseResponse(this.json.merchantApply(s), "申请已提交");
    }

    private ShopData.ProviderApply providerApplicationOf(int uid) {
        for (ShopData.ProviderApply p : this.d.providerApplies) {
            if (p.user == uid) {
                return p;
            }
        }
        return null;
    }

    Object providerApplyInfo(Req r) {
        ShopData.ProviderApply p = providerApplicationOf(user(r));
        return ShopJson.baseResponse(p == null ? null : this.json.providerApply(p), p == null ? "暂无申请" : "success");
    }

    Object providerApply(Req r) {
        int uid = user(r);
        ShopData.ProviderApply p = providerApplicationOf(uid);
        if (p != null && (p.auditStatus == 1 || p.auditStatus == 3)) {
            throw error(400, p.auditStatus == 1 ? "您的申请正在审核中" : "您已是服务商");
        }
        if (p == null) {
            p = new ShopData.ProviderApply();
            p.id = this.d.newId();
            p.user = uid;
            this.d.providerApplies.add(p);
        }
        p.realName = required(r, "realName");
        p.phone = required(r, "phone");
        p.idFront = required(r, "iDCardFront");
        p.idBack = required(r, "iDCardBack");
        p.bankFront = required(r, "bankCardFront");
        p.bankBack = required(r, "bankCardBack");
        p.auditStatus = 1;
        p.time = System.currentTimeMillis();
        return ShopJson.baseResponse(this.json.providerApply(p), "申请已提交");
    }

    /** Keeps the uploaded file and answers its URL as plain text. */
    Object upload(Req r) {
        user(r);
        Object[] part = ShopServer.filePart(r.contentType, r.body);
        if (part == null) {
            throw error(400, "没有上传的文件");
        }
        ShopData.Upload upload = new ShopData.Upload();
        upload.contentType = (String) part[1];
        upload.bytes = (byte[]) part[2];
        String name = this.d.newId() + "-" + ((String) part[0]).replaceAll("[^A-Za-z0-9._-]", "_");
        this.d.uploads.put(name, upload);
        return this.base + "/files/" + name;
    }

    // ---- group buys and bargains -------------------------------------------------------------

    private static String activityType(Req r) {
        String type = r.var("type");
        if (!"SHARE".equals(type) && !"SUPER_ORDER".equals(type)) {
            throw error(400, "未知的活动类型: " + type);
        }
        return type;
    }

    private List<ShopData.Activity> activities(String type, boolean running, long now) {
        List<ShopData.Activity> list = new ArrayList<>();
        for (ShopData.Activity a : this.d.activities) {
            if (a.type.equals(type) && (running ? a.begin <= now && now < a.end : a.end <= now)) {
                list.add(a);
            }
        }
        if (running) {
            list.sort(Comparator.comparingInt((ShopData.Activity a) -> a.priority).reversed());
        } else {
            list.sort((x, y) -> Long.compare(y.end, x.end));
        }
        return list;
    }

    private Object activityPage(Req r, List<ShopData.Activity> list, long now) {
        int participate = r.queryInt("participateSize", 0);
        List<Object> rows = new ArrayList<>();
        for (ShopData.Activity a : list) {
            rows.add(this.json.activityInfo(a, participate, now));
        }
        return ShopJson.page2(rows, pageNum(r, "pageNum"), pageSize(r, "pageSize", 20));
    }

    Object runningActivities(Req r) {
        long now = System.currentTimeMillis();
        return activityPage(r, activities(activityType(r), true, now), now);
    }

    Object historyActivities(Req r) {
        long now = System.currentTimeMillis();
        return activityPage(r, activities(activityType(r), false, now), now);
    }

    Object topActivity(Req r) {
        long now = System.currentTimeMillis();
        List<ShopData.Activity> list = activities(activityType(r), true, now);
        if (list.isEmpty()) {
            throw error(404, "暂无进行中的活动");
        }
        return this.json.activityInfo(list.get(0), r.queryInt("participateSize", 10), now);
    }

    private ShopData.Activity activityOr404(int id) {
        ShopData.Activity a = this.d.activity(id);
        if (a == null) {
            throw error(404, "活动不存在");
        }
        return a;
    }

    Object activityInfo(Req r) {
        ShopData.Activity a = activityOr404(r.varInt("activeId"));
        if (!a.type.equals(activityType(r))) {
            throw error(404, "活动不存在");
        }
        return this.json.activityInfo(a, 10, System.currentTimeMillis());
    }

    Object joinedMembers(Req r) {
        ShopData.Activity a = activityOr404(r.varInt("activeId"));
        List<Object> rows = new ArrayList<>();
        for (ShopData.Attend at : this.json.attends(a)) {
            rows.add(this.json.attend(at));
        }
        return ShopJson.page2(rows, pageNum(r, "pageNum"), pageSize(r, "pageSize", 20));
    }

    /** The items of the running activities of a type, with their activity and product. */
    Object recommendItems(Req r) {
        long now = System.currentTimeMillis();
        boolean showActive = r.queryBool("showActiveInfo", true);
        boolean showGoods = r.queryBool("showGoodsInfo", true);
        List<Object> rows = new ArrayList<>();
        for (ShopData.Activity a : activities(activityType(r), true, now)) {
            for (ShopData.Item it : a.items) {
                Map<String, Object> item = this.json.item(a, it, showActive, it.price, now);
                if (!showGoods) {
                    item.put("commodityInfo", null);
                }
                rows.add(item);
            }
        }
        return ShopJson.page2(rows, pageNum(r, "pageNum"), pageSize(r, "pageSize", 20));
    }

    private ShopData.Launch launchOr404(Req r) {
        ShopData.Launch l = this.d.launch(r.varInt("launchId"));
        if (l == null) {
            throw error(404, "砍价不存在");
        }
        return l;
    }

    private double floorOf(ShopData.Launch l) {
        return ShopData.item(this.d.activity(l.activity), l.item).floorPrice;
    }

    private boolean canCut(ShopData.Launch l, long now) {
        return "IN_PROGRESS".equals(l.status) && now < l.timeOut && ShopJson.money(l.price - floorOf(l)) >= 0.01;
    }

    Object myLaunches(Req r) {
        int uid = user(r);
        String states = r.query("states");
        List<String> wanted = List.of((states == null || states.isBlank() ? "IN_PROGRESS" : states).split(","));
        List<ShopData.Launch> mine = new ArrayList<>();
        for (ShopData.Launch l : this.d.launches) {
            if (l.user == uid && wanted.contains(l.status)) {
                mine.add(l);
            }
        }
        mine.sort((x, y) -> Long.compare(y.time, x.time));
        long now = System.currentTimeMillis();
        List<Object> rows = new ArrayList<>();
        for (ShopData.Launch l : mine) {
            rows.add(this.json.launch(l, now));
        }
        return ShopJson.page2(rows, pageNum(r, "pageNum"), pageSize(r, "pageSize", 20));
    }

    Object launchDetail(Req r) {
        ShopData.Launch l = launchOr404(r);
        long now = System.currentTimeMillis();
        return ShopJson.map("launch", this.json.launch(l, now), "whetherSurePriceReduction", canCut(l, now));
    }

    private List<ShopData.SpecValue> specValues(JsonElement element) {
        if (element == null || !element.isJsonArray()) {
            return new ArrayList<>();
        }
        return this.gson.fromJson(element, new TypeToken<List<ShopData.SpecValue>>() { }.getType());
    }

    /**
     * Starts a bargain on an item of a running bargain activity. When the chosen specs name another
     * item of the same activity, that item is taken; a running launch of the same item is reused.
     */
    Object createLaunch(Req r) {
        int uid = user(r);
        long now = System.currentTimeMillis();
        int itemId = r.varInt("itemId");
        ShopData.Activity a = this.d.activityOfItem(itemId);
        if (a == null || !"SHARE".equals(a.type)) {
            throw error(404, "砍价商品不存在");
        }
        if (now < a.begin || now >= a.end) {
            throw error(400, "活动已结束");
        }
        ShopData.Item item = ShopData.item(a, itemId);
        ShopData.Product p = this.d.product(a.product);
        List<ShopData.SpecValue> chosen = specValues(r.json());
        if (!chosen.isEmpty()) {
            ShopData.Sku sku = resolveSku(p, chosen);
            for (ShopData.Item other : a.items) {
                if (other.sku.equals(sku.id)) {
                    item = other;
                }
            }
        }
        for (ShopData.Launch l : this.d.launches) {
            if (l.user == uid && l.item == item.id && "IN_PROGRESS".equals(l.status)) {
                return this.json.launch(l, now);
            }
        }
        ShopData.Launch l = new ShopData.Launch();
        l.id = this.d.newId();
        l.user = uid;
        l.item = item.id;
        l.activity = a.id;
        l.time = now;
        l.timeOut = Math.min(a.end, now + a.bargain.launchValidMinutes * 60_000L);
        l.price = item.price;
        l.specs = ShopData.specValues(p, ShopData.sku(p, item.sku));
        this.d.launches.add(l);
        return this.json.launch(l, now);
    }

    /** Cuts a friend's price by an amount drawn within the activity's bounds, never below the floor. */
    Object helpCut(Req r) {
        int uid = user(r);
        long now = System.currentTimeMillis();
        ShopData.Launch l = launchOr404(r);
        if (l.user == uid) {
            throw error(400, "不能给自己砍价");
        }
        for (ShopData.Attend helper : l.helpers) {
            if (helper.user == uid) {
                throw error(400, "您已经帮TA砍过价了");
            }
        }
        if (!"IN_PROGRESS".equals(l.status) || now >= l.timeOut) {
            throw error(400, "砍价已结束");
        }
        double remaining = ShopJson.money(l.price - floorOf(l));
        if (remaining < 0.01) {
            throw error(400, "已经是最低价了");
        }
        ShopData.Bargain bounds = this.d.activity(l.activity).bargain;
        double drawn = bounds.minCut + this.random.nextDouble() * (bounds.maxCut - bounds.minCut);
        ShopData.Attend helper = new ShopData.Attend();
        helper.id = this.d.newId();
        helper.user = uid;
        helper.time = now;
        helper.amount = Math.min(ShopJson.money(drawn), remaining);
        helper.commission = ShopJson.money(helper.amount * bounds.commissionRate);
        l.helpers.add(helper);
        l.price = ShopJson.money(l.price - helper.amount);
        return ShopJson.map("attend", this.json.attend(helper));
    }

    Object launchHelpers(Req r) {
        ShopData.Launch l = launchOr404(r);
        List<ShopData.Attend> helpers = new ArrayList<>(l.helpers);
        helpers.sort((x, y) -> Long.compare(y.time, x.time));
        List<Object> rows = new ArrayList<>();
        for (ShopData.Attend helper : helpers) {
            rows.add(this.json.attend(helper));
        }
        return ShopJson.page2(rows, pageNum(r, "pageNum"), pageSize(r, "pageSize", 20));
    }

    // ---- cart --------------------------------------------------------------------------------

    /** The SKU whose values match every chosen spec; a product with one SKU needs none. */
    private static ShopData.Sku resolveSku(ShopData.Product p, List<ShopData.SpecValue> chosen) {
        if (chosen.isEmpty()) {
            if (p.skus.size() == 1) {
                return p.skus.get(0);
            }
            throw error(400, "请选择商品规格");
        }
        for (ShopData.Sku sku : p.skus) {
            boolean all = true;
            for (ShopData.SpecValue value : chosen) {
                int index = -1;
                for (int i = 0; i < p.specs.size(); i++) {
                    if (p.specs.get(i).id == value.idSpec) {
                        index = i;
                    }
                }
                all &= index >= 0 && sku.values.get(index).equals(value.value);
            }
            if (all) {
                return sku;
            }
        }
        throw error(400, "商品规格不存在");
    }

    private List<Object> cartOf(int uid) {
        List<Object> list = new ArrayList<>();
        for (ShopData.CartItem c : this.d.cart) {
            if (c.user == uid) {
                list.add(this.json.cartItem(c));
            }
        }
        return list;
    }

    Object cart(Req r) {
        return cartOf(user(r));
    }

    /** Puts each entry in the cart; the same product and SKU adds up (superposition) or is replaced. */
    Object addToCart(Req r) {
        int uid = user(r);
        boolean add = r.queryBool("superposition", true);
        JsonElement body = r.json();
        if (!body.isJsonArray() || body.getAsJsonArray().size() == 0) {
            throw error(400, "请选择要加入购物车的商品");
        }
        for (JsonElement element : body.getAsJsonArray()) {
            JsonObject entry = element.getAsJsonObject();
            JsonObject product = entry.getAsJsonObject("product");
            ShopData.Product p = productOr404(product == null ? -1 : integer(product, "id", -1));
            List<ShopData.SpecValue> chosen = new ArrayList<>();
            JsonElement specifications = entry.get("specificationList");
            if (specifications != null && specifications.isJsonArray()) {
                for (JsonElement specification : specifications.getAsJsonArray()) {
                    chosen.add(this.gson.fromJson(specification.getAsJsonObject().get("simple"), ShopData.SpecValue.class));
                }
            }
            ShopData.Sku sku = resolveSku(p, chosen);
            int number = integer(entry, "number", 1);
            if (number < 1) {
                throw error(400, "数量不正确");
            }
            ShopData.CartItem item = null;
            for (ShopData.CartItem c : this.d.cart) {
                if (c.user == uid && c.product == p.id && c.sku.equals(sku.id)) {
                    item = c;
                }
            }
            int total = item != null && add ? item.number + number : number;
            if (total > sku.stock) {
                throw error(400, "库存不足，" + p.name + " 仅剩" + sku.stock + p.unit);
            }
            if (item == null) {
                item = new ShopData.CartItem();
                item.id = this.d.newId();
                item.user = uid;
                item.product = p.id;
                item.sku = sku.id;
                item.time = System.currentTimeMillis();
                this.d.cart.add(item);
            }
            item.number = total;
        }
        return cartOf(uid);
    }

    Object cartNumber(Req r) {
        int uid = user(r);
        int id = r.queryInt("id", -1);
        ShopData.CartItem item = null;
        for (ShopData.CartItem c : this.d.cart) {
            if (c.id == id && c.user == uid && c.product == r.varInt("commodityId")) {
                item = c;
            }
        }
        if (item == null) {
            throw error(404, "购物车中没有该商品");
        }
        int number = r.queryBool("superposition", false) ? item.number + r.varInt("number") : r.varInt("number");
        ShopData.Product p = this.d.product(item.product);
        ShopData.Sku sku = ShopData.sku(p, item.sku);
        if (number < 1) {
            throw error(400, "数量不正确");
        }
        if (number > sku.stock) {
            throw error(400, "库存不足，" + p.name + " 仅剩" + sku.stock + p.unit);
        }
        item.number = number;
        return this.json.cartItem(item);
    }

    Object removeFromCart(Req r) {
        int uid = user(r);
        List<Integer> ids = new ArrayList<>();
        for (String id : r.var("bagId").split(",")) {
            ids.add(Req.toInt(id.trim(), "bagId"));
        }
        int before = this.d.cart.size();
        this.d.cart.removeIf(c -> c.user == uid && ids.contains(c.id));
        return "已删除" + (before - this.d.cart.size()) + "件商品";
    }

    // ---- orders ------------------------------------------------------------------------------

    /** The running bargain of the user that a bargain order buys. */
    private ShopData.Launch launchForOrder(int uid, Integer activityId, ShopData.Product p, ShopData.Sku sku) {
        ShopData.Launch best = null;
        for (ShopData.Launch l : this.d.launches) {
            if (l.user != uid || !"IN_PROGRESS".equals(l.status) || this.d.activity(l.activity).product != p.id) {
                continue;
            }
            String itemSku = ShopData.item(this.d.activity(l.activity), l.item).sku;
            if (activityId != null && (l.id == activityId || l.activity == activityId) && itemSku.equals(sku.id)) {
                return l;
            }
            if (best == null || itemSku.equals(sku.id)) {
                best = l;
            }
        }
        if (best == null) {
            throw error(400, "没有进行中的砍价");
        }
        return best;
    }

    /**
     * Unsaved orders, one per shop, priced by the order type: the SKU price, a group-buy item's
     * price, or a bargain's current price. The freight of a shop's order is its highest post fee.
     */
    private List<ShopData.Order> draft(int uid, JsonObject body, long now) {
        String type = string(body, "orderType") == null ? "ORDINARY" : string(body, "orderType");
        Integer activityId = body.has("activityId") && !body.get("activityId").isJsonNull() ? integer(body, "activityId", 0) : null;
        JsonElement goodsList = body.get("goods");
        if (goodsList == null || !goodsList.isJsonArray() || goodsList.getAsJsonArray().size() == 0) {
            throw error(400, "请选择商品");
        }
        JsonObject payment = body.has("orderPaymentParam") && body.get("orderPaymentParam").isJsonObject()
                ? body.getAsJsonObject("orderPaymentParam") : new JsonObject();
        String pass = string(payment, "pass") == null ? "WE_CHAT" : string(payment, "pass");
        Map<Integer, ShopData.Order> byShop = new LinkedHashMap<>();
        for (JsonElement element : goodsList.getAsJsonArray()) {
            JsonObject entry = element.getAsJsonObject();
            ShopData.Product p = productOr404(integer(entry, "productId", -1));
            ShopData.Sku sku = resolveSku(p, specValues(entry.get("specs")));
            int number = integer(entry, "number", 1);
            if (number < 1) {
                throw error(400, "数量不正确");
            }
            if (number > sku.stock) {
                throw error(400, "库存不足，" + p.name + " 仅剩" + sku.stock + p.unit);
            }
            ShopData.Goods g = new ShopData.Goods();
            g.product = p.id;
            g.sku = sku.id;
            g.number = number;
            g.originalPrice = p.originalPrice;
            g.price = sku.price;
            ShopData.Order o = byShop.computeIfAbsent(p.shop, shop -> new ShopData.Order());
            if ("SUPER_ORDER".equals(type)) {
                ShopData.Activity a = activityId == null ? null : this.d.activity(activityId);
                if (a == null || !"SUPER_ORDER".equals(a.type) || a.product != p.id) {
                    throw error(400, "拼团活动不存在");
                }
                if (now < a.begin || now >= a.end) {
                    throw error(400, "活动已结束");
                }
                ShopData.Item item = null;
                for (ShopData.Item it : a.items) {
                    item = it.sku.equals(sku.id) ? it : item;
                }
                if (item == null) {
                    throw error(400, "该规格不参加此次拼团");
                }
                g.price = item.price;
                o.activity = a.id;
            } else if ("BARGAINING".equals(type)) {
                ShopData.Launch l = launchForOrder(uid, activityId, p, sku);
                g.price = l.price;
                o.activity = l.activity;
                o.launch = l.id;
            } else if (!"ORDINARY".equals(type)) {
                throw error(400, "未知的订单类型: " + type);
            }
            g.id = o.goods.size() + 1;
            o.goods.add(g);
            o.id = p.shop;
            o.user = uid;
            o.store = p.shop;
            o.type = type;
            o.pass = pass;
            o.status = "WAIT_PAYMENT";
            o.time = now;
            o.freight = Math.max(o.freight, p.postFee);
        }
        Integer addressId = body.has("receivingAddressId") && !body.get("receivingAddressId").isJsonNull()
                ? integer(body, "receivingAddressId", -1) : null;
        ShopData.Address address = addressId == null ? null : this.d.address(addressId);
        for (ShopData.Order o : byShop.values()) {
            o.receiver = address != null && address.user == uid ? ShopData.copy(address) : null;
        }
        return new ArrayList<>(byShop.values());
    }

    Object priceCalculation(Req r) {
        int uid = user(r);
        long now = System.currentTimeMillis();
        List<Object> rows = new ArrayList<>();
        double total = 0;
        for (ShopData.Order o : draft(uid, object(r), now)) {
            rows.add(this.json.order(o, false));
            total += ShopJson.goodsTotal(o) + o.freight;
        }
        return ShopJson.bag(rows, uid, total, now);
    }

    /** Keeps drafted orders: ids and numbers, stock and sales, the cart and the bargain. */
    private void commit(List<ShopData.Order> orders, boolean fromCart) {
        for (ShopData.Order o : orders) {
            o.id = this.d.newId();
            o.number = ShopData.orderNumber(o.id, o.time);
            for (ShopData.Goods g : o.goods) {
                g.id = this.d.newId();
                ShopData.Product p = this.d.product(g.product);
                ShopData.sku(p, g.sku).stock -= g.number;
                p.sales += g.number;
                if (fromCart) {
                    this.d.cart.removeIf(c -> c.user == o.user && c.product == g.product && c.sku.equals(g.sku));
                }
            }
            if (o.launch != null) {
                ShopData.Launch l = this.d.launch(o.launch);
                l.status = "COMPLETED";
                l.order = o.id;
            }
            this.d.orders.add(o);
        }
    }

    Object placeOrder(Req r) {
        int uid = user(r);
        JsonObject body = object(r);
        List<ShopData.Order> orders = draft(uid, body, System.currentTimeMillis());
        if (orders.get(0).receiver == null) {
            throw error(400, "请选择收货地址");
        }
        JsonObject messages = body.has("leavingMessageGroup") && body.get("leavingMessageGroup").isJsonObject()
                ? body.getAsJsonObject("leavingMessageGroup") : new JsonObject();
        for (ShopData.Order o : orders) {
            String message = string(messages, String.valueOf(o.id));
            o.message = message != null ? message : Objects.toString(string(body, "leavingMessage"), "");
        }
        JsonElement fromCart = body.get("shoppingCart");
        commit(orders, fromCart != null && fromCart.isJsonPrimitive() && fromCart.getAsBoolean());
        return this.json.payment(orders);
    }

    private ShopData.Order orderOf(Req r, String var) {
        int uid = user(r);
        ShopData.Order o = this.d.order(r.varInt(var));
        if (o == null || o.user != uid) {
            throw error(404, "订单不存在");
        }
        return o;
    }

    /** "再来一单": the same goods at today's prices, to the same address, unpaid. */
    Object orderAgain(Req r) {
        ShopData.Order old = orderOf(r, "orderId");
        ShopData.Order o = new ShopData.Order();
        o.user = old.user;
        o.store = old.store;
        o.pass = old.pass;
        o.status = "WAIT_PAYMENT";
        o.time = System.currentTimeMillis();
        o.receiver = ShopData.copy(old.receiver);
        for (ShopData.Goods before : old.goods) {
            ShopData.Product p = this.d.product(before.product);
            ShopData.Sku sku = ShopData.sku(p, before.sku);
            if (before.number > sku.stock) {
                throw error(400, "库存不足，" + p.name + " 仅剩" + sku.stock + p.unit);
            }
            ShopData.Goods g = new ShopData.Goods();
            g.product = p.id;
            g.sku = sku.id;
            g.number = before.number;
            g.price = sku.price;
            g.originalPrice = p.originalPrice;
            o.goods.add(g);
            o.freight = Math.max(o.freight, p.postFee);
        }
        commit(List.of(o), false);
        return this.json.payment(List.of(o));
    }

    /** What the app hands to the payment mini program; the order stays unpaid here. */
    Object paymentInfo(Req r) {
        int uid = user(r);
        ShopData.Order o = this.d.order(integer(object(r), "orderId", -1));
        if (o == null || o.user != uid) {
            throw error(404, "订单不存在");
        }
        if (!"WAIT_PAYMENT".equals(o.status)) {
            throw error(400, "该订单无需支付");
        }
        return this.json.payment(List.of(o));
    }

    Object orders(Req r) {
        int uid = user(r);
        String statuses = r.query("statuses");
        List<String> wanted = statuses == null || statuses.isBlank() ? null : List.of(statuses.split(","));
        List<ShopData.Order> mine = new ArrayList<>();
        for (ShopData.Order o : this.d.orders) {
            if (o.user == uid && (wanted == null || wanted.contains(o.status))) {
                mine.add(o);
            }
        }
        mine.sort((x, y) -> Long.compare(y.time, x.time));
        List<Object> rows = new ArrayList<>();
        for (ShopData.Order o : mine) {
            rows.add(this.json.order(o, true));
        }
        return ShopJson.page2(rows, pageNum(r, "pageNum"), pageSize(r, "pageSize", 10));
    }

    Object orderInfo(Req r) {
        return this.json.order(orderOf(r, "orderId"), true);
    }

    private boolean allowed(String list, String status) {
        return this.d.orderConfig.getAsJsonArray(list).contains(new JsonPrimitive(status));
    }

    /** Closes an order and puts its goods back in stock; a bargain bought by it runs again. */
    private void close(ShopData.Order o) {
        o.status = "CANCEL";
        for (ShopData.Goods g : o.goods) {
            ShopData.Product p = this.d.product(g.product);
            ShopData.sku(p, g.sku).stock += g.number;
            p.sales -= g.number;
        }
        if (o.launch != null) {
            ShopData.Launch l = this.d.launch(o.launch);
            l.status = "IN_PROGRESS";
            l.order = null;
        }
    }

    Object cancelOrder(Req r) {
        ShopData.Order o = orderOf(r, "orderId");
        if (!allowed("canCancelOrderStatus", o.status)) {
            throw error(400, "当前订单状态不可取消");
        }
        close(o);
        return this.json.order(o, true);
    }

    Object confirmReceipt(Req r) {
        ShopData.Order o = orderOf(r, "orderId");
        if (!allowed("canConfirmOrderStatus", o.status)) {
            throw error(400, "当前订单状态不可确认收货");
        }
        o.status = "TO_BE_EVALUATED";
        o.receiveTime = System.currentTimeMillis();
        if (o.shipping != null) {
            ShopData.Trace trace = new ShopData.Trace();
            trace.time = o.receiveTime;
            trace.remark = "您已确认收货";
            o.shipping.traces.add(0, trace);
        }
        return this.json.order(o, true);
    }

    Object logistics(Req r) {
        ShopData.Order o = orderOf(r, "order");
        if (o.shipping == null) {
            throw error(400, "订单暂未发货，没有物流信息");
        }
        return this.json.logistics(o, true);
    }

    /** A review of one bought goods; when every goods of the order has one, the order is complete. */
    Object comment(Req r) {
        int uid = user(r);
        JsonObject body = object(r);
        JsonObject goods = body.has("goods") && body.get("goods").isJsonObject() ? body.getAsJsonObject("goods") : new JsonObject();
        int goodsId = integer(goods, "id", -1);
        ShopData.Order order = null;
        ShopData.Goods bought = null;
        for (ShopData.Order o : this.d.orders) {
            for (ShopData.Goods g : o.goods) {
                if (o.user == uid && g.id == goodsId) {
                    order = o;
                    bought = g;
                }
            }
        }
        if (bought == null) {
            throw error(404, "没有这件已购商品");
        }
        if (!"TO_BE_EVALUATED".equals(order.status) && !"COMPILE".equals(order.status)) {
            throw error(400, "订单当前不可评价");
        }
        ShopData.Comment c = new ShopData.Comment();
        c.id = this.d.newId();
        c.product = bought.product;
        c.user = uid;
        c.goods = bought.id;
        int fraction = integer(body, "fraction", 0);
        c.star = fraction >= 1 && fraction <= 5 ? fraction : 5;
        c.content = Objects.toString(string(body, "content"), "");
        c.time = System.currentTimeMillis();
        JsonElement pictures = body.get("picture");
        if (pictures != null && pictures.isJsonArray()) {
            for (JsonElement picture : (JsonArray) pictures) {
                c.pics.add(picture.getAsString());
            }
        }
        this.d.comments.add(c);
        bought.commented = true;
        boolean all = true;
        for (ShopData.Goods g : order.goods) {
            all &= g.commented;
        }
        if (all && "TO_BE_EVALUATED".equals(order.status)) {
            order.status = "COMPILE";
        }
        return this.json.commentResp(c, bought, order);
    }
}
