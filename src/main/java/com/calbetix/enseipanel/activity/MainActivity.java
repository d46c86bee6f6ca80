/*
 * Drives the app's home screen. onCreate wires the layout, tile click listeners and bottom
 * navigation, then starts an in-app update check, a remote announcement listener, a rewarded ad
 * load and two background tasks that fetch the leaderboard and the maintenance status. onResume
 * repeats the version check, ad load, leaderboard fetch and profile refresh. For a logged-in user
 * it posts a login request with the stored credentials; a logged-out user is sent to LoginActivity
 * unless marked blocked. Most user state is read from preferences through AppUtils, and
 * refreshUserInfo turns it into the name, points and sound views. The install-state listener is
 * registered in onCreate and onResume and unregistered in onStop; when a download completes, it
 * shows an indefinite Snackbar with an Install action.
 */
package com.calbetix.enseipanel.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.android.volley.DefaultRetryPolicy;
import com.calbetix.enseipanel.App;
import com.calbetix.enseipanel.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.material.snackbar.SnackbarManager;
import com.google.android.play.core.install.InstallState;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdLoadFailure;
import unnamed.AdRequestParams;
import unnamed.AnnouncementDismissListener;
import unnamed.AnnouncementShowListener;
import unnamed.AppUtils;
import unnamed.ApplyUpdateClickListener;
import unnamed.BaseActivity;
import unnamed.ContextHelper;
import unnamed.CryptoHelper;
import unnamed.CustomerSupportClickListener;
import unnamed.DailyCheckInClickListener;
import unnamed.DatabaseFailure;
import unnamed.DatabaseListener;
import unnamed.DatabaseSnapshot;
import unnamed.ExitConfirmClickListener;
import unnamed.InstallClickListener;
import unnamed.InstallStateListener;
import unnamed.LoginErrorListener;
import unnamed.LoginResponseListener;
import unnamed.MathSolverClickListener;
import unnamed.PlayTask;
import unnamed.PostRequest;
import unnamed.ProfileClickListener;
import unnamed.RateAppClickListener;
import unnamed.ReferAndEarnClickListener;
import unnamed.RemoteDatabase;
import unnamed.ResourcesHelper;
import unnamed.RewardAd;
import unnamed.RewardAdContentCallback;
import unnamed.RewardEarnedListener;
import unnamed.RewardedLoadCallback;
import unnamed.ScratchCardClickListener;
import unnamed.SessionManager;
import unnamed.SnackbarActionClickListener;
import unnamed.SoundToggleClickListener;
import unnamed.SpinWheelClickListener;
import unnamed.SuccessListener;
import unnamed.SuccessListenerEntry;
import unnamed.UiExecutors;
import unnamed.UpdateComponent;
import unnamed.UpdateComponentHolder;
import unnamed.UpdateDialogBuilder;
import unnamed.UpdateInfo;
import unnamed.UpdateManager;
import unnamed.UpdateModule;
import unnamed.UpdateOptions;
import unnamed.UpdateProfileClickListener;
import unnamed.VersionCheckListener;
import unnamed.VersionChecker;

public class MainActivity extends BaseActivity {

    /**
     * Copied from SplashActivity.maintenanceModeUrl when the class is initialised, and read by
     * MaintenanceCheckTask.
     */
    public static final String maintenanceUrl = SplashActivity.maintenanceModeUrl;
    
    /**
     * Static, so it outlives this instance; each onCreate replaces it with a manager built from
     * the newest activity.
     */
    public static SessionManager sessionManager;
    public TextView userNameText;
    public TextView userPointsText;
    
    public LinearLayout profileLayout,
            referAndEarnLayout,
            ratingAppLayout,
            dailyCheckInLayout,
            scratchCardLayout,
            spinWheelLayout,
            mathSolverLayout,
            customerSupportLayout,
            soundLayout;
    public ProgressDialog loadingDialog;
    public Dialog profileDialog;
    /**
     * Set to this in onCreate after the leaderboard task has started; most preference reads,
     * dialogs and connectivity checks use it as their context.
     */
    public MainActivity currentActivity;
    /**
     * True when the "IsLogin" preference read in onCreate equals "true"; onResume uses it to
     * choose between a login request and the login screen.
     */
    public boolean isLoggedIn = false;
    /**
     * Taken from the shared UpdateComponent in onCreate; onStop checks it for null before
     * unregistering.
     */
    public UpdateManager appUpdateManager;
    
    /**
     * Null until the load callback in loadRewardedAd delivers an ad; a failed load and onDestroy
     * set it back to null, and while it is null showRewardedAd only logs.
     */
    public RewardAd rewardedAd;
    
    public final String logTag = MainActivity.class.getSimpleName();

