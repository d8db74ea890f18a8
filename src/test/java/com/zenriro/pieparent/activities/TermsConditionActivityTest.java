package com.zenriro.pieparent.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.robolectric.RuntimeEnvironment;

import com.zenriro.pieparent.R;
import com.zenriro.pieparent.util.PrefStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TermsConditionActivityTest {

    private String pageFor(int countryCode) {
        PrefStore prefs = PrefStore.getInstance();
        prefs.init(RuntimeEnvironment.getApplication());
        prefs.putInt("COUNTRY_ID", countryCode);
        TermsConditionActivity activity = Robolectric.setupActivity(TermsConditionActivity.class);
        // The WebView shadow records the URL last passed to it for loading, which is the page
        // chosen for the stored country.
        return shadowOf((WebView) activity.findViewById(R.id.textDetail)).getLastLoadedUrl();
    }

    @Test
    public void showsTheTermsOfTheStoredCountryAndBackCloses() {
        assertEquals("file:///android_res/raw/terms_conditionusa.html", pageFor(1));
        assertEquals("file:///android_res/raw/terms_conditionother.html", pageFor(91));

        TermsConditionActivity activity = Robolectric.setupActivity(TermsConditionActivity.class);
        activity.findViewById(R.id.backImage).performClick();
        assertTrue(activity.isFinishing());
    }
}
