/*
 * Holds the home-page template reply: a status code, a message and a list of templates, each of
 * which is also a list item for a multi-type adapter. Nothing in this class turns moduleType into
 * itemType, so the caller must store that int with setItemType before the list is shown, and
 * getItemType then gives the adapter the layout key. Each template carries its own DataBean list,
 * and which DataBean fields are filled depends on the template kind. Most fields have getters
 * only; only itemType and the category fields of DataBean can be changed from outside.
 */
package com.obvonor.elearnning.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 首页模板：/elearnning/person/appModuleInfo 的返回。
 * 每个模板（DataBeanX）按 moduleType 决定首页 item 的布局，data 为模板内容（轮播图、分类、课程专栏）
 */
public class HomeBean {

    /**
     * Raw status code and message of the reply, returned as they are with no parsing or checking.
     */
    private String rcode;
    private String desc;
    /**
     * Never initialized here, so it stays null until something assigns it; check it before
     * iterating.
     */
    private List<DataBeanX> data;

    public String getRcode() {
        return rcode;
    }

    public String getDesc() {
        return desc;
    }

    public List<DataBeanX> getData() {
        return data;
    }

    /**
     * One template. It implements MultiItemEntity so that a multi-type adapter can ask getItemType
     * which layout to inflate for it.
     */
    public static class DataBeanX implements MultiItemEntity {
        /**
         * 模板id，密码验证时作为 moduleId 上送
         */
        private String appModuleId;
        /**
         * 模板类型：rotation_chart 轮播图、menu 分类、course_container 课程、first_palace 限时活动、url 直播课、news 新闻
         */
        private String moduleType;
        /**
         * 1 需要走密码验证 0 不需要
         */
        private int isValidate;
        /**
         * 课程模板的排版：four_palace 四宫格，其它为列表
         */
        private String layoutType;
        private String title;
        /**
         * 图片模板的高度（dp）
         */
        private int height;
        private String imgFiles;
        /**
         * 直播课跳转方式：app 打开直播列表，其它打开 clickUrl
         */
        private String jumpType;
        private String clickUrl;
        /**
         * Contents of the template, shared by all template kinds; the template's moduleType
         * decides which DataBean fields carry values.
         */
        private List<DataBean> data;
        /**
         * 首页列表 item 类型，由 moduleType 转换而来
         */
        private int itemType;

        public String getAppModuleId() {
            return appModuleId;
        }

        public String getModuleType() {
            return moduleType;
        }

        public int getIsValidate() {
            return isValidate;
        }

        public String getLayoutType() {
            return layoutType;
        }

        public String getTitle() {
            return title;
        }

        public int getHeight() {
            return height;
        }

        public String getImgFiles() {
            return imgFiles;
        }

        public String getJumpType() {
            return jumpType;
        }

        public String getClickUrl() {
            return clickUrl;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * Returns 0 until setItemType is called, because itemType is a plain int with no
         * initializer.
         */
        @Override
        public int getItemType() {
            return itemType;
        }

        /**
         * Call this once the reply has arrived and before binding, since the value is not derived
         * anywhere inside this class.
         */
        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        /**
         * A single entry inside a template. Banner entries use fileUrl and skipUrl, column entries
         * use cfId, iconFileUrl, classificationName and courseCount, and category entries use the
         * classification fields.
         */
        public static class DataBean {
            /**
             * 轮播图
             */
            private String fileUrl;
            private String skipUrl;
            /**
             * 课程专栏
             */
            private String cfId;
            private String iconFileUrl;
            private String classificationName;
            /**
             * The count is a String, so it must be parsed before any arithmetic or comparison.
             */
            private String courseCount;
            /**
             * 分类
             */
            private String classificationId;
            private String classificationCode;
            private String icon;
            private String seq;
            private String colorNumber;

            public String getFileUrl() {
                return fileUrl;
            }

            public String getSkipUrl() {
                return skipUrl;
            }

            public String getCfId() {
                return cfId;
            }

            public String getIconFileUrl() {
                return iconFileUrl;
            }

            public String getClassificationName() {
                return classificationName;
            }

            /**
             * Unlike the banner and column fields, the category fields have setters, so these
             * entries can be built or edited in code as well as read from the reply.
             */
            public void setClassificationName(String classificationName) {
                this.classificationName = classificationName;
            }

            public String getCourseCount() {
                return courseCount;
            }

            public String getClassificationId() {
                return classificationId;
            }

            public void setClassificationId(String classificationId) {
                this.classificationId = classificationId;
            }

            public String getClassificationCode() {
                return classificationCode;
            }

            public void setClassificationCode(String classificationCode) {
                this.classificationCode = classificationCode;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getSeq() {
                return seq;
            }

            public void setSeq(String seq) {
                this.seq = seq;
            }

            public String getColorNumber() {
                return colorNumber;
            }

            public void setColorNumber(String colorNumber) {
                this.colorNumber = colorNumber;
            }
        }
    }
}
