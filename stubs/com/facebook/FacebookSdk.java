// Stand-in for the Facebook SDK's set-up: there is no Facebook app or server here, so there is
// nothing to initialise.
package com.facebook;

import android.content.Context;

public class FacebookSdk {

    public static void sdkInitialize(Context context) {
    }
}
