// Replacement for the Android support library's ResourcesCompat (not served by Maven Central):
// only getFont, which the platform itself has since API 26.
package android.support.v4.content.res;

import android.content.Context;
import android.graphics.Typeface;

public class ResourcesCompat {
    public static Typeface getFont(Context context, int id) {
        // Needs API 26, unlike the support library.
        return context.getResources().getFont(id);
    }
}
