/*
 * Assigns each log category a numeric id and an upload URL, with ids grouped by source: 1 to 3 for
 * apps, 20 to 28 for TV, 40 to 44 for video and 60 for the app store. Only the id is passed to the
 * service by the manager's uploadLog. The two static lookups scan values() in order and return
 * null when nothing matches.
 */
package com.alnofen.middleware.bi;

public enum LogUrl { 
    APP_APPLOG(1, "http://applog.bilog.example/applog/"),
    APP_MEDIAPLAYERLOG(2, "http://applog.bilog.example/mediaplayerlog/"),
    APP_SYSAPPLOG(3, "http://applog.bilog.example/sysapplog/"),
    
    TV_ACCOUNTLOG(20, "http://tvlog.bilog.example/accountlog/"),
    TV_ERRORLOG(21, "http://tvlog.bilog.example/errorlog/"),
    TV_LAUNCHER(22, "http://tvlog.bilog.example/launcher/"),
    TV_OPERATIONLOG(23, "http://tvlog.bilog.example/operationlog/"),
    TV_PAYLOG(24, "http://tvlog.bilog.example/paylog/"),
    TV_TVLOG(25, "http://tvlog.bilog.example/tvlog/"),
    TV_UPGRADELOG(26, "http://tvlog.bilog.example/upgradelog/"),
    TV_USERINFORLOG(27, "http://tvlog.bilog.example/userinforlog/"),
    TV_ROMLOG(28, "http://tvlog.bilog.example/romlog/"),
       
    VIDEO_LIVELOG(40, "http://videolog.bilog.example/livelog/"),
    VIDEO_OPERATIONLOG(41, "http://videolog.bilog.example/operationlog/"),
    VIDEO_PAGELOG(42, "http://videolog.bilog.example/pagelog/"),
    VIDEO_VIDEOLOG(43, "http://videolog.bilog.example/videolog/"),
    VIDEO_PLAYQOSLOG(44, "http://videolog.bilog.example/playqoslog/"),
    
    APPSTORE_APPSTORELOG(60, "http://appstorelog.bilog.example/appstorelog/");

    /**
     * Ids are unique across constants, so the first match in idToLogUrl is the only match.
     */
    private int mId;
    private String mUrl;
    
    private LogUrl (int id, String url) {
        mId = id;
        mUrl = url;
    }
    
    public int getId() {
        return mId;
    }
    
    public String getUrl() {
        return mUrl;
    }
    
    /**
     * For example, 22 returns TV_LAUNCHER, while 4 falls between groups and yields null.
     */
    public static LogUrl idToLogUrl(int id) {
        for (LogUrl url : LogUrl.values()) {
            if (url.getId() == id) {
                return url;
            }
        }
        return null;
    }
    
    /**
     * Needs an exact string match, including the trailing slash; a null argument returns null
     * because equals(null) is false.
     */
    public static LogUrl urlToLogUrl(String url) {
        for (LogUrl urlType : LogUrl.values()) {
            if (urlType.getUrl().equals(url)) {
                return urlType;
            }
        }
        return null;
    }
}
