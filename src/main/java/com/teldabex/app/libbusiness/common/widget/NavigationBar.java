/*
 * A top navigation bar built from an inflated layout: a back image and back text sit on the left,
 * a title text or a center image sits in the middle, and a text menu, an image menu and a count
 * badge sit on the right. A search box can take the title's place. The constructor looks up every
 * child view once into fields that all setters reuse. It wires both back controls to one rule:
 * call the registered back listener if there is one, else finish the hosting Activity. Several
 * setters switch visibility in pairs, so that the title and center image, or the text and image
 * menus, do not show together.
 */
package com.teldabex.app.libbusiness.common.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldabex.app.libbusiness.R;

public class NavigationBar extends LinearLayout {

    private ViewGroup mVgLeft;
    private ViewGroup mVgCenter;
    private ViewGroup mVgRight;
    private ImageView mIvBack;
    private TextView tv_back;
    private TextView mTvTitle;
    private ImageView mIvCenter;
    private ImageView mIvMenu;
    private TextView mTvMenu;
    private EditText mEtSearchBox;
    /**
     * The bar's root inside the inflated layout; it gets the status-bar top margin and is the
     * target of the background setters.
     */
    private View mRootView;

    /**
     * When set, it replaces the default finish-the-Activity action of both back controls.
     */
    private OnBackNavigateListener mOnBackNavigateListener;
    /**
     * The count badge on the right; every setter that uses it checks it for null first.
     */
    private CountView mCountView;

    public NavigationBar(Context context) {
        this(context, null);
    }

    public NavigationBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationBar(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With this view as the root, inflate attaches the layout under this LinearLayout and
        // returns this view, so the lookups below search the whole bar.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_navigation_bar, this);

        mVgLeft = (ViewGroup) view.findViewById(R.id.nv_left);
        mVgCenter = (ViewGroup) view.findViewById(R.id.nv_center);
        mVgRight = (ViewGroup) view.findViewById(R.id.nv_right);
        mIvBack = (ImageView) view.findViewById(R.id.iv_back);
        tv_back = (TextView) view.findViewById(R.id.tv_back);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mIvCenter = (ImageView) view.findViewById(R.id.iv_center_img);
        mIvMenu = (ImageView) view.findViewById(R.id.iv_menu);
        mTvMenu = (TextView) view.findViewById(R.id.tv_menu);
        mEtSearchBox = (EditText) view.findViewById(R.id.et_search_box);
        mRootView = view.findViewById(R.id.navigation_bar_root);

        // From KitKat on, the root gets a top margin equal to the status bar height, which pushes
        // the bar's content below the status bar; if the height lookup fails the margin is 0. The
        // cast requires the root's layout params to be LinearLayout params.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            LayoutParams mLayoutParams = (LayoutParams) mRootView.getLayoutParams();
            mLayoutParams.setMargins(0, getStatusBarHeight(getContext()), 0, 0);
            mRootView.setLayoutParams(mLayoutParams);
        }

        mCountView = (CountView) view.findViewById(R.id.corner_mark_view);

