/*
 * Lets the user edit name and number. onCreate fills a summary line and the two fields from the
 * stored user preferences. onClick posts the edits, with the stored email and password, to the
 * profile URL, and finishes once saveUser accepts the answer.
 */
package com.calbetix.enseipanel.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.*;

import com.calbetix.enseipanel.*;

import java.util.Map;

import unnamed.*;

public class rdz_profile extends BaseActivity {
    public EditText nameEdit, numberEdit;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        ((TextView) findViewById(R.id.profile_info)).setText(AppUtils.getPref(this, "user_email")
                + "\nReferral code: " + AppUtils.getPref(this, "user_reffer_code")
                + "\nPoints: " + AppUtils.getPref(this, "user_points"));
        nameEdit = findViewById(R.id.name);
        numberEdit = findViewById(R.id.number);
        // Keys never stored show as empty text, since getPref falls back to an empty string.
        nameEdit.setText(AppUtils.getPref(this, "user_name"));
        numberEdit.setText(AppUtils.getPref(this, "user_number"));
    }

    public final void onClick(View view) {
        String name = nameEdit.getText().toString().trim();
        String number = numberEdit.getText().toString().trim();
        // Both values are trimmed, so a field of only spaces counts as empty; when both are empty,
        // only the name gets the error.
        if (name.isEmpty() || number.isEmpty()) {
            (name.isEmpty() ? nameEdit : numberEdit).setError(getString(R.string.required));
            return;
        }
        // The credentials come from preferences saved at login, not from this screen.
        Map<String, String> params = Map.of("email", AppUtils.getPref(this, "user_email"),
                "password", AppUtils.getPref(this, "password"), "user_name", name, "user_number", number);
        App.getInstance().addToRequestQueue(new PostRequest(SplashActivity.profileUrl, params, response -> {
            // An error answer keeps the screen open, and saveUser shows its text in a toast.
            if (AppUtils.saveUser(this, response)) {
                finish();
            }
        }, error -> AppUtils.toast(this, "Network error: " + error)));
    }
}
