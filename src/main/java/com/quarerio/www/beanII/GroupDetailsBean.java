package com.quarerio.www.beanII;

import java.util.List;

/**
 * mdc/group/detail 的 result; user 为参团用户的 token, 第一位是团长
 */
public class GroupDetailsBean {

    private int id;
    private List<String> user;

    public int getId() {
        return id;
    }

    public List<String> getUser() {
        return user;
    }
}
