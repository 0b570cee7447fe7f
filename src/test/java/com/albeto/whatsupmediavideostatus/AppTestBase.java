/*
 * Shared setup for the Robolectric tests. There is one BackendServer per test class, and its base
 * URL is published through the api.base.url system property. Helpers swap that property to point
 * at other servers, and the After hook points it back, so one test's swap does not leak into the
 * next. Waiting works by polling: the main looper is idled again and again so that callbacks the
 * app posts there after asynchronous requests actually run.
 */
package com.albeto.whatsupmediavideostatus;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.albeto.whatsupmediavideostatus.Activity.LandingPageActivity;
import com.albeto.whatsupmediavideostatus.Activity.SplashScreenActivity;
import com.albeto.whatsupmediavideostatus.Utility.CategoryKeys;
import com.albeto.whatsupmediavideostatus.Utility.LoadingDialog;
import com.albeto.whatsupmediavideostatus.Utility.PrefManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.karumi.dexter.Dexter;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.Callable;

import stub.backend.BackendServer;

/**
 * Starts the stub backend on a free port and points the app at it; helpers to wait for the app's
 * asynchronous requests and to go offline.
 */
public abstract class AppTestBase {
    /**
     * Static, so one server serves all tests of a class and is started and stopped around them.
     */
    protected static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Port 0 leaves the choice of port to the system, and baseUrl reports the port that was
        // actually used.
        backend = new BackendServer(Paths.get("stubs/backend")).start(0);
        System.setProperty("api.base.url", backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /** ButterKnife drops a click until the main looper has run after the previous one. */
    @Before
    public void enableClicks() throws Exception {
        // enabled is a static field, so it is set with a null target; setAccessible is needed
        // because the field is not public.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    @After
    public void pointAtBackend() {
        // Undoes useBackend and useBadBodyBackend after every test; the servers they return keep
        // running unless the test stops them.
        System.setProperty("api.base.url", backend.baseUrl());
    }

    /** Points the app at a second backend whose data file holds nothing, and returns it. */
    protected static BackendServer useEmptyBackend() throws Exception {
        return useBackend("{\"subcategories\":[],\"images\":[],\"videos\":[],\"apps\":[]}");
    }

    /** Points the app at a second backend that answers from the given data file, and returns it. */
    protected static BackendServer useBackend(String data) throws Exception {
        // The temporary folder is given to BackendServer, and the data text is written to
        // data/backend.json inside it.
        Path folder = Files.createTempDirectory("other-backend");
        Files.createDirectories(folder.resolve("data"));
        Files.write(folder.resolve("data/backend.json"), data.getBytes(StandardCharsets.UTF_8));
        // It starts on its own free port, so the class backend keeps running alongside it.
        BackendServer other = new BackendServer(folder).start(0);
        // Only the system property changes, so requests the app already sent still go to the old
        // server.
        System.setProperty("api.base.url", other.baseUrl());
        return other;
    }

    /** Every loading dialog shown so far was dismissed, not only hidden, so no window is left. */
    protected static void assertLoadingDialogsDismissed() {
        // getShownDialogs covers every dialog shown so far, so a loading dialog that was only
        // hidden fails here even though it is not visible.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof LoadingDialog) assertTrue(shadowOf(dialog).hasBeenDismissed());
        }
    }

    /** Points the app at an address whose answer is no JSON at all. */
    protected static void useBadBodyBackend() {
        // Replaces the API path with a path to a missing file on the same server, so requests
        // still connect but the body is not the expected JSON.
        System.setProperty("api.base.url", backend.baseUrl().replace("/manage/api/", "/files/missing"));
    }

    /** Waits until the server has answered that many requests, then lets the app handle them. */
    protected static void waitForAnswers(final BackendServer server, final int count) throws Exception {
        // answered() counts every answer since the server started, so callers pass the total they
        // expect, not only the new ones.
        waitUntil(() -> server.answered() >= count);
        // The app may still be reading the body after the server answers, so the looper is idled
        // ten times, 30 ms apart, about 300 ms in all.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        // The looper is idled before the first check, so work already posted counts. As a result,
        // waitUntil(() -> true) is a single idle of the looper. If the time runs out, the
        // AssertionError fails the test.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in time");
            Thread.sleep(20);
        }
    }

    /** Runs the splash screen and the landing page, which store the subcategories of all tabs. */
    protected static void storeCategories() throws Exception {
        // setup() takes the splash through create, start and resume. It is done once it has
        // finished itself and the image subcategories are stored.
        final SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        waitUntil(() -> splash.isFinishing() && PrefManager.getValue(CategoryKeys.imageCategoryList).length() > 0);
        // The video subcategories are only waited for after the landing page has run.
        Robolectric.buildActivity(LandingPageActivity.class).setup();
        waitUntil(() -> PrefManager.getValue(CategoryKeys.videoCategoryList).length() > 0);
    }

    /** Asks the backend directly, as the app would, and returns its answer. */
    protected static JsonObject api(String query) throws Exception {
        // Always asks the class backend, whatever useBackend has set.
        try (InputStream in = new URL(backend.baseUrl() + "?" + query).openStream()) {
            return new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
        }
    }

    /** One field of the first item the backend answers for that query. */
    protected static String field(String query, String key) throws Exception {
        // Throws if data is missing or empty, which fails the calling test.
        return api(query).getAsJsonArray("data").get(0).getAsJsonObject().get(key).getAsString();
    }

    /** Grants the storage permissions and clears Dexter's state left by an earlier test. */
    protected static void grantStorage() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Field instance = Dexter.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Setting the static instance to null drops the one an earlier test left behind.
        instance.set(null, null);
    }

    protected static void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, any check through getActiveNetworkInfo sees the device as
        // offline.
        shadowOf(cm).setActiveNetworkInfo(null);
    }
}
