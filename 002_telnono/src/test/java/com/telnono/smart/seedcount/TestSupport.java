package com.telnono.smart.seedcount;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.EncryptUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telnono.server.ApiServer;
import com.telnono.smartseed.bean.UserInfo;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.UUID;

import javax.imageio.ImageIO;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.ByteString;

/**
 * Shared by the plugin's tests and its start class: the host's part (register and log in over
 * HTTP, the user's JSON as the host stores it), data put into the stand-in as the host would,
 * and the user's steps on the seed screen.
 */
public final class TestSupport {

    private static final OkHttpClient HTTP = new OkHttpClient();

    private TestSupport() {
    }

    public static void startServer() throws Exception {
        ApiServer.start();
    }

    /** Registers and logs in; answers the user's JSON as UserManager.saveUser stores it. */
    public static String login(String phone) throws IOException {
        String pswd = EncryptUtils.encryptMD5ToString("seed12345");
        call("AppSeedUser.register", "{\"mobile\":\"" + phone + "\",\"pswd\":\"" + pswd + "\"}");
        JsonElement user = post("auth/applogin", new FormBody.Builder().add("mobile", phone).add("pswd", pswd)
                .add("yzm", "").add("clientId", UUID.randomUUID().toString()).build());
        return new Gson().toJson(new Gson().fromJson(user, UserInfo.class));
    }

    /** An action of the stand-in with the user's id and token and the given pairs. */
    public static JsonElement call(String user, String action, Object... pairs) throws IOException {
        JsonObject u = new JsonParser().parse(user).getAsJsonObject(), p = new JsonObject();
        p.add("user_id", u.get("currentUserId"));
        p.add("token", u.get("token"));
        for (int i = 0; i < pairs.length; i += 2) p.add((String) pairs[i], new Gson().toJsonTree(pairs[i + 1]));
        return call(action, p.toString());
    }

    private static JsonElement call(String action, String param) throws IOException {
        return post("api?action=com.telnono.smartseed." + action, new FormBody.Builder().add("param", param).build());
    }

    private static JsonElement post(String path, RequestBody body) throws IOException {
        String text = HTTP.newCall(new Request.Builder().url(ApiServer.BASE + path).post(body).build()).execute().body().string();
        JsonObject answer = new JsonParser().parse(text).getAsJsonObject();
        if (answer.get("code").getAsInt() != 0) throw new IOException(text);
        return answer.get("data");
    }

    public static ByteString fetch(String url) throws IOException {
        return HTTP.newCall(new Request.Builder().url(url).build()).execute().body().source().readByteString();
    }

    /** A user with the crop 小麦 (type 1) and its breeds, each {name, num}. */
    public static String userWithBreeds(String phone, String[]... breeds) throws IOException {
        String user = login(phone);
        call(user, "AppUserCrop.addCrop", "id", 1);
        for (String[] b : breeds) call(user, "AppCropDetail.add", "crop_type", 1, "breed_name", b[0], "breed_num", b[1]);
        return user;
    }

    public static MainActivity start(String user) {
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("KEY_USER", user);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /**
     * A click, then the main looper runs. ButterKnife takes a next click only after a post that a
     * window never laid out (or a test's end) leaves unrun, so clicks are let through first.
     */
    public static void click(View view) {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Scrolls the list to its end and pulls up past the threshold. */
    public static void loadMore(ViewGroup refresh) throws InterruptedException {
        View list = refresh.getChildAt(0);
        for (int i = 0; i < 20 && list.canScrollVertically(1); i++) {
            if (list instanceof android.widget.AbsListView) ((android.widget.AbsListView) list).scrollListBy(1000);
            else list.scrollBy(0, 1000);
            ShadowLooper.idleMainLooper();
        }
        long t = android.os.SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 600, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 300, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 10, 0, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 10, 0, 0));
        idle();
    }

    /** n saved counts of the user, made at time ("yyyy-MM-dd HH:mm:ss"). */
    public static void counts(String user, int n, String breed, String time) throws IOException {
        for (int i = 0; i < n; i++) {
            call(user, "AppSeedCount.add", "crop_id", 1, "seed_type", "大豆", "breed_name", breed, "seed_count", 100 + i,
                    "pic_url", ApiServer.BASE + "img/count" + i + ".png", "create_time", time);
        }
    }

    /** The screen class started with the user's user_id and token, as MainActivity starts it. */
    public static <T extends Activity> T open(Class<T> screen, String user) {
        JsonObject u = new JsonParser().parse(user).getAsJsonObject();
        Intent intent = new Intent().putExtra("user_id", u.get("currentUserId").getAsString())
                .putExtra("token", u.get("token").getAsString());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The latest toast's text; utilcode's ToastUtils shows it in a view of its own. */
    public static String toast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** Lets io-thread work finish and runs what it posts to the main thread. */
    public static void idle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    /** A JPEG of dark ovals {cx, cy, rx, ry} on a light ground. */
    public static File seeds(File file, int width, int height, int[]... ovals) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(0xF2EFE6));
        g.fillRect(0, 0, width, height);
        g.setColor(new Color(0x4A3418));
        for (int[] o : ovals) g.fillOval(o[0] - o[2], o[1] - o[3], 2 * o[2], 2 * o[3]);
        g.dispose();
        file.getParentFile().mkdirs();
        ImageIO.write(image, "jpg", file);
        return file;
    }

    /** bt_take_pic, "从相册选择", and the gallery answers the picture; then the analysis runs. */
    public static void pickPhoto(Activity activity, File picture) throws InterruptedException {
        click(activity.findViewById(R.id.bt_take_pic));
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        items.performItemClick(items.getAdapter().getView(1, null, items), 1, 1);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        idle();
    }

    /** Picks the crop 小麦 and then the breed row showing breed, through SelectCropDialog. */
    public static void chooseCropAndBreed(MainActivity activity, String breed) throws InterruptedException {
        click(activity.findViewById(R.id.tv_crop_type));
        choose(activity, "小麦");
        click(activity.findViewById(R.id.et_crop_name));
        choose(activity, breed);
    }

    /** In the open SelectCropDialog, taps the row showing text, then 完成. */
    public static void choose(MainActivity activity, String text) throws InterruptedException {
        idle();
        View root = dialog(activity).getDialog().getWindow().getDecorView();
        click(find(root, text));
        click(root.findViewById(com.telnono.smart.common.R.id.tv_complete));
        idle();
    }

    public static DialogFragment dialog(MainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) return (DialogFragment) f;
        }
        return null;
    }

    /** The view showing text, or the nearest parent of it that handles clicks. */
    public static View find(View root, String text) {
        View shown = text(root, text), v = shown;
        while (v != null && !v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        return v != null && v.hasOnClickListeners() ? v : shown;
    }

    private static View text(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = text(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A tap at fractions of the picture shown in view. */
    public static void tap(com.github.chrisbanes.photoview.PhotoView view, float fx, float fy) {
        android.graphics.RectF shown = new android.graphics.RectF(0, 0,
                view.getDrawable().getIntrinsicWidth(), view.getDrawable().getIntrinsicHeight());
        view.getImageMatrix().mapRect(shown);
        float x = shown.left + fx * shown.width(), y = shown.top + fy * shown.height();
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
    }
}
