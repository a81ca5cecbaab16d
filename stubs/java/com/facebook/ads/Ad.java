// Stand-in for Facebook Audience Network (com.facebook.ads): no network; loads answer "no fill" unless standin.ads.AdStandIn.setFillForTests(true).
package com.facebook.ads;

public interface Ad {
    String getPlacementId();
}
