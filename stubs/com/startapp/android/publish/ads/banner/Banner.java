// Stand-in for the StartApp SDK, which no registry here serves (README): the members the app calls.
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.widget.FrameLayout;

/** A banner view; it stays empty, since no ad is ever drawn here. */
public class Banner extends FrameLayout {
    public Banner(Context context) {
        super(context);
    }

    public void hideBanner() {
        setVisibility(GONE);
    }
}
