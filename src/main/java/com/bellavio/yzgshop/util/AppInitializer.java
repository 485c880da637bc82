/*
 * Keeps the Application passed to init and sets up the image loader with its default
 * configuration. Both displayImage and getDrawableId depend on init having run first.
 */
package com.bellavio.yzgshop.util;

import android.app.Application;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Sets up the image loader and resolves drawables by name.
 */
public class AppInitializer {
    private static Application application;

    public static void init(Application app) {
        application = app;
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(app));
    }

    public static void displayImage(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView);
    }

    /**
     * The id of the drawable with this name, 0 when there is none.
     */
    public static int getDrawableId(String name) {
        // Resolves the name at run time in the app's own package, so a drawable can be chosen by a
        // string, for example one that comes from data.
        return application.getResources().getIdentifier(name, "drawable", application.getPackageName());
    }
}
