/*
 * Gate shown during maintenance. onClick compares the typed code with the developer_code string
 * resource. On a match it records devCodeEntered in the MaintenancePrefs file and opens the home
 * screen.
 */
package com.calbetix.enseipanel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.calbetix.enseipanel.R;

import unnamed.BaseActivity;

public class MaintenanceActivity extends BaseActivity {
    public EditText codeEdit;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintenance);
        codeEdit = findViewById(R.id.dev_code);
    }

    public final void onClick(View view) {
        // The comparison is exact, so surrounding spaces fail.
        if (!codeEdit.getText().toString().equals(getString(R.string.developer_code))) {
            codeEdit.setError(getString(R.string.wrong_code));
            return;
        }
        // apply writes to disk in the background, but the in-memory flag is already updated when
        // startActivity runs.
        getSharedPreferences("MaintenancePrefs", MODE_PRIVATE).edit().putBoolean("devCodeEntered", true).apply();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
