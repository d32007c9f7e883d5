// Stand-in for AdColony's user metadata (carries nothing here).
package com.adcolony.sdk;

public class AdColonyUserMetadata {
}
