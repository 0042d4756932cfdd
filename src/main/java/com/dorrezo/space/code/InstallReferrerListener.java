package com.dorrezo.space.code;

import com.android.installreferrer.api.InstallReferrerClient;

/**
 * Install-referrer connection listener: once the connection is set up, keeps the install's referrer.
 */
public class InstallReferrerListener {
    /** The referrer read from the client, or null while none was read. */
    public String referrer;

    /** On response code 0 (OK) reads the referrer and ends the connection; any other code keeps nothing. */
    public void onInstallReferrerSetupFinished(int responseCode, InstallReferrerClient client) {
        if (responseCode == 0) {
            referrer = client.getInstallReferrer();
            client.endConnection();
        }
    }
}
