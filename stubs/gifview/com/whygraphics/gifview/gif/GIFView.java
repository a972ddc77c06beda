/*
 * Stand-in for the third-party GIFView widget, which no package registry serves. It shows the
 * first frame of the named image and does not animate.
 */
package com.whygraphics.gifview.gif;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class GIFView extends ImageView {

    public GIFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the image that "asset:NAME" names in the app's assets.
     */
    public void setGifResource(String source) {
        String name = source.substring(source.indexOf(':') + 1);
        try (InputStream in = getContext().getAssets().open(name)) {
            setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            throw new IllegalArgumentException("no image " + source, e);
        }
    }
}
