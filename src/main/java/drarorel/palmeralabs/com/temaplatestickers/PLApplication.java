package drarorel.palmeralabs.com.temaplatestickers;

import android.app.Application;
import android.content.Context;
import android.preference.PreferenceManager;

import java.util.ArrayList;

/**
 * The application named in the manifest. It keeps the values that the flavor hands over and the
 * folders that the loaders find, in the parallel lists folders_list and uri_content_list.
 */
public class PLApplication extends Application {
    /**
     * Set by the flavor's launcher activity at launch. AppTest checks them against BuildConfig.
     */
    public static String in_app_no_ads_sku;
    public static String pk_r_p;

    /**
     * Kept in step: entry i of folders_list names the folder whose listing URI is entry i of
     * uri_content_list.
     */
    public static ArrayList<String> folders_list = new ArrayList<>();
    public static ArrayList<String> uri_content_list = new ArrayList<>();

    /**
     * Set in onCreate. getAppContext, getStringPL and save_string may only be used after that.
     */
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getAppContext(){
        return context;
    }

    public static String getStringPL(int id){
        return context.getString(id);
    }

    public static void save_string(String key, String value){
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }
}
