package app.web;

import android.content.Context;
import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.indieblast.spaceawarrior.ui.activity.IntroducingActivity;

import java.io.OutputStream;

import kotlin.Unit;
import kotlin.io.CloseableKt;

/**
 * Writes bytes held by the FileChooser to the Uri returned from a document picker.
 */
public final class ContentWriteCallback implements ActivityResultCallback<Uri> {
    public final FileChooser fileDownloadHandler;

    public final IntroducingActivity activity;

    public ContentWriteCallback(FileChooser fileDownloadHandler, IntroducingActivity iActivity) {
        this.fileDownloadHandler = fileDownloadHandler;
        this.activity = iActivity;
    }

    @Override
    public final void onActivityResult(Uri uri) {
        Context activity2 = this.activity;
        // With a null Uri nothing is written and pendingBytes is kept.
        if (uri != null) {
            FileChooser fileDownloadHandler2 = this.fileDownloadHandler;
            if (fileDownloadHandler2.getPendingBytes() != null) {
                try {
                    OutputStream openOutputStream = activity2.getContentResolver().openOutputStream(uri);
                    if (openOutputStream != null) {
                        try {
                            openOutputStream.write(fileDownloadHandler2.getPendingBytes());
                            Unit unit = Unit.INSTANCE;
                        } catch (Throwable th) {
                            // Close the stream, keeping the write failure as the primary error
                            CloseableKt.closeFinally(openOutputStream, th);
                            throw th;
                        }
                        openOutputStream.close();
                    }
                    // This is cleared after a write or when the resolver gives no stream. It is
                    // not cleared when an exception is caught, so the bytes stay pending.
                    fileDownloadHandler2.setPendingBytes(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
