/*
 * Builds the Retrofit clients the app uses to reach its back end, and declares the endpoints as
 * methods of the nested Api interface, mostly returning Observable. createApi builds an
 * OkHttpClient with fixed timeouts, HTTP/1.1 only, the platform's default TLS trust, a cookie jar
 * and an interceptor that adds deviceId, token and User-Agent headers to each request. It then
 * binds Api to ServerBaseUrl with a lenient Gson converter and an RxJava 2 call adapter. QQApi
 * builds a second client that adds only the User-Agent, with a scalars converter against the QQ
 * graph host, so calls with String results such as getQQUnionId are the ones it can decode. Both
 * factories overwrite the shared static retrofit field and return a fresh proxy, so callers keep
 * the Api they receive. setCertificates is a separate helper that makes an OkHttpClient.Builder
 * trust only the certificates it is given.
 */
package nom.amixuse.huiying.networks;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.google.gson.Gson;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import nom.amixuse.huiying.MainApplication;
import nom.amixuse.huiying.model.UsableBonus;
import nom.amixuse.huiying.model.WxRes;
import nom.amixuse.huiying.model.ActivityList;
import nom.amixuse.huiying.model.Addition;
import nom.amixuse.huiying.model.Address;
import nom.amixuse.huiying.model.AllVip;
import nom.amixuse.huiying.model.Anthology;
import nom.amixuse.huiying.model.AppIndexDialogModel;
import nom.amixuse.huiying.model.BaseEntity;
import nom.amixuse.huiying.model.BaseModel;
import nom.amixuse.huiying.model.BindList;
import nom.amixuse.huiying.model.BuyProduct;
import nom.amixuse.huiying.model.BuyVip;
import nom.amixuse.huiying.model.Cart;
import nom.amixuse.huiying.model.Change;
import nom.amixuse.huiying.model.CheckUsableBonus;
import nom.amixuse.huiying.model.Cloud;
import nom.amixuse.huiying.model.CloudChatIndex;
import nom.amixuse.huiying.model.CloudMessage;
import nom.amixuse.huiying.model.ClubChoiceness;
import nom.amixuse.huiying.model.ClubHistoryChatMessage;
import nom.amixuse.huiying.model.ClubHomeWork;
import nom.amixuse.huiying.model.ClubProclamation;
import nom.amixuse.huiying.model.ClubSummary;
import nom.amixuse.huiying.model.Collect;
import nom.amixuse.huiying.model.Course;
import nom.amixuse.huiying.model.CustomerServiceData;
import nom.amixuse.huiying.model.CourseScheduleIndex;
import nom.amixuse.huiying.model.CourseScheduleInfo;
import nom.amixuse.huiying.model.DetailsHub;
import nom.amixuse.huiying.model.DetailsOrder;
import nom.amixuse.huiying.model.DetailsVod;
import nom.amixuse.huiying.model.Earlier;
import nom.amixuse.huiying.model.GetLive;
import nom.amixuse.huiying.model.GetRedPacket;
import nom.amixuse.huiying.model.GoodDetail;
import nom.amixuse.huiying.model.Goods;
import nom.amixuse.huiying.model.GoodsComment;
import nom.amixuse.huiying.model.HistoryMessage;
import nom.amixuse.huiying.model.Home;
import nom.amixuse.huiying.model.HomeIndex;
import nom.amixuse.huiying.model.HotMore;
import nom.amixuse.huiying.model.HotVodList;
import nom.amixuse.huiying.model.HuifuClubIndex;
import nom.amixuse.huiying.model.JoinClubRoom;
import nom.amixuse.huiying.model.Kefu;
import nom.amixuse.huiying.model.KeyWord;
import nom.amixuse.huiying.model.Learn_plan_info;
import nom.amixuse.huiying.model.Lecturer;
import nom.amixuse.huiying.model.Listen;
import nom.amixuse.huiying.model.Live;
import nom.amixuse.huiying.model.LiveInfo;
import nom.amixuse.huiying.model.LivePower;
import nom.amixuse.huiying.model.LiveProduct;
import nom.amixuse.huiying.model.Login;
import nom.amixuse.huiying.model.Love;
import nom.amixuse.huiying.model.MyDiscountTicketModel;
import nom.amixuse.huiying.model.Collection;
import nom.amixuse.huiying.model.MemberPraiseData;
import nom.amixuse.huiying.model.Message;
import nom.amixuse.huiying.model.MoreGood;
import nom.amixuse.huiying.model.MyAllOrder;
import nom.amixuse.huiying.model.MyMoney;
import nom.amixuse.huiying.model.MyPageAdv;
import nom.amixuse.huiying.model.MyPlanList;
import nom.amixuse.huiying.model.MyVip;
import nom.amixuse.huiying.model.Navigation;
import nom.amixuse.huiying.model.NewList;
import nom.amixuse.huiying.model.NewsType;
import nom.amixuse.huiying.model.Order;
import nom.amixuse.huiying.model.Phone;
import nom.amixuse.huiying.model.PhoneCode;
import nom.amixuse.huiying.model.PlayAuth;
import nom.amixuse.huiying.model.PlayLive;
import nom.amixuse.huiying.model.PlayRecord;
import nom.amixuse.huiying.model.PlaySeries;
import nom.amixuse.huiying.model.PowerCard;
import nom.amixuse.huiying.model.PreRedPacket;
import nom.amixuse.huiying.model.PurchasedCourseInfo;
import nom.amixuse.huiying.model.PushCourse;
import nom.amixuse.huiying.model.PushNoticeList;
import nom.amixuse.huiying.model.Recommended;
import nom.amixuse.huiying.model.Record;
import nom.amixuse.huiying.model.RedPacketLog;
import nom.amixuse.huiying.model.Region;
import nom.amixuse.huiying.model.RobWord;
import nom.amixuse.huiying.model.School;
import nom.amixuse.huiying.model.Search;
import nom.amixuse.huiying.model.SeriesAnthology;
import nom.amixuse.huiying.model.SeriesCourses;
import nom.amixuse.huiying.model.Shopping;
import nom.amixuse.huiying.model.StageCourseInfo;
import nom.amixuse.huiying.model.StockList;
import nom.amixuse.huiying.model.StockSchoolLiveIndex;
import nom.amixuse.huiying.model.StockSchoolVodIndex;
import nom.amixuse.huiying.model.StrategyCombination;
import nom.amixuse.huiying.model.StudentUpdateIndex;
import nom.amixuse.huiying.model.StudyPlanItem;
import nom.amixuse.huiying.model.Systems;
import nom.amixuse.huiying.model.SystemsData;
import nom.amixuse.huiying.model.TacticsList;
import nom.amixuse.huiying.model.TeacherData;
import nom.amixuse.huiying.model.UUID;
import nom.amixuse.huiying.model.Update;
import nom.amixuse.huiying.model.Usable;
import nom.amixuse.huiying.model.User;
import nom.amixuse.huiying.model.UserMainData;
import nom.amixuse.huiying.model.UserMsgData;
import nom.amixuse.huiying.model.VerifyBean;
import nom.amixuse.huiying.model.Video;
import nom.amixuse.huiying.model.VideoComment;
import nom.amixuse.huiying.model.video.VideoData;
import nom.amixuse.huiying.model.VideoLike;
import nom.amixuse.huiying.model.VipIndex;
import nom.amixuse.huiying.model.VipSelect;
import nom.amixuse.huiying.model.VodComment;
import nom.amixuse.huiying.model.Voucher;
import nom.amixuse.huiying.model.WatchRecord;
import nom.amixuse.huiying.model.Wxpay;
import nom.amixuse.huiying.model.club.AddChoice;
import nom.amixuse.huiying.model.club.ClubIndexData;
import nom.amixuse.huiying.model.club.CommentData;
import nom.amixuse.huiying.model.club.DeleteHomeWork;
import nom.amixuse.huiying.model.club.Group;
import nom.amixuse.huiying.model.club.HomeWork;
import nom.amixuse.huiying.model.club.LookGroup;
import nom.amixuse.huiying.model.club.LookHomeWork;
import nom.amixuse.huiying.model.club.MyStock;
import nom.amixuse.huiying.model.club.ReplyTask;
import nom.amixuse.huiying.model.club.SearchStock;
import nom.amixuse.huiying.model.club.StockWeather;
import nom.amixuse.huiying.model.newhome.ClassChange;
import nom.amixuse.huiying.model.newhome.HomeTitleAddPlay;
import nom.amixuse.huiying.model.newhome.HotVodChange;
import nom.amixuse.huiying.model.newhome.LiveIndex;
import nom.amixuse.huiying.model.newhome.RecomeIndex;
import nom.amixuse.huiying.model.newhome.SpecialChange;
import nom.amixuse.huiying.model.plan.PlanHotWord;
import nom.amixuse.huiying.model.plan.PlanIndex;
import nom.amixuse.huiying.model.plan.PlanIsBuy;
import nom.amixuse.huiying.model.plan.PlanPreference;
import nom.amixuse.huiying.model.vip.VipBottomData;
import nom.amixuse.huiying.model.vip.VipHotPlay;
import nom.amixuse.huiying.model.vip.VipHotPlayChnage;
import nom.amixuse.huiying.model.vip.VipIndexBottomData;
import nom.amixuse.huiying.model.vip.VipOnLine;
import nom.amixuse.huiying.model.vip.VipVouch;
import nom.amixuse.huiying.model.NewKeChuangRankBean;
import nom.amixuse.huiying.model.NewMarketListBean;
import nom.amixuse.huiying.model.quotations.AddOptionalData;
import nom.amixuse.huiying.model.quotations.MarketChartDetailData;
import nom.amixuse.huiying.model.quotations.NewsData;
import nom.amixuse.huiying.model.quotations.SellAndBuyStockModel;
import nom.amixuse.huiying.model.quotations2.ConceptInsidePageModel;
import nom.amixuse.huiying.model.quotations2.DragonTigerDetailModel;
import nom.amixuse.huiying.model.quotations2.EventDrivenInsidePageModel;
import nom.amixuse.huiying.model.quotations2.EventDrivenModel;
import nom.amixuse.huiying.model.quotations2.HardenAtlasModel;
import nom.amixuse.huiying.model.quotations2.KDetailBullBearProphetModel;
import nom.amixuse.huiying.model.quotations2.KDetailHYKLineModel;
import nom.amixuse.huiying.model.quotations2.KDetailLoonStockModel;
import nom.amixuse.huiying.model.quotations2.KDetailQuantityAbleModel;
import nom.amixuse.huiying.model.quotations2.KDetailWarningLineModel;
import nom.amixuse.huiying.model.quotations2.MarketDataDialogModel;
import nom.amixuse.huiying.model.quotations2.PopularityStocksModel;
import nom.amixuse.huiying.model.quotations2.QuotationsInsideBaseDataModel;
import nom.amixuse.huiying.model.quotations2.SelectDateModel;
import nom.amixuse.huiying.model.quotations2.SelectDateSingleModel;
import nom.amixuse.huiying.model.quotations2.SellAndBuyHeadModel;
import nom.amixuse.huiying.model.quotations2.SellAndBuyRankModel;
import nom.amixuse.huiying.model.quotations2.SwimCashInsideModel;
import nom.amixuse.huiying.model.quotations2.SwimCashModel;
import nom.amixuse.huiying.model.quotations2.TimeChartAndFiveModel;
import nom.amixuse.huiying.model.quotations2.VerifyUsedModel;
import nom.amixuse.huiying.model.quotations2.inside.ImportantInformationModel;
import nom.amixuse.huiying.model.quotations2.inside.IndexModel;
import nom.amixuse.huiying.model.quotations2.inside.ValuationModel;
import nom.amixuse.huiying.model.quotations2.DragonTigerListModel;
import nom.amixuse.huiying.model.quotations2.LookDishDataModel;
import nom.amixuse.huiying.model.quotations2.MarketOverviewModel;
import nom.amixuse.huiying.model.quotations2.MyStockModel;
import nom.amixuse.huiying.model.quotations2.PopularityListModel;
import nom.amixuse.huiying.model.quotations2.SearchHistoryStockModel;
import nom.amixuse.huiying.model.quotations2.SearchStockListModel;
import nom.amixuse.huiying.model.quotations2.DealUrl;
import nom.amixuse.huiying.model.quotations2.index_detail.StockIndexListModel;
import nom.amixuse.huiying.model.quotations2.index_detail.pay_dialog.StockIndexPayDialogDataModel;
import nom.amixuse.huiying.model.quotations2.index_detail.pay_dialog.StockIndexPayDialogPayDataModel;
import nom.amixuse.huiying.model.quotations2.index_detail.pay_dialog.StockIndexPayDialogTicketListModel;
import nom.amixuse.huiying.model.simulatedstock.SimCancel;
import nom.amixuse.huiying.model.simulatedstock.SimHolder;
import nom.amixuse.huiying.model.simulatedstock.SimIsEnter;
import nom.amixuse.huiying.model.simulatedstock.SimMyCert;
import nom.amixuse.huiying.model.simulatedstock.SimMyEarningsList;
import nom.amixuse.huiying.model.simulatedstock.SimMyRank;
import nom.amixuse.huiying.model.simulatedstock.SimMyStockAssetsInfo;
import nom.amixuse.huiying.model.simulatedstock.SimSelectDeal;
import nom.amixuse.huiying.model.simulatedstock.SimStockKingChampionship;
import nom.amixuse.huiying.model.simulatedstock.SimStockSearch;
import nom.amixuse.huiying.model.simulatedstock.SimStockTick;
import nom.amixuse.huiying.model.simulatedstock.SimUserStockInfo;
import nom.amixuse.huiying.utils.HttpLoggerUtils;
import nom.amixuse.huiying.utils.MyLog;
import nom.amixuse.huiying.utils.MyToast;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Holds only static members: two factories that each build a new HTTP client and Retrofit instance
 * per call, a certificate helper and the endpoint interface. Nothing is cached, so each createApi
 * or QQApi call creates a new OkHttp connection pool and a new cookie jar object; reusing the
 * returned Api avoids repeating that work.
 */