    /**
     * Decrypts the response with SessionManager.secretKey, parses the plain text as JSON and uses
     * its ReleaseNotes string as the dialog message. A bad key, malformed text or a missing field
     * throws before any dialog is built. The still-encrypted response, not the decrypted text, is
     * what ApplyUpdateClickListener receives.
     */
    public static void showUpdateDialog(MainActivity mainActivity, String response) throws GeneralSecurityException, JSONException {
        String decrypt = CryptoHelper.decrypt(SessionManager.secretKey, response);
        JSONObject object = new JSONObject(decrypt);
        String releaseNotes = object.getString("ReleaseNotes");

        UpdateDialogBuilder builder = new UpdateDialogBuilder(mainActivity);
        AlertController.AlertParams params = builder.params;
        params.mTitle = "New Update Available!";
        params.mMessage = releaseNotes;
        // Not cancelable, so back presses and outside taps leave it open and the positive button
        // is the way out.
        params.mCancelable = false;
        params.mPositiveButtonText = "Apply Update";
        params.mPositiveButtonListener = new ApplyUpdateClickListener(mainActivity, response);

        builder.create().show();
    }

    /**
     * The content callback is attached before show so the ad's full-screen events reach a callback
     * bound to this activity; the reward listener is passed to show itself.
     */
    public static void showRewardedAd(MainActivity activity) {
        if (activity.rewardedAd == null) {
            Log.d("TAG", "The rewarded ad wasn't ready yet.");
        } else {
            activity.rewardedAd.setContentCallback(new RewardAdContentCallback(activity));
            activity.rewardedAd.show(activity, new RewardEarnedListener(activity));
        }
    }


