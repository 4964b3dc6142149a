package com.brasaza.school;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/** A {@link ViewBinder} to help bind views to {@link StaffTimetable}. */
@SuppressWarnings("UnusedDeclaration") // Used by generated code.
public final class StaffTimetable_ViewBinder implements ViewBinder<StaffTimetable> {
  /**
   * Creates the binding that fills StaffTimetable's view fields from the source.
   */
  @Override
  public Unbinder bind(Finder finder, StaffTimetable target, Object source) {
    return new StaffTimetable_ViewBinding<>(target, finder, source);
  }
}
