/*
 * Models one question when a past exam record is reviewed. It holds the user's and the correct
 * answers, the explanation, a right or wrong flag and a 1-based position. A choose flag marks the
 * question currently displayed. Each OptionBean carries a letter, its text and a colour state,
 * which the review screen sets from the two answer strings.
 */
package com.obvonor.elearnning.bean;

import java.util.List;

/**
 * 考试记录中的一道题：由 /elearnning/person/exam/record 的 examPager 组装
 */
public class ExamDetailsBean {

    private String questionDesc;
    /**
     * radio 为单选，其余为多选
     */
    private String questionType;
    /**
     * 用户答案
     */
    private String personAnswers;
    /**
     * 正确答案
     */
    private String rightAnswers;
    /**
     * 试题分析
     */
    private String answersAnalytical;
    /**
     * 1:答对，其余:答错
     */
    private int isRight;
    /**
     * 题号，从1开始
     */
    private int position;
    /**
     * 是否为当前显示的题
     */
    private boolean choose;
    private List<OptionBean> optionBeanList;

    public String getQuestionDesc() {
        return questionDesc;
    }

    public void setQuestionDesc(String questionDesc) {
        this.questionDesc = questionDesc;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public String getPersonAnswers() {
        return personAnswers;
    }

    public void setPersonAnswers(String personAnswers) {
        this.personAnswers = personAnswers;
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

    public int getIsRight() {
        return isRight;
    }

    public void setIsRight(int isRight) {
        this.isRight = isRight;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public List<OptionBean> getOptionBeanList() {
        return optionBeanList;
    }

    public void setOptionBeanList(List<OptionBean> optionBeanList) {
        this.optionBeanList = optionBeanList;
    }

    /**
     * 一个选项
     */
    public static class OptionBean {
        /**
         * 选项字母 A-F
         */
        private String key;
        /**
         * 选项内容
         */
        private String value;
        /**
         * 0:未选(灰色) 1:正确答案(绿色) 2:选错(红色)
         */
        private int optionSelectType;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public int getOptionSelectType() {
            return optionSelectType;
        }

        public void setOptionSelectType(int optionSelectType) {
            this.optionSelectType = optionSelectType;
        }
    }
}
