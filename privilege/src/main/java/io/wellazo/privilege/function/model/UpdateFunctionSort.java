/*
 * Wraps a list of functions so that batchUpdateFunctionSort can take them as one argument.
 */
package io.wellazo.privilege.function.model;

import java.util.List;

/**
 * 批量更新功能排序
 */
public class UpdateFunctionSort {

    private List<Function> list;

    public List<Function> getList() {
        return list;
    }

    public void setList(List<Function> list) {
        this.list = list;
    }
}
