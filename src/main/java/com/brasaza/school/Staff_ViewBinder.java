package com.brasaza.school;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/** A {@link ViewBinder} to help bind views to {@link Staff}. */
@SuppressWarnings("UnusedDeclaration") // Used by generated code.
public final class Staff_ViewBinder implements ViewBinder<Staff> {
  /**
   * Creates the binding that fills Staff's view fields from the source.
   */
  @Override
  public Unbinder bind(Finder finder, Staff target, Object source) {
    return new Staff_ViewBinding<>(target, finder, source);
  }
}
