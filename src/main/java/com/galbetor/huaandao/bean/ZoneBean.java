/*
 * Holds one page of posts. Each RecordsBean carries the post's id, text, owner and creator,
 * category, team, project, company, scope, work-power text, like and comment counts, and a
 * position. It also holds nested lists of projects, related people, images, files, comments and
 * likes. Most post fields are read-only; isMyLike, likeNum, issueComments and issueLikes have
 * setters, so those four can change on a loaded post. All counts here are strings, unlike the int
 * counts in TaskHomeBean.
 */
package com.galbetor.huaandao.bean;

import java.util.List;

/** Page of Config.page; RecordsBean also parses Config.issue/{id} and the post draft. */
public class ZoneBean {

    /**
     * Null rather than empty when the page has no records key, so check it before iterating.
     */
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * One post. Every scalar field is a String, including ids such as id, teamId and projectId, so
     * ids compare with equals. Any field the supplying data lacks stays null, and each nested list
     * is likewise null rather than empty.
     */
    public static class RecordsBean {

        private String id;
        private String ownerName;
        private String ownerAvatar;
        private String createUserName;
        private String createTime;
        private String issueText;
        private String issueOwnType;
        /**
         * A String here but an int in TeskDetaiBean and TaskMoBanBean.RecordsBean, so copying
         * between them needs parsing or String.valueOf.
         */
        private String issueCat;
        private String issueCatName;
        private String teamId;
        private String teamName;
        private String projectId;
        private String projectName;
        private String companyId;
        private String companyName;
        private String scopeType;
        private String scopeTypeName;
        private String needWorkPower;
        /**
         * A string flag with a setter. Its values are whatever text the data holds, so compare it
         * with equals against the exact text used there.
         */
        private String isMyLike;
        /**
         * Text, not a number, so changing it means parsing: Integer.parseInt("4") + 1 gives 5, and
         * String.valueOf(5) stores "5". Non-numeric or null text makes parseInt throw.
         */
        private String likeNum;
        /**
         * Text with no setter, unlike likeNum, so it keeps the parsed value even when
         * issueComments is replaced.
         */
        private String commentNum;
        /**
         * A single nested object, null when the post has no position data.
         */
        private IssuePositionBean issuePosition;
        private List<ProjectsBean> projects;
        private List<RelPeopleBean> relPeople;
        /**
         * issueImgs and imgList share the element type IssueImgsBean, but they are separate fields
         * filled from separate keys, not one list under two names.
         */
        private List<IssueImgsBean> issueImgs;
        private List<IssueImgsBean> imgList;
        private List<IssueFilesBean> issueFiles;
        private List<IssueCommentsBean> issueComments;
        private List<IssueLikesBean> issueLikes;

        public String getId() {
            return id;
        }

        public String getOwnerName() {
            return ownerName;
        }

        public String getOwnerAvatar() {
            return ownerAvatar;
        }

