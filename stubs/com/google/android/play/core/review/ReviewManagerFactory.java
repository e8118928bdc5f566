// Stand-in for Play's in-app review library, which needs the Play Store app behind it and so is
// not used here: the stand-in store always offers the review flow.
package com.google.android.play.core.review;

import android.content.Context;

public class ReviewManagerFactory {
    public static ReviewManager create(Context context) {
        return new ReviewManager();
    }
}
