// Stands for io.paperdb.Paper (the PaperDB key-value store; no registry here serves it).
// Only what the app calls: init(Context) and book(String). Values are kept as Gson JSON files
// under the app's files dir, one folder per book.
package io.paperdb;

import android.content.Context;

import java.io.File;

public class Paper {
    static File root;

    public static void init(Context context) {
        root = new File(context.getFilesDir(), "io.paperdb");
    }

    public static Book book(String name) {
        if (root == null) throw new IllegalStateException("Paper.init is not called");
        return new Book(new File(root, name));
    }
}
