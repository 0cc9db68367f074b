/*
 * Stand-in for the maker's privacy dialog: only the page's address, which the LeanCloud stand-in
 * server of stubs/leancloud serves from stubs/leancloud/privacy.html at the app's server setting.
 */

package com.perfectgames.ui;

import android.content.Context;

import com.perfectgames.mysdk.SDK;

public class PrivacyDialog {

    public static String getPrivacyUrl() {
        Context context = SDK.getInstance().getContext();
        int id = context.getResources().getIdentifier("lc_server_url", "string", context.getPackageName());
        return context.getString(id) + "/privacy.html";
    }
}
