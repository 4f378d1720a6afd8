// Stands for com.github.barteksc.pdfviewer.listener.OnErrorListener (AndroidPdfViewer library, not
// served by the registry): told when the whole document cannot be loaded.
package com.github.barteksc.pdfviewer.listener;

public interface OnErrorListener {
  void onError(Throwable t);
}
