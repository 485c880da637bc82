/*
 * Sets up the run environment: configures the shared image loader, then records the environment
 * number and four server and key-file settings in SdkRunInfo. Environment 0 selects the test
 * values and any other number selects production. Both branches write the same four keys, so
 * calling it again with another environment replaces all of them.
 */
package com.prisalia.sicpaysdk;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.prisalia.utils.ImageUtils;
import com.prisalia.utils.SdkRunInfo;

public class SdkInitializer {
    static void initImageLoader(Context context) {
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
        // Loader threads run one step below normal priority so image work yields to the UI thread.
        config.threadPriority(Thread.NORM_PRIORITY - 1);
        config.threadPoolSize(3);
        config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        config.imageDownloader(new BaseImageDownloader(context));
        // false turns off the decoder's own logging.
        config.imageDecoder(new BaseImageDecoder(false));
        config.defaultDisplayImageOptions(DisplayImageOptions.createSimple());
        // LIFO means the newest display requests are served first, which suits scrolling lists.
        config.tasksProcessingOrder(QueueProcessingType.LIFO);
        config.writeDebugLogs();
        // The cache is limited to 800 files and 800 × 1024 × 1024 = 838,860,800 bytes in the
        // directory from ImageUtils.
        config.diskCache(new UnlimitedDiskCache(ImageUtils.getImageDir())).diskCacheFileCount(800).diskCacheSize(800 * 1024 * 1024);
        ImageLoader.getInstance().init(config.build());
    }

    public static void applyEnvironment(Context context, int environment) {
        initImageLoader(context);
        // Stored as a decimal string, for example 1 becomes "1".
        SdkRunInfo.setParam(context, "PRISALIA_RUNNINFINFO_KEY_ENVIRONMENT", String.valueOf(environment));
        // 0 selects the test environment, anything else production
        if (environment == 0) {
            SdkRunInfo.setParam(context, "PRISALIA_RUNNINFINFO_KEY_URL_SERVER_APP", "https://testapp.payment.example/interfaceWeb/");
            SdkRunInfo.setParam(context, "PRISALIA_RUNNINFINFO_KEY_URL_SERVER", "https://testpay.payment.example/");
            SdkRunInfo.setParam(context, "PRISALIA_RUNNINFINFO_KEY_PUBLIC_KEY_FILE_NAME", "test_rsa_public_key_2048.pem");
            SdkRunInfo.setParam(context, "PRISALIA_RUNNINFINFO_KEY_APP_PRIVATE_KEY_FILE_NAME", "app_private_test.pem");
        } else {
            // Any non-zero value, such as 1 or -1, lands here.
            SdkRunInfo.setParam(context, "PRISALIA_RUNNINFINFO_KEY_URL_SERVER_APP", "https://app.payment.example:8446/interfaceWeb/");
            SdkRunInfo.setParam(context, "PRISALIA_RUNNINFINFO_KEY_URL_SERVER", "https://epay.gateway.example/");
            SdkRunInfo.setParam(context, "PRISALIA_RUNNINFINFO_KEY_PUBLIC_KEY_FILE_NAME", "GHT_ROOT.pem");
            SdkRunInfo.setParam(context, "PRISALIA_RUNNINFINFO_KEY_APP_PRIVATE_KEY_FILE_NAME", "app_private.pem");
        }
    }
}
