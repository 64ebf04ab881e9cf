package app.config.remote.data.key

/**
 * A Remote Config key. T is the value's type; readers look it up from the subclass's type argument.
 */
abstract class RemoteConfigKey<T>(val keyName: String)
