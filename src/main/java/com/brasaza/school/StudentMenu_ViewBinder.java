package com.brasaza.school;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/** A {@link ViewBinder} to help bind views to {@link StudentMenu}. */
@SuppressWarnings("UnusedDeclaration") // Used by generated code.
public final class StudentMenu_ViewBinder implements ViewBinder<StudentMenu> {
  /**
   * Creates the binding that fills StudentMenu's four profile labels from the source.
   */
  @Override
  public Unbinder bind(Finder finder, StudentMenu target, Object source) {
    return new StudentMenu_ViewBinding<>(target, finder, source);
  }
}
