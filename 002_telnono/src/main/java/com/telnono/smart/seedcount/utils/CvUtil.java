/*
 * Keeps one lazily created instance and exposes native methods from the library loaded in the
 * static block; each lookup method takes a context, a path and a seed size and returns a string.
 */
package com.telnono.smart.seedcount.utils;

import android.content.Context;

public class CvUtil {
    private static CvUtil instance;
public static final CvUtil getInstance(){
   if (null==instance){
       instance=new CvUtil();
   }

   return instance;
}
    // Loads the 'native-lib' library when this class is initialized.
    static {
        System.loadLibrary("native-lib");
    }


    public native String stringFromJNI();
    public native String getCirclePoints(Context context, String path, int seedSize);
    public native String getLongPoints(Context context, String path, int seedSize);

}
