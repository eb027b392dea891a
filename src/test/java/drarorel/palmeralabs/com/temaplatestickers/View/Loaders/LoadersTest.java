/*
 * Tests the two loaders by calling loadInBackground directly. KeepingProvider is registered under
 * the authority each loader queries, so every cursor it hands out can be checked for closing
 * afterwards. LoadStickers should list this app's entries and only those of its folders that hold
 * files. LoadContentStickers should list only folders of other installed apps that serve stickers.
 * Each result is a map of parallel folder and uri lists, which must also end up in PLApplication's
 * static lists.
 */
package drarorel.palmeralabs.com.temaplatestickers.View.Loaders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import drarorel.palmeralabs.com.temaplatestickers.BuildConfig;
import drarorel.palmeralabs.com.temaplatestickers.ContentProvider.AssetsProvider;
import drarorel.palmeralabs.com.temaplatestickers.Model.DataBaseModel;
import drarorel.palmeralabs.com.temaplatestickers.PLApplication;
import drarorel.palmeralabs.com.temaplatestickers.Phone;
import drarorel.palmeralabs.com.temaplatestickers.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoadersTest {
    private static final String URI = BuildConfig.CONTENT_PROVIDER_URI;
    private final Context context = RuntimeEnvironment.getApplication();

    /** The project's provider, keeping each cursor that it hands out. */
    public static class KeepingProvider extends AssetsProvider {
        /**
         * Static so the test can read what the provider instance Robolectric creates has
         * collected; cleared before each test.
         */
        static final List<Cursor> cursors = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            Cursor cursor = super.query(uri, projection, selection, selectionArgs, sortOrder);
            // Null results, for paths that select no rows, are not kept, so only real cursors are
            // checked.
            if (cursor != null) cursors.add(cursor);
            return cursor;
        }
    }

    @Before
    public void clearLists() {
        // The loaders append to these static lists, so entries left by another test would break
        // the equality checks.
        PLApplication.folders_list.clear();
        PLApplication.uri_content_list.clear();
        KeepingProvider.cursors.clear();
    }

    private static void assertCursorsClosed() {
        // More than two cursors shows the loader made several queries, and every one of them must
        // have been closed.
        assertTrue(KeepingProvider.cursors.size() > 2);
        for (Cursor cursor : KeepingProvider.cursors) assertTrue(cursor.isClosed());
    }

    @Test
    public void loadStickersListsThisAppsFoldersWithFilesAndCachesThem() {
        // Adds a folder row with no files under it; its absence from the expected list shows that
        // folders without files are left out.
        DataBaseModel.newInstance(context).getWritableDatabase().execSQL(
                "INSERT INTO files (file_name, type, parent, uri) VALUES (?, ?, ?, ?)",
                new Object[]{"empty", DataBaseModel.TYPE_FILE.FOLDER.getValue(), "stickers", URI + "stickers/empty/"});
        // Puts the cursor-keeping subclass at the app's own provider authority.
        Robolectric.buildContentProvider(KeepingProvider.class).create(Uri.parse(URI).getAuthority());
        LoadStickers loader = new LoadStickers(context);

        HashMap<String, ArrayList<String>> map = loader.loadInBackground();

        // Entries pair by index: app_name with URI+files, gccl_app_name and stickers both with
        // stickers/files, and bunnies with bunnies/files.
        assertEquals(List.of(context.getString(R.string.app_name), context.getString(R.string.gccl_app_name), "stickers", "bunnies"), map.get("folder"));
        assertEquals(List.of(URI + "files", URI + "stickers/files", URI + "stickers/files", URI + "bunnies/files"), map.get("uri"));
        // A second call returns the very same map object, so the result is cached rather than
        // rebuilt.
        assertSame(map, loader.loadInBackground());
        assertEquals(map.get("folder"), PLApplication.folders_list);
        assertEquals(map.get("uri"), PLApplication.uri_content_list);
        assertCursorsClosed();
    }

    @Test
    public void loadContentStickersListsOnlyOtherTemplateApps() {
        String other = "content://" + Phone.OTHER_AUTHORITY + "/";
        Phone.install("com.palmeralabs.other_stickers", Phone.OTHER_LABEL, Phone.OTHER_AUTHORITY);
        Phone.install("com.example.notes", "Notes", "com.example.notes.provider");
        Robolectric.buildContentProvider(KeepingProvider.class).create(Phone.OTHER_AUTHORITY);

        HashMap<String, ArrayList<String>> map = new LoadContentStickers(context).loadInBackground();

        // The other app's label appears twice, against files and stickers/files, then bunnies
        // follows; the Notes app contributes nothing.
        assertEquals(List.of(Phone.OTHER_LABEL, Phone.OTHER_LABEL, "bunnies"), map.get("folder"));
        assertEquals(List.of(other + "files", other + "stickers/files", other + "bunnies/files"), map.get("uri"));
        assertEquals(map.get("folder"), PLApplication.folders_list);
        assertCursorsClosed();
    }
}
