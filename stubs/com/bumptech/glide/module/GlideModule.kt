// Stand-in for the Glide module interface that app.util2 checks a made class against.
package com.bumptech.glide.module

interface GlideModule
