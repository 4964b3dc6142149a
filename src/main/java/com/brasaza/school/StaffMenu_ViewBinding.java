package com.brasaza.school;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

/**
 * Binds StaffMenu's tvFacultyName by id. The lookup is required, so a layout lacking it fails when
 * bind runs.
 */
public class StaffMenu_ViewBinding<T extends StaffMenu> implements Unbinder {
  protected T target;

  public StaffMenu_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvFacultyName = finder.findRequiredViewAsType(source, R.id.tvFacultyName, "field 'tvFacultyName'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvFacultyName = null;

    this.target = null;
  }
}
