/*
 * Works as a runnable demonstration that prints rather than asserts. It installs a second template
 * app and launches App through the package's launcher intent. It then follows the intent App
 * starts into StickerActivity and prints each listed folder with how many of its stickers render
 * an image. Phone supplies the fake installed app, and it pumps the main looper so the loaders can
 * deliver.
 */
package drarorel.palmeralabs.com.flavorstickers;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import drarorel.palmeralabs.com.temaplatestickers.Phone;
import drarorel.palmeralabs.com.temaplatestickers.R;
import drarorel.palmeralabs.com.temaplatestickers.View.StickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (README): launches App as a phone's launcher does, on Robolectric as the host,
 * follows it into StickerActivity and prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Registers another app whose provider is AssetsProvider, so the content loader finds
        // folders outside this package as well.
        Phone.install("com.palmeralabs.other_stickers", Phone.OTHER_LABEL, Phone.OTHER_AUTHORITY);

        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        App app = Robolectric.buildActivity(App.class, launcher).setup().get();
        // The started activity is only recorded, so StickerActivity is built below from this same
        // intent.
        Intent next = shadowOf(app).getNextStartedActivity();
        System.out.println("App: " + context.getString(R.string.app_name) + ", finishing: " + app.isFinishing() + ", starts " + next.getComponent().getClassName());

        StickerActivity stickers = Robolectric.buildActivity(StickerActivity.class, next).setup().get();
        // Both loaders must deliver before the folder list is read, or it may still be empty.
        Phone.awaitLoaders(stickers);
        ListView folders = stickers.findViewById(R.id.folders);
        GridView grid = stickers.findViewById(R.id.stickers);
        System.out.println("StickerActivity lists " + folders.getCount() + " folders:");
        for (int i = 0; i < folders.getCount(); i++) {
            // Clicking position i runs the activity's listener, which swaps the grid's cursor for
            // the query on uri_content_list entry i, so the grid adapter is read only after the
            // click.
            folders.performItemClick(null, i, i);
            ListAdapter shown = grid.getAdapter();
            int images = 0;
            for (int j = 0; j < shown.getCount(); j++)
                images += ((ImageView) shown.getView(j, null, grid)).getDrawable() != null ? 1 : 0;
            System.out.println("  " + folders.getItemAtPosition(i) + ": " + images + " of " + shown.getCount() + " sticker images shown");
        }
    }
}
