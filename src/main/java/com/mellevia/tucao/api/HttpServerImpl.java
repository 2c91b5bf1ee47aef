/*
 * Static facade that turns app-level arguments into request maps or multipart parts and calls the
 * matching HttpService endpoint. Ordinary calls share one lazily created service from
 * ApiManager.configRetrofit. downLoad builds a new service per call so that its progress listener
 * is bound into the client. Each ordinary call composes RxResultHelper.httpRusult, which by its
 * types turns an Observable of BaseResult<T> into an Observable of T. Paged calls send the
 * caller's page with the fixed size of 30.
 */
package com.mellevia.tucao.api;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.mellevia.tucao.api.rx.RxResultHelper;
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

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Observable;

public class HttpServerImpl {
    private static HttpService service;
    private static HttpService downLoadService;
    /**
     * Page size sent as the size field in every paged request map.
     */
    private static int size = 30;
    public static HttpService getService() {
        // Built on the first call and reused afterwards, so every non-download call shares one
        // client and its interceptors.
        if (service == null) {
            service = ApiManager.getInstance().configRetrofit(HttpService.class, HttpService.URL);
        }
        return service;
    }
    public static HttpService getDownLoadService(DownloadResponseBody.DownloadListener listener) {
            // Rebuilt on every call because the listener is bound into the client's interceptor
            // chain; the field only holds the latest service.
            downLoadService = ApiManager.getInstance().downloadConfigRetrofit(HttpService.class, HttpService.URL,listener);
        return downLoadService;
    }

