/*
 * Holds one selectable search option: an integer id, a name, the ex and feature strings, and
 * whether it is shown by default.
 */
package com.calralix.myhome.rent.model;

public class KodawariOption {
    public int id;
    public String name;
    public String ex; public boolean showDefault;
    public String feature;

    public KodawariOption(int id, String name, String ex, String feature, boolean showDefault) {
        this.id = id;
        this.name = name;
        this.ex = ex;
        this.feature = feature;
        this.showDefault = showDefault;
    }
}
