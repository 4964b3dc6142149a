/*
 * Assigns Transport's six bound view fields from the given source on construction, and unbind sets
 * them back to null. Binding must come after the layout is set, because every lookup expects its
 * view to exist.
 */
package com.brasaza.school;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.gc.materialdesign.views.Slider;

public class Transport_ViewBinding<T extends Transport> implements Unbinder {
  protected T target;

  public Transport_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has a different type. The
    // quoted field name appears in that error.
    target.listRoutes = finder.findRequiredViewAsType(source, R.id.listRoutes, "field 'listRoutes'", ListView.class);
    target.slider = finder.findRequiredViewAsType(source, R.id.slider, "field 'slider'", Slider.class);
    target.layout_transportDetails = finder.findRequiredViewAsType(source, R.id.layout_transportDetails, "field 'layout_transportDetails'", LinearLayout.class);
    target.tvRouteName = finder.findRequiredViewAsType(source, R.id.tvRouteName, "field 'tvRouteName'", TextView.class);
    target.kmTextView = finder.findRequiredViewAsType(source, R.id.kmTextView, "field 'kmTextView'", TextView.class);
    target.kmsTextView = finder.findRequiredViewAsType(source, R.id.kmsTextView, "field 'kmsTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listRoutes = null;
    target.slider = null;
    target.layout_transportDetails = null;
    target.tvRouteName = null;
    target.kmTextView = null;
    target.kmsTextView = null;

    this.target = null;
  }
}
