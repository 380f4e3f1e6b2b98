package io.wellazo.core.page;

import java.util.List;

/**
 * Stand-in for the framework's page builder.
 */
public class PaginationBuilder {

    /**
     * Builds a page with the figures of the given page and the given rows, for example the rows
     * mapped from entities to models.
     */
    public static <T> Pagination<T> build(Pagination<?> pagination, List<T> dataList) {
        Pagination<T> result = new Pagination<>();
        result.setCurrentPage(pagination.getCurrentPage());
        result.setPageSize(pagination.getPageSize());
        result.setTotalRecord(pagination.getTotalRecord());
        result.setTotalPage(pagination.getTotalPage());
        result.setDataList(dataList);
        return result;
    }

    /**
     * Builds a page of rows out of the total count of matching rows and the page requested.
     */
    public static <T> Pagination<T> build(Page page, int totalRecord, List<T> dataList) {
        Pagination<T> result = new Pagination<>();
        result.setCurrentPage(page.getCurrentPage());
        result.setPageSize(page.getPageSize());
        result.setTotalRecord(totalRecord);
        result.setTotalPage((totalRecord + page.getPageSize() - 1) / page.getPageSize());
        result.setDataList(dataList);
        return result;
    }
}