        public String getCreateUserName() {
            return createUserName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getIssueText() {
            return issueText;
        }

        public String getIssueOwnType() {
            return issueOwnType;
        }

        public String getIssueCat() {
            return issueCat;
        }

        public String getIssueCatName() {
            return issueCatName;
        }

        public String getTeamId() {
            return teamId;
        }

        public String getTeamName() {
            return teamName;
        }

        public String getProjectId() {
            return projectId;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getCompanyId() {
            return companyId;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getScopeType() {
            return scopeType;
        }

        public String getScopeTypeName() {
            return scopeTypeName;
        }

        public String getNeedWorkPower() {
            return needWorkPower;
        }

        public String getIsMyLike() {
            return isMyLike;
        }

        /**
         * Replaces the flag text outright; nothing here updates likeNum or issueLikes to match.
         */
        public void setIsMyLike(String isMyLike) {
            this.isMyLike = isMyLike;
        }

        public String getLikeNum() {
            return likeNum;
        }

        /**
         * Stores the given text as is, so callers pass a string such as "5", not an int.
         */
        public void setLikeNum(String likeNum) {
            this.likeNum = likeNum;
        }

        public String getCommentNum() {
            return commentNum;
        }

        public IssuePositionBean getIssuePosition() {
            return issuePosition;
        }

        public List<ProjectsBean> getProjects() {
            return projects;
        }

        public List<RelPeopleBean> getRelPeople() {
            return relPeople;
        }

        public List<IssueImgsBean> getIssueImgs() {
            return issueImgs;
        }

        public List<IssueImgsBean> getImgList() {
            return imgList;
        }

        public List<IssueFilesBean> getIssueFiles() {
            return issueFiles;
        }

        public List<IssueCommentsBean> getIssueComments() {
            return issueComments;
        }

        /**
         * Keeps the list it is given, not a copy, so later changes to that list show through
         * getIssueComments. commentNum is left unchanged.
         */
        public void setIssueComments(List<IssueCommentsBean> issueComments) {
            this.issueComments = issueComments;
        }

        public List<IssueLikesBean> getIssueLikes() {
            return issueLikes;
        }

        /**
         * Like setIssueComments, it stores the given list reference itself and does not touch
         * likeNum.
         */
        public void setIssueLikes(List<IssueLikesBean> issueLikes) {
            this.issueLikes = issueLikes;
        }

        /**
         * Position of a post as city, position and district strings, with getters only.
         */
        public static class IssuePositionBean {

            private String city;
            private String position;
            private String district;

            public String getCity() {
                return city;
            }

            public String getPosition() {
                return position;
            }

            public String getDistrict() {
                return district;
            }
        }

        /**
         * One linked project's string id and name, with getters only.
         */
        public static class ProjectsBean {

            private String id;
            private String projectName;

            public String getId() {
                return id;
            }

            public String getProjectName() {
                return projectName;
            }
        }

        /**
         * One related person. Every field, including workPower, taskDone and taskTotal, is a
         * String with both a getter and a setter.
         */
        public static class RelPeopleBean {

            private String userId;
            private String name;
            private String avatar;
            private String workPower;
            private String teamId;
            private String teamName;
            /**
             * Text here, while TaskHomeBean keeps taskDone as an int, so a value such as "2" needs
             * Integer.parseInt before any arithmetic.
             */
            private String taskDone;
            private String taskTotal;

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

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getWorkPower() {
                return workPower;
            }

            public void setWorkPower(String workPower) {
                this.workPower = workPower;
            }

            public String getTeamId() {
                return teamId;
            }

            public void setTeamId(String teamId) {
                this.teamId = teamId;
            }

            public String getTeamName() {
                return teamName;
            }

            public void setTeamName(String teamName) {
                this.teamName = teamName;
            }

            public String getTaskDone() {
                return taskDone;
            }

            public void setTaskDone(String taskDone) {
                this.taskDone = taskDone;
            }

            public String getTaskTotal() {
                return taskTotal;
            }

            public void setTaskTotal(String taskTotal) {
                this.taskTotal = taskTotal;
            }
        }

        /**
         * One image. All six fields have setters, and fileId, fileName and publicUrl match the
         * names in ImgUpBean, so an uploaded file's values can be copied across one field at a
         * time.
         */
        public static class IssueImgsBean {

            private String id;
            private String fileId;
            private String fileName;
            private String publicUrl;
            private String sourceUrl;
            private String fileDesc;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getFileId() {
                return fileId;
            }

            public void setFileId(String fileId) {
                this.fileId = fileId;
            }

            public String getFileName() {
                return fileName;
            }

            public void setFileName(String fileName) {
                this.fileName = fileName;
            }

            public String getPublicUrl() {
                return publicUrl;
            }

            public void setPublicUrl(String publicUrl) {
                this.publicUrl = publicUrl;
            }

            public String getSourceUrl() {
                return sourceUrl;
            }

            public void setSourceUrl(String sourceUrl) {
                this.sourceUrl = sourceUrl;
            }

            public String getFileDesc() {
                return fileDesc;
            }

            public void setFileDesc(String fileDesc) {
                this.fileDesc = fileDesc;
            }
        }

        /**
         * One attached file. fileId and publicUrl have getters only, so they keep the parsed
         * values, while id, fileName and sourceUrl can be reset through setters.
         */
        public static class IssueFilesBean {

            private String id;
            private String fileId;
            private String fileName;
            private String publicUrl;
            private String sourceUrl;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getFileId() {
                return fileId;
            }

            public String getFileName() {
                return fileName;
            }

            public void setFileName(String fileName) {
                this.fileName = fileName;
            }

            public String getPublicUrl() {
                return publicUrl;
            }

            public String getSourceUrl() {
                return sourceUrl;
            }

            public void setSourceUrl(String sourceUrl) {
                this.sourceUrl = sourceUrl;
            }
        }

        /**
         * One comment, with its type, text, image array, sender name and avatar, receiver name and
         * creation time, all with getters and setters.
         */
        public static class IssueCommentsBean {

            private String id;
            private String commentType;
            private String commentContent;
            /**
             * An array rather than a list. setCommentImgs keeps the given array itself, so later
             * edits to that array show through getCommentImgs.
             */
            private String[] commentImgs;
            private String fromUserName;
            private String fromUserAvatar;
            private String toUserName;
            private String createTime;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCommentType() {
                return commentType;
            }

            public void setCommentType(String commentType) {
                this.commentType = commentType;
            }

            public String getCommentContent() {
                return commentContent;
            }

            public void setCommentContent(String commentContent) {
                this.commentContent = commentContent;
            }

            public String[] getCommentImgs() {
                return commentImgs;
            }

            public void setCommentImgs(String[] commentImgs) {
                this.commentImgs = commentImgs;
            }

            public String getFromUserName() {
                return fromUserName;
            }

            public void setFromUserName(String fromUserName) {
                this.fromUserName = fromUserName;
            }

            public String getFromUserAvatar() {
                return fromUserAvatar;
            }

            public void setFromUserAvatar(String fromUserAvatar) {
                this.fromUserAvatar = fromUserAvatar;
            }

            public String getToUserName() {
                return toUserName;
            }

            public void setToUserName(String toUserName) {
                this.toUserName = toUserName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }

        /**
         * One like on a post, holding only the name, as a String with a getter and a setter.
         */
        public static class IssueLikesBean {

            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
