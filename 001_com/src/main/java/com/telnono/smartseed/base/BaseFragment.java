/*
 * Base fragment that records the attaching context and ties ButterKnife view binding to the
 * fragment's lifecycle, binding in initView and unbinding in onDestroy.
 */
package com.telnono.smartseed.base;

import android.app.Activity;
import android.content.Context;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telnono.common.base.AbstractFragment;

public abstract class BaseFragment extends AbstractFragment {
    protected Context context;
    private Unbinder unbinder;

    public boolean onBackPressed() {
        return false;
    }


    /**
     * Both overloads keep the context, so it is set whichever one the platform calls; a null
     * argument leaves the previous value in place.
     */
    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        if (context != null) {
            this.context = context;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context != null) {
            this.context = context;
        }
    }

    @Override
    protected void initView() {
        // mView must be set before this runs; the Unbinder kept here is what onDestroy releases.
        unbinder = ButterKnife.bind(this, mView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }


}
