package com.albeto.whatsupmediavideostatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.albeto.whatsupmediavideostatus.Activity.LandingPageActivity;
import com.albeto.whatsupmediavideostatus.Activity.SplashScreenActivity;
import com.albeto.whatsupmediavideostatus.Utility.CategoryKeys;
import com.albeto.whatsupmediavideostatus.Utility.PrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestBase {

    @Test
    public void splashOnlineStoresImageAndGifSubcategoriesAndOpensLanding() throws Exception {
        final SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        waitUntil(() -> splash.isFinishing());
        assertTrue(PrefManager.getValue(CategoryKeys.imageCategoryList).contains("\"subcategoryName\":\"Love\""));
        assertTrue(PrefManager.getValue(CategoryKeys.gifCategoryList).contains("\"subcategoryId\":\"201\""));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LandingPageActivity.class.getName(), next.getComponent().getClassName());
    }
}
