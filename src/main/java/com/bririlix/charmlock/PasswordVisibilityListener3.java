/*
 * Switches LockActivity3's password field between plain and masked text as a checkbox changes:
 * checked shows the characters and unchecked masks them.
 */
package com.bririlix.charmlock;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

final class PasswordVisibilityListener3
    implements android.widget.CompoundButton.OnCheckedChangeListener
{
    final LockActivity3 activity;

    PasswordVisibilityListener3(LockActivity3 locactivity3)
    {
        super();
        activity = locactivity3;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        // Changing the transformation method affects only how the text is drawn; the entered text
        // itself is untouched.
        if(flag)
            activity.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        else
            activity.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
}
