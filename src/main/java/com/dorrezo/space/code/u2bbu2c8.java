package com.dorrezo.space.code;

import android.content.Context;

import record.CallRecorder;

/**
 * Nothing more of this class can be read from the code: the first commit only shows the call
 * u2bbu2c8.c(self, index, context). The body records that call.
 */
public class u2bbu2c8 {
    public static void c(u2bbu2c8 self, int index, Context context) {
        CallRecorder.record("u2bbu2c8.c", self, index, context);
    }
}
