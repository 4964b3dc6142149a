/*
 * Sets the timetable screen's list and calendar-text fields from a view source by id on
 * construction and nulls both on unbind; findRequiredViewAsType throws when a view is missing or
 * of another type, and a second unbind throws.
 */
package com.brasaza.school;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class StaffTimetable_ViewBinding<T extends StaffTimetable> implements Unbinder {
  protected T target;

  public StaffTimetable_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.listTimetable = finder.findRequiredViewAsType(source, R.id.listTimetable, "field 'listTimetable'", ListView.class);
        target.calenderText = finder.findRequiredViewAsType(source, R.id.calenderText, "field 'calenderText'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listTimetable = null;
    target.calenderText = null;

        this.target = null;
  }
}
