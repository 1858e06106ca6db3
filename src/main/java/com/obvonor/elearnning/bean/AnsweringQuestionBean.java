/*
 * Holds the parsed list of Q&A documents. Each entry has a title, a file path relative to
 * /elearnning and a publish time, all exposed as getters.
 */
package com.obvonor.elearnning.bean;

import java.util.List;

/**
 * 答疑文档：/elearnning/person/queryAnswerFile 的返回
 */
public class AnsweringQuestionBean {

    private String rcode;
    private String desc;
    private List<DataBean> data;

    public String getRcode() {
        return rcode;
    }

    public String getDesc() {
        return desc;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Unlike most ids in these beans, this id is a String.
         */
        private String id;
        /**
         * 文档标题
         */
        private String fileName;
        /**
         * 文档地址（相对 /elearnning）
         */
        private String fileUrl;
        /**
         * 发布时间
         */
        private String createTime;

        public String getId() {
            return id;
        }

        public String getFileName() {
            return fileName;
        }

        /**
         * The path is relative, so a caller must prefix the server base before opening it.
         */
        public String getFileUrl() {
            return fileUrl;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
