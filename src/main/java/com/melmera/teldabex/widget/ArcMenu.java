package com.melmera.teldabex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A floating menu: the first child is the menu button, the others are its items, hidden behind
 * it while closed and fanned out above it while open. A tap on the button goes to the menu click
 * listener, which opens or closes the menu with nextOpenMenuItem (for instance once the user is
 * known to be logged in); a tap on an item goes to the item click listener and closes the menu.
 */
public class ArcMenu extends FrameLayout {

    public interface OnMenuClickListener {
        void onClick(View view);
    }

    public interface OnMenuItemClickListener {
        void onClick(View view, int pos);
    }

    private static final long DURATION_MS = 200;

    private View menuButton;
    private boolean open;
    private OnMenuClickListener menuClickListener;
    private OnMenuItemClickListener menuItemClickListener;

    public ArcMenu(Context context) {
        this(context, null);
    }

    public ArcMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() == 0) {
            return;
        }
        menuButton = getChildAt(0);
        place(menuButton);
        menuButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuClickListener != null) {
                    menuClickListener.onClick(v);
                } else {
                    nextOpenMenuItem();
                }
            }
        });
        for (int i = 1; i < getChildCount(); i++) {
            final View item = getChildAt(i);
            final int pos = i - 1;
            place(item);
            item.setVisibility(GONE);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (menuItemClickListener != null) {
                        menuItemClickListener.onClick(v, pos);
                    }
                    if (open) {
                        nextOpenMenuItem();
                    }
                }
            });
        }
        menuButton.bringToFront();
    }

    private static void place(View child) {
        LayoutParams params = (LayoutParams) child.getLayoutParams();
        params.gravity = Gravity.BOTTOM | Gravity.END;
        child.setLayoutParams(params);
    }

    public void setOnMenuClickListener(OnMenuClickListener listener) {
        this.menuClickListener = listener;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    public boolean isOpen() {
        return open;
    }

    /** Opens the menu when closed, closes it when open. */
    public void nextOpenMenuItem() {
        open = !open;
        float spacing = 8 * getResources().getDisplayMetrics().density;
        float offset = 0;
        for (int i = 0; i < getChildCount(); i++) {
            final View item = getChildAt(i);
            if (item == menuButton) {
                continue;
            }
            offset += (menuButton != null ? menuButton.getHeight() : item.getHeight()) + spacing;
            if (open) {
                item.setVisibility(VISIBLE);
                item.setTranslationY(0);
                item.animate().translationY(-offset).setDuration(DURATION_MS).withEndAction(null).start();
            } else {
                item.animate().translationY(0).setDuration(DURATION_MS).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        item.setVisibility(GONE);
                    }
                }).start();
            }
        }
        if (menuButton != null) {
            menuButton.animate().rotation(open ? 45 : 0).setDuration(DURATION_MS).start();
        }
    }
}
