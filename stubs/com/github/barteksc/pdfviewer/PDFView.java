// Stands for com.github.barteksc.pdfviewer.PDFView (AndroidPdfViewer library, not served by the
// registry): shows the pages of a PDF one under the other, scrolling, rendered to the view's width
// by the platform's android.graphics.pdf.PdfRenderer.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PDFView extends ScrollView {
  private final LinearLayout pages;

  public PDFView(Context context) {
    this(context, null);
  }

  public PDFView(Context context, AttributeSet attrs) {
    super(context, attrs);
    pages = new LinearLayout(context);
    pages.setOrientation(LinearLayout.VERTICAL);
    addView(pages, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
  }

  /** The document is the given PDF bytes; nothing is shown until load(). */
  public Configurator fromBytes(byte[] bytes) {
    return new Configurator(bytes);
  }

  public class Configurator {
    private final byte[] bytes;
    private OnErrorListener onErrorListener;
    private OnPageErrorListener onPageErrorListener;

    private Configurator(byte[] bytes) {
      this.bytes = bytes;
    }

    public Configurator onError(OnErrorListener listener) {
      onErrorListener = listener;
      return this;
    }

    public Configurator onPageError(OnPageErrorListener listener) {
      onPageErrorListener = listener;
      return this;
    }

    /** Replaces the shown pages with this document's; failures go to the listeners, if set. */
    public void load() {
      pages.removeAllViews();
      File file = null;
      PdfRenderer renderer;
      try {
        // PdfRenderer reads from a file descriptor, so the bytes go through a cache file.
        file = File.createTempFile("pdfview", ".pdf", getContext().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
          out.write(bytes);
        }
        renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
      } catch (IOException | RuntimeException e) {
        if (file != null) file.delete();
        if (onErrorListener != null) onErrorListener.onError(e);
        return;
      }
      int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
      for (int i = 0; i < renderer.getPageCount(); i++) {
        try (PdfRenderer.Page page = renderer.openPage(i)) {
          Bitmap bitmap = Bitmap.createBitmap(width, Math.max(1, width * page.getHeight() / page.getWidth()), Bitmap.Config.ARGB_8888);
          bitmap.eraseColor(Color.WHITE);
          page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
          ImageView image = new ImageView(getContext());
          image.setAdjustViewBounds(true);
          image.setImageBitmap(bitmap);
          pages.addView(image);
        } catch (RuntimeException e) {
          if (onPageErrorListener != null) onPageErrorListener.onPageError(i, e);
        }
      }
      renderer.close();
      file.delete();
    }
  }
}
