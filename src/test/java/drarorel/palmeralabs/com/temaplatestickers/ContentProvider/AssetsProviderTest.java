/*
 * Tests AssetsProvider through the app's ContentResolver, against the sticker index that
 * DataBaseModel builds from stickers.sql or, failing that, by walking the asset tree. column reads
 * one named column from every row of a path's cursor and closes it. The expected rows assume
 * bundled assets with chick.png and egg.png under stickers, and bunny.png and carrot.png under
 * stickers/bunnies.
 */
package drarorel.palmeralabs.com.temaplatestickers.ContentProvider;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import drarorel.palmeralabs.com.temaplatestickers.BuildConfig;
import drarorel.palmeralabs.com.temaplatestickers.Model.DataBaseModel;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AssetsProviderTest {
    private static final String URI = BuildConfig.CONTENT_PROVIDER_URI;
    private final Context context = RuntimeEnvironment.getApplication();

    private Cursor query(String path) {
        return context.getContentResolver().query(Uri.parse(URI + path), null, null, null, null);
    }

    private List<String> column(String path, String column) {
        List<String> values = new ArrayList<>();
        // try-with-resources closes the cursor. A path that yields no cursor would throw at
        // moveToNext, so column is used only for files and folders paths.
        try (Cursor cursor = query(path)) {
            while (cursor.moveToNext())
                values.add(cursor.getString(cursor.getColumnIndexOrThrow(column)));
        }
        return values;
    }

    @Test
    public void stickersSqlIndexesTheBundledStickers() {
        // No sort order is passed, so these lists also pin the order in which the index returns
        // rows.
        assertEquals(List.of("bunny.png", "carrot.png", "chick.png", "egg.png"), column("files", DataBaseModel.COLUMN_NAME_FILE));
        assertEquals(List.of("bunnies", "bunnies", "stickers", "stickers"), column("files", DataBaseModel.COLUMN_PARENT));
        assertEquals(URI + "stickers/bunnies/bunny.png", column("files", DataBaseModel.COLUMN_URI).get(0));
        // the empty piece after the last ';' fails, is logged and skipped
        assertFalse(ShadowLog.getLogsForTag("queryDB").isEmpty());
        SQLiteDatabase db = DataBaseModel.newInstance(context).getReadableDatabase();
        // Seven rows in all: four files, the two named folders, and the nameless root folder that
        // query filters out.
        assertEquals(7, DatabaseUtils.queryNumEntries(db, DataBaseModel.TABLE_FILES));
    }

    @Test
    public void withoutStickersSqlTheAssetTreeIsWalked() {
        // Points the loader at a file that is not there so the asset walk runs; the finally block
        // restores the static for later tests.
        DataBaseModel.FILE_DB = "missing.sql";
        try {
            List<String> uris = column("files", DataBaseModel.COLUMN_URI);
            // Only membership is checked, since the walk's order need not match the SQL file's.
            for (String asset : new String[]{"stickers/egg.png", "stickers/chick.png", "stickers/bunnies/bunny.png", "stickers/bunnies/carrot.png"})
                assertTrue(asset, uris.contains(URI + asset));
        } finally {
            DataBaseModel.FILE_DB = "stickers.sql";
        }
    }

    @Test
    public void onlyAnotherVersionRebuildsTheTable() {
        // Empties the table, then calls onUpgrade directly: equal old and new versions leave it
        // empty, a different old version refills it to seven rows.
        SQLiteDatabase db = DataBaseModel.newInstance(context).getWritableDatabase();
        db.delete(DataBaseModel.TABLE_FILES, null, null);
        DataBaseModel.newInstance(context).onUpgrade(db, 2, 2);
        assertEquals(0, DatabaseUtils.queryNumEntries(db, DataBaseModel.TABLE_FILES));
        DataBaseModel.newInstance(context).onUpgrade(db, 1, 2);
        assertEquals(7, DatabaseUtils.queryNumEntries(db, DataBaseModel.TABLE_FILES));
    }

    @Test
    public void pathsSelectRowsByTypeAndParent() {
        // folders lists both named folders, stickers/folders narrows to rows whose parent is
        // stickers, and bunnies/files uses only the segment before files as the parent.
        assertEquals(List.of("stickers", "bunnies"), column("folders", DataBaseModel.COLUMN_NAME_FILE));
        assertEquals(List.of("bunnies"), column("stickers/folders", DataBaseModel.COLUMN_NAME_FILE));
        assertEquals(List.of("chick.png", "egg.png"), column("stickers/files", DataBaseModel.COLUMN_NAME_FILE));
        assertEquals(List.of("bunny.png", "carrot.png"), column("bunnies/files", DataBaseModel.COLUMN_NAME_FILE));
        // A path not ending in files or folders selects nothing, so the provider returns null.
        assertNull(query("stickers/egg.png"));
    }

    @Test
    public void aRowUriOpensTheStickerImage() throws Exception {
        // Index 1 of stickers/files is egg.png, after chick.png in the order the previous test
        // shows.
        String uri = column("stickers/files", DataBaseModel.COLUMN_URI).get(1);
        try (InputStream served = context.getContentResolver().openInputStream(Uri.parse(uri));
             InputStream asset = context.getAssets().open("stickers/egg.png")) {
            // The bytes served through openFile's cache copy must equal the asset's own bytes.
            assertArrayEquals(asset.readAllBytes(), served.readAllBytes());
        }
    }
}
