/*
 * Service layer for role-function bindings, converting between the RoleFunction model and
 * RoleFunctionEntity with BeanMapper and delegating storage to RoleFunctionDao. Each read passes
 * its mapped models to joinTemplate.joinQuery before returning them. Paged reads map and join only
 * the current page's rows, then rebuild the page with PaginationBuilder so the page data from the
 * DAO result is kept. The service is marked @Exporter.
 */
package io.wellazo.privilege.role.service;

import io.wellazo.beans.BeanMapper;
import io.wellazo.core.page.Pagination;
import io.wellazo.core.page.PaginationBuilder;
import io.wellazo.dal.jpa.criterial.condition.DeleteCondition;
import io.wellazo.dal.jpa.criterial.conditionbuilder.DeleteBuilders;
import io.wellazo.join.JoinTemplate;
import io.wellazo.privilege.role.dao.RoleFunctionDao;
import io.wellazo.privilege.role.entity.RoleFunctionEntity;
import io.wellazo.privilege.role.model.RoleFunction;
import io.wellazo.privilege.role.model.RoleFunctionQuery;
import io.wellazo.rpc.annotation.Exporter;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
@Exporter
public class RoleFunctionServiceImpl implements RoleFunctionService {

    @Autowired
    RoleFunctionDao roleFunctionDao;

    @Autowired
    JoinTemplate joinTemplate;

    @Override
    public String createRoleFunction(@NotNull @Valid RoleFunction roleFunction) {
        // The parameter is annotated @NotNull and @Valid. BeanMapper copies the model's properties
        // into a new entity, which the DAO saves and whose generated id is returned.
        RoleFunctionEntity roleFunctionEntity =BeanMapper.map(roleFunction, RoleFunctionEntity.class);

        return roleFunctionDao.createRoleFunction(roleFunctionEntity);
    }

    @Override
    public void updateRoleFunction(@NotNull @Valid RoleFunction roleFunction) {
        RoleFunctionEntity roleFunctionEntity =BeanMapper.map(roleFunction, RoleFunctionEntity.class);

        roleFunctionDao.updateRoleFunction(roleFunctionEntity);
    }

    @Override
    public void deleteRoleFunction(@NotNull String id) {

       roleFunctionDao.deleteRoleFunction(id);
    }

    @Override
    public void deleteRoleFunctionByRoleId(String roleId) {
        // The condition matches every binding whose roleId equals the given id; a role with three
        // bindings loses all three in one delete. RoleServiceImpl calls this when it removes a
        // role.
        DeleteCondition deleteCondition = DeleteBuilders.createDelete(RoleFunctionEntity.class)
                .eq("roleId", roleId)
                .get();
        roleFunctionDao.deleteRoleFunction(deleteCondition);
    }

    @Override
    public RoleFunction findRoleFunction(@NotNull String id) {

        RoleFunctionEntity roleFunctionEntity =roleFunctionDao.findRoleFunction(id);
        // The entity is mapped to the model first, because joinQuery works on the model type.
        RoleFunction roleFunction =BeanMapper.map(roleFunctionEntity, RoleFunction.class);

        // joinQuery fills the model's joined references before the model is handed back.
        joinTemplate.joinQuery(roleFunction);

        return roleFunction;
    }

    @Override
    public List<RoleFunction> findAllRoleFunction() {

        List<RoleFunctionEntity> roleFunctionEntityList =roleFunctionDao.findAllRoleFunction();
        List<RoleFunction> roleFunctionList =BeanMapper.mapList(roleFunctionEntityList,RoleFunction.class);

        // The whole mapped list goes to joinQuery in a single call rather than one binding at a
        // time.
        joinTemplate.joinQuery(roleFunctionList);

        return roleFunctionList;
    }

    @Override
    public List<RoleFunction> findRoleFunctionList(RoleFunctionQuery roleFunctionQuery) {
        List<RoleFunctionEntity> roleFunctionEntityList  = roleFunctionDao.findRoleFunctionList(roleFunctionQuery);
        List<RoleFunction>  roleFunctionList= BeanMapper.mapList(roleFunctionEntityList,RoleFunction.class);

        joinTemplate.joinQuery(roleFunctionList);

        return roleFunctionList;
    }

    @Override
    public Pagination<RoleFunction> findRoleFunctionPage(RoleFunctionQuery roleFunctionQuery){

        Pagination<RoleFunctionEntity> pagination=  roleFunctionDao.findRoleFunctionPage(roleFunctionQuery);

        // Only the rows of the current page are mapped and joined.
        List<RoleFunction>  roleFunctionList= BeanMapper.mapList(pagination.getDataList(),RoleFunction.class);

        joinTemplate.joinQuery(roleFunctionList);

        // Combines the DAO page's page data with the mapped model list.
        return PaginationBuilder.build(pagination,roleFunctionList);
    }

}
