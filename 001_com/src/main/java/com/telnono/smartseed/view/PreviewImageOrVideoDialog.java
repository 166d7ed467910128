/*
 * Full-screen dialog fragment that pages through a mix of image and video URLs, with a dot
 * indicator and an "index/total" counter. The static show methods put the URL list and the start
 * position into the arguments bundle. setupPages builds one page view per URL, either a
 * JZVideoPlayerStandard or a PhotoView, collects them in pageViews and hands that list to a
 * BannerPagerAdapter. Page changes move the indicator, update the counter and call the player's
 * goOnPlayOnPause. The same call runs in onPause, and all players are released in onDestroyView
 * before the bindings are cleared.
 */
package com.telnono.smartseed.view;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.telnono.smartseed.R;
import com.telnono.smartseed.activity.banner.BannerPagerAdapter;
import com.telnono.smartseed.activity.banner.PageIndicator;

import java.util.ArrayList;
import java.util.List;

public class PreviewImageOrVideoDialog extends AppCompatDialogFragment {

    @BindView(R.id.vp_preview_img)
    FixViewPager mVpPreviewImg;
    @BindView(R.id.tv_preview_index)
    TextView mTvPreviewIndex;
    @BindView(R.id.mLl)
    LinearLayout mLl;
    private View rootView;
    private Unbinder unbinder;
    private List<String> images;
    private List<View> pageViews;
    private PageIndicator indicator;

    /**
     * pageViews is created once per instance, and setupPages appends to it.
     */
    public PreviewImageOrVideoDialog() {
        pageViews = new ArrayList<>();
    }

    public static void showImages(FragmentManager fm, ArrayList<String> imgs) {
        showImagesAt(fm, imgs, 0);
    }

    public static void showImagesAt(FragmentManager fm, ArrayList<String> imgs, int position) {
        PreviewImageOrVideoDialog dialog = new PreviewImageOrVideoDialog();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("KEY_IMGS", imgs);
        bundle.putInt("KEY_POSITION", position);
        dialog.setArguments(bundle);
        dialog.show(fm, PreviewImageOrVideoDialog.class.getSimpleName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflation and binding happen only the first time; setupPages runs on every call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.dialog_preview_img, container, false);
            unbinder = ButterKnife.bind(this, rootView);
        }
        setupPages();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    private void setupPages() {
        Bundle args = getArguments();
        images = args.getStringArrayList("KEY_IMGS");
        int position = args.getInt("KEY_POSITION", 0);

        // The two ring drawables become the selected and unselected dots, and PageIndicator places
        // them in the mLl container.
        Drawable selectedDot = getResources().getDrawable(R.drawable.bg_cabinet_blue_ring);
        Drawable unselectedDot = getResources().getDrawable(R.drawable.bg_cabinet_gray_ring);
        indicator = new PageIndicator(getActivity(), mLl, selectedDot, unselectedDot);
        // setOnPageChangeListener sets the pager's single primary listener, and the
        // addOnPageChangeListener call further down adds a second one, so both run on every page
        // change.
        mVpPreviewImg.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                indicator.setSelectedIndex(position);
                // Each page change calls goOnPlayOnPause, the same call that onPause makes.
                JZVideoPlayerStandard.goOnPlayOnPause();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        for (int i = 0; i < images.size(); i++) {
            // A URL that contains the substring mp4 anywhere is given a video page; every other
            // URL gets an image page.
            if (images.get(i).contains("mp4")) {
                // Inflated with a null parent because the page view is attached later by the pager
                // adapter.
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.adapter_banner_video, null);
                JZVideoPlayerStandard videoPlayer = view.findViewById(R.id.videoplayer);
                // The same URL is passed to the player through setUp and is also given to Glide to
                // fill the player's thumbImageView.
                videoPlayer.setUp(images.get(i), 0, new Object[]{""});
                Glide.with(this).load(images.get(i)).into(videoPlayer.thumbImageView);
                pageViews.add(view);
            } else {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.adapter_banner_image1, null);
                PhotoView iv = view.findViewById(R.id.iv_center);
                Glide.with(this).load(images.get(i)).into(iv);
                pageViews.add(view);
            }
        }
        // The adapter receives the pageViews list as built, so the order of pages matches the
        // order of the URLs.
        mVpPreviewImg.setAdapter(new BannerPagerAdapter(pageViews));
        // The indicator, the pager and the 1-based counter start at the given position.
        indicator.populate(pageViews.size(), position);
        mVpPreviewImg.setCurrentItem(position, false);
        // The counter listener is only added after setCurrentItem, so it never sees the first
        // selection; that is why the label is set here by hand. For 4 URLs opened at position 1 it
        // reads 2/4.
        mTvPreviewIndex.setText(position + 1 + "/" + images.size());
        mVpPreviewImg.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mTvPreviewIndex.setText(position + 1 + "/" + images.size());
            }
        });
    }

    @OnClick(R.id.iv_preview_title)
    void clickPager() {
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases every video player before the bindings are cleared, so no playback continues
        // after the view is gone.
        JZVideoPlayerStandard.releaseAllVideos();
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Uses the same goOnPlayOnPause call as page changes when the fragment pauses.
        JZVideoPlayerStandard.goOnPlayOnPause();
    }

}
