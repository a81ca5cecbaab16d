/*
 * Extends SpannableStringBuilder with chainable append overloads that attach spans to exactly the
 * text just appended. It adds static helpers for one-off SpannableStrings and a search that spans
 * every match of a piece of text. The spanFlags field is the shared state: the three-argument
 * setSpan uses it, so setFlag changes only spans set after it.
 */
package com.talvavan.pay;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

/**
* 描述: 生成span的帮助类
*/
public class SpanBuilder extends SpannableStringBuilder {
    /**
     * Exclusive-exclusive means text inserted at either edge of a span does not take on that span.
     */
    private int spanFlags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;

    public SpanBuilder() {
        super("");
    }

    public SpanBuilder(CharSequence text) {
        super(text);
    }

    /**
     * A call with a single span resolves here rather than to the varargs constructor. The span
     * covers the whole initial text.
     */
    public SpanBuilder(CharSequence text, Object span) {
        super(text);
        this.setSpan(span, 0, text.length());
    }

    public SpanBuilder(CharSequence text, Object... spans) {
        super(text);
        for (Object span : spans) {
            this.setSpan(span, 0, this.length(), spanFlags);
        }
    }

    public static SpannableString spanText(CharSequence text, Object span) {
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    public static SpannableString spanText(CharSequence text, Object... spans) {
        SpannableString spannable = new SpannableString(text);
        for (Object span : spans) {
            spannable.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    @Override
    public SpanBuilder append(CharSequence text) {
        super.append(text);
        return this;
    }

    /**
     * Prepends a "." and puts the image span on that one character only, so the image takes the
     * dot's place and the text follows it. Example: length 5, append "abc" gives ".abc", new
     * length 9, span over 5..6.
     */
    public SpanBuilder append(CharSequence text, ImageSpan span) {
        CharSequence point = "." + text;
        this.append(point);
        this.setSpan(span, length() - point.length(), length() - point.length() + 1);
        return this;
    }

    /**
     * The range length() - text.length() to length() is exactly the text just appended. Example:
     * from length 4, appending "xy" spans 4..6.
     */
    public SpanBuilder append(CharSequence text, Object span) {
        this.append(text);
        this.setSpan(span, length() - text.length(), length());
        return this;
    }

    public SpanBuilder append(CharSequence text, Object... spans) {
        this.append(text);
        for (Object span : spans) {
            this.setSpan(span, length() - text.length(), length());
        }
        return this;
    }

    @Deprecated
    public SpanBuilder appendText(CharSequence text) {
        this.append(text);
        return this;
    }

    /**
     * Scans left to right for matches that do not overlap, resuming after each one. For example,
     * "aa" in "aaa" matches only at 0. The supplier is called once per match because one span
     * object can sit on only one range.
     */
    public SpanBuilder findAndSpan(CharSequence findText, SpanSupplier spanSupplier) {
        int cursor = 0;
        while (cursor != -1) {
            cursor = this.toString().indexOf(findText.toString(), cursor);
            if (cursor != -1) {
                this.setSpan(spanSupplier.getSpan(), cursor, (cursor + findText.length()));
                cursor += findText.length();
            }
        }
        return this;
    }

    public void setFlag(int flag) {
        spanFlags = flag;
    }

    public void setSpan(Object what, int start, int end) {
        this.setSpan(what, start, end, spanFlags);
    }

    public interface SpanSupplier {
        Object getSpan();
    }
}
