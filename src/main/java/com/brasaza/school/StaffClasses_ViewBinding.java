package com.brasaza.school;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

/**
 * Binds StaffClasses's listClass by id. The lookup is required, so a layout lacking it fails when
 * bind runs.
 */
public class StaffClasses_ViewBinding<T extends StaffClasses> implements Unbinder {
  protected T target;

  public StaffClasses_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.listClass = finder.findRequiredViewAsType(source, R.id.listClass, "field 'listClass'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listClass = null;

    this.target = null;
  }
}
