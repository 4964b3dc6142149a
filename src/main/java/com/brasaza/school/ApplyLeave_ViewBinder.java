/*
 * Butter Knife binder for ApplyLeave that hands the target and its view source to
 * ApplyLeave_ViewBinding.
 */
package com.brasaza.school;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ApplyLeave_ViewBinder implements ViewBinder<ApplyLeave> {
    @Override
    public Unbinder bind(Finder finder, ApplyLeave target, Object source) {
        return new ApplyLeave_ViewBinding<>(target, finder, source);
    }
}
