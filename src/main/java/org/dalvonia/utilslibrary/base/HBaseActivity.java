/*
 * Adds data binding to BaseActivity: onCreate runs the base setup, inflates getLayoutResId into
 * binding through DataBindingUtil, stores the application context, then calls initViews, so
 * binding and appContext are ready inside initViews.
 */
package org.dalvonia.utilslibrary.base;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;

public abstract class HBaseActivity<DB extends ViewDataBinding
    > extends BaseActivity {

  protected DB binding =
      null;

  protected Context appContext;
  /*
  * 界面初始化操作，包括绑定界面，绑定数据
  *
  * */

  protected abstract void initViews(Bundle savedInstanceState);

  /*
  *
  * 本Activity的layout id
  *
  * */
  protected abstract int getLayoutResId();

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // 扩展databinding，完成界面控件声明
    binding = DataBindingUtil.setContentView(this, getLayoutResId());
    // 获取applicationcontext对象
    appContext = getApplicationContext();

    initViews(savedInstanceState);
  }
}
