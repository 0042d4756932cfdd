/*
 * Turns a file-chooser result into a one-element Uri array, or null when cancelled or when no data
 * Uri came back.
 */
package com.dorrezo.space.code;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Reads the file chooser's answer.
 */
public class FileChooserParser {

    public static Uri[] parseResult(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return null;
        }
        return new Uri[]{data.getData()};
    }
}
