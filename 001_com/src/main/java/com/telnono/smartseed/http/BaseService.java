/*
 * Declares the server's HTTP calls for Retrofit, each returning an RxJava Observable. Most calls
 * POST a form to api, choose the server action with a query parameter, and send a single field,
 * param, that holds a JSON string. The reply is parsed as a BaseResponse wrapped around the typed
 * data, which SeedRxHelper's transformers unwrap. operateCropBreed, operateCrop and getCrops send
 * the action as a form field instead, so one method serves several actions, such as those listed
 * in HttpAction. Calls with no data type return a raw BaseResponse, which fits handleResultCode.
 */
package com.telnono.smartseed.http;

import com.alibaba.fastjson.JSONObject;
import com.telnono.common.network.BaseResponse;
import com.telnono.smartseed.bean.AdsBean;
import com.telnono.smartseed.bean.AdsDetailBean;
import com.telnono.smartseed.bean.AdviceBean;
import com.telnono.smartseed.bean.AppModule;
import com.telnono.smartseed.bean.BuyWayBean;
import com.telnono.smartseed.bean.CropBean;
import com.telnono.smartseed.bean.CropBreedBean;
import com.telnono.smartseed.bean.DataBean;
import com.telnono.smartseed.bean.DeviceBean;
import com.telnono.smartseed.bean.ModeDetailsBean;
import com.telnono.smartseed.bean.ModuleBean;
import com.telnono.smartseed.bean.PageBean;
import com.telnono.smartseed.bean.PhoneBean;
import com.telnono.smartseed.bean.ProductCommentBean;
import com.telnono.smartseed.bean.RecommendProductBean;
import com.telnono.smartseed.bean.UserInfo;
import com.telnono.smartseed.bean.VideoBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface BaseService {

    /**
     * 获取验证码
     */
    @FormUrlEncoded
    @POST("api?action=com.telnono.smartseed.AppSeedUser.registerCode")
    Observable<BaseResponse<JSONObject>> getCode(@Field("param") String phoneJson);

    /**
     * 忘记密码
     */
    @FormUrlEncoded
    @POST("api?action=com.telnono.smartseed.AppSeedUser.forget")
    Observable<BaseResponse<DataBean>> forgetPswd(@Field("param") String phoneJson);

    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST("api?action=com.telnono.smartseed.AppSeedUser.pswdmodify")
    Observable<BaseResponse> modifyPswd(@Field("param") String phoneJson);

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("api?action=com.telnono.smartseed.AppSeedUser.register")
    Observable<BaseResponse<DataBean>> register(@Field("param") String loginJson);

    /**
     * Login is the one call that posts its values as separate form fields, mobile, pswd, yzm and
     * clientId, instead of a JSON param. It also goes to auth/applogin rather than api, and its
     * reply carries a UserInfo.
     */
    @FormUrlEncoded
    @POST("auth/applogin")
    Observable<BaseResponse<UserInfo>> loginNew(@Field("mobile") String phone,
                                       @Field("pswd") String pwd,
                                       @Field("yzm") String code,
                                       @Field("clientId") String cid);

    /**
     * 查询天气
     */
    @GET("http://weather-cache.example/aliapicache/?_domain=jisutqybmf.market.alicloudapi.com&_method=weather/query")
    Observable<BaseResponse<JSONObject>> getWeather(@Query("city") String cityName);

    /**
     * 获取电话
     */
    @FormUrlEncoded
    @POST("api?action=com.telnono.smartseed.Config.get")
    Observable<BaseResponse<List<PhoneBean>>> getPhone(@Field("param") String phoneJson);

    /**
     * 修改用户信息
     */
    @FormUrlEncoded
    @POST("api?action=com.telnono.smartseed.AppSeedUser.edit")
    Observable<BaseResponse> modifyUserMsg(@Field("param") String userJson);

    /**
     * 上传文件
     */
    @POST("assist/upload")
    Observable<BaseResponse<String>> uploadPic(@Body RequestBody body);

    /**
     * Overload of uploadPic that sends a single multipart part to the same assist/upload path. The
     * version above posts a caller-built RequestBody as the whole body instead. Both return the
     * server's String data.
     */
    @Multipart
    @POST("assist/upload")
    Observable<BaseResponse<String>> uploadPic(@Part MultipartBody.Part pic);

    /**
     * 绑定设备
     */
    @FormUrlEncoded
    @POST("api?action=com.telnono.smartseed.AppSeedDevBind.add")
    Observable<BaseResponse> bindDevice(@Field("param") String deviceNumJson);

    /**
     * 查询设备
     */
    @FormUrlEncoded
    @POST("api?action=com.telnono.smartseed.AppSeedDevBind.list")
    Observable<BaseResponse<List<DeviceBean>>> getUserDevice(@Field("param") String parameterStr);

    /**
     * 获取设备模块
     */
    @FormUrlEncoded
    @POST("api?action=com.telnono.smartseed.AppSeedDevEnum.list")
    Observable<BaseResponse<List<ModuleBean>>> getModules(@Field("param") String modulesJson);

    /**
     * 获取设备型号列表
     */
    @FormUrlEncoded
    @POST("api?action=com.telnono.smartseed.AppSeedDevEnum.getList")
    Observable<BaseResponse<List<String>>> getModeList(@Field("param") String modulesJson);

    /**
     * 获取设备类型列表
     */
    @FormUrlEncoded
    @POST("api?action=com.telnono.smartseed.DevCrop.list")
    Observable<BaseResponse<String>> getModeTypeList(@Field("param") String modesJson);

    /**
     * 获取设备详情
     */
    @FormUrlEncoded
    @POST("api?action=com.telnono.smartseed.AppDevDetails.get")
    Observable<BaseResponse<ModeDetailsBean>> getModeDetails(@Field("param") String modeTypeJson);

    /**
     * 获取设备评论
     */
    @FormUrlEncoded
    @POST("api?action=com.telnono.smartseed.AppDevDetails.getCommon")
    Observable<BaseResponse<ProductCommentBean>> getComment(@Field("param") String devIdJson);

    /**
     * 推荐设备
     */
    @FormUrlEncoded
    @POST("api?action=com.telnono.smartseed.RecommendManage.list")
    Observable<BaseResponse<List<RecommendProductBean>>> getRecommendPro(@Field("param") String devJson);

    /**
     * 获取首页广告图
     */
    @FormUrlEncoded
    @POST("api?action=com.telnono.smartseed.AppSeedAdsInfos.list")
    Observable<BaseResponse<List<AdsBean>>> getHomeAds(@Field("param") String adJson);

    /**
     * 首页资讯
     */
    @FormUrlEncoded
    @POST("api?action=com.telnono.smartseed.AppSeedInfoItem.list")
    Observable<BaseResponse<List<AdsDetailBean>>> getAdsList(@Field("param") String adJson);

    /**
     * 提交反馈
     */
    @FormUrlEncoded
    @POST("api?action=com.telnono.smartseed.AppSeedFeedback.add")
    Observable<BaseResponse> feedback(@Field("param") String adviceJson);

    /**
     * 获取反馈列表
     */
    @FormUrlEncoded
    @POST("api?action=com.telnono.smartseed.AppSeedFeedback.page")
    Observable<BaseResponse<PageBean<AdviceBean>>> getFeedback(@Field("param") String commentJson);

    /**
     * 删除意见反馈
     */
    @FormUrlEncoded
    @POST("api?action=com.telnono.smartseed.AppSeedFeedback.multidel")
    Observable<BaseResponse> delFeedBack(@Field("param") String deleteFeedBackJson);

    /**
     * 获取专用农业列表
     */
    @FormUrlEncoded
    @POST("api?action=com.telnono.smartseed.AppCropDetail.list")
    Observable<BaseResponse<PageBean<CropBreedBean>>> getCropBreedList(@Field("param") String cropJson);

    /**
     * 查询专用农业列表
     */
    @FormUrlEncoded
    @POST("api?action=com.telnono.smartseed.AppCropDetail.page")
    Observable<BaseResponse<PageBean<CropBreedBean>>> searchCropBreed(@Field("param") String searchCropJson);

    /**
     * 增删改专用农业列表
     */
    @FormUrlEncoded
    @POST("api")
    Observable<BaseResponse> operateCropBreed(@Field("action") String action, @Field("param") String cropJson);

    /**
     * 增删改作物列表
     */
    @FormUrlEncoded
    @POST("api")
    Observable<BaseResponse<DataBean>> operateCrop(@Field("action") String action, @Field("param") String cropJson);

    /**
     * 获取作物列表
     *
     * @param cropJson 获取作物JSON
     * @param action   "com.telnono.smartseed.AppUserCrop.list"
     *                 "com.telnono.smartseed.AppCropEnum.list"
     */
    @FormUrlEncoded
    @POST("api")
    Observable<BaseResponse<List<CropBean>>> getCrops(@Field("action") String action, @Field("param") String cropJson);

    /**
     * 排列专用农业列表
     */
    @FormUrlEncoded
    @POST("api?action=com.telnono.smartseed.AppCropDetail.sort")
    Observable<BaseResponse> sortBreed(@Field("param") String sortJson);

    /**
     * 获取购买方式
     *
     * @param buyJson 获取购买方式JSON
     */
    @FormUrlEncoded
    @POST("api?action=com.telnono.smartseed.BuyWay.list")
    Observable<BaseResponse<List<BuyWayBean>>> getBuyWay(@Field("param") String buyJson);

    /**
     * 获取视频演示列表
     */
    @FormUrlEncoded
    @POST("api?action=com.telnono.smartseed.AppSeedVideoInfo.page")
    Observable<BaseResponse<PageBean<VideoBean>>> getDemoVideoList(@Field("param") String videoJson);

    /**
     * 下载文件
     */
    @GET
    @Headers("Accept-Encoding:identity")
    @Streaming
    Observable<ResponseBody> downloadFile(@Url String url);

    /**
     * 检查模块软件版本
     */
    @FormUrlEncoded
    @POST("api?action=com.telnono.smartseed.SeedApp.checkVersion")
    Observable<BaseResponse<List<AppModule>>> checkModuleVersion(@Field("param") String urlJson);

    /**
     * 查询版本历史
     */
    @FormUrlEncoded
    @POST("api?action=com.telnono.smartseed.SeedApp.history")
    Observable<BaseResponse<PageBean<AppModule>>> getVerHistory(@Field("param") String versionJsonStr);

}
