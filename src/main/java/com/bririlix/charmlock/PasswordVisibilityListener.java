/*
 * Switches LockActivity2's password field between plain and masked text as a checkbox changes:
 * checked shows the text and unchecked masks it.
 */
package com.bririlix.charmlock;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

final class PasswordVisibilityListener
    implements android.widget.CompoundButton.OnCheckedChangeListener
{
    final LockActivity2 activity;

    PasswordVisibilityListener(LockActivity2 activity1)
    {
        super();
        activity = activity1;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        // Only the display changes; the text held in the field stays the same, so a later password
        // check reads the same value.
        if(flag)
            activity.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        else
            activity.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
}
