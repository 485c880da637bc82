/*
 * Each call builds new options: one drawable resource covers loading, empty address and failure,
 * scaling follows scaleType, and images are cached in memory and on disk.
 */
package com.prisalia.utils.image;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * Image loader options: the default image while loading, when the address is empty and on failure.
 */
public class ImageOptionsUtil {

    public static DisplayImageOptions getOptions(int defaultImage, ImageScaleType scaleType) {
        return new DisplayImageOptions.Builder().showImageOnLoading(defaultImage).showImageForEmptyUri(defaultImage)
                .showImageOnFail(defaultImage).imageScaleType(scaleType).cacheInMemory(true).cacheOnDisk(true).build();
    }
}
