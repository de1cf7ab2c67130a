/*
 * Serializable holder for a list of MemberGoodsBean, one user and an int level value. Its
 * accessors are named differently from the field they wrap.
 */
package com.quarerio.www.beanII;

import com.quarerio.www.bean.UserInfoBean;

import java.io.Serializable;
import java.util.List;

public class VipGoodsListBean implements Serializable{

    private int vipLowerLevel;
    /**
     * The field is named goods, but its accessors are named getGoodsList and setGoodsList;
     * field-based mappers such as Gson use the key "goods".
     */
    private List<MemberGoodsBean> goods;
    private UserInfoBean.DataBean.UserBean user;


    public List<MemberGoodsBean> getGoodsList() {
        return goods;
    }

    public void setGoodsList(List<MemberGoodsBean> goodsList) {
        this.goods = goodsList;
    }

    public UserInfoBean.DataBean.UserBean getUser() {
        return user;
    }

    public void setUser(UserInfoBean.DataBean.UserBean user) {
        this.user = user;
    }

    public int getVipLowerLevel() {
        return vipLowerLevel;
    }

    public void setVipLowerLevel(int vipLowerLevel) {
        this.vipLowerLevel = vipLowerLevel;
    }


    @Override
    public String toString() {
        // The output labels the goods field as "goodsList", matching the accessors rather than the
        // field name.
        return "VipGoodsListBean{" +
                "goodsList=" + goods +
                ", user=" + user +
                ", vipLowerLevel=" + vipLowerLevel +
                '}';
    }
}
