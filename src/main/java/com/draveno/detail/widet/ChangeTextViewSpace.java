/*
 * A TextView that widens the gaps between characters. It inserts a no-break space after every
 * character but the last, skips the space when both neighbours are ASCII letters, and widens each
 * inserted space with ScaleXSpan. setText() keeps the caller's text in mOriginalText and rebuilds
 * the displayed spannable from it. setSpacing() rebuilds with a new factor, and getText() returns
 * the text without the inserted spaces.
 */
package com.draveno.detail.widet;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

public class ChangeTextViewSpace  extends AppCompatTextView {
    /**
     * 设置字间距。
     */
    public ChangeTextViewSpace(Context context) {
        super(context);
    }

    public ChangeTextViewSpace(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout's text was set by the parent constructor before mSpacing was initialised.
        applySpacing();
    }

    public ChangeTextViewSpace(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applySpacing();
    }

    public float getSpacing() {
        return mSpacing;
    }

    /**
     * Takes effect at once by rebuilding from mOriginalText. Before any text is set, it only
     * stores the value.
     */
    public void setSpacing(float pSpacing) {
        this.mSpacing = pSpacing;
        applySpacing();
    }

    private float mSpacing = Spacing.NORMAL;
    /**
     * The text exactly as the caller passed it. applySpacing() does nothing while it is null.
     */
    private CharSequence mOriginalText;

    /**
     * The requested buffer type is not passed on; the displayed text is always set as SPANNABLE
     * with the spaces added.
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        mOriginalText = text;
        applySpacing();
    }

    /**
     * Returns the text without the inserted spaces, so reading the text back and setting it again
     * does not double the spacing.
     */
    @Override
    public CharSequence getText() {
        return mOriginalText;
    }

    /**
     * Only the characters are copied, so spans in the input are not carried over. For "ab12", a
     * and b are both letters and get no space between them, giving "ab", then 1 and 2, each
     * followed by a no-break space except the last.
     */
    private void applySpacing() {
        if (this.mOriginalText == null) return;
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < mOriginalText.length(); i++) {
            builder.append(mOriginalText.charAt(i));
            if (i + 1 < mOriginalText.length()) {
                builder.append("\u00A0");
                //如果是英文的话，就不需要加间距了
                if (isEnglish("" + mOriginalText.charAt(i)) && isEnglish("" + mOriginalText.charAt(i + 1))) {
                    builder.deleteCharAt(builder.length() - 1);
                }
            }
        }
        SpannableString finalText = new SpannableString(builder.toString());
        if (builder.toString().length() > 1) {
            // Scales each inserted space. For example, "1+2" becomes "1 + 2" with spaces at indices 1
            // and 3. NORMAL (12) gives a factor of (12 + 1) / 10 = 1.3, and a spacing of -1 gives
            // zero width.
            for (int i = 1; i < builder.toString().length(); i++) {
                if (builder.charAt(i) == '\u00A0') {
                    finalText.setSpan(new ScaleXSpan((mSpacing + 1) / 10), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        super.setText(finalText, BufferType.SPANNABLE);
    }

    /**
     * Only ASCII a–z and A–Z count, so digits, punctuation and non-Latin letters get a space on
     * either side.
     */
    public static boolean isEnglish(String charaString) {
        return charaString.matches("^[a-zA-Z]*");
    }

    /**
     * 常用的间距
     */
    public class Spacing {
        /**
         * The starting spacing for every instance; setSpacing() replaces it per view.
         */
        public static final float NORMAL = 12f;
    }
}
