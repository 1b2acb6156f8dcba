/*
 * Static wrapper that passes a Path to Android's Outline.setConvexPath, which reshapes the given
 * Outline in place.
 */
package graphics.outline;

import android.graphics.Outline;
import android.graphics.Path;

import androidx.annotation.NonNull;

public abstract class ConvexPathHelper {

    public static void setConvexPath(@NonNull Outline obj, @NonNull Path path) {
        obj.setConvexPath(path);
    }
}
