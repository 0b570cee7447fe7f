/*
 * Binds the landing screen's start text view into LandingPageActivity and clears it again on
 * unbind.
 */
package com.albeto.whatsupmediavideostatus.Activity;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albeto.whatsupmediavideostatus.R;

public class LandingPageActivity_ViewBinding implements Unbinder {
    private LandingPageActivity target;

    public LandingPageActivity_ViewBinding(LandingPageActivity target, View source) {
        this.target = target;

        target.txtStartAppLandingact = Utils.findRequiredViewAsType(source, R.id.txt_Start_app_landingact, "field 'txtStartAppLandingact'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        LandingPageActivity target = this.target;
        // A second unbind throws, because target is cleared just below on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtStartAppLandingact = null;
    }
}
