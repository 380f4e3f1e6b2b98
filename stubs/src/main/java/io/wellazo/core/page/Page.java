package io.wellazo.core.page;

/**
 * Stand-in for the framework's page request: the page number, from 1, and its size.
 */
public class Page {

    private int currentPage = 1;

    private int pageSize = 10;

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
