/*
 * Logs in a fresh user through TestSupport and starts MainActivity with that user's JSON. It then
 * reads the started screen twice: printTexts walks the decor view and prints each visible text,
 * and the same decor view is drawn into a bitmap that is saved as a PNG.
 */
package com.telnono.smart.seedcount;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The plugin's start command (build/start.sh plugin): against the running API stand-in, a user
 * registers and logs in as the host does, then ModuleApplication and MainActivity start with the
 * user's JSON as KEY_USER; prints the screen's texts, saves a screenshot.
 */
@RunWith(PluginTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PluginStart {

    @Test
    public void start() throws Exception {
        // The phone number is 139 plus the last eight digits of the clock, zero-padded, so each
        // run registers a new 11-digit number; at 1712345678901 ms the remainder is 45678901,
        // which gives 13945678901.
        String user = TestSupport.login("139" + String.format("%08d", System.currentTimeMillis() % 100000000));
        System.out.println("KEY_USER: " + user);
        MainActivity activity = TestSupport.start(user);
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName());
        printTexts(root);
        File png = new File("target/plugin-start.png");
        // Uses the size the decor view got from setup's layout; a width or height of zero would
        // make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // A view that is not VISIBLE ends the walk for its whole subtree, so texts under a GONE or
        // INVISIBLE parent are never printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText(), hint = ((TextView) view).getHint();
            // An empty field prints its hint in brackets instead, so prompts still appear in the
            // output.
            if (text.length() > 0) {
                System.out.println(text);
            } else if (hint != null) {
                System.out.println("[" + hint + "]");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
