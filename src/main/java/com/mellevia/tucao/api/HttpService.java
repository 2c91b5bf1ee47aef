/*
 * Declares the Retrofit endpoints that HttpServerImpl calls, each returning an RxJava Observable.
 * Most are POST calls with a JSON body built from a caller's Map, or with no body. saveUserInfo
 * and uploadImg are multipart, and download is a streaming GET to a URL given per call. Map bodies
 * go through the Gson converter, so keys appear in the JSON exactly as HttpServerImpl puts them.
 * Every result except download is wrapped in BaseResult, which HttpServerImpl unwraps through
 * RxResultHelper.httpRusult. Paths fall under api/visitor, api/user and api/tsukkomi.
 */
package com.mellevia.tucao.api;

import com.mellevia.tucao.pojo.BaseResult;
import com.mellevia.tucao.pojo.VersionBO;
import com.mellevia.tucao.pojo.bo.AppConfigBO;
import com.mellevia.tucao.pojo.bo.BannerBO;
import com.mellevia.tucao.pojo.bo.ImageBO;
import com.mellevia.tucao.pojo.bo.JinbiBO;
import com.mellevia.tucao.pojo.bo.MessageBO;
import com.mellevia.tucao.pojo.bo.MingYuBO;
import com.mellevia.tucao.pojo.bo.MyTuCaoBo;
import com.mellevia.tucao.pojo.bo.PingLunBO;
import com.mellevia.tucao.pojo.bo.ShoucaoBO;
import com.mellevia.tucao.pojo.bo.SystemBO;
import com.mellevia.tucao.pojo.bo.TuCaoBO;
import com.mellevia.tucao.pojo.bo.TuCaoListBO;
import com.mellevia.tucao.pojo.bo.TucaoDetailsShoucaoBO;
import com.mellevia.tucao.pojo.bo.TucaoPingLunBo;
import com.mellevia.tucao.pojo.bo.UserBO;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Retrofit service. Paths are relative and resolve under URL, including its "tsukkomi/" segment.
 * The header interceptor then keeps that full URL and adds the timestamp and sign.
 */
