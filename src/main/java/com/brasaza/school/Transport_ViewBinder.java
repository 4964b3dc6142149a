/*
 * Butter Knife hook for Transport: bind creates a Transport_ViewBinding, which looks up and
 * assigns the views.
 */
package com.brasaza.school;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Transport_ViewBinder implements ViewBinder<Transport> {


  @Override
  public Unbinder bind(Finder finder, Transport target, Object source) {
    return new Transport_ViewBinding<>(target, finder, source);
  }
}
