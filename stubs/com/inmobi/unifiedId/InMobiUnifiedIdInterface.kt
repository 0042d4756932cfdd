// Stand-in for the InMobi unified-id callback.
package com.inmobi.unifiedId

interface InMobiUnifiedIdInterface
