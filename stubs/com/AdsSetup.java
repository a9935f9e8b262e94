// Stand-in for the ad SDK's start-up call (the SDK is neither served nor reachable); there is no
// network to set up, so it does nothing.
package com;

import android.content.Context;

public class AdsSetup {

    public static void initialize(Context context, String appId) {
    }
}
