/*
 * Declares the app's Retrofit endpoints, each returning an RxJava Observable of a BaseResponse
 * whose type argument is the decoded data. Almost all of them are form-encoded POSTs to api. The
 * first group sends both action and param as fields so the caller chooses the operation, while the
 * rest fix action in the URL query and send only param. Reads come back as a PageBean for paged
 * queries or as a List of MonthBean for month-grouped history, and writes return an untyped
 * BaseResponse. Three multipart endpoints each upload a single file part.
 */
package com.telnono.smart.common.http;

import com.telnono.common.network.BaseResponse;
import com.telnono.smart.common.bean.CornListBean;
import com.telnono.smart.common.bean.CropBean;
import com.telnono.smart.common.bean.CropBreedBean;
import com.telnono.smart.common.bean.DaejeonRiceBean;
import com.telnono.smart.common.bean.DaejeonWheatBean;
import com.telnono.smart.common.bean.DaejeonWheatShapeBean;
import com.telnono.smart.common.bean.LeafAngleBean;
import com.telnono.smart.common.bean.MonthBean;
import com.telnono.smart.common.bean.PaddyShapeBean;
import com.telnono.smart.common.bean.PageBean;
import com.telnono.smart.common.bean.RiceEarBean;
import com.telnono.smart.common.bean.SeedCountBean;
import com.telnono.smart.common.bean.ShuiDaoBean;
import com.telnono.smart.common.bean.StemSizeBean;
import com.telnono.smart.common.bean.ThousandWeightBean;
import com.telnono.smart.common.bean.UploadBean;
import com.telnono.smart.common.bean.VegetationCoverBean;
import com.telnono.smart.common.bean.VegetationResultBean;
import com.telnono.smart.common.bean.WheatShapeBean;
import com.telnono.smart.common.bean.YuMiZxBean;
import com.telnono.smart.common.bean.ZuowuListBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface BaseService {

    /**
     * 其他模块apis
     */
    @FormUrlEncoded
    @POST("api")
    Observable<BaseResponse> saveData(@Field("action") String action, @Field("param") String param);

    /**
     * getBreedDetail and getBreedList share the path, the fields and the return type, so they
     * differ only in the action string the caller passes; the same holds for saveData and
     * deleteData.
     */
    @FormUrlEncoded
    @POST("api")
    Observable<BaseResponse<List<CropBreedBean>>> getBreedDetail(@Field("action") String action, @Field("param") String param);

    /**
     * Because action is a parameter here, any of these methods can reach any operation, and the
     * declared return type alone fixes the shape the data is decoded into.
     */
    @FormUrlEncoded
    @POST("api")
    Observable<BaseResponse<List<CropBreedBean>>> getBreedList(@Field("action") String action, @Field("param") String param);

    //删除品种
    @FormUrlEncoded
    @POST("api")
    Observable<BaseResponse> deleteData(@Field("action") String action, @Field("param") String param);

    /**
     * getBreeds expects a paged PageBean envelope where getBreedList expects a bare list; which
     * one fits depends on the action sent, not on the path.
     */
    @FormUrlEncoded
    @POST("api")
    Observable<BaseResponse<PageBean<CropBreedBean>>> getBreeds(@Field("action") String action, @Field("param") String param);

    //获取作物列表
    @FormUrlEncoded
    @POST("api")
    Observable<BaseResponse<List<CropBean>>> getCrops(@Field("action") String action, @Field("param") String param);


    /**
     * 植被信息api
     */
    //添加vegetationConverage
    @FormUrlEncoded
    @POST("api?action=com.telnono.smartseed.VegetationCoverage.add")
    Observable<BaseResponse> vegetationCoverageAdd(@Field("param") String param);


    // picture
    @FormUrlEncoded
    @POST("api?action=com.telnono.smartseed.VegetationCoverage.pictureIndent")
    Observable<BaseResponse<String>> pictureIndent(@Field("param") String picUrl);

    // 识别结果
    @FormUrlEncoded
    @POST("api?action=com.telnono.smartseed.VegetationCoverage.getIndentResult")
    Observable<BaseResponse<VegetationResultBean>> getIndentResult(@Field("param") String param);

    //查询历史记录（按月分组）
    @FormUrlEncoded
    @POST("api?action=com.telnono.smartseed.VegetationCoverage.monthQuery")
    Observable<BaseResponse<List<MonthBean<VegetationCoverBean>>>> coverMonthQuery(@Field("param") String param);

    //查询历史记录
    @FormUrlEncoded
    @POST("api?action=com.telnono.smartseed.VegetationCoverage.query")
    Observable<BaseResponse<PageBean<VegetationCoverBean>>> coverQuery(@Field("param") String param);


    /**
     * 小麦计数
     */
    @FormUrlEncoded
    @POST("api?action=com.telnono.smartseed.WheatCount.add")
    Observable<BaseResponse> saveWheatData(@Field("param") String param);

    /**
     * Wheat counts and field-rice counts nest the per-image bean inside DaejeonWheatShapeBean, so
     * the same wrapper carries DaejeonWheatBean here and DaejeonRiceBean in riceCountQuery and
     * riceCountMonthQuery.
     */
    @FormUrlEncoded
    @POST("api?action=com.telnono.smartseed.WheatCount.query")
    Observable<BaseResponse<PageBean<DaejeonWheatShapeBean<DaejeonWheatBean>>>> getWheatCountDatas(@Field("param") String param);

    /**
     * Month grouping wraps that nested type again in MonthBean inside a List, and the type is
     * spelled out down to the innermost bean so the response can be decoded all the way to
     * DaejeonWheatBean.
     */
    @FormUrlEncoded
    @POST("api?action=com.telnono.smartseed.WheatCount.monthQuery")
    Observable<BaseResponse<List<MonthBean<DaejeonWheatShapeBean<DaejeonWheatBean>>>>> getDaWheatMonthGroup(@Field("param") String param);

    // 保存小麦产量估算
    @FormUrlEncoded
    @POST("api?action=com.telnono.smartseed.WheatOutput.edit")
    Observable<BaseResponse> saveWheatYield(@Field("param") String param);


    /**
     * 玉米高度
     */
    @FormUrlEncoded
    @POST("api?action=com.telnono.smartseed.MaizeHeight.add")
    Observable<BaseResponse> saveCornHeightData(@Field("param") String param);

    // 保存动态识别
    @FormUrlEncoded
    @POST("api?action=com.telnono.pma.PmaAnalysisResult.add")
    Observable<BaseResponse> add(@Field("param") String param);

    /**
     * The AppPaddyShape, AppSeedCount, AppLeafAngle, AppStemSize and AppWheatShape actions use
     * page with groupMonth, while others use page or query with monthQuery. The month action name
     * therefore varies by feature and has to be copied exactly, not inferred.
     */
    @FormUrlEncoded
    @POST("api?action=com.telnono.smartseed.AppPaddyShape.page")
    Observable<BaseResponse<PageBean<PaddyShapeBean>>> getPaddyShapeDatas(@Field("param") String param);

    /**
     * groupMonth returns the same List<MonthBean<T>> shape as the monthQuery endpoints.
     */
    @FormUrlEncoded
    @POST("api?action=com.telnono.smartseed.AppPaddyShape.groupMonth")
    Observable<BaseResponse<List<MonthBean<PaddyShapeBean>>>> getPaddyMonthGroup(@Field("param") String param);

    /**
     * MaizeHeight with CornListBean and CropHeight with ZuowuListBean are separate actions with
     * separate beans; getZuowuMonthGroup further down is the CropHeight counterpart of this call.
     * RiceEar.page and RiceEar.monthQuery are each declared twice, decoding into ShuiDaoBean in
     * one pair and into YuMiZxBean and RiceEarBean in the other, so the same response is read
     * through whichever bean the caller picks. add posts to the com.telnono.pma action while
     * addYuMiZx posts to the com.telnono.smartseed one, so the two save to different actions.
     */
    @FormUrlEncoded
    @POST("api?action=com.telnono.smartseed.MaizeHeight.monthQuery")
    Observable<BaseResponse<List<MonthBean<CornListBean>>>> getCornMonthGroup(@Field("param") String param);

    // 水稻
    @FormUrlEncoded
    @POST("api?action=com.telnono.smartseed.RiceEar.add")
    Observable<BaseResponse> addRiceEar(@Field("param") String param);

    // 水稻
    @FormUrlEncoded
    @POST("api?action=com.telnono.smartseed.RiceEar.page")
    Observable<BaseResponse<PageBean<ShuiDaoBean>>> getShuiDaoList(@Field("param") String param);

    // 水稻  日期group
    @FormUrlEncoded
    @POST("api?action=com.telnono.smartseed.RiceEar.monthQuery")
    Observable<BaseResponse<List<MonthBean<ShuiDaoBean>>>> getShuiDaoGroup(@Field("param") String param);


    // 大田水稻
    @FormUrlEncoded
    @POST("api?action=com.telnono.smartseed.RiceCount.add")
    Observable<BaseResponse> riceCountAdd(@Field("param") String param);

    // 大田水稻 按月查询
    @FormUrlEncoded
    @POST("api?action=com.telnono.smartseed.RiceCount.monthQuery")
    Observable<BaseResponse<List<MonthBean<DaejeonWheatShapeBean<DaejeonRiceBean>>>>> riceCountMonthQuery(@Field("param") String param);

    // 大田水稻 历史记录
    @FormUrlEncoded
    @POST("api?action=com.telnono.smartseed.RiceCount.query")
    Observable<BaseResponse<PageBean<DaejeonWheatShapeBean<DaejeonRiceBean>>>> riceCountQuery(@Field("param") String param);

    // 大田水稻 产量预估保存
    @FormUrlEncoded
    @POST("api?action=com.telnono.smartseed.RiceOutput.edit")
    Observable<BaseResponse> riceOutputEdit(@Field("param") String param);


    //种叶子角度
    @FormUrlEncoded
    @POST("api?action=com.telnono.smartseed.AppLeafAngle.page")
    Observable<BaseResponse<PageBean<LeafAngleBean>>> getLeafAngleDatas(@Field("param") String param);

    // 种子计数
    @FormUrlEncoded
    @POST("api?action=com.telnono.smartseed.AppSeedCount.page")
    Observable<BaseResponse<PageBean<SeedCountBean>>> getSeedCountDatas(@Field("param") String param);

    //按月分组
    @FormUrlEncoded
    @POST("api?action=com.telnono.smartseed.AppSeedCount.groupMonth")
    Observable<BaseResponse<List<MonthBean<SeedCountBean>>>> getSeedMonthGroup(@Field("param") String param);

    // 千粒重
    @FormUrlEncoded
    @POST("api?action=com.telnono.smartseed.ThSeedWeight.page")
    Observable<BaseResponse<PageBean<ThousandWeightBean>>> getThousandWeightList(@Field("param") String param);

    // 千粒重按月分组
    @FormUrlEncoded
    @POST("api?action=com.telnono.smartseed.ThSeedWeight.monthQuery")
    Observable<BaseResponse<List<MonthBean<ThousandWeightBean>>>> getThousandWeightGroup(@Field("param") String param);

    //种叶子角度按月分组
    @FormUrlEncoded
    @POST("api?action=com.telnono.smartseed.AppLeafAngle.groupMonth")
    Observable<BaseResponse<List<MonthBean<LeafAngleBean>>>> getLeafMonthGroup(@Field("param") String param);

    // 茎秆大小
    @FormUrlEncoded
    @POST("api?action=com.telnono.smartseed.AppStemSize.page")
    Observable<BaseResponse<PageBean<StemSizeBean>>> getStemSizeData(@Field("param") String param);

    //茎秆大小按月分组
    @FormUrlEncoded
    @POST("api?action=com.telnono.smartseed.AppStemSize.groupMonth")
    Observable<BaseResponse<List<MonthBean<StemSizeBean>>>> getStemMonthGroup(@Field("param") String param);

    // 小麦结构
    @FormUrlEncoded
    @POST("api?action=com.telnono.smartseed.AppWheatShape.page")
    Observable<BaseResponse<PageBean<WheatShapeBean>>> getWheatDatas(@Field("param") String param);

    //小麦结构月分组
    @FormUrlEncoded
    @POST("api?action=com.telnono.smartseed.AppWheatShape.groupMonth")
    Observable<BaseResponse<List<MonthBean<WheatShapeBean>>>> getWheatMonthGroup(@Field("param") String param);

    // 水稻空间结构
    @FormUrlEncoded
    @POST("api?action=com.telnono.smartseed.RiceEar.page")
    Observable<BaseResponse<PageBean<YuMiZxBean>>> getRiceEarList(@Field("param") String param);

    // 水稻空间month_group
    @FormUrlEncoded
    @POST("api?action=com.telnono.smartseed.RiceEar.monthQuery")
    Observable<BaseResponse<List<MonthBean<RiceEarBean>>>> getRiceEarGroup(@Field("param") String param);


    //玉米空间结构保存
    @FormUrlEncoded
    @POST("api?action=com.telnono.smartseed.PmaAnalysisResult.add")
    Observable<BaseResponse> addYuMiZx(@Field("param") String param);

    //玉米空间结构列表list  app
    @FormUrlEncoded
    @POST("api?action=com.telnono.smartseed.AppPmaAnalysisResult.search")
    Observable<BaseResponse<PageBean<YuMiZxBean>>> getZxList(@Field("param") String param);

    //玉米群心月分组
    @FormUrlEncoded
    @POST("api?action=com.telnono.smartseed.AppPmaAnalysisResult.monthQuery")
    Observable<BaseResponse<List<MonthBean<YuMiZxBean>>>> getYumiZxGroup(@Field("param") String param);

    /**
     * 作物动态识别
     */
    //作物身高按月分组
    @FormUrlEncoded
    @POST("api?action=com.telnono.smartseed.CropHeight.monthQuery")
    Observable<BaseResponse<List<MonthBean<ZuowuListBean>>>> getZuowuMonthGroup(@Field("param") String param);

    //玉米踞高(作物身高)
    @FormUrlEncoded
    @POST("api?action=com.telnono.smartseed.CropHeight.page")
    Observable<BaseResponse<PageBean<ZuowuListBean>>> getZuowuDatas(@Field("param") String param);

    //玉米踞高(作物身高)
    @FormUrlEncoded
    @POST("api?action=com.telnono.smartseed.CropHeight.add")
    Observable<BaseResponse> saveZuoWuHeightData(@Field("param") String param);

    //玉米高度
    @FormUrlEncoded
    @POST("api?action=com.telnono.smartseed.MaizeHeight.page")
    Observable<BaseResponse<PageBean<CornListBean>>> getCornHeightDatas(@Field("param") String param);


    /**
     *  upload
     */
    @Multipart
    @POST("upload")
    Observable<BaseResponse<UploadBean>> upload(@Part MultipartBody.Part file);
    /**
     * upload decodes the reply as an UploadBean, while uploadPic and ossUpLoadPic expect a bare
     * String. All three send one MultipartBody.Part that the caller builds with its form name and
     * file name. ossUpLoadPic sends target as a URL query parameter rather than as a multipart
     * part, so it is not in the body. These paths are resolved against the same base URL as api,
     * next to it rather than under it.
     */
    @Multipart
    @POST("assist/upload")
    Observable<BaseResponse<String>> uploadPic(@Part MultipartBody.Part file);


    /**
     *  oss  upload
     */
    @Multipart
    @POST("ossUpload")
    Observable<BaseResponse<String>> ossUpLoadPic(@Part MultipartBody.Part file, @Query("target") String target);

}
