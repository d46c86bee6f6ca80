/*
 * Logs a user in. onClick checks that both fields are filled and posts the email and password to
 * the login URL. When the answer is a user object, it stores that user, marks the session as
 * logged in and opens the home screen.
 */
package com.calbetix.enseipanel.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.calbetix.enseipanel.*;

import java.util.Map;

import unnamed.*;

public class LoginActivity extends BaseActivity {
    public EditText emailEdit, passwordEdit;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        emailEdit = findViewById(R.id.email);
        passwordEdit = findViewById(R.id.password);
    }

    public final void onClick(View view) {
        // Only the email is trimmed; the password is sent exactly as typed.
        String email = emailEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString();
        // When both fields are empty, only the email field gets the error.
        if (email.isEmpty() || password.isEmpty()) {
            (email.isEmpty() ? emailEdit : passwordEdit).setError(getString(R.string.required));
            return;
        }
        // The get_login pair goes along with the credentials in PostRequest's form body.
        Map<String, String> params = Map.of("get_login", "any", "email", email, "password", password);
        App.getInstance().addToRequestQueue(new PostRequest(SplashActivity.loginUrl, params, response -> {
            if (AppUtils.saveUser(this, response)) {
                // The password is kept because later profile and points posts resend it with the
                // stored email.
                AppUtils.setPref(this, "IsLogin", "true");
                AppUtils.setPref(this, "password", password);
                AppUtils.openActivity(this, MainActivity.class, "");
                // Finishing drops the login screen, so Back from home does not return here.
                finish();
            }
        }, error -> AppUtils.toast(this, "Network error: " + error)));
    }
}
