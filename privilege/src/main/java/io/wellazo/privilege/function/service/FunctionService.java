/*
 * Contract for functions: create, update and delete them, look them up by id, by query, by page or
 * by parent, and update sort values in batch. The parent lookup also takes a type alongside the
 * parent id.
 */
package io.wellazo.privilege.function.service;

import io.wellazo.core.page.Pagination;
import io.wellazo.privilege.function.model.Function;
import io.wellazo.privilege.function.model.FunctionQuery;
import io.wellazo.privilege.function.model.UpdateFunctionSort;

import java.util.List;

/**
 * 功能 接口
 */
public interface FunctionService {

    String createFunction(Function function);

    void updateFunction(Function function);

    void deleteFunction(String id);

    Function findFunction(String id);

    List<Function> findAllFunction();

    List<Function> findFunctionList(FunctionQuery functionQuery);

    Pagination<Function> findFunctionPage(FunctionQuery functionQuery);

    List<Function> findFunctionListByParentId(String parentFunctionId, String type);

    void batchUpdateFunctionSort(UpdateFunctionSort updateFunctionSort);
}
