// Stand-in for AdColony's ad options (no request is sent, so the metadata goes nowhere).
package com.adcolony.sdk;

public class AdColonyAdOptions {
    public AdColonyAdOptions setUserMetadata(AdColonyUserMetadata metadata) {
        return this;
    }
}
