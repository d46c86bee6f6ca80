/*
 * Shows the leaderboard as plain text in a single TextView. onCreate queues a GET of the
 * leaderboard URL, and showLeaderboard turns the JSON array answer into one line per entry. A
 * network failure only shows a toast and leaves the text empty.
 */
package com.calbetix.enseipanel.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.android.volley.toolbox.StringRequest;
import com.calbetix.enseipanel.App;

import org.json.*;

import unnamed.*;

public class LeaderboardActivity extends BaseActivity {
    public TextView listText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listText = new TextView(this);
        setContentView(listText);
        App.getInstance().addToRequestQueue(new StringRequest(SplashActivity.leaderboardUrl, this::showLeaderboard,
                error -> AppUtils.toast(this, "Network error: " + error)));
    }

    public final void showLeaderboard(String response) {
        StringBuilder list = new StringBuilder();
        try {
            JSONArray entries = new JSONArray(response);
            for (int i = 0; i < entries.length(); i++) {
                JSONObject entry = entries.getJSONObject(i);
                // Each entry becomes one line, e.g. rank 1, name Asha, points 950 gives "1. Asha
                // 950" and a newline.
                list.append(entry.getInt("rank")).append(". ").append(entry.getString("name"))
                        .append("  ").append(entry.getInt("points")).append('\n');
            }
        } catch (JSONException e) {
            // A malformed array or entry stops the loop; the lines built so far stay and the
            // parser's message follows them.
            list.append(e.getMessage());
        }
        listText.setText(list);
    }
}
