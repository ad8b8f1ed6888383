/*
 * Edits text while highlighting topics, which are a '#', then one or more CJK ideographs or word
 * characters, then a '#'. After every edit, a text watcher strips the previous topic spans from
 * the buffer and marks each match again with a span drawn in the current highlight colour, without
 * underline. Attribute parsing sets that colour at construction. LinkMovementMethod routes touches
 * to the spans, whose clicks do nothing.
 */
package com.melmera.teldabex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.melmera.teldabex.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LabelEditText extends EditText {
    private static final String TOPIC = "#[\u4e00-\u9fa5\\w]+#";
    private static final String REGEX = "(" + TOPIC + ")";

    private static final int DEFAULT_LINK_HIGHLIGHT_COLOR = 0xff0000ff;
    private int mLinkHighlightColor = DEFAULT_LINK_HIGHLIGHT_COLOR;
    /**
     * This single shared span is used only by the delete key listener; the text watcher creates a
     * fresh span for each match instead.
     */
    private MyClickableSpan clickableSpan;
    private Pattern pattern;


    public LabelEditText(Context context) {
        super(context);
        clickableSpan = new MyClickableSpan();
        initView(context, null);
    }

    public LabelEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clickableSpan = new MyClickableSpan();
        initView(context, attrs);
    }

    private void applyAttributes(AttributeSet attributeSet) {
        if (attributeSet == null) {
            return;
        }
        TypedArray ta = getContext().obtainStyledAttributes(attributeSet, R.styleable.LabelTextView);
        int linkHighlightColor = ta.getColor(0, getContext().getResources().getColor(R.color.health_manager_txt_blu));
        // When the attribute is absent, the resource colour is the fallback; a resolved value of 0
        // leaves the default blue in place.
        if (linkHighlightColor != 0) {
            setLinkHighlightColor(linkHighlightColor);
        }
        ta.recycle();
    }

    private void applyHighlightColor() {
        this.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Spans from the last pass are removed first, so edits that shift or break a topic
                // don't leave stale highlights behind.
                for (MyClickableSpan oldSpan : s.getSpans(0, s.length(), MyClickableSpan.class)) {
                    s.removeSpan(oldSpan);
                }

                Pattern pattern = Pattern.compile(REGEX);
                Matcher matcher = pattern.matcher(s);


                // If a match exists, reset rewinds the matcher to the start; without it the while
                // loop would begin after the first topic and leave it unmarked.
                if (matcher.find()) {
                    matcher.reset();
                }
                while (matcher.find()) {
                    String topic = matcher.group(1);

                    if (topic != null) {

                        int topicStart = matcher.start(1);
                        // For "see #abc# now" the match is "#abc#", so topicStart is 4 and
                        // topicEnd is 9, covering both '#' signs.
                        int topicEnd = topicStart + topic.length();

                        // EXCLUSIVE_EXCLUSIVE keeps characters typed at either edge outside the
                        // span; the next edit runs this pass again anyway.
                        s.setSpan(new MyClickableSpan(), topicStart, topicEnd,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    }
                }
            }
        });
    }

    private void initView(final Context context, AttributeSet attributeSet) {
        setMovementMethod(LinkMovementMethod.getInstance());
        pattern = Pattern.compile(REGEX);
        applyAttributes(attributeSet);
        applyHighlightColor();
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Only a key-down of delete with a bare cursor, not a selection, is handled here.
                if (i == KeyEvent.KEYCODE_DEL && keyEvent.getAction() == KeyEvent.ACTION_DOWN
                        && getSelectionStart() == getSelectionEnd()) {

                    String content = getText().toString();
                    SpannableString spannableString = new SpannableString(content);
                    if (!TextUtils.isEmpty(content)) {
                        Matcher matcher = pattern.matcher(content);
                        while (matcher.find()) {
                            String topic = matcher.group(1);

                            if (topic != null) {

                                int topicStart = matcher.start(1);
                                int topicEnd = topicStart + topic.length();

                                spannableString.setSpan(clickableSpan, topicStart, topicEnd,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        }
                    }
                }

                // Returning false leaves the event unconsumed, so the normal delete still runs.
                return false;
            }
        });
    }

    public void setLinkHighlightColor(int color) {
        mLinkHighlightColor = color;
    }


    private class MyClickableSpan extends ClickableSpan {

        public MyClickableSpan() {
            super();
        }

        @Override
        public void onClick(View view) {
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // The colour is read at draw time, so setLinkHighlightColor shows up on the next
            // redraw of the spans.
            ds.setColor(mLinkHighlightColor);
            ds.setUnderlineText(false);
        }
    }

}
