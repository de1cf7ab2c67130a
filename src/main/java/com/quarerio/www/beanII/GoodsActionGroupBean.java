/*
 * Describes a group-buy activity: groupNum is the member count needed to form a group, and list
 * holds the groups currently open. Each groupBean carries the opener's id, avatar and mobile, a
 * group uuid, a joined count and a countdown. All values are read-only after parsing except the
 * whole list, which setList can replace.
 */
package com.quarerio.www.beanII;

import java.util.List;

/**
 * 拼团活动, 由 GoodsInfo.extend 转来: 成团人数与正在进行的团
 */
public class GoodsActionGroupBean {

    private int groupNum;
    private List<groupBean> list;

    public int getGroupNum() {
        return groupNum;
    }

    public List<groupBean> getList() {
        return list;
    }

    /**
     * setList is the only setter in this file, so the open-group list is the one part that can be
     * replaced after parsing.
     */
    public void setList(List<groupBean> list) {
        this.list = list;
    }

    /**
     * Nested type named groupBean as it stands; it is one open group in the list.
     */
    public static class groupBean {

        private int userId;
        private String groupUuid;
        /**
         * 剩余秒数
         */
        private long createdAt;
        private String headPic;
        private String mobile;
        private int num;

        public int getUserId() {
            return userId;
        }

        public String getGroupUuid() {
            return groupUuid;
        }

        public long getCreatedAt() {
            return createdAt;
        }

        public String getHeadPic() {
            return headPic;
        }

        public String getMobile() {
            return mobile;
        }

        public int getNum() {
            return num;
        }
    }
}
