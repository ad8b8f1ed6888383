/*
 * Shows text with each '#topic#' run turned into a coloured, non-underlined clickable span. Every
 * setText goes through getLabelContent, which copies the text into a SpannableString and attaches
 * one span per match. LinkMovementMethod delivers taps on a span to its onClick, which passes the
 * matched topic to the registered listener. The colour comes from the first styled attribute or
 * from setLinkHighlightColor.
 */
package com.melmera.teldabex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.melmera.teldabex.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 带链接的TextView
 *
 */
public class LabelTextView extends TextView {
    private static final String TOPIC = "#[\u4e00-\u9fa5\\w]+#";
    private static final String REGEX = "(" + TOPIC + ")";
    private static final int DEFAULT_LINK_HIGHLIGHT_COLOR = 0xff0000ff;
    /**
     * This stays the default blue until an attribute or setLinkHighlightColor sets it. The
     * single-argument constructor never reads attributes.
     */
    private int mLinkHighlightColor = DEFAULT_LINK_HIGHLIGHT_COLOR;
    private OnLinkClickListener mOnLinkClickListener;


    public LabelTextView(Context context) {
        super(context);
        initView(context, null);
    }

    public LabelTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attributeSet) {
        setMovementMethod(LinkMovementMethod.getInstance());
        if (attributeSet == null) {
            return;
        }
        TypedArray ta = getContext().obtainStyledAttributes(attributeSet, R.styleable.LabelTextView);
        // This reads attribute index 0 of the styleable and falls back to a resource colour; a
        // resolved value of 0 leaves the default unchanged.
        int linkHighlightColor = ta.getColor(0, getContext().getResources().getColor(R.color.health_manager_txt_blu));
        if (linkHighlightColor != 0) {
            setLinkHighlightColor(linkHighlightColor);
        }
        ta.recycle();
    }

    public SpannableString getLabelContent(CharSequence charSequence) {
        SpannableString spannableString = new SpannableString(charSequence);

        Pattern pattern = Pattern.compile(REGEX);
        Matcher matcher = pattern.matcher(spannableString);

        // reset rewinds after the probing find, so the loop below starts at the first topic rather
        // than the second.
        if (matcher.find()) {
            matcher.reset();
        }
        while (matcher.find()) {
            final String topic = matcher.group(1);

            if (topic != null) {

                int topicStart = matcher.start(1);
                int topicEnd = topicStart + topic.length();


                // Each span captures its own topic. The listener field is read at click time, so a
                // listener set after setText still receives clicks, and a null one makes the click
                // a no-op.
                spannableString.setSpan(new MyClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        if (mOnLinkClickListener != null) {
                            mOnLinkClickListener.onTopicClick(topic);
                        }
                    }
                }, topicStart, topicEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


            }
        }
        return spannableString;
    }

    public void setLinkHighlightColor(int color) {
        this.mLinkHighlightColor = color;
    }

    public interface OnLinkClickListener {
        /**
         * topic is the full match with both '#' signs, for example "#abc#".
         */
        public void onTopicClick(String topic);
    }

    public void setOnLinkClickListener(OnLinkClickListener onLinkClickListener) {
        this.mOnLinkClickListener = onLinkClickListener;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Every non-null setText call passes through getLabelContent, including text applied from XML
        // during the super constructor, so topics are always wrapped in spans.
        super.setText(text == null ? null : getLabelContent(text), type);
    }


    private class MyClickableSpan extends ClickableSpan {

        /**
         * Clicks on the base class do nothing; getLabelContent overrides onClick for each topic.
         */
        @Override
        public void onClick(View view) {
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // The colour is read at draw time, so a change applies on the next redraw.
            ds.setColor(mLinkHighlightColor);
            ds.setUnderlineText(false);
        }
    }
}
