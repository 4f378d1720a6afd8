// Stands for com.addisonelliott.segmentedbutton.SegmentedButtonGroup (the SegmentedButton library,
// not served by the registry): a row of segment buttons, one of them selected.
package com.addisonelliott.segmentedbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SegmentedButtonGroup extends LinearLayout {
  private int position;

  public SegmentedButtonGroup(Context context) {
    this(context, null);
  }

  public SegmentedButtonGroup(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /** Selects the segment at position (animate is not used here: the selection changes at once). */
  public void setPosition(int position, boolean animate) {
    this.position = position;
    for (int i = 0; i < getChildCount(); i++) {
      getChildAt(i).setSelected(i == position);
    }
  }
}
