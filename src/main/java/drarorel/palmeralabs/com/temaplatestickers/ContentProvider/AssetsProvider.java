/*
 * Exposes the sticker index database and the bundled assets through the content-provider
 * interface, read-only. query turns a path ending in files or folders into a filtered SELECT on
 * the files table. The segment before that last one, when present, narrows the rows to that
 * parent. openFile copies the asset named by the whole path into the cache directory and returns a
 * read-only descriptor to that copy. The database helper is created once in onCreate and shared by
 * every query; insert, delete and update change nothing, and getType returns null.
 */
package drarorel.palmeralabs.com.temaplatestickers.ContentProvider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import drarorel.palmeralabs.com.temaplatestickers.Model.DataBaseModel;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Serves the sticker index and the sticker assets. "files" and "folders" give every row of that
 * type, "<parent>/files" and "<parent>/folders" the rows of that type under parent, and any other
 * path is opened as the asset file itself.
 */
public class AssetsProvider extends ContentProvider {

    private DataBaseModel dataBaseModel;

    @Override
    public boolean onCreate() {
        dataBaseModel = DataBaseModel.newInstance(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> segments = uri.getPathSegments();
        DataBaseModel.TYPE_FILE type;
        // Only a last segment of exactly files or folders selects rows; any other path, such as
        // stickers/egg.png, gets a null cursor.
        if ("files".equals(uri.getLastPathSegment()))
            type = DataBaseModel.TYPE_FILE.FILE;
        else if ("folders".equals(uri.getLastPathSegment()))
            type = DataBaseModel.TYPE_FILE.FOLDER;
        else
            return null;

        // The nameless root folder row is left out.
        String where = DataBaseModel.COLUMN_TYPE_FILE + " = ? AND " + DataBaseModel.COLUMN_NAME_FILE + " <> ''";
        String[] args = {type.getValue()};
        // With two or more segments the second-to-last is the parent. For stickers/files the
        // segments are [stickers, files], so parent = stickers; for a/b/files only b is used.
        if (segments.size() > 1) {
            where += " AND " + DataBaseModel.COLUMN_PARENT + " = ?";
            args = new String[]{type.getValue(), segments.get(segments.size() - 2)};
        }
        return dataBaseModel.getReadableDatabase().query(DataBaseModel.TABLE_FILES, projection, where, args, null, null, sortOrder);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Drops the leading slash so the path is relative to the assets root: /stickers/egg.png
        // becomes stickers/egg.png.
        String path = uri.getPath().substring(1);
        // Slashes become underscores so each asset maps to one flat cache file name,
        // stickers/egg.png to stickers_egg.png; the copy is rewritten on every open.
        File file = new File(getContext().getCacheDir(), path.replace('/', '_'));
        try (InputStream in = getContext().getAssets().open(path); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; )
                out.write(buffer, 0, n);
        } catch (IOException e) {
            // Any read or write failure, a missing asset included, surfaces as
            // FileNotFoundException, the only checked exception openFile may throw.
            throw new FileNotFoundException(path);
        }
        // The mode argument is not consulted; the copy is always opened read-only.
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
