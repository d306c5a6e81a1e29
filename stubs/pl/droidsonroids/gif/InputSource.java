/*
 * Stand-in for android-gif-drawable's InputSource (pl.droidsonroids.gif). The real library decodes
 * GIFs only in Android native code, which cannot run under Robolectric (the app's host here). This
 * one holds where the GIF's bytes come from (a file path, or a content resolver and a Uri) and
 * hands them to GifTextureView, which decodes the frames with Glide's GIF decoder.
 */
package pl.droidsonroids.gif;

import android.content.ContentResolver;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Only file and Uri sources exist in this stub, whereas the library also has sources such as byte
 * arrays, assets, resources, file descriptors and input streams.
 */
public abstract class InputSource {

    abstract InputStream open() throws IOException;

    final byte[] read() throws IOException {
        try (InputStream in = open()) {
            if (in == null) throw new IOException("No stream for " + this);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[16384];
            for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
            return out.toByteArray();
        }
    }

    /** A GIF file read from its path. */
    public static final class FileSource extends InputSource {
        private final String path;

        public FileSource(String filePath) {
            path = filePath;
        }

        @Override
        InputStream open() throws IOException {
            return new FileInputStream(path);
        }

        @Override
        public String toString() {
            return path;
        }
    }

    /** A GIF read through a content resolver from its Uri (content:// or file://). */
    public static class UriSource extends InputSource {
        private final ContentResolver resolver;
        private final Uri uri;

        public UriSource(ContentResolver contentResolver, Uri uri) {
            resolver = contentResolver;
            this.uri = uri;
        }

        @Override
        InputStream open() throws IOException {
            return resolver.openInputStream(uri);
        }

        @Override
        public String toString() {
            return uri.toString();
        }
    }
}
