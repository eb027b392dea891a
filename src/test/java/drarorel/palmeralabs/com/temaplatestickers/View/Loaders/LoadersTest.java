package drarorel.palmeralabs.com.temaplatestickers.View.Loaders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import drarorel.palmeralabs.com.temaplatestickers.BuildConfig;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoadersTest {
    private static final String URI = BuildConfig.CONTENT_PROVIDER_URI;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void clearLists() {
        PLApplication.folders_list.clear();
        PLApplication.uri_content_list.clear();
    }

    @Test
    public void loadStickersListsThisAppsFoldersWithFilesAndCachesThem() {
        DataBaseModel.newInstance(context).getWritableDatabase().execSQL(
                "INSERT INTO files (file_name, type, parent, uri) VALUES (?, ?, ?, ?)",
                new Object[]{"empty", DataBaseModel.TYPE_FILE.FOLDER.getValue(), "stickers", URI + "stickers/empty/"});
        LoadStickers loader = new LoadStickers(context);

        HashMap<String, ArrayList<String>> map = loader.loadInBackground();

        assertEquals(List.of(context.getString(R.string.app_name), context.getString(R.string.gccl_app_name), "stickers", "bunnies"), map.get("folder"));
        assertEquals(List.of(URI + "files", URI + "stickers/files", URI + "stickers/files", URI + "bunnies/files"), map.get("uri"));
        assertSame(map, loader.loadInBackground());
        assertEquals(map.get("folder"), PLApplication.folders_list);
        assertEquals(map.get("uri"), PLApplication.uri_content_list);
    }

    @Test
    public void loadContentStickersListsOnlyOtherTemplateApps() {
        String other = "content://" + Phone.OTHER_AUTHORITY + "/";
        Phone.install("com.palmeralabs.other_stickers", Phone.OTHER_LABEL, Phone.OTHER_AUTHORITY);
        Phone.install("com.example.notes", "Notes", "com.example.notes.provider");

        HashMap<String, ArrayList<String>> map = new LoadContentStickers(context).loadInBackground();

        assertEquals(List.of(Phone.OTHER_LABEL, Phone.OTHER_LABEL, "bunnies"), map.get("folder"));
        assertEquals(List.of(other + "files", other + "stickers/files", other + "bunnies/files"), map.get("uri"));
        assertEquals(map.get("folder"), PLApplication.folders_list);
    }
}
