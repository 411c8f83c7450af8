// Stand-in for the carrier one-click login SDK's AuthRegisterViewConfig: a view to add to the auth page, kept as given.
package com.mobile.auth.gatewayauth;

import android.view.View;

public class AuthRegisterViewConfig {
    public View view;
    public int rootViewId;

    public static class Builder {
        private final AuthRegisterViewConfig config = new AuthRegisterViewConfig();

        public Builder setView(View view) { config.view = view; return this; }
        public Builder setRootViewId(int rootViewId) { config.rootViewId = rootViewId; return this; }
        public AuthRegisterViewConfig build() { return config; }
    }
}
