/*
 * Binds four views of a JiShiDetilsActivity to its fields by looking up layout ids in a source
 * view, then nulls them again on unbind. The one-argument constructor uses the activity window's
 * decor view as that source. Unbind can run only once: it clears the stored target, and a second
 * call throws.
 */
package com.teldevia.User_project.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldevia.User_project.R;

public class JiShiDetilsActivity_ViewBinding implements Unbinder {
  private JiShiDetilsActivity target;

  public JiShiDetilsActivity_ViewBinding(JiShiDetilsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JiShiDetilsActivity_ViewBinding(JiShiDetilsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is not under source or its view is not of the given class; the
    // quoted text names the field in that error.
    target.projectLl = Utils.findRequiredViewAsType(source, R.id.project_ll, "field 'projectLl'", LinearLayout.class);
    target.projectRv = Utils.findRequiredViewAsType(source, R.id.project_rv, "field 'projectRv'", RecyclerView.class);
    target.sexIv = Utils.findRequiredViewAsType(source, R.id.sex_iv, "field 'sexIv'", ImageView.class);
    target.lookShop = Utils.findRequiredViewAsType(source, R.id.look_shop, "field 'lookShop'", Button.class);
  }

  @Override
  public void unbind() {
    JiShiDetilsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.projectLl = null;
    target.projectRv = null;
    target.sexIv = null;
    target.lookShop = null;
  }
}
