/*
 * Sits between the controller and FunctionDao, mapping Function models to FunctionEntity with
 * BeanMapper on the way in and back on the way out. Create derives the new sort from the current
 * highest one. The filtered list adds the direct parents of the matches and removes duplicates by
 * id. The batch sort update runs updateFunction once per item, and most other methods are plain
 * delegation plus mapping.
 */
package io.wellazo.privilege.function.service;

import io.wellazo.beans.BeanMapper;
import io.wellazo.core.page.Pagination;
import io.wellazo.core.page.PaginationBuilder;
import io.wellazo.privilege.function.dao.FunctionDao;
import io.wellazo.privilege.function.entity.FunctionEntity;
import io.wellazo.privilege.function.model.Function;
import io.wellazo.privilege.function.model.FunctionQuery;
import io.wellazo.privilege.function.model.UpdateFunctionSort;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.ObjectUtils;

/**
 * 功能 接口实现
 */
@Service
public class FunctionServiceImpl implements FunctionService {
    
    @Autowired
    FunctionDao functionDao;

    @Override
    public String createFunction(@NotNull @Valid Function function) {
        // Worked example: an empty table leaves sort at 1, and a highest existing sort of 7 gives
        // 8.
        Integer sort = 1;
        Function maxSort = findMaxSort();
        // ObjectUtils.isEmpty is true for null, so the default of 1 is kept when findMaxSort finds
        // no row.
        if (!ObjectUtils.isEmpty(maxSort)){
            sort = maxSort.getSort() + 1;
        }
        // This changes the caller's Function object, overwriting whatever sort it carried.
        function.setSort(sort);
        FunctionEntity functionEntity = BeanMapper.map(function, FunctionEntity.class);
        return functionDao.createFunction(functionEntity);
    }

    @Override
    public void updateFunction(@NotNull @Valid Function function) {
        FunctionEntity functionEntity = BeanMapper.map(function, FunctionEntity.class);
        functionDao.updateFunction(functionEntity);
    }

    @Override
    public void deleteFunction(@NotNull String id) {
        functionDao.deleteFunction(id);
    }

    public Function findOne(String id) {
        FunctionEntity functionEntity = functionDao.findFunction(id);
        return BeanMapper.map(functionEntity,Function.class);
    }

    public List<Function> findList(List<String> idList) {
        List<FunctionEntity> functionEntityList = functionDao.findFunctionList(idList);
        return BeanMapper.mapList(functionEntityList,Function.class);
    }

    @Override
    public Function findFunction(@NotNull String id) {
        // The controller's single lookup uses the same path as findOne: a DAO fetch followed by
        // model mapping.
        return this.findOne(id);
    }

    @Override
    public List<Function> findAllFunction() {
        List<FunctionEntity> functionEntityList = functionDao.findAllFunction();
        return BeanMapper.mapList(functionEntityList,Function.class);
    }

    @Override
    public List<Function> findFunctionList(FunctionQuery functionQuery) {
        List<FunctionEntity> functionEntityList = functionDao.findFunctionList(functionQuery);
        List<Function> functionList =  BeanMapper.mapList(functionEntityList,Function.class);

        //查询上级功能
        List<String> parentFun = new ArrayList<>();
        // Only functions whose parent object is set add an id. A parent id can appear more than
        // once here, because several matches may share a parent.
        for (Function function : functionList) {
            if (function.getParentFunction() !=null){
                parentFun.add(function.getParentFunction().getId());
            }
        }

        // With no parents to fetch, the matches are returned as they are and findParent is never
        // called with an empty IN list.
        if (parentFun.size() == 0){
            return functionList;
        }

        List<FunctionEntity> parentFunctionList = functionDao.findParent(parentFun);
        List<Function> result = BeanMapper.mapList(parentFunctionList,Function.class);
        // Parents are placed before the matches, and the loop below keeps the first occurrence of
        // each id. Example: matches A and B both have parent P, and P also matches. result is [P,
        // A, B, P] and list becomes [P, A, B]. Only direct parents are added, not grandparents.
        result.addAll(functionList);
        List<Function> list = new ArrayList<>();//存放最终数据
        List<String> ids = new ArrayList<>();//存放已有id
        for (int i = 0; i < result.size(); i++) {//循环数组
            Function item = result.get(i);
            if (!ids.contains(item.getId())) {//判断当前元素存不存在于ids中
                ids.add(item.getId());          //不存在就添加
                list.add(item);
            }
        }
        return list;
    }

    @Override
    public Pagination<Function> findFunctionPage(FunctionQuery functionQuery) {
        // The page metadata from the DAO is kept and only the data list is converted to models.
        Pagination<FunctionEntity> pagination = functionDao.findFunctionPage(functionQuery);
        List<Function> functionList = BeanMapper.mapList(pagination.getDataList(),Function.class);
        return PaginationBuilder.build(pagination,functionList);
    }

    /**
     * 根据父id查询功能列表
     * @param parentFunctionId
     * @return
     */
    @Override
    public List<Function> findFunctionListByParentId(String parentFunctionId,String type) {
        List<FunctionEntity> functionEntityList = functionDao.findFunctionListByParentId(parentFunctionId,type);
        List<Function> functionList = BeanMapper.mapList(functionEntityList,Function.class);
        return functionList;
    }

    /**
     * 查询最大排序数
     * @return
     */
    public Function findMaxSort(){
        FunctionEntity functionEntity = functionDao.findMaxSort();
        Function function = BeanMapper.map(functionEntity,Function.class);
        return function;
    }

    @Override
    public void batchUpdateFunctionSort(UpdateFunctionSort updateFunctionSort) {
        // Items are updated one after another, each with a full-row update, so every field of
        // every item must hold the values to keep and not only the new sort.
        for (Function function : updateFunctionSort.getList()) {
            updateFunction(function);
        }
    }
}
