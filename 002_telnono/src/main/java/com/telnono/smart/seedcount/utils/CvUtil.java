package com.telnono.smart.seedcount.utils;

import android.content.Context;

public class CvUtil {
    private static CvUtil mCvUtil;
/**
 * Lazily creates one shared instance. The native library is loaded once, when the class
 * initializes, before any native call.
 */
public static final CvUtil getInstance(){
   if (null==mCvUtil){
       mCvUtil=new CvUtil();
   }

   return mCvUtil;
}
    // Loads the 'native-lib' library when this class is initialized.
    static {
        System.loadLibrary("native-lib");
    }


    public native String stringFromJNI();
    public native String getCirclePoints(Context context, String imgName, int angle_small);
    public native String getLongPoints(Context context, String path, int num);

}