    /**
     * Builds and shows a Snackbar by hand, repeating the steps Snackbar.make and show take: find a
     * parent, inflate the content layout, set text, duration and action, then queue it with
     * SnackbarManager. Install states other than the one checked below are ignored.
     */
    public final InstallStateListener installStateListener = state -> {
        // 11: the update has been downloaded
        if (((InstallState) state).installStatus() == 11) {
            // The walk prefers a CoordinatorLayout, otherwise stops at the content frame, and
            // keeps the last other FrameLayout seen as a fallback. Because it starts at the
            // android.R.id.content view itself, when that view is a FrameLayout the loop ends on
            // its first pass with that frame as parent.
            ViewGroup parentGroup = null;
            View contentView = findViewById(android.R.id.content);

            // Walk up to a CoordinatorLayout or the content frame
            for (View view = contentView; view != null; ) {
                if (view instanceof CoordinatorLayout) {
                    parentGroup = (ViewGroup) view;
                    break;
                } else if (view instanceof FrameLayout) {
                    if (view.getId() == android.R.id.content) {
                        parentGroup = (ViewGroup) view;
                        break;
                    } else {
                        parentGroup = (ViewGroup) view;
                    }
                }
                if (view != null) {
                    ViewParent parent = view.getParent();
                    view = parent instanceof View ? (View) parent : null;
                }
            }

            // Reached when no CoordinatorLayout or FrameLayout lies on the path to the root; the
            // exception then escapes from this listener callback.
            if (parentGroup == null) {
                throw new IllegalArgumentException(
                        "No suitable parent found from the given view. Please provide a valid view.");
            }
            Context context = parentGroup.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            // Both theme attributes must resolve to resources for the Material layout to be
            // picked; if either is missing, the older design layout is inflated. The TypedArray is
            // recycled right after the check because it is pooled.
            TypedArray styleAttrs =
                    context.obtainStyledAttributes(Snackbar.SNACKBAR_CONTENT_STYLE_ATTRS);
            final boolean hasSnackbarContentLayout =
                    (styleAttrs.getResourceId(0, -1) != -1)
                            && styleAttrs.getResourceId(1, -1) != -1;
            styleAttrs.recycle();
            final int snackbarLayoutResId =
                    hasSnackbarContentLayout
                            ? R.layout.mtrl_layout_snackbar_include
                            : R.layout.design_layout_snackbar_include;
            // Inflated with attachToRoot false because the Snackbar adds its own view to the
            // parent when shown.
            final SnackbarContentLayout contentLayout =
                    (SnackbarContentLayout)
                            inflater.inflate(
                                    snackbarLayoutResId,
                                    parentGroup,
                                    false);
            // The content layout is passed twice: as the child view, and as the callback that
            // animates the content in and out.
            Snackbar snackbar =
                    new Snackbar(context, parentGroup,
                            contentLayout,
                            contentLayout);
            // Child 0 of the Snackbar's view is the content layout inflated above, so the cast
            // holds and the message view comes from that layout.
            final TextView message =
                    ((SnackbarContentLayout)
                            snackbar
                                    .view
                                    .getChildAt(0))
                            .getMessageView();
            message.setText("New app is ready!");
            // -2 is Snackbar's indefinite length, so the bar stays up until it is dismissed or
            // replaced rather than timing out.
            snackbar.duration = -2;

            // Since this is the non-empty constant "Install", only the second branch below runs;
            // the empty-text branch would hide the button and clear its listener.
            String actionText = "Install";

            Button actionButton = ((SnackbarContentLayout) snackbar.view.getChildAt(0)).getActionView();

            // Show the action button only when there is action text
            if (TextUtils.isEmpty(actionText)) {
                actionButton.setVisibility(View.GONE);
                actionButton.setOnClickListener(null);
                snackbar.hasAction = false;
            } else {
                snackbar.hasAction = true;
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setText(actionText);
                // Inside a lambda, this is the enclosing MainActivity, so InstallClickListener
                // receives the activity; the wrapper also gets the snackbar itself.
                actionButton.setOnClickListener(new SnackbarActionClickListener(snackbar, new InstallClickListener(this)));
            }

            ((SnackbarContentLayout)  snackbar.view
                    .getChildAt(0)).getActionView()
                    .setTextColor(Color.parseColor("#ffffff"));
            // From here the code mirrors SnackbarManager.show under the manager's lock. A snackbar
            // already current gets its timeout rescheduled, one already queued gets its duration
            // refreshed, and otherwise a new record replaces any queued one.
            final SnackbarManager manager =
                    SnackbarManager.getInstance();
            // Read back through getDuration so the record carries the -2 set above.
            final int duration = snackbar.getDuration();
            final SnackbarManager.Callback
                    snackbarCallbackReference = snackbar.managerCallback;
            synchronized (manager.lock) {
                // True when the manager's current record holds this snackbar's callback.
                if (manager.isCurrentSnackbarLocked(snackbarCallbackReference)) {
                    // Already shown: update its duration and restart the timeout
                    SnackbarManager.SnackbarRecord info = manager.currentSnackbar;
                    info.duration = duration;
                    // Removing the pending messages for the record cancels its old timeout before
                    // a new one is scheduled with the updated duration.
                    manager.handler.removeCallbacksAndMessages(info);
                    manager.scheduleTimeoutLocked(manager.currentSnackbar);
                } else {
                    SnackbarManager.SnackbarRecord next = manager.nextSnackbar;
                    // Matches by identity on the callback held in the queued record, so only this
                    // snackbar's own record is updated.
                    if ((next != null) &&
                            (snackbarCallbackReference != null) &&
                            (next.callback.get() == snackbarCallbackReference)) {
                        // Already queued: update its duration
                        manager.nextSnackbar.duration = duration;
                    } else {
                        // Any snackbar that was waiting in nextSnackbar is replaced by this one.
                        manager.nextSnackbar = new SnackbarManager.SnackbarRecord(duration, snackbarCallbackReference);
                    }
                    // If nothing is shown or the current one can't be cancelled, show the queued one now
                    SnackbarManager.SnackbarRecord currentInfo = manager.currentSnackbar;
                    // When a snackbar is current and its cancel request succeeds, the queued
                    // record stays in nextSnackbar to be shown after that one goes. When none is
                    // current, or cancelling fails, the queued record is promoted and shown at
                    // once.
                    if ((currentInfo == null)
                            || !manager.cancelSnackbarLocked(currentInfo, 4)) {
                        manager.currentSnackbar = null;
                        SnackbarManager.SnackbarRecord queued = manager.nextSnackbar;
                        if (queued != null) {
                            manager.currentSnackbar = queued;
                            manager.nextSnackbar = null;
                            SnackbarManager.Callback callback = queued.callback.get();
                            if (callback != null) {
                                callback.show();
                            } else {
                                // The callback's referent has been cleared, so nothing is current
                                // and nothing is shown.
                                manager.currentSnackbar = null;
                            }
                        }
                    }
                }
            }
        }
    };

