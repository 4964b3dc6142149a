/*
 * Fills AboutUs's three TextView fields from the view source when constructed and clears them on
 * unbind. findRequiredViewAsType looks up each id, casts the view to the given class, and uses the
 * quoted field name when reporting a missing view.
 */
package com.brasaza.school;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class AboutUs_ViewBinding<T extends AboutUs> implements Unbinder {
    protected T target;

    public AboutUs_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        target.tvAbout = finder.findRequiredViewAsType(source, R.id.tvAbout, "field 'tvAbout'", TextView.class);
        target.tvChairman = finder.findRequiredViewAsType(source, R.id.tvChairman, "field 'tvChairman'", TextView.class);
        target.tvDesignation = finder.findRequiredViewAsType(source, R.id.tvDesignation, "field 'tvDesignation'", TextView.class);
    }

    @Override
    public void unbind() {
        // unbind can succeed only once, because target is nulled at the end and any second call
        // throws.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target.tvAbout = null;
            this.target.tvChairman = null;
            this.target.tvDesignation = null;
            this.target = null;
        }
    }
}
