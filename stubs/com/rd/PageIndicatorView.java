// Stands for com.rd.PageIndicatorView (the pageindicatorview library, not served by the registry):
// a row of page dots; here it keeps the count and the selected page that callers set.
package com.rd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PageIndicatorView extends View {
  private int count;
  private int selection;

  public PageIndicatorView(Context context) {
    super(context);
  }

  public PageIndicatorView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setCount(int count) {
    this.count = count;
  }

  public int getCount() {
    return count;
  }

  public void setSelection(int selection) {
    this.selection = selection;
  }

  public int getSelection() {
    return selection;
  }
}
