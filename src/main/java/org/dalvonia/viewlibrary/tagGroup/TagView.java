package org.dalvonia.viewlibrary.tagGroup;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * The view of one tag; TagListView inflates it from the layout given to setTagResources.
 */
public class TagView extends AppCompatTextView {

  public TagView(Context context) {
    super(context);
  }

  public TagView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
