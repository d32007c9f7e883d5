// Stand-in for AdColony's ad options: holds the user metadata it is given.
package com.adcolony.sdk;

public class AdColonyAdOptions {
    public AdColonyUserMetadata userMetadata;

    public AdColonyAdOptions setUserMetadata(AdColonyUserMetadata metadata) {
        userMetadata = metadata;
        return this;
    }
}
