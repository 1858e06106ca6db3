/*
 * Carries one page of purchased live courses: data.list holds this page's rows and data.total the
 * count over all pages. Each row keeps the raw channelState sent by the server. The display name
 * is left empty until it is matched against the live-state dictionary (LiveStateBean) and stored
 * with setStateName, which is the only setter in a row.
 */
package com.obvonor.elearnning.bean;

import java.util.List;

/**
 * 已购买的直播课（分页）：/elearnning/person/live/queryPersonStudyLoading、queryPersonStudyEnd 的返回
 */
public class LiveListBean {

    private String rcode;
    private String desc;
    private DataBean data;

    public String getRcode() {
        return rcode;
    }

    public String getDesc() {
        return desc;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;
        /**
         * 总条数
         */
        private int total;

        public List<ListBean> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        public static class ListBean {
            /**
             * 购买记录id
             */
            private int personCourseId;
            /**
             * courseId is a String here while personCourseId is an int, so the two ids are passed
             * around in different forms.
             */
            private String courseId;
            /**
             * 课程类别名称
             */
            private String courseType;
            private String courseName;
            /**
             * 课程封面
             */
            private String imageFileUrl;
            /**
             * 学分
             */
            private String coursePrice;
            /**
             * 合格分数
             */
            private int passStandard;
            /**
             * 直播状态（字典 LIVE_BROADCAST_STATE 的 value）
             */
            private String channelState;
            /**
             * 直播状态名称，由页面按字典填入
             */
            private String stateName;

            public int getPersonCourseId() {
                return personCourseId;
            }

            public String getCourseId() {
                return courseId;
            }

            public String getCourseType() {
                return courseType;
            }

            public String getCourseName() {
                return courseName;
            }

            public String getImageFileUrl() {
                return imageFileUrl;
            }

            public String getCoursePrice() {
                return coursePrice;
            }

            public int getPassStandard() {
                return passStandard;
            }

            public String getChannelState() {
                return channelState;
            }

            /**
             * Returns null until setStateName is called, so anything that reads it before the
             * dictionary lookup gets no name.
             */
            public String getStateName() {
                return stateName;
            }

            public void setStateName(String stateName) {
                this.stateName = stateName;
            }
        }
    }
}
