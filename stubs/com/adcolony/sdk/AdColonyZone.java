// Stand-in for an AdColony zone, the one a request was made for.
package com.adcolony.sdk;

public class AdColonyZone {
}
