/*
 * Converts dp to pixels and reads the screen width from display metrics.
 */
package app.util;

import android.content.Context;

public class DisplayUtils {
    public static float density;

    public static int dpToPx(int dp, Context context) {
        // Density is cached from the first context, zero meaning not yet read; with density 2.75,
        // 10 dp gives 27.5 + 0.5, which truncates to 28.
        if (density == 0.0f) {
            density = context.getResources().getDisplayMetrics().density;
        }
        return (int) ((density * ((float) dp)) + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
