/*
 * Writes the bytes a FileChooser holds to the Uri returned by an activity result. Nothing happens
 * when the Uri is null or no bytes are pending.
 */
package app.web;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.indieblast.spaceawarrior.ui.activity.IntroducingActivity;

import java.io.OutputStream;

import kotlin.io.CloseableKt;

public final class ContentWriteCallback implements ActivityResultCallback<Uri> {
    public final FileChooser fileChooser;

    public final IntroducingActivity activity;

    public ContentWriteCallback(FileChooser fileChooser, IntroducingActivity activity) {
        this.fileChooser = fileChooser;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Uri uri) {
        if (uri != null) {
            if (fileChooser.getPendingBytes() != null) {
                try {
                    // When openOutputStream returns null, nothing is written, but the pending
                    // bytes are still cleared below.
                    OutputStream stream = activity.getContentResolver().openOutputStream(uri);
                    if (stream != null) {
                        try {
                            stream.write(fileChooser.getPendingBytes());
                        } catch (Throwable th) {
                            // Close the stream, keeping the write failure as the primary error
                            CloseableKt.closeFinally(stream, th);
                            throw th;
                        }
                        stream.close();
                    }
                    // Bytes are cleared only after a write completes. If opening or writing throws
                    // an Exception, the trace is printed and the bytes stay pending.
                    fileChooser.setPendingBytes(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
