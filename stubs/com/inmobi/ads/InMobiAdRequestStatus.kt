// Stand-in for the InMobi ad request status value.
package com.inmobi.ads

class InMobiAdRequestStatus
