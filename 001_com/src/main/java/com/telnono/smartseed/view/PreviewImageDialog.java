/*
 * Full-screen dialog fragment that pages through image URLs in zoomable views and shows an
 * "index/total" counter. The static show methods put the URL list and the start position into the
 * arguments bundle. onCreateView inflates and binds the layout, then bindData reads those
 * arguments, installs an adapter that builds one PhotoView per page, and keeps the counter in step
 * with the selected page. Tapping the title view dismisses the dialog, and onDestroyView releases
 * the view bindings.
 */
package com.telnono.smartseed.view;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;
import com.telnono.smartseed.R;

import java.util.ArrayList;
import java.util.List;

public class PreviewImageDialog extends AppCompatDialogFragment {

    @BindView(R.id.vp_preview_img)
    ViewPager mVpPreviewImg;
    @BindView(R.id.tv_preview_index)
    TextView mTvPreviewIndex;
    private View rootView;
    private Unbinder unbinder;
    private List<String> images;

    /**
     * Wraps a single URL in a one-element list and opens it at index 0.
     */
    public static void showImage(FragmentManager fm, String img) {
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(img);
        showImagesAt(fm, arrayList, 0);
    }

    public static void showImages(FragmentManager fm, ArrayList<String> imgs) {
        showImagesAt(fm, imgs, 0);
    }

    /**
     * The fragment tag is the class's simple name. The position is only stored here; it is applied
     * to the pager in bindData.
     */
    public static void showImagesAt(FragmentManager fm, ArrayList<String> imgs, int position) {
        PreviewImageDialog dialog = new PreviewImageDialog();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("KEY_IMGS", imgs);
        bundle.putInt("KEY_POSITION", position);
        dialog.setArguments(bundle);
        dialog.show(fm, PreviewImageDialog.class.getSimpleName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // rootView is kept on the instance, so inflation and binding happen only on the first
        // call, while bindData runs on every call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.dialog_preview_img, container, false);
            unbinder = ButterKnife.bind(this, rootView);
        }
        bindData();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window exists only once the dialog has started. Setting MATCH_PARENT in both
        // directions plus a fully transparent background makes the dialog fill the screen with no
        // visible frame.
        Window window = getDialog().getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    private void bindData() {
        Bundle args = getArguments();
        images = args.getStringArrayList("KEY_IMGS");
        int position = args.getInt("KEY_POSITION", 0);
        // The counter starts at 1/N. Because the listener is registered before setCurrentItem, a
        // non-zero start fires onPageSelected and corrects the label; for 3 images opened at
        // position 2 it changes from 1/3 to 3/3.
        mTvPreviewIndex.setText("1/" + images.size());
        mVpPreviewImg.setAdapter(new PhotoPagerAdapter(images));
        mVpPreviewImg.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Turns the 0-based page index into a 1-based label, so page 0 of 4 reads 1/4.
                mTvPreviewIndex.setText(position + 1 + "/" + images.size());
            }
        });
        // false jumps straight to the start page with no scroll animation.
        mVpPreviewImg.setCurrentItem(position, false);
    }

    @OnClick(R.id.iv_preview_title)
    void clickPager() {
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and the title click listener; the binding throws if it is
        // unbound twice.
        unbinder.unbind();
    }

    /**
     * A static nested class, so it holds no reference to the dialog; it reads the same list
     * instance that the dialog stores in images.
     */
    private static class PhotoPagerAdapter extends PagerAdapter {
        private List<String> images;

        public PhotoPagerAdapter(List<String> images) {
            this.images = images;
        }

        @Override
        public int getCount() {
            // A null list gives zero pages instead of throwing.
            return images == null ? 0 : images.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Each page is a new PhotoView created in code, and Glide loads it with centerInside,
            // so the whole image fits in the view without cropping and is never enlarged.
            PhotoView photoView = new PhotoView(container.getContext());
            Glide.with(container.getContext()).load(images.get(position))
                    .apply(new RequestOptions().centerInside())
                    .into(photoView);
            // The view itself is both added to the container and returned as the page key, which
            // is why destroyItem casts the key back to a View and isViewFromObject compares by
            // identity.
            container.addView(photoView);
            return photoView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