    /**
     * Runs setup in this order: version check, session manager, layout, login flag, update check,
     * shimmer state and leaderboard fetch, view lookups, navigation, ad load, announcement
     * listener, profile refresh and tile listeners. The maintenance check runs last and may finish
     * the activity.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The checker is created with a listener bound to this activity and is not kept; onResume
        // creates another, so a fresh launch makes two.
        new VersionChecker(this, new VersionCheckListener(this));

        // The layout must be set before any findViewById below; the session manager is stored in
        // the static field first.
        sessionManager = new SessionManager(this);
        setContentView(R.layout.activity_main);

        if (AppUtils.getPref(currentActivity, "IsLogin").equals("true")) {
            isLoggedIn = true;
        }

        UpdateComponent component;
        // Synchronizing on the holder class keeps concurrent first callers from building two
        // components, and later calls reuse the stored one. The application context is preferred
        // so the shared component holds the application rather than an activity; the activity is
        // the fallback when none is available.
        synchronized (UpdateComponentHolder.class) {
            if (UpdateComponentHolder.component == null) {
                Context applicationContext = getApplicationContext();
                UpdateModule module = new UpdateModule(applicationContext == null ? this : applicationContext);
                UpdateComponentHolder.component = new UpdateComponent(module);
            }
            component = UpdateComponentHolder.component;
        }
        this.appUpdateManager = component.managerProvider.get();
        PlayTask appUpdateInfoTask =
                appUpdateManager.getUpdateInfo();
        // The flow starts only when an update is available and an intent exists for the default
        // options built with 0. A SendIntentException is swallowed, leaving the screen as it is.
        final SuccessListener onSuccessListener =
                result -> {
                    UpdateInfo appUpdateInfo = (UpdateInfo) result;
                    // 2: an update is available
                    if (appUpdateInfo.availability
                            == 2) {
                        if (appUpdateInfo.getIntent(
                                UpdateOptions.defaultOptions(0))
                                != null) {
                            try {
                                appUpdateManager.startUpdateFlow(
                                        appUpdateInfo,
                                        MainActivity.this);
                            } catch (IntentSender.SendIntentException e) {

                            }
                        }
                    }
                };
        // Deliver the result on the main thread
        appUpdateInfoTask.listenerQueue.add(new SuccessListenerEntry(UiExecutors.mainThread, onSuccessListener));
        // Called after adding the entry so that a task which has already finished still runs the
        // newly queued listener.
        appUpdateInfoTask.notifyListeners();

        // Paired with the unregister in onStop; onResume registers it again after each return.
        this.appUpdateManager.registerListener(installStateListener);

        // The shimmer placeholder is shown and the offer section hidden until
        // LeaderboardTask.onPostExecute swaps them, whether or not the fetch succeeded.
        ShimmerFrameLayout shimmerFrameLayout = findViewById(R.id.shimmer);
        shimmerFrameLayout.setVisibility(View.VISIBLE);

        RelativeLayout offerToroShimmerLayout = findViewById(R.id.offer_toro_shimmer);
        offerToroShimmerLayout.setVisibility(View.GONE);

        new LeaderboardTask().execute();

        currentActivity = this;
        AppUtils.setLanguage(MainActivity.this, AppUtils.getPref(MainActivity.this, "language"));
        // The "last_time_added" preference is cleared to an empty string on every creation.
        AppUtils.setPref(currentActivity, "last_time_added", "");
        userNameText = findViewById(R.id.user_name_text_view);
        userPointsText = findViewById(R.id.user_points_text_view);
        profileLayout = findViewById(R.id.profile_layout);
        dailyCheckInLayout = findViewById(R.id.daily_check_in_layout);
        scratchCardLayout = findViewById(R.id.scratch_card_layout);
        spinWheelLayout = findViewById(R.id.spin_wheel_layout);
        mathSolverLayout = findViewById(R.id.rdz_mathsolver);
        customerSupportLayout = findViewById(R.id.customersupport);
        referAndEarnLayout = findViewById(R.id.refer_and_earn_layout);
        ratingAppLayout = findViewById(R.id.rating_app_layout);
        soundLayout = findViewById(R.id.sound_layout);

        BottomNavigationView bottomNavigationView = findViewById(R.id.bottom_navigation);
        // Home just returns true. Leaderboard and profile start their activities with transitions
        // disabled and leave this activity in the back stack. Unknown items return false, so the
        // selection does not change.
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                int itemId = item.getItemId();
                if (itemId == R.id.action_home) {
                    return true;
                } else if (itemId == R.id.action_leaderboard) {
                    Intent intent = new Intent(MainActivity.this, LeaderboardActivity.class);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                    return true;
                } else if (itemId == R.id.action_profile) {
                    Intent intent = new Intent(MainActivity.this, rdz_profile.class);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                    return true;
                } else {
                    return false;
                }
            }
        });

        // Marks home as selected; the listener's home branch does nothing more.
        bottomNavigationView.setSelectedItemId(R.id.action_home);


        // The loading dialog is built but not shown here, and only when online. When offline at
        // creation, loadingDialog stays null and no ad is requested.
        if (AppUtils.isOnline(currentActivity)) {
            loadingDialog = new ProgressDialog(currentActivity);
            loadingDialog.setTitle(getResources().getString(R.string.loading));
            Drawable icon = ResourcesHelper.getDrawable(getResources(), R.drawable.ic_account, null);
            loadingDialog.setIcon(icon);
            loadingDialog.setMessage(getResources().getString(R.string.please_wait));
            loadingDialog.setCancelable(false);

            loadRewardedAd();
        } else {
            AppUtils.showNoInternetDialog(currentActivity, getResources().getString(R.string.no_internet_connection));
        }

        // Each data change reads the isshow_announcement flag; a missing value or false shows
        // nothing, and read failures are ignored.
        RemoteDatabase.getInstance().getReference("Ensei2Earn").addListener(new DatabaseListener() {
            @Override
            public void onDataChange(DatabaseSnapshot snapshot) {
                Boolean isShowAnnouncement = snapshot.child("isshow_announcement").getValue(Boolean.class);
                if (isShowAnnouncement != null) {
                    if (isShowAnnouncement) {
                        // Skips the dialog if the activity is finishing, since a dialog needs a
                        // live window.
                        if (currentActivity != null && !currentActivity.isFinishing()) {
                            // Both buttons are labelled OK and are created with null listeners;
                            // the negative one gets its own listener once the dialog is showing.
                            final AlertDialog announcementDialog =
                                    new AlertDialog.Builder(currentActivity)
                                            .setIcon(R.drawable.referral_img)
                                            .setTitle("Announcement!")
                                            .setMessage(SplashActivity.announcementMsg)
                                            .setCancelable(false)
                                            .setPositiveButton("OK", null)
                                            .setNegativeButton("OK", null)
                                            .create();

                            // Only a weak reference reaches the show listener, so that listener
                            // does not by itself keep the dialog alive.
                            final WeakReference<AlertDialog> dialogRef =
                                    new WeakReference<>(announcementDialog);
                            announcementDialog.setOnShowListener(
                                    new AnnouncementShowListener(
                                            MainActivity.this,
                                            dialogRef));
                            announcementDialog.show();
                            // The button is fetched after show because AlertDialog creates its
                            // buttons when the dialog is first shown. Setting a listener directly
                            // on it replaces the default dismiss-on-click behaviour.
                            final Button dismissButton = announcementDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                            dismissButton.setOnClickListener(
                                    new AnnouncementDismissListener(
                                            MainActivity.this)
                            );
                        }
                    }
                }
            }

            @Override
            public void onCancelled(DatabaseFailure failure) {

            }
        });

        // Runs before the tile listeners are set, so a blocked user sees the blocked dialog here,
        // and the incomplete-profile dialog may open at this point.
        refreshUserInfo();

        ratingAppLayout.setOnClickListener(new RateAppClickListener(
                this));

        dailyCheckInLayout.setOnClickListener(new DailyCheckInClickListener(this));

        scratchCardLayout.setOnClickListener(new ScratchCardClickListener(this));

        spinWheelLayout.setOnClickListener(new SpinWheelClickListener(this));

        mathSolverLayout.setOnClickListener(new MathSolverClickListener(this));
        customerSupportLayout.setOnClickListener(new CustomerSupportClickListener(this));
        profileLayout.setOnClickListener(new ProfileClickListener(this));
        referAndEarnLayout.setOnClickListener(new ReferAndEarnClickListener(this));
            soundLayout.setOnClickListener(new SoundToggleClickListener(this));

        // Started last; if the server reports maintenance and no developer code was entered, its
        // result finishes this activity.
        new MaintenanceCheckTask().execute();
    }

    /**
     * On first start this runs right after onCreate, so the version check, leaderboard fetch and
     * profile refresh happen twice on launch; afterwards they repeat on every return to the
     * screen.
     */
    @Override
    public final void onResume() {
        super.onResume();

        new VersionChecker(this, new VersionCheckListener(this));

        loadRewardedAd();

        // Set from the raw preference, then overwritten by refreshUserInfo, which shows "0" when
        // the value is empty unless the user is blocked.
        userPointsText.setText(AppUtils.getPref(currentActivity, "user_points"));

        AppUtils.setLanguage(currentActivity, AppUtils.getPref(currentActivity, "language"));

        new LeaderboardTask().execute();

        refreshUserInfo();

        // For a logged-in user, the stored email and password are posted to the login URL with a
        // 20-second timeout and Volley's default retry count and backoff. The response and error
        // listeners receive this activity, and any exception while building or queuing the request
        // is logged.
        if (AppUtils.isOnline(currentActivity)) {
            if (isLoggedIn) {
                try {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("get_login", "any");
                    params.put("email", AppUtils.getPref(currentActivity, "user_email"));
                    params.put("password", AppUtils.getPref(currentActivity, "password"));

                    PostRequest request = new PostRequest(SplashActivity.loginUrl,
                            params,
                            new LoginResponseListener(this),
                            new LoginErrorListener(this));
                    request.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    App.getInstance().addToRequestQueue(request);

                } catch (Exception e) {
                    Log.e("TAG", "onInit: excption " + e.getMessage().toString());
                }
            } else {
                // Not logged in: a blocked user gets the blocked dialog and stays here, and anyone
                // else is sent to LoginActivity while this activity finishes.
                if (AppUtils.getPref(currentActivity, "user_blocked").equals("true")) {
                    AppUtils.showBlockedDialog(currentActivity, getResources().getString(R.string.you_are_blocked));
                } else {
                    Log.e("TAG", "onInit: else part of no login");
                    AppUtils.openActivity(currentActivity, LoginActivity.class, "");
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                    finish();
                }
            }
        } else {
            AppUtils.showNoInternetDialog(currentActivity, getResources().getString(R.string.no_internet_connection));
        }

        // Re-registered on each resume because onStop unregisters it.
        appUpdateManager.registerListener(installStateListener);

        PlayTask appUpdateInfoTask =
                appUpdateManager.getUpdateInfo();
        // Unlike onCreate's listener, this one calls startUpdateFlow without first checking for an
        // intent, and a failure to send is swallowed.
        final SuccessListener onSuccessListener =
                new SuccessListener() {
                    @Override
                    public void onSuccess(Object result) {
                        UpdateInfo appUpdateInfo = (UpdateInfo) result;
                        // 3: an update started earlier is still in progress
                        if (appUpdateInfo.availability
                                == 3) {
                            try {
                                appUpdateManager.startUpdateFlow(
                                        appUpdateInfo,
                                        MainActivity.this);
                            } catch (IntentSender.SendIntentException e) {

                            }
                        }
                    }
                };
        // Deliver the result on the main thread
        appUpdateInfoTask.listenerQueue.add(new SuccessListenerEntry(UiExecutors.mainThread, onSuccessListener));
        appUpdateInfoTask.notifyListeners();
    }
    
