/*
 * Abstract binding for a layout of ten buttons and two edit texts, each kept in a public final
 * field. The constructor forwards the component, root and field count to ViewDataBinding before
 * assigning the views, so subclasses must pass them in the declared parameter order.
 */
package org.dalvonia.appcoremodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public abstract class TestButtonsBinding extends ViewDataBinding {
  @NonNull
  public final Button brn1;

  @NonNull
  public final Button brn2;

  @NonNull
  public final Button brn3;

  @NonNull
  public final Button brn4;

  @NonNull
  public final Button brnZyh;

  @NonNull
  public final Button btn5;

  @NonNull
  public final Button btnHdRelease;

  @NonNull
  public final Button btnInhdfix;

  @NonNull
  public final Button btnTest;

  @NonNull
  public final Button btnTestActivity;

  /**
   * etName and etProjectId are the only input fields; every other field is a Button.
   */
  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etProjectId;

  /**
   * Buttons come first, from brn1 through btnTestActivity, then etName and etProjectId.
   */
  protected TestButtonsBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
    Button brn1, Button brn2, Button brn3, Button brn4, Button brnZyh, Button btn5,
    Button btnHdRelease, Button btnInhdfix, Button btnTest, Button btnTestActivity,
    EditText etName, EditText etProjectId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.brn1 = brn1;
    this.brn2 = brn2;
    this.brn3 = brn3;
    this.brn4 = brn4;
    this.brnZyh = brnZyh;
    this.btn5 = btn5;
    this.btnHdRelease = btnHdRelease;
    this.btnInhdfix = btnInhdfix;
    this.btnTest = btnTest;
    this.btnTestActivity = btnTestActivity;
    this.etName = etName;
    this.etProjectId = etProjectId;
  }
}
