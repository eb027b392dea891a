package drarorel.palmeralabs.com.temaplatestickers.View;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import drarorel.palmeralabs.com.temaplatestickers.Model.DataBaseModel;
import drarorel.palmeralabs.com.temaplatestickers.PLApplication;
import drarorel.palmeralabs.com.temaplatestickers.R;
import drarorel.palmeralabs.com.temaplatestickers.View.Loaders.LoadContentStickers;
import drarorel.palmeralabs.com.temaplatestickers.View.Loaders.LoadStickers;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists the sticker folders that both loaders find, this app's and other template apps', and shows
 * the stickers of the folder tapped.
 */
public class StickerActivity extends FragmentActivity implements LoaderManager.LoaderCallbacks<HashMap<String, ArrayList<String>>> {
    /**
     * onCreateLoader maps LOAD_STICKERS to LoadStickers and any other id to LoadContentStickers.
     */
    private static final int LOAD_STICKERS = 0;
    private static final int LOAD_CONTENT_STICKERS = 1;

    private ArrayAdapter<String> foldersAdapter;
    private SimpleCursorAdapter stickersAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker);

        // There is no cursor until a folder is tapped. Each row's COLUMN_URI is bound into
        // R.id.sticker.
        stickersAdapter = new SimpleCursorAdapter(this, R.layout.item_sticker, null,
                new String[]{DataBaseModel.COLUMN_URI}, new int[]{R.id.sticker}, 0);
        GridView stickers = findViewById(R.id.stickers);
        stickers.setAdapter(stickersAdapter);
        ListView folders = findViewById(R.id.folders);
        foldersAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        folders.setAdapter(foldersAdapter);
        // The tapped position indexes uri_content_list. This holds only while the adapter copies
        // folders_list in the same order.
        folders.setOnItemClickListener((parent, view, position, id) -> showStickers(PLApplication.uri_content_list.get(position)));

        // The loaders do not start loading by themselves, and they keep their result across a
        // rotation, so forceLoad() after initLoader() returns the cached map then.
        LoaderManager.getInstance(this).initLoader(LOAD_STICKERS, null, this).forceLoad();
        LoaderManager.getInstance(this).initLoader(LOAD_CONTENT_STICKERS, null, this).forceLoad();
    }

    @Override
    public Loader<HashMap<String, ArrayList<String>>> onCreateLoader(int id, Bundle args) {
        return id == LOAD_STICKERS ? new LoadStickers(this) : new LoadContentStickers(this);
    }

    @Override
    public void onLoadFinished(Loader<HashMap<String, ArrayList<String>>> loader, HashMap<String, ArrayList<String>> data) {
        // The adapter holds a copy: the loaders fill PLApplication's lists on their own threads.
        foldersAdapter.clear();
        // data is not used. The shared list holds what both loaders found, so after both finish it
        // lists, for example, 4 folders of this app plus 3 of another template app, which is 7.
        foldersAdapter.addAll(PLApplication.folders_list);
    }

    @Override
    public void onLoaderReset(Loader<HashMap<String, ArrayList<String>>> loader) {
    }

    private void showStickers(String uri) {
        // changeCursor closes the cursor shown before. A "<parent>/files" URI yields that folder's
        // file rows.
        stickersAdapter.changeCursor(getContentResolver().query(Uri.parse(uri), null, null, null, null));
    }
}
