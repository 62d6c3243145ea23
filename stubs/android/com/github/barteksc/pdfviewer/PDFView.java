// Plain stand-in for the AndroidPdfViewer library (com.github.barteksc.pdfviewer), for runs and tests here.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Fetches a PDF and counts its pages; it draws nothing. */
public class PDFView extends View {
    // A page object: "/Type /Page" followed by a delimiter, so "/Pages" does not count.
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?=[\\s()<>\\[\\]{}/%]|$)");

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int pageCount;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromUrl(String url) {
        return new Configurator(url);
    }

    public int getPageCount() {
        return pageCount;
    }

    /** Load options; swiping, the first page and antialiasing only matter to drawing, which this stand-in skips. */
    public class Configurator {
        private final String url;
        private OnLoadCompleteListener onLoad;

        private Configurator(String url) {
            this.url = url;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoad) {
            this.onLoad = onLoad;
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            return this;
        }

        public Configurator enableAntialiasing(boolean enableAntialiasing) {
            return this;
        }

        /** Fetches the document off the main thread; the page count reaches onLoad on the main thread. */
        public void loadFromUrl() {
            new Thread(() -> {
                try {
                    final int pages = countPages(download(url));
                    mainHandler.post(() -> {
                        pageCount = pages;
                        if (onLoad != null) onLoad.loadComplete(pages);
                    });
                } catch (IOException e) {
                    Log.e("PDFView", "Could not load PDF from " + url, e);
                }
            }).start();
        }
    }

    private static byte[] download(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = conn.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
            return out.toByteArray();
        } finally {
            conn.disconnect();
        }
    }

    private static int countPages(byte[] data) {
        Matcher m = PAGE.matcher(new String(data, StandardCharsets.ISO_8859_1));
        int n = 0;
        while (m.find()) n++;
        return n;
    }
}
