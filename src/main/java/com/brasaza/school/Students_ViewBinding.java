/*
 * Binds the list, class spinner and two header text views of a Students screen to the views with
 * matching ids. unbind nulls all four fields and the held target, so a second unbind throws
 * IllegalStateException.
 */
package com.brasaza.school;

import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class Students_ViewBinding<T extends Students> implements Unbinder {
  protected T target;

  public Students_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.listStudents = finder.findRequiredViewAsType(source, R.id.listStudents, "field 'listStudents'", ListView.class);
    target.spinnerClass = finder.findRequiredViewAsType(source, R.id.spinnerClass, "field 'spinnerClass'", Spinner.class);
    target.tvDate = finder.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvTotalStudents = finder.findRequiredViewAsType(source, R.id.tvTotalStudents, "field 'tvTotalStudents'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listStudents = null;
    target.spinnerClass = null;
    target.tvDate = null;
    target.tvTotalStudents = null;

    // Clearing target last makes the null check at the top reject any later call.
    this.target = null;
  }
}
