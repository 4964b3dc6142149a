package com.brasaza.school;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Simple ViewBinder which applies default Butter Knife behavior. You can provide your own
 * implementation for more advanced binding.
 */
public final class StaffAttendance_ViewBinder implements ViewBinder<StaffAttendance> {
  /**
   * Builds the binding that assigns StaffAttendance's views from source.
   */
  @Override public Unbinder bind(Finder finder, StaffAttendance target, Object source) {
    return new StaffAttendance_ViewBinding<>(target, finder, source);
  }
}
