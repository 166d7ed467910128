// Stand-in for banner 1.x's ImageLoader (com.youth.banner.loader): makes each page's ImageView and
// shows one picture in it.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, View imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
