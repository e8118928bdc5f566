// Stand-in for Play's in-app review ticket (see ReviewManagerFactory).
package com.google.android.play.core.review;

public class ReviewInfo {
}
