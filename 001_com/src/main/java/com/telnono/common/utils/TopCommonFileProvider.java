/*
 * An empty subclass of the support-library FileProvider that adds no behaviour of its own.
 */
package com.telnono.common.utils;

import android.support.v4.content.FileProvider;

public class TopCommonFileProvider extends FileProvider {
}
