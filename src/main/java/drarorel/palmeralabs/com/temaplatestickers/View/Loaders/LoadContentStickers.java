/*
 * Loader that finds sticker providers exported by other installed apps, on a background thread. It
 * returns a map whose "folder" entry holds display names and whose "uri" entry holds the matching
 * provider URIs, index for index. loadInBackground runs getContentProviders, copies both lists
 * into PLApplication's shared lists and caches the map. Each matching provider is probed at three
 * paths. Any exception ends the scan quietly with whatever had been gathered.
 */
package drarorel.palmeralabs.com.temaplatestickers.View.Loaders;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;

import androidx.loader.content.AsyncTaskLoader;

import drarorel.palmeralabs.com.temaplatestickers.BuildConfig;
import drarorel.palmeralabs.com.temaplatestickers.Model.DataBaseModel;
import drarorel.palmeralabs.com.temaplatestickers.PLApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LoadContentStickers extends AsyncTaskLoader<HashMap<String,ArrayList<String>>> {

    Context mContext;

    /**
     * These two lists are parallel: entry i of folders_list names the source reached through entry
     * i of uri_content_list.
     */
    private ArrayList<String> folders_list = new ArrayList<>();
    private ArrayList<String> uri_content_list = new ArrayList<>();

    private HashMap<String, ArrayList<String>> map = new HashMap<>();


    public LoadContentStickers(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public HashMap<String, ArrayList<String>> loadInBackground() {
        // A non-empty list means an earlier load already finished, so the cached map is returned
        // and nothing is appended twice to the shared lists. An empty result is not cached, so the
        // scan runs again on the next load.
        if(folders_list.size()  > 0){
            return map;
        }

        getContentProviders();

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

    // Collects sticker providers exported by other installed template apps
    public void getContentProviders(){

        try {

            try {

                final PackageManager pm = PLApplication.getAppContext().getPackageManager();
                // Without GET_PROVIDERS, pack.providers is null and no package would match.
                List<PackageInfo> packages = pm.getInstalledPackages(PackageManager.GET_PROVIDERS);
                
               for (PackageInfo pack : packages) {
                   ProviderInfo providers[] = pack.providers;
                   
                   if ( providers != null) {
                    for (ProviderInfo provider: providers) {

                        if (provider.authority != null && provider.authority.contains("palmeralabs.template.com.ContentProvider.AssetsProvider") && !provider.authority.contains(BuildConfig.CONTENT_PROVIDER_URI.substring(10, 76))) {


                            String stringUri = "content://" + provider.authority +"/" + DataBaseModel.TABLE_FILES;

                            Cursor cursore = PLApplication.getAppContext().getContentResolver().query(
                                        Uri.parse(stringUri),
                                    null, null, null, null
                            );


                            // Only a table that has rows is listed, and its label is the owning
                            // app's name. One app can therefore appear twice if both the root path
                            // and the stickers path return rows.
                            if(cursore != null && cursore.getCount() > 0){
                                    uri_content_list.add(stringUri);
                                    folders_list.add(pm.getApplicationLabel(pack.applicationInfo).toString());
                            }
                            if(cursore != null) cursore.close();
                                        // Second probe, for providers whose files table sits under
                                        // a stickers path.
                                        String stringUri2 = "content://" + provider.authority +"/stickers/"+ DataBaseModel.TABLE_FILES;

                            Cursor cursore2 = PLApplication.getAppContext().getContentResolver().query(
                                        Uri.parse(stringUri2),
                                    null, null, null, null
                            );


                            if(cursore2 != null && cursore2.getCount() > 0){
                                    uri_content_list.add(stringUri2);
                                    folders_list.add(pm.getApplicationLabel(pack.applicationInfo).toString());
                            }
                            if(cursore2 != null) cursore2.close();

                            //folders


                           String stringUri3 = "content://" + provider.authority +"/stickers/"+"folders";
                            Cursor cursore3 =
                                    PLApplication.getAppContext().getContentResolver().query(
                                   Uri.parse(stringUri3),
                                    null, null, null, null
                            );
                           // Each row's file_name becomes both the label and an
                           // <authority>/<folder>/files URI, with no further query for that
                           // folder.
                           if(cursore3 != null && cursore3.getCount() > 0){
                                int idx = cursore3.getColumnIndex(DataBaseModel.COLUMN_NAME_FILE);
                                        while(cursore3.moveToNext()) {
                                            String folder = cursore3.getString(idx);
                                            uri_content_list.add("content://" + provider.authority +"/" + folder+"/files");
                                            folders_list.add(folder);
                                        }
                           }
                           if(cursore3 != null) cursore3.close();


                        }
                    }
               
                } 
               }
            }catch ( Exception e){
                // A failing lookup or query stops the remaining providers, but entries already
                // added are kept and returned.
                System.out.println("EXCEPTIO LEYENDO PAQUETES");
            }


        } catch (Throwable e) {
        }
        // Printed whether or not the scan threw, because the outer catch absorbs every Throwable.
        System.out.println("FINLY LEYENDO PAQUETES");
    }
}
