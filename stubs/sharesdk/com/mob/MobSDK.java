// Stand-in for MobSDK: keeps the privacy-policy answer the app submits.
package com.mob;

public class MobSDK {
    public static Boolean policyGranted;

    public static void submitPolicyGrantResult(boolean granted, Object callback) {
        policyGranted = granted;
    }
}
