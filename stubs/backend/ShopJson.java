/*
 * Builds the backend's JSON replies as insertion-ordered maps, one method per bean, from the
 * records held in a shared ShopData. Counts and totals such as collections, comments, stock,
 * participants, activity sales and launches are recomputed on every call by scanning ShopData's
 * lists, so they follow any change to that data. Many bean fields hold fixed values (zero, false,
 * empty strings, empty lists or null) instead of anything read from the data. Times are formatted
 * in the Asia/Shanghai zone, bare image names become URLs under the base address given to the
 * constructor, and the page helpers slice a full list into one requested page.
 */
package backend;

// Part of the stand-in for the shop's backend: turns its state into the JSON the app reads, one
// method per bean of com.prinolor.pdl.beans, with the beans' property names.

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TimeZone;

final class ShopJson {

    private final ShopData data;
    private final String base;

    ShopJson(ShopData data, String base) {
        this.data = Objects.requireNonNull(data);
        this.base = Objects.requireNonNull(base);
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** The record fields most beans share. */
    static Map<String, Object> common(int id, long time) {
        return map("createTime", time(time), "editTime", time(time), "enable", true, "externalId", "",
                "id", id, "language", "zh_CN", "priority", 0, "version", 0);
    }

    /** The form the app's TimeUtils parses ("yyyy-MM-dd'T'HH:mm:ss.SSSz"). */
    static String time(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return format.format(new Date(millis));
    }

    static double money(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /** A placeholder image served by this stand-in, or an uploaded file's URL as it is. */
    String img(String name) {
        if (name == null || name.isEmpty() || name.startsWith("http")) {
            return name;
        }
        return this.base + "/img/" + name + ".png";
    }

    // ---- pages -------------------------------------------------------------------------------

    /** Page2: counted from 0, with pageNum counted from 1 in the request; size counts its rows. */
    static Map<String, Object> page2(List<?> all, int pageNum, int pageSize) {
        List<?> rows = slice(all, pageNum, pageSize);
        int totalPages = (all.size() + pageSize - 1) / pageSize;
        return map("content", rows, "number", pageNum - 1, "size", rows.size(), "numberOfElements", rows.size(),
                "totalElements", all.size(), "totalPages", totalPages, "last", pageNum >= totalPages);
    }

    /** Page3: counted from 1. */
    static Map<String, Object> page3(List<?> all, int pageNumber, int pageSize) {
        List<?> rows = slice(all, pageNumber, pageSize);
        int pageTotal = (all.size() + pageSize - 1) / pageSize;
        return map("results", rows, "total", all.size(), "pageNumber", pageNumber, "pageTotal", pageTotal,
                "empty", rows.isEmpty());
    }

    static List<?> slice(List<?> all, int page, int pageSize) {
        int from = Math.min(all.size(), (page - 1) * pageSize);
        int to = Math.min(all.size(), from + pageSize);
        return new ArrayList<>(all.subList(from, to));
    }

    // ---- users -------------------------------------------------------------------------------

    Map<String, Object> user(ShopData.User u) {
        Map<String, Object> m = common(u.id, u.time);
        m.put("account", u.account);
        m.put("agent", map("className", "User", "createTime", time(u.time), "data", "", "editTime", time(u.time),
                "enable", true, "externalId", "", "id", u.id, "identification", 0, "language", "zh_CN",
                "priority", 0, "source", "APP", "version", 0));
        m.put("balance", u.balance);
        m.put("balanceFst", u.balanceFst);
        m.put("balanceSubmissions", null);
        m.put("couponId", null);
        m.put("email", null);
        m.put("headPortrait", img(u.avatar));
        m.put("integral", 0);
        m.put("invitation", 0);
        m.put("invitationCode", "");
        m.put("invitationNum", 0);
        m.put("merchantsId", merchantIdOf(u.id));
        m.put("serviceProviderId", 0);
        m.put("operationCenterId", 0);
        m.put("name", u.name);
        m.put("password", null);
        m.put("phone", u.phone);
        m.put("realName", u.realName);
        m.put("realNameFlag", u.realNameFlag);
        m.put("roleValue", "USER");
        m.put("source", u.openId != null ? "WE_CHAT" : "APP");
        m.put("statisticsPersonal", 0);
        m.put("subordinate", 0);
        m.put("sybNetinFlag", u.realNameFlag);
        return m;
    }

    private int merchantIdOf(int userId) {
        for (ShopData.Shop shop : this.data.shops) {
            if (shop.owner == userId && shop.auditStatus == 3) {
                return shop.id;
            }
        }
        return 0;
    }

    Map<String, Object> loginResult(String token, ShopData.User u) {
        return map("token", token, "user", user(u));
    }

    Map<String, Object> address(ShopData.Address a) {
        ShopData.Coordinate c = a.coordinate != null ? a.coordinate : new ShopData.Coordinate();
        return map("id", a.id, "countyId", a.countyId, "setDefault", a.setDefault, "detailedAddress", a.detailedAddress,
                "name", a.name, "phone", a.phone, "fullAddressIntro", a.fullAddressIntro,
                "coordinate", map("latitude", c.latitude, "longitude", c.longitude));
    }

    // ---- catalogue ---------------------------------------------------------------------------

    private Map<String, Object> outerLink(int id, int productId, String skuId, String image, int sort, int type) {
        return map("createTime", time(0), "editTime", time(0), "id", id, "imgUrl", img(image), "name", image,
                "productId", productId, "skuId", skuId, "sort", sort, "type", type);
    }

    /** The product's pictures: type 1 for the banner, type 2 for the detail images. */
    private List<Object> outerLinks(ShopData.Product p) {
        List<Object> links = new ArrayList<>();
        int sort = 0;
        for (String image : p.images) {
            links.add(outerLink(p.id * 100 + sort, p.id, null, image, sort, 1));
            sort++;
        }
        for (String image : p.details) {
            links.add(outerLink(p.id * 100 + sort, p.id, null, image, sort, 2));
            sort++;
        }
        return links;
    }

    static double lowestPrice(ShopData.Product p) {
        double lowest = Double.MAX_VALUE;
        for (ShopData.Sku sku : p.skus) {
            lowest = Math.min(lowest, sku.price);
        }
        return p.skus.isEmpty() ? p.originalPrice : lowest;
    }

    /** The full Product bean; sellingPrice is the lowest SKU price unless a price is given. */
    Map<String, Object> product(ShopData.Product p, Integer viewer, Double price) {
        ShopData.Shop shop = this.data.shop(p.shop);
        ShopData.Category category = this.data.category(p.category);
        int collected = 0;
        boolean mine = false;
        for (ShopData.Collect collect : this.data.collections) {
            if (collect.product == p.id) {
                collected++;
                mine |= viewer != null && collect.user == viewer;
            }
        }
        int commentTotal = 0;
        for (ShopData.Comment comment : this.data.comments) {
            if (comment.product == p.id) {
                commentTotal++;
            }
        }
        List<Object> attributes = new ArrayList<>();
        for (String guarantee : p.guarantees) {
            attributes.add(map("id", p.id * 100 + attributes.size(), "name", guarantee,
                    "productAttributeGroupId", "1", "productAttributeGroupName", "服务保障",
                    "productId", p.id, "productName", p.name, "productNumber", "P" + p.id));
        }
        List<Object> skus = new ArrayList<>();
        int stock = 0;
        for (ShopData.Sku sku : p.skus) {
            skus.add(sku(p, sku));
            stock += sku.stock;
        }
        List<Object> standards = new ArrayList<>();
        for (ShopData.Spec spec : p.specs) {
            standards.add(map("skuId", null, "id", spec.id, "name", spec.name, "productId", p.id,
                    "productName", p.name, "productNumber", "P" + p.id,
                    "productStandardDetailId", String.valueOf(spec.id), "productStandardDetailName", spec.name,
                    "checkedIndex", -1));
        }
        List<Object> links = outerLinks(p);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("articleDisplay", 0);
        m.put("brandId", null);
        m.put("brandName", null);
        m.put("collectionTotal", collected);
        m.put("collectionTotalReadable", String.valueOf(collected));
        m.put("commentTotal", commentTotal);
        m.put("commentTotalReadable", String.valueOf(commentTotal));
        m.put("commissionRate", null);
        m.put("costPrice", 0.0);
        m.put("createTime", time(shop.time));
        m.put("deliverAddress", p.deliverAddress);
        m.put("distributionRatio", 0.0);
        m.put("distributionStart", 0);
        m.put("editTime", time(shop.time));
        m.put("enable", true);
        m.put("id", p.id);
        m.put("lockNum", 0);
        m.put("locking", 0);
        m.put("note", null);
        m.put("originalPrice", p.originalPrice);
        m.put("outerLinkLists", links);
        m.put("outerLinks", links);
        m.put("postFee", p.postFee);
        m.put("productAttributes", attributes);
        m.put("productCategoryId", p.category);
        m.put("productCategoryName", category == null ? "" : category.name);
        m.put("productContent", null);
        m.put("productName", p.name);
        m.put("productNumber", "P" + p.id);
        m.put("productSkus", skus);
        m.put("productStandards", standards);
        m.put("productStock", stock);
        m.put("productType", 0);
        m.put("reviewStatus", 1);
        m.put("sales", p.sales);
        m.put("sellingPrice", price != null ? price : lowestPrice(p));
        m.put("status", 1);
        m.put("storeCode", "S" + p.shop);
        m.put("storeId", p.shop);
        m.put("storeName", shop.shortName);
        m.put("unit", p.unit);
        m.put("isCollect", mine);
        return m;
    }

    /** One SKU: its standards name the product's specs (id, name) and hold this SKU's values. */
    private Map<String, Object> sku(ShopData.Product p, ShopData.Sku sku) {
        List<Object> standards = new ArrayList<>();
        for (int i = 0; i < p.specs.size(); i++) {
            ShopData.Spec spec = p.specs.get(i);
            standards.add(map("id", spec.id, "name", sku.values.get(i), "productId", p.id, "productName", p.name,
                    "productNumber", "P" + p.id, "productStandardDetailId", String.valueOf(spec.id),
                    "productStandardDetailName", spec.name, "skuId", sku.id));
        }
        int index = p.skus.indexOf(sku);
        String image = p.images.isEmpty() ? null : p.images.get(index % p.images.size());
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("activityPrice", null);
        m.put("createTime", time(0));
        m.put("editTime", time(0));
        m.put("enable", true);
        m.put("id", sku.id);
        m.put("minimumPrice", sku.price);
        m.put("outerLinkList", List.of(outerLink(p.id * 100 + 90 + index, p.id, sku.id, image, 0, 1)));
        m.put("price", sku.price);
        m.put("productId", p.id);
        m.put("productName", p.name);
        m.put("productNumber", "P" + p.id);
        m.put("productSkuStandards", standards);
        m.put("productSkuStock", map("id", p.id * 100 + index, "productId", p.id, "productName", p.name,
                "productNumber", "P" + p.id, "seckillStock", 0, "seckillTotal", 0, "skuId", sku.id, "stock", sku.stock));
        return m;
    }

    static List<Object> specs(List<ShopData.SpecValue> values) {
        List<Object> specs = new ArrayList<>();
        for (ShopData.SpecValue value : values) {
            specs.add(map("idSpec", value.idSpec, "name", value.name, "value", value.value));
        }
        return specs;
    }

    /** A collected product, in the ActivityInfo shape the collection list reads its product from. */
    Map<String, Object> collection(ShopData.Collect c) {
        ShopData.Product p = this.data.product(c.product);
        Map<String, Object> m = common(p.id, c.time);
        m.put("attends", List.of());
        m.put("clustersNum", 0);
        m.put("beginTime", time(c.time));
        m.put("cover", p.images.isEmpty() ? null : img(p.images.get(0)));
        m.put("endTime", time(c.time));
        m.put("finishTime", time(c.time));
        m.put("group", null);
        m.put("launches", 0);
        m.put("operatorId", 0);
        m.put("phase", "");
        m.put("salesVolume", String.valueOf(p.sales));
        m.put("speed", 0.0);
        m.put("status", "");
        m.put("tag", "");
        m.put("type", "COLLECTION");
        m.put("userNumber", 0);
        m.put("video", "");
        m.put("product", product(p, c.user, null));
        return m;
    }

    Map<String, Object> shop(ShopData.Shop s) {
        Map<String, Object> m = common(s.id, s.time);
        m.put("account", "shop" + s.id);
        m.put("accountId", s.id);
        m.put("imgBusiness", img(s.license));
        m.put("imgFace", img(s.image));
        m.put("imgHead", img(s.image));
        m.put("imgPermission", img(s.license));
        m.put("memberNum", s.members);
        m.put("merchantContactAddress", s.address);
        m.put("merchantsCode", "M" + s.id);
        m.put("merchantsContactEmail", null);
        m.put("merchantsContactPerson", s.contact);
        m.put("merchantsContactPhone", s.phone);
        m.put("merchantsName", s.name);
        m.put("merchantsShortName", s.shortName);
        m.put("refMobile", "");
        m.put("serviceProvider", null);
        m.put("source", 0);
        m.put("userId", s.owner);
        m.put("official", s.official);
        m.put("latitude", s.lat);
        m.put("longitude", s.lng);
        m.put("idcard", s.idcard);
        m.put("auditStatus", s.auditStatus);
        m.put("refuseReason", s.refuseReason);
        return m;
    }

    Map<String, Object> banner(ShopData.Banner b) {
        Map<String, Object> m = common(b.id, 0);
        m.put("merchantId", 0);
        m.put("otherType", b.otherType);
        m.put("rawData", b.rawData);
        m.put("resourceId", b.id);
        m.put("resourceLink", img(b.image));
        m.put("resourceType", "IMAGE");
        m.put("source", "BANNER");
        m.put("tapType", b.tapType);
        m.put("title", b.title);
        m.put("webLinks", "");
        return m;
    }

    static Map<String, Object> hotSearch(ShopData.HotSearch h) {
        return map("tapType", h.tapType, "tapCallback", h.tapCallback, "delTag", 0, "frequency", h.frequency,
                "id", h.id, "word", h.word);
    }

    /** A first-level category (the Classify bean) with its pictures as outer links. */
    Map<String, Object> classify(ShopData.Category c) {
        List<Object> links = new ArrayList<>();
        for (int i = 0; i < c.links.size(); i++) {
            links.add(outerLink(Integer.parseInt(c.id) * 100 + i, 0, null, c.links.get(i), i, 1));
        }
        return map("id", c.id, "categoryName", c.name, "outerLinkList", links);
    }

    /** A first-level category that the home page shows as a tile (ProductClassify). */
    Map<String, Object> productClassify(ShopData.Category c, int order) {
        List<String> covers = new ArrayList<>();
        for (String link : c.links) {
            covers.add(img(link));
        }
        return map("cover", String.join(",", covers), "id", c.id, "orderNumber", order, "productClassifyId", c.id,
                "subTitle", c.subTitle, "tag", c.tag, "title", c.name);
    }

    // ---- activities --------------------------------------------------------------------------

    /** Who takes part, newest first: seeded and ordering members, or every helper of a bargain. */
    List<ShopData.Attend> attends(ShopData.Activity a) {
        List<ShopData.Attend> attends = new ArrayList<>(a.attends);
        if ("SHARE".equals(a.type)) {
            for (ShopData.Launch launch : this.data.launches) {
                if (launch.activity == a.id) {
                    attends.addAll(launch.helpers);
                }
            }
        } else {
            for (ShopData.Order order : this.data.orders) {
                if (Objects.equals(order.activity, a.id) && !"CANCEL".equals(order.status)) {
                    ShopData.Attend attend = new ShopData.Attend();
                    attend.id = order.id;
                    attend.user = order.user;
                    attend.time = order.time;
                    attend.order = order.number;
                    attends.add(attend);
                }
            }
        }
        attends.sort((x, y) -> Long.compare(y.time, x.time));
        return attends;
    }

    /** Distinct users taking part (launchers count for a bargain). */
    int userNumber(ShopData.Activity a) {
        Set<Integer> users = new LinkedHashSet<>();
        for (ShopData.Attend attend : attends(a)) {
            users.add(attend.user);
        }
        for (ShopData.Launch launch : this.data.launches) {
            if (launch.activity == a.id) {
                users.add(launch.user);
            }
        }
        return users.size();
    }

    int activitySales(ShopData.Activity a) {
        int sales = a.sales;
        for (ShopData.Order order : this.data.orders) {
            if (Objects.equals(order.activity, a.id) && !"CANCEL".equals(order.status)) {
                for (ShopData.Goods goods : order.goods) {
                    sales += goods.number;
                }
            }
        }
        return sales;
    }

    static String activityStatus(ShopData.Activity a, long now) {
        if (now < a.begin) {
            return "IMMATURE";
        }
        return now < a.end ? "IN_PROGRESS" : "COMPLETED";
    }

    Map<String, Object> attend(ShopData.Attend at) {
        ShopData.User u = this.data.user(at.user);
        return map("commissionPrice", at.commission, "createTime", time(at.time), "editTime", time(at.time),
                "enable", true, "externalId", "", "headUrl", u == null ? null : img(u.avatar), "id", at.id,
                "language", "zh_CN", "nickname", u == null ? null : u.name, "order", at.order, "priority", 0,
                "reductionAmount", at.amount, "userId", at.user, "version", 0);
    }

    /** The Active bean: an activity's record as an activity item's group carries it. */
    Map<String, Object> active(ShopData.Activity a, long now) {
        int users = userNumber(a);
        Map<String, Object> m = common(a.id, a.begin);
        m.put("attends", attends(a).size());
        m.put("beginTime", time(a.begin));
        m.put("clustersNum", a.clustersNum);
        m.put("cover", img(a.cover));
        m.put("endTime", time(a.end));
        m.put("finishTime", time(a.end));
        m.put("invitedNum", 0);
        m.put("launchValidMinutes", a.bargain == null ? 0 : a.bargain.launchValidMinutes);
        m.put("launches", launchCount(a));
        m.put("manageRole", "PLATFORM");
        m.put("operatorId", 0);
        m.put("phase", "1");
        m.put("priority", a.priority);
        m.put("recommend", true);
        m.put("salesVolume", activitySales(a));
        m.put("speed", (int) speed(a, users));
        m.put("status", activityStatus(a, now));
        m.put("tag", "");
        m.put("type", a.type);
        m.put("userNumber", users);
        m.put("video", "");
        return m;
    }

    private int launchCount(ShopData.Activity a) {
        int count = 0;
        for (ShopData.Launch launch : this.data.launches) {
            count += launch.activity == a.id ? 1 : 0;
        }
        return count;
    }

    static double speed(ShopData.Activity a, int users) {
        return a.clustersNum <= 0 ? 0.0 : Math.min(100.0, money(users * 100.0 / a.clustersNum));
    }

    /**
     * One item of an activity (the Item bean); its product comes as commodityInfo.vo, and payable
     * is the price to pay for it (the item price, or a bargain's current price).
     */
    Map<String, Object> item(ShopData.Activity a, ShopData.Item it, boolean withGroup, double payable, long now) {
        ShopData.Product p = this.data.product(a.product);
        ShopData.Sku sku = ShopData.sku(p, it.sku);
        Map<String, Object> m = common(it.id, a.begin);
        m.put("skuIdRef", it.sku);
        m.put("activeProductView", "");
        m.put("classify", a.type);
        m.put("commodityInfo", map("vo", product(p, null, it.price), "expressFee", p.postFee,
                "price", money(payable + p.postFee)));
        m.put("goodsId", p.id);
        m.put("originalPrice", sku.price);
        m.put("price", it.price);
        m.put("specifications", specs(ShopData.specValues(p, sku)));
        m.put("group", withGroup ? group(a, false, now) : null);
        m.put("productRef", null);
        return m;
    }

    Map<String, Object> group(ShopData.Activity a, boolean withItems, long now) {
        List<Object> items = null;
        if (withItems) {
            items = new ArrayList<>();
            for (ShopData.Item it : a.items) {
                items.add(item(a, it, false, it.price, now));
            }
        }
        Map<String, Object> m = common(a.id, a.begin);
        m.put("activeId", a.id);
        m.put("classify", a.type);
        m.put("items", items);
        m.put("name", a.name);
        m.put("active", active(a, now));
        return m;
    }

    /** The ActivityInfo bean with at most participateSize attends. */
    Map<String, Object> activityInfo(ShopData.Activity a, int participateSize, long now) {
        List<Object> attends = new ArrayList<>();
        for (ShopData.Attend at : attends(a)) {
            if (attends.size() >= participateSize) {
                break;
            }
            attends.add(attend(at));
        }
        int users = userNumber(a);
        Map<String, Object> m = common(a.id, a.begin);
        m.put("attends", attends);
        m.put("clustersNum", a.clustersNum);
        m.put("beginTime", time(a.begin));
        m.put("cover", img(a.cover));
        m.put("endTime", time(a.end));
        m.put("finishTime", time(a.end));
        m.put("group", group(a, true, now));
        m.put("launches", launchCount(a));
        m.put("operatorId", 0);
        m.put("phase", "1");
        m.put("priority", a.priority);
        m.put("salesVolume", String.valueOf(activitySales(a)));
        m.put("speed", speed(a, users));
        m.put("status", activityStatus(a, now));
        m.put("tag", "");
        m.put("type", a.type);
        m.put("userNumber", users);
        m.put("video", "");
        m.put("product", null);
        return m;
    }

    /** A bargain launch (the CankActivity bean). */
    Map<String, Object> launch(ShopData.Launch l, long now) {
        ShopData.Activity a = this.data.activity(l.activity);
        ShopData.Item it = ShopData.item(a, l.item);
        List<Object> cuts = new ArrayList<>();
        List<Object> commissions = new ArrayList<>();
        double totalCommission = 0;
        for (ShopData.Attend helper : l.helpers) {
            cuts.add(helper.amount);
            commissions.add(helper.commission);
            totalCommission += helper.commission;
        }
        Map<String, Object> m = common(l.id, l.time);
        m.put("partakeNum", l.helpers.size());
        m.put("payAmount", l.price);
        m.put("reductionPrice", l.price);
        m.put("priceReduction", cuts);
        m.put("specs", specs(l.specs));
        m.put("status", l.status);
        m.put("userId", l.user);
        m.put("activeProductGroupItem", item(a, it, true, l.price, now));
        m.put("activeProduct", activityInfo(a, 0, now));
        m.put("timeOut", time(l.timeOut));
        m.put("originalPrice", it.price);
        m.put("totalCommission", money(totalCommission));
        m.put("commissionAmount", commissions);
        m.put("totalPriceReduction", money(it.price - it.floorPrice));
        return m;
    }

    // ---- cart and orders ---------------------------------------------------------------------

    /** A cart entry (AddCartResp); its product's sellingPrice is the chosen SKU's price. */
    Map<String, Object> cartItem(ShopData.CartItem c) {
        ShopData.Product p = this.data.product(c.product);
        ShopData.Sku sku = ShopData.sku(p, c.sku);
        List<Object> specifications = new ArrayList<>();
        for (ShopData.SpecValue value : ShopData.specValues(p, sku)) {
            specifications.add(map("simple", map("idSpec", value.idSpec, "name", value.name, "value", value.value),
                    "value", value.value));
        }
        int index = p.skus.indexOf(sku);
        Map<String, Object> m = common(c.id, c.time);
        m.put("available", sku.stock > 0);
        m.put("checkSpecification", true);
        m.put("checked", false);
        m.put("discount", null);
        m.put("number", c.number);
        m.put("productDiscount", false);
        m.put("productId", p.id);
        m.put("product", product(p, c.user, sku.price));
        m.put("specificationList", specifications);
        m.put("storeAvailable", true);
        m.put("storeId", p.shop);
        m.put("storeProductStock", map("createTime", time(c.time), "editTime", time(c.time), "enable", true,
                "externalId", "", "id", p.id * 100 + index, "number", sku.stock, "productId", p.id, "storeId", p.shop,
                "cover", p.images.isEmpty() ? null : img(p.images.get(index % p.images.size()))));
        m.put("userId", c.user);
        m.put("type", null);
        m.put("customChecked", false);
        return m;
    }

    Map<String, Object> goods(ShopData.Goods g, ShopData.Order o) {
        ShopData.Product p = this.data.product(g.product);
        ShopData.Sku sku = ShopData.sku(p, g.sku);
        Map<String, Object> m = common(g.id, o.time);
        m.put("active", o.activity == null ? 0 : o.activity);
        m.put("advanceSaleNumber", 0);
        m.put("afterSum", 0);
        m.put("amountOfCommission", 0);
        m.put("brandId", 0);
        m.put("brokerGoods", false);
        m.put("brokerage", 0.0);
        m.put("commissionRate", List.of());
        m.put("commodity", map("vo", product(p, null, g.price), "expressFee", p.postFee, "price", g.price));
        m.put("discountSum", 0);
        m.put("discounts", 0);
        m.put("distributionLevel", 0);
        m.put("distributionMoney", 0);
        m.put("distributionRatio", 0.0);
        m.put("freight", p.postFee);
        m.put("globalCommissionRate", false);
        m.put("goodsId", p.id);
        m.put("goodsName", p.name);
        m.put("number", g.number);
        m.put("originalPrice", g.originalPrice);
        m.put("price", g.price);
        m.put("productGuarantees", new ArrayList<>(p.guarantees));
        m.put("rules", "");
        m.put("seriesId", 0);
        m.put("specs", specs(ShopData.specValues(p, sku)));
        m.put("storeId", p.shop);
        m.put("useLargeScale", false);
        return m;
    }

    static double goodsTotal(ShopData.Order o) {
        double total = 0;
        for (ShopData.Goods g : o.goods) {
            total += g.price * g.number;
        }
        return money(total);
    }

    /** The Order bean; purchasePrice and totalPrice are the goods plus the freight. */
    Map<String, Object> order(ShopData.Order o, boolean withLogistics) {
        double paid = money(goodsTotal(o) + o.freight);
        List<Object> goods = new ArrayList<>();
        for (ShopData.Goods g : o.goods) {
            goods.add(goods(g, o));
        }
        ShopData.Shop shop = this.data.shop(o.store);
        Map<String, Object> m = common(o.id, o.time);
        m.put("activityId", o.activity == null ? 0 : o.activity);
        m.put("addressId", o.receiver == null ? 0 : o.receiver.id);
        m.put("adjustPrices", List.of());
        m.put("advanceSaleNumber", 0);
        m.put("bag", bag(Collections.emptyList(), o.user, paid, o.time));
        m.put("brokerGoods", false);
        m.put("capitalId", 0);
        m.put("carryCode", "");
        m.put("commissionSettlement", false);
        m.put("couponIdMoney", 0.0);
        m.put("delivery", List.of());
        m.put("deliveryTimeCustom", "");
        m.put("deliveryType", "EXPRESS");
        m.put("express", o.shipping == null ? "" : o.shipping.company);
        m.put("expressInsurance", false);
        m.put("expressPrice", o.freight);
        m.put("first", false);
        m.put("firstDiscountMoney", 0);
        m.put("freight", o.freight);
        m.put("freightCharges", o.freight);
        m.put("freightEstimate", o.freight);
        m.put("goods", goods);
        m.put("invoiceSuccess", false);
        m.put("liveId", 0);
        m.put("logistics", withLogistics && o.shipping != null ? logistics(o, false) : null);
        m.put("merchants", shop == null ? "" : shop.shortName);
        m.put("orderCoupons", List.of());
        m.put("orderNumber", o.number == null ? "" : o.number);
        m.put("orderType", o.type);
        m.put("paymentPass", o.pass);
        m.put("paymentTime", "");
        m.put("productOrderInvoice", List.of());
        m.put("purchasePrice", paid);
        m.put("receivingAddress", o.receiver == null ? null : address(o.receiver));
        m.put("refund", List.of());
        m.put("sameDayNumber", "");
        m.put("scenes", "ON_LINE");
        m.put("sinceCarry", false);
        m.put("status", o.status);
        m.put("storeDiscounts", 0);
        m.put("storeId", o.store);
        m.put("totalPrice", paid);
        m.put("userId", o.user);
        m.put("userNotes", o.message);
        m.put("vipDiscountPrice", 0);
        m.put("vipDiscountRate", 0);
        m.put("virtualCurrencyAmount", 0);
        m.put("leaveMsg", null);
        return m;
    }

    static Map<String, Object> bag(List<Object> orders, int userId, double total, long time) {
        Map<String, Object> m = common(0, time);
        m.put("brokerProductID", 0);
        m.put("envelope", 0);
        m.put("message", "");
        m.put("totalPrice", money(total));
        m.put("userId", userId);
        m.put("order", orders.isEmpty() ? null : orders);
        return m;
    }

    /** The Logistics bean of a shipped order; traces newest first. */
    Map<String, Object> logistics(ShopData.Order o, boolean withOrder) {
        ShopData.Shipping s = o.shipping;
        List<Object> traces = new ArrayList<>();
        for (ShopData.Trace trace : s.traces) {
            traces.add(map("acceptStation", trace.remark, "acceptTime", time(trace.time), "remark", trace.remark));
        }
        long shipped = s.traces.get(s.traces.size() - 1).time;
        ShopData.Address a = o.receiver;
        Map<String, Object> express = common(o.id, shipped);
        express.put("code", s.code);
        express.put("introduce", "");
        express.put("kdnCode", s.code);
        express.put("logo", "");
        express.put("name", s.company);
        express.put("paymentElectronicForm", false);
        express.put("paymentReservation", false);
        express.put("paymentTrajectoryQuery", true);
        express.put("paymentTrajectoryQueryDesc", "");
        express.put("platform", "KDN");
        Map<String, Object> m = common(o.id, shipped);
        m.put("addressConsignee", a.detailedAddress);
        m.put("countyId", a.countyId);
        m.put("defaultConsignee", a.setDefault);
        m.put("deliveryTime", time(shipped));
        m.put("detailedAddress", a.detailedAddress);
        m.put("express", express);
        m.put("info", "");
        m.put("order", withOrder ? order(o, false) : null);
        m.put("latitudeConsignee", 0);
        m.put("longitudeConsignee", 0);
        m.put("nameConsignee", a.name);
        m.put("orderLogistics", s.number);
        m.put("phoneConsignee", a.phone);
        m.put("process", map("traces", traces));
        m.put("receiveTime", o.receiveTime == 0 ? "" : time(o.receiveTime));
        return m;
    }

    /** What the app hands to the payment mini program (OrderCreateResult). */
    Map<String, Object> payment(List<ShopData.Order> orders) {
        double total = 0;
        List<String> ids = new ArrayList<>();
        for (ShopData.Order o : orders) {
            total += goodsTotal(o) + o.freight;
            ids.add(String.valueOf(o.id));
        }
        ShopData.Order first = orders.get(0);
        ShopData.Payment p = this.data.payment;
        String page = p.page + "?orderIds=" + String.join(",", ids) + "&amount=" + String.format("%.2f", money(total))
                + "&pass=" + first.pass;
        return map("altPayment", false, "data", null, "orderId", first.id,
                "jumpConfig", map("appToAppletsAlipayId", p.alipayId, "appToAppletsOriginalId", p.originalId,
                        "appToAppletsPage", p.page),
                "jumpAddress", page);
    }

    // ---- comments and applications ----------------------------------------------------------

    Map<String, Object> productComment(ShopData.Comment c) {
        ShopData.User u = this.data.user(c.user);
        List<String> pics = new ArrayList<>();
        for (String pic : c.pics) {
            pics.add(img(pic));
        }
        return map("content", c.content, "createTime", time(c.time), "headUrl", u == null ? null : img(u.avatar),
                "id", String.valueOf(c.id), "nickName", u == null ? null : u.name, "pics", String.join(",", pics),
                "star", c.star, "userId", String.valueOf(c.user));
    }

    Map<String, Object> commentResp(ShopData.Comment c, ShopData.Goods g, ShopData.Order o) {
        List<String> pics = new ArrayList<>();
        for (String pic : c.pics) {
            pics.add(img(pic));
        }
        Map<String, Object> m = common(c.id, c.time);
        m.put("externalId", 0);
        m.put("content", c.content);
        m.put("fabulous", 0);
        m.put("fraction", c.star);
        m.put("picture", pics);
        m.put("praise", false);
        m.put("replyList", List.of());
        m.put("star", (double) c.star);
        m.put("userId", c.user);
        m.put("userInfo", map("createTime", time(c.time), "dataRow", "", "editTime", time(c.time), "enable", true,
                "externalId", 0, "id", c.user, "language", "zh_CN", "priority", 0, "version", 0));
        m.put("goods", goods(g, o));
        return m;
    }

    static Map<String, Object> baseResponse(Object data, String message) {
        return map("code", 200, "data", data, "msg", message);
    }

    Map<String, Object> merchantApply(ShopData.Shop s) {
        return map("id", s.id, "userId", s.owner, "auditStatus", s.auditStatus, "merchantsShortName", s.shortName,
                "merchantContactAddress", s.address, "idcard", s.idcard, "merchantsContactPhone", s.phone,
                "imgHead", img(s.image), "imgBusiness", img(s.license), "longitude", s.lng, "latitude", s.lat,
                "refuseReason", s.refuseReason);
    }

    Map<String, Object> providerApply(ShopData.ProviderApply p) {
        Map<String, Object> m = common(p.id, p.time);
        m.put("auditStatus", p.auditStatus);
        m.put("bankCardBack", img(p.bankBack));
        m.put("bankCardFront", img(p.bankFront));
        m.put("idcardBack", img(p.idBack));
        m.put("idcardFront", img(p.idFront));
        m.put("payAmount", 0);
        m.put("phone", p.phone);
        m.put("quantity", 0);
        m.put("realName", p.realName);
        m.put("refPhone", "");
        m.put("refuseReason", "");
        m.put("updateBy", 0);
        m.put("userId", p.user);
        return m;
    }
}
