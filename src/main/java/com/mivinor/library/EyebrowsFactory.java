/*
 * Builds eyebrows makers and animator makers from class names given as strings, creating them
 * reflectively through one shared helper. An empty or null eyebrows name falls back to a bubble
 * maker built with the stored context. An empty or null animator name yields null.
 */
package com.mivinor.library;

import android.content.Context;

import com.mivinor.library.maker.EyebrowsAnimatorMaker;
import com.mivinor.library.maker.EyebrowsBubbleMaker;
import com.mivinor.library.maker.EyebrowsMaker;

public class EyebrowsFactory {
    private Context context;

    public EyebrowsFactory(Context context) {
        this.context = context;
    }

    public EyebrowsMaker createEyebrows(String eyebrowsArgument) {
        if (eyebrowsArgument != null && !eyebrowsArgument.isEmpty()) {
            // The named class is built with its no-argument constructor, so it never gets the
            // stored context. A failed lookup returns null, not the bubble default.
            return getClassByName(eyebrowsArgument, EyebrowsMaker.class);
        }
        return new EyebrowsBubbleMaker(context);
    }

    public EyebrowsAnimatorMaker createEyebrowsAnimator(String animatorArgument) {
        if (animatorArgument == null || animatorArgument.isEmpty()) {
            return null;
        }
        return getClassByName(animatorArgument, EyebrowsAnimatorMaker.class);
    }

    // Instantiates the named class reflectively; returns null on failure or if it is not of the expected type.
    @SuppressWarnings("unchecked")
    private <T> T getClassByName(String className, Class<T> targetClass) {
        try {
            Class<?> clz = Class.forName(className);
            Object o = clz.newInstance();
            if (targetClass.isInstance(o)) {
                return (T) o;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
