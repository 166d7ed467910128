/*
 * EditText that rejects any insertion containing a character from the surrogate-pair emoji ranges,
 * from the U+2600 to U+27FF symbol and dingbat blocks, or a plain space. It does this by
 * installing one InputFilter when it is built. The only constructor takes an AttributeSet, so the
 * view is meant to be inflated from layout XML.
 */
package com.telnono.smartseed.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FilterEditText extends AppCompatEditText {

    public FilterEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFilters();
    }

    private void initFilters(){
        Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]|[ ]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        // setFilters replaces the whole filter array, so any filters set earlier, including those
        // from XML attributes, no longer apply.
        setFilters(new InputFilter[]{
                (source, start, end, dest, dstart, dend) -> filter(emoji, source, start, end, dest, dstart, dend)
        });
    }

    private static CharSequence filter(Pattern emoji, CharSequence source, int start, int end,
                                      Spanned dest, int dstart, int dend) {
        // The matcher scans the whole source rather than only start to end, and a single match
        // throws away the entire insertion. For example, pasting "ab c" inserts nothing at all.
        Matcher emojiMatcher = emoji.matcher(source);
        if (emojiMatcher.find()) {
            // Returning an empty string replaces the change with nothing; returning null accepts
            // the source unchanged.
            return "";
        }
        return null;
    }
}
