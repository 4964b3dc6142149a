package com.brasaza.school;

import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

/**
 * Binds StudentSubjects's listSubject by id. The lookup is required, so a layout lacking it fails
 * when bind runs.
 */
public class StudentSubjects_ViewBinding<T extends StudentSubjects> implements Unbinder {
  protected T target;

  public StudentSubjects_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.listSubject = finder.findRequiredViewAsType(source, R.id.listSubject, "field 'listSubject'", ExpandableListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listSubject = null;

    this.target = null;
  }
}
