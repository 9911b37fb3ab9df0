package com.calralix.myhome.rent.model;

import java.io.Serializable;

/**
 * One sort key of a home search: the column and its order (0 none; 1 and 2 as
 * HomeInfoBaseProvider.getSortString reads them for that column).
 */
public class Sort implements Serializable {

    private static final long serialVersionUID = 1L;

    private String mColumn;

    private int mOrder;

    public String getColumn() {
        return mColumn;
    }

    public void setColumn(String column) {
        this.mColumn = column;
    }

    public int getOrder() {
        return mOrder;
    }

    public void setOrder(int order) {
        this.mOrder = order;
    }
}
