/*
 * Declares a second set of Retrofit endpoints, for VIP goods, user and token data, buy-now orders,
 * cart, ID card details, goods details, articles, share lists, reminders and group details.
 * Responses use the wrapper types from the beanII package, and DataBean and ResultBean are generic
 * over the payload type. Each method returns an RxJava Observable whose request runs only when
 * subscribed, with paths resolved relative to the base URL.
 */
package com.quarerio.www.constants;

import com.quarerio.www.beanII.ArticleDetailsBean;
import com.quarerio.www.beanII.BaseBean;
import com.quarerio.www.beanII.BuyNowOrderCOnfirmBean;
import com.quarerio.www.beanII.CheeseSchoolBean;
import com.quarerio.www.beanII.DataBean;
import com.quarerio.www.beanII.GoodsInfo;
import com.quarerio.www.beanII.GroupDetailsBean;
import com.quarerio.www.beanII.KdfEncryptBean;
import com.quarerio.www.beanII.ResultBean;
import com.quarerio.www.beanII.ShareGoodsBean;
import com.quarerio.www.beanII.UserBean;
import com.quarerio.www.beanII.VipGoodsListBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * getUserInfo calls api/userIndex, the same path as ApiService.userIndex, so ErrorInterceptor
 * caches its reply too. The two immediatelyBuyOrder overloads hit one endpoint, and the longer one
 * adds the group_id and buy_type fields. getKDFEncrypt is a POST with no parameters, for which
 * Retrofit sends an empty body. Query parameters are appended in order, so getCheeseSchoolData(10,
 * 1) requests mdc/news/articleList?pageSize=10&pageNum=1. Setting a reminder posts the id and a
 * long time as form fields, while cancelling sends its id as a GET query value.
 */
public interface ApiServiceII {

    /**
     * 获取首页热门商品
     */
    @FormUrlEncoded
    @POST("api/vipGoodsList")
    Observable<DataBean<VipGoodsListBean>> getVipGoodsList(@Field("is_up_level") int is_up_level);

    /**
     * 获取用户信息：
     *      身份
     *      积分等级
     */
    @POST("api/userIndex")
    @Headers("Content-Type:application/json")
    Observable<DataBean<UserBean>> getUserInfo();

    /**
     * 获取uid等信息
     */
    @POST("uac/SDKLoginToken/getKdfToken")
    Observable<ResultBean<KdfEncryptBean>> getKDFEncrypt();

    /**
     * 立即购买-下单
     */
    @FormUrlEncoded
    @POST("api/immediatelyBuyView")
    Observable<BuyNowOrderCOnfirmBean> immediatelyBuyOrder(@Field("goods_id") int goods_id, @Field("goods_num") int goods_num, @Field("item_id") int item_id, @Field("address_id") int address_id);

    /**
     * 立即购买-下单
     */
    @FormUrlEncoded
    @POST("api/immediatelyBuyView")
    Observable<BuyNowOrderCOnfirmBean> immediatelyBuyOrder(@Field("goods_id") int goods_id, @Field("goods_num") int goods_num, @Field("item_id") int item_id, @Field("address_id") int address_id, @Field("group_id") String groupId,@Field("buy_type") int buyType);

    /**
     * 加入购物车
     */
    @POST("api/addCart")
    @Headers("Content-Type:application/json")
    Observable<BaseBean> addCart(@Body String body);

    /**
     * 根据地址id，更改身份证等信息
     */
    @FormUrlEncoded
    @POST("mdc/address/updateIdCart")
    Observable<BaseBean> addressAddIdCard(@Field("addressId")int addressId,@Field("realName")String realName,@Field("consigneeIdcard")String idCard);

    /**
     * 获取商品详情
     */
    @GET("mdc/goods/goodsInfo")
    @Headers("Content-Type:application/json")
    Observable<ResultBean<GoodsInfo>> getGoodsInfo(@Query("goodsId")int goodsId);

    /**
     * 获取奶酪学堂数据
     */
    @GET("mdc/news/articleList")
    @Headers("Content-Type:application/json")
    Observable<ResultBean<List<CheeseSchoolBean>>> getCheeseSchoolData(@Query("pageSize") int pageSize, @Query("pageNum") int pageNum);

    /**
     * 点赞
     */
    @GET("mdc/news/articleCollect")
    Observable<ResultBean<String>> articleApproval(@Query("id") int id);

    /**
     * 文章内容分享
     */
    @GET("mdc/news/articleShare")
    Observable<ResultBean<String>> shareArticle(@Query("id") int id);

    /**
     * 获取文章内容
     */
    @GET("mdc/news/articleItem")
    Observable<ResultBean<ArticleDetailsBean>> getArticleDetails(@Query("id") int id);

    /**
     * 获取分享赚钱列表
     */
    @GET("mdc/news/shareGoodsList")
    @Headers("Content-Type:application/json")
    Observable<ResultBean<List<ShareGoodsBean>>> getShareGoodsList(@Query("pageSize") int pageSize, @Query("pageNum") int pageNum);


    /**
     * 分享商品
     */
    @FormUrlEncoded
    @POST("mdc/news/shareGoods")
    Observable<BaseBean> shareGoods(@Field("id") int id);

    /**
     * 提醒用户（预约，接口提醒）
     * @param itemId 商品id
     */
    @FormUrlEncoded
    @POST("tpc/job/delaySms")
    Observable<BaseBean> remindUserForSpikeGoods(@Field("id") int itemId, @Field("time") long time);

    /**
     * 用户不提醒
     * @param id 预约Id。
     */
    @GET("mdc/notice/cancelNotice")
    Observable<BaseBean> unremindUserForSpikeGoods(@Query("id") int id);

    /**
     * 获取拼团详情
     */
    @GET("mdc/group/detail")
    Observable<ResultBean<GroupDetailsBean>> getGroupDetails(@Query("id") String id);

}
