/*
 * Part of the server stand-in (see Server): the reference data of data.json that the app can't
 * create: the owner types of a post, who may see a post of each type, and the companies.
 */
package stub;

class Refs {

    static void register(Server server) {
        server.route("GET", "/issue/availIssueOwnTypes", req -> req.server.store.data.get("issueOwnTypes"));
        server.route("GET", "/issue/availScopes", req -> req.server.store.data.getAsJsonObject("scopes").get(req.rest(0)));
        server.route("GET", "/issue/scopeCompanys", req -> req.server.store.data.get("scopeCompanys"));
    }
}
