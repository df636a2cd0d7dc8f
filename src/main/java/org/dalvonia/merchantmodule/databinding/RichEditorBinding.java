/*
 * Holds final references to a rich-text editing screen's views: a submit button, a title input, an
 * image, a container, the RichEditor itself, a preview label, three radio buttons, a checkbox and
 * a toolbar. A subclass supplies them through the protected constructor, which passes the
 * component, root and local field count to ViewDataBinding and then fills each field.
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

public abstract class RichEditorBinding extends ViewDataBinding {

    @NonNull
    public final Button submitButton;
    @NonNull
    public final EditText titleEdit;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final LinearLayout linearLayout;
    /**
     * RichEditor comes from org.dalvonia.viewlibrary.imageviewtext rather than the platform
     * widgets, so this binding depends on that library.
     */
    @NonNull
    public final RichEditor editor;
    @NonNull
    public final TextView previewText;
    @NonNull
    public final RadioButton radioButton1;
    @NonNull
    public final RadioButton radioButton2;
    @NonNull
    public final RadioButton radioButton3;
    @NonNull
    public final CheckBox toggleCheckBox;
    @NonNull
    public final Toolbar toolbar;

    /**
     * The three RadioButton parameters are consecutive, so their order alone decides which view
     * becomes radioButton1, radioButton2 or radioButton3.
     */
    protected RichEditorBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, Button submitButton, EditText titleEdit, ImageView imageView, LinearLayout linearLayout, RichEditor editor, TextView previewText, RadioButton radioButton1, RadioButton radioButton2, RadioButton radioButton3, CheckBox toggleCheckBox, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.titleEdit = titleEdit;
        this.imageView = imageView;
        this.linearLayout = linearLayout;
        this.editor = editor;
        this.previewText = previewText;
        this.radioButton1 = radioButton1;
        this.radioButton2 = radioButton2;
        this.radioButton3 = radioButton3;
        this.toggleCheckBox = toggleCheckBox;
        this.toolbar = toolbar;
    }

}
