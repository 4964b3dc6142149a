/*
 * Looks up the attendance screen's two count labels, its calendar and its month header by id and
 * stores them in the target's fields, then nulls those fields on unbind. Any missing or mistyped
 * view makes the constructor throw, and unbinding an already cleared binding throws
 * IllegalStateException.
 */
package com.brasaza.school;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;

public class StudentAttendance_ViewBinding<T extends StudentAttendance> implements Unbinder {
  protected T target;

  public StudentAttendance_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.tvTotalClass = finder.findRequiredViewAsType(source, R.id.tvTotalClass, "field 'tvTotalClass'", TextView.class);
        target.tvAbsents = finder.findRequiredViewAsType(source, R.id.tvAbsents, "field 'tvAbsents'", TextView.class);
        // The layout element must be the calendar library's CompactCalendarView class for this
        // typed lookup to pass.
        target.calenderView = finder.findRequiredViewAsType(source, R.id.calenderView, "field 'calenderView'", CompactCalendarView.class);
        target.calenderText = finder.findRequiredViewAsType(source, R.id.calenderText, "field 'calenderText'", TextView.class);
  }

  @Override
  public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTotalClass = null;
        target.tvAbsents = null;
        target.calenderView = null;
        target.calenderText = null;

        this.target = null;
  }
}