public interface HttpService {
    /**
     * Read once when the interface is initialized: the tucao.host system property overrides the
     * default host, and changing the property later does not alter BASE_URL or URL.
     */
    String BASE_URL = System.getProperty("tucao.host", "https://api.tucao.example");
    /**
     * Must end with a slash for Retrofit to accept it as a base URL. Endpoint paths must also stay
     * without a leading slash, because a leading slash resolves from the host root and drops the
     * tsukkomi segment.
     */
    String URL = BASE_URL + "/tsukkomi/";
    /*
    获取版本信息
     */
    @POST("api/visitor/getVersionInfo")
    Observable<BaseResult<VersionBO>> getVersionInfo();
    /*
    banner列表
     */
    @POST("api/visitor/getBannerList")
    Observable<BaseResult<List<BannerBO>>> getBannerList(@Body Map<String,Object> map);
    /*
   首页吐槽菜单
    */
    @POST("api/visitor/getTsukkomiMomentsList")
    Observable<BaseResult<List<TuCaoListBO>>> getTsukkomiMomentsList();
    /*
    用户登录
     */
    @POST("api/visitor/login")
    Observable<BaseResult<UserBO>> login(@Body Map<String,Object> map);
    /*
          发送验证码phone

     */
    @POST("api/visitor/sendSmsCode")
    Observable<BaseResult<String>> sendSmsCode(@Body Map<String,Object> map);
    /*
  获取用户信息
   */
    @POST("api/user/getUserInfo")
    Observable<BaseResult<UserBO>> getUserInfo(@Body Map<String,Object> map);
    /*
   搜索描述吐槽
    */
    @POST("api/visitor/searchTsukkomiList")
    Observable<BaseResult<List<TuCaoBO>>> searchTsukkomiList(@Body Map<String,Object> map);
    /*
   热门搜索
    */
    @POST("api/visitor/getHotSearch")
    Observable<BaseResult<List<String>>> getHotSearch();
    /*
  描述名誉列表
   */
    @POST("api/visitor/getMomentsHonourList")
    Observable<BaseResult<MingYuBO>> getMomentsHonourList(@Body Map<String,Object> map);
    /*
  描述吐槽列表
   */
    @POST("api/visitor/getTsukkomiList")
    Observable<BaseResult<List<TucaoPingLunBo>>> getTsukkomiList(@Body Map<String,Object> map);
    /*
发布吐槽
 */
    @POST("api/tsukkomi/publishTsukkomi")
    Observable<BaseResult<Object> > publishTsukkomi(@Body Map<String,Object> map);
    /*
我的吐槽列表
 */
    @POST("api/user/getOwnerTsukkomiList")
    Observable<BaseResult<List<MyTuCaoBo>>> getOwnerTsukkomiList(@Body Map<String,Object> map);
    /*
收藏
 */
    @POST("api/tsukkomi/publishPraise")
    Observable<BaseResult<String>> publishPraise(@Body Map<String,Object> map);
    /*
删除吐槽
 */
    @POST("api/user/deleteTsukkomi")
    Observable<BaseResult<String>> deleteTsukkomi(@Body Map<String,Object> map);
    /*
吐槽详情
 */
    @POST("api/visitor/getTsukkomiDetail")
    Observable<BaseResult<TucaoPingLunBo>> getTsukkomiDetail(@Body Map<String,Object> map);
    /*
吐槽评论列表
 */
    @POST("api/visitor/getDiscussList")
    Observable<BaseResult<TucaoPingLunBo.DiscussInfoBean>> getDiscussList(@Body Map<String,Object> map);
    /*
评论
 */
    @POST("api/tsukkomi/publishDiscuss")
    Observable<BaseResult<Object>> publishDiscuss(@Body Map<String,Object> map);
    /*
评论消息查询
 */
    @POST("api/user/getRead")
    Observable<BaseResult<MessageBO>> getRead();
    /*
评论消息查询清空
 */
    @POST("api/user/setRead")
    Observable<BaseResult<MessageBO>> setRead(@Body Map<String,Object> map);
    /*
我的评论列表
 */
    @POST("api/user/getOwnerDiscussList")
    Observable<BaseResult<List<PingLunBO>>> getOwnerDiscussList(@Body Map<String,Object> map);
    /*
我的收藏列表
 */
    @POST("api/user/getOwnerPraiseList")
    Observable<BaseResult<List<ShoucaoBO>>> getOwnerPraiseList(@Body Map<String,Object> map);
    /*
点赞列表
 */
    @POST("api/visitor/getPraiseList")
    Observable<BaseResult<TucaoDetailsShoucaoBO>> getPraiseList(@Body Map<String,Object> map);
    /*
我的系统消息列表
 */
    @POST("api/user/getOwnerMessageList")
    Observable<BaseResult<List<SystemBO>>> getOwnerMessageList(@Body Map<String,Object> map);
    /*
收益列表
 */
    @POST("api/user/getIncomeList")
    Observable<BaseResult<List<JinbiBO>>> getIncomeList(@Body Map<String,Object> map);
    /*
查看广告
 */
    @POST("api/user/viewAd")
    Observable<BaseResult<Object>> viewAd();
    /*
APP配置
 */
    @POST("api/visitor/getAppConfig")
    Observable<BaseResult<AppConfigBO>> getAppConfig();
    /*
保存用户信息
 */
    @Multipart
    @POST("api/user/saveUserInfo")
    Observable<BaseResult<UserBO> > saveUserInfo(@PartMap Map<String,RequestBody> map,@Part MultipartBody.Part file);

    /*
上传图片
 */
    @Multipart
    @POST("api/tsukkomi/uploadImg")
    Observable<BaseResult<ImageBO> > uploadImg( @Part MultipartBody.Part file);


    @Streaming
    @GET
    Observable<ResponseBody> download(@Url String url);


}
