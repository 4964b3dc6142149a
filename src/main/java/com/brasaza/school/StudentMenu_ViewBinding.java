/*
 * Binds four TextView fields of a StudentMenu to the views with matching ids in the given source,
 * and unbind sets them back to null. The binder holds the target only from construction until
 * unbind, so a second unbind call fails.
 */
package com.brasaza.school;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class StudentMenu_ViewBinding<T extends StudentMenu> implements Unbinder {
  protected T target;

  public StudentMenu_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvStudentName = finder.findRequiredViewAsType(source, R.id.tvStudentName, "field 'tvStudentName'", TextView.class);
    target.tvStudentClass = finder.findRequiredViewAsType(source, R.id.tvStudentClass, "field 'tvStudentClass'", TextView.class);
    target.tvStudentRollNo = finder.findRequiredViewAsType(source, R.id.tvStudentRollNo, "field 'tvStudentRollNo'", TextView.class);
    target.tvStudentSection = finder.findRequiredViewAsType(source, R.id.tvStudentSection, "field 'tvStudentSection'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so unbind may run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvStudentName = null;
    target.tvStudentClass = null;
    target.tvStudentRollNo = null;
    target.tvStudentSection = null;

    this.target = null;
  }
}
