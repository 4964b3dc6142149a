package com.brasaza.school;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Simple ViewBinder which applies default Butter Knife behavior. You can provide your own
 * implementation for more advanced binding.
 */
public final class StaffClasses_ViewBinder implements ViewBinder<StaffClasses> {
  /**
   * Creates the binding that assigns StaffClasses's views from source.
   */
  @Override public Unbinder bind(Finder finder, StaffClasses target, Object source) {
    return new StaffClasses_ViewBinding<>(target, finder, source);
  }
}
