/*
 * Checks that launching the flavor's App activity does three things. It copies the two BuildConfig
 * values into PLApplication's static fields and the default shared preferences, starts
 * StickerActivity, and finishes itself.
 */
package drarorel.palmeralabs.com.flavorstickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import drarorel.palmeralabs.com.temaplatestickers.PLApplication;
import drarorel.palmeralabs.com.temaplatestickers.View.StickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Test
    public void launchHandsTheFlavorValuesToPLApplicationAndOpensStickerActivity() {
        // Cleared first so the equality checks below can only pass if launching App assigns them
        // again.
        PLApplication.in_app_no_ads_sku = null;
        PLApplication.pk_r_p = null;

        App app = Robolectric.buildActivity(App.class).setup().get();

        assertTrue(RuntimeEnvironment.getApplication() instanceof PLApplication);
        assertEquals(BuildConfig.in_app_no_ads_sku, PLApplication.in_app_no_ads_sku);
        assertEquals(BuildConfig.pk_r_p, PLApplication.pk_r_p);
        SharedPreferences saved = PreferenceManager.getDefaultSharedPreferences(PLApplication.getAppContext());
        assertEquals(BuildConfig.in_app_no_ads_sku, saved.getString("in_app_no_ads_sku", null));
        assertEquals(BuildConfig.pk_r_p, saved.getString("pk_r_p", null));
        // The intent App starts is recorded by Robolectric rather than run, so its target class is
        // read from the shadow.
        assertEquals(StickerActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(app.isFinishing());
    }
}
