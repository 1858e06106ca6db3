/*
 * Builds the body sent when an exam is handed in. It is filled through setters: the student-course
 * id, start and end timestamps as formatted strings, and one answer entry per question. Nothing
 * here validates the values, so the caller must supply the formats described in the field
 * comments.
 */
package com.obvonor.elearnning.bean;

import java.util.List;

/**
 * 交卷：/elearnning/person/submitExamPapers 的请求体
 */
public class AnswerBean {

    /**
     * 学员课程id
     */
    private int personCourseId;
    /**
     * 开始答题时间 yyyy-MM-dd HH:mm:ss
     */
    private String startTime;
    /**
     * 交卷时间 yyyy-MM-dd HH:mm:ss
     */
    private String endTime;
    /**
     * 每道题的作答
     */
    private List<QuestionAnswersBean> questionAnswers;

    public int getPersonCourseId() {
        return personCourseId;
    }

    public void setPersonCourseId(int personCourseId) {
        this.personCourseId = personCourseId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public List<QuestionAnswersBean> getQuestionAnswers() {
        return questionAnswers;
    }

    public void setQuestionAnswers(List<QuestionAnswersBean> questionAnswers) {
        this.questionAnswers = questionAnswers;
    }

    /**
     * Pairs a question id, the same id ExamBean carries, with the letters the user chose for it.
     */
    public static class QuestionAnswersBean {
        /**
         * 题目id
         */
        private int id;
        /**
         * 用户答案，多选以逗号分隔，如 A,C；未答为空
         */
        private String personAnswers;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPersonAnswers() {
            return personAnswers;
        }

        /**
         * Unanswered questions keep an empty value rather than being dropped, so the list can
         * still hold one entry per question.
         */
        public void setPersonAnswers(String personAnswers) {
            this.personAnswers = personAnswers;
        }
    }
}
