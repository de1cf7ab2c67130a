/*
 * Declares the HTTP endpoints for server time, home page, goods, categories, cart, addresses,
 * orders, payment, login and user data as a Retrofit interface. Each method returns an RxJava
 * Observable that sends its request only when subscribed. Paths have no leading slash, so they
 * resolve under the base URL's own path: with a base ending in /cm-front/, getServerTime goes to
 * cm-front/general/getServerTime. Most POST methods take a JSON body as a String the caller
 * builds, GET methods take a map of query parameters, and a few send form fields.
 */
package com.quarerio.www.constants;

import com.quarerio.www.bean.AddressAllBean;
import com.quarerio.www.bean.AddressListBean;
import com.quarerio.www.bean.BaseBean;
import com.quarerio.www.bean.BaseBeanNew;
import com.quarerio.www.bean.BindCodeBean;
import com.quarerio.www.bean.BindMobileBean;
import com.quarerio.www.bean.BuildOrderBean;
import com.quarerio.www.bean.CartListBean;
import com.quarerio.www.bean.CategoryLeftBean;
import com.quarerio.www.bean.CategorySecondBean;
import com.quarerio.www.bean.ChildCityBean;
import com.quarerio.www.bean.GoodsListBean;
import com.quarerio.www.bean.HomeBean;
import com.quarerio.www.bean.HomeGoodsListBean;
import com.quarerio.www.bean.LoginBean;
import com.quarerio.www.bean.LoginMobileBean;
import com.quarerio.www.bean.OrderListBean;
import com.quarerio.www.bean.PayBean;
import com.quarerio.www.bean.SelectCartBean;
import com.quarerio.www.bean.SetCartBean;
import com.quarerio.www.bean.UserInfoBean;
import com.quarerio.www.bean.UserSetingBean;
import com.quarerio.www.bean.VersionUpdataBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface ApiService {

    /**
     * 获取服务器时间
     */
    @POST("general/getServerTime")
    @Headers("Content-Type:application/json")
    Observable<BaseBean> getServerTime(@Body String body);

    /**
     * 获取首页数据
     */
    @GET("mdc/index/index")
    @Headers("Content-Type:application/json")
    Observable<HomeBean> index(@QueryMap Map<String, String> body);

    /**
     * 获取城市数据
     */
    @GET("mdc/index/getChildCity")
    @Headers("Content-Type:application/json")
    Observable<ChildCityBean> getChildCity(@QueryMap Map<String, String> body);

    /**
     * 商品筛选
     */
    @POST("mdc/goods/goodsFilter")
    @Headers("Content-Type:application/json")
    Observable<GoodsListBean> goodsFilter(@Body String body);
    /**
     * 商品列表
     */
    @POST("mdc/goods/goodsList")
    @Headers("Content-Type:application/json")
    Observable<HomeGoodsListBean> goodsList(@Body String body);

    /**
     * 右上角登录或更新用户信息
     */
    @POST("api/userIndex")
    @Headers("Content-Type:application/json")
    Observable<UserInfoBean> userIndex();

    /**
     * 分类数据
     */
    @POST("mdc/category/categoryList")
    @Headers("Content-Type:application/json")
    Observable<CategoryLeftBean> categoryList(@Body String body);

    /**
     * 分类2级数据
     */
    @GET("mdc/v2/category/categorySecond")
    @Headers("Content-Type:application/json")
    Observable<CategorySecondBean> categorySecond(@QueryMap Map<String, String> body);

    /**
     * 获取购物车数据
     */
    @GET("mdc/cart/cartList")
    @Headers("Content-Type:application/json")
    Observable<CartListBean> cartList();

    /**
     * 选择/取消购物车数数据
     */
    @FormUrlEncoded
    @POST("mdc/cart/selectCart")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<SelectCartBean> selectCart(@Field("ids") int[] id, @Field("state") int state);

    /**
     * 修改购物车数量
     */
    @FormUrlEncoded
    @POST("mdc/cart/changNum")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<SelectCartBean> changNum(@Field("num") int num, @Field("cartId") int id);

    /**
     * 删除购物车选项
     */
    @FormUrlEncoded
    @POST("mdc/cart/deleteCart")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<SelectCartBean> deleteCart(@Field("itemId") List<Integer> id);

    /**
     * 地址列表
     */
    @POST("mdc/address/addressList")
    @Headers("Content-Type:application/json")
    Observable<AddressListBean> addressList(@Body String body);

    /**
     * 地址保存
     */
    @POST("mdc/address/save")
    @Headers("Content-Type:application/json")
    Observable<BaseBeanNew> addressSave(@Body String body);

    /**
     * 地址修改
     */
    @POST("mdc/address/update")
    @Headers("Content-Type:application/json")
    Observable<BaseBeanNew> addressUpdate(@Body String body);

    /**
     * 地址删除
     */
    @POST("mdc/address/delete")
    @Headers("Content-Type:application/json")
    Observable<BaseBeanNew> addressDelete(@Body String body);

    /**
     * 登录获取验证码
     */
    @POST("uac/sms/sendSms")
    @Headers("Content-Type:application/json")
    Observable<BaseBeanNew> sendSms(@Body String body);


    /**
     * 获取详细地址数据 /省市区县
     */
    @POST("mdc/address/editAddress")
    @Headers("Content-Type:application/json")
    Observable<AddressAllBean> editAddress(@Body String body);

    /**
     * 版本控制
     */
    @POST("kdfApp/version/control")
    @Headers("Content-Type:application/json")
    Observable<VersionUpdataBean> versionControl(@Header("x-user-session") String header, @Body String body);

    /**
     * 下单
     */
    @POST("api/native/buildOrder")
    @Headers("Content-Type:application/json")
    Observable<BuildOrderBean> buildOrder(@Body String body);

    /**
     * 立即购买下单
     */
    @POST("api/native/immediatelyBuyBuildOrder")
    @Headers("Content-Type:application/json")
    Observable<BuildOrderBean> buildOrderByNow(@Body String body);

    /**
     * 更换运送方式
     */
    @POST("api/native/setCart")
    @Headers("Content-Type:application/json")
    Observable<SetCartBean> setCart(@Body String body);

    /**
     * 获取订单数据
     */
    @GET("omc/order/orderList")
    @Headers("Content-Type:application/json")
    Observable<OrderListBean> orderList(@QueryMap Map<String, String> body);

    /**
     * 发起支付
     */
    @POST("api/pay")
    @Headers("Content-Type:application/json")
    Observable<PayBean> pay(@Body String body);

    /**
     * 获取用户信息
     */
    @GET("uac/user/userInfo")
    @Headers("Content-Type:application/json")
    Observable<UserSetingBean> userInfo();

    /**
     * 上传应用信息
     */
    @POST("sdk/general/uploadAppinfo")
    @Headers("Content-Type:application/json")
    Observable<BaseBean> uploadAppinfo(@Body String body);

    /**
     * 手机号登录
     */
    @POST("uac/user/loginMobile")
    @Headers("Content-Type:application/json")
    Observable<LoginMobileBean> loginMobile(@Body String body);


    /**
     * 微信登录第一步
     */
    @FormUrlEncoded
    @POST("uac/user/loginWechat")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<LoginMobileBean> loginWechat(@Field("code") String code, @Field("source") String source, @Field("headPic") String tou, @Field("nickName") String name, @Field("unionid") String unionid);

    /**
     * 微信绑定手机号第二步
     */
    @GET("uac/user/bindWechat")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<LoginMobileBean> bindWechat(@QueryMap Map<String, String> body);

    /**
     * 手机号验证码登录
     */
    @FormUrlEncoded
    @POST("kaFenMall/api/login")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<LoginBean> login(@Field("mobile") String mobile, @Field("smsCode") String smsCode, @Field("qd") String qd);

    /**
     * 手机号绑定第三步
     */
    @GET("uac/user/bindMobile")
    @Headers("Content-Type:application/json")
    Observable<BindMobileBean> bindMobile(@QueryMap Map<String, String> body);


    /**
     * 绑定邀请码
     */
    @GET("uac/user/bandInvitationCode")
    @Headers("Content-Type:application/json")
    Observable<BindCodeBean> bandInvitationCode(@QueryMap Map<String, String> body);

    /**
     * 根据邀请码获取姓名
     */
    @GET("uac/user/getUserByCode")
    @Headers("Content-Type:application/json")
    Observable<UserSetingBean> getUserByCode(@QueryMap Map<String, String> body);

}
