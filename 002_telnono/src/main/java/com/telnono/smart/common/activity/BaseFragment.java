/*
 * Abstract fragment base that, after the parent's attach handling, stores the hosting activity in
 * a private field.
 */
package com.telnono.smart.common.activity;

import android.app.Activity;
import android.content.Context;

import com.telnono.common.base.AbstractFragment;

public abstract class BaseFragment extends AbstractFragment {
	private Activity mActivity;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		mActivity = getActivity();
	}
}
