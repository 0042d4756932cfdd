/*
 * Advertising settings, a single GAID timeout in milliseconds, wrapped in a config.
 */
package app.util

class AdvertisingSettings(val gaidTimeOutMilliSeconds: Int)

class AdvertisingConfig(val settings: AdvertisingSettings)
