/*
 * A full-screen DialogFragment that shows one image from a URL in a zoomable PhotoView on a black
 * background and closes when the image is tapped. show() puts the URL into the fragment's
 * arguments, onCreate picks a frameless style, onCreateView loads the image with Glide, and
 * onStart stretches the window over the whole screen.
 */
package com.telnono.smart.common.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.telnono.smart.common.R;
import com.trello.rxlifecycle2.components.support.RxDialogFragment;

/**
 * 图片预览
 */
public class PreviewPhotoDialog extends RxDialogFragment {

    private static final String PIC_URL = "PIC_URL";

    private PhotoView mPhotoView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        //注意：一定要在DialogFragment的onStart()方法中设置window的属性
        window.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }


    public static void show(FragmentActivity activity, String url) {
        Bundle bundle = new Bundle();
        // Keeping the URL in the arguments bundle rather than in a field lets it be read again if
        // the system recreates the fragment.
        bundle.putString(PIC_URL, url);
        PreviewPhotoDialog photoDialog = new PreviewPhotoDialog();
        photoDialog.setArguments(bundle);
        photoDialog.show(activity.getSupportFragmentManager(), PreviewPhotoDialog.class.getSimpleName());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The PhotoView is reused if this fragment instance builds its view again, so only the
        // image load and the click listener are set again.
        if (mPhotoView == null) {
            mPhotoView = new PhotoView(getContext());
        }

        String picUrl = getArguments().getString(PIC_URL);
        // A null or empty URL leaves the screen black with no image load.
        if (!TextUtils.isEmpty(picUrl)) {
            Glide.with(getContext()).load(picUrl).into(mPhotoView);
        }

        mPhotoView.setOnClickListener(v -> dismiss());
        return mPhotoView;
    }
}
