/*
 * Wraps session values as self-describing JSON under the Snowplow client_session schema.
 */
package a_plugin

internal class ClientSessionEvent(val values: Map<String, Any?>) :
    SelfDescribingJson("iglu:com.snowplowanalytics.snowplow/client_session/jsonschema/1-0-2", values)
