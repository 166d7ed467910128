/*
 * A chainable interface: three setters return the same type so calls can be chained, alongside
 * getters for a ViewGroup and a RefreshState.
 */
package com.scwang.smartrefresh.layout.a;

import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface j {

    j d(@FloatRange(from = 1.0, to = 10.0) float rate);
    j d(boolean enable);
    j e(boolean enable);
    j f();
    @NonNull ViewGroup getLayout();
    @NonNull RefreshState getState();

}
