package backend;

// Part of the stand-in for the shop's backend: its state, read from shop-data.json (the seed) and
// then changed by the requests. Seeded times are given relative to the moment of loading.

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ShopData {

    static final long HOUR = 3_600_000L;

    static final class Shop {
        int id;
        int owner;
        int members;
        int auditStatus = 3;
        String name;
        String shortName;
        String address;
        String phone;
        String contact;
        String image;
        String license;
        String idcard = "";
        String refuseReason = "";
        boolean official;
        double lat;
        double lng;
        long time;
    }

    static final class Category {
        String id;
        String name;
        String parent;
        String tag;
        String subTitle;
        List<String> links = new ArrayList<>();
    }

    static final class Spec {
        int id;
        String name;
        List<String> values;
    }

    static final class Sku {
        String id;
        List<String> values;
        double price;
        int stock;
    }

    static final class Product {
        int id;
        int shop;
        int sales;
        String name;
        String category;
        String deliverAddress;
        String unit;
        double originalPrice;
        double postFee;
        List<String> images = new ArrayList<>();
        List<String> details = new ArrayList<>();
        List<String> guarantees = new ArrayList<>();
        List<Spec> specs = new ArrayList<>();
        List<Sku> skus = new ArrayList<>();
    }

    static final class Banner {
        int id;
        int otherType;
        String title;
        String image;
        String tapType;
        String rawData;
    }

    static final class HotSearch {
        String id;
        String word;
        String tapType;
        String tapCallback;
        int frequency;
    }

    static final class Region {
        String id;
        String name;
        List<Region> children = new ArrayList<>();
    }

    /** One SKU of an activity's product at the activity's price; floorPrice bounds a bargain. */
    static final class Item {
        int id;
        String sku;
        double price;
        double floorPrice;
    }

    /** The bounds of a bargain: each cut lies in [minCut, maxCut]; a launch lasts launchValidMinutes. */
    static final class Bargain {
        double minCut;
        double maxCut;
        double commissionRate;
        int launchValidMinutes;
    }

    /** A user taking part: a group-buy member (order set) or a helper of a bargain (amount set). */
    static final class Attend {
        int id;
        int user;
        double hoursAgo;
        long time;
        double amount;
        double commission;
        String order;
    }

    static final class Activity {
        int id;
        int product;
        int clustersNum;
        int sales;
        int priority;
        String type;
        String name;
        String cover;
        double beginHours;
        double endHours;
        long begin;
        long end;
        List<Item> items = new ArrayList<>();
        Bargain bargain;
        List<Attend> attends = new ArrayList<>();
    }

    static final class User {
        int id;
        String phone;
        String password;
        String name;
        String account;
        String avatar;
        String realName;
        String openId;
        boolean realNameFlag;
        double balance;
        double balanceFst;
        long time;
    }

    /** Field names as the app's Address bean sends them; user is the owner. */
    static final class Address {
        int id;
        int user;
        int countyId;
        boolean setDefault;
        String detailedAddress;
        String name;
        String phone;
        String fullAddressIntro;
        Coordinate coordinate;
    }

    static final class Coordinate {
        double latitude;
        double longitude;
    }

    /** A chosen spec value, as the app's Spec bean has it. */
    static final class SpecValue {
        int idSpec;
        String name;
        String value;
    }

    static final class Goods {
        int id;
        int product;
        int number;
        String sku;
        double price;
        double originalPrice;
        boolean commented;
    }

    static final class Trace {
        double hoursAgo;
        long time;
        String remark;
    }

    static final class Shipping {
        String company;
        String code;
        String number;
        List<Trace> traces = new ArrayList<>();
    }

    static final class Order {
        int id;
        int user;
        int address;
        int store;
        Integer activity;
        Integer launch;
        String status;
        String pass;
        String type = "ORDINARY";
        String message = "";
        String number;
        double hoursAgo;
        long time;
        long receiveTime;
        double freight;
        Address receiver;
        List<Goods> goods = new ArrayList<>();
        Shipping shipping;
    }

    static final class Launch {
        int id;
        int user;
        int item;
        int activity;
        Integer order;
        String status = "IN_PROGRESS";
        double hoursAgo;
        long time;
        long timeOut;
        double price;
        List<SpecValue> specs = new ArrayList<>();
        List<Attend> helpers = new ArrayList<>();
    }

    static final class Comment {
        int id;
        int product;
        int user;
        int goods;
        int star;
        String content;
        double hoursAgo;
        long time;
        List<String> pics = new ArrayList<>();
    }

    static final class Collect {
        int user;
        int product;
        double hoursAgo;
        long time;
    }

    static final class CartItem {
        int id;
        int user;
        int product;
        int number;
        String sku;
        long time;
    }

    static final class SysConfig {
        int id;
        String code;
        String name;
        String value;
        String remarks;
    }

    static final class Payment {
        String page;
        String originalId;
        String alipayId;
    }

    static final class ProviderApply {
        int id;
        int user;
        int auditStatus;
        String realName;
        String phone;
        String idFront;
        String idBack;
        String bankFront;
        String bankBack;
        long time;
    }

    static final class Sms {
        String code;
        String type;
        long time;
    }

    static final class Upload {
        String contentType;
        byte[] bytes;
    }

    // The seed, as shop-data.json names it.
    List<Shop> shops = new ArrayList<>();
    List<Category> categories = new ArrayList<>();
    List<Product> products = new ArrayList<>();
    List<Banner> banners = new ArrayList<>();
    List<HotSearch> hotSearches = new ArrayList<>();
    List<Region> regions = new ArrayList<>();
    List<Activity> activities = new ArrayList<>();
    List<User> users = new ArrayList<>();
    List<Address> addresses = new ArrayList<>();
    List<Order> orders = new ArrayList<>();
    List<Launch> launches = new ArrayList<>();
    List<Comment> comments = new ArrayList<>();
    List<Collect> collections = new ArrayList<>();
    List<SysConfig> systemConfigs = new ArrayList<>();
    List<ProviderApply> providerApplies = new ArrayList<>();
    Payment payment;
    JsonObject orderConfig;

    // Made at run time only.
    transient List<CartItem> cart = new ArrayList<>();
    transient Map<String, Integer> tokens = new HashMap<>();
    transient Map<String, Sms> sms = new HashMap<>();
    transient Map<String, Upload> uploads = new HashMap<>();
    /** Every region by id, with its parent's id ("0" for a province). */
    transient Map<String, String[]> regionIndex = new LinkedHashMap<>();
    transient int nextId = 10000;

    /** Reads the seed: a copy beside this class on the class path, else the file in stubs/backend. */
    static ShopData load(Gson gson) {
        String text;
        try (InputStream in = ShopData.class.getResourceAsStream("shop-data.json")) {
            if (in != null) {
                text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            } else {
                Path file = Paths.get("stubs", "backend", "shop-data.json");
                text = Files.readString(file, StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new IllegalStateException("shop-data.json cannot be read", e);
        }
        ShopData data = gson.fromJson(text, ShopData.class);
        data.settle(System.currentTimeMillis());
        return data;
    }

    /** Turns the seed's relative times into instants and fills what the seed leaves derived. */
    private void settle(long now) {
        for (Region province : this.regions) {
            index(province, "0");
        }
        for (User user : this.users) {
            user.time = now - 2000 * HOUR;
        }
        for (Shop shop : this.shops) {
            shop.time = now - 3000 * HOUR;
        }
        for (Activity activity : this.activities) {
            activity.begin = now + (long) (activity.beginHours * HOUR);
            activity.end = now + (long) (activity.endHours * HOUR);
            for (Attend attend : activity.attends) {
                attend.id = newId();
                attend.time = now - (long) (attend.hoursAgo * HOUR);
            }
        }
        for (Address address : this.addresses) {
            address.fullAddressIntro = regionPath(address.countyId);
            if (address.coordinate == null) {
                address.coordinate = new Coordinate();
            }
        }
        for (Order order : this.orders) {
            order.time = now - (long) (order.hoursAgo * HOUR);
            order.receiver = copy(address(order.address));
            order.number = orderNumber(order.id, order.time);
            for (Goods goods : order.goods) {
                Product product = product(goods.product);
                Sku sku = sku(product, goods.sku);
                goods.price = sku.price;
                goods.originalPrice = product.originalPrice;
                order.store = product.shop;
                order.freight = Math.max(order.freight, product.postFee);
            }
            if (order.shipping != null) {
                for (Trace trace : order.shipping.traces) {
                    trace.time = now - (long) (trace.hoursAgo * HOUR);
                }
            }
            if ("TO_BE_EVALUATED".equals(order.status) || "COMPILE".equals(order.status)) {
                order.receiveTime = order.shipping.traces.get(0).time;
            }
        }
        for (Launch launch : this.launches) {
            Activity activity = activityOfItem(launch.item);
            Item item = item(activity, launch.item);
            launch.activity = activity.id;
            launch.time = now - (long) (launch.hoursAgo * HOUR);
            launch.timeOut = Math.min(activity.end, launch.time + activity.bargain.launchValidMinutes * 60_000L);
            launch.specs = specValues(product(activity.product), sku(product(activity.product), item.sku));
            launch.price = item.price;
            for (Attend helper : launch.helpers) {
                helper.id = newId();
                helper.time = now - (long) (helper.hoursAgo * HOUR);
                helper.commission = ShopJson.money(helper.amount * activity.bargain.commissionRate);
                launch.price = ShopJson.money(launch.price - helper.amount);
            }
        }
        for (Comment comment : this.comments) {
            comment.time = now - (long) (comment.hoursAgo * HOUR);
        }
        for (Collect collect : this.collections) {
            collect.time = now - (long) (collect.hoursAgo * HOUR);
        }
    }

    private void index(Region region, String parent) {
        this.regionIndex.put(region.id, new String[]{region.name, parent});
        for (Region child : region.children) {
            index(child, region.id);
        }
    }

    int newId() {
        return this.nextId++;
    }

    static String orderNumber(int id, long time) {
        return "PDL" + new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date(time)) + id;
    }

    /** "云南省 昆明市 五华区" for a district id, or null when the id is no region. */
    String regionPath(int countyId) {
        String id = String.valueOf(countyId);
        if (!this.regionIndex.containsKey(id)) {
            return null;
        }
        List<String> names = new ArrayList<>();
        while (this.regionIndex.containsKey(id)) {
            String[] entry = this.regionIndex.get(id);
            names.add(0, entry[0]);
            id = entry[1];
        }
        return String.join(" ", names);
    }

    static Address copy(Address address) {
        if (address == null) {
            return null;
        }
        Address copy = new Address();
        copy.id = address.id;
        copy.user = address.user;
        copy.countyId = address.countyId;
        copy.setDefault = address.setDefault;
        copy.detailedAddress = address.detailedAddress;
        copy.name = address.name;
        copy.phone = address.phone;
        copy.fullAddressIntro = address.fullAddressIntro;
        copy.coordinate = address.coordinate;
        return copy;
    }

    static List<SpecValue> specValues(Product product, Sku sku) {
        List<SpecValue> values = new ArrayList<>();
        for (int i = 0; i < product.specs.size(); i++) {
            SpecValue value = new SpecValue();
            value.idSpec = product.specs.get(i).id;
            value.name = product.specs.get(i).name;
            value.value = sku.values.get(i);
            values.add(value);
        }
        return values;
    }

    Product product(int id) {
        for (Product product : this.products) {
            if (product.id == id) {
                return product;
            }
        }
        return null;
    }

    static Sku sku(Product product, String id) {
        for (Sku sku : product.skus) {
            if (sku.id.equals(id)) {
                return sku;
            }
        }
        return null;
    }

    Shop shop(int id) {
        for (Shop shop : this.shops) {
            if (shop.id == id) {
                return shop;
            }
        }
        return null;
    }

    Category category(String id) {
        for (Category category : this.categories) {
            if (category.id.equals(id)) {
                return category;
            }
        }
        return null;
    }

    /** True when the category is the given one or lies below it. */
    boolean inCategory(String categoryId, String wanted) {
        String id = categoryId;
        while (id != null) {
            if (id.equals(wanted)) {
                return true;
            }
            Category category = category(id);
            id = category == null ? null : category.parent;
        }
        return false;
    }

    Activity activity(int id) {
        for (Activity activity : this.activities) {
            if (activity.id == id) {
                return activity;
            }
        }
        return null;
    }

    Activity activityOfItem(int itemId) {
        for (Activity activity : this.activities) {
            if (item(activity, itemId) != null) {
                return activity;
            }
        }
        return null;
    }

    static Item item(Activity activity, int itemId) {
        for (Item item : activity.items) {
            if (item.id == itemId) {
                return item;
            }
        }
        return null;
    }

    User user(int id) {
        for (User user : this.users) {
            if (user.id == id) {
                return user;
            }
        }
        return null;
    }

    User userByPhone(String phone) {
        for (User user : this.users) {
            if (phone.equals(user.phone)) {
                return user;
            }
        }
        return null;
    }

    Address address(int id) {
        for (Address address : this.addresses) {
            if (address.id == id) {
                return address;
            }
        }
        return null;
    }

    Order order(int id) {
        for (Order order : this.orders) {
            if (order.id == id) {
                return order;
            }
        }
        return null;
    }

    Launch launch(int id) {
        for (Launch launch : this.launches) {
            if (launch.id == id) {
                return launch;
            }
        }
        return null;
    }
}
