/*
 * A LinearLayout that, when built from XML with an attribute set, inflates protocol_layout into
 * itself so the layout's views become its children.
 */
package com.evneren.library.user_protocol;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.evneren.library.R;

public class ProtocolTipView extends LinearLayout {

    public ProtocolTipView(Context context) {
        super(context);
    }

    public ProtocolTipView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context,R.layout.protocol_layout,this);
    }
}
