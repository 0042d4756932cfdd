// Stand-in for the InMobi ad config value.
package com.inmobi.commons.core.configs

class AdConfig { class WebAssetCacheConfig }
