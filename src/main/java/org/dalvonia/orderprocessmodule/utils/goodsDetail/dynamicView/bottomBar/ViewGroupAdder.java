/*
 * Contract for objects that put their own views into a parent ViewGroup.
 */
package org.dalvonia.orderprocessmodule.utils.goodsDetail.dynamicView.bottomBar;

import android.view.ViewGroup;

public interface ViewGroupAdder {
    void addToGroup(ViewGroup parent);
}
