/*
 * Holds app-wide configuration, chiefly the API and H5 base URLs. init picks these from isDebug
 * and then lets the app.baseUrl system property override the API one.
 */
package com.quarerio.www.constants;

public class Global {

    public static String helPage = "index/#/pages/helPage/helPage";
    public static String appKey = "YOUR_APP_KEY";//商户code


    public static boolean isDebug = false;


    public static String mBaseUrl = "https://app.cardfront.example/cm-front/";

    public static String mH5SUrl = "https://file.mall.example/h5/index.html#/";

    public static String serverScene = "210";


    /**
     * Call this before reading mBaseUrl or mH5SUrl, because it replaces their initial values. The
     * system property wins over both branches for mBaseUrl.
     */
    public static void init(){
        if(Global.isDebug){
            Global.mBaseUrl = "https://test.backend.example/";
            Global.mH5SUrl = "http://h5test.mall.example/h5/index.html#/";
        }else {
            Global.mBaseUrl = "https://api.backend.example/";
            Global.mH5SUrl = "https://file.mall.example/h5/index.html#/";
        }
        // 设置 app.baseUrl 时改用它(本机的后端替身)
        Global.mBaseUrl = System.getProperty("app.baseUrl", Global.mBaseUrl);
    }

}
