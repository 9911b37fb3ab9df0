/*
 * Pairs a category name with its option list and keeps the passed list reference rather than a
 * copy.
 */
package com.calralix.myhome.rent.model;

import java.util.List;

public final class KodawariOptionCategory {

    public String category;
    public List<KodawariOption> conditions;

    public KodawariOptionCategory(String categoryName, List<KodawariOption> conditions) {
        this.category = categoryName;
        this.conditions = conditions;
    }

}
