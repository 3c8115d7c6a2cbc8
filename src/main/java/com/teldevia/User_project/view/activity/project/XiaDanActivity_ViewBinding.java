/*
 * Runs once when XiaDanActivity is bound. Each required lookup fills one field of the activity,
 * and it fails at bind time if the id is missing or the view has another type; the quoted field
 * name goes into that error. unbind then nulls every field again so the activity no longer points
 * at its views. The one-argument constructor searches the activity's decor view, and the
 * two-argument one searches any root the caller gives.
 */
package com.teldevia.User_project.view.activity.project;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldevia.User_project.R;

/**
 * Binds the seven annotated views of XiaDanActivity by id and clears them on unbind.
 */
public class XiaDanActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the binding as spent.
   */
  private XiaDanActivity target;

  public XiaDanActivity_ViewBinding(XiaDanActivity target) {
    // Looks views up under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public XiaDanActivity_ViewBinding(XiaDanActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.juanRl = Utils.findRequiredViewAsType(source, R.id.juan_rl, "field 'juanRl'", RelativeLayout.class);
    target.noTv = Utils.findRequiredViewAsType(source, R.id.no_tv, "field 'noTv'", TextView.class);
    target.haveLl = Utils.findRequiredViewAsType(source, R.id.have_ll, "field 'haveLl'", LinearLayout.class);
    target.juanTv = Utils.findRequiredViewAsType(source, R.id.juan_tv, "field 'juanTv'", TextView.class);
    // The layout id differs from the field name, so renaming either one means editing this line.
    target.xiangxiTv = Utils.findRequiredViewAsType(source, R.id.xiangxi_dizhi, "field 'xiangxiTv'", TextView.class);
    target.xuanZImg = Utils.findRequiredViewAsType(source, R.id.xuan_z, "field 'xuanZImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    XiaDanActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding drops its own reference as well.
    this.target = null;

    target.recyclerView = null;
    target.juanRl = null;
    target.noTv = null;
    target.haveLl = null;
    target.juanTv = null;
    target.xiangxiTv = null;
    target.xuanZImg = null;
  }
}
