/*
 * A card whose content loads asynchronously: callers register a DoneCallback with setListener
 * before createView, and subclasses report through that callback when loading ends.
 */
package org.dalvonia.utilslibrary.share.card;

import android.content.Context;

public abstract class ProcessingCard extends BaseCard{
    protected DoneCallback listener;

    public ProcessingCard(Context context) {
        super(context);
    }

    public void setListener(DoneCallback listener) {
        this.listener = listener;
    }

    protected abstract void loadContent(DoneCallback callback);
}
