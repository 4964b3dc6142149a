package com.brasaza.school;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Factory ButterKnife uses to create the ApplyLeave_ViewBinding for the activity.
 */
public final class ApplyLeave_ViewBinder implements ViewBinder<ApplyLeave> {
    public ApplyLeave_ViewBinder() {
        super();
    }

    @Override
    public Unbinder bind(Finder iFinder, ApplyLeave aTarget, Object aSource) {
        return new ApplyLeave_ViewBinding<>(aTarget, iFinder, aSource);
    }
}
