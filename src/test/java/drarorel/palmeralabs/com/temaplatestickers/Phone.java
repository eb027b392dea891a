package drarorel.palmeralabs.com.temaplatestickers;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;

import drarorel.palmeralabs.com.temaplatestickers.ContentProvider.AssetsProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Plays the phone's part for the tests and the start command: other installed apps and the main looper. */
public class Phone {
    public static final String OTHER_LABEL = "Other Template Stickers";
    public static final String OTHER_AUTHORITY = "palmeralabs.template.com.ContentProvider.AssetsProvider.app_other";

    /** Installs an app labelled label whose one provider, under authority, is this project's AssetsProvider. */
    public static void install(String packageName, String label, String authority) {
        ProviderInfo provider = new ProviderInfo();
        provider.authority = authority;
        provider.packageName = packageName;
        provider.name = AssetsProvider.class.getName();
        // Registers the provider under authority, so the content resolver reaches it.
        Robolectric.buildContentProvider(AssetsProvider.class).create(provider);

        PackageInfo pack = new PackageInfo();
        pack.packageName = packageName;
        pack.applicationInfo = new ApplicationInfo();
        pack.applicationInfo.packageName = packageName;
        pack.applicationInfo.nonLocalizedLabel = label;
        pack.providers = new ProviderInfo[]{provider};
        // Adds the package with its provider to the package manager, where LoadContentStickers
        // looks for template apps.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(pack);
    }

    /** Runs the main looper until the activity's loaders have delivered their results. */
    public static void awaitLoaders(FragmentActivity activity) throws InterruptedException {
        // Bounded at 500 rounds of 10 ms, about 5 seconds. After that it returns even if loaders
        // still run.
        for (int i = 0; i < 500 && LoaderManager.getInstance(activity).hasRunningLoaders(); i++) {
            Thread.sleep(10);
            // Loader results are posted to the main looper, which Robolectric runs only when
            // idled.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
