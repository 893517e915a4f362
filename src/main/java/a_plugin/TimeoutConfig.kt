/*
 * Holds foreground and background timeouts linked to a parent config. Each getter uses its own
 * value first, then the fallback's, then a default in seconds from TimeoutDefaults.
 */
package a_plugin

import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.TimeUnit

class TimeoutConfig(
  foregroundTimeout: TimeoutValue? = null,
  backgroundTimeout: TimeoutValue? = null
) : SerializableTag {
  @JvmField var foregroundTimeout: TimeoutValue? = foregroundTimeout
  @JvmField var backgroundTimeout: TimeoutValue? = backgroundTimeout
  @JvmField var fallback: TimeoutConfig? = null // parent config
  /**
   * JSON values are whole seconds, and absent keys keep 30 minutes, so such configs never consult
   * the fallback. For example, {"foregroundTimeout": 90} gives 90 seconds and 30 minutes.
   */
  @Throws(JSONException::class)
  constructor(jsonObject: JSONObject) : this(
    TimeoutValue(30L, TimeUnit.MINUTES),
      TimeoutValue(30L, TimeUnit.MINUTES)
  ){//wrap to TimeoutValue
    if(jsonObject.has("foregroundTimeout")){
      val foregroundTimeout = jsonObject.getInt("foregroundTimeout")
      this.foregroundTimeout = TimeoutValue(foregroundTimeout.toLong(), TimeUnit.SECONDS)
    }
    if(jsonObject.has("backgroundTimeout")){
      val backgroundTimeout = jsonObject.getInt("backgroundTimeout")
      this.backgroundTimeout = TimeoutValue(backgroundTimeout.toLong(), TimeUnit.SECONDS)
    }
  }
  fun getForegroundTimeout(): TimeoutValue {
    return foregroundTimeout ?: fallback?.getForegroundTimeout() ?:
          TimeoutValue(TimeoutDefaults.defaults.foregroundSeconds.toLong(), TimeUnit.SECONDS)
  }
  fun getBackgroundTimeout(): TimeoutValue {
    return backgroundTimeout ?: fallback?.getBackgroundTimeout() ?:
          TimeoutValue(TimeoutDefaults.defaults.backgroundSeconds.toLong(), TimeUnit.SECONDS)
  }
  /**
   * These three settings come only from the fallback chain; without a fallback they are false,
   * false and null.
   */
  fun isAutoStartEnabled(): Boolean {
    return fallback?.isAutoStartEnabled() ?: false
  }
  fun isRestartEnabled(): Boolean {
    return fallback?.isRestartEnabled() ?: false
  }
  fun getRetryPolicy(): RetryPolicy? {
    return fallback?.getRetryPolicy()
  }
}
