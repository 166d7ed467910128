/*
 * Holds app-wide storage locations and ad image URLs as static fields computed once, when Paths is
 * first initialized.
 */
package com.telnono.smartseed.paths;

import android.os.Environment;

import com.telnono.smartseed.app.MyApplication;

import java.io.File;

public interface AppConstants {

    /**
     * Abstract so it is never instantiated; as a member of an interface it is implicitly public
     * and static. Its fields are public and not final, so any code can reassign them.
     */
    abstract class Paths {
        public static String externalStorageDir = Environment.getExternalStorageDirectory().getAbsolutePath();

        /**
         * Sixteen image URLs, fourteen on one host and two on another.
         */
        public static String[] adImageUrls = new String[]{"http://203.0.113.10:9121/smartseed/img/dlg_ads/type_znkz_1.png",
                "http://203.0.113.10:9121/smartseed/img/dlg_ads/type_znkz_2.png",
                "http://203.0.113.10:9121/smartseed/img/dlg_ads/type_ymj_1.png",
                "http://203.0.113.10:9121/smartseed/img/dlg_ads/type_ymj_2.png",
                "http://203.0.113.10:9121/smartseed/img/dlg_ads/type_sxt_1.png",
                "http://203.0.113.10:9121/smartseed/img/dlg_ads/type_sxt_2.png",
                "http://203.0.113.10:9121/smartseed/img/dlg_ads/type_jyjj_1.png",
                "http://203.0.113.10:9121/smartseed/img/dlg_ads/type_jyjj_2.png",
                "http://203.0.113.10:9121/smartseed/img/dlg_ads/type_zwzg_1.png",
                "http://203.0.113.10:9121/smartseed/img/dlg_ads/type_zwzg_2.png",
                "http://203.0.113.10:9121/smartseed/img/dlg_ads/type_jc_1.png",
                "http://203.0.113.10:9121/smartseed/img/dlg_ads/type_jc_2.png",
                "http://203.0.113.10:9121/smartseed/img/dlg_ads/type_ms_1.jpg",
                "http://203.0.113.10:9121/smartseed/img/dlg_ads/type_ms_2.png",
                "http://cdn.img.example/images/zyzn/one_wheat_count_1.png",
                "http://cdn.img.example/images/zyzn/one_wheat_count_2.png"};

        /**
         * Requires MyApplication.onCreate to have run before Paths is first touched, since
         * getInstance is null until then.
         */
        public static String externalFilesDir = MyApplication.getInstance().getExternalFilesDir(null).getAbsolutePath();
        /**
         * Built from externalFilesDir, which is initialized just above; for a files dir of
         * /data/files the result is /data/files/replugin.
         */
        public static String pluginDir = externalFilesDir + File.separator + "replugin";
    }
}
