// Stands for com.github.barteksc.pdfviewer.listener.OnPageErrorListener (AndroidPdfViewer library,
// not served by the registry): told when one page cannot be rendered.
package com.github.barteksc.pdfviewer.listener;

public interface OnPageErrorListener {
  void onPageError(int page, Throwable t);
}
