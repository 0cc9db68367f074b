/*
 * Binds the settings row's three tappable RelativeLayouts and its cache-size TextView to the
 * holder, and clears all four on unbind, which throws if called a second time.
 */
package com.dordario.adapt;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordario.wallpapers.R;

public class MySettingAdapt$ItemViewHolder_ViewBinding implements Unbinder {
  private MySettingAdapt.ItemViewHolder target;

  @UiThread
  public MySettingAdapt$ItemViewHolder_ViewBinding(MySettingAdapt.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class fails during construction,
    // and the message names the field.
    target.feedback = Utils.findRequiredViewAsType(source, R.id.feedback, "field 'feedback'", RelativeLayout.class);
    target.privacy = Utils.findRequiredViewAsType(source, R.id.privacy, "field 'privacy'", RelativeLayout.class);
    target.clean = Utils.findRequiredViewAsType(source, R.id.clean, "field 'clean'", RelativeLayout.class);
    target.cacheNum = Utils.findRequiredViewAsType(source, R.id.more_setting_cacheNum, "field 'cacheNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySettingAdapt.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the check above.
    this.target = null;

    target.feedback = null;
    target.privacy = null;
    target.clean = null;
    target.cacheNum = null;
  }
}
