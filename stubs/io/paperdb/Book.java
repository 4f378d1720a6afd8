// Stands for io.paperdb.Book (PaperDB, not served here): one named store of keyed values.
// Each value is a file <key>.pt holding its class name on the first line and Gson JSON after it.
package io.paperdb;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class Book {
    private static final Gson GSON = new Gson();
    private final File dir;

    Book(File dir) {
        this.dir = dir;
    }

    private File file(String key) {
        return new File(dir, key + ".pt");
    }

    public synchronized <T> Book write(String key, T value) {
        dir.mkdirs();
        String text = value.getClass().getName() + "\n" + GSON.toJson(value);
        try {
            Files.write(file(key).toPath(), text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new RuntimeException("Couldn't save object with key " + key, e);
        }
        return this;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T read(String key) {
        File f = file(key);
        if (!f.exists()) return null;
        try {
            String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
            int nl = text.indexOf('\n');
            // Unlike PaperDB, which restores whole object graphs with their types, only the
            // top-level class is named here, so a stored generic list's elements come back as Gson
            // maps, not their own class.
            return (T) GSON.fromJson(text.substring(nl + 1), Class.forName(text.substring(0, nl)));
        } catch (IOException | ClassNotFoundException e) {
            throw new RuntimeException("Couldn't read object with key " + key, e);
        }
    }

    public synchronized boolean contains(String key) {
        return file(key).exists();
    }

    public synchronized void delete(String key) {
        file(key).delete();
    }

    public synchronized void destroy() {
        File[] files = dir.listFiles();
        if (files != null) for (File f : files) f.delete();
        dir.delete();
    }

    public synchronized List<String> getAllKeys() {
        List<String> keys = new ArrayList<>();
        String[] names = dir.list();
        if (names != null) {
            for (String n : names) if (n.endsWith(".pt")) keys.add(n.substring(0, n.length() - 3));
        }
        return keys;
    }
}
