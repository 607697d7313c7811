// Stand-in for com.marozzi.calgenda.view.CalgendaView (the Calgenda calendar view, served by no
// registry the build reaches): a plain vertical layout where the calendar would show.
package com.marozzi.calgenda.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CalgendaView extends LinearLayout {
  public CalgendaView(Context context) {
    this(context, null);
  }

  public CalgendaView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);
  }
}
