// Stands for com.addisonelliott.segmentedbutton.SegmentedButton (the SegmentedButton library, not
// served by the registry): one segment of a SegmentedButtonGroup, a clickable text.
package com.addisonelliott.segmentedbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class SegmentedButton extends TextView {

  public SegmentedButton(Context context) {
    this(context, null);
  }

  public SegmentedButton(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
