/*
 * Exposes function management as POST endpoints under /function. Each handler hands its input to
 * FunctionService and wraps what comes back in Result.ok. The bodies for create, update, list,
 * page and batch sort are JSON, checked by bean validation. The id, parentFunctionId and type
 * values are read from plain request parameters. No handler catches exceptions, so service or
 * database failures pass straight out of the controller.
 */
package io.wellazo.privilege.function.controller;

import io.wellazo.core.Result;
import io.wellazo.core.page.Pagination;
import io.wellazo.privilege.function.model.Function;
import io.wellazo.privilege.function.model.FunctionQuery;
import io.wellazo.privilege.function.model.UpdateFunctionSort;
import io.wellazo.privilege.function.service.FunctionService;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * 功能 控制器
 */
@RestController
@RequestMapping("/function")
public class FunctionController {

    private static Logger logger = LoggerFactory.getLogger(FunctionController.class);

    /**
     * This one service instance is shared by every handler and does all the work.
     */
    @Autowired
    private FunctionService functionService;

    @RequestMapping(path="/createFunction", method = RequestMethod.POST )
    public Result<String> createFunction(@RequestBody @NotNull @Valid Function function){
        // Any sort value the client sends is replaced inside the service by one more than the
        // current highest sort, so the response only carries the new id.
        String id = functionService.createFunction(function);
        return Result.ok(id);
    }

    @RequestMapping(path="/updateFunction", method = RequestMethod.POST )
    public Result<Void> updateFunction(@RequestBody @NotNull @Valid Function function){
        functionService.updateFunction(function);
        return Result.ok();
    }

    /**
     * The id is bound from a request parameter, not from the JSON body.
     */
    @RequestMapping(path="/deleteFunction", method = RequestMethod.POST )
    public Result<Void> deleteFunction(@NotNull String id){
        functionService.deleteFunction(id);
        return Result.ok();
    }

    @RequestMapping(path="/findFunction", method = RequestMethod.POST )
    public Result<Function> findFunction(@NotNull String id){
        Function function = functionService.findFunction(id);
        return Result.ok(function);
    }

    /**
     * 查询所有功能
     */
    @RequestMapping(path="/findAllFunction", method = RequestMethod.POST )
    public Result<List<Function>> findAllFunction(){
        List<Function> functionList = functionService.findAllFunction();
        return Result.ok(functionList);
    }

    @RequestMapping(path="/findFunctionList", method = RequestMethod.POST )
    public Result<List<Function>> findFunctionList(@RequestBody @Valid @NotNull FunctionQuery functionQuery){
        List<Function> functionList = functionService.findFunctionList(functionQuery);
        return Result.ok(functionList);
    }

    @RequestMapping(path="/findFunctionPage", method = RequestMethod.POST )
    public Result<Pagination<Function>> findFunctionPage(@RequestBody @Valid @NotNull FunctionQuery functionQuery){
        Pagination<Function> pagination = functionService.findFunctionPage(functionQuery);
        return Result.ok(pagination);
    }

    /**
     * 根据父id查询功能列表
     * @param parentFunctionId
     * @return
     */
    @RequestMapping(path="/findFunctionListByParentId", method = RequestMethod.POST )
    public Result<List<Function>> findFunctionListByParentId(String parentFunctionId,String type){
        // A missing or empty type falls back to "1", so a call without type lists only functions
        // of that type.
        if (type == null || type.isEmpty()){
            type = "1";
        }
        // A null or empty parentFunctionId makes the DAO return top-level functions, those whose
        // parent column is NULL.
        List<Function> functionList = functionService.findFunctionListByParentId(parentFunctionId,type);
        return Result.ok(functionList);
    }

    /**
     * 批量更新功能排序
     * @param updateFunctionSort
     * @return
     */
    @RequestMapping(path="/updateFunctionSort", method = RequestMethod.POST )
    public Result<Void> updateFunctionSort(@RequestBody @Valid @NotNull UpdateFunctionSort updateFunctionSort){
        // The service updates each listed function in turn through the full update path, so every
        // column of each item is written, not only sort.
        functionService.batchUpdateFunctionSort(updateFunctionSort);
        return Result.ok();
    }


}
