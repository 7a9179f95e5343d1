/*
 * Describes one cleanable item: its display texts, icon and size, what kind it is, where it lives,
 * and whether it is marked for cleaning. All fields are public and mutable, so the list and the
 * cleaner share the same objects.
 */
package model;

import android.graphics.drawable.Drawable;

/**
 * One item of the junk list: an app's cache (type 1, cleaned by package name) or a file (types 0,
 * 2 and 3, deleted by path). checked says whether Clean removes it.
 */
public class JunkEntry {
    /** An app's cache, cleaned by packageName. */
    public static final int TYPE_CACHE = 1;
    /** A file in the Download folder. */
    public static final int TYPE_DOWNLOAD = 2;

    public String name;
    public String label;
    public Drawable icon;
    public long size;
    public int type;
    public String path;
    /**
     * Toggled by the list; the cleaner reads it at clean time, so a change after that point has no
     * effect.
     */
    public boolean checked;
    /** The package whose cache a type 1 entry stands for; null for files. */
    public String packageName;

    /**
     * The constructor does not set packageName; a type 1 entry needs it assigned afterwards, or it
     * stays null.
     */
    public JunkEntry(String name, String label, Drawable icon, long size, int type, String path, boolean checked) {
        this.name = name;
        this.label = label;
        this.icon = icon;
        this.size = size;
        this.type = type;
        this.path = path;
        this.checked = checked;
    }
}
