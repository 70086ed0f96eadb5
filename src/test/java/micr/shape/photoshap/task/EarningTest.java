/*
 * Robolectric tests of the earning screens. Every test runs against a local ApiServer that is
 * started before it and stopped after it, so each test begins from the state in the data file. A
 * test seeds AppPreferences as a login would, then builds a screen either directly or from the
 * intent a task-hub button starts. It then polls with waitFor, which idles the main looper and
 * sleeps so the app's background work can finish and post back. Results are checked in toasts,
 * dialogs, list rows and stored preferences, and, through earning, in the counts the server holds
 * after the app's requests.
 */
package micr.shape.photoshap.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import apiserver.ApiServer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.Callable;

import micr.shape.photoshap.MainActivity;
import micr.shape.photoshap.R;
import micr.shape.photoshap.SplashActivi;
import micr.shape.photoshap.Start_Activity;
import micr.shape.photoshap.b.ApiConstants;
import micr.shape.photoshap.b.AppPreferences;
import micr.shape.photoshap.b.NetworkHelper;
import micr.shape.photoshap.b.SecureKeys;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The earning section's screens, each started where a user starts it, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class EarningTest {

    /**
     * ApiServer.start reads the data file again each time, so balances, counts and history changed
     * by one test never reach the next.
     */
    private ApiServer server;
    private Application app;
    /**
     * Preferences are read through the app's own class, so assertions see exactly what the screens
     * stored.
     */
    private AppPreferences prefs;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start();
        app = RuntimeEnvironment.getApplication();
        prefs = new AppPreferences(app);
    }

    /**
     * Stopping frees the fixed port, so the next test's setUp can bind it again.
     */
    @After
    public void tearDown() {
        server.stop();
    }

    // The splash loads the remote settings and opens Start after 3 s.
    @Test
    public void splashStoresRemoteSettingsThenOpensStart() throws Exception {
        // The splash is tested with the phone-state permission already granted, so no permission
        // request gets in the way of the flow.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        final SplashActivi splash = Robolectric.buildActivity(SplashActivi.class).setup().get();
        // Each round advances the looper clock by 100 ms and sleeps 20 ms of real time so the
        // settings request can complete. With at most 200 rounds, that gives up to 20 s of looper
        // time to pass the splash's delay and record a started activity.
        for (int i = 0; i < 200 && shadowOf(splash).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(Start_Activity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertEquals("0", prefs.getChangeType());
        assertEquals("https://policy.example/privacy.html", prefs.getPrivacyPolicyLink());
        assertEquals("11", prefs.getBannerAdsId());
        assertEquals("banner-unit-11", prefs.getBannerAdsCode());
        assertEquals("interstitial-unit-12", prefs.getInterstitialAdsCode());

        // Start lists the stand-in's sponsor apps; a tap on one opens its link; Start opens the editor.
        Start_Activity start = Robolectric.buildActivity(Start_Activity.class, next).setup().get();
        // The start screen fills its list asynchronously, so the test waits until the adapter
        // holds exactly three apps.
        waitForRows(start, R.id.recycle, 3);
        assertEquals("Daily Quiz", rowText(start, R.id.recycle, 0));
        // Row 1 is the second sponsor app; tapping it must start a VIEW intent for that app's
        // link.
        tapRow(start, R.id.recycle, 1);
        Intent open = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(Uri.parse("https://apps.example/tinynotes"), open.getData());
        start.findViewById(R.id.btn_start).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    // With incomplete settings the splash drops its dialog, says "Try Again" and stays.
    @Test
    public void splashWithIncompleteSettingsStaysWithoutItsDialog() throws Exception {
        // The default server is stopped so that a copy with the config's link removed can take the
        // port.
        server.stop();
        // The path is relative, so it resolves against the working directory the tests run from.
        JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/api-data.json")), "UTF-8"));
        data.getJSONObject("config").remove("link");
        File file = File.createTempFile("api-data", ".json");
        Files.write(file.toPath(), data.toString().getBytes("UTF-8"));
        // The property only matters during start; the finally clears it, so later tests fall back
        // to the default data file.
        System.setProperty("apiserver.data", file.getPath());
        try {
            server = ApiServer.start();
        } finally {
            System.clearProperty("apiserver.data");
        }
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        SplashActivi splash = Robolectric.buildActivity(SplashActivi.class).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "Try Again".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // The refusal must also close the splash's dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Four seconds of looper time runs past any pending start delay, and still nothing is
        // started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    // Offline, each screen drops its loading dialog and says the network is missing.
    @Test
    public void offlineScreensDropTheirLoadingDialog() throws Exception {
        seedUser("1", "Asha");
        // A null active network makes the device look offline to every screen built below.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Class<?>[] screens = {SplashActivi.class, Start_Activity.class, MoreAppActivity.class, HistoryActivity.class,
                NotificationActivity.class, Wallet_PaymentActivity.class};
        Activity wallet = null;
        for (Class<?> screen : screens) {
            // Each screen is built in the order of the array and must close its loading dialog.
            // Because Wallet_PaymentActivity comes last, wallet ends up holding it for the
            // recharge step.
            wallet = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
            assertFalse(screen.getSimpleName(), ShadowDialog.getLatestDialog().isShowing());
        }
        type(wallet, R.id.editrecharge, "20");
        wallet.findViewById(R.id.submitrecharge).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The last toast comes from the login attempt, the final network call the test makes.
        assertEquals("network is not available", ShadowToast.getTextOfLatestToast());
    }

    // A denied permission is not asked again at once; a link no app can open shows a message.
    @Test
    public void unopenableLinksAndDeniedPermissionsEndQuietly() throws Exception {
        Start_Activity start = Robolectric.buildActivity(Start_Activity.class).setup().get();
        // Start asks for permissions when it is created; the test answers that request directly,
        // with all three denied.
        ShadowActivity.PermissionsRequest asked = shadowOf(start).getLastRequestedPermission();
        int denied = PackageManager.PERMISSION_DENIED;
        start.onRequestPermissionsResult(1001, asked.requestedPermissions, new int[]{denied, denied, denied});
        // The same request object is still the last one, which proves no new request was made
        // after the denial.
        assertSame(asked, shadowOf(start).getLastRequestedPermission());

        // With activity checking on, Robolectric throws ActivityNotFoundException when no activity
        // resolves an intent, so the app must show its own message.
        shadowOf(app).checkActivities(true);
        start.findViewById(R.id.txt_privacyPolicy).performClick();
        assertEquals("No app can open this link", ShadowToast.getTextOfLatestToast());
        MoreAppActivity more = Robolectric.buildActivity(MoreAppActivity.class).setup().get();
        waitForRows(more, R.id.moreapprecycle, 3);
        // The reset clears Start's toast, so the assertion below can only pass on the toast from
        // tapping a row in More Apps.
        ShadowToast.reset();
        tapRow(more, R.id.moreapprecycle, 0);
        assertEquals("No app can open this link", ShadowToast.getTextOfLatestToast());
    }

    // Register from Login's link, log in, and Start shows Task instead of Login.
    @Test
    public void registerThenLoginShowsTaskOnStart() throws Exception {
        // Set by hand because this test never runs the splash that would normally store it.
        prefs.setChangeType("0"); // as the splash stores it from the server
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.txtfoeregister).performClick();
        Intent toRegister = shadowOf(login).getNextStartedActivity();
        assertEquals(RegistrationActivity.class.getName(), toRegister.getComponent().getClassName());

        // The registration screen is built from the very intent Login started, as the app would
        // open it.
        final RegistrationActivity reg = Robolectric.buildActivity(RegistrationActivity.class, toRegister).setup().get();
        type(reg, R.id.reg_name, "Meena");
        type(reg, R.id.reg_mobileno, "9000000003");
        type(reg, R.id.reg_password, "pw3");
        reg.findViewById(R.id.register).performClick();
        // The registration screen finishes only after the server accepts the new account.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return reg.isFinishing();
            }
        });
        assertEquals("Registered, Meena: please log in", ShadowToast.getTextOfLatestToast());

        // The same Login instance is reused; it is still open after the registration screen
        // finishes.
        type(login, R.id.login_mobileno, "9000000003");
        type(login, R.id.login_password, "pw3");
        login.findViewById(R.id.login).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return login.isFinishing();
            }
        });
        // ApiServer numbers a new account one past the current user count, so the expected id 3
        // assumes the data file holds two users.
        assertEquals("3", prefs.getUserId());
        assertEquals("Meena", prefs.getName());
        Intent toStart = shadowOf(login).getNextStartedActivity();
        assertEquals(Start_Activity.class.getName(), toStart.getComponent().getClassName());

        final Start_Activity start = Robolectric.buildActivity(Start_Activity.class, toStart).setup().get();
        // A logged-in user sees the task entry on Start, and the login entry is hidden but still
        // takes its space.
        assertEquals(View.VISIBLE, start.findViewById(R.id.task).getVisibility());
        assertEquals(View.INVISIBLE, start.findViewById(R.id.login).getVisibility());
        waitForRows(start, R.id.recycle, 3);
    }

    // A refused login shows the server's message and opens nothing.
    @Test
    public void refusedLoginShowsServerMessage() throws Exception {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // This is a registered mobile number with the wrong password, so the key check passes and
        // only the password check refuses.
        type(login, R.id.login_mobileno, "9000000001");
        type(login, R.id.login_password, "wrong");
        login.findViewById(R.id.login).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        assertEquals("Wrong mobile number or password", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.isLogin());
        // A refused login must leave the user logged out and open nothing.
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    // The hub stores the task settings and counts, shows them, and its buttons open the screens.
    @Test
    public void taskHubStoresSettingsAndOpensScreens() throws Exception {
        seedUser("1", "Asha");
        // openHub returns only after the hub has stored the task settings from the server's
        // earning_count reply.
        TaskActivity hub = openHub();
        assertEquals("2", prefs.getViewSecond());
        assertEquals("2", prefs.getClickSecond());
        assertEquals("5", prefs.getInstallSecond());
        assertEquals("3", prefs.getSuccessView());
        assertEquals("1", prefs.getSuccessClick());
        assertEquals("0", prefs.getSuccessInstall());
        String counts = ((TextView) hub.findViewById(R.id.txt_counts)).getText().toString();
        // The message shows the whole text when the assertion fails.
        assertTrue(counts, counts.contains("Views: 3 / 10") && counts.contains("Balance: 50"));
        int[] buttons = {R.id.btn_view, R.id.btn_click, R.id.btn_install, R.id.btn_wallet, R.id.btn_history,
                R.id.btn_notification};
        Class<?>[] screens = {ViewActivity.class, ClickActivity.class, InstallActivity.class,
                Wallet_PaymentActivity.class, HistoryActivity.class, NotificationActivity.class};
        // The buttons and screens arrays are matched by index, so the two must keep the same order
        // and length.
        for (int i = 0; i < buttons.length; i++) {
            hub.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        }
    }

    // Banners load, after view_second s the view is reported and the server's count stored.
    @Test
    public void viewReportedAfterViewSeconds() throws Exception {
        seedUser("1", "Asha");
        // The intent comes from the hub's View button, so the screen starts with the extras the
        // hub gives it.
        ViewActivity view = Robolectric.buildActivity(ViewActivity.class, fromHub(R.id.btn_view)).setup().get();
        // At 1500 ms the stored view time of 2 s has not passed yet, so the server count must
        // still be 3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals("3", earning("success_view"));
        // A further 600 ms brings the total to 2100 ms, past 2000, so the report is sent. The
        // count goes from 3 to 4, and the balance goes from 50 to 51 by the server's view rate.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Dialog done = waitForDialog();
        assertEquals("4", prefs.getSuccessView());
        assertEquals("4", earning("success_view"));
        assertEquals("51", earning("current_balance"));
        // OK on the done dialog finishes the view screen.
        done.findViewById(R.id.okbutton).performClick();
        assertTrue(view.isFinishing());
    }

    // The user opens a banner; after click_second s the click is reported.
    @Test
    public void bannerClickReported() throws Exception {
        seedUser("1", "Asha");
        ClickActivity click = Robolectric.buildActivity(ClickActivity.class, fromHub(R.id.btn_click)).setup().get();
        // Idling first lets the screen add its banners, so child 0 exists when it is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        ((LinearLayout) click.findViewById(R.id.toplinearlayout)).getChildAt(0).performClick();
        // 2100 ms is just past the 2 s click time. The server then adds its click rate, so the
        // balance goes from 50 to 52.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        waitForDialog();
        assertEquals("2", earning("success_click"));
        assertEquals("52", earning("current_balance"));
    }

    // After a banner is opened, an installed package is reported by its name.
    @Test
    public void installedPackageReportedByName() throws Exception {
        seedUser("1", "Asha");
        InstallActivity install = Robolectric.buildActivity(InstallActivity.class, fromHub(R.id.btn_install)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((LinearLayout) install.findViewById(R.id.linearlayout)).getChildAt(0).performClick();
        // The package-added broadcast stands for an install finishing after the banner was opened;
        // ApiServer counts each package name only once per user.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.dailyquiz")));
        waitForDialog();
        assertEquals("Done..!", ShadowToast.getTextOfLatestToast());
        assertEquals("1", earning("success_install"));
    }

    // A recharge request lowers the balance and appears in History.
    @Test
    public void rechargeLowersBalanceAndShowsInHistory() throws Exception {
        seedUser("1", "Asha");
        final Wallet_PaymentActivity wallet = openWallet();
        // The amount is below the seeded balance of 50, so the server accepts it and the balance
        // drops to 30.
        type(wallet, R.id.editrecharge, "20");
        wallet.findViewById(R.id.submitrecharge).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        assertEquals("Request for 20 \u20B9 sent", ShadowToast.getTextOfLatestToast());
        assertEquals("30", earning("current_balance"));

        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class, fromHub(R.id.btn_history)).setup().get();
        // ApiServer appends a new history entry at the end, so row 1 is this request, after the
        // user's earlier entry.
        waitForRows(history, R.id.recycle, 2);
        String row = rowText(history, R.id.recycle, 1);
        assertTrue(row, row.contains("Asha - Mobile recharge - 9000000001") && row.contains("20 \u20B9")
                && row.contains("Pending"));
    }

    // An empty amount is refused before any request.
    @Test
    public void emptyAmountRefusedBeforeRequest() throws Exception {
        seedUser("1", "Asha");
        Wallet_PaymentActivity wallet = openWallet();
        // The empty amount is refused on the device: no dialog stays open, and the server balance
        // is unchanged at 50.
        wallet.findViewById(R.id.submitrecharge).performClick();
        assertEquals("please! enter valid amount", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("50", earning("current_balance"));
    }

    // The notifications the server holds for the user are listed.
    @Test
    public void notificationsListed() throws Exception {
        seedUser("1", "Asha");
        NotificationActivity notify = Robolectric.buildActivity(NotificationActivity.class,
                fromHub(R.id.btn_notification)).setup().get();
        waitForRows(notify, R.id.recycle_notify, 2);
        assertTrue(rowText(notify, R.id.recycle_notify, 0).contains("Welcome! Your first tasks are ready."));
        // With notifications present, the empty-list statement stays hidden.
        assertEquals(View.GONE, notify.findViewById(R.id.notifystatement).getVisibility());
    }

    // A user with no requests and no notifications sees the statements.
    @Test
    public void emptyListsShowStatements() throws Exception {
        // User 2 has no history or notifications on the server, so both lists come back empty.
        seedUser("2", "Ravi");
        final HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class, fromHub(R.id.btn_history)).setup().get();
        final NotificationActivity notify = Robolectric.buildActivity(NotificationActivity.class,
                fromHub(R.id.btn_notification)).setup().get();
        // Both screens load at the same time, and the wait ends only when both show their
        // statements.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return history.findViewById(R.id.historystatement).getVisibility() == View.VISIBLE
                        && notify.findViewById(R.id.notifystatement).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(0, ((RecyclerView) history.findViewById(R.id.recycle)).getAdapter().getItemCount());
        assertEquals(0, ((RecyclerView) notify.findViewById(R.id.recycle_notify)).getAdapter().getItemCount());
    }

    // Back from Start lists the server's apps; Yes sends ACTION_CLOSE, which closes Start.
    @Test
    public void moreAppsListsServerAppsAndYesCloses() throws Exception {
        Start_Activity start = Robolectric.buildActivity(Start_Activity.class).setup().get();
        waitForRows(start, R.id.recycle, 3);
        // Back on Start opens More Apps, passing the hint "start".
        start.onBackPressed();
        Intent toMore = shadowOf(start).getNextStartedActivity();
        assertEquals("start", toMore.getStringExtra("hint"));
        MoreAppActivity more = Robolectric.buildActivity(MoreAppActivity.class, toMore).setup().get();
        waitForRows(more, R.id.moreapprecycle, 3);
        assertEquals("Daily Quiz", rowText(more, R.id.moreapprecycle, 0));
        assertEquals("Tiny Notes", rowText(more, R.id.moreapprecycle, 1));
        assertEquals("Sky Weather", rowText(more, R.id.moreapprecycle, 2));

        more.onBackPressed();
        // Yes sends the ACTION_CLOSE broadcast; idling the looper delivers it to Start, which then
        // finishes as well.
        ShadowDialog.getLatestDialog().findViewById(R.id.yesbutton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ACTION_CLOSE", shadowOf(app).getBroadcastIntents().get(0).getAction());
        assertTrue(more.isFinishing());
        assertTrue(start.isFinishing());
    }

    // --- helpers ---

    /** The state a login leaves, plus the banner ids the splash stores. */
    private void seedUser(String id, String name) {
        prefs.setUserId(id);
        prefs.setName(name);
        prefs.setContact(id.equals("1") ? "9000000001" : "9000000002");
        prefs.setLogin(true);
        prefs.setBannerAdsId("11");
        prefs.setBannerAdsCode("banner-unit-11");
    }

    /**
     * Waits until view_second is no longer empty, which means the hub's earning_count reply has
     * been stored.
     */
    private TaskActivity openHub() throws Exception {
        TaskActivity hub = Robolectric.buildActivity(TaskActivity.class).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !prefs.getViewSecond().equals("");
            }
        });
        return hub;
    }

    /** The intent the hub's button starts. */
    private Intent fromHub(int button) throws Exception {
        TaskActivity hub = openHub();
        hub.findViewById(button).performClick();
        return shadowOf(hub).getNextStartedActivity();
    }

    /**
     * The balance text shows 50 only after the wallet's own request comes back, so the tests act
     * on a loaded screen.
     */
    private Wallet_PaymentActivity openWallet() throws Exception {
        final Wallet_PaymentActivity wallet = Robolectric.buildActivity(Wallet_PaymentActivity.class,
                fromHub(R.id.btn_wallet)).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ((TextView) wallet.findViewById(R.id.totalcount)).getText().toString().contains("50");
            }
        });
        return wallet;
    }

    /** A field of the earning-count page, read from the server as the app reads it. */
    private String earning(String field) throws Exception {
        new SecureKeys(app);
        String body = String.format(ApiConstants.userSkeyBodyFormat, prefs.getUserId(),
                prefs.hashMd5(prefs.getUserId() + prefs.getName()));
        String reply = new NetworkHelper(app).postRequest(SecureKeys.loadDecryptedKey() + ApiConstants.earningCountPage, body);
        return new JSONObject(reply).getJSONObject("Data").getString(field);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * The done dialog is told apart from a loading dialog by its okbutton, so a loading dialog
     * that is still open does not end the wait.
     */
    private static Dialog waitForDialog() throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.okbutton) != null;
            }
        });
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Idling first lets the list lay out its rows, so getChildAt returns the visible row at that
     * position.
     */
    private static void tapRow(Activity activity, int id, int position) {
        RecyclerView list = (RecyclerView) activity.findViewById(id);
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getChildAt(position);
        long now = SystemClock.uptimeMillis();
        // The touch lands one pixel inside the row's top-left corner and is sent through the list,
        // so listeners on the list itself see it.
        float x = row.getLeft() + 1, y = row.getTop() + 1;
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Waits for an exact row count, so a list that is still filling, or that has extra rows, keeps
     * the wait going.
     */
    private static void waitForRows(Activity activity, int id, final int rows) throws Exception {
        final RecyclerView list = (RecyclerView) activity.findViewById(id);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() == rows;
            }
        });
    }

    /** The text a row of the list shows, bound by the list's own adapter. */
    @SuppressWarnings("unchecked")
    private static String rowText(Activity activity, int id, int position) {
        // Binds a fresh holder instead of reading a laid-out child, so rows that are off screen
        // can be read too.
        RecyclerView list = (RecyclerView) activity.findViewById(id);
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        ViewGroup row = (ViewGroup) holder.itemView;
        StringBuilder text = new StringBuilder();
        // Every child of the row's view must be a TextView, or the cast fails; the texts are
        // joined with newlines.
        for (int i = 0; i < row.getChildCount(); i++) {
            text.append(i > 0 ? "\n" : "").append(((TextView) row.getChildAt(i)).getText());
        }
        return text.toString();
    }

    /**
     * Up to 500 rounds of idling the looper and sleeping 20 ms, about 10 s in all. The condition
     * is checked right after each idle, so it returns as soon as it holds.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not met in 10 s");
    }
}
