/*
 * Finds the four views that UpdateOrderActivity marks with @BindView under a root view, assigns
 * them to its fields, and clears those fields again in unbind.
 */
package com.teldevia.User_project.view.activity.OrderActivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldevia.User_project.R;

public class UpdateOrderActivity_ViewBinding implements Unbinder {
  private UpdateOrderActivity target;

  /**
   * Without an explicit root, the activity's decor view is searched.
   */
  public UpdateOrderActivity_ViewBinding(UpdateOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpdateOrderActivity_ViewBinding(UpdateOrderActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if a view is missing or has the wrong type, and the quoted
    // field name appears in its error message.
    target.imgIv = Utils.findRequiredViewAsType(source, R.id.img_iv, "field 'imgIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.timeJiaGe = Utils.findRequiredViewAsType(source, R.id.time_jiage, "field 'timeJiaGe'", TextView.class);
  }

  @Override
  public void unbind() {
    UpdateOrderActivity target = this.target;
    // A second unbind call throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIv = null;
    target.titleTv = null;
    target.timeTv = null;
    target.timeJiaGe = null;
  }
}
