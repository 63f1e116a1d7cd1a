/*
 * Application subclass that sends a START event only on the very first launch, guarded by a saved
 * flag, and then starts the vivo SDK according to the saved protocol-agreement answer.
 */
package com.game.main;

import android.util.Log;

import com.play.protocol.SharedInfoService;
import com.xy.httpreq.AdReqUtils;
import com.xy.httpreq.EventTypeEnum;
import com.xy.utils.SpUtils;

public class CmgameApplication extends MyApplication {

    public static  CmgameApplication application;
    public static boolean issdk = false;
    public static boolean isad   = false;
    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        if (!SpUtils.getBoolean(this,EventTypeEnum.START.getType())){
            AdReqUtils.getInstance().setCommonEvent(EventTypeEnum.START.getType());
            SpUtils.put(this,EventTypeEnum.START.getType(),true);
        }
        initSdk(SharedInfoService.getInstance(this).getIsAgreeProtocol());
    }

   public static void initSdk(boolean ispass){

       // issdk makes later calls, such as the one from PayVivo.login, return without initialising
       // again.
       if (issdk){
           return;
       }
       Log.i("TAG", "=====SDK======= initSdk : "+ ispass);
       PayVivo.initSdk(mContext,ispass,true);
       PayVivo.getOrderEvent();
       issdk =true;
   }
}
