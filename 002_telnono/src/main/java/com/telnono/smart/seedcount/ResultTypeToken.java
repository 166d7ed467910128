/*
 * Subclasses Gson's TypeToken so getType yields Result<SeedCount> for parsing detection output;
 * the activity reference is only stored.
 */
package com.telnono.smart.seedcount;

import com.google.gson.reflect.TypeToken;
import com.telnono.smart.common.common.Result;
import com.telnono.smart.seedcount.beans.SeedCount;

class ResultTypeToken extends TypeToken<Result<SeedCount>> {
    final MainActivity activity;

    ResultTypeToken(MainActivity activity) {
        super();
        this.activity = activity;
    }
}
