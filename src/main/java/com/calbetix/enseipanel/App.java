/*
 * Keeps the running Application in a static field and owns one Volley request queue, made in
 * onCreate, through which every screen sends its HTTP requests.
 */
package com.calbetix.enseipanel;

import android.app.Application;

import com.android.volley.*;
import com.android.volley.toolbox.Volley;

public class App extends Application {
    public static App instance;
    public RequestQueue requestQueue;

    public static App getInstance() {
        return instance;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Set before the queue is made; getInstance returns null until the app has been created.
        instance = this;
        requestQueue = Volley.newRequestQueue(this);
    }

    public final void addToRequestQueue(Request<?> request) {
        requestQueue.add(request);
    }
}
