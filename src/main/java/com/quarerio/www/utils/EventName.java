package com.quarerio.www.utils;

/**
 * 埋点事件名称规划
 */
public class EventName {
    //种草专区-最新速快乐活动
    public static String mgm_card_new = "mgm_card_new";
    //种草专区-最新速快乐活动（内容区）-【活动规则】
    public static String mgm_card_rule = "mgm_card_rule";
    //活动分享-【分享渠道】
    public static String mgm_card_share_channel = "mgm_card_share_channel";
    //种草专区-最新速快乐活动-【我也要加入】
    public static String mgm_card_new_go = "mgm_card_new_go";
    //种草专区-最新速快乐活动-【开屏弹窗】
    public static String mgm_card_new_close = "mgm_card_new_close";

    //登录注册-登录注册页
    public static String login = "login";
    //登录注册-登录注册页-【发送验证码】
    public static String login_sms_get = "login_sms_get";
    //登录注册-登录注册页-【立即登录】
    public static String login_confirm = "login_confirm";
    //登录注册-登录注册页-【输入手机号】
    public static String login_mobile_input = "login_mobile_input";
    //登录注册-登录注册页-【输入验证码】
    public static String login_sms_input = "login_sms_input";

    //个人中心页
    public static String personalcentre = "personalcentre";
    //个人中心页-我的信息
    public static String personalcentre_opertion_userinfo = "personalcentre_opertion_userinfo";
    //个人中心页-我的银行卡
    public static String personalcentre_opertion_bankcard = "personalcentre_opertion_bankcard";
    //个人中心页-关于我们
    public static String personalcentre_about = "personalcentre_about";
    //个人中心页-意见建议
    public static String personalcentre_feedback = "personalcentre_feedback";
    //个人中心页-登出
    public static String personalcentre_opertion_logout = "personalcentre_opertion_logout";
    //个人中心页-意见建议-提交
    public static String personalcentre_feedback_submit = "personalcentre_feedback_submit";

    //app进入（前台）
    public static String app_open = "app_open";
    //app页面
    public static String page_view = "page_view";

    //系统事件类型：页面停留
    public static String app_tab = "app_tab";
    //系统事件类型：点击事件
    public static String click = "click";

    //关于我们-为我们打分
    public static String personalcentre_about_gomark = "personalcentre_about_gomark";
    //关于我们-检测更新
    public static String personalcentre_about_update = "personalcentre_about_update";
    //意见建议-输入内容
    public static String personalcentre_feedback_input = "personalcentre_feedback_input";


}
