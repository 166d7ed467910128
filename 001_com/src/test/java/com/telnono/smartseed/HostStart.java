/*
 * Launches LoginActivity under Robolectric with native graphics and prints the texts of its view
 * tree, then those of any dialog still showing. It then draws the window's decor view into a PNG
 * under target. printTexts walks the tree depth first, and save renders a view at its current
 * size, so it needs a view that has already been laid out.
 */
package com.telnono.smartseed;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnono.smartseed.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The host's start command (build/start.sh host): MyApplication and LoginActivity under
 * Robolectric against the running API stand-in; prints the screen's texts, saves a screenshot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HostStart {

    @Test
    public void start() throws Exception {
        // setupActivity drives the activity through create, start, resume and visible, so the
        // decor view is attached and sized before save reads its width and height.
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName());
        printTexts(root);
        // This is null when no dialog was shown during setup, and a dismissed dialog is skipped by
        // the isShowing check.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            printTexts(dialog.getWindow().getDecorView());
        }
        File png = new File("target/host-start.png");
        save(root, png);
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    static void printTexts(View view) {
        // A view that is invisible or gone is skipped with its whole subtree, because this return
        // comes before the child loop.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            // A non-empty text wins over the hint, and an empty field with a hint prints as
            // "[hint]". An empty field without a hint prints nothing.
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

    static void save(View view, File file) throws Exception {
        // createBitmap throws when either size is zero, so this fails on a view that has not been
        // laid out.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
