package com.albeto.whatsupmediavideostatus;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.albeto.whatsupmediavideostatus.Activity.LandingPageActivity;
import com.albeto.whatsupmediavideostatus.Activity.SplashScreenActivity;
import com.albeto.whatsupmediavideostatus.Utility.CategoryKeys;
import com.albeto.whatsupmediavideostatus.Utility.PrefManager;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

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
    protected static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new BackendServer(Paths.get("stubs/backend")).start(0);
        System.setProperty("api.base.url", backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @After
    public void pointAtBackend() {
        System.setProperty("api.base.url", backend.baseUrl());
    }

    /** Points the app at a second backend whose data file holds nothing, and returns it. */
    protected static BackendServer useEmptyBackend() throws Exception {
        Path folder = Files.createTempDirectory("empty-backend");
        Files.createDirectories(folder.resolve("data"));
        Files.write(folder.resolve("data/backend.json"),
                "{\"subcategories\":[],\"images\":[],\"videos\":[],\"apps\":[]}".getBytes(StandardCharsets.UTF_8));
        BackendServer empty = new BackendServer(folder).start(0);
        System.setProperty("api.base.url", empty.baseUrl());
        return empty;
    }

    /** Points the app at an address whose answer is no JSON at all. */
    protected static void useBadBodyBackend() {
        System.setProperty("api.base.url", backend.baseUrl().replace("/manage/api/", "/files/missing"));
    }

    /** Waits until the server has answered that many requests, then lets the app handle them. */
    protected static void waitForAnswers(final BackendServer server, final int count) throws Exception {
        waitUntil(() -> server.answered() >= count);
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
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
        final SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        waitUntil(() -> splash.isFinishing() && PrefManager.getValue(CategoryKeys.imageCategoryList).length() > 0);
        Robolectric.buildActivity(LandingPageActivity.class).setup();
        waitUntil(() -> PrefManager.getValue(CategoryKeys.videoCategoryList).length() > 0);
    }

    protected static void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }
}
