/*
 * Runs StickerActivity with a second template app installed and waits for both loaders. It then
 * taps that app's bunnies folder and checks that the grid shows two stickers with images.
 */
package drarorel.palmeralabs.com.temaplatestickers.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import drarorel.palmeralabs.com.temaplatestickers.PLApplication;
import drarorel.palmeralabs.com.temaplatestickers.Phone;
import drarorel.palmeralabs.com.temaplatestickers.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StickerActivityTest {
    @Test
    public void listsTheLoadedFoldersAndShowsTheTappedFoldersStickers() throws Exception {
        PLApplication.folders_list.clear();
        PLApplication.uri_content_list.clear();
        Phone.install("com.palmeralabs.other_stickers", Phone.OTHER_LABEL, Phone.OTHER_AUTHORITY);

        StickerActivity activity = Robolectric.buildActivity(StickerActivity.class).setup().get();
        Phone.awaitLoaders(activity);

        ListView folders = activity.findViewById(R.id.folders);
        // Seven rows: four from LoadStickers plus three from LoadContentStickers for the other
        // app.
        assertEquals(7, folders.getCount());
        // The position is looked up by uri because the two loaders may finish in either order; the
        // folder and uri lists share indices.
        int bunnies = PLApplication.uri_content_list.indexOf("content://" + Phone.OTHER_AUTHORITY + "/bunnies/files");
        assertEquals("bunnies", folders.getItemAtPosition(bunnies));
        folders.performItemClick(null, bunnies, bunnies);
        GridView stickers = activity.findViewById(R.id.stickers);
        assertEquals(2, stickers.getAdapter().getCount());
        for (int i = 0; i < 2; i++)
            assertNotNull(((ImageView) stickers.getAdapter().getView(i, null, stickers)).getDrawable());
    }
}
