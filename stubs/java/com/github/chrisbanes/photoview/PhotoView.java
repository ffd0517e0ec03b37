/*
 * Stand-in for the PhotoView library (com.github.chrisbanes.photoview), written for this project
 * from the calls its sources make; it is not the library's code. The real library is not served here.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view (without the library's pinch zoom) that layouts can inflate.
 */
public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context, AttributeSet attr) {
        super(context, attr);
    }
}
