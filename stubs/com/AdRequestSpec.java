// Stand-in for the ad SDK's ad request (the SDK is neither served nor reachable); it carries
// nothing.
package com;

public class AdRequestSpec {

    public static class Builder {

        public AdRequestSpec build() {
            return new AdRequestSpec();
        }
    }
}
