// Stand-in for the vivo ad SDK, which no registry serves: ads are not shown here.
package com.vivo.mobilead.manager;

import android.app.Application;

import com.vivo.mobilead.model.VAdConfig;

public class VivoAdManager {
    private static final VivoAdManager instance = new VivoAdManager();

    public static VivoAdManager getInstance() {
        return instance;
    }

    /**
     * Calls suceess at once; vivo's SDK initializes first.
     */
    public void init(Application application, VAdConfig config, VInitCallback callback) {
        callback.suceess();
    }
}
