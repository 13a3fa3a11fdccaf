package com.mivinor.library.maker;

import android.content.Context;

/**
 * The default EyebrowsMaker, made by EyebrowsFactory when no class is named.
 */
public class EyebrowsBubbleMaker implements EyebrowsMaker {
    private Context context;

    public EyebrowsBubbleMaker(Context context) {
        this.context = context;
    }
}
