package com.brasaza.school;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/** A {@link ViewBinder} to help bind views to {@link StudentAttendance}. */
@SuppressWarnings("UnusedDeclaration") // Used by generated code.
public final class StudentAttendance_ViewBinder implements ViewBinder<StudentAttendance> {
  /**
   * Creates the binding that fills StudentAttendance's view fields from the source.
   */
  @Override
  public Unbinder bind(Finder finder, StudentAttendance target, Object source) {
    return new StudentAttendance_ViewBinding<>(target, finder, source);
  }
}
