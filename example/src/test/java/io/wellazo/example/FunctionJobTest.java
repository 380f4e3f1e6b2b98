/*
 * Covers the function routes and service. It creates functions under a parent, updates fields and
 * sort values, pages in sort order, finds by name or code with parents pulled in, and lists by
 * parent id. Sort values come from creation order and from updateFunctionSort, and later
 * assertions rely on them.
 */
package io.wellazo.example;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.Test;

/**
 * The /function routes.
 */
class FunctionJobTest extends PrivilegeTestSupport {

    @Test
    void functionRoutes() throws Exception {
        String view = postJson("/function/createFunction", "{'name':'View','code':'view','type':'1'}").asText();
        String edit = postJson("/function/createFunction", "{'name':'Edit','code':'edit','type':'1','parentFunction':{'id':'" + view + "'}}").asText();
        JsonNode found = postForm("/function/findFunction", "id", edit);
        assertEquals(view, found.at("/parentFunction/id").asText());
        // edit is the second function created, so it takes sort 2.
        assertEquals(2, found.get("sort").asInt());

        postJson("/function/updateFunction", "{'id':'" + edit + "','name':'Change','code':'change','type':'1','sort':2}");
        assertEquals("change", postForm("/function/findFunction", "id", edit).get("code").asText());
        // updateFunctionSort takes a list of whole functions and writes their sort values.
        postJson("/function/updateFunctionSort", "{'list':[{'id':'" + view + "','name':'View','code':'view','type':'1','sort':5}]}");
        assertEquals(5, postForm("/function/findFunction", "id", view).get("sort").asInt());

        // In ascending order edit (2) precedes view (5). With one record per page, page 2
        // therefore holds view.
        JsonNode page = postJson("/function/findFunctionPage", "{'type':'1','pageParam':{'currentPage':2,'pageSize':1},'orderParams':[{'name':'sort','orderType':'asc'}]}");
        assertEquals(2, page.get("totalRecord").asInt());
        assertEquals(view, page.at("/dataList/0/id").asText());

        postForm("/function/deleteFunction", "id", edit);
        // Only view remains after its child edit is deleted.
        assertEquals(1, postForm("/function/findAllFunction").size());
    }

    @Test
    void createFunctionTakesTheNextSort() throws Exception {
        String first = createFunction("a", "1");
        assertEquals(1, functionService.findFunction(first).getSort());
        postJson("/function/updateFunctionSort", "{'list':[{'id':'" + first + "','name':'a','code':'a','type':'1','sort':7}]}");
        // After a's sort becomes 7 the next function gets 8. The new sort follows the largest one,
        // not the count, which would give 2.
        assertEquals(8, functionService.findFunction(createFunction("b", "1")).getSort());
    }

    @Test
    void findFunctionListPutsParentsFirstAndEachOnce() throws Exception {
        String parent = createFunction("menu", "1");
        String child = "{'name':'%s','code':'%s','type':'1','parentFunction':{'id':'" + parent + "'}}";
        String a = postJson("/function/createFunction", String.format(child, "menu-a", "a")).asText();
        postJson("/function/createFunction", String.format(child, "menu-b", "b"));
        createFunction("other", "1");

        // The name filter matches menu-a and menu-b, and their parent menu is added in front,
        // making three.
        JsonNode children = postJson("/function/findFunctionList", "{'name':'menu-'}");
        assertEquals(3, children.size());
        assertEquals(parent, children.at("/0/id").asText());
        JsonNode codeA = postJson("/function/findFunctionList", "{'code':'a','type':'1'}");
        // The code filter matches only a, and its parent comes first.
        assertEquals(parent + a, codeA.at("/0/id").asText() + codeA.at("/1/id").asText());
        // menu matches all three by name; the parent, also the children's parent, appears once.
        assertEquals(3, postJson("/function/findFunctionList", "{'name':'menu'}").size());
    }

    @Test
    void findFunctionListByParentIdDefaults() throws Exception {
        String top = createFunction("top", "1");
        createFunction("domainTop", "2");
        String child = postJson("/function/createFunction", "{'name':'c','code':'c','type':'1','parentFunction':{'id':'" + top + "'}}").asText();

        // With no parameters, only top-level functions of type 1 come back: top, but not domainTop
        // or the child.
        JsonNode topLevel = postForm("/function/findFunctionListByParentId");
        assertEquals(1, topLevel.size());
        assertEquals(top, topLevel.at("/0/id").asText());
        assertEquals(child, postForm("/function/findFunctionListByParentId", "parentFunctionId", top).at("/0/id").asText());
        // type 2 switches the top level to domainTop.
        assertEquals("domainTop", postForm("/function/findFunctionListByParentId", "type", "2").at("/0/code").asText());
    }
}
