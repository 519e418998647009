// Stand-in for the Facebook SDK's share dialog: there is no Facebook app here, so it opens
// Facebook's web share page for the link.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {

    public static void show(Activity activity, ShareLinkContent content) {
        Uri page = Uri.parse("https://www.facebook.com/sharer/sharer.php?u="
                + Uri.encode(content.getContentUrl().toString()));
        activity.startActivity(new Intent(Intent.ACTION_VIEW, page));
    }
}
