// Stand-in for dialoglib's size helper (com.liys.dialoglib), under the shortened name its caller
// uses: dp to pixels.
package com.liys.dialoglib;

import android.content.Context;

public class a {
    public static int a(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
