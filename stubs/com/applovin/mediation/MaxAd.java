// Stand-in for AppLovin MAX (MaxAd): no ad is ever delivered.
package com.applovin.mediation;

public interface MaxAd {
}