public class MainApi {
    /**
     * Holds the Retrofit instance built by whichever factory ran last. createApi and QQApi both
     * assign it and immediately call create on it, and nothing else here reads it. Because the two
     * factories target different hosts with different converters, its current value does not tell
     * you which backend a given Api talks to.
     */
    private static Retrofit retrofit;
    private static SharedPreferences sharedPreferences = MainApplication.getAppContext().getSharedPreferences("testDebug", Context.MODE_PRIVATE);

    /**
     * Base for each relative path in Api when the proxy comes from createApi. Retrofit resolves a
     * path such as "user/login" against it, and because the value ends in a slash the path is
     * appended after the version segment instead of replacing it. The field is public and not
     * final, and createApi reads it on each call, so a new value reaches only Api instances
     * created afterwards; proxies already handed out keep the old base.
     */
    public static String ServerBaseUrl = "https://api.app.example/app_api/v25/";
    /** The outside quote site the club screens ask for prices (QuoteBaseUrl + "list=" + codes). */
    public static String QuoteBaseUrl = "http://hq.sinajs.cn/";
    private static String TAG = "ApiRetrofit";

    /**
     * Builds a new OkHttpClient and Retrofit on every call and returns an Api proxy bound to
     * ServerBaseUrl. The order is fixed: TLS context first, then the client with timeouts,
     * protocol list, header interceptor and cookie jar, then the Retrofit builder that takes that
     * client. The adapter from RxJava2CallAdapterFactory.create() runs each HTTP call
     * synchronously on the subscribing thread, so callers pick the thread with subscribeOn.
     */
    public static Api createApi() {
        // Stays null unless the TLS and client setup in the second try block completes; the
        // Retrofit builder at the end receives it either way.
        OkHttpClient client = null;
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggerUtils()).setLevel(HttpLoggingInterceptor.Level.BODY);
        try {
            Interceptor loggingInterceptor = new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    // 这个chain里面包含了request和response，所以你要什么都可以从这里拿
                    Request request = chain.request();
                    long t1 = System.currentTimeMillis();//请求发起的时间
                    Response response = chain.proceed(chain.request());
                    long t2 = System.currentTimeMillis();//收到响应的时间
                    // response.body().string()之后，response中的流会被关闭，
                    // 所以需要创建出一个新的response给应用层处理
                    MediaType mediaType = response.body().contentType();
                    String content = response.body().string();
                    MyLog.e(TAG, "----------Request Start----------------");
                    MyLog.e(TAG, "| " + request.toString() + request.headers().toString());
                    MyLog.e(TAG, "| Response:" + content);
                    MyLog.e(TAG, "----------Request End:" + (t2 - t1) + "毫秒----------");
                    return response.newBuilder()
                            .body(ResponseBody.create(mediaType, content))
                            .build();
                }
            };
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Declared outside the try so the builder chain inside the same try can read its socket
        // factory after init.
        SSLContext sslContext = null;
        // One try covers the TLS context, its init and the whole client build, so a failure in any
        // of them skips the assignment to client.
        try {
            // getInstance throws NoSuchAlgorithmException when no installed provider offers TLS,
            // which jumps to the catch before any client is built.
            sslContext = SSLContext.getInstance("TLS");
            // 使用系统默认的证书校验
            sslContext.init(null, null, new SecureRandom());

            // Connect waits up to 15 seconds; reads and writes each wait up to 20 seconds per
            // socket operation, not for the whole call, so a slow but steady transfer can run
            // longer than that. Limiting protocols to HTTP/1.1 stops ALPN from negotiating HTTP/2;
            // OkHttp requires HTTP/1.1 to be present in this list. Each client gets its own
            // CookieManger instance built on the application context.
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .sslSocketFactory(sslContext.getSocketFactory())
                    .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                    //设置过滤器
                    .addInterceptor(new Interceptor() {
                        // Application interceptor: it runs once per call, before OkHttp's own
                        // redirect and retry handling, and rewrites the outgoing request.
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            // The deviceId and token values are read from MainApplication when
                            // each request is sent, not when the client is built, so a token
                            // stored after login reaches later calls without rebuilding the
                            // client. OkHttp rejects a null header value with a
                            // NullPointerException and control or non-ASCII characters with an
                            // IllegalArgumentException, so both getters, the version name, brand
                            // and model must yield non-null ASCII. With version name v, release r,
                            // brand b and model m the User-Agent reads "SampleSoftware-v Android r
                            // (b m)".
                            Request original = chain.request();
                            // 添加 deviceId、token 和 User-Agent 请求头
                            Request request = original.newBuilder()
                                    .addHeader("deviceId", MainApplication.getImei())
                                    .addHeader("token", MainApplication.getToken())
                                    .addHeader("User-Agent", String.format("%s%s %s %s (%s %s)",
                                            "SampleSoftware-", MyToast.getVersionName(),
                                            "Android", Build.VERSION.RELEASE,
                                            Build.BRAND, Build.MODEL))
                                    .method(original.method(), original.body())
                                    .build();
                            // Passes the rewritten request on and returns the response untouched;
                            // this interceptor changes nothing on the way back.
                            return chain.proceed(request);
                        }
                    })
                    .cookieJar(new CookieManger(MainApplication.getAppContext()))  //自动管理cookies
                    .build();
        } catch (Exception e) {
            // Any exception from the TLS setup or the builder is only printed. client is then
            // still null when handed to Retrofit.Builder.client below, which throws a
            // NullPointerException for a null client, so a setup failure surfaces from there
            // instead.
            e.printStackTrace();
        }

        // Response bodies decode through LenientGsonConverterFactory over a plain Gson, except
        // ResponseBody results such as downLoad, which Retrofit's built-in converters take before
        // any added factory. Observable and Flowable results go through the RxJava 2 adapter; the
        // one Call-typed method, countCartAmount(ids, page, limit), falls back to Retrofit's
        // default adapter and must be executed or enqueued by its caller.
        retrofit = new Retrofit.Builder()
                .baseUrl(ServerBaseUrl)
                .client(client)
                .addConverterFactory(LenientGsonConverterFactory.create(new Gson()))/*Gson解析*/
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()) /*rxjava2*/
                .build();
        // create returns a dynamic proxy; each method's annotations are parsed and checked the
        // first time that method is invoked, so a malformed declaration fails at that call and not
        // here.
        return retrofit.create(Api.class);
    }
    /**
     * Builds a client and Retrofit for the QQ graph host. Unlike createApi it sends no deviceId or
     * token and keeps OkHttp's default TLS and protocol settings. It returns the same Api
     * interface, but the scalars converter decodes only String, primitive and boxed results, so
     * getQQUnionId is the method that works through this instance; its path and fixed query
     * resolve against the QQ base URL.
     */
    public static Api QQApi() {
        final OkHttpClient QqClient;
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggerUtils()).setLevel(HttpLoggingInterceptor.Level.BODY);
        // Same timeouts as createApi, but with no protocol list or custom socket factory, so
        // OkHttp may negotiate HTTP/2 and checks certificates with its own default trust.
        QqClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                //设置过滤器
                .addInterceptor(new Interceptor() {
                    // Application interceptor, running once per call; it adds only the User-Agent
                    // header.
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // Builds the same User-Agent string as createApi, so both hosts see one
                        // client identity; with no auth headers, the only credential this client
                        // sends is the access_token query parameter of getQQUnionId.
                        Request original = chain.request();
                        // 只添加 User-Agent 请求头
                        Request request = original.newBuilder()
                                .addHeader("User-Agent", String.format("%s%s %s %s (%s %s)",
                                        "SampleSoftware-", MyToast.getVersionName(),
                                        "Android", Build.VERSION.RELEASE,
                                        Build.BRAND, Build.MODEL))
                                .method(original.method(), original.body())
                                .build();
                        return chain.proceed(request);
                    }
                })
                .cookieJar(new CookieManger(MainApplication.getAppContext()))  //自动管理cookies
                .build();

        // Replaces the shared retrofit field with the QQ instance. ScalarsConverterFactory hands
        // back the raw response text for Observable<String>, so callers of getQQUnionId parse that
        // text themselves.
        retrofit = new Retrofit.Builder()
                .baseUrl("https://graph.qq.com/")
                .client(QqClient)
                .addConverterFactory(ScalarsConverterFactory.create())// 增加返回值为String的支持
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()) /*rxjava2*/
                .build();



        return retrofit.create(Api.class);
    }

    static TrustManager[] trustAllCerts = new TrustManager[]{
            new X509TrustManager() {
                @Override
                public void checkClientTrusted(
                        java.security.cert.X509Certificate[] chain,
                        String authType) throws CertificateException {
                }

                @Override
                public void checkServerTrusted(
                        java.security.cert.X509Certificate[] chain,
                        String authType) throws CertificateException {
                }

                @Override
                public java.security.cert.X509Certificate[] getAcceptedIssuers() {
                    return new java.security.cert.X509Certificate[0];
                }
            }
    };



    static class MyVerifier implements HostnameVerifier {

        @Override
        public boolean verify(String hostname, SSLSession session) {
            return true; //信任所有host
        }
    }

    /**
     * Makes builder trust exactly the certificates read from the given streams, in place of the
     * platform CA list, for clients built from it afterwards. Each stream is closed right after
     * its certificate is read. All work sits in one try and the socket factory is set last, so any
     * failure leaves the builder's previous socket factory in place and only prints the stack
     * trace.
     */
    public static void setCertificates(OkHttpClient.Builder builder, InputStream... certificates) {
        try {
            // The X.509 factory parses each stream as one certificate, accepting DER or PEM
            // encoding.
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            // A keystore of the platform default type, held only in memory and used purely as the
            // trust store.
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null creates an empty keystore; without this call setCertificateEntry
            // throws a KeyStoreException because the store is not initialised.
            keyStore.load(null);
            // Counter that names the entries: the nth stream, counting from zero, is stored under
            // the alias "n".
            int index = 0;
            // Varargs allow zero streams, in which case the loop is skipped and the trust store
            // stays empty.
            for (InputStream certificate : certificates) {
                // Three streams produce the aliases "0", "1" and "2"; aliases must be unique
                // within the keystore, and index++ guarantees that even when two streams hold the
                // same certificate.
                String certificateAlias = Integer.toString(index++);
                // generateCertificate reads one certificate from the stream; content that is not a
                // certificate throws CertificateException, which ends the whole method in the
                // outer catch.
                keyStore.setCertificateEntry(certificateAlias, certificateFactory.generateCertificate(certificate));

                // Closing errors are swallowed so that a failed close does not discard the
                // certificates already loaded.
                try {
                    if (certificate != null) {
                        certificate.close();
                    }
                } catch (IOException e) {
                }
            }
            // A new TLS context, separate from the one createApi builds.
            SSLContext sslContext = SSLContext.getInstance("TLS");

            // The default algorithm, PKIX on Android, builds X509 trust managers from whatever
            // keystore it is initialised with.
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());

            // Initialising with the keystore makes the loaded certificates the only trust anchors;
            // system CAs are not added.
            trustManagerFactory.init(keyStore);
            // Null key managers mean no client certificate is offered during the handshake.
            sslContext.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());
            // Only clients built from this builder after the call pick this up; clients already
            // built keep their own socket factory.
            builder.sslSocketFactory(sslContext.getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public interface Api {
        // 接口请求成功的返回码
        int API_ACCESS_SUCCESS = 2000000;
        /**
         * Sends the credentials as a form body; the interceptor still adds whatever deviceId and
         * token MainApplication holds at that moment. All the login variants below parse their
         * reply into the same Login model, so one response handler can serve each of them.
         */
        @FormUrlEncoded
        @POST("user/login")
        Observable<Login> login(@Field("username") String username, @Field("password") String password);

        /**
         * Login by phone number and SMS code instead of a password. The code is requested
         * separately through getPhoneCode; this call only forwards both values, and the check
         * happens on the server.
         */
        @FormUrlEncoded
        @POST("user/phoneQuickLogon")
        Observable<Login> phoneQuickLogin(@Field("mobile_phone") String mobile_phone, @Field("phone_code") String phone_code);

        /**
         * Posts the username and password together with a phone number and its SMS code to
         * user/verify_phone, and parses the reply as a Login just like the plain login call.
         */
        @FormUrlEncoded
        @POST("user/verify_phone")
        Observable<Login> addPhoneCode(@Field("username") String username, @Field("password") String password, @Field("mobile_phone") String mobile_phone, @Field("phone_code") String phone_code);

        /**
         * The first argument is the third-party openid.
         */
        @FormUrlEncoded
        @POST("user/third_party_login")
        Observable<Login> loginCheckPhone(@Field("openid") String openid, @Field("type") String type, @Field("mobile_phone") String mobile_phone
                , @Field("phone_code") String phone_code, @Field("nickname") String nickname, @Field("head_img") String head_img, @Field("unionid") String unionid);

        /**
         * Logs in with an openid obtained from QQ or WeChat plus a type and unionid. A null
         * unionid is left out of the form rather than sent empty. loginCheckPhone posts the same
         * openid and type, plus phone, code, nickname and avatar, to user/third_party_login
         * instead.
         */
        @FormUrlEncoded
        @POST("user/third_login")
        Observable<Login> loginForQQOrWechat(@Field("openid") String openid, @Field("type") String type, @Field("unionid") String unionid);

        //        获取内容页面
        @POST("index/index_main")
        Observable<HomeTitleAddPlay> getHomeTitleAndPlay();

//        首页视频标题切换

        @GET("index/course_column")
        Observable<SpecialChange> getSpecialChange(@Query("page") String page, @Query("limit") String length);

//        首页公告列表
        @POST("Miscellaneous/getPushNotice")
        Observable<Systems> getPushNotice();

//        首页公告单个详情
        @FormUrlEncoded
        @POST("Miscellaneous/getPushNoticeOne")
        Observable<SystemsData> getPushNoticeOne(@Field("id") String id);


        //获取字典数据
        @FormUrlEncoded
        @POST("index/getColumn")
        Observable<School> getColumn(@Field("page") int page, @Field("limit") int limit);

        //获取讲师详情
        @FormUrlEncoded
        @POST("index/getLecturerDetails")
        Observable<TeacherData> getLecturerDetails(@Field("id") String id);

        /**
         * Paged lecturer list; page and limit are ints sent as decimal text, so page 2 with limit
         * 10 posts page=2&limit=10.
         */
        @FormUrlEncoded
        @POST("index/getLecturer")
        Observable<Lecturer> getLecturer(@Field("page") int page, @Field("limit") int limit);

        //获取二级联动数据
        @FormUrlEncoded
        @POST("My/getRegion")
        Observable<Region> getRegion(@Field("parent_id") String parent_id);

        @Streaming
        @GET
        Flowable<ResponseBody> downLoad(@Url String url);

        /**
         * GET with no parameters. Its path differs from getPushNotice only in letter case, and it
         * uses GET instead of POST; URL paths are case-sensitive, so whether both reach the same
         * handler is up to the server. The reply is parsed into UserMsgData.
         */
        @GET("miscellaneous/getPushNotice")
        Observable<UserMsgData> getListBean();


        //获取验证码
        @FormUrlEncoded
        @POST("user/get_phone_code")
        Observable<PhoneCode> getPhoneCode(@Field("telphone") String telphone, @Field("tncode_x") int tncode_x, @Field("type") String type);

        //获取到校验码

        @POST("User/tnCodeCreate")
        Observable<VerifyBean> getVerifyImg();
//    校验validate和加密过的uuidstring

        @FormUrlEncoded
        @POST("user/verify_rsa_uuid")
        Observable<UUID> verification(@Field("uuid") String uuid);


        //注册
        @FormUrlEncoded
        @POST("user/regist")
        Observable<BaseEntity> register(@Field("username") String username, @Field("password") String password, @Field("mobile_phone") String mobile_phone, @Field("phone_code") String phone_code);

        //注册，带上安装时的渠道数据
        @FormUrlEncoded
        @POST("user/regist")
        Observable<BaseEntity> register(@Field("username") String username, @Field("password") String password, @Field("mobile_phone") String mobile_phone, @Field("phone_code") String phone_code, @Field("install_data") String install_data);

        //    校验验证码
        @FormUrlEncoded
        @POST("user/check_phone_code")
        Observable<BaseEntity> clickPhomeCode(@Field("mobile_phone") String mobile_phone, @Field("phone_code") String phone_code);
        //        忘记密码
        @FormUrlEncoded
        @POST("user/forget_pwd")
        Observable<BaseEntity> forgetPassword(@Field("mobile_phone")String mobile_phone,@Field("phone_code") String phone_code,@Field("password") String password,@Field("check_pwd") String check_pwd);




        //主界面
        @GET("my/index")
        Observable<UserMainData> getMemberBean();






        //广告列表
        @GET("my/index")
        Observable<UserMainData> getAdvListBean();

        //活动列表
        @GET("my/index")
        Observable<UserMainData> getActivityListBean();


//        更新头像
        @Multipart
        @POST("My/updateHeadImg")
        Observable<BaseEntity> updateUserHead(@Part List<MultipartBody.Part>list);

        //        首页课程系列
        @GET("index/index")
        Observable<RecomeIndex> getRecomeData();

        //        主页大盘点
        @POST("liveChat/index")
        Observable<LiveIndex> getHomeLive();


        //新闻列表接口
        @FormUrlEncoded
        @POST("News/getNewsType")
        Observable<NewsType> getNewsType(@Field("page") String page, @Field("limit") String limit);


        //获取用户信息
        @POST("My/myInfo")
        Observable<User> getUserData();
//      添加手机
        @FormUrlEncoded
        @POST("My/bindMobilePhone")
        Observable<Phone> bindMobilePhone(@Field("mobile_phone") String mobile_phone, @Field("phone_code") String phone_code);
// 解绑

        @FormUrlEncoded
        @POST("My/confirmUnPhone")
        Observable<Phone> confirmUnPhone(@Field("mobile_phone") String mobile_phone, @Field("phone_code") String phone_code);

//        解绑第三方

        @FormUrlEncoded
        @POST("My/thirdUnbundled")
        Observable<BaseEntity> thirdUnbundled(@Field("openid") String openid, @Field("type") String type);


//        第三方绑定

        @FormUrlEncoded
        @POST("My/thirdBind")
        Observable<BaseEntity> thirdBind(@Field("openid") String openid, @Field("type") String type,@Field("unionid")String unionid);



//        获取绑定列表

        @POST("My/bindList")
        Observable<BindList> bindList();

//        查询是否设置了支付密码

        @POST("My/check_pay_pwd")
        Observable<BaseEntity> checkIsSetPayPwd();

//        设置支付密码

        @FormUrlEncoded
        @POST("My/forget_pay_pwd")
        Observable<BaseEntity> setPayPwd(@Field("encrypted") String encrypted);

        //        获取全部产品
        @POST("My/allProduct")
        Observable<AllVip> allProduct();
//        我的会员页面
        @POST("My/mymember")
        Observable<MyVip> mymember();
//        我的收藏
        @POST("My/myColl")
        Observable<Love> myColl();
        //我的收藏（收藏页面的列表）
        @POST("My/myColl")
        Observable<Collection> getMyCollection();
        //我的折扣券（指标工具折扣券，分页）
        @FormUrlEncoded
        @POST("My/discountTicket")
        Observable<BaseModel<MyDiscountTicketModel>> getTicketList(@Field("page") int page, @Field("limit") int limit);
//        删除收藏
        @FormUrlEncoded
        @POST("My/delColl")
        Observable<BaseEntity> setDeleteColl(@Field("id") String id,@Field("coll_type")String type);
//        修改个性签名
        @FormUrlEncoded
        @POST("My/updateSignature")
        Observable<BaseEntity> updateSignature(@Field("signature") String content);
//         修改性别
        @FormUrlEncoded
        @POST("My/updateSex")
        Observable<BaseEntity> updateSex(@Field("sex") int sex);






        //        意见反馈
        @FormUrlEncoded
        @POST("My/addFeedback")
        Observable<BaseEntity> addFeedback(@Field("content") String content, @Field("mobile_phone") String mobile_phone);

        //        我的会员权益
        @FormUrlEncoded
        @POST("My/myPrivilege")
        Observable<MyVip> myPrivilege(@Field("service_type") String service_type);



        //        我的会员转普通用户
        @POST("My/upgradeOrdinary")
        Observable<BaseEntity> upgradeOrdinaryMember();

        //获取会员表扬列表
        @GET("club/member_praise_list")
        Observable<CommentData> getClubCommentData();

        //删除回应
        @FormUrlEncoded
        @POST("club/delete_reply_task")
        Observable<ReplyTask> deleteTeacherReply(@Field("task_reply_id") String taskReplyId);

        //回复作业
        @FormUrlEncoded
        @POST("club/reply_task")
        Observable<ReplyTask> replyTask(@Field("club_task_id") String taskReplyId,@Field("content")String content);


        //点播数据
        @FormUrlEncoded
        @POST("video/playVod")
        Observable<VideoData> getVideoData(@Field("vod_id") String vod_id);


        //订单相关

        //获取子订单信息
        @FormUrlEncoded
        @POST("goods/getOrderInfoDetails")
        Observable<DetailsOrder>getOrderDetails(@Field("order_id") String order_id);

        //获取子订单信息订阅的vip套餐
        @FormUrlEncoded
        @POST("goods/getOrderHybDetails")
        Observable<DetailsHub>getOrderHybDetails(@Field("order_id") String order_id);

        //返回点播VOD信息
        @FormUrlEncoded
        @POST("goods/getOrderVodDetails")
        Observable<DetailsVod>getOrderVodDetails(@Field("order_id") String order_id);

//我的全部订单

        @FormUrlEncoded
        @POST("goods/allOrderInfo")
        Observable<MyAllOrder>allOrderInfo(@Field("page") int page, @Field("limit") int limit);

//        订单取消

        @FormUrlEncoded
        @POST("goods/cancelOrderInfo")
        Observable<LivePower>cancelOrderInfo(@Field("order_id") String order_id,@Field("order_type")String order_type);
//        订单删除

        @FormUrlEncoded
        @POST("goods/deleteOrderInfo")
        Observable<LivePower>deleteOrderInfo(@Field("order_id") String order_id,@Field("order_type")String order_type);
//        订单支付

        @FormUrlEncoded
        @POST("pay/GoodsorderInfoPay")
        Observable<Wxpay>GoodsOrderInfoPay(@Field("order_id") String order_id,@Field("order_type")String order_type);

//        待收货

        @FormUrlEncoded
        @POST("goods/perReceiptOrderInfo")
        Observable<MyAllOrder>perReceiptOrderInfo(@Field("page") int page, @Field("limit") int limit);

//        待付款

        @FormUrlEncoded
        @POST("goods/perPayOrderInfo")
        Observable<MyAllOrder>perPayOrderInfo(@Field("page") int page, @Field("limit") int limit);
//        待评价

        @FormUrlEncoded
        @POST("goods/perEvaluationOrderInfo")
        Observable<MyAllOrder>perEvaluationOrderInfo(@Field("page") int page, @Field("limit") int limit);

//        待发货

        @FormUrlEncoded
        @POST("goods/perShipOrderInfo")
        Observable<MyAllOrder>perShipOrderInfo(@Field("page") int page, @Field("limit") int limit);

//        确认收货

        @FormUrlEncoded
        @POST("goods/confirmReceiptOrderInfo")
        Observable<BaseEntity>confirmReceiptOrderInfo(@Field("order_id") String order_id);
//        提醒发货

        @FormUrlEncoded
        @POST("goods/remindShipOrderInfo")
        Observable<BaseEntity>remindShipOrderInfo(@Field("order_id") String order_id);






        //我的代金券
        //可用优惠券
        @FormUrlEncoded
        @POST("My/usefulCoupon")
        Observable<Voucher>usefulCoupon(@Field("page") int page, @Field("limit") int limit);


        //已使用优惠券
        @FormUrlEncoded
        @POST("My/usedCoupon")
        Observable<Voucher>usedCoupon(@Field("page") int page, @Field("limit") int limit);


        //过期代金券
        @FormUrlEncoded
        @POST("My/expiredCoupon")
        Observable<Voucher>expiredCoupon(@Field("page") int page, @Field("limit") int limit);

        //已使用听课卡
        @FormUrlEncoded
        @POST("My/usedListenCard")
        Observable<Listen>usedListenCard(@Field("page") int page, @Field("limit") int limit);

        //可用听课卡
        @FormUrlEncoded
        @POST("My/usefulListenCard")
        Observable<Listen>usefulListenCard(@Field("page") int page, @Field("limit") int limit);


        //过期听课卡
        @FormUrlEncoded
        @POST("My/expiredListenCard")
        Observable<Listen>expiredListenCard(@Field("page") int page, @Field("limit") int limit);



        //收藏
        @FormUrlEncoded
        @POST("video/setVodColl")
        Observable<Collect> setVodColl(@Field("vod_id") String vodId);

        //点赞/取消点赞
        @FormUrlEncoded
        @POST("video/setVodLike")
        Observable<BaseEntity> setVodLike(@Field("vod_id") String vodId, @Field("status") int status);

        //全部课程
        @FormUrlEncoded
        @POST("video/getAllVod")
        Observable<Course> getVideo(@Field("sort") String sort, @Field("column_id") String column_id, @Field("hot_id") String hot_id,
                                    @Field("theme_id") String theme_id, @Field("lecturer_id") String lecturer_id, @Field("pay_mode") String pay_mode, @Field("page") int page);


        //全部系列课
        @FormUrlEncoded
        @POST("video/getAllSeries")
        Observable<Course> getAllSeries(@Field("sort") String sort, @Field("hot_id") String hot_id, @Field("theme_id") String theme_id,
                                        @Field("lecturer_id") String lecturer_id, @Field("pay_mode") String pay_mode, @Field("page") int page);

        //课程筛选
        @FormUrlEncoded
        @POST("video/screenVod")
        Observable<Course> getSearch(@Field("screenVal") String screenVal, @Field("page") int page,
                                     @Field("limit") int limit);
        //黑马实战系列课
        @POST("video/darkHorseActualCombat")
        Observable<Course> darkHorseActualCombat();

        //好课推荐
        @POST("video/pushcourse")
        Observable<PushCourse> getPushcourse();

        //课表
        @POST("video/timetable")
        Observable<CourseScheduleInfo> getTimeTable();

        //系列课详情
        @FormUrlEncoded
        @POST("video/stage_course_info")
        Observable<StageCourseInfo> getStageCourseInfo(@Field("stage_course_id") String stage_course_id,
                                                       @Field("page") int page, @Field("limit") int limit);
        //系列课课程目录
        @FormUrlEncoded
        @POST("video/get_stage_course_type_list")
        Observable<SeriesCourses> getSericesDetail(@Field("stage_course_id") String stage_course_id);

        //获取系列课分页列表数据
        @FormUrlEncoded
        @POST("video/getSeriesList")
        Observable<Course> getSeriesList(@Field("page") int page, @Field("limit") int limit);


        //已购系列课列表
        @FormUrlEncoded
        @POST("video/purchasedMsg")
        Observable<PlanIsBuy> getPlanIsBuyVod(@Field("page") String page, @Field("limit") String length);




        //系列课中的点播--目录接口
        @FormUrlEncoded
        @POST("video/series_anthology")
        Observable<SeriesAnthology> getSeries_anthology(@Field("series_id") String series_id);


//        活动列表

        @POST("Activity/activityList")
        Observable<ActivityList> activityList();

//        活动分享回调

        @FormUrlEncoded
        @POST("Activity/activity_share_callback")
        Observable<BaseEntity> shareCallBack(@Field("activity_id") String id,@Field("activity_type") String type
        );

        //点播-在线印象
        @FormUrlEncoded
        @POST("video/getVodComment")
        Observable<VodComment> getVodComment(@Field("vod_id") String vodId, @Field("page") int page, @Field("limit") int limit);

        //猜你喜欢
        @FormUrlEncoded
        @POST("video/guessYouLike")
        Observable<VideoLike> getYouLike(@Field("vod_id") String vodId, @Field("page") int page, @Field("limit") int limit);

        /**
         * POST with no fields, so Retrofit sends an empty body; the request carries only the
         * headers and cookies that createApi's client attaches to every call.
         */
        @POST("video/plan_center")
        Observable<PlanIndex> getPlanIndex();

        /**
         * Parameterless POST like getPlanIndex; the request has no arguments, so the records
         * returned depend only on the headers and cookies sent with it.
         */
        @POST("video/getPlayRecord")
        Observable<PlayRecord>getPlayRecord();

        //点播
        @FormUrlEncoded
        @POST("video/playVod")
        Observable<PlaySeries> getPlayVod(@Field("vod_id") String vod_id);

        //获取播放权限
        @FormUrlEncoded
        @POST("video/getPlayAuth")
        Observable<PlayAuth> getPlayAuth(@Field("vod_id") String vod_id);

        //系列课   PlaySeries
        @FormUrlEncoded
        @POST("video/PlaySeries")
        Observable<PlaySeries>getplaySeries(@Field("id") String id);

        //点播支付
        @FormUrlEncoded
        @POST("pay/vodAppPay")
        Observable<Wxpay> getVodAppPay(@Field("vod_id") String vodId);


        //直播入口
        @FormUrlEncoded
        @POST("liveChat/playLiveChat")
        Observable<PlayLive>getPlayLiveChat(@Field("chat_id") int chat_id);

        //获取直播权限
        @FormUrlEncoded
        @POST("liveChat/livePower")
        Observable<LivePower>getLivePower(@Field("only_mark") String only_mark, @Field("chat_id") int chat_id);

        //设置回放
        @FormUrlEncoded
        @POST("liveChat/setLivePlay")
        Observable<LivePower>setLivePlay(@Field("only_mark") String only_mark, @Field("live_id") String live_id, @Field("looktime") long looktime, @Field("chat_id") int chat_id);

        //获取直播数据
        @POST("liveChat/index")
        Observable<Live>getLiveChatData();
        //获取历史记录
        @FormUrlEncoded
        @POST("liveChat/getMsg")
        Observable<HistoryMessage>getLiveHistoryMessage(@Field("chat_id") int chat_id);
        /**
         * GET with no query; getHotVodList posts to index/hotVodList with page and limit and
         * parses a HotVodList, while this GET to index/vodHotList returns the HotVodChange model.
         */
        @GET("index/vodHotList")
        Observable<HotVodChange>getHotVodChange();
        //点播首页
        @POST("video/videoIndex")
        Observable<StockSchoolVodIndex>getVideoIndex();


        //直播首页

        @POST("video/liveindex")
        Observable<StockSchoolLiveIndex>getStockSchoolLiveIndex();


        //收货地址列表
        @POST("My/getShippingAddress")
        Observable<Address> getShippingAddress();

        /**
         * Loads one saved address by id and parses it as Change; editShippingAddress posts edited
         * values back under the same id.
         */
        @FormUrlEncoded
        @POST("My/getShippingAddressOne")
        Observable<Change> getShippingAddressOne(@Field("id") String id);


        /**
         * Seven form fields in a fixed order; is_default travels as text rather than a boolean, so
         * the caller decides its wire value. A null argument drops that field from the body
         * instead of sending it empty. editShippingAddress takes the same seven fields plus the
         * address id.
         */
        @FormUrlEncoded
        @POST("My/addShippingAddress")
        Observable<BaseEntity> addShippingAddress(@Field("consignee") String consigine, @Field("mobile") String mobile,
                                                  @Field("province") String province, @Field("city") String city, @Field("district") String disctrict,
                                                  @Field("address") String address, @Field("is_default") String is_default);
        /**
         *修改收货地址
         */
        @FormUrlEncoded
        @POST("My/editShippingAddress")
        Observable<BaseEntity> editShippingAddress(@Field("consignee") String consigine,@Field("mobile") String mobile,
                                                   @Field("province") String province,@Field("city") String city,@Field("district") String disctrict,
                                                   @Field("address") String address,@Field("is_default") String is_default,@Field("id") String id);

        /**
         * Deletes one address by id. Nothing here refreshes the list from getShippingAddress, so a
         * screen showing that list must reload it after the reply.
         */
        @FormUrlEncoded
        @POST("My/delShippingAddress")
        Observable<BaseEntity> delShippingAddress(@Field("id") String id);

        /**
         * Marks one address as the default by id; it sends the same single id field as
         * delShippingAddress to a different path.
         */
        @FormUrlEncoded
        @POST("My/setDefaultAddress")
        Observable<BaseEntity> setDefaultAddress(@Field("id") String id);



        /**
         * Three methods share this path: getKefu and getCustomerService post nothing and differ
         * only in the model the reply is parsed into, while getPrivilege also sends service_type.
         * Each keeps its own declaration, so changing one does not change the others.
         */
        @POST("Miscellaneous/getCustomerService")
        Observable<Kefu> getKefu();

        //客服页、会员权益页地址
        @POST("Miscellaneous/getCustomerService")
        Observable<CustomerServiceData> getCustomerService();

        //会员权益页地址（service_type：vip）
        @FormUrlEncoded
        @POST("Miscellaneous/getCustomerService")
        Observable<CustomerServiceData> getPrivilege(@Field("service_type") String service_type);

        /**
         *用户打开APP获取服务到期提示
         */
        @FormUrlEncoded
        @POST("Miscellaneous/service_power_card")
        Observable<PowerCard> getPowerCard(@Field("popup_type") String type);

        //获取最近一条播放记录
        @POST("video/getPlayRecordNewOne")
        Observable<Record>getPlayRecordNewOne();

        /**
         * Parameterless POST to video/index. indexHome and getRecomeData use index/index, a
         * different controller, so these are separate endpoints despite the similar names.
         */
        @POST("video/index")
        Observable<Navigation>getCourseNavigation();



        //获取直播列表
        @POST("index/getLive")
        Observable<GetLive>getLive();
        //获取红包雨
        @FormUrlEncoded
        @POST("liveChat/getRedPacket")
        Observable<GetRedPacket>getRedPacket(@Field("hb_key") String hb_key, @Field("chat_id") int chat_id);
        //点击红包
        @FormUrlEncoded
        @POST("liveChat/preRedPacket")
        Observable<PreRedPacket> preRedPacket(@Field("hb_key") String hb_key, @Field("chat_id") int chat_id);
        //抢口令红包
        @FormUrlEncoded
        @POST("liveChat/liveRob")
        Observable<RobWord>liveShowQiang(@Field("chat_id") int chat_id);
        //群发红包
        @FormUrlEncoded
        @POST("liveChat/sendRedPacket")
        Observable<Message>sendRedPacket(@Field("hb_type") int hb_type, @Field("num") String num, @Field("content") String content, @Field("single_money") String single_money,
                                         @Field("total_money") String total_money, @Field("touserid") String touserid, @Field("chat_id") int chat_id);
        //收到的红包日志
        @FormUrlEncoded
        @POST("liveChat/receivRedPacketLog")
        Observable<RedPacketLog>receivRedPacketLog(@Field("limit") int limit, @Field("page") int page);
        //充值接口
        @FormUrlEncoded
        @POST("pay/hybAppPay")
        Observable<Wxpay>getHybPay(@Field("cz_amount") String cz_amount);
        //发送消息
        @FormUrlEncoded
        @POST("liveChat/sendMsg")
        Observable<Message>sendMsg(@Field("content") String content, @Field("chat_id") int chat_id);
        //个股请求指导
        @FormUrlEncoded
        @POST("liveChat/stockAdvisoryList")
        Observable<StockList>getStockList(@Field("limit") int limit, @Field("page") int page, @Field("chat_id") int chat_id);
        //发送指导
        @FormUrlEncoded
        @POST("liveChat/sendStockAdvisory")
        Observable<Message>sendStock(@Field("stock_code") String stock_code, @Field("stock_price") String stock_price, @Field("say") String say, @Field("use_hyb") String use_hyb
                , @Field("is_update") String is_update, @Field("chat_id") int chat_id);

        //退出群聊
        @FormUrlEncoded
        @POST("liveChat/outgroup")
        Observable<BaseEntity>quitGroup(@Field("chat_id") int chat_id);

        //发送红包日志
        @FormUrlEncoded
        @POST("liveChat/sendRedPacketLog")
        Observable<RedPacketLog>sendRedPacketLog(@Field("limit") int limit, @Field("page") int page);
        //提交预约
        @FormUrlEncoded
        @POST("liveChat/setReservation")
        Observable<BaseEntity>setReservation(@Field("live_id") String live_id, @Field("chat_id") int chat_id);
        //直播密码验证
        @FormUrlEncoded
        @POST("liveChat/live_check_code")
        Observable<BaseEntity>checkLive(@Field("check_code") String check);
        //使用听课卡
        @FormUrlEncoded
        @POST("liveChat/useListenCard")
        Observable<BaseEntity>useListenCard(@Field("live_id") String live_id,@Field("chat_id") int chat_id);
        //使用听课卡点播
        @FormUrlEncoded
        @POST("video/useListenCardVod")
        Observable<BaseEntity>useListenCardVod(@Field("vod_id") String vod_id);
        //历史和热门搜索
        @POST("index/historyAndHotSearch")
        Observable<Search>historyAndHotSearch();
        //删除搜索历史
        @POST("index/delHistorySearch")
        Observable<BaseEntity>delHistorySearch();
        //首页广告展示列表
        @POST("index/homeAdvIsShow")
        Observable<Home>homeAdvList();
        //首页每周折扣弹窗
        @POST("index/appIndexDialog")
        Observable<BaseModel<AppIndexDialogModel>> getAppIndexDialog();
        //指标工具商品信息（未登录时返回需登录）
        @POST("goods/stockIndexGoodsInfo")
        Observable<BaseEntity> getStockIndexGoodsInfo();
        //指标工具列表
        @POST("goods/stockIndexList")
        Observable<BaseModel<StockIndexListModel>> getStockIndexList();
        //指标工具购买弹窗：套餐、星河币余额、协议
        @FormUrlEncoded
        @POST("goods/stockIndexPayDialog")
        Observable<BaseModel<StockIndexPayDialogDataModel>> getStockIndexPayDialog(@Field("product_type") String product_type, @Field("index_id") int index_id, @Field("card_type") String card_type);
        //指标工具某套餐可用的投资券
        @FormUrlEncoded
        @POST("goods/stockIndexTickets")
        Observable<BaseModel<StockIndexPayDialogTicketListModel>> getStockIndexTickets(@Field("index_id") int index_id, @Field("goods_id") int goods_id);
        //指标工具订单结算（套餐、投资券、星河币）
        @FormUrlEncoded
        @POST("pay/stockIndexOrder")
        Observable<BaseModel<StockIndexPayDialogPayDataModel>> getStockIndexOrder(@Field("goods_id") int goods_id, @Field("product_type") String product_type, @Field("bonus_id") int bonus_id, @Field("is_hyb") int is_hyb);
        //指标工具微信支付
        @FormUrlEncoded
        @POST("pay/stockIndexAppPay")
        Observable<BaseModel<WxRes>> getStockIndexAppPay(@Field("tiny") String tiny);

        //模拟炒股大赛：是否参赛（需登录）及参赛入口页
        @POST("simulate/is_enter")
        Observable<SimIsEnter> getSimIsEnter();
        //模拟炒股大赛：分享信息
        @POST("simulate/deal_url")
        Observable<DealUrl> getDealUrl();
        //模拟炒股：我的资产
        @POST("simulate/assets")
        Observable<SimMyStockAssetsInfo> getSimMyStockAssetsInfo();
        //模拟炒股：某位选手的资产
        @FormUrlEncoded
        @POST("simulate/assets")
        Observable<SimUserStockInfo> getSimUserStockInfo(@Field("user_id") int user_id);
        //模拟炒股：收益曲线，type 为 all 或 month，user_id 为空时是自己
        @FormUrlEncoded
        @POST("simulate/earnings_list")
        Observable<SimMyEarningsList> getSimEarningsList(@Field("type") String type, @Field("user_id") String user_id);
        //模拟炒股：我在总、本月、本日收益榜上的排名
        @POST("simulate/my_rank")
        Observable<SimMyRank> getSimMyRank();
        //模拟炒股：我的证书
        @POST("simulate/my_cert")
        Observable<SimMyCert> getSimMyCert();
        //模拟炒股：收益榜，type 为 all、month 或 day
        @FormUrlEncoded
        @POST("simulate/rank_list")
        Observable<SimStockKingChampionship> getSimStockKingChampionship(@Field("type") String type, @Field("page") int page);
        //模拟炒股：资金重置（每月一次）
        @POST("simulate/reset_fund")
        Observable<BaseEntity> simResetFund();
        //模拟炒股：我的持仓
        @POST("simulate/holds")
        Observable<SimHolder> getSimHolder();
        //模拟炒股：某位选手的持仓
        @FormUrlEncoded
        @POST("simulate/holds")
        Observable<SimHolder> getSimUserHolder(@Field("user_id") int user_id);
        //模拟炒股：买卖盘与可买/可卖数量，ratio 为仓位比例（空为不计算）
        @FormUrlEncoded
        @POST("simulate/stock_tick")
        Observable<SimStockTick> getSimStockTick(@Field("stock_code") String stock_code, @Field("deal_type") String deal_type,
                                                 @Field("ratio") String ratio, @Field("price") String price);
        //模拟炒股：按代码或名称搜索股票
        @FormUrlEncoded
        @POST("simulate/search_stock")
        Observable<SimStockSearch> simSearchStock(@Field("keyword") String keyword);
        //模拟炒股：委托买入
        @FormUrlEncoded
        @POST("simulate/buy")
        Observable<BaseEntity> simBuy(@Field("price") String price, @Field("num") String num,
                                      @Field("stock_code") String stock_code, @Field("stock_name") String stock_name);
        //模拟炒股：委托卖出
        @FormUrlEncoded
        @POST("simulate/sell")
        Observable<BaseEntity> simSell(@Field("price") String price, @Field("num") String num,
                                       @Field("stock_code") String stock_code, @Field("stock_name") String stock_name);
        //模拟炒股：委托列表，status 0 为未成交（可撤单）
        @FormUrlEncoded
        @POST("simulate/entrust_list")
        Observable<SimCancel> getSimEntrustList(@Field("status") String status);
        //模拟炒股：撤单
        @FormUrlEncoded
        @POST("simulate/revoke")
        Observable<BaseEntity> simRevoke(@Field("id") int id);
        //模拟炒股：查询，type 为 day_entrusted 当日委托、day_deal 当日成交、history_deal 历史成交
        @FormUrlEncoded
        @POST("simulate/select_deal")
        Observable<SimSelectDeal> simSelectDeal(@Field("type") String type);
        //首页
        @POST("index/index")
        Observable<HomeIndex>indexHome();
//系列课中的点播--报名接口
        @FormUrlEncoded
        @POST("video/joincourse")
        Observable<Addition>addPlan(@Field("vod_id[]") List<Integer> vod_id);
        //系列课支付
        @FormUrlEncoded
        @POST("pay/seriesAppPay")
        Observable<Wxpay>getSeriesAppPay(@Field("id") String id);

        //VIP选课
        @POST("video/vipChoice")
        Observable<VipSelect>vipChoice();

        //VIP首页
        @POST("video/vip_zone")
        Observable<VipIndex>getVipIndex();

        //VIP首页-VIP热门点播
        @POST("video/hot_vip_series_list")
        Observable<VipHotPlay>getVipIndexHotPlay();


        //VIP首页-VIP热门点播查看更多
        @FormUrlEncoded
        @POST("video/hot_series_list")
        Observable<HotMore>getHotMore(@Field("page")String page,@Field("limit")String length);

        //VIP首页-VIP热门点播切换
        @FormUrlEncoded
        @POST("video/change_hot_series_list")
        Observable<VipHotPlayChnage>getHotPlay(@Field("page")String page,@Field("limit")String limit,@Field("length")String length);

        //VIP首页-VIP在线列表
        @POST("video/hot_vip_online_list")
        Observable<VipOnLine>getVipIndexOnline();

        //VIP首页-VIP好课推荐
        @POST("video/hot_vip_vouch_list")
        Observable<VipVouch>getVipIndexVouch();

        //VIP首页-VIP底部分类
        @FormUrlEncoded
        @POST("video/vipbox_course_list")
        Observable<VipIndexBottomData>getVipBottomData(@Field("page")String page, @Field("limit")String length);
        //VIP首页-VIP底部分类查看更多
        @FormUrlEncoded
        @POST("video/vipbox_course_more")
        Observable<VipBottomData> getVipBottomDataMore(@Field("id") String id,@Field("page")String page);
        //获取点赞列表
        @FormUrlEncoded
        @POST("Club/member_praise_list")
        Observable<MemberPraiseData> getMemberPraiseList(@Field("page") int page, @Field("limit") int limit);

        //商品列表
        @POST("goods/getGoodsList")
        Observable<Goods>getGoodsList();

        //热门推荐
        @POST("goods/getGoodsRecommend")
        Observable<Recommended>getGoodsRecommend();

        //虚拟商品
        @FormUrlEncoded
        @POST("goods/getGoodsUnreal")
        Observable<BuyVip>getGoodsUnreal(@Field("service_type") String service_type);

        //查看更多商品
        @FormUrlEncoded
        @POST("goods/getMoreGoodList")
        Observable<MoreGood>getMoreGoodList(@Field("id") String id,@Field("page")int page,@Field("limit")int limit);

        //商品详情
        @FormUrlEncoded
        @POST("goods/getGoodsDetails")
        Observable<GoodDetail>getGoodsDetails(@Field("goods_id") String goods_id);

        //提交订单页面的数据展示
        @FormUrlEncoded
        @POST("goods/checkOrderInfo")
        Observable<Order>checkOrderInfo(@Field("ids[]") List<String> goods_ids, @Field("goods_id") String goods_id, @Field("bonus_id") String bonus_id, @Field("consignee_id") String consignee_id);

        //加入购物车
        @FormUrlEncoded
        @POST("goods/addCart")
        Observable<BaseEntity>addCart(@Field("goods_id") String goods_id, @Field("goods_num") int goods_num);

        //购物车列表
        @FormUrlEncoded
        @POST("goods/getCartList")
        Observable<Cart>getCartList(@Field("page") int page, @Field("limit") int limit);

        //删除购物车的
        @FormUrlEncoded
        @POST("goods/delCart")
        Observable<BaseEntity>deleteCart(@Field("ids[]") List<String> parms);

        //计算 全选/未选结果
        @FormUrlEncoded
        @POST("goods/countCartAmount")
        Observable<Cart>countCartAmount(@Field("ids[]") List<String> goods_ids, @Field("is_selected") int is_selected);
        //计算购物车金额
        @FormUrlEncoded
        @POST("goods/countCartAmount")
        Call<Shopping> countCartAmount(@Field("ids[]") List<String> goods_ids, @Field("page") int page,@Field("limit") int limit);

        //提交点播评论
        @FormUrlEncoded
        @POST("video/addVodComment")
        Observable<VideoComment>setVideoComment(@Field("vod_id") String vod_id,@Field("content") String content);

        //使用access_token获取openid和unionid
        @GET("oauth2.0/me?unionid=1")
        Observable<String> getQQUnionId (@Query("access_token") String token);

        //直播支付
        @FormUrlEncoded
        @POST("pay/liveAppPay")
        Observable<Wxpay>liveAppPay(@Field("live_id") String live_id,@Field("pay_type") String pay_type,@Field("chat_id") int chat_id,@Field("encrypted") String encrypted);

        //系列课支付
        @FormUrlEncoded
        @POST("pay/seriesHybAppPay")
        Observable<Wxpay>getseriesHybAppPay(@Field("id") String id,@Field("encrypted") String encrypted);

        //获取直播间支付信息
        @FormUrlEncoded
        @POST("pay/liveAppPayInfo")
        Observable<Video>liveAppPayInfo(@Field("live_id") String live_id,@Field("chat_id") int chat_id);
        //获取系列课支付信息
        @FormUrlEncoded
        @POST("pay/seriesAppPayInfo")
        Observable<Video>getseriesAppPayInfo(@Field("id") String id);
        //客户评论商品
        @FormUrlEncoded
        @POST("goods/setGoodsComment")
        Observable<BaseEntity>setGoodsComment(@Field("order_id")String order_id,@Field("content")String content,@Field("goods_rating")int goods_rating,@Field("logistics_rating")int logistics_rating,@Field("serve_rating")int serve_rating,@Field("goods_id") String goods_id);

        //点播支付
        @FormUrlEncoded
        @POST("pay/vodHybAppPay")
        Observable<Wxpay>getVodHybAppPay(@Field("vod_id") String vod_id,@Field("encrypted") String encrypted);

        //点播支付信息
        @FormUrlEncoded
        @POST("pay/vodAppPayInfo")
        Observable<Video>getVodAppPayInfo(@Field("vod_id") String vod_id);

        //学习计划选择
        @FormUrlEncoded
        @POST("video/selectplan")
        Observable<StudyPlanItem>getSelectplan(@Field("step") int step);
        //提交点击的项目
        @POST("video/submit_pop")
        Observable<BaseEntity>setSelectplan(@Body KeyWord str);
        //学习计划请求
        @POST("video/learn_plan")
        Observable<Learn_plan_info>getLearn_planInfo();

        //学习课表tab标签
        @POST("video/getStudyCoursesIndex")
        Observable<CourseScheduleIndex>getStudyCoursesIndex();
        //获取更新弹窗相关数据
        @FormUrlEncoded
        @POST("pay/pay_popup")
        Observable<StudentUpdateIndex> getUpdateData(@Field("popup_type")String popup_type, @Field("product_id")String product_id,@Field("card_type") String card_type);
        //学习计划观看记录
        @FormUrlEncoded
        @POST("video/planrecord")
        Observable<WatchRecord> getWatchingRecord(@Field("page") int page, @Field("limit") int limit);

        /**
         * Paged history of older plays, page and limit sent as decimal text. deletePlayRecord
         * parses its reply into the same Earlier model.
         */
        @FormUrlEncoded
        @POST("video/earlierPlayRecord")
        Observable<Earlier>earlierPlayRecord(@Field("page") int page,@Field("limit") int limit);

        //我的课程删除历史观看数据
        @FormUrlEncoded
        @POST("video/deletePlayRecord")
        Observable<Earlier>deletePlayRecord(@Field("ids[]") List<String> ids);

        //校验可用优惠券
        @FormUrlEncoded
        @POST("pay/check_usable_bonus")
        Observable<CheckUsableBonus>checkUsableBonus(@Field("product_type") String product_type,@Field("product_id") String product_id,@Field("bonus_id")String[] bonus_id,@Field("pay_id") String pay_id);

//        可用优惠券列表
        @FormUrlEncoded
        @POST("pay/get_usable_bonus_list")
        Observable<UsableBonus>getUsableBonus(@Field("product_type") String product_type,@Field("product_id") String product_id);
        //购买会员
        @FormUrlEncoded
        @POST("pay/go_pay")
        Observable<BuyProduct>buyProduct(@Field("product_type")String product_type,@Field("product_id")String product_id,@Field("bonus_id[]")String bonus,@Field("pay_id")String pay_id,@Field("bonus_id[]") String bonus2);
        //我的自选股
        @POST("club/my_stocks")
        Observable<MyStock>getMyStockList();

        //查询股票
        @FormUrlEncoded
        @POST("club/stock_search")
        Observable<SearchStock>searchStock(@Field("code") String code);

        //添加删除股票
        @FormUrlEncoded
        @POST("club/opera_my_stock")
        Observable<BaseEntity> addOrDeleteStock(@Field("code") String code,@Field("is_delete")int is_delete,@Field("is_search")int is_search,@Field("club_task_id")String club_task_id);

        //股票天气
        @GET("club/stock_weather")
        Observable<StockWeather> getStockWeather();

        //点赞作业
        @FormUrlEncoded
        @POST("club/like_task")
        Observable<Collect> likeTask(@Field("club_task_id")String club_task_id);

        //同意俱乐部协议
        @POST("Club/agree_club")
        Observable<BaseEntity> AgreeClub();

        //进入俱乐部聊天室
        @FormUrlEncoded
        @POST("Club/join_room")
        Observable<JoinClubRoom> ClubJoinRoom(@Field("chat_id") int chat_id);

        //加精作业
        @FormUrlEncoded
        @POST("club/choice_task")
        Observable<AddChoice> addChoice(@Field("club_task_id") String club_task_id);

        //检查更新
        @FormUrlEncoded
        @POST("Miscellaneous/appUpdate")
        Observable<Update> appUpdate(@Field("app_type") String app_type);

        //按类型获取新闻列表
        @FormUrlEncoded
        @POST("News/byNewsTypeList")
        Observable<NewList> byNewsTypeList(@Field("page") int page, @Field("new_type") String new_type);

        //删除作业
        @FormUrlEncoded
        @POST("club/delete_task")
        Observable<DeleteHomeWork> deleteHomework(@Field("club_task_id") String club_task_id);

        //删除学习计划
        @FormUrlEncoded
        @POST("video/delete_plan")
        Observable<BaseEntity> deleteMyPlan(@Field("ids[]") List<Integer> ids);

        //点播选集
        @FormUrlEncoded
        @POST("video/anthology")
        Observable<Anthology> getAnthology(@Field("id") String id);

        //精选作业列表
        @FormUrlEncoded
        @POST("Club/get_choice_list")
        Observable<ClubHomeWork> getChoiceList(@Field("chat_id") int chat_id, @Field("time_frame") String time_frame);

        //首页阶段课程切换
        @GET("index/stage_change")
        Observable<ClassChange> getClassChange(@Query("stage_course_id") String stage_course_id);

        //云聊天首页
        @POST("cloud/CloudChat")
        Observable<CloudChatIndex> getCloudChatData();

        //云聊天历史消息
        @POST("cloud/getMsg")
        Observable<HistoryMessage> getCloudHistoryMessage();

        /**
         * Third call on the cloud controller besides getCloudChatData and getCloudHistoryMessage;
         * none of the three passes a chat_id, unlike sendCloudMessage, so the request carries only
         * the common headers and cookies.
         */
        @POST("cloud/index")
        Observable<Cloud> getCloudInfo();

        //俱乐部聊天消息
        @FormUrlEncoded
        @POST("club/club_ajax")
        Observable<ClubHistoryChatMessage> getClubChatMessageList(@Field("chat_id") int chat_id);

        /**
         * Same path and fields as getChoiceList; this one parses the reply into ClubChoiceness
         * instead of ClubHomeWork. chat_id is an int sent as decimal text and time_frame is passed
         * through as free text.
         */
        @FormUrlEncoded
        @POST("Club/get_choice_list")
        Observable<ClubChoiceness> getClubChoiceList(@Field("chat_id") int chat_id, @Field("time_frame") String time_frame);

        //俱乐部首页
        @GET("club/index")
        Observable<ClubIndexData> getClubIndexData();

        /**
         * Club list for one chat room; chat_id is sent as its decimal text, so 12 becomes
         * chat_id=12.
         */
        @FormUrlEncoded
        @POST("Club/get_club_list")
        Observable<ClubSummary> getClubList(@Field("chat_id") int chat_id);

        //俱乐部公告
        @FormUrlEncoded
        @POST("Club/get_club_notice")
        Observable<ClubProclamation> getClubNotice(@Field("chat_id") int chat_id);

        //已过期课程
        @FormUrlEncoded
        @POST("video/expiredMsg")
        Observable<PurchasedCourseInfo> getExpiredCourseMsg(@Field("page") int page, @Field("limit") int limit);

        //商品评论
        @FormUrlEncoded
        @POST("goods/getGoodsComment")
        Observable<GoodsComment> getGoodsComment(@Field("goods_id") String goods_id, @Field("page") int page,
                                                 @Field("limit") int limit);

        /**
         * Posts the same three string fields to club/task_list as getHomeWorkList and differs from
         * it only in parsing the reply into Group. chat_id is a String here but an int in
         * showTaskList, which posts to Club/task_list, a different letter case, without stub_type.
         */
        @FormUrlEncoded
        @POST("club/task_list")
        Observable<Group> getGroupHomeWork(@Field("stub_type") String stub_type, @Field("chat_id") String chat_id,
                                           @Field("time_frame") String time_frame);

        /**
         * Same request shape as getGroupHomeWork, parsed into HomeWork; a null stub_type, chat_id
         * or time_frame is left out of the form.
         */
        @FormUrlEncoded
        @POST("club/task_list")
        Observable<HomeWork> getHomeWorkList(@Field("stub_type") String stub_type, @Field("chat_id") String chat_id,
                                             @Field("time_frame") String time_frame);

        //热门点播列表
        @FormUrlEncoded
        @POST("index/hotVodList")
        Observable<HotVodList> getHotVodList(@Field("page") int page, @Field("limit") int limit);

        /**
         * POST to Club/index, while getClubIndexData sends a GET to club/index; they differ in
         * method, letter case and result model, HuifuClubIndex against ClubIndexData.
         */
        @POST("Club/index")
        Observable<HuifuClubIndex> getHuifuClubIndex();

        //直播详情
        @FormUrlEncoded
        @POST("LiveChat/getLiveInfo")
        Observable<LiveInfo> getLiveInfo(@Field("live_id") String live_id);

        /**
         * GET with no parameters returning LiveProduct; the other goods reads in this interface
         * are POSTs.
         */
        @GET("goods/liveProductList")
        Observable<LiveProduct> getLiveProduct();

        //我的页面广告
        @POST("Miscellaneous/my_page_ad")
        Observable<MyPageAdv> getMyPageAdv();

        //我的学习计划列表
        @FormUrlEncoded
        @POST("video/myplan_list")
        Observable<MyPlanList> getMyPlanList(@Field("is_delete") int is_delete, @Field("page") int page, @Field("limit") int limit);

        /**
         * Sends one hot_id and parses the reply into PlanHotWord; the id is a String, so the
         * caller's value goes through as given.
         */
        @FormUrlEncoded
        @POST("video/hot_to_plan")
        Observable<PlanHotWord> getPlanHotWord(@Field("hot_id") String hot_id);

        /**
         * GET with no parameters returning PlanPreference; the request carries only the common
         * headers and cookies.
         */
        @GET("video/plan_preference")
        Observable<PlanPreference> getPlanPreference();

        //推送通知列表
        @POST("Club/get_push_notice_list")
        Observable<PushNoticeList> getPushList();

        //策略组合
        @FormUrlEncoded
        @POST("cloud/show_strategy")
        Observable<StrategyCombination> getShowStrategy(@Field("pid") int pid);

        //选股逻辑列表
        @FormUrlEncoded
        @POST("Club/get_tactics_list")
        Observable<TacticsList> getTacticsList(@Field("chat_id") int chat_id);

        //商品支付
        @FormUrlEncoded
        @POST("pay/goodsAppPay")
        Observable<Wxpay> goodsAppPay(@Field("ids[]") List<String> ids, @Field("bonus_id[]") List<String> bonus_ids,
                                      @Field("consignee_id") String consignee_id, @Field("shipping_id") String shipping_id, @Field("pay_id") String pay_id,
                                      @Field("from_ad") String from_ad, @Field("is_invoice") int is_invoice, @Field("goods_id") String goods_id,
                                      @Field("referer") String referer, @Field("encrypted") String encrypted);

        //点赞精选
        @FormUrlEncoded
        @POST("Club/choice_like")
        Observable<Collect> likeChoice(@Field("chat_id") int chat_id, @Field("chat_message_id") int chat_message_id);

        //组合点赞
        @FormUrlEncoded
        @POST("club/combination_like")
        Observable<Collect> likeGroup(@Field("combination_id") String combination_id);

        //退出登录
        @POST("user/logout")
        Observable<BaseEntity> logout();

        /**
         * lookGroup, lookHomeWork and showTaskOne all post a club_task_id to show_task_one, the
         * last under Club with a capital C. The first two also send stub_level as an int and parse
         * into LookGroup or LookHomeWork; showTaskOne sends only the id and keeps just the
         * BaseEntity result.
         */
        @FormUrlEncoded
        @POST("club/show_task_one")
        Observable<LookGroup> lookGroup(@Field("club_task_id") String club_task_id, @Field("stub_level") int stub_level);

        /**
         * Same request as lookGroup, with the reply parsed into LookHomeWork.
         */
        @FormUrlEncoded
        @POST("club/show_task_one")
        Observable<LookHomeWork> lookHomeWork(@Field("club_task_id") String club_task_id, @Field("stub_level") int stub_level);

        //我的资金
        @POST("My/myAmount")
        Observable<MyMoney> myAmount();

        //我的作业列表
        @FormUrlEncoded
        @POST("Club/my_task_list")
        Observable<ClubHomeWork> myTaskList(@Field("page") int page, @Field("limit") int limit, @Field("chat_id") int chat_id);

        //新闻列表
        @FormUrlEncoded
        @POST("News/newsList")
        Observable<NewList> newsList(@Field("page") int page, @Field("limit") int limit);

        //不可用优惠券
        @FormUrlEncoded
        @POST("goods/noUsableCoupon")
        Observable<Usable> noUsableCoupon(@Field("ids[]") List<String> ids, @Field("goods_id") String goods_id,
                                          @Field("page") int page, @Field("limit") int limit);

        //恢复学习计划
        @FormUrlEncoded
        @POST("video/recoverplan")
        Observable<BaseEntity> recoverMyPlan(@Field("ids[]") List<Integer> ids);

        //发送云聊天消息
        @FormUrlEncoded
        @POST("cloud/cloudSendMsg")
        Observable<CloudMessage> sendCloudMessage(@Field("content") String content, @Field("chat_id") int chat_id,
                                                  @Field("isMobile") int isMobile);

        //修改购物车数量
        @FormUrlEncoded
        @POST("goods/setCartNum")
        Observable<Cart> setCartNum(@Field("id") String id, @Field("goods_num") int goods_num);

        //记录学习计划播放进度
        @FormUrlEncoded
        @POST("video/setPlanPlayRecord")
        Observable<BaseEntity> setPlanPlayRecord(@Field("vod_id") String vod_id, @Field("looktime") String looktime);

        //推送设置
        @FormUrlEncoded
        @POST("Club/set_push_control")
        Observable<BaseEntity> setPushSetting(@Field("push_type") String push_type, @Field("status") int status);

        //收藏系列课
        @FormUrlEncoded
        @POST("video/isSeriesColl")
        Observable<Collect> setSeriesColl(@Field("series_id") String series_id);

        //记录点播播放进度
        @FormUrlEncoded
        @POST("video/setVodPlayRecord")
        Observable<BaseEntity> setVodPlayRecord(@Field("vod_id") String vod_id, @Field("looktime") String looktime);

        //记录点播观看历史
        @FormUrlEncoded
        @POST("video/saveHistory")
        Observable<BaseEntity> saveHistory(@Field("vod_id") String vod_id, @Field("looktime") String looktime);

        //作业列表
        @FormUrlEncoded
        @POST("Club/task_list")
        Observable<ClubHomeWork> showTaskList(@Field("chat_id") int chat_id, @Field("time_frame") String time_frame);

        /**
         * Sends only club_task_id, with no stub_level, and parses the reply into BaseEntity.
         */
        @FormUrlEncoded
        @POST("Club/show_task_one")
        Observable<BaseEntity> showTaskOne(@Field("club_task_id") String club_task_id);

        //提交作业
        @FormUrlEncoded
        @POST("club/submit_task")
        Observable<CloudMessage> submitTask(@Field("stock_name") String stock_name, @Field("stock_code") String stock_code,
                                            @Field("tactics_id") String tactics_id, @Field("content") String content, @Field("chat_id") int chat_id);

        //可用优惠券
        @FormUrlEncoded
        @POST("goods/usableCoupon")
        Observable<Usable> usableCoupon(@Field("ids[]") List<String> ids, @Field("goods_id") String goods_id,
                                        @Field("page") int page, @Field("limit") int limit);

        //点播权限
        @FormUrlEncoded
        @POST("video/vodPower")
        Observable<LivePower> vodPower(@Field("vod_id") String vod_id);

        //看盘：涨跌停与涨跌家数、市场强度、连板与封板率（今天、昨天）
        @POST("quotation/look_dish")
        Observable<LookDishDataModel> getLookDishData();

        //看盘：人气排行榜
        @POST("quotation/popularity_list")
        Observable<PopularityListModel> getPopularityList();

        //沪深：市场概况（开休盘、涨跌家数、指数）
        @POST("quotation/market_overview")
        Observable<MarketOverviewModel> getMarketOverview();

        /**
         * 排行榜：sort 为 -PCTCHANGE 涨幅、PCTCHANGE 跌幅、-AMOUNT 成交额、-TURN 换手率；type 为 hs 沪深或
         * kc 科创板；从第 offset 行起取 limit 行。
         */
        @FormUrlEncoded
        @POST("quotation/market_list")
        Observable<NewMarketListBean> getNewMarketList(@Field("sort") String sort, @Field("type") String type,
                                                       @Field("limit") String limit, @Field("offset") String offset);

        //科创板排行榜，同 getNewMarketList
        @FormUrlEncoded
        @POST("quotation/market_list")
        Observable<NewKeChuangRankBean> getKeChuangRank(@Field("sort") String sort, @Field("type") String type,
                                                        @Field("limit") String limit, @Field("offset") String offset);

        //龙虎榜（最近一个交易日）
        @POST("quotation/dragon_tiger")
        Observable<DragonTigerListModel> getDragonTigerList();

        //行情自选股（需登录）
        @POST("quotation/my_stocks")
        Observable<MyStockModel> getMyStocks();

        //添加（is_delete 0）或删除（is_delete 1）行情自选股
        @FormUrlEncoded
        @POST("quotation/opera_my_stock")
        Observable<AddOptionalData> operaMyStock(@Field("code") String code, @Field("is_delete") int is_delete);

        //按代码或名称搜索股票
        @FormUrlEncoded
        @POST("quotation/search_stock")
        Observable<SearchStockListModel> searchStockList(@Field("keyword") String keyword);

        //股票搜索历史（需登录）
        @POST("quotation/search_history")
        Observable<SearchHistoryStockModel> getSearchHistory();

        /**
         * 个股/指数 K 线：category 为 day、week、month、season、year 或 1m、5m、15m、30m、60m；第 page 页（1 为最新）
         * 的 limit 根，列名在 columns；fq 为复权方式（q 前复权，b 不复权）。
         */
        @FormUrlEncoded
        @POST("quotation/kline")
        Observable<MarketChartDetailData> getKLineData(@Field("code") String code, @Field("category") String category,
                                                       @Field("page") int page, @Field("limit") int limit, @Field("fq") String fq);

        //分时（当日每分钟）与五档盘口
        @FormUrlEncoded
        @POST("quotation/time_chart")
        Observable<TimeChartAndFiveModel> getTimeChartData(@Field("code") String code);

        //个股盘口（涨跌停价、市值、股本、是否自选）与所属指数
        @FormUrlEncoded
        @POST("quotation/stock_detail")
        Observable<MarketDataDialogModel> getStockMarketData(@Field("code") String code);

        //行情页滚动的最新资讯标题
        @POST("quotation/news_tips")
        Observable<NewsData> getNewsTips();

        //指标工具是否可用（已购买）
        @FormUrlEncoded
        @POST("goods/stockIndexVerify")
        Observable<BaseModel<VerifyUsedModel>> verifyIndexUsed(@Field("index_id") int index_id);

        //付费指标数据（需购买），与 K 线同样分页；以下五个同一路径，按 index 返回各自的数据
        @FormUrlEncoded
        @POST("quotation/index_data")
        Observable<KDetailBullBearProphetModel> getBullBearProphetData(@Field("index") String index, @Field("code") String code,
                                                                       @Field("category") String category, @Field("page") int page, @Field("limit") int limit);

        /**
         * One of five methods posting the same five fields to quotation/index_data. The index
         * value selects the indicator on the server, so it has to match this method's model:
         * passing another indicator's index would hand that indicator's data to the
         * KDetailHYKLineModel converter.
         */
        @FormUrlEncoded
        @POST("quotation/index_data")
        Observable<KDetailHYKLineModel> getHuiyingKLineData(@Field("index") String index, @Field("code") String code,
                                                            @Field("category") String category, @Field("page") int page, @Field("limit") int limit);

        /**
         * Same five fields and path as getHuiyingKLineData; the reply is parsed into
         * KDetailWarningLineModel, so index must name the matching indicator.
         */
        @FormUrlEncoded
        @POST("quotation/index_data")
        Observable<KDetailWarningLineModel> getWarningLineData(@Field("index") String index, @Field("code") String code,
                                                               @Field("category") String category, @Field("page") int page, @Field("limit") int limit);

        /**
         * Same request as the other index_data methods, with the reply parsed into
         * KDetailLoonStockModel; category, page and limit follow the same values as getKLineData.
         */
        @FormUrlEncoded
        @POST("quotation/index_data")
        Observable<KDetailLoonStockModel> getLoonStockData(@Field("index") String index, @Field("code") String code,
                                                           @Field("category") String category, @Field("page") int page, @Field("limit") int limit);

        /**
         * Last of the index_data methods; the reply is parsed into KDetailQuantityAbleModel, and a
         * null category or index is dropped from the form like any other field.
         */
        @FormUrlEncoded
        @POST("quotation/index_data")
        Observable<KDetailQuantityAbleModel> getQuantityAbleData(@Field("index") String index, @Field("code") String code,
                                                                 @Field("category") String category, @Field("page") int page, @Field("limit") int limit);

        //个股基本资料：公司信息、股东户数、十大股东、十大流通股东
        @FormUrlEncoded
        @POST("quotation/base_data")
        Observable<QuotationsInsideBaseDataModel> getStockBaseData(@Field("code") String code);

        //个股指标评分：业绩评分、评分走势、行业排名（按市盈率）、财务指标
        @FormUrlEncoded
        @POST("quotation/index_score")
        Observable<IndexModel> getStockIndexScore(@Field("code") String code);

        //个股估值：市值、市盈率，按月的市盈率(TTM)与市净率
        @FormUrlEncoded
        @POST("quotation/valuation")
        Observable<ValuationModel> getStockValuation(@Field("code") String code);

        //个股重要情报（业绩公告）
        @FormUrlEncoded
        @POST("quotation/information")
        Observable<ImportantInformationModel> getStockInformation(@Field("code") String code);

        //人气排行榜（含概念、是否自选）
        @POST("quotation/popularity_stocks")
        Observable<PopularityStocksModel> getPopularityStocks();

        //事件驱动：按日分组的事件
        @POST("quotation/event_driven")
        Observable<EventDrivenModel> getEventDriven();

        //一条驱动事件及相关股票
        @FormUrlEncoded
        @POST("quotation/event_driven_detail")
        Observable<EventDrivenInsidePageModel> getEventDrivenDetail(@Field("id") String id);

        //交易日（新的在前）
        @POST("quotation/trade_date")
        Observable<SelectDateModel> getTradeDates();

        //市场情绪：某个交易日的大盘、涨跌分布、连板、强弱对比（date 为空时为最近一个交易日）
        @FormUrlEncoded
        @POST("quotation/market_sentiment")
        Observable<LookDishDataModel> getMarketSentiment(@Field("date") String date);

        //涨停图谱有数据的交易日（旧的在前）
        @POST("quotation/harden_dates")
        Observable<SelectDateModel> getHardenDates();

        //涨停图谱：date 当日连续 type 板（5 为五板及以上）的个股，及昨日该板今日未涨停的个股
        @FormUrlEncoded
        @POST("quotation/harden_atlas")
        Observable<HardenAtlasModel> getHardenAtlas(@Field("date") String date, @Field("type") String type);

        //概念板块：概念指数与成分股
        @FormUrlEncoded
        @POST("quotation/concept")
        Observable<ConceptInsidePageModel> getConceptDetail(@Field("code") String code);

        //某个交易日的龙虎榜（date 为空时为最近一个交易日）
        @FormUrlEncoded
        @POST("quotation/dragon_tiger")
        Observable<DragonTigerListModel> getDragonTigerListOfDate(@Field("date") String date);

        //龙虎榜个股详情：上榜原因与买卖营业部
        @FormUrlEncoded
        @POST("quotation/dragon_tiger_detail")
        Observable<DragonTigerDetailModel> getDragonTigerDetail(@Field("code") String code, @Field("date") String date);

        //个股上榜日期（新的在前）
        @FormUrlEncoded
        @POST("quotation/dragon_tiger_dates")
        Observable<SelectDateSingleModel> getDragonTigerDates(@Field("code") String code);

        //游资系列：某交易日各游资买卖的个股
        @FormUrlEncoded
        @POST("quotation/hot_money")
        Observable<SwimCashModel> getSwimCash(@Field("date") String date);

        //某游资系列某交易日的个股
        @FormUrlEncoded
        @POST("quotation/hot_money_stocks")
        Observable<SwimCashInsideModel> getHotMoneyStocks(@Field("date") String date, @Field("name") String name);

        /**
         * 机构（type jigou）或外资（waizi）净买入：近 month 个月（空为最近一个交易日），sort 为空按净买入从大到小，
         * 从第 offset 行起取 limit 行。
         */
        @FormUrlEncoded
        @POST("quotation/net_buy_stock")
        Observable<SellAndBuyStockModel> getNetBuyStocks(@Field("sort") String sort, @Field("type") String type, @Field("offset") String offset,
                                                         @Field("limit") String limit, @Field("month") String month);

        //机构/外资净买入汇总：上榜股票数、净买入、上榜机构数
        @FormUrlEncoded
        @POST("quotation/net_buy_head")
        Observable<SellAndBuyHeadModel> getNetBuyHead(@Field("month") String month, @Field("type") String type);

        //机构/外资上榜个股（含涨跌幅、成交额），参数同 getNetBuyStocks
        @FormUrlEncoded
        @POST("quotation/net_buy_rank")
        Observable<SellAndBuyRankModel> getNetBuyRank(@Field("sort") String sort, @Field("type") String type, @Field("offset") String offset,
                                                      @Field("limit") String limit, @Field("month") String month);

    }

}
