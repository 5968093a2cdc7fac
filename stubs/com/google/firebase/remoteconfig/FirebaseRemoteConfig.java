/* Stand-in for Firebase Remote Config (not served by any registry here): no server, so nothing new is ever fetched. */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.HashMap;
import java.util.Map;

public final class FirebaseRemoteConfig {
  private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

  /** With no server, nothing is ever fetched, so the activated values are the defaults. */
  private final Map<String, String> defaults = new HashMap<>();

  private FirebaseRemoteConfig() {}

  public static FirebaseRemoteConfig getInstance() {
    return INSTANCE;
  }

  public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
    return Tasks.forResult(null);
  }

  public synchronized Task<Void> setDefaultsAsync(Map<String, Object> values) {
    defaults.clear();
    for (Map.Entry<String, Object> entry : values.entrySet()) {
      defaults.put(entry.getKey(), String.valueOf(entry.getValue()));
    }
    return Tasks.forResult(null);
  }

  /** Completes at once: with no server there are no fetched values, so nothing new is activated. */
  public Task<Boolean> fetchAndActivate() {
    return Tasks.forResult(false);
  }

  /** The value of the key, or the empty string when it has none. */
  public synchronized String getString(String key) {
    String value = defaults.get(key);
    return value == null ? "" : value;
  }
}
