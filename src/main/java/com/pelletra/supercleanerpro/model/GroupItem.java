/*
 * Plain fields only: nothing here recomputes size or checked when children changes, so whoever
 * fills the group keeps them in step.
 */
package com.pelletra.supercleanerpro.model;

import java.util.ArrayList;
import java.util.List;

import model.JunkEntry;

/**
 * One group of the junk list (cache, downloads, obsolete APKs, large files): its title, whether
 * the whole group is checked, the sum of its entries' sizes and the entries themselves.
 */
public class GroupItem {
    public String name;
    public boolean checked;
    public long size;
    public List<JunkEntry> children = new ArrayList<>();
}
