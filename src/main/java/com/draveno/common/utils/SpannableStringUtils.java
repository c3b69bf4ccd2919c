/*
 * Builds styled text by appending pieces and putting spans on the latest piece, which is tracked
 * by its start offset.
 */
package com.draveno.common.utils;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

public class SpannableStringUtils {

    public static Builder getBuilder(CharSequence text) {
        return new Builder(text);
    }

    /**
     * Each setter styles the text last appended (or the first text).
     */
    public static class Builder {

        private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();
        private int mStart;

        private Builder(CharSequence text) {
            mBuilder.append(text);
        }

        public Builder append(CharSequence text) {
            // Example: getBuilder("ab").append("cd") sets the start to 2, so a following
            // setForegroundColor colors offsets 2 to 4 only.
            mStart = mBuilder.length();
            mBuilder.append(text);
            return this;
        }

        public Builder setDrawable(Drawable drawable) {
            // Exclusive on both ends, so text added later next to the span is not styled; an image
            // span draws the drawable in place of the text it covers.
            mBuilder.setSpan(new ImageSpan(drawable), mStart, mBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public Builder setForegroundColor(int color) {
            mBuilder.setSpan(new ForegroundColorSpan(color), mStart, mBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public CharSequence create() {
            // Returns the builder itself, so appending after create also changes the text already
            // returned.
            return mBuilder;
        }
    }
}
