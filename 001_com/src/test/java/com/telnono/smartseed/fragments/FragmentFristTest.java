/*
 * Checks the home fragment of the main screen. Setup starts the server, logs in, opens
 * MainActivity and keeps the first managed fragment's view as home. The tests cover the feature
 * modules per crop tab and the bold typeface of the selected tab, the banner and ad counts, the
 * intents that banner pages, ad tiles and ad articles start, and how a module tile behaves before
 * and after a device is bound. row lays out any RecyclerView under a root view at 1080 by 1920
 * before fetching a holder.
 */
package com.telnono.smartseed.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telnono.server.ApiServer;
import com.telnono.smartseed.R;
import com.telnono.smartseed.TestSupport;
import com.telnono.smartseed.activity.AdsListActivity;
import com.telnono.smartseed.activity.BuyDetailsActivity;
import com.telnono.smartseed.activity.MainActivity;
import com.telnono.smartseed.activity.WebViewActivity;
import com.telnono.smartseed.bean.AdsBean;
import com.telnono.smartseed.http.entity.BindDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FragmentFristTest {
    private MainActivity main;
    private View home;

    @Before
    public void openHome() throws Exception {
        TestSupport.startServer();
        TestSupport.login("13800000006");
        main = Robolectric.setupActivity(MainActivity.class);
        TestSupport.idle();
        // Index 0 is cast to FragmentFrist; any other fragment at that index makes the cast throw.
        home = ((FragmentFrist) main.getSupportFragmentManager().getFragments().get(0)).getView();
    }

    /** The RecyclerView's row at a position, laid out as the screen would. */
    public static View row(View root, int listId, int position) {
        RecyclerView list = root.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String name(int position) {
        return ((TextView) row(home, R.id.rv_home_feature, position).findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void loadsModulesIntoCropTabsBannerAndAds() {
        RecyclerView modules = home.findViewById(R.id.rv_home_feature);
        // The default crop tab shows two modules, in the order asserted below.
        assertEquals(2, modules.getAdapter().getItemCount());
        assertEquals("种子计数", name(0));
        assertEquals("千粒重", name(1));

        RadioButton economic = home.findViewById(R.id.mRb2);
        // The second tab swaps in one module. The checks compare typefaces by identity, so only
        // the exact DEFAULT_BOLD instance counts as bold.
        economic.performClick();
        assertEquals(1, modules.getAdapter().getItemCount());
        assertEquals("小麦考种", name(0));
        assertTrue(economic.getTypeface() == Typeface.DEFAULT_BOLD);
        assertTrue(((RadioButton) home.findViewById(R.id.mRb1)).getTypeface() != Typeface.DEFAULT_BOLD);

        // The banner's first child is the ViewPager that holds its pages; it has two.
        ViewPager banner = (ViewPager) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(2, banner.getAdapter().getCount());
        assertEquals(2, ((RecyclerView) home.findViewById(R.id.rv_home_ads)).getAdapter().getItemCount());
    }

    @Test
    public void bannerOpensItsLinkAndAdTileListsItsArticles() throws Exception {
        ViewPager banner = (ViewPager) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
        // The first page's click starts the web view with the article URL and title as extras.
        banner.getChildAt(0).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The URL is ApiServer.BASE followed by the article path for id 4.
        assertEquals(ApiServer.BASE + "article/4", web.getStringExtra("KEY_URL"));
        assertEquals("智能考种 高效精准", web.getStringExtra("KEY_TITLE"));

        row(home, R.id.rv_home_ads, 0).performClick();
        Intent ads = shadowOf(main).getNextStartedActivity();
        assertEquals(AdsListActivity.class.getName(), ads.getComponent().getClassName());
        assertEquals("种植技术", ((AdsBean) ads.getSerializableExtra("KEY_ADS")).getTitle());

        // The ads list is built with the very intent main started, so the serialized ads extra
        // reaches it.
        AdsListActivity list = Robolectric.buildActivity(AdsListActivity.class, ads).setup().get();
        TestSupport.idle();
        // The decor view is the root that row() searches for the ad list.
        View root = list.getWindow().getDecorView();
        assertEquals(3, ((RecyclerView) list.findViewById(R.id.rv_ad_list)).getAdapter().getItemCount());
        View second = row(root, R.id.rv_ad_list, 1);
        assertEquals("小麦田间测产方法", ((TextView) second.findViewById(R.id.tv_ad_item_title)).getText().toString());
        second.performClick();
        Intent article = shadowOf(list).getNextStartedActivity();
        assertEquals(ApiServer.BASE + "article/2", article.getStringExtra("KEY_URL"));
        assertEquals("小麦田间测产方法", article.getStringExtra("KEY_TITLE"));
    }

    @Test
    public void moduleTileWithoutDeviceOpensBuyingAndUnusedModuleToasts() throws Exception {
        // Module row 1 with no device bound opens the buying screen carrying type id 2, the module
        // name and device type 1.
        row(home, R.id.rv_home_feature, 1).performClick();
        Intent buy = shadowOf(main).getNextStartedActivity();
        assertEquals(BuyDetailsActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals(2, buy.getIntExtra("DEV_TYPE_ID", 0));
        assertEquals("千粒重", buy.getStringExtra("DEV_NAME"));
        assertEquals(1, buy.getIntExtra("DEV_TYPE", 0));

        BindDevice bind = new BindDevice();
        // The device is bound through the API and then the broadcast is sent. The same tile is
        // then expected to start nothing and show the developing toast.
        bind.setQrCode("TW20240001");
        TestSupport.api().bindDevice(new Gson().toJson(bind)).blockingFirst();
        main.sendBroadcast(new Intent("ACTION_NOTIFY_DEV"));
        TestSupport.idle();
        row(home, R.id.rv_home_feature, 1).performClick();
        // Runs the main-looper work posted by the click before the started-activity and toast
        // checks.
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(main.getString(R.string.module_developing), TestSupport.toast());
    }
}
