/*
 * Connects AlertAliActivity's two EditText fields to their layout views and routes clicks on
 * return_one_layer and alert_bt to its onClick. Each clicked view is kept in a field so unbind can
 * detach its listener. The one-argument constructor searches from the window's decor view. unbind
 * reverses every binding and may run only once.
 */
package com.teldevia.User_project.view.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldevia.User_project.R;

public class AlertAliActivity_ViewBinding implements Unbinder {
  private AlertAliActivity target;

  private View view7f090339;

  private View view7f090055;

  @UiThread
  public AlertAliActivity_ViewBinding(AlertAliActivity target) {
    // The decor view is the root of the whole window, so every id in the content view lies below
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlertAliActivity_ViewBinding(final AlertAliActivity target, View source) {
    this.target = target;

    View view;
    target.oneEt = Utils.findRequiredViewAsType(source, R.id.one_et, "field 'oneEt'", EditText.class);
    target.twoEt = Utils.findRequiredViewAsType(source, R.id.two_et, "field 'twoEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.return_one_layer, "method 'onClick'");
    view7f090339 = view;
    // Clicks reach doClick, which forwards the view so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.alert_bt, "method 'onClick'");
    view7f090055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AlertAliActivity target = this.target;
    // A second call finds target already null and throws, so bindings cannot be cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oneEt = null;
    target.twoEt = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    view7f090339.setOnClickListener(null);
    view7f090339 = null;
    view7f090055.setOnClickListener(null);
    view7f090055 = null;
  }
}