        // If a back listener is registered it runs instead of finishing; if none is set and the
        // context is not an Activity, the click does nothing.
        mIvBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnBackNavigateListener != null) {
                    mOnBackNavigateListener.onBackNavigate();
                } else {
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                }
            }
        });
        // Same rule as the back image, so either control backs out the same way.
        tv_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnBackNavigateListener != null) {
                    mOnBackNavigateListener.onBackNavigate();
                } else {
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                }
            }
        });
    }

    /**
     * Reads the status bar height in pixels by reflection. It loads the platform's internal dimen
     * class, reads its status_bar_height field as a resource id, and resolves that id against the
     * context's resources. Any failure on the way is caught and printed, and the method then
     * returns 0.
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int sizeOne = 0;

        try  {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            sizeOne = Integer.parseInt(clazz.getField("status_bar_height")
                    .get(object).toString());
            result =  context.getResources().getDimensionPixelSize(sizeOne);
        }
            catch (Exception e1) {
            e1.printStackTrace();
        }
        return result;
    }

    public String getCenterText() {
        return mTvTitle.getText().toString();
    }

    public void hideLeft() {
        mVgLeft.setVisibility(View.GONE);
    }

    public void hideRight() {
        mVgRight.setVisibility(View.GONE);
    }

    /**
     * Center image and title text are exclusive: this shows the image and hides the title, and
     * each center-text setter below does the reverse.
     */
    public void setCenterImage(int resId) {
        mIvCenter.setImageResource(resId);
        mIvCenter.setVisibility(View.VISIBLE);
        mTvTitle.setVisibility(View.GONE);
    }

    /**
     * Clicks go to the title text only, not to the center image shown by setCenterImage.
     */
    public void setCenterOnClickListener(OnClickListener l) {
        if (mTvTitle != null) {
            mTvTitle.setOnClickListener(l);
        }
    }

    public void setCenterRightIcon(int resId) {
        // The relative form puts the icon on the end side, the right in left-to-right layouts; the
        // zeros clear the other three sides.
        mTvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, resId, 0);
        mTvTitle.setVisibility(View.VISIBLE);
        mIvCenter.setVisibility(View.GONE);
    }

    public void setCenterText(int resId) {
        mTvTitle.setText(resId);
        mTvTitle.setVisibility(View.VISIBLE);
        mIvCenter.setVisibility(View.GONE);
    }

    public void setCenterText(int resId, int resIdRight) {
        mTvTitle.setText(resId);
        mTvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, resIdRight, 0);
        mTvTitle.setVisibility(View.VISIBLE);
        mIvCenter.setVisibility(View.GONE);
    }

    public void setCenterText(String text) {
        mTvTitle.setText(text);
        mTvTitle.setVisibility(View.VISIBLE);
        mIvCenter.setVisibility(View.GONE);
    }

    /**
     * Changing the color also shows the title and hides the center image.
     */
    public void setCenterTextColor(int color) {
        mTvTitle.setTextColor(color);
        mTvTitle.setVisibility(View.VISIBLE);
        mIvCenter.setVisibility(View.GONE);
    }

    public void setEditText(String text) {
        mEtSearchBox.setText(text);
        // Moves the cursor past the last character so typing continues at the end; it is skipped
        // for null or empty text, which has no end to move to.
        if (!TextUtils.isEmpty(text)) {
            mEtSearchBox.setSelection(text.length());
        }
    }

    /**
     * Showing the image menu hides the text menu; hiding it leaves the text menu as it was.
     */
    public void setImageMenuVisibility(boolean canSee) {
        if (canSee) {
            mIvMenu.setVisibility(View.VISIBLE);
            mTvMenu.setVisibility(View.GONE);
        } else {
            mIvMenu.setVisibility(View.GONE);
        }
    }

    public void setIvBackVisible(boolean visible) {
        if (visible) {
            mIvBack.setVisibility(View.VISIBLE);
        } else {
            mIvBack.setVisibility(View.GONE);
        }
    }

    public void setLeftImage(int iconRes) {
        if (mIvBack != null) {
            mIvBack.setImageResource(iconRes);
            mIvBack.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This replaces the default back handler set in the constructor, so neither the back listener
     * nor the Activity finish applies to the back image any more.
     */
    public void setLeftIvOnClickListener(OnClickListener l) {
        mIvBack.setOnClickListener(l);
    }

    /**
     * This also replaces the constructor's default back handler, here for the back text.
     */
    public void setLeftTvOnClickListener(OnClickListener l) {
        tv_back.setOnClickListener(l);
    }

    public void setOnBackNavigateListener(OnBackNavigateListener l) {
        mOnBackNavigateListener = l;
    }

    /**
     * The badge is made clickable before the listener is attached.
     */
    public void setOnCornerMarkClickListener(OnClickListener listener) {
        if (mCountView != null) {
            mCountView.setClickable(true);
            mCountView.setOnClickListener(listener);
        }
    }


    /**
     * Shows the badge with the given count and hides the text menu; the image menu is left
     * unchanged.
     */
    public void setRightCornerMark(int count) {
        if (mCountView != null) {
            mCountView.setMark(count);
            mCountView.setVisibility(View.VISIBLE);
            setTextMenuVisibility(false);
        }
    }

    public void setRightCornerMarkIcon(int resIconId) {
        if (mCountView != null) {
            mCountView.setIcon(resIconId);
        }
    }

    public void setRightCornerMarkVisibility(boolean visibility) {
        if (mCountView != null) {
            mCountView.setVisibility(visibility ? VISIBLE : GONE);
        }
    }

    public void setRightImg(int imgRes) {
        mIvMenu.setImageResource(imgRes);
        setImageMenuVisibility(true);
    }

    public void setRightImgSrc(int imgRes) {
        mIvMenu.setImageDrawable(getResources().getDrawable(imgRes));
        setImageMenuVisibility(true);
    }

    public void setRightIvOnClickListener(OnClickListener l) {
        if (mIvMenu != null) {
            mIvMenu.setOnClickListener(l);
        }
    }

    public void setRightText(int res) {
        mTvMenu.setText(res);
        setTextMenuVisibility(true);
    }

    public void setRightText(String menu) {
        mTvMenu.setText(menu);
        setTextMenuVisibility(true);
    }

    public void setRightTvOnClickListener(OnClickListener l) {
        if (mTvMenu != null) {
            mTvMenu.setOnClickListener(l);
        }
    }

    /**
     * The argument goes to setBackgroundColor, so it is taken as a color value, not a resource id,
     * exactly as in setRootBackgroundColor.
     */
    public void setRootBackground(int resId) {
        mRootView.setBackgroundColor(resId);
    }

    public void setRootBackground(Drawable bg) {
        mRootView.setBackground(bg);
    }

    public void setRootBackgroundColor(int resId) {
        mRootView.setBackgroundColor(resId);
    }

    public void setSearchHint(String hint) {
        mEtSearchBox.setHint(hint);
    }

    /**
     * Switches the bar to search mode: the title hides, the search box shows, and the text menu
     * becomes a search button. The button click and the keyboard's search action both report the
     * box text to the listener, and the listener may be null. The button's click handler replaces
     * any listener set earlier through setRightTvOnClickListener.
     */
    public void setSearchMode(final OnSearchInputListener listener) {
        mTvTitle.setVisibility(View.GONE);
        mEtSearchBox.setVisibility(View.VISIBLE);
        mTvMenu.setText(R.string.search);
        mTvMenu.setVisibility(View.VISIBLE);
        mTvMenu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSearchInput(mEtSearchBox.getText().toString());
                }
            }
        });
        mEtSearchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed by returning true; other editor actions
                // return false and get the default handling.
                if (EditorInfo.IME_ACTION_SEARCH == actionId) {
                    if (listener != null) {
                        listener.onSearchInput(v.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Showing the text menu hides the image menu; hiding it leaves the image menu as it was.
     */
    public void setTextMenuVisibility(boolean canSee) {
        if (canSee) {
            mTvMenu.setVisibility(View.VISIBLE);
            mIvMenu.setVisibility(View.GONE);
        } else {
            mTvMenu.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike setTextMenuVisibility, this touches only the text menu, so the text and image menus
     * can both be visible.
     */
    public void setTextRightVisibility(boolean visible) {
        if (visible) {
            mTvMenu.setVisibility(View.VISIBLE);
        } else {
            mTvMenu.setVisibility(View.GONE);
        }
    }

    public void setTvBackEdit(String text) {
        tv_back.setText(text);
    }

    public void setTvBackVisible(boolean visible) {
        if (visible) {
            tv_back.setVisibility(View.VISIBLE);
        } else {
            tv_back.setVisibility(View.GONE);
        }
    }

    public void showLeft() {
        mVgLeft.setVisibility(View.VISIBLE);
    }

    public void showRight() {
        mVgRight.setVisibility(View.VISIBLE);
    }

    /**
     * Receives the search box text, sent either by the search button or by the keyboard's search
     * action.
     */
    public interface OnSearchInputListener {

        void onSearchInput(String searchKey);
    }

    /**
     * Called by either back control in place of finishing the Activity.
     */
    public interface OnBackNavigateListener {

        void onBackNavigate();
    }
}
