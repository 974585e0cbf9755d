/*
 * Applies bundled font files from the app's assets folder to text views, one static helper per
 * typeface.
 */
package com.zaldelio.bestgoals.managers;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

public class FontsManager {

    public static void setSourceSansProRegular(TextView tv, Context ctx) {
        // Each call builds a new Typeface from the asset file rather than reusing one, and
        // createFromAsset throws a RuntimeException if the path does not match a file under
        // assets.
        Typeface type = Typeface.createFromAsset(ctx.getAssets(), "fonts/source-sans-pro.regular.ttf");
        tv.setTypeface(type);
    }

    public static void setSourceSansProBold(TextView tv, Context ctx) {
        Typeface type = Typeface.createFromAsset(ctx.getAssets(), "fonts/source-sans-pro.bold.ttf");
        tv.setTypeface(type);
    }

    public static void setRueckwarzsaltoRegular(TextView tv, Context ctx) {
        Typeface type = Typeface.createFromAsset(ctx.getAssets(), "fonts/rueckwarzsalto.regular.otf");
        tv.setTypeface(type);
    }

    public static void setSourceSansProItalic(TextView tv, Context ctx) {
        Typeface type = Typeface.createFromAsset(ctx.getAssets(), "fonts/SourceSansPro-Italic.ttf");
        tv.setTypeface(type);
    }
}
