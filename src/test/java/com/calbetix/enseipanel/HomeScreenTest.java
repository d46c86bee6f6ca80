/*
 * Robolectric tests that drive the app screen by screen against a local BackendServer. Each test
 * launches SplashActivity, follows the started intents to build the next activity, and checks
 * views, dialogs, toasts and preferences. System properties for the database file, maintenance and
 * version code are set or cleared per test. The helpers pump the main looper while polling so
 * Volley answers get delivered, and show prints each screen's visible texts and any new dialog to
 * standard output.
 */
package com.calbetix.enseipanel;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.net.ConnectivityManager;
import android.os.*;
import android.view.*;
import android.widget.TextView;

import com.calbetix.enseipanel.activity.*;

import java.io.File;
import java.nio.file.Files;
import java.util.*;
import java.util.function.BooleanSupplier;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import backend.BackendServer;
import unnamed.*;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    // The backend starts once, before the app reads its address; AsyncTasks run at once, results on idle()
    @Before
    public void startBackend() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Every test starts from the same properties; tests that need a database file, maintenance
        // or a newer version set those themselves.
        System.setProperty("enseipanel.database", "none");
        System.clearProperty("enseipanel.maintenance");
        System.clearProperty("enseipanel.versionCode");
        // The server starts only once per JVM; the property then lasts into later tests, which
        // keeps it matching SplashActivity's URLs, fixed when that class loads.
        if (System.getProperty("enseipanel.server") == null) {
            System.setProperty("enseipanel.server", "http://localhost:" + BackendServer.start(0) + "/");
        }
    }

    // Runs the main looper until the condition holds
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 400 times with 25 ms sleeps, about ten seconds plus looper time, before
        // failing with "timed out".
        for (int i = 0; !condition.getAsBoolean(); i++) {
            assertTrue("timed out", i < 400);
            // Sleeping gives Volley's network threads time to answer, and idle then runs the
            // delivered callbacks on the main looper.
            idle();
            Thread.sleep(25);
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Activity next(Activity from) throws InterruptedException {
        // A one-element array lets the lambda hand the found intent out.
        Intent[] intent = new Intent[1];
        waitFor(() -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null);
        // The new activity is built from that same intent, so its extras reach it, and setup
        // drives it through creation to resumed.
        return Robolectric.buildActivity(shadowOf(intent[0]).getIntentClass().asSubclass(Activity.class), intent[0]).setup().get();
    }

    static Activity launch() throws InterruptedException {
        // The splash screen starts the first real screen; the caller gets that screen, not the
        // splash.
        return next(Robolectric.buildActivity(SplashActivity.class).setup().get());
    }

    // The launcher after a seeded user logged in
    static MainActivity home(String name) throws Exception {
        // A null context makes the preference helpers use the application; the stored user,
        // IsLogin and password match what LoginActivity saves.
        AppUtils.saveUser(null, login(name));
        // Seeded passwords are the name followed by 123, e.g. ivan gives ivan123.
        AppUtils.preferences(null).edit().putString("IsLogin", "true").putString("password", name + "123").apply();
        return (MainActivity) launch();
    }

    static String login(String name) throws Exception {
        return BackendServer.answer("login", Map.of("email", name + "@example.com", "password", name + "123"));
    }

    static View find(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Matches views whose text contains the search string, ignoring case; the first match
        // wins, and null means none.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }

    static String print(View view) {
        // Collects the text of shown TextViews, depth first, each on a new line after two spaces,
        // e.g. a name and points give "\n  Asha\n  950".
        String shown = view instanceof TextView && view.isShown() && text(view).length() > 0 ? "\n  " + text(view) : "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            shown += print(((ViewGroup) view).getChildAt(i));
        }
        return shown;
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static AlertDialog alert() {
        // Idling first lets a dialog posted from a callback appear before the latest one is read.
        idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Remembers the last printed dialog so that each dialog is printed only once.
     */
    static Dialog shownDialog;

    static <T extends Activity> T show(T screen) {
        System.out.println("== " + screen.getLocalClassName() + print(screen.getWindow().getDecorView()));
        // dialog() is the latest dialog created, so it is printed only when it is showing and
        // differs from the last one printed.
        if (dialog() != null && dialog().isShowing() && dialog() != shownDialog) {
            System.out.println("-- dialog" + print((shownDialog = dialog()).getWindow().getDecorView()));
        }
        return screen;
    }

    // The program's start (README)
    @Test
    public void start() throws Exception {
        System.clearProperty("enseipanel.database");
        // launch returns the first screen after the splash, and next follows it to the login
        // screen, since nobody is logged in yet.
        LoginActivity login = show((LoginActivity) next(show(launch())));
        login.emailEdit.setText("asha@example.com");
        login.passwordEdit.setText("asha123");
        login.findViewById(R.id.login).performClick();
        MainActivity home = (MainActivity) next(login);
        // A further idle lets the home screen's own requests deliver before the name and points
        // are read.
        idle();
        assertEquals("Asha 950", text(show(home).userNameText) + " " + text(home.userPointsText));
    }

    @Test
    public void loginRefusesEmptyFieldsAndWrongPassword() throws Exception {
        // With no stored user, the first screen finishes itself and starts the login screen.
        Activity notLoggedIn = launch();
        assertTrue(notLoggedIn.isFinishing());
        LoginActivity login = (LoginActivity) next(notLoggedIn);
        login.emailEdit.setText("chen@example.com");
        // The password is still empty, so onClick sets its error and sends nothing.
        login.onClick(null);
        assertNotNull(login.passwordEdit.getError());
        login.passwordEdit.setText("wrong");
        login.onClick(null);
        // The toast text comes from the error field that saveUser shows.
        waitFor(() -> "Wrong password".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void blockedAndOfflineUsersGetTheirDialogs() throws Exception {
        // With only jo's user stored and no IsLogin, the first screen stays open.
        AppUtils.saveUser(null, login("jo"));
        assertFalse(launch().isFinishing());
        MainActivity home = home("jo");
        // Jo is seeded as blocked, so home shows the blocked dialog.
        assertEquals(home.getString(R.string.you_are_blocked), shadowOf(alert()).getMessage());
        // OK dismisses it, and showBlockedDialog's dismiss listener finishes the app.
        alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(home::isFinishing);
        // A null active network makes AppUtils.isOnline false for the next launch.
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        home("ben");
        assertEquals(home.getString(R.string.no_internet_connection), shadowOf(alert()).getMessage());
    }

    @Test
    public void incompleteProfileIsCompletedOnTheProfileScreen() throws Exception {
        // Ivan is seeded with an incomplete profile, so home asks for it in a dialog.
        MainActivity home = home("ivan");
        Dialog asks = dialog();
        assertEquals(home.getString(R.string.incomplite_profile), text(asks.findViewById(R.id.title_text_points)));
        // The add button closes the dialog and opens rdz_profile.
        asks.findViewById(R.id.add_btn).performClick();
        assertFalse(asks.isShowing());
        rdz_profile profile = (rdz_profile) next(home);
        profile.nameEdit.setText("");
        profile.numberEdit.setText("5550109");
        // A blank name with a number set gets the name error and sends no request.
        profile.onClick(null);
        assertNotNull(profile.nameEdit.getError());
        profile.nameEdit.setText("Ivan K");
        profile.findViewById(R.id.save).performClick();
        waitFor(profile::isFinishing);
        // The stored points are cleared so that the wait below passes only once values from the
        // server are shown: Ivan K and 30 join into Ivan K30.
        AppUtils.setPref(home, "user_points", "");
        home.onResume();
        waitFor(() -> (text(home.userNameText) + text(home.userPointsText)).equals("Ivan K30"));
        // The same dialog is still the latest, so resuming does not ask again.
        assertEquals(asks, dialog());
    }

    @Test
    public void homeShowsTheTopFiveAndTheNavigationOpensLeaderboardAndProfile() throws Exception {
        MainActivity home = home("ben");
        // Waits until the shimmer view is gone before reading the list.
        waitFor(() -> home.findViewById(R.id.shimmer).getVisibility() == View.GONE);
        // Five name and points pairs in rank order.
        assertEquals("\n  Asha\n  950\n  Ben\n  820\n  Chen\n  700\n  Dana\n  640\n  Eli\n  510", print(home.findViewById(R.id.offer_toro_shimmer)));
        find(home.findViewById(R.id.bottom_navigation), "Leaderboard").performClick();
        LeaderboardActivity leaderboard = (LeaderboardActivity) next(home);
        waitFor(() -> leaderboard.listText.length() > 0);
        // Exactly eight lines: Asha first with 950, six more, then rank 8 last.
        assertTrue(text(leaderboard.listText).matches("1\\. Asha  950\n(.*\n){6}8\\. .*\n"));
        find(home.findViewById(R.id.bottom_navigation), "Profile").performClick();
        assertTrue(next(home) instanceof rdz_profile);
    }

    @Test
    public void maintenanceSendsHomeAwayUntilTheDeveloperCodeIsEntered() throws Exception {
        MainActivity home = home("ben");
        // Without the maintenance property, home stays open once its requests are answered.
        idle();
        assertFalse(home.isFinishing());
        System.setProperty("enseipanel.maintenance", "1");
        // With the property set, home leads to the maintenance gate.
        MaintenanceActivity maintenance = (MaintenanceActivity) next(home("ben"));
        maintenance.codeEdit.setText("1111");
        // A wrong code only sets the error.
        maintenance.onClick(null);
        assertNotNull(maintenance.codeEdit.getError());
        maintenance.codeEdit.setText(maintenance.getString(R.string.developer_code));
        maintenance.findViewById(R.id.enter).performClick();
        // The right code records the flag and opens home, which now stays open despite
        // maintenance.
        home = (MainActivity) next(maintenance);
        idle();
        assertFalse(home.isFinishing());
    }

    @Test
    public void updatesShowTheInstallSnackbarAndTheUpdateDialogForANewerVersionOnly() throws Exception {
        // Availability 2 makes home offer the install snackbar.
        UpdateManager.availability = 2;
        MainActivity home = home("ben");
        View content = home.findViewById(android.R.id.content);
        waitFor(() -> find(content, "New app is ready!") != null);
        find(content, "Install").performClick();
        // Install turns availability 2 into 1 and removes the snackbar.
        assertEquals(1, UpdateManager.availability);
        assertNull(find(content, "New app is ready!"));
        // With no versionCode property, the server's answer is not newer, so no dialog appears.
        new VersionCheckListener(home).onResponse(BackendServer.answer("version", Map.of()));
        assertNull(alert());
        // A version code of 2 from the server is higher than the installed one, so resuming shows
        // the update dialog.
        System.setProperty("enseipanel.versionCode", "2");
        home.onResume();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Bug fixes", shadowOf(alert()).getMessage());
        // The positive button runs ApplyUpdateClickListener, which decrypts the answer again and
        // opens its Url.
        alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("http://localhost:8080/enseipanel.apk", shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void announcementShowsWhenTheDatabaseSaysSo() throws Exception {
        File database = File.createTempFile("database", ".json");
        System.setProperty("enseipanel.database", database.getPath());
        // Three database contents in turn: no node, the announcement switched off, and the
        // announcement switched on with a message; only the last should give a dialog.
        for (String node : new String[]{"{}", "{Ensei2Earn: {isshow_announcement: false}}",
                "{Ensei2Earn: {isshow_announcement: true, announcement_msg: Hello}}"}) {
            Files.writeString(database.toPath(), node);
            home("ben");
        }
        assertEquals(1, ShadowAlertDialog.getShownDialogs().size());
        assertEquals("Hello", shadowOf(alert()).getMessage());
        // The negative button, tagged in onShow, closes the announcement.
        alert().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertFalse(alert().isShowing());
    }

    @Test
    public void earningTileCreditsTheAdsRewardAndLoadsTheNextAndDailyCheckInCreditsOnceADay() throws Exception {
        MainActivity home = home("farah");
        // Waits for the first rewarded ad to load.
        waitFor(() -> home.rewardedAd != null);
        // Showing the ad uses it up; the reward then raises farah's points to 130, and a new ad
        // loads.
        home.scratchCardLayout.performClick();
        assertNull(home.rewardedAd);
        waitFor(() -> text(home.userPointsText).equals("130") && home.rewardedAd != null);
        // With no ad loaded, the spin-wheel click credits nothing, and the server still holds 130.
        home.rewardedAd = null;
        home.spinWheelLayout.performClick();
        assertTrue(login("farah").contains("\"130\""));
        // First check-in of the day: the dialog shows 20 won, and the post raises the points, 130
        // + 20 = 150.
        home.dailyCheckInLayout.performClick();
        assertEquals("\n  " + home.getString(R.string.you_won) + "\n  20\n  " + home.getString(R.string.add_to_wallet), print(dialog().getWindow().getDecorView()));
        waitFor(() -> text(home.userPointsText).equals("150"));
        // A second click on the same day finds today's date and shows the check-in-over title; the
        // server stays at 150.
        home.dailyCheckInLayout.performClick();
        assertEquals(home.getString(R.string.today_checkin_over), text(dialog().findViewById(R.id.title_text_points)));
        assertTrue(login("farah").contains("\"150\""));
    }

    @Test
    public void soundRateSupportAndReferTilesAndTheExitDialog() throws Exception {
        MainActivity home = home("ben");
        // Unset reads as on, so the first click gives off and the second on; the background
        // follows each time.
        for (String state : new String[]{"off", "on"}) {
            home.soundLayout.performClick();
            assertEquals(state, AppUtils.getPref(home, "On_Off"));
            assertEquals(state.equals("off") ? R.drawable.of_sound_background : R.drawable.sound_background,
                    shadowOf(home.soundLayout.getBackground()).getCreatedFromResId());
        }
        home.ratingAppLayout.performClick();
        home.customerSupportLayout.performClick();
        home.referAndEarnLayout.performClick();
        // Started intents come back newest first: share, then mail, then market.
        ShadowActivity started = shadowOf(home);
        assertTrue(started.getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT).contains("BEN02"));
        assertEquals("mailto:" + home.getString(R.string.support_email), started.getNextStartedActivity().getDataString());
        assertEquals("market://details?id=com.calbetix.enseipanel", started.getNextStartedActivity().getDataString());
        // Back opens the exit dialog rather than closing the screen.
        home.onBackPressed();
        // Cancel closes only the dialog.
        dialog().findViewById(R.id.cancel_btn).performClick();
        assertFalse(dialog().isShowing() || home.isFinishing());
        home.onBackPressed();
        // The add button of the exit dialog confirms and finishes the app.
        dialog().findViewById(R.id.add_btn).performClick();
        assertTrue(home.isFinishing());
    }
}
