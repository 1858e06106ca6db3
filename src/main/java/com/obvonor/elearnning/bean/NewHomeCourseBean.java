/*
 * Holds one home-page course column as four plain strings behind getters and setters, with no
 * checks or conversion, so any unset field reads as null.
 */
package com.obvonor.elearnning.bean;

/**
 * 首页课程模块中的一个专栏（appModuleInfo 的 course_container 模块 data[]：cfId、classificationName、iconFileUrl、courseCount）
 */
public class NewHomeCourseBean {

    /**
     * 专栏包含的课程数
     */
    private String courseCount;
    /**
     * 专栏（分类）id
     */
    private String classficationId;
    private String classificationName;
    /**
     * Icon location kept as a string; it is not parsed or checked here.
     */
    private String iconFileUrl;

    /**
     * Returns the count as stored text, so callers wanting a number must parse it and handle null
     * themselves.
     */
    public String getCourseCount() {
        return courseCount;
    }

    public void setCourseCount(String courseCount) {
        this.courseCount = courseCount;
    }

    public String getClassficationId() {
        return classficationId;
    }

    public void setClassficationId(String classficationId) {
        this.classficationId = classficationId;
    }

    public String getClassificationName() {
        return classificationName;
    }

    public void setClassificationName(String classificationName) {
        this.classificationName = classificationName;
    }

    public String getIconFileUrl() {
        return iconFileUrl;
    }

    public void setIconFileUrl(String iconFileUrl) {
        this.iconFileUrl = iconFileUrl;
    }
}
