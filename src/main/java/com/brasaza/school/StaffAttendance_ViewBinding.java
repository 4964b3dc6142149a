/*
 * Butter Knife binding for StaffAttendance. The constructor looks up each bound view by id in
 * source and stores it in the matching field, and unbind clears those fields again. Each lookup is
 * a required one, typed to its field's class, so a layout lacking one of the seven ids fails when
 * binding rather than leaving a null field.
 */
package com.brasaza.school;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class StaffAttendance_ViewBinding<T extends StaffAttendance> implements Unbinder {
  protected T target;

  public StaffAttendance_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.listStudents = finder.findRequiredViewAsType(source, R.id.listStudents, "field 'listStudents'", ListView.class);
    target.layoutAttendance = finder.findRequiredViewAsType(source, R.id.layoutAttendance, "field 'layoutAttendance'", LinearLayout.class);
    target.spinnerClass = finder.findRequiredViewAsType(source, R.id.spinnerClass, "field 'spinnerClass'", Spinner.class);
    target.tvDate = finder.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvTotalStudents = finder.findRequiredViewAsType(source, R.id.tvTotalStudents, "field 'tvTotalStudents'", TextView.class);
    target.btnSaveAttendance = finder.findRequiredViewAsType(source, R.id.btnSaveAttendance, "field 'btnSaveAttendance'", Button.class);
    target.calenderText = finder.findRequiredViewAsType(source, R.id.calenderText, "field 'calenderText'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Nulls the seven fields and its own target, so a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listStudents = null;
    target.layoutAttendance = null;
    target.spinnerClass = null;
    target.tvDate = null;
    target.tvTotalStudents = null;
    target.btnSaveAttendance = null;
    target.calenderText = null;

    this.target = null;
  }
}
