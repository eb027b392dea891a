/*
 * Starts the app for this build flavor. It copies the flavor's ad-removal SKU and pk_r_p value
 * from BuildConfig into PLApplication, then opens StickerActivity.
 */
package drarorel.palmeralabs.com.flavorstickers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import drarorel.palmeralabs.com.temaplatestickers.PLApplication;
import drarorel.palmeralabs.com.temaplatestickers.View.StickerActivity;

public class App extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_app);


        //---   FLAVOR ADAPTATIONS
        PLApplication.in_app_no_ads_sku = BuildConfig.in_app_no_ads_sku;
        PLApplication.pk_r_p            = BuildConfig.pk_r_p;

        // Saving the values as well as setting the static fields keeps them available where the
        // fields are unset.
        PLApplication.save_string("in_app_no_ads_sku", BuildConfig.in_app_no_ads_sku);
        PLApplication.save_string("pk_r_p", BuildConfig.pk_r_p);


        Intent i = new Intent(this, StickerActivity.class);
        startActivity(i);
        // Finishing means Back from StickerActivity does not return here.
        finish();

    }
}
