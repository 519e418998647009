package com.galvodor.synonymswordplay;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

/**
 * Shares the app's store link, the one in Util.shareApp, through the Facebook SDK, then finishes.
 */
public class Facebook extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String link = Util.shareApp.substring(Util.shareApp.indexOf("https://"));
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(link))
                .build();
        ShareDialog.show(this, content);
        finish();
    }
}
