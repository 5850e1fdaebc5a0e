/*
 * Lets the user set or change the unlock password: two edit fields take the new value and its
 * confirmation, and confirming stores it in ConfigPrefs under ConfigPrefs.defaultValue. The title
 * shows one of two strings, depending on whether a password is already stored. When the screen is
 * launched with the isIntent extra set to true, a successful save also starts
 * ShutSystemLockScreenActivity before this screen finishes.
 */
package com.bririlix.charmlock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.xyz.imageview.util.ConfigPrefs;
import com.xyz.imageview.util.ThemeImageUtils;
import com.xyz.imageview.view.MyEditText;

public class AlterPassword extends BaseTopActivity implements View.OnClickListener {
    TextView titleText;
    TextView newHintText;
    TextView confirmHintText;
    Button cancelButton;
    Button confirmButton;
    MyEditText newPasswordEdit;
    MyEditText confirmPasswordEdit;
    ConfigPrefs settings;
    /**
     * Read from the isIntent extra; false when the extra is absent.
     */
    private boolean startLockAfter;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.set_password_back:
                finish();
                break;
            case R.id.button_take_photo_ok_button: {
                // The new password is trimmed, so input made only of spaces counts as empty and is
                // rejected with the tip toast.
                String password = newPasswordEdit.getText().toString().trim();
                if ((password == null) || (password.length() < 1)) {
                    ThemeImageUtils.showToast(
                            getApplicationContext(),
                            getResources().getString(
                                    R.string.unlockpassword_tip)).show();
                    break;
                }
                // Compares the untrimmed confirmation with the trimmed new value: typing "abc " in
                // both fields gives "abc" against "abc ", which fails and shows the error toast.
                if (!confirmPasswordEdit.getText().toString().equals(password)) {
                    ThemeImageUtils
                            .showToast(
                                    getApplicationContext(),
                                    getResources()
                                            .getString(
                                                    R.string.default_password_error_tip))
                            .show();
                    break;
                }
                // Stores the confirmation text, which matches the trimmed new password after the
                // check above.
                settings.putString(ConfigPrefs.defaultValue,
                        confirmPasswordEdit.getText().toString());
                ThemeImageUtils.showToast(getApplicationContext(), getResources()
                        .getString(R.string.default_password_succees)).show();
                if (startLockAfter) {
                    startActivity(new Intent(this,
                            ShutSystemLockScreenActivity.class));
                }
                finish();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alter_password_lock);
        startLockAfter = getIntent().getBooleanExtra("isIntent", false);
        settings = ConfigPrefs.getInstance(this);
        titleText = ((TextView) findViewById(R.id.textView_title_label));
        newHintText = ((TextView) findViewById(R.id.set_password_hint2));
        confirmHintText = ((TextView) findViewById(R.id.set_password_hint3));
        cancelButton = ((Button) findViewById(R.id.set_password_back));
        confirmButton = ((Button) findViewById(R.id.button_take_photo_ok_button));
        confirmPasswordEdit = ((MyEditText) findViewById(R.id.set_text_alter_password_edittext2));
        newPasswordEdit = ((MyEditText) findViewById(R.id.set_text_alter_password_edittext1));
        // Each field's error filter gets 10 and the hint view placed beside that field.
        confirmPasswordEdit.setErrorFilter(10, confirmHintText);
        newPasswordEdit.setErrorFilter(10, newHintText);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        // An empty stored value selects settings_3_2_2_2, and any stored password selects
        // settings_3_2_2_1.
        if (settings.getString(ConfigPrefs.defaultValue, "").equals(""))
            titleText.setText(getResources().getString(R.string.settings_3_2_2_2));
        else titleText.setText(R.string.settings_3_2_2_1);
    }
}
