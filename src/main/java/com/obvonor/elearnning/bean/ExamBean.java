/*
 * Models one question on the exam screen. It combines the fields from the start-exam response with
 * local answering state. The setters let the screen record whether the question is finished and
 * whether it was answered right. Each Option tracks its own selection and colour state. The chosen
 * letters come from the options' select flags; the answer flag only marks completion.
 */
package com.obvonor.elearnning.bean;

import java.util.List;

/**
 * 考试页面的一道题：由 /elearnning/person/startExam 返回的题目组装，并记录本地作答状态
 */
public class ExamBean {

    /**
     * 题目id
     */
    private int id;
    /**
     * 题号，从1开始
     */
    private int index;
    private String questionName;
    private String questionDesc;
    /**
     * The score is kept as a String and shown as received.
     */
    private String questionScore;
    /**
     * radio 为单选，其余为多选
     */
    private String questionType;
    /**
     * 正确答案，多选以逗号分隔，如 A,C
     */
    private String rightAnswers;
    /**
     * 试题详解
     */
    private String answersAnalytical;
    /**
     * 是否已作答完成
     */
    private boolean answer;
    /**
     * 作答是否正确
     */
    private boolean right;
    /**
     * 选项
     */
    private List<Option> list;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getQuestionName() {
        return questionName;
    }

    public void setQuestionName(String questionName) {
        this.questionName = questionName;
    }

    public String getQuestionDesc() {
        return questionDesc;
    }

    public void setQuestionDesc(String questionDesc) {
        this.questionDesc = questionDesc;
    }

    public String getQuestionScore() {
        return questionScore;
    }

    public void setQuestionScore(String questionScore) {
        this.questionScore = questionScore;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public String getRightAnswers() {
        return rightAnswers;
    }

    public void setRightAnswers(String rightAnswers) {
        this.rightAnswers = rightAnswers;
    }

    public String getAnswersAnalytical() {
        return answersAnalytical;
    }

    public void setAnswersAnalytical(String answersAnalytical) {
        this.answersAnalytical = answersAnalytical;
    }

    public boolean isAnswer() {
        return answer;
    }

    public void setAnswer(boolean answer) {
        this.answer = answer;
    }

    public boolean isRight() {
        return right;
    }

    public void setRight(boolean right) {
        this.right = right;
    }

    public List<Option> getList() {
        return list;
    }

    public void setList(List<Option> list) {
        this.list = list;
    }

    /**
     * 一个选项
     */
    public static class Option {
        /**
         * 选项内容
         */
        private String optionName;
        /**
         * 选项字母 A-F
         */
        private String option;
        /**
         * 是否被选中
         */
        private boolean select;
        /**
         * 0:未选(灰色) 1:正确(绿色) 2:错误(红色)
         */
        private int optionSelectType;

        public String getOptionName() {
            return optionName;
        }

        public void setOptionName(String optionName) {
            this.optionName = optionName;
        }

        public String getOption() {
            return option;
        }

        public void setOption(String option) {
            this.option = option;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public int getOptionSelectType() {
            return optionSelectType;
        }

        public void setOptionSelectType(int optionSelectType) {
            this.optionSelectType = optionSelectType;
        }
    }
}
