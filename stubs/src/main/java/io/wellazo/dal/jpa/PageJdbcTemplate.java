package io.wellazo.dal.jpa;

import io.wellazo.core.page.Page;
import io.wellazo.core.page.Pagination;
import io.wellazo.core.page.PaginationBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.sql.DataSource;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;

/**
 * Stand-in for the framework's JdbcTemplate: Spring's, with a paged query.
 */
public class PageJdbcTemplate extends JdbcTemplate {

    public PageJdbcTemplate(DataSource dataSource) {
        super(dataSource);
    }

    /**
     * Runs the query for one page; args may be null when the SQL has no placeholders.
     */
    public <T> Pagination<T> findPage(String sql, Object[] args, Page page, RowMapper<T> rowMapper) {
        List<Object> params = new ArrayList<>(args == null ? List.of() : Arrays.asList(args));
        Integer totalRecord = queryForObject("SELECT COUNT(*) FROM (" + sql + ") t", Integer.class, params.toArray());
        params.add(page.getPageSize());
        params.add((page.getCurrentPage() - 1) * page.getPageSize());
        List<T> dataList = query(sql + " LIMIT ? OFFSET ?", rowMapper, params.toArray());
        return PaginationBuilder.build(page, totalRecord, dataList);
    }
}
