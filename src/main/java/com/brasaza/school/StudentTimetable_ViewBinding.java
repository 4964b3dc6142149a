/*
 * Binds the timetable list and calendar text view of a StudentTimetable to the views with matching
 * ids. unbind clears both fields and the held target, after which another unbind throws.
 */
package com.brasaza.school;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class StudentTimetable_ViewBinding<T extends StudentTimetable> implements Unbinder {
  protected T target;

  public StudentTimetable_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.listTimetable = finder.findRequiredViewAsType(source, R.id.listTimetable, "field 'listTimetable'", ListView.class);
    target.calenderText = finder.findRequiredViewAsType(source, R.id.calenderText, "field 'calenderText'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listTimetable = null;
    target.calenderText = null;

    // Dropping the target marks the binding as cleared for the check above.
    this.target = null;
  }
}
