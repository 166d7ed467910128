// Stand-in for RePlugin (com.qihoo360.replugin), which no registry serves. install records a
// plugin file <package>.apk, whose content is its version code, in a properties file of the host.
package com.qihoo360.replugin;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.qihoo360.replugin.model.PluginInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Scanner;

public class RePlugin {
    private static Application app;

    public static void addCertSignature(String sign) {
        // The stand-in's plugin files are not signed APKs, so there is no signature to compare.
    }

    public static PluginInfo install(String path) {
        File file = new File(path);
        String name = file.getName();
        if (!name.endsWith(".apk")) {
            return null;
        }
        int version;
        try (Scanner scanner = new Scanner(file)) {
            version = scanner.nextInt();
        } catch (IOException | RuntimeException e) {
            return null;
        }
        PluginInfo info = new PluginInfo(name.substring(0, name.length() - 4), version);
        Properties record = record();
        record.setProperty(info.getName(), String.valueOf(version));
        try (OutputStream out = new FileOutputStream(recordFile())) {
            record.store(out, null);
        } catch (IOException e) {
            return null;
        }
        return info;
    }

    public static PluginInfo getPluginInfo(String name) {
        String version = record().getProperty(name);
        return version == null ? null : new PluginInfo(name, Integer.parseInt(version));
    }

    public static boolean isPluginInstalled(String name) {
        return getPluginInfo(name) != null;
    }

    public static List<PluginInfo> getPluginInfoList() {
        List<PluginInfo> list = new ArrayList<>();
        Properties record = record();
        for (String name : record.stringPropertyNames()) {
            list.add(new PluginInfo(name, Integer.parseInt(record.getProperty(name))));
        }
        return list;
    }

    public static boolean preload(PluginInfo info) {
        // Nothing is loaded ahead: the plugin's classes are on the class path.
        return isPluginInstalled(info.getName());
    }

    public static Intent createIntent(String pluginName, String activity) {
        return new Intent().setComponent(new ComponentName(pluginName, activity));
    }

    public static boolean startActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    private static File recordFile() {
        return new File(app.getFilesDir(), "replugin.properties");
    }

    private static Properties record() {
        Properties record = new Properties();
        if (recordFile().exists()) {
            try (InputStream in = new FileInputStream(recordFile())) {
                record.load(in);
            } catch (IOException ignored) {
                // an unreadable record means no plugin is installed
            }
        }
        return record;
    }

    public static class App {
        public static void attachBaseContext(Application application, RePluginConfig config) {
            app = application;
        }

        // The stand-in runs no plugin processes, so the application's life-cycle steps have
        // nothing to pass on.
        public static void onCreate() {
        }

        public static void onLowMemory() {
        }

        public static void onTrimMemory(int level) {
        }

        public static void onConfigurationChanged(Configuration config) {
        }
    }
}
