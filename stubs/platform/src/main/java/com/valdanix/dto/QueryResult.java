package com.valdanix.dto;

import java.util.List;

/**
 * Stand-in for the maker's query result: the rows of one page and the total count.
 */
public class QueryResult<T> {

    private List<T> rows;
    private long total;

    public QueryResult(List<T> rows, long total) {
        this.rows = rows;
        this.total = total;
    }

    public List<T> getRows() {
        return rows;
    }

    public long getTotal() {
        return total;
    }
}
