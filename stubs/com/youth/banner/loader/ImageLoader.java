/*
 * Stand-in for the banner library (com.youth.banner, not served):
 * puts a banner item's picture into its ImageView.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
