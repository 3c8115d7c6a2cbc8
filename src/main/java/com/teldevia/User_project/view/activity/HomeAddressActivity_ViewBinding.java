/*
 * ButterKnife binding that fills HomeAddressActivity's six annotated view fields by id and clears
 * them again. ButterKnife.bind in the activity creates it, and it must run after setContentView so
 * the ids exist.
 */
package com.teldevia.User_project.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldevia.User_project.R;

public class HomeAddressActivity_ViewBinding implements Unbinder {
  private HomeAddressActivity target;

  public HomeAddressActivity_ViewBinding(HomeAddressActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole content set
    // by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public HomeAddressActivity_ViewBinding(HomeAddressActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent or the view has a
    // different type.
    target.cityTv = Utils.findRequiredViewAsType(source, R.id.city_tv, "field 'cityTv'", TextView.class);
    target.contentEt = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'contentEt'", EditText.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.reTv = Utils.findRequiredViewAsType(source, R.id.re_tv, "field 'reTv'", TextView.class);
    target.nowLl = Utils.findRequiredViewAsType(source, R.id.now_ll, "field 'nowLl'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeAddressActivity target = this.target;
    // Calling unbind a second time is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes the check above fire on any later call.
    this.target = null;

    target.cityTv = null;
    target.contentEt = null;
    target.addressTv = null;
    target.reTv = null;
    target.nowLl = null;
    target.recyclerView = null;
  }
}
