package org.dalvonia.appextramodule.emoticon;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Panel under the comment input of the reply screen where emoticons are chosen.
 */
public class ChooseEmoticonView extends LinearLayout {

    public ChooseEmoticonView(Context context) {
        super(context);
    }

    public ChooseEmoticonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
