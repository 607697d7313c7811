// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.CombinedChart (MPAndroidChart is
// served from JitPack, not Maven Central): a plain view where the combined chart would be drawn.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class CombinedChart extends View {
  public CombinedChart(Context context) {
    this(context, null);
  }

  public CombinedChart(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CombinedChart(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
