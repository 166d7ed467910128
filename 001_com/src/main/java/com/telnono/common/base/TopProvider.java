/*
 * Subclasses FileProvider without changes, so it behaves exactly like FileProvider.
 */
package com.telnono.common.base;

import android.support.v4.content.FileProvider;

public
class TopProvider extends FileProvider {
}
