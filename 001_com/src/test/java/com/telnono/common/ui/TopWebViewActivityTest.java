/*
 * These Robolectric tests cover TopWebViewActivity, which stacks WebViews in fl_container and
 * exposes a BaseJsInterface named "android" to the page. Each test opens the screen on PAGE with
 * storage, camera and location permissions granted. It then calls bridge methods and checks the
 * Android side (title bar, dialogs, files, location listeners) or the callback script evaluated on
 * the topmost WebView. Helpers answer the picker or camera launch as the system would, and they
 * idle the main looper before reading results.
 */
package com.telnono.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.telnono.common.R;
import com.telnono.common.base.BaseJsInterface;
import com.telnono.common.manager.ActivityManager;
import com.telnono.server.ApiServer;
import com.telnono.smartseed.TestSupport;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TopWebViewActivityTest {

    /**
     * Only savedPicturesLandInDownload starts the server, so elsewhere the tests check which URL
     * the WebView was asked to load, not what the page holds.
     */
    private static final String PAGE = "http://127.0.0.1:18090/online/article/1";

    /** One storage root for all tests: FileProvider keeps the roots it first resolved. */
    private static File storage;

    private TopWebViewActivity activity;

    /**
     * The controller is kept so a test can drive the lifecycle through pause, stop and destroy.
     */
    private ActivityController<TopWebViewActivity> controller;

    @Before
    public void open() throws Exception {
        if (storage == null) storage = java.nio.file.Files.createTempDirectory("storage").toFile();
        // External storage resolves to the temp directory, and it is marked mounted so that code
        // checking the storage state finds it usable.
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Application app = RuntimeEnvironment.getApplication();
        // These are granted up front so the bridge's permission checks pass without a runtime
        // prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The intent comes from TopWebViewActivity.startActivity itself, so the URL extra has the
        // form that method builds.
        Activity caller = Robolectric.setupActivity(Activity.class);
        TopWebViewActivity.startActivity(caller, PAGE);
        Intent started = shadowOf(caller).getNextStartedActivity();
        controller = Robolectric.buildActivity(TopWebViewActivity.class, started).setup();
        activity = controller.get();
        // Runs the work posted during setup before the test body starts.
        ShadowLooper.idleMainLooper();
    }

    /** The server lives in this class's sandbox; classes in other sandboxes could not bind its port. */
    @After
    public void close() throws Exception {
        ApiServer.stop();
    }

    private WebView top() {
        // Each link opened in a new layer adds a child, so the last child is the WebView on top.
        FrameLayout container = activity.findViewById(R.id.fl_container);
        return (WebView) container.getChildAt(container.getChildCount() - 1);
    }

    private BaseJsInterface bridge() {
        // The shadow returns the object the activity registered under "android", so the tests call
        // its methods directly, as page scripts would.
        return (BaseJsInterface) shadowOf(top()).getJavascriptInterface("android");
    }

    /** Waits for the permission check, then answers the activity the bridge started. */
    private Intent answer(Uri picked) throws InterruptedException {
        TestSupport.idle();
        // Taking the entry consumes it, so successive helper calls answer the pending launches in
        // order.
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The picked Uri rides as the result's data, the way a gallery or file picker returns it.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, new Intent().setData(picked));
        return started;
    }

    /** Writes through the output Uri a camera was given, as the camera app would. */
    private Intent capture(byte[] content) throws Exception {
        TestSupport.idle();
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The camera gets a content Uri from the activity's own FileProvider authority, not a file
        // Uri.
        Uri out = started.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(activity.getPackageName() + ".top.provider", out.getAuthority());
        try (OutputStream o = activity.getContentResolver().openOutputStream(out)) {
            o.write(content);
        }
        // The data is null, as a camera returns it after writing to EXTRA_OUTPUT, so the activity
        // must read the file behind the Uri it handed out.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, null);
        return started;
    }

    private File file(String name, byte[] content) throws Exception {
        // The inputs are real files, so the file Uris handed to the activity can be opened and
        // copied.
        File f = new File(activity.getExternalCacheDir(), name);
        try (FileOutputStream o = new FileOutputStream(f)) {
            o.write(content);
        }
        return f;
    }

    private byte[] read(Uri uri) throws Exception {
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reads one byte at a time until -1, which is enough for payloads of a few bytes.
            for (int b; (b = in.read()) >= 0; ) out.write(b);
            return out.toByteArray();
        }
    }

    private String lastUrl() {
        // Idles first so that work still queued on the main looper has run before the shadow is
        // read.
        ShadowLooper.idleMainLooper();
        return shadowOf(top()).getLastLoadedUrl();
    }

    /** The callback script the page last got, as it runs there. */
    private String lastScript() {
        ShadowLooper.idleMainLooper();
        // This is the text last passed to evaluateJavascript, for example pickPhotoCallback("...")
        // with a path quoted by JSONObject.quote.
        return shadowOf(top()).getLastEvaluatedJavascript();
    }

    @Test
    public void titleBarStackedLinksAndBackOrder() {
        // The first layer loads exactly the URL that was given to startActivity.
        assertEquals(PAGE, lastUrl());
        // The config sets the title text and colors, hides the close icon and shows the right
        // icon. backNotice makes leaving the last layer ask first.
        bridge().titleBarConfig("{\"title\":\"商城\",\"titleBackgound\":\"#2196F3\",\"titleColor\":\"#FFFFFF\","
                + "\"closeEnable\":false,\"rightIconEnable\":true,\"backNotice\":\"确定离开？\"}");
        ShadowLooper.idleMainLooper();
        TextView title = activity.findViewById(R.id.tv_top_top_webview_title);
        assertEquals("商城", title.getText().toString());
        // "#FFFFFF" parses to Color.WHITE, that is 0xFFFFFFFF.
        assertEquals(Color.WHITE, title.getCurrentTextColor());
        assertEquals(Color.parseColor("#2196F3"), ((ColorDrawable) activity.findViewById(R.id.ll_top_webview_title).getBackground()).getColor());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_top_webview_close).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_top_webview_right_icon).getVisibility());

        WebView first = top();
        String link = "http://127.0.0.1:18090/online/article/2?backRefresh=false";
        // true means the first WebView does not load the link. The activity stacks a new WebView
        // that loads it, so the container holds 2 children.
        assertTrue(shadowOf(first).getWebViewClient().shouldOverrideUrlLoading(first, link));
        assertEquals(2, ((FrameLayout) activity.findViewById(R.id.fl_container)).getChildCount());
        assertEquals(link, lastUrl());
        WebView stacked = top();
        // A link without a query, clicked inside the stacked layer, is not overridden, so it loads
        // in that same WebView.
        assertFalse(shadowOf(stacked).getWebViewClient().shouldOverrideUrlLoading(stacked, "http://127.0.0.1:18090/online/article/3"));

        // While the top WebView has history, the back icon calls goBack once instead of removing
        // the layer.
        shadowOf(stacked).setCanGoBack(true);
        activity.findViewById(R.id.iv_top_webview_back).performClick();
        assertEquals(1, shadowOf(stacked).getGoBackInvocations());
        // Without history, back removes the top layer, and the first WebView is on top again.
        shadowOf(stacked).setCanGoBack(false);
        activity.onBackPressed();
        assertEquals(first, top());
        // On the last layer, backNotice turns back into a dialog, and the activity stays open
        // while the dialog shows.
        activity.onBackPressed();
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertFalse(activity.isFinishing());
        // The negative button is the one that confirms leaving; after the looper runs, the
        // activity is finishing.
        notice.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void toastShowsTheText() {
        bridge().toast("已收藏");
        // The toast is shown through the looper, and TestSupport.toast reads the latest toast's
        // text.
        ShadowLooper.idleMainLooper();
        assertEquals("已收藏", TestSupport.toast());
    }

    @Test
    public void photosGoBackToTheFileChooserOrThePage() throws Exception {
        WebView web = top();
        List<Uri> chosen = new ArrayList<>();
        // This stands in for a page file input. The callback collects the Uris that the chooser
        // answers with.
        web.getWebChromeClient().onShowFileChooser(web, v -> chosen.addAll(Arrays.asList(v)), null);
        Dialog chooser = ShadowDialog.getLatestDialog();
        // Taking a picture dismisses the chooser dialog before the camera launches.
        chooser.findViewById(R.id.bt_take_pic).performClick();
        assertFalse(chooser.isShowing());
        capture("shot".getBytes());
        // The chooser gets a Uri that reads back exactly the bytes the camera wrote.
        assertEquals("shot", new String(read(chosen.get(0))));

        web.getWebChromeClient().onShowFileChooser(web, v -> chosen.addAll(Arrays.asList(v)), null);
        // Selecting a picture launches a picker on the images collection. A plain file Uri given
        // back reaches the chooser as a readable Uri with the same bytes, in second place.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_select_pic).performClick();
        File album = file("album.png", "album".getBytes());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, answer(Uri.fromFile(album)).getData());
        assertEquals("album", new String(read(chosen.get(1))));

        // Outside the chooser, pickPhoto hands the page the picked file's absolute path, quoted by
        // JSONObject.quote, inside pickPhotoCallback.
        bridge().pickPhoto();
        answer(Uri.fromFile(album));
        assertEquals("pickPhotoCallback(" + JSONObject.quote(album.getAbsolutePath()) + ")", lastScript());
        bridge().takePhoto();
        capture("shot2".getBytes());
        // A taken photo lands in DCIM/IMG under external storage, with a name that starts with
        // IMG_. The rest of the name varies, so the closing quote is cut and only the prefix is
        // compared.
        String shot = JSONObject.quote(new File(Environment.getExternalStorageDirectory(), "DCIM/IMG/IMG_").getPath());
        assertTrue(lastScript().startsWith("takePhotoCallback(" + shot.substring(0, shot.length() - 1)));
        // pickPhoto and takePhoto leave the chooser callback alone, so it still holds only the two
        // chooser answers.
        assertEquals(2, chosen.size());

        // a picked picture with no file behind it answers the chooser with nothing
        Uri[][] answered = {new Uri[0]};
        // answered starts as an empty array, so assertNull proves the callback ran and was given
        // null rather than an empty array.
        web.getWebChromeClient().onShowFileChooser(web, v -> answered[0] = v, null);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_select_pic).performClick();
        // A content Uri from the activity's provider that points at a file under DCIM/IMG which
        // does not exist.
        answer(FileProvider.getUriForFile(activity, activity.getPackageName() + ".top.provider", new File(storage, "DCIM/IMG/gone.png")));
        assertNull(answered[0]);
    }

    @Test
    public void videosGoBackToThePage() throws Exception {
        File clip = file("clip.mp4", "clip".getBytes());
        bridge().pickVideo();
        // pickVideo opens a picker on the video collection, and the page gets the picked file's
        // path.
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, answer(Uri.fromFile(clip)).getData());
        assertEquals("pickVideoCallback(" + JSONObject.quote(clip.getAbsolutePath()) + ")", lastScript());

        bridge().takeVideo();
        // takeVideo launches ACTION_VIDEO_CAPTURE with an output Uri from the activity's provider.
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, capture("recorded".getBytes()).getAction());
        String url = lastScript();
        String prefix = "takeVideoCallback(\"";
        // Both quotes are stripped so the escaped path, with "\/" for "/", lines up with the text
        // inside the callback's quotes.
        String dir = JSONObject.quote(new File(Environment.getExternalStorageDirectory(), "DCIM/VIDEO/VIDEO_").getPath());
        assertTrue(url, url.startsWith(prefix + dir.substring(1, dir.length() - 1)));
        // Cuts the prefix and the trailing ") (2 characters) and turns "\/" back into "/". The
        // file holds the 8 bytes of "recorded".
        File recorded = new File(url.substring(prefix.length(), url.length() - 2).replace("\\/", "/"));
        assertEquals(8, recorded.length());
    }

    @Test
    public void pickedFileGoesBackToThePage() throws Exception {
        // a name with a quote and a percent sign reaches the page unchanged
        File doc = file("Tom's report%22final.pdf", "pdf".getBytes());
        bridge().pickFile();
        // pickFile uses ACTION_GET_CONTENT. The expected text is JSONObject.quote of the raw path,
        // so "%22" must not be URL-decoded, and the apostrophe stays as it is.
        assertEquals(Intent.ACTION_GET_CONTENT, answer(Uri.fromFile(doc)).getAction());
        assertEquals("pickFileCallback(" + JSONObject.quote(doc.getAbsolutePath()) + ")", lastScript());
    }

    @Test
    public void scannedCodeGoesBackToThePage() throws Exception {
        bridge().scanQRcode();
        // Idles until the permission check has passed and the scanner has been launched for a
        // result.
        TestSupport.idle();
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(DiscernQRcodeActivity.class.getName(), scan.intent.getComponent().getClassName());
        // The scanner is built from the launch intent. Its success callback finishes it with a
        // result, and that code and intent are handed back to the web screen.
        DiscernQRcodeActivity scanner = Robolectric.buildActivity(DiscernQRcodeActivity.class, scan.intent).setup().get();
        scanner.onScanQRCodeSuccess("SEED-42");
        assertTrue(scanner.isFinishing());
        // The scanned text reaches scanQRcodeCallback as a JSON string.
        shadowOf(activity).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        assertEquals("scanQRcodeCallback(\"SEED-42\")", lastScript());
    }

    @Test
    public void codeInAPickedPictureGoesBackToThePage() throws Exception {
        // The text is encoded as UTF-8, so decoding the picked picture must give back the same
        // Chinese characters.
        BitMatrix m = new QRCodeWriter().encode("品种:郑单958", BarcodeFormat.QR_CODE, 200, 200,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "utf-8"));
        Bitmap code = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        // Draws the 200 by 200 matrix pixel by pixel, with set modules black and all others white.
        for (int y = 0; y < 200; y++) for (int x = 0; x < 200; x++) code.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        code.compress(Bitmap.CompressFormat.PNG, 100, png);
        bridge().discernQRcode();
        answer(Uri.fromFile(file("code.png", png.toByteArray())));
        // Decoding runs after the picker result, so the test idles again. A code found in a
        // picture answers through the same scanQRcodeCallback as a camera scan.
        TestSupport.idle();
        assertEquals("scanQRcodeCallback(\"品种:郑单958\")", lastScript());
    }

    @Test
    public void locationGoesBackToThePageWhileTheScreenLives() {
        LocationManager lm = activity.getSystemService(LocationManager.class);
        // The network provider is enabled so the activity's location request has a source to
        // listen to.
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        bridge().getLocationInfo();
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLongitude(113.62);
        here.setLatitude(34.75);
        shadowOf(lm).simulateLocation(here);
        // The page gets "longitude-latitude" as one single-quoted string, and the latitude is also
        // stored in SPUtils under "lat".
        assertEquals("getLocationCallback('113.62-34.75')", lastScript());
        assertEquals("34.75", SPUtils.getInstance().getString("lat"));
        assertTrue(ActivityManager.getInstance().isActivityExist(TopWebViewActivity.class));

        // Destroying the screen must drop its location listener and remove it from
        // ActivityManager's list of live activities.
        controller.pause().stop().destroy();
        assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());
        assertFalse(ActivityManager.getInstance().isActivityExist(TopWebViewActivity.class));
    }

    @Test
    public void savedPicturesLandInDownload() throws Exception {
        // This test alone needs the server, which serves img/seed.png.
        TestSupport.startServer();
        File download = new File(storage, "Download");
        download.mkdirs();
        // Download is emptied first because storage is shared across tests, and an earlier file
        // would change the count.
        for (File f : download.listFiles()) f.delete();
        bridge().saveImg(ApiServer.BASE + "img/seed.png");
        TestSupport.idle();
        // The toast names the saved file relative to external storage, beginning with /Download/.
        assertTrue(TestSupport.toast().startsWith("图片已存至：/Download/"));
        Bitmap small = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        small.compress(Bitmap.CompressFormat.PNG, 100, png);
        // The 30 by 20 picture is sent inline as a base64 data URL.
        bridge().saveImg("data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP), true);
        TestSupport.idle();
        // text that is no base64, or no picture, saves nothing and says so
        for (String bad : new String[]{"data:image/png;base64,%%%", "data:image/png;base64,aGVsbG8="}) {
            bridge().saveImg(bad, true);
            TestSupport.idle();
            // Each bad input gets its own toast check, so an earlier success toast cannot hide a
            // failure.
            assertEquals("图片保存失败", TestSupport.toast());
        }
        File[] saved = download.listFiles();
        // Exactly two files exist: the one from the server and the inline one. Neither bad input
        // left a file behind.
        assertEquals(2, saved.length);
        List<Integer> widths = new ArrayList<>();
        for (File f : saved) widths.add(BitmapFactory.decodeFile(f.getAbsolutePath()).getWidth());
        // The widths tell the two files apart: 48 for the served seed.png and 30 for the inline
        // picture.
        assertTrue(widths.containsAll(Arrays.asList(48, 30)));
    }

    @Test
    public void execFunCallsThePage() {
        bridge().execFun();
        // execFun runs jsTestCallback(false) through a javascript: URL passed to loadUrl, so
        // lastUrl sees it and lastScript does not.
        assertEquals("javascript:jsTestCallback(false)", lastUrl());
    }
}
