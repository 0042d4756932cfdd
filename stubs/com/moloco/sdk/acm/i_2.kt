// Stand-in for the Moloco ACM key/value pair that app.util2 formats.
package com.moloco.sdk.acm

class i_2(val a: Any?, val b: Any?)
