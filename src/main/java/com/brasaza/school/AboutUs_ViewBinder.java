package com.brasaza.school;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Factory ButterKnife uses to create the AboutUs_ViewBinding for the activity.
 */
public final class AboutUs_ViewBinder implements ViewBinder<AboutUs> {
    public AboutUs_ViewBinder() {
        super();
    }

    @Override
    public Unbinder bind(Finder iFinder, AboutUs aTarget, Object aSource) {
        return new AboutUs_ViewBinding<>(aTarget, iFinder, aSource);
    }
}
