// Stand-in for the ad SDK's listener (the SDK is neither served nor reachable): only the callback
// the app uses.
package com;

public interface AdEventListener {

    void onAdClosed();
}
