package com.alnofen.middleware.bi;

/**
 * Strategy is sent to the service by its id. idToStrategy returns null for any id other than 1 to
 * 3.
 */
public enum Strategy {
    DEFAULT(1),
    NO_CACHE(2),
    UPLOAD_NOW(3);
    
    private int mStrateId;
    private Strategy(int type) {
        mStrateId = type;
    }
    
    public int getStrategyId() {
        return mStrateId;
    }
    
    public static Strategy idToStrategy(int id) {
        for (Strategy strate : Strategy.values()) {
            if (strate.getStrategyId() == id) {
                return strate;
            }
        }
        return null;
    }
}