    /**
     * Requests an ad only while none is held, so resumes after an ad has arrived do not load
     * another. A failure leaves the field null, so the next call tries again.
     * SplashActivity.withdrawUrl is passed as the second argument to RewardAd.load.
     */
    public final void loadRewardedAd() {
        if (rewardedAd == null) {
            AdRequestParams adRequest = new AdRequestParams(new AdRequestParams.Builder());
            RewardAd.load(
                    this,
                    SplashActivity.withdrawUrl,
                    adRequest,
                    new RewardedLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(AdLoadFailure loadAdError) {
                            Log.d(logTag, loadAdError.message);
                            rewardedAd = null;
                        }

                        @Override
                        public void onAdLoaded(Object ad) {
                            rewardedAd = (RewardAd) ad;
                            Log.d(logTag, "onAdLoaded");
                        }
                    });
        }
    }

    /**
     * Replaces the default back behaviour: super is not called, so a back press alone never closes
     * the activity. The dialog's yes button goes to ExitConfirmClickListener with this activity
     * and the dialog.
     */
    @Override
    public final void onBackPressed() {
        final Dialog dialog = new Dialog(currentActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.show_points_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so a second back press does not dismiss it; Cancel closes it instead.
        dialog.setCancelable(false);

        ImageView pointImage = dialog.findViewById(R.id.points_image);
        TextView titleTextView = dialog.findViewById(R.id.title_text_points);
        TextView pointsTextView = dialog.findViewById(R.id.points);
        AppCompatButton cancelButton = dialog.findViewById(R.id.cancel_btn);
        AppCompatButton okBtn = dialog.findViewById(R.id.add_btn);

        pointImage.setImageResource(R.drawable.ic_error);
        titleTextView.setText(getResources().getString(R.string.exit_text));
        // Reuses the points dialog layout with the points line hidden and the cancel button made
        // visible, giving a yes/no choice.
        pointsTextView.setVisibility(View.GONE);
        cancelButton.setVisibility(View.VISIBLE);
        cancelButton.setText(getResources().getString(R.string.cancel));
        okBtn.setText(getResources().getString(R.string.yes));

        cancelButton.setOnClickListener(new DismissDialogListener(dialog));
        okBtn.setOnClickListener(new ExitConfirmClickListener(this, dialog));

        dialog.show();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Dropped so the destroyed activity holds no loaded ad.
        rewardedAd = null;
    }


    //refresh user info
    public final void refreshUserInfo() {
        // A blocked user gets only the blocked dialog, and none of the views below are updated.
        if (AppUtils.getPref(currentActivity, "user_blocked").equals("true")) {
            AppUtils.showBlockedDialog(currentActivity, getResources().getString(R.string.you_are_blocked));
        } else {
            String userReferCode = AppUtils.getPref(currentActivity, "user_reffer_code");
            String userName = AppUtils.getPref(currentActivity, "user_name");
            String userNumber = AppUtils.getPref(currentActivity, "user_number");
            // The profile dialog opens when any of refer code, name or number is empty and no
            // earlier profile dialog is still showing. For example, onCreate opens it, and the
            // refresh from onResume right after sees it showing and skips a second copy.
            if ((profileDialog == null || !profileDialog.isShowing()) && (userReferCode.equals("") || userName.equals("") || userNumber.equals(""))) {
                final Dialog dialog = profileDialog = new Dialog(currentActivity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.show_points_dialog);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setCancelable(false);

                ImageView pointImage = dialog.findViewById(R.id.points_image);
                TextView titleTextView = dialog.findViewById(R.id.title_text_points);
                TextView pointsTextView = dialog.findViewById(R.id.points);
                AppCompatButton okButton = dialog.findViewById(R.id.add_btn);

                pointImage.setImageResource(R.drawable.profile);
                titleTextView.setText(getResources().getString(R.string.incomplite_profile));
                pointsTextView.setVisibility(View.GONE);
                okButton.setText(getResources().getString(R.string.update_profile));

                okButton.setOnClickListener(new UpdateProfileClickListener(
                        this, dialog));

                dialog.show();
            }
            // An empty "On_Off" value sets the sound-on background and "off" sets the off one; any
            // other value leaves the current background.
            if (AppUtils.getPref(currentActivity, "On_Off").equals("")) {
                soundLayout.setBackground(ContextHelper.getDrawable(currentActivity, R.drawable.sound_background));
            } else if (AppUtils.getPref(currentActivity, "On_Off").equals("off")) {
                soundLayout.setBackground(ContextHelper.getDrawable(currentActivity, R.drawable.of_sound_background));
            }

            userNameText.setText(AppUtils.getPref(currentActivity, "user_name"));
            // An empty points preference is shown as "0".
            if (AppUtils.getPref(currentActivity, "user_points").equals("")) {
                userPointsText.setText("0");
            } else {
                userPointsText.setText(AppUtils.getPref(currentActivity, "user_points"));
            }
        }
    }

    /**
     * Compares points with the daily_check_in_points string resource parsed as an integer, which
     * throws if that resource isn't numeric. If the resource held 10, points of 10 give the win
     * dialog with 10 shown, while any other value gives the today_checkin_over message without a
     * number. Either way, OK just dismisses the non-cancelable dialog.
     */
    public final void showCheckInResult(int points) {
        final Dialog dialog = new Dialog(currentActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.show_points_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);

        ImageView pointImage = dialog.findViewById(R.id.points_image);
        TextView titleTextView = dialog.findViewById(R.id.title_text_points);
        TextView pointsTextView = dialog.findViewById(R.id.points);
        AppCompatButton okButton = dialog.findViewById(R.id.add_btn);

        int checkInPoints = Integer.parseInt(getResources().getString(R.string.daily_check_in_points));

        pointImage.setImageResource(R.drawable.trophy);

        if (points == checkInPoints) {
            titleTextView.setText(getResources().getString(R.string.you_won));
            pointsTextView.setVisibility(View.VISIBLE);
            pointsTextView.setText(String.valueOf(points));
            okButton.setText(getResources().getString(R.string.add_to_wallet));
        } else {
            titleTextView.setText(getResources().getString(R.string.today_checkin_over));
            pointsTextView.setVisibility(View.GONE);
            okButton.setText(getResources().getString(R.string.okk));
        }

        okButton.setOnClickListener(new DismissDialogListener(dialog));

        dialog.show();
    }

    /**
     * Inner holder for one parsed leaderboard row: the display name and point total.
     */
    public final class LeaderboardEntry {
        public final String name;
        public final int points;

        public LeaderboardEntry(String name, int points) {
            this.name = name;
            this.points = points;
        }
    }

    /**
     * Fetches the leaderboard off the main thread and fills the five top rows on it; onCreate and
     * onResume each start a new instance.
     */
    public final class LeaderboardTask extends AsyncTask<Void, Void, List<LeaderboardEntry>> {

        @Override
        public final List<LeaderboardEntry> doInBackground(Void... voids) {
            List<LeaderboardEntry> leaderboardEntries = new ArrayList<>();
            HttpURLConnection connection = null;
            try {
                URL url = new URL(SplashActivity.leaderboardUrl);
                connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("GET");

                // Read the response
                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                // Lines are joined without separators, which is harmless for JSON text.
                StringBuilder response = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    response.append(line);
                }
                reader.close();

                // Parse the response as a JSON array
                JSONArray jsonArray = new JSONArray(response.toString());

                // Extract all leaderboard entries
                for (int i = 0; i < jsonArray.length(); i++) {
                    // getString and getInt throw if a field is missing or of the wrong type; the
                    // catch below then returns whatever entries were added before the bad one.
                    JSONObject leaderboardObject = jsonArray.getJSONObject(i);

                    String name = leaderboardObject.getString("name");
                    int points = leaderboardObject.getInt("points");
                    // Every entry must carry a rank
                    leaderboardObject.getInt("rank");

                    // Add each entry to the list
                    leaderboardEntries.add(new LeaderboardEntry(name, points));
                }
            } catch (Exception e) {
                // Any failure, including a network error or a body that is not a JSON array, ends
                // with an empty or partial list rather than null, so onPostExecute can use it
                // directly.
                e.printStackTrace();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }

            // Entries keep the server's order; nothing is sorted here, so index 0 fills the top
            // slot.
            return leaderboardEntries;
        }

        @Override
        public final void onPostExecute(List<LeaderboardEntry> leaderboardEntries) {
            super.onPostExecute(leaderboardEntries);

            // Runs on the main thread. With fewer than five entries none of the rows change and
            // the layout's own text remains; for example, four entries leave all five slots
            // untouched.
            TextView top1NameTextView = findViewById(R.id.top1);
            TextView top2NameTextView = findViewById(R.id.top2);
            TextView top3NameTextView = findViewById(R.id.top3);
            TextView top4NameTextView = findViewById(R.id.top4);
            TextView top5NameTextView = findViewById(R.id.top5);

            TextView top1PointsTextView = findViewById(R.id.top1_points);
            TextView top2PointsTextView = findViewById(R.id.top2_points);
            TextView top3PointsTextView = findViewById(R.id.top3_points);
            TextView top4PointsTextView = findViewById(R.id.top4_points);
            TextView top5PointsTextView = findViewById(R.id.top5_points);

            // Fill in the top 5 entries
            if (leaderboardEntries.size() >= 5) {
                top1NameTextView.setText(leaderboardEntries.get(0).name);
                top2NameTextView.setText(leaderboardEntries.get(1).name);
                top3NameTextView.setText(leaderboardEntries.get(2).name);
                top4NameTextView.setText(leaderboardEntries.get(3).name);
                top5NameTextView.setText(leaderboardEntries.get(4).name);

                top1PointsTextView.setText(String.valueOf(leaderboardEntries.get(0).points));
                top2PointsTextView.setText(String.valueOf(leaderboardEntries.get(1).points));
                top3PointsTextView.setText(String.valueOf(leaderboardEntries.get(2).points));
                top4PointsTextView.setText(String.valueOf(leaderboardEntries.get(3).points));
                top5PointsTextView.setText(String.valueOf(leaderboardEntries.get(4).points));
            }

            // Show the actual content layout and hide the shimmer layout
            ShimmerFrameLayout shimmerFrameLayout = findViewById(R.id.shimmer);
            // The shimmer is swapped out even when the list is empty, so a failed fetch still
            // reveals the content.
            shimmerFrameLayout.setVisibility(View.GONE);

            RelativeLayout offerToroShimmerLayout = findViewById(R.id.offer_toro_shimmer);
            offerToroShimmerLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onStop() {
        // Unregister the install state listener
        if (appUpdateManager != null) {
            // Pairs with the registration in onResume, so install events arriving while the
            // activity is stopped do not build a Snackbar.
            appUpdateManager
                    .unregisterListener(installStateListener);
        }
        super.onStop();
    }

    /**
     * Reads a status code from the maintenance URL off the main thread, then on the main thread
     * sends the user to MaintenanceActivity when it is 1.
     */
    public final class MaintenanceCheckTask extends AsyncTask<Void, Void, Integer> {
        @Override
        public final Integer doInBackground(Void... voids) {
            // Stays 0 when the request or parsing fails, or when the field is missing or not a
            // number (optInt's default), so these failures fall through as no maintenance.
            int status = 0;
            HttpURLConnection urlConnection = null;
            try {
                URL url = new URL(maintenanceUrl);
                urlConnection = (HttpURLConnection) url.openConnection();
                InputStream inputStream = urlConnection.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder stringBuilder = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    stringBuilder.append(line);
                }
                JSONObject jsonResponse = new JSONObject(stringBuilder.toString());
                status = jsonResponse.optInt("status", 0);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
            return status;
        }

        @Override
        public final void onPostExecute(Integer status) {
            super.onPostExecute(status);

            // Check SharedPreferences for developer code entry
            SharedPreferences preferences = getSharedPreferences("MaintenancePrefs", MODE_PRIVATE);
            // A stored devCodeEntered value of true in the private MaintenancePrefs file bypasses
            // the redirect; the flag defaults to false when absent.
            boolean devCodeEntered = preferences.getBoolean("devCodeEntered", false);


            // For example, {"status":1} with no flag opens MaintenanceActivity and finishes this
            // one, while {"status":0}, any other number or a failed fetch leaves the screen as it
            // is.
            if (status == 1 && !devCodeEntered) {
                startActivity(new Intent(MainActivity.this, MaintenanceActivity.class));
                finish();
            }
        }
    }
}
