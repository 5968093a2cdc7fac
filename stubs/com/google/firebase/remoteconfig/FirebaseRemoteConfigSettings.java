/* Stand-in for Firebase Remote Config (not served by any registry here): no server, so nothing new is ever fetched. */
package com.google.firebase.remoteconfig;

public final class FirebaseRemoteConfigSettings {
  private FirebaseRemoteConfigSettings() {}

  /** The fetch interval is taken and dropped: there is no server to fetch from. */
  public static final class Builder {
    public Builder setMinimumFetchIntervalInSeconds(long seconds) {
      return this;
    }

    public FirebaseRemoteConfigSettings build() {
      return new FirebaseRemoteConfigSettings();
    }
  }
}
