// Stand-in for banner 1.x's ImageLoader (com.youth.banner.loader): shows one page's picture.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, View imageView);
}
