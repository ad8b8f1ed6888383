/*
 * A GridView that measures to the full height of its content instead of scrolling itself.
 */
package com.melmera.teldabex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class GridViewCircle extends GridView {

  public GridViewCircle(Context context) {
    super(context);
  }

  public GridViewCircle(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public GridViewCircle(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

    // MeasureSpec keeps its mode in the top two bits, so Integer.MAX_VALUE >> 2 is the largest
    // size it can carry; with AT_MOST the grid sizes itself to all its rows.
    int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
      MeasureSpec.AT_MOST);

    super.onMeasure(widthMeasureSpec, expandSpec);
  }
}
