/*
 * Holds a list of files, such as attachments or videos. Each has a String id, name, URL and type,
 * exposed as getters.
 */
package com.obvonor.elearnning.bean;

import java.util.List;

/**
 * 文件列表：/elearnning/base/queryFilesListInfo 的返回（附件、视频）
 */
public class FilesListBean {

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
         * 文件id
         */
        private String id;
        /**
         * A display name only; the file's kind comes from fileType.
         */
        private String fileName;
        /**
         * 文件地址
         */
        private String fileUrl;
        /**
         * 文件类型（扩展名）
         */
        private String fileType;

        public String getId() {
            return id;
        }

        public String getFileName() {
            return fileName;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public String getFileType() {
            return fileType;
        }
    }
}
