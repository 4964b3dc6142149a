package com.brasaza.school;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class ApplyLeave_ViewBinding<T extends ApplyLeave> implements Unbinder {
    protected T target;

    public ApplyLeave_ViewBinding(T aTarget, Finder iFinder, Object aSource) {
        super();
        this.target = aTarget;
        aTarget.etType = (EditText) iFinder.findRequiredViewAsType(aSource, R.id.etType, "field 'etType'", EditText.class);
        aTarget.etFrom = (TextView) iFinder.findRequiredViewAsType(aSource, R.id.etFrom, "field 'etFrom'", TextView.class);
        aTarget.etTo = (TextView) iFinder.findRequiredViewAsType(aSource, R.id.etTo, "field 'etTo'", TextView.class);
        aTarget.etDetails = (EditText) iFinder.findRequiredViewAsType(aSource, R.id.etDetails, "field 'etDetails'", EditText.class);
    }

    @Override
    public void unbind() {
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target.etType = null;
            this.target.etFrom = null;
            this.target.etTo = null;
            this.target.etDetails = null;
            this.target = null;
        }
    }
}
