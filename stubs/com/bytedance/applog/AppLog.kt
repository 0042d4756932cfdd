// Stand-in for the ByteDance AppLog SDK class whose presence app.util2 checks.
package com.bytedance.applog

class AppLog
