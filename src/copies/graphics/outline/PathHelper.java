/*
 * Static wrapper that passes a Path to Android's Outline.setPath, which reshapes the given Outline
 * in place.
 */
package graphics.outline;

import android.graphics.Outline;
import android.graphics.Path;

import androidx.annotation.NonNull;

public abstract class PathHelper {

    public static void setPath(@NonNull Outline obj, @NonNull Path path) {
        obj.setPath(path);
    }
}
