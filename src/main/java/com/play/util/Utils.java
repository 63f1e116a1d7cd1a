/*
 * Resolves a string resource id by name in this package; getIdentifier gives 0 when no such
 * resource exists.
 */
package com.play.util;

import android.content.Context;

public class Utils {
    public static int getStringId(Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}
