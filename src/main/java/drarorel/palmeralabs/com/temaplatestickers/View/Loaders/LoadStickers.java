/*
 * Loader that lists this app's own sticker sources by querying its provider. It returns display
 * names under "folder" and matching URIs under "uri", index for index. load_folders probes a root
 * files table, a stickers/files table and a folders table whose rows each name a folder. A source
 * is listed only when its query returns rows. Results are copied once into PLApplication's shared
 * lists.
 */
package drarorel.palmeralabs.com.temaplatestickers.View.Loaders;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.loader.content.AsyncTaskLoader;

import drarorel.palmeralabs.com.temaplatestickers.BuildConfig;
import drarorel.palmeralabs.com.temaplatestickers.Model.DataBaseModel;
import drarorel.palmeralabs.com.temaplatestickers.PLApplication;
import drarorel.palmeralabs.com.temaplatestickers.R;

import java.util.ArrayList;
import java.util.HashMap;

public class LoadStickers extends AsyncTaskLoader<HashMap<String,ArrayList<String>>> {

    Context mContext;

    private ArrayList<String> folders_list = new ArrayList<>();
    private ArrayList<String> uri_content_list = new ArrayList<>();

    private HashMap<String, ArrayList<String>> map = new HashMap<>();

    public LoadStickers(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public HashMap<String, ArrayList<String>> loadInBackground() {
        // Once anything has been found, the same map is returned, so the shared lists are not
        // appended twice.
        if(folders_list.size()  > 0){
            return map;
        }
        load_folders();

        PLApplication.folders_list.addAll(folders_list);
        PLApplication.uri_content_list.addAll(uri_content_list);

        map.put("folder",folders_list);
        map.put("uri",uri_content_list);
        return map;
    }

    @Override
    protected void onReset() {
        super.onReset();
        onStopLoading();
    }

    public void load_folders(){

        System.out.println("BuildConfig.CONTENT_PROVIDER_URI________________________---" + BuildConfig.CONTENT_PROVIDER_URI);
        String stringUri = BuildConfig.CONTENT_PROVIDER_URI+DataBaseModel.TABLE_FILES;

        Cursor cursore = PLApplication.getAppContext().getContentResolver().query(
                Uri.parse(stringUri),
                null, null, null, null
        );


        // The root table is labelled with the app name string.
        if(cursore.getCount() > 0){
            folders_list.add(PLApplication.getStringPL(R.string.app_name));
            uri_content_list.add(BuildConfig.CONTENT_PROVIDER_URI+DataBaseModel.TABLE_FILES);
        }
        cursore.close();


        String stringUri2 = BuildConfig.CONTENT_PROVIDER_URI+"stickers/"+ DataBaseModel.TABLE_FILES;

        Cursor cursore2 = PLApplication.getAppContext().getContentResolver().query(
                Uri.parse(stringUri2),
                null, null, null, null
        );


        if(cursore2 != null && cursore2.getCount() > 0){
            // The stickers/files table gets a separate label string resource.
            folders_list.add(PLApplication.getStringPL(R.string.gccl_app_name));
            uri_content_list.add(BuildConfig.CONTENT_PROVIDER_URI+"stickers/"+DataBaseModel.TABLE_FILES);
        }
        if(cursore2 != null) cursore2.close();


        String stringUri3 = BuildConfig.CONTENT_PROVIDER_URI+"folders";

        Cursor cursore3 = PLApplication.getAppContext().getContentResolver().query(
                Uri.parse(stringUri3),
                null, null, null, null
        );

        if(cursore3 != null && cursore3.getCount() > 0){
            int idx = cursore3.getColumnIndex(DataBaseModel.COLUMN_NAME_FILE);
            // moveToFirst plus the do-while visits every row, starting with the first; the count
            // check above guarantees at least one row exists.
            cursore3.moveToFirst();
            do{
                String folder = cursore3.getString(idx);

                // For example, a folder row named "animals" is probed at CONTENT_PROVIDER_URI +
                // "animals/files" and is listed only if that query returns rows.
                String stringUri4 = BuildConfig.CONTENT_PROVIDER_URI+folder+"/files";

                Cursor cursore4 = PLApplication.getAppContext().getContentResolver().query(
                        Uri.parse(stringUri4),
                        null, null, null, null
                );
                if(cursore4 != null && cursore4.getCount() > 0){

                    folders_list.add(folder);
                    uri_content_list.add(BuildConfig.CONTENT_PROVIDER_URI+folder+"/files");

                }
                // Each per-folder cursor is closed inside the loop, before the next folder row is
                // read.
                if(cursore4 != null) cursore4.close();


            }while (cursore3.moveToNext());

        }
        if(cursore3 != null) cursore3.close();
    }
}
