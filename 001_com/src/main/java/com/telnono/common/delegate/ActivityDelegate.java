/*
 * Declares the Activity lifecycle callbacks, including state save and restore and activity
 * results, that a delegate receives so an activity can forward each callback to it.
 */
package com.telnono.common.delegate;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

public interface ActivityDelegate {

    void onCreate(@Nullable Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onRestoreInstanceState(Bundle savedInstanceState);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onActivityResult(int requestCode, int resultCode, @Nullable Intent data);

}
