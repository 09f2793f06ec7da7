package com.ixratra.laserlight;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Store links for the main menu: the publisher's other apps, and a share text with this app's link.
 */
public class AppLinks {

    public static void openMoreApps(Activity activity) {
        String url = activity.getString(R.string.more_apps_url, activity.getString(R.string.publisher_name));
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void shareApp(Activity activity) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT,
                activity.getString(R.string.share_text, activity.getString(R.string.app_name), activity.getPackageName()));
        activity.startActivity(Intent.createChooser(share, activity.getString(R.string.share_title)));
    }
}
