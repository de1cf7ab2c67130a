package com.quarerio.www.beanII;

/**
 * UserBean 的关联对象, 没有读取的字段
 */
public class UserInfo {
}
