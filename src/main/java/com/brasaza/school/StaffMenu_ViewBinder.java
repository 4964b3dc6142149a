package com.brasaza.school;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/** A {@link ViewBinder} to help bind views to {@link StaffMenu}. */
@SuppressWarnings("UnusedDeclaration") // Used by generated code.
public final class StaffMenu_ViewBinder implements ViewBinder<StaffMenu> {
  /**
   * Creates the binding that fills StaffMenu's bound view fields from the source.
   */
  @Override
  public Unbinder bind(Finder finder, StaffMenu target, Object source) {
    return new StaffMenu_ViewBinding<>(target, finder, source);
  }
}
