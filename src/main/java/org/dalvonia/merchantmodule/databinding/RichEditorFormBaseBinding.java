/*
 * Gives typed access to a form's views: a title edit field, an image, a container layout, a
 * `RichEditor`, a label, three radio buttons, a checkbox, a submit button and a toolbar. A
 * subclass finds the views and passes them to the protected constructor, which keeps each one in a
 * public final field.
 */
package org.dalvonia.merchantmodule.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import org.dalvonia.viewlibrary.imageviewtext.RichEditor;

/**
 * 商家模块，通过继承viewdatabinding 对视图的绑定
 */
public abstract class RichEditorFormBaseBinding extends ViewDataBinding {

    @NonNull
    public final Button submitButton;
    @NonNull
    public final EditText titleEdit;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final LinearLayout container;
    /**
     * Typed as the view library's `RichEditor`, so callers use that class's own API for content.
     */
    @NonNull
    public final RichEditor richEditor;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final RadioButton radioFirst;
    @NonNull
    public final RadioButton radioSecond;
    @NonNull
    public final RadioButton radioThird;
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final Toolbar toolbar;


    /**
     * The three `RadioButton`s are passed one after another, and their types can't tell them
     * apart. A subclass must keep the first, second and third order, or `radioFirst` would point
     * at another button.
     */
    protected RichEditorFormBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , Button submitButton, EditText titleEdit
        , ImageView imageView, LinearLayout container
        , RichEditor richEditor, TextView labelText
        , RadioButton radioFirst, RadioButton radioSecond
        , RadioButton radioThird, CheckBox checkBox, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.titleEdit = titleEdit;
        this.imageView = imageView;
        this.container = container;
        this.richEditor = richEditor;
        this.labelText = labelText;
        this.radioFirst = radioFirst;
        this.radioSecond = radioSecond;
        this.radioThird = radioThird;
        this.checkBox = checkBox;
        this.toolbar = toolbar;
    }

}