    /*
    获取版本信息
     */
    public static Observable<VersionBO> getVersionInfo(){
        // Endpoints without arguments post an empty body, so the interceptor signs only the
        // timestamp and key.
        return getService().getVersionInfo()
                .compose(RxResultHelper.httpRusult());
    }
    /*
   banner列表
    */
    public static Observable<List<BannerBO>> getBannerList(int type){
        // Each map becomes the JSON body through the Gson converter; the HashMap's iteration order
        // sets the key order, and the sign covers that exact text.
        Map<String,Object>map=new HashMap<>();
        // type is an int put straight into the map, so Gson writes it as a JSON number.
        map.put("type",type);
        return getService().getBannerList(map)
                .compose(RxResultHelper.httpRusult());
    }
    /*
   首页吐槽菜单
    */
    public static Observable<List<TuCaoListBO>> getTsukkomiMomentsList(){

        return getService().getTsukkomiMomentsList()
                .compose(RxResultHelper.httpRusult());
    }
    /*
   用户登录
    */
    public static Observable<UserBO> login(String phone,String smsCode){
        Map<String,Object>map=new HashMap<>();
        // phone and smsCode make up the whole body; the user-token header is still attached, empty
        // when no token is stored yet.
        map.put("phone",phone);
        map.put("smsCode",smsCode);
        return getService().login(map)
                .compose(RxResultHelper.httpRusult());
    }
    /*
  发送验证码phone
   */
    public static Observable<String> sendCode(String phone){
        Map<String,Object>map=new HashMap<>();
        map.put("phone",phone);
        // type goes out as the fixed value 1 on every call to this method.
        map.put("type",1);

        return getService().sendSmsCode(map)
                .compose(RxResultHelper.httpRusult());
    }
    /*
 获取用户信息
  */
    public static Observable<UserBO> getUserInfo(String userCode){
        Map<String,Object>map=new HashMap<>();
        map.put("userCode",userCode);

        return getService().getUserInfo(map)
                .compose(RxResultHelper.httpRusult());
    }
    /*
搜索描述吐槽
 */
    public static Observable<List<TuCaoBO>> searchTsukkomiList(String searchParam,int page){
        Map<String,Object>map=new HashMap<>();
        map.put("searchParam",searchParam);
        // page is sent as the caller gives it; nothing here checks or offsets it.
        map.put("page",page);
        map.put("size",size);
        return getService().searchTsukkomiList(map)
                .compose(RxResultHelper.httpRusult());
    }
    /*
热门搜索
 */
    public static Observable<List<String>> getHotSearch(){
        return getService().getHotSearch()
                .compose(RxResultHelper.httpRusult());
    }
    /*
描述名誉列表
 */
    public static Observable<MingYuBO> getMomentsHonourList(String momentsCode){
        Map<String,Object>map=new HashMap<>();
        map.put("momentsCode",momentsCode);
        return getService().getMomentsHonourList(map)
                .compose(RxResultHelper.httpRusult());
    }
    /*
描述吐槽列表
 */
    public static Observable<List<TucaoPingLunBo>> getTsukkomiList(String momentsCode, int page){
        Map<String,Object>map=new HashMap<>();
        map.put("momentsCode",momentsCode);
        map.put("page",page);
        map.put("size",size);

        return getService().getTsukkomiList(map)
                .compose(RxResultHelper.httpRusult());
    }
    /*
发布吐槽
 */
    public static Observable<Object> publishTsukkomi(String content, String location, String momentsCode, String imgUrlList){
        Map<String,Object>map=new HashMap<>();
        map.put("content",content);
        map.put("location",location);
        map.put("momentsCode",momentsCode);
        // imgUrlList travels as one string field, in whatever form the caller passes it.
        map.put("imgUrlList",imgUrlList);
        return getService().publishTsukkomi(map)
                .compose(RxResultHelper.httpRusult());
    }
    /*
我的吐槽列表
 */
    public static Observable<List<MyTuCaoBo>> getOwnerTsukkomiList(String userCode,String searchParam,String momentsCode,int page){
        // Every argument is put into the map as given, with no empty or null check, unlike
        // userName in saveUserInfo.
        Map<String,Object>map=new HashMap<>();
        map.put("userCode",userCode);
        map.put("searchParam",searchParam);
        map.put("momentsCode",momentsCode);
        map.put("page",page);
        map.put("size",size);
        return getService().getOwnerTsukkomiList(map)
                .compose(RxResultHelper.httpRusult());
    }
    /*
收藏
 */
    public static Observable<String> publishPraise(String tsukkomiCode){
        Map<String,Object>map=new HashMap<>();
        // Only the tsukkomiCode is sent, and the unwrapped reply is a String.
        map.put("tsukkomiCode",tsukkomiCode);
        return getService().publishPraise(map)
                .compose(RxResultHelper.httpRusult());
    }
    /*
删除吐槽
 */
    public static Observable<String> deleteTsukkomi(String tsukkomiCode){
        Map<String,Object>map=new HashMap<>();
        map.put("tsukkomiCode",tsukkomiCode);
        return getService().deleteTsukkomi(map)
                .compose(RxResultHelper.httpRusult());
    }
    /*
吐槽详情
 */
    public static Observable<TucaoPingLunBo> getTsukkomiDetail(String tsukkomiCode){
        Map<String,Object>map=new HashMap<>();
        map.put("tsukkomiCode",tsukkomiCode);
        return getService().getTsukkomiDetail(map)
                .compose(RxResultHelper.httpRusult());
    }
    /*
吐槽评论列表
 */
    public static Observable<TucaoPingLunBo.DiscussInfoBean> getDiscussList(String tsukkomiCode, int page){
        Map<String,Object>map=new HashMap<>();
        // The payload here is a single TucaoPingLunBo.DiscussInfoBean for the requested page, not
        // a List.
        map.put("tsukkomiCode",tsukkomiCode);
        map.put("page",page);
        map.put("size",size);
        return getService().getDiscussList(map)
                .compose(RxResultHelper.httpRusult());
    }
    /*
评论
 */
    public static Observable<Object> publishDiscuss(String tsukkomiCode,String content, String discussCode){
        Map<String,Object>map=new HashMap<>();
        map.put("tsukkomiCode",tsukkomiCode);
        map.put("content",content);
        map.put("discussCode",discussCode);
        return getService().publishDiscuss(map)
                .compose(RxResultHelper.httpRusult());
    }

    /*
评论消息查询
 */
    public static Observable<MessageBO> getRead(){
        // getRead sends no body, while setRead below sends its type in a one-key map.
        return getService().getRead()
                .compose(RxResultHelper.httpRusult());
    }
/*
评论消息查询清空
 */
public static Observable<MessageBO> setRead(int type){
    Map<String,Object>map=new HashMap<>();
    map.put("type",type);
    return getService().setRead(map)
                .compose(RxResultHelper.httpRusult());
    }
    /*
我的评论列表
 */
    public static Observable<List<PingLunBO>> getOwnerDiscussList(int page){
        Map<String,Object>map=new HashMap<>();
        // These owner lists carry no user field, only page and size, besides the user-token header
        // the interceptor adds.
        map.put("page",page);
        map.put("size",size);
        return getService().getOwnerDiscussList(map)
                .compose(RxResultHelper.httpRusult());
    }
    /*
我的收藏列表
 */
    public static Observable<List<ShoucaoBO>> getOwnerPraiseList(int page,String teukkomiCode){
        Map<String,Object>map=new HashMap<>();
        map.put("page",page);
        map.put("size",size);
        // The caller's teukkomiCode goes out under the key tsukkomiCode.
        map.put("tsukkomiCode",teukkomiCode);
        return getService().getOwnerPraiseList(map)
                .compose(RxResultHelper.httpRusult());
    }
    /*
详情点赞列表
 */
    public static Observable<TucaoDetailsShoucaoBO> getPraiseList(int page,String teukkomiCode){
        Map<String,Object>map=new HashMap<>();
        map.put("page",page);
        map.put("size",size);
        map.put("tsukkomiCode",teukkomiCode);
        return getService().getPraiseList(map)
                .compose(RxResultHelper.httpRusult());
    }



