/*
 * Assigns the nine view fields of a Staff screen from their layout ids when constructed, and nulls
 * them again in unbind so the target no longer holds its views.
 */
package com.brasaza.school;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class Staff_ViewBinding<T extends Staff> implements Unbinder {
  protected T target;

  public Staff_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // Each lookup carries the field name for its error message; a view absent from the source,
        // or of a different class, makes findRequiredViewAsType throw, so the layout must contain
        // every id below.
        target.listStaff = finder.findRequiredViewAsType(source, R.id.listStaff, "field 'listStaff'", ListView.class);
        target.layout_staffDetails = finder.findRequiredViewAsType(source, R.id.layout_staffDetails, "field 'layout_staffDetails'", LinearLayout.class);
        target.tvName = finder.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvFirstName = finder.findRequiredViewAsType(source, R.id.tvFirstName, "field 'tvFirstName'", TextView.class);
        target.tvLastName = finder.findRequiredViewAsType(source, R.id.tvLastName, "field 'tvLastName'", TextView.class);
        target.tvDepartment = finder.findRequiredViewAsType(source, R.id.tvDepartment, "field 'tvDepartment'", TextView.class);
        target.tvQualification = finder.findRequiredViewAsType(source, R.id.tvQualification, "field 'tvQualification'", TextView.class);
        target.tvAddress = finder.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
        target.btnContact = finder.findRequiredViewAsType(source, R.id.btnContact, "field 'btnContact'", Button.class);
  }

  @Override
  public void unbind() {
        T target = this.target;
        // target is set to null at the end, so calling unbind twice throws instead of clearing
        // fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.listStaff = null;
        target.layout_staffDetails = null;
        target.tvName = null;
        target.tvFirstName = null;
        target.tvLastName = null;
        target.tvDepartment = null;
        target.tvQualification = null;
        target.tvAddress = null;
        target.btnContact = null;

        this.target = null;
  }
}
