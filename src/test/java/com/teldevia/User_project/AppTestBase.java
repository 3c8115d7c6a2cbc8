package com.teldevia.User_project;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.teldevia.User_project.wxapi.WXEntryActivity;
import com.teldevia.User_project.wxapi.WxLogin;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.Backend;
import server.OrderApi;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the replacement backend (stubs/server), started afresh
 * for each test on a free port; app.server points every request at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start(0);
        System.setProperty("app.server", backend.url());
        // A fresh EventBus each test: activities of earlier tests stay registered otherwise.
        Field f = EventBus.class.getDeclaredField("defaultInstance");
        f.setAccessible(true);
        f.set(null, null);
        // Static state of the app that outlives a test's Application.
        Field params = SystemParams.class.getDeclaredField("instance");
        params.setAccessible(true);
        params.set(null, null);
        MyApplication.lat = null;
        MyApplication.lon = null;
        MyApplication.city = null;
        MyApplication.location = null;
        // FileProvider keeps its roots in a static cache that outlives a test's storage directory.
        ((Map<?, ?>) field(null, FileProvider.class, "sCache")).clear();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    protected Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** The launcher activity from the manifest, created, started and resumed. */
    protected Activity launch() throws Exception {
        Intent intent = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller.get();
    }

    /** The activity the given one started last, created and resumed. */
    protected Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            fail("no activity started");
        }
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /** Signs a user in through the backend's SMS login; the "user" preferences hold the token, as after LoginActivity. */
    protected String signIn(String phone) throws Exception {
        post("/web/login/code", "phone", phone, "phone_codes", "86", "status", "0");
        JsonObject user = post("/web/login/registerLogin", "phone", phone, "code", backend.db.smsCodes.get(phone));
        String token = user.getAsJsonObject("data").get("token").getAsString();
        context().getSharedPreferences("user", Context.MODE_PRIVATE).edit()
                .putString("token", token).putString("phone", phone).commit();
        return token;
    }

    /** A form POST straight to the backend, for setting up state the test does not exercise. */
    protected static JsonObject post(String path, String... form) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) {
            body.add(form[i], form[i + 1]);
        }
        Request request = new Request.Builder().url(backend.url() + path).post(body.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new Gson().fromJson(response.body().string(), JsonObject.class);
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (network replies arrive on other threads). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (view == null) {
            fail("no view " + activity.getResources().getResourceEntryName(id));
        }
        view.performClick();
        idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The launcher with the My tab shown. */
    protected Activity myTab() throws Exception {
        Activity main = launch();
        click(main, R.id.rb_my);
        return main;
    }

    /** Home list, first row (李静, id 1, nearest) → technician detail, loaded. */
    protected Activity detailFromHome(String phone) throws Exception {
        signIn(phone);
        Activity main = launch();
        waitFor("home list", () -> {
            RecyclerView list = main.findViewById(R.id.sy_list_view);
            return list.getAdapter().getItemCount() > 0;
        });
        RecyclerView list = main.findViewById(R.id.sy_list_view);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity detail = next(main);
        waitFor("detail", () -> text(detail, R.id.name).length() > 0);
        return detail;
    }

    private static NumberPicker findPicker(ViewGroup group, int[] seen, int index) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof NumberPicker) {
                if (seen[0]++ == index) {
                    return (NumberPicker) group.getChildAt(i);
                }
            } else if (group.getChildAt(i) instanceof ViewGroup) {
                NumberPicker found = findPicker((ViewGroup) group.getChildAt(i), seen, index);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The index-th wheel of a picker dialog. */
    protected static NumberPicker findPicker(Dialog dialog, int index) {
        return findPicker((ViewGroup) dialog.getWindow().getDecorView(), new int[1], index);
    }

    /** Taps the picker dialog's confirm text. */
    protected static void confirmPicker(Dialog dialog) {
        ViewGroup root = (ViewGroup) findPicker(dialog, 0).getParent().getParent();
        ViewGroup titleBar = (ViewGroup) root.getChildAt(0);
        titleBar.getChildAt(titleBar.getChildCount() - 1).performClick();
        idle();
    }

    /** The day after tomorrow, the day of the orders order() makes. */
    protected static final String DAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 2 * 86400000L));

    /** Technician 4's order of project 1, on DAY at hour:00, set to the status (billing never confirms). */
    protected static OrderApi.Order order(String token, int hour, int status) throws Exception {
        String address = post("/web/my/addressAdd", "token", token, "name", "张三", "phone", "13944440000", "province", "上海市",
                "city", "上海市", "area", "徐汇区", "address", "漕溪北路1号", "lat", "31.19", "lng", "121.44")
                .getAsJsonObject("data").get("id").getAsString();
        JsonObject made = post("/web/Project/createOrder", "token", token, "project_id", "1", "artificer_id", "4",
                "address_id", address, "coupon_id", "0", "label", "准时守约", "y_time", DAY + " " + hour + ":00", "vip_id", "0");
        String no = made.getAsJsonObject("data").get("order").getAsString();
        for (OrderApi.Order o : backend.db.orders) {
            if (o.order.equals(no)) {
                o.status = status;
                return o;
            }
        }
        throw new AssertionError(made.toString());
    }

    /** Lays the list out tall enough that every row has a view. */
    protected static RecyclerView layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list;
    }

    protected static Object field(Object o, String name) {
        return field(o, o.getClass(), name);
    }

    protected static Object field(Object o, Class<?> type, String name) {
        try {
            Field f = type.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** A small PNG, the picture the camera app takes in photo(). */
    protected static final byte[] PHOTO = png();

    private static byte[] png() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", out);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return out.toByteArray();
    }

    /** Taps an image slot, takes a photo with the camera app (which writes PHOTO to the activity's file) and returns. */
    protected static void photo(Activity activity, int slot) throws Exception {
        click(activity, slot);
        takePhoto(activity);
    }

    /** In the photo popup that is showing: takes a photo with the camera app and returns. */
    protected static void takePhoto(Activity activity) throws Exception {
        popup().getContentView().findViewById(R.id.btn_take_photo).performClick();
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        try (OutputStream out = new FileOutputStream((File) field(activity, "file"))) {
            out.write(PHOTO);
        }
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        idle();
    }

    /**
     * Plays the WeChat app's part (it is absent here): its sign-in answer with the given code, sent through the SDK's
     * own channel into WXEntryActivity; then the 500 ms the app waits before it asks for the access token.
     */
    protected void weChatAnswers(String code) throws Exception {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = context().getPackageName();
        args.content = "weixin://sendresp?appid=" + WxLogin.APP_ID;
        args.bundle = bundle;
        MMessageActV2.send(context(), args);
        Intent intent;
        do {
            intent = shadowOf((Application) context()).getNextStartedActivity();
        } while (!WXEntryActivity.class.getName().equals(intent.getComponent().getClassName()));
        start(WXEntryActivity.class, intent);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Every text shown under the view, one per line. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