    /*
我的系统消息列表
 */
    public static Observable<List<SystemBO>> getOwnerMessageList(int page){
        Map<String,Object>map=new HashMap<>();
        map.put("page",page);
        map.put("size",size);
        return getService().getOwnerMessageList(map)
                .compose(RxResultHelper.httpRusult());
    }
    /*
收益列表
 */
    public static Observable<List<JinbiBO>> getIncomeList(int page){
        Map<String,Object>map=new HashMap<>();
        map.put("page",page);
        map.put("size",size);
        return getService().getIncomeList(map)
                .compose(RxResultHelper.httpRusult());
    }
    /*
查看广告
 */
    public static Observable<Object> viewAd(){

        // viewAd and getAppConfig take no arguments and post an empty body.
        return getService().viewAd()
                .compose(RxResultHelper.httpRusult());
    }
    /*
APP配置
 */
    public static Observable<AppConfigBO> getAppConfig(){

        return getService().getAppConfig()
                .compose(RxResultHelper.httpRusult());
    }
    /*
保存用户信息
 */
    public static Observable<UserBO> saveUserInfo(  String userName, File file ){
        // Starts from a form part with an empty name and value, which is what gets sent when file
        // is null.
        MultipartBody.Part  part = MultipartBody.Part.createFormData("","");
        if (file!=null){
            File newFile;
            try {
                // Compresses at quality 30 into a new file; on IOException the original file is
                // uploaded uncompressed instead.
                newFile = new Compressor(Utils.getApp())
                        .setQuality(30)
                        .compressToFile(file);
            }catch (  IOException e ){
                e.printStackTrace();
                newFile = file;
            }

            // The part declares image/jpg and keeps the original file's name even when the
            // compressed copy supplies the bytes.
            RequestBody reqFile = RequestBody.create( MediaType.parse("image/jpg"), newFile );
            part =  MultipartBody.Part.createFormData("file", file.getName(), reqFile);
        }
        Map<String,RequestBody> map=new HashMap<>();
        // userName is left out when it is null or empty, so the request then has no userName part.
        if (!StringUtils.isEmpty(userName)){
            map.put("userName",RequestBodyUtil.convertToRequestBody(userName));
        }

        // Multipart bodies make the interceptor sign only the timestamp and key, so neither
        // userName nor the image affects the sign.
        return getService().saveUserInfo(map,part)
                .compose(RxResultHelper.httpRusult());
    }

    /*
上传图片
 */
    public static Observable<ImageBO> updateImg( File file){

        // Same compression and fallback as saveUserInfo, but the part is named imgFile here
        // instead of file.
        MultipartBody.Part  part = MultipartBody.Part.createFormData("","");
        if (file!=null){

            File newFile;
            try {
                newFile = new Compressor(Utils.getApp())
                        .setQuality(30)
                        .compressToFile(file);
            }catch (IOException e){
                e.printStackTrace();
                newFile = file;
            }

            RequestBody reqFile = RequestBody.create( MediaType.parse("image/jpg"), newFile );
            part =  MultipartBody.Part.createFormData("imgFile", file.getName(), reqFile);
        }
        // With a null file, the empty part is still sent to uploadImg.
        return getService().uploadImg(part)
                .compose(RxResultHelper.httpRusult());
    }
/*
文件下载
 */
    public static Observable<ResponseBody>  downLoad(String fileUrl, DownloadResponseBody.DownloadListener listener, File file){
        // A new download service per call; fileUrl goes to the @Url parameter, and the target file
        // is handed to RxResultHelper.downRequest.
        return getDownLoadService(listener).download(fileUrl)
                .compose(RxResultHelper.downRequest(file));
    }
}
