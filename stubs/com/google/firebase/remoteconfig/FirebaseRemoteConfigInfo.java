// Stand-in for Firebase Remote Config's FirebaseRemoteConfigInfo (a hosted service): the time of the
// last successful fetch, -1 before any.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigInfo {
    private final long fetchTimeMillis;

    FirebaseRemoteConfigInfo(long fetchTimeMillis) {
        this.fetchTimeMillis = fetchTimeMillis;
    }

    public long getFetchTimeMillis() {
        return fetchTimeMillis;
    }
}
