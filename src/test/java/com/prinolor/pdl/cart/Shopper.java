package com.prinolor.pdl.cart;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prinolor.pdl.AppHost;
import com.prinolor.pdl.R;
import com.prinolor.pdl.beans.LoginResult;

import java.io.IOException;

import app.cache.TagCache;
import app.config.LoginCache;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * A shopper of these tests: signs in with a seeded account, fills the cart on the backend
 * stand-in as the product page would, reads back what the server holds, and walks the app's
 * screens as a person does.
 */
final class Shopper {
    static final String PHONE = "13800000001";
    static final String PASSWORD = "pdl123456";
    private static final MediaType JSON = MediaType.parse("application/json;charset=UTF-8");

    private final OkHttpClient http = new OkHttpClient();
    final LoginResult login;

    private Shopper(LoginResult login) {
        this.login = login;
    }

    /**
     * Signs in on the server and keeps the result in LoginCache, as the login screens do. The
     * app's in-memory cache starts empty, as in a new process.
     */
    static Shopper signIn(String phone, String password) {
        TagCache.entries.clear();
        String json = new Shopper(null).call("POST", "member/api/user/login/" + phone + "/password/" + password, "");
        LoginResult login = new Gson().fromJson(json, LoginResult.class);
        LoginCache.loginResult = login;
        return new Shopper(login);
    }

    /** Puts number pieces of the product's SKU with this spec value in the cart. */
    void addToCart(int productId, int number, int specId, String value) {
        JsonObject simple = new JsonObject();
        simple.addProperty("idSpec", specId);
        simple.addProperty("value", value);
        JsonObject specification = new JsonObject();
        specification.add("simple", simple);
        JsonArray specifications = new JsonArray();
        specifications.add(specification);
        JsonObject product = new JsonObject();
        product.addProperty("id", productId);
        JsonObject entry = new JsonObject();
        entry.addProperty("number", number);
        entry.add("product", product);
        entry.add("specificationList", specifications);
        JsonArray body = new JsonArray();
        body.add(entry);
        call("PUT", "mall/api/shopping_bag/commodity?superposition=true", body.toString());
    }

    /** The two shops and three items the cart jobs start from: 2 + 1 at 云岭山货, 1 at 海外优选. */
    void fillCart() {
        addToCart(101, 2, 1011, "2015年");
        addToCart(102, 1, 1021, "100g");
        addToCart(105, 1, 1051, "单瓶");
    }

    JsonArray cart() {
        return get("mall/api/shopping_bag/commodity").getAsJsonArray();
    }

    JsonArray addresses() {
        return get("member/api/user_harvest_address/all").getAsJsonArray();
    }

    JsonArray orders() {
        return get("mall-order/api/product_order/order_buys?pageNum=1&pageSize=20").getAsJsonObject()
                .getAsJsonArray("content");
    }

    void deleteAddress(int id) {
        call("DELETE", "member/api/user_harvest_address/" + id, null);
    }

    JsonElement get(String path) {
        return JsonParser.parseString(call("GET", path, null));
    }

    private String call(String method, String path, String body) {
        Request.Builder request = new Request.Builder().url(System.getProperty("pdl.backend") + "/" + path);
        if (this.login != null) {
            request.header("REMEMBER-ME", this.login.getToken());
        }
        request.method(method, body == null ? null : RequestBody.create(JSON, body));
        try (Response response = this.http.newCall(request.build()).execute()) {
            String text = response.body().string();
            if (!response.isSuccessful()) {
                throw new IllegalStateException(method + " " + path + ": " + response.code() + " " + text);
            }
            return text;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the app from its launcher, accepts the terms, and waits for the main screen. */
    static AppHost startApp() {
        AppHost host = AppHost.start();
        View agree = AppHost.dialogView((FragmentActivity) host.top(), R.id.btnAgree);
        if (agree != null) {
            agree.performClick();
            host.settle();
        }
        host.advance(1000);
        return host;
    }

    /** Starts the app and taps the cart tab (tab 3) of the main screen; the cart loads. */
    static AppHost openCart() {
        AppHost host = startApp();
        ViewGroup tabLayout = host.top().findViewById(R.id.tabLayout);
        ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(3).performClick();
        host.settleUntil(() -> text(host.top(), R.id.tvAddressAndItemCount).startsWith("共"));
        return host;
    }

    static void tap(AppHost host, int id) {
        find(host.top(), id).performClick();
        host.settle();
    }

    static void type(AppHost host, int id, String text) {
        ((TextView) find(host.top(), id)).setText(text);
        host.settle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) find(activity, id)).getText().toString();
    }

    static <T extends View> T find(Activity activity, int id) {
        T view = activity.findViewById(id);
        assertNotNull("no view " + activity.getResources().getResourceEntryName(id), view);
        return view;
    }

    /** The row of the list that shows this text. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppHost.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        fail("no row shows " + text + " in " + AppHost.texts(list));
        return null;
    }

}
