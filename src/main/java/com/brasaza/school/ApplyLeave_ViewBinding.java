/*
 * Fills ApplyLeave's four input fields from the view source when constructed and clears them on
 * unbind. etType and etDetails are cast to EditText, while etFrom and etTo are cast to TextView,
 * to match the field types they are assigned to.
 */
package com.brasaza.school;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class ApplyLeave_ViewBinding<T extends ApplyLeave> implements Unbinder {
    protected T target;

    public ApplyLeave_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        target.etType = finder.findRequiredViewAsType(source, R.id.etType, "field 'etType'", EditText.class);
        target.etFrom = finder.findRequiredViewAsType(source, R.id.etFrom, "field 'etFrom'", TextView.class);
        target.etTo = finder.findRequiredViewAsType(source, R.id.etTo, "field 'etTo'", TextView.class);
        target.etDetails = finder.findRequiredViewAsType(source, R.id.etDetails, "field 'etDetails'", EditText.class);
    }

    @Override
    public void unbind() {
        // unbind can succeed only once, because target is nulled at the end and any second call
        // throws.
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
