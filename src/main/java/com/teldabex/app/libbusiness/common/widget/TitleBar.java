/*
 * A title bar that inflates a layout holding a NavigationBar plus two text views, one for a number
 * and one for a hint. Title and right-text calls are passed on to the inner NavigationBar. The
 * back-visibility setters reach into that bar's views by id.
 */
package com.teldabex.app.libbusiness.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldabex.app.libbusiness.R;

public class TitleBar extends LinearLayout{
    private NavigationBar titleBar;
    private TextView numerical;
    private TextView hint;
    private Context context;
    private View view;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context ;
      view = LayoutInflater.from(context).inflate(R.layout.layout_title_bar, this);

        titleBar = (NavigationBar) view.findViewById(R.id.titleBar);
        numerical = (TextView) view.findViewById(R.id.numerical);
        hint = (TextView) view.findViewById(R.id.hint);
    }

    /**
     * Puts the drawable on the left of the number text at its own size; the nulls clear the top,
     * right and bottom drawables.
     */
    public void setBarTxtAndIcon(int idPic) {
        if(numerical!=null){
            numerical.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(idPic),null,null,null);
        }
    }

    public void setHint(int idres) {
        hint.setText(idres);
    }

    /**
     * The string resource id becomes the inner bar's right text, which also hides that bar's right
     * image menu.
     */
    public void setIntegralRule(int creditAgreement) {
        titleBar.setRightText(creditAgreement);
    }

    public void setNumerical(String numeric) {
        // String concatenation turns a null argument into the text "null" instead of throwing.
        numerical.setText(""+numeric);
    }

    public void setTitleBar(int idres) {
        if(titleBar!=null){
            titleBar.setCenterText(idres);
        }
    }

    public void setToRight(OnClickListener listener) {
        titleBar.setRightTvOnClickListener(listener);
    }

    /**
     * findViewById searches the whole inflated tree, so this reaches the back image inside the
     * nested NavigationBar, or the first view found with that id.
     */
    public void setVisibleImgBack(boolean canSee){
        if (canSee){
            view.findViewById(R.id.iv_back).setVisibility(VISIBLE);
        }else{
            view.findViewById(R.id.iv_back).setVisibility(GONE);

        }
    }
    /**
     * Like setVisibleImgBack, this finds the back text through the nested NavigationBar's tree.
     */
    public void setVisibleTxtBack(boolean canSee){
        if (canSee){
            view.findViewById(R.id.tv_back).setVisibility(VISIBLE);
        }else{
            view.findViewById(R.id.tv_back).setVisibility(GONE);

        }
    }
}
