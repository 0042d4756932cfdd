// Stand-in for the Moloco ORTB overlay model that app.util2 passes on.
package com.moloco.sdk.internal.ortb.model

class i_2
