/*
 * Butter Knife binder for AboutUs that hands the target and its view source to
 * AboutUs_ViewBinding.
 */
package com.brasaza.school;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AboutUs_ViewBinder implements ViewBinder<AboutUs> {
    @Override
    public Unbinder bind(Finder finder, AboutUs target, Object source) {
        return new AboutUs_ViewBinding<>(target, finder, source);
    }
}
