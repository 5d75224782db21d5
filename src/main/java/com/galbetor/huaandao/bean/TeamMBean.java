/*
 * Holds either a team or a change request in one shape. Both uses share the id, name, avatar and
 * role fields; the request side adds sender, creation time, menu type, verify status, comment,
 * description, and source and target strings. Members arrive as a nested list of
 * CircleTeamUsersBean. Most fields have setters, but statu and circelTeamUsers have getters only,
 * so those two come only from parsing.
 */
package com.galbetor.huaandao.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** A team, or a change request of Config.personalList / verifyadminList. */
public class TeamMBean {

    private String id;
    private String name;
    private String avatar;
    /**
     * Getter only, so its value comes solely from parsing; none of the class's setters touches it.
     */
    private String statu;
    private String roleCode;
    /**
     * Starts false and changes only through setChecked or the parsed data.
     */
    private boolean checked;
    /**
     * An array rather than a list, so its length is fixed once set. setAdministrators keeps the
     * array it is given, not a copy, so later edits to that array show through getAdministrators.
     */
    private String[] administrators;
    /**
     * Gson fills this field from the key circelTeamUsers or, when that key is absent, from
     * circleTeamUsers; if both keys appear, the one read last wins. Renaming the Java field does
     * not change either key, since the annotation names them.
     */
    @SerializedName(value = "circelTeamUsers", alternate = "circleTeamUsers")
    private List<CircleTeamUsersBean> circelTeamUsers;
    private String fromUserName;
    private String createTime;
    private String menuType;
    private String verifyStatu;
    private String verfiryComment;
    private String verifyDesc;
    private String sourceIssue;
    private String targetIssue;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getStatu() {
        return statu;
    }

    public String getRoleCode() {
        return roleCode;
    }

    public void setRoleCode(String roleCode) {
        this.roleCode = roleCode;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String[] getAdministrators() {
        return administrators;
    }

    public void setAdministrators(String[] administrators) {
        this.administrators = administrators;
    }

    /**
     * Returns the stored list itself, not a copy, and there is no setter, so the list reference
     * can only come from parsing.
     */
    public List<CircleTeamUsersBean> getCircelTeamUsers() {
        return circelTeamUsers;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getMenuType() {
        return menuType;
    }

    public void setMenuType(String menuType) {
        this.menuType = menuType;
    }

    public String getVerifyStatu() {
        return verifyStatu;
    }

    public void setVerifyStatu(String verifyStatu) {
        this.verifyStatu = verifyStatu;
    }

    public String getVerfiryComment() {
        return verfiryComment;
    }

    public void setVerfiryComment(String verfiryComment) {
        this.verfiryComment = verfiryComment;
    }

    public String getVerifyDesc() {
        return verifyDesc;
    }

    public void setVerifyDesc(String verifyDesc) {
        this.verifyDesc = verifyDesc;
    }

    public String getSourceIssue() {
        return sourceIssue;
    }

    public void setSourceIssue(String sourceIssue) {
        this.sourceIssue = sourceIssue;
    }

    public String getTargetIssue() {
        return targetIssue;
    }

    public void setTargetIssue(String targetIssue) {
        this.targetIssue = targetIssue;
    }

    /**
     * One member of a team, with string ids and a checked flag that starts false and can be
     * changed through setChecked.
     */
    public static class CircleTeamUsersBean {

        private String userId;
        private String name;
        private String phone;
        private String avatar;
        private String roleCode;
        /**
         * Independent of the team's own checked field; setting one does not change the other.
         */
        private boolean checked;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getRoleCode() {
            return roleCode;
        }

        public void setRoleCode(String roleCode) {
            this.roleCode = roleCode;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }

    /**
     * Holds a project's id, name and status strings, each with a getter and a setter.
     */
    public static class CircleTeamProjectsBean {

        private String id;
        private String projectName;
        private String statu;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public String getStatu() {
            return statu;
        }

        public void setStatu(String statu) {
            this.statu = statu;
        }
    }
}
