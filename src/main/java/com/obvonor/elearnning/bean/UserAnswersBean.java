/*
 * Pairs a question id with the chosen options kept as one joined string rather than a list, so
 * callers split or join on commas themselves.
 */
package com.obvonor.elearnning.bean;

/**
 * 考试页面记录的某道题的用户答案（交卷时转成 AnswerBean.QuestionAnswersBean）
 */
public class UserAnswersBean {

    /**
     * 题目id
     */
    private int id;
    /**
     * 已选选项，以逗号分隔，如 A,C；未答为空串
     */
    private String answers;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAnswers() {
        return answers;
    }

    public void setAnswers(String answers) {
        this.answers = answers;
    }
}
