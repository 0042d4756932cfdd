// Stand-in for the TTVideoEngine error value.
package com.ss.ttvideoengine.utils

class Error
