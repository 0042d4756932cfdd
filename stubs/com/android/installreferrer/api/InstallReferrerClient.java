// Stand-in for the Play install-referrer client: holds the referrer of the install it stands for.
package com.android.installreferrer.api;

import record.CallRecorder;

public class InstallReferrerClient {
    private final String referrer;

    public InstallReferrerClient(String referrer) {
        this.referrer = referrer;
    }

    public String getInstallReferrer() {
        return referrer;
    }

    public void endConnection() {
        CallRecorder.record("endConnection", this);
    }
}
