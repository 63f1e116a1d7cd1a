/*
 * Connects the game to the vivo union SDK for login, payment, missed-order recovery and exit, and
 * sets up the vivo ad SDK. A purchase runs action → getGameGoodsID → getGoodsSend → createPayInfo
 * → setPay. In that path the game backend returns goods details and an order number, both
 * AES-decoded, and the signed order goes to vivo; the result then goes back to BaseMain. Trade
 * numbers of paid or recovered orders collect in the static transNoList until callPayBack(1)
 * reports them to vivo and updates the backend order. init delays login, and login initialises the
 * SDK and then registers the account callback, so payment normally follows a completed login.
 */
package com.game.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.play.sdk.Configure;
import com.play.util.Utils;
import com.tencent.bugly.crashreport.CrashReport;
import com.util.EventLog;
import com.util.JsUtil;
import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.model.VCustomController;
import com.vivo.mobilead.model.VLocation;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.open.DynamicShortcutsCallback;
import com.vivo.unionsdk.open.GameTaskCallback;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoConstants;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.xy.httpreq.AdReqUtils;
import com.xy.httpreq.EventTypeEnum;
import com.xy.httpreq.HttpReqUtils;
import com.xy.utils.AES;
import com.xy.utils.SpUtils;
import com.zl.properties.ICall;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class PayVivo extends IPay {
    /**
     * appId and store_id drop the first four characters of their manifest meta values, while
     * signKey is used whole. A value shorter than four characters makes substring throw while the
     * object is constructed.
     */
    private String appId = Configure.getMetaByKey(CmgameApplication.mContext, "VIVO_APP_ID").substring(4);
    private String store_id = Configure.getMetaByKey(CmgameApplication.mContext, "VIVO_STORE_ID").substring(4);
    private String signKey = Configure.getMetaByKey(CmgameApplication.mContext, "VIVO_SIGN_KEY");
    private static  String TAG = "PayVivo";
    private   boolean islogin = false;
    /**
     * Trade numbers waiting to be reported to vivo. A successful payment replaces them with one
     * entry, a missed-order batch replaces them with all of its entries, and callPayBack reads
     * them. The list is static, so every instance shares it.
     */
    private static List<String> transNoList = new ArrayList<>();
    /**
     * The Activity from the most recent constructor call. The static missed-order dialog and the
     * SDK calls use it, so a PayVivo must exist before they run.
     */
    static Activity mContext;
    /**
     * Sent along with the report in callPayBack. It is false after a direct payment and true after
     * a missed-order batch.
     */
    private static boolean isReOrder = false;
    /**
     * initType 1 skips the vivo login prompt (see setLogin and action), and time is the delay in
     * seconds before login. Both come from the initial config and stay 0 if it fails to parse.
     */
    private  int initType = 0,time = 0;
    private  String openId = "";
    /**
     * Time of the last accepted action, used for the one-second throttle.
     */
    private long lastClickTime = 0L;
    /**
     * Set by gameMain so that a later login also triggers the missed-order query.
     */
    private boolean isGame = false;
    public PayVivo(Activity act) {
        mContext  = act;
    }
    /**
     * With isAgree true, the setup runs only when ispass is also true; with isAgree false, it runs
     * regardless of ispass. The setup marks privacy as agreed, enables dynamic shortcuts,
     * registers a game-task callback that only logs, and then starts the ad SDK.
     */
    public static void initSdk(Context context,boolean ispass,boolean isAgree){
        if (isAgree) {
            if (ispass) {
                VivoUnionSDK.onPrivacyAgreed(context);//同意隐私协议接口
                VivoUnionSDK.setDynamicShortcuts(context, true, new DynamicShortcutsCallback() {

                    @Override
                    public void onDynamicShortcutsStatus(int i) {
                        Log.d(TAG, "setDynamicShortcuts status: " + i);
                    }
                });
                VivoUnionSDK.registerGameTaskCallback(context, new GameTaskCallback() {
                    @Override
                    public void onGameTaskStart(String s) {
                        Log.d(TAG, "onGameTaskStart taskId " + s);
                    }

                    @Override
                    public void onGameTaskFail(String s, int i) {
                        Log.d(TAG, "onGameTaskFail taskId " + s + ", reason " + i);
                    }

                    @Override
                    public void onGameTaskEnd(String s, int i) {
                        Log.d(TAG, "onGameTaskEnd taskId " + s + ", reason " + i);
                    }
                });
                initAd(context);
            }
        } else {
            VivoUnionSDK.onPrivacyAgreed(context);//同意隐私协议接口
            VivoUnionSDK.setDynamicShortcuts(context, true, new DynamicShortcutsCallback() {

                @Override
                public void onDynamicShortcutsStatus(int i) {
                    Log.d(TAG, "setDynamicShortcuts status: " + i);
                }
            });
            VivoUnionSDK.registerGameTaskCallback(context, new GameTaskCallback() {
                @Override
                public void onGameTaskStart(String s) {
                    Log.d(TAG, "onGameTaskStart taskId " + s);
                }

                @Override
                public void onGameTaskFail(String s, int i) {
                    Log.d(TAG, "onGameTaskFail taskId " + s + ", reason " + i);
                }

                @Override
                public void onGameTaskEnd(String s, int i) {
                    Log.d(TAG, "onGameTaskEnd taskId " + s + ", reason " + i);
                }
            });
            initAd(context);
        }

    }
    /**
     * Starts crash reporting, then the vivo ad SDK with the media id from the vivo id model. The
     * controller answers yes to every permission query, and its value getters return null or an
     * empty string.
     */
    public static void initAd(Context context){
        CrashReport.initCrashReport(context);
        VAdConfig vAdConfig = new VAdConfig.Builder()
                .setMediaId(Configure.getIdModel("vivo").getAppid())
                .setDebug(false)
                .setCustomController(new VCustomController(){

                    @Override
                    public boolean isCanUsePhoneState() {
                        //允许SDK在合适的时机读取设备的 IMEI
                        return true;
                    }

                    @Override
                    public String getImei() {
                        //假如接入方在选择不允许 SDK 读取 IMEI 时需要提供
                        return null;
                    }

                    @Override
                    public boolean isCanUseLocation() {
                        //允许SDK在合适的时机读取设备的 Location 信息
                        return true;
                    }

                    @Override
                    public VLocation getLocation() {
                        //假如接入方在选择不允许 SDK 读取 Location 信息时需要提供
                        return null;
                    }

                    @Override
                    public boolean isCanUseWriteExternal() {
                        //允许SDK在合适的时机读取存储权限
                        return true;
                    }

                    @Override
                    public boolean isCanUseApplist() {
                        //允许SDK在合适的时机读取应用列表信息
                        return true;
                    }

                    @Override
                    public boolean isCanPersonalRecommend() {
                        //允许SDK进行个性化推荐广告
                        return true;
                    }

                    @Override
                    public boolean isCanUseImsi() {
                        //允许SDK在合适的时机读取IMSI参数
                        return true;
                    }

                    @Override
                    public String getOaid() {
                        //假如接入方在选择不允许 SDK 读取 OAID 信息时需要提供
                        return "";
                    }
                })
                .build();
        // Initialisation is asynchronous and both outcomes only log. isad is set below before any
        // result arrives, so it records that init was requested, not that it succeeded.
        VivoAdManager.getInstance().init(CmgameApplication.application, vAdConfig, new VInitCallback() {
            @Override
            public void suceess() {
                //初始化成功
                Log.d("SDKInit", "suceess");
            }

            @Override
            public void failed(VivoAdError error) {
                //初始化失败回调
                Log.e("SDKInit", "failed: " + error.toString());
            }
        });
        CmgameApplication.isad = true;
    }
    @Override
    public void init() {
        // The initial config is read as JSON with integer type and time. A missing or malformed
        // config leaves both at 0, so login runs at once with the login prompt enabled.
        try {
            String ini =  Configure.getString(mContext,"initial");
            Log.d("TAG", "lieyou=====<initial: initial:"+ ini);
            JSONObject jsonObject = new JSONObject(ini);
            initType = jsonObject.getInt("type");
            time = jsonObject.getInt("time");
        }catch (Exception e){

        }
        // Old users always get initType 1, overriding the config, so setLogin skips
        // VivoUnionSDK.login for them.
        if (Configure.isOldUser(mContext)){
            initType = 1;
        }
        // The Handler binds to the calling thread's looper. For example, {"type":0,"time":2}
        // delays login by 2 × 1000 = 2000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                login();
            }
        },time*1000L);
    }
    private  void  login(){
        // Does nothing if the application already initialised the SDK; otherwise it initialises
        // with ispass true.
        CmgameApplication.initSdk(true);
        // The three SDK calls run 3000 ms after initialisation.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setLogin();
                getRealNameInfo();
                getChannelInfo();
            }
        },3000);
    }
    @Override
    public void exit(ExitListener eListener) {
        // Reads the persisted login flag, which survives restarts, and overwrites the in-memory
        // islogin with it.
        islogin = SpUtils.getBoolean(mContext, "vivoLogin");
        // Logged-in players get vivo's exit dialog, where confirming finishes the Activity and
        // cancelling does nothing. Otherwise the exit goes through Configure.exitAd.
        if (islogin) {
            VivoUnionSDK.exit(mContext, new VivoExitCallback() {
                @Override
                public void onExitCancel() {
                }
                @Override
                public void onExitConfirm() {
                    mContext.finish();
                }
            });
        }else  Configure.exitAd(mContext,false);

    }
    /**
     * 跳转到游戏论坛
     */
    public void setJump() {
        VivoUnionSDK.jumpTo(VivoConstants.JumpType.FORUM);
    }
    /**
     * 拉起登录
     */
    private void setLogin() {
        // The account callback is registered on every call, including retries from setTips, before
        // any login starts.
        VivoUnionSDK.registerAccountCallback(mContext, new VivoAccountCallback() {
            /**
             *  登录成功，应用可以获取当前登录的账号信息
             * @param  userName    昵称。
             * @param openid 用户账号。
             * @param authToken  登录成功标识，游戏服务器通过该参数到应用服务器中进行验证用户是否是真实有效。
             */
            @Override
            public void onVivoAccountLogin(String userName, String openid, String authToken) {
                // The login flag and openId are persisted so that exit and later runs can read
                // them.
                islogin = true;
                SpUtils.put(mContext,"vivoLogin",islogin);
                openId = openid;
                SpUtils.put(mContext,"openId",openId);
                // If gameMain already ran, the missed-order query runs here; otherwise gameMain
                // runs it. Either way, the query follows whichever of the two comes last.
                if (isGame){
                    VivoUnionSDK.queryMissOrderResult(openId);
                }
                AdReqUtils.getInstance().getPlatform();
            }
            /** 登录取消，调用登录时SDK会校验用户登录状态，假如用户没有登录， SDK会触发登录账户界面。假如用户取消登录，会触发该方法 */
            @Override
            public void onVivoAccountLoginCancel() {
                // After the toast, the retry dialog follows unless certification is switched on.
                Toast.makeText(mContext, mContext.getString(Utils.getStringId(mContext,"vivo_login_cancel") ),Toast.LENGTH_SHORT).show();
                setTips();
            }
            /** 注销成功 */
            @Override
            public void onVivoAccountLogout(int i) {
            }
        });
        // Only initType 0 opens vivo's login. Any other value just reports privacy agreement, and
        // islogin stays false until a login callback arrives.
        if (initType == 0 ) {
            Log.i("TAG", "=====SDK======= setLogin: "+initType);
            VivoUnionSDK.login(mContext);
        }else  VivoUnionSDK.onPrivacyAgreed(mContext);//同意隐私协议接口
    }
    /***
     * 获取VIVO用户实名信息
     * */
    private void getRealNameInfo(){
        // The real-name result is only logged, and a failure is ignored.
        VivoUnionSDK.getRealNameInfo(mContext, new VivoRealNameInfoCallback() {
            @Override
            public void onGetRealNameInfoSucc(boolean isRealName, int age){
                // isRealName 表示用户是否已实名，age 为服务器返回的年龄
                Log.i("=========RealNameInfo", isRealName+ "=="+age);
            }
            @Override
            public void onGetRealNameInfoFailed(){
                // 调用接口失败

            }
        });
    }
    private void getChannelInfo(){

        // The channel info is only logged.
        VivoUnionSDK.getChannelInfo(new ChannelInfoCallback() {
            @Override
            public void onReadResult(String s) {
                // s 为已读取的渠道信息
                Log.d("==========", "channelInfo="+s);
            }
        });
    }

    public static void getOrderEvent() {

        // Registered with the application's context, but the dialog it may open uses the Activity
        // held in the static mContext field.
        VivoUnionSDK.registerMissOrderEventHandler(CmgameApplication.mContext, new MissOrderEventHandler() {
            /**
             * 查询到有漏单的回调
             *
             * @param missOrderList   漏单数据的集合
             */
            @Override
            public void process(List missOrderList) {
                // A null or empty list is ignored; otherwise the raw list is passed on as
                // OrderResultInfo entries.
                if (missOrderList != null && missOrderList.size() > 0) {
                    sendCompleteOrderNotification(missOrderList);
                }
            }
        });

    }
    private void setTips(){
        // While the isCertification switch is on, no retry dialog appears and the player stays
        // logged out.
        if (Configure.isOpen(mContext,"isCertification")){
            return;
        }
        final AlertDialog.Builder alertBuilder = new AlertDialog.Builder(mContext, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        // The dialog cannot be dismissed, so the player must either retry login or quit.
        alertBuilder.setCancelable(false);
        alertBuilder.setTitle("登录提示").setMessage("您没有登录成功，是否重新登录 ?").setNegativeButton(" 重新登录", new
                DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        // A retry registers the callback again and calls VivoUnionSDK.login only
                        // when initType is 0.
                        setLogin();
                    }
                }).setPositiveButton("退出游戏", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mContext.finish();
                // Ends the process after finishing the Activity.
                System.exit(0);
            }
        }).create().show();
    }
    @Override
    public void action(final int actionid, ICall iCall) {
        // Calls less than one second apart are dropped. With lastClickTime 5000, a call at 5600
        // gives 600 < 1000 and returns, while a call at 6000 proceeds and becomes the new mark.
        long currentTime = System.currentTimeMillis();
        if ((currentTime - lastClickTime) < 1000L) {
            return;
        }
        lastClickTime = currentTime;
        // While not logged in and initType is not 1, the action is not queued. login restarts with
        // its config delay and 3000 ms wait, and the player must act again. With initType 1,
        // payment proceeds even without login, so openId may be empty.
        if (!islogin && initType != 1) {
            login();
        } else {
            //开始调用支付逻辑
            getGameGoodsID(actionid);
        }
    }

    @Override
    public void gameMain() {
        // Works with onVivoAccountLogin so the missed-order query runs after both the game screen
        // and login are ready, in either order.
        isGame = true;
        if (islogin&&openId!=null&&!openId.equals("")){
            VivoUnionSDK.queryMissOrderResult(openId);
        }
    }

    @Override
    public void callPayBack(int result) {
        // Only result 1 acts. It sends the stored trade numbers to vivo, flagged as a re-issue
        // when they came from the missed-order dialog, then sends state 4 for the stored backend
        // order and clears it. An empty list returns early, which is the case before any payment
        // or recovery.
        if (result == 1) {
            if (transNoList.isEmpty()) return;
            VivoUnionSDK.reportOrderComplete(transNoList, isReOrder);
            setUpAppOrder(SpUtils.getStr(mContext, "orderSn"), 4);
            SpUtils.put(mContext, "orderSn", "");
        }
    }
    public void setPay(final int actionid, String orderSn, VivoPayInfo payInfo) {
        // The first-pay-attempt event is logged at most once per local day. The stored day string
        // is compared with today's yyyy-MM-dd and replaced when they differ.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String date = format.format(new Date());
        String firstPay = SpUtils.getStr(mContext, "setPayEvent");
        if (firstPay == null || firstPay.equals("") || !firstPay.equals(date)) {
            EventLog.getInstance().onEvent(EventLog.GAMEMAIN_FIRST_PAY_CODE);
            SpUtils.put(mContext, "setPayEvent", date);
        }
        VivoUnionSDK.payV2(mContext, payInfo, new VivoPayCallback() {
            /**
             * @param code   支付的结果码
             * @param info  订单信息
             */
            @Override
            public void onVivoPayResult(int code, OrderResultInfo info) {
                // Code 0 is success. The single trade number replaces the list, so a later
                // callPayBack reports only this order.
                if (code == 0) {
                    transNoList.clear();
                    transNoList.add(info.getTransNo());
                    isReOrder = false;
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Games where islib is 2 receive the order info from BaseMain. All
                            // others receive a message, and the CALL_PAY_ORDER event is also sent.
                            if (JsUtil.islib() == 2) {
                                BaseMain.payCallResult(((BaseMain) mContext).getPayResultOrderInfo(), actionid, true);
                            } else {
                                BaseMain.payResultCall(actionid, true, "支付成功");
                                AdReqUtils.getInstance().setCommonEvent(EventTypeEnum.CALL_PAY_ORDER.getType());
                            }

                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                            String date = format.format(new Date());
                            String firstPay = SpUtils.getStr(mContext, "PaySuccessEvent");
                            if (firstPay == null || firstPay.equals("") || !firstPay.equals(date)) {
                                EventLog.getInstance().onEvent(EventLog.GAMEMAIN_FIRST_PAY_SUCCESS_CODE);
                                SpUtils.put(mContext, "PaySuccessEvent", date);
                            }
                        }
                    });
                } else if (code == -1) {
                    SpUtils.put(mContext, "orderSn", "");
                    Log.e("==========", "未知状态，取消支付");
                } else if (code == -100) {
                    SpUtils.put(mContext, "orderSn", "");
                    Log.e("==========", "未知状态，请查询订单");
                } else {
                    // Every other code counts as failure: the order is cleared, a toast is shown,
                    // the failure is sent to the game, and a once-per-day fail event is logged.
                    SpUtils.put(mContext, "orderSn", "");
                    Toast.makeText(mContext, mContext.getString(Utils.getStringId(mContext, "vivo_pay_error")), Toast.LENGTH_SHORT).show();
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (JsUtil.islib() == 2) {
                                BaseMain.payCallResult(((BaseMain) mContext).getPayResultOrderInfo(), actionid, false);
                            } else {
                                BaseMain.payResultCall(actionid, false, "支付失败");
                            }

                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                            String date = format.format(new Date());
                            String firstPay = SpUtils.getStr(mContext, "PayFailEvent");
                            if (firstPay == null || firstPay.equals("") || !firstPay.equals(date)) {
                                EventLog.getInstance().onEvent(EventLog.GAMEMAIN_FIRST_PAY_FAIL_CODE);
                                SpUtils.put(mContext, "PayFailEvent", date);
                            }
                        }
                    });
                }
            }
        });
    }
    /**************************************开始支付逻辑**********************************************/
    private  VivoPayInfo createPayInfo(String orderNum,String jsontxt){
        // If the goods JSON is malformed or lacks a key, the fields stay empty and the price stays
        // 0, and the order is still built.
        JSONObject jsonObject = null;
        String name = "",desc = "";
        int price = 0;
        try {
            jsonObject = new JSONObject(jsontxt);
            name = jsonObject.getString("name");
            desc = jsonObject.getString("goodsDesc");
            price = jsonObject.getInt("price");
        }catch (Exception e){

        }
        HashMap<String, String> params = new HashMap<>();
        params.put("appId", appId);
        params.put("cpOrderNumber", orderNum); // 订单号
        // The amount is the integer price as text; for example, price 600 gives "600".
        String amount = price  + "";
        params.put("orderAmount", amount);
        params.put("productDesc", desc); // 商品描述
        params.put("productName", name); // 商品名称
        params.put("notifyUrl", "https://notify.example/ly/track/vivoAd"); // 支付结果异步回调地址
        // 获取字符串的数字签名
        String signature = VivoSignUtils.getVivoSign(params, signKey);
        return new VivoPayInfo.Builder()
                .setAppId(appId)
                .setCpOrderNo(orderNum) // 订单号
                .setOrderAmount(amount) // 商品价格
                .setProductDesc(desc) // 商品描述
                .setProductName(name) // 商品名称
                .setNotifyUrl("https://notify.example/ly/track/vivoAd") // 支付结果异步回调地址
                .setVivoSignature(signature) // 订单数字签名
                .setExtUid(openId)
                .build();
    }
    /**
     * 弹窗提示补发漏单通知
     *
     * @param missOrderList 包含当次需要补发通知给cp的订单号
     */
    public static void sendCompleteOrderNotification(final List<OrderResultInfo> missOrderList) {
        // The dialog has one button and cannot be cancelled, so the player must accept the
        // recovery.
        AlertDialog.Builder build = new AlertDialog.Builder(mContext);
        build.setTitle(mContext.getString(Utils.getStringId(mContext,"vivo_tips_title")));
        build.setMessage(mContext.getString(Utils.getStringId(mContext,"vivo_tips_message")));
        AlertDialog alertDialog = build.setNegativeButton(mContext.getString(Utils.getStringId(mContext,"vivo_tips_dang")), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                // Replaces any pending trade numbers with this batch and marks it as a re-issue
                // for callPayBack.
                transNoList.clear();
                isReOrder = true;
                for (OrderResultInfo info : missOrderList) {
                    transNoList.add(info.getTransNo());
                }
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Recovery reports the action code saved by the most recent getGoodsSend,
                        // not one taken from the missed orders themselves.
                        BaseMain.payResultByLost(SpUtils.getInt(mContext,"pay_actioncode"));
                    }
                });
            }
        }).setCancelable(false).create();
        alertDialog.show();
    }
    /**                                    *           数据请求处理数据                                    */
    private void getGameGoodsID(final int actionid){
        // Sends the action id as text. A code 200 reply carries AES-encoded goods JSON, which is
        // decoded and passed on. Any other code, a parse error or a request failure ends the
        // purchase with only a log.
        AdReqUtils.getInstance().getGameGoodsID(actionid+"",new HttpReqUtils.HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                Log.i("------------>查询商品成功",data+"");
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject.getInt("code") == 200){
                        String newData = AES.decode(jsonObject.getString("data"));
                        getGoodsSend(actionid,newData);
                    }
                }catch (Exception e){

                }

            }
            @Override
            public void OnFailure(String errorMsg) {
                Log.i("------------>查询商品失败",errorMsg+"");
            }
        });

    }
    private void getGoodsSend(final int action,final String goods){
        AdReqUtils.getInstance().getGoodsSend(action+"",new HttpReqUtils.HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                Log.i("------------>创建订单成功",data+"");
                try {
                    // Saved before parsing, so even a failed order leaves this action code for
                    // missed-order recovery.
                    SpUtils.put(mContext, "pay_actioncode", action);
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject.getInt("code") == 200){
                        String newData = AES.decode(jsonObject.getString("data"));
                        String orderSn = new JSONObject(newData).getString("orderSn");
                        // The order number is persisted for callPayBack. setPay clears it on
                        // failure, and callPayBack clears it after reporting.
                        SpUtils.put(mContext, "orderSn", orderSn);
                        VivoPayInfo payInfo = createPayInfo(orderSn, goods);
                        setPay(action,orderSn,payInfo);
                    }
                }catch (Exception e){

                }

            }
            @Override
            public void OnFailure(String errorMsg) {
                Log.i("------------>创建订单失败",errorMsg+"");
            }
        });
    }
    private void setUpAppOrder(String orderSn, int state){
        // Both outcomes are only logged, so a failed status update is not retried.
        AdReqUtils.getInstance().setUpAppOrder(orderSn,state,new HttpReqUtils.HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                Log.i("------------>修改订单成功",data+"");

            }
            @Override
            public void OnFailure(String errorMsg) {
                Log.i("------------>消耗失败",errorMsg+"");
            }
        });
    }
}
