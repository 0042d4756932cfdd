package com.hot.mus.gli66

import android.app.Activity

/** The app's launcher activity; a notification tap opens it too. */
class MainActivity : Activity()
