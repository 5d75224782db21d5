/*
 * Holds every server endpoint the app calls as a string constant: the server root plus a fixed
 * path. The constants are grouped by the first path segment. Because SERVER is read from a system
 * property, neither it nor the strings built from it are compile-time constants. They are
 * therefore computed once, when Config is first initialised, and are not inlined into callers.
 */
package com.galbetor.huaandao.util;

/**
 * Server addresses. All of them lie under one server, taken from the system property
 * huaandao.server (by default this machine).
 */
public class Config {

    /**
     * The property is read only at class initialisation, so it must be set before any code touches
     * Config. The tests set it to their in-process server for this reason; a later change has no
     * effect.
     */
    public static final String SERVER = System.getProperty("huaandao.server", "http://localhost:8080");

    //客户端凭证，换取token时使用
    public static final String key = "Basic aHVhYW5kYW86aHVhYW5kYW8=";
    //文件预览服务的key
    public static final String imgKey = "YOUR_DCSAPI_KEY";

    /**
     * The token endpoint is called with the client credential in key as its Authorization header,
     * as the tests' login does; the other endpoints take the Bearer token that comes back.
     */
    public static final String token = SERVER + "/auth/token";
    public static final String server = SERVER + "/doc/server";
    public static final String yinsi = SERVER + "/doc/yinsi";
    public static final String menu = SERVER + "/user/menu";
    public static final String version = SERVER + "/app/version";
    public static final String userDetail = SERVER + "/user/detail";
    /**
     * count sits among the user constants but points under /task, and list is the user list under
     * /user.
     */
    public static final String count = SERVER + "/task/count";
    public static final String list = SERVER + "/user/list";
    public static final String useredit = SERVER + "/user/edit";
    public static final String circleRegister = SERVER + "/user/circleRegister";
    public static final String userWorkTeams = SERVER + "/user/workTeams";
    public static final String userPositionlist = SERVER + "/user/positionlist";

    /**
     * edit and status, despite their generic names, are team endpoints, not user or issue ones.
     */
    public static final String teamlist = SERVER + "/team/list";
    public static final String teamadd = SERVER + "/team/add";
    public static final String edit = SERVER + "/team/edit";
    public static final String status = SERVER + "/team/status";
    public static final String adminDetail = SERVER + "/team/adminDetail";
    public static final String teamuserlist = SERVER + "/team/userlist";
    public static final String projectedit = SERVER + "/team/projectedit";

    /**
     * The constants from here to approval belong together in use, but personalList,
     * verifyadminList and approval live under /verify, not /issue.
     */
    public static final String page = SERVER + "/issue/page";
    public static final String issue = SERVER + "/issue/detail";
    public static final String pub = SERVER + "/issue/pub";
    public static final String verifyedit = SERVER + "/issue/verifyedit";
    public static final String append = SERVER + "/issue/append";
    public static final String delete = SERVER + "/issue/delete";
    public static final String complete = SERVER + "/issue/complete";
    public static final String adminDel = SERVER + "/issue/adminDel";
    public static final String clickLike = SERVER + "/issue/clickLike";
    public static final String cancelLike = SERVER + "/issue/cancelLike";
    public static final String availIssueOwnTypes = SERVER + "/issue/availIssueOwnTypes";
    public static final String availTeams = SERVER + "/issue/availTeams";
    public static final String availProjects = SERVER + "/issue/availProjects";
    public static final String availCats = SERVER + "/issue/availCats";
    public static final String availScopes = SERVER + "/issue/availScopes";
    public static final String scopeCompanys = SERVER + "/issue/scopeCompanys";
    public static final String personalList = SERVER + "/verify/personalList";
    public static final String verifyadminList = SERVER + "/verify/adminList";
    public static final String approval = SERVER + "/verify/approval";

    /**
     * uploadFile and uploadFiles differ only in the final path segment, upload versus uploads.
     */
    public static final String uploadFile = SERVER + "/file/upload";
    public static final String uploadFiles = SERVER + "/file/uploads";

    /**
     * category is the detail path of the category group, distinct from taskcategory under /task.
     */
    public static final String categorylist = SERVER + "/category/list";
    public static final String category = SERVER + "/category/detail";
    public static final String saveOrUpdate = SERVER + "/category/saveOrUpdate";

    /**
     * templatelist maps to /task/template without the list suffix its name suggests.
     */
    public static final String center = SERVER + "/task/center";
    public static final String centerdetail = SERVER + "/task/centerdetail";
    public static final String taskcategory = SERVER + "/task/category";
    public static final String templatelist = SERVER + "/task/template";
    public static final String analyze = SERVER + "/task/analyze";
    public static final String teamtask = SERVER + "/task/teamtask";
    public static final String teamtaskdetail = SERVER + "/task/teamtaskdetail";
    public static final String sonTask = SERVER + "/task/sonTask";
    public static final String sonTaskteam = SERVER + "/task/sonTaskteam";

    /**
     * workTimeSum maps to /sta/workTime; the constant name and the path differ.
     */
    public static final String teamDayRank = SERVER + "/sta/teamDayRank";
    public static final String sum = SERVER + "/sta/sum";
    public static final String monthData = SERVER + "/sta/monthData";
    public static final String monthSummary = SERVER + "/sta/monthSummary";
    public static final String workTimeSum = SERVER + "/sta/workTime";

    /**
     * expert is the bare /expert prefix itself; the other expert constants add a further segment
     * to it.
     */
    public static final String expert = SERVER + "/expert";
    public static final String expertpage = SERVER + "/expert/page";
    public static final String expertcount = SERVER + "/expert/count";
    public static final String expertrecord = SERVER + "/expert/record";
    public static final String recordpage = SERVER + "/expert/recordpage";
}
