/*
 * Numbers the three upload strategies 1 to 3, and uploadLog sends that number. idToStrategy
 * reverses the mapping by linear search and returns null for any other id, such as 0 or 4.
 */
package com.alnofen.middleware.bi;

public enum Strategy {
    DEFAULT(1),
    NO_CACHE(2),
    UPLOAD_NOW(3);
    
    private int mStrategyId;
    private Strategy(int id) {
        mStrategyId = id;
    }
    
    public int getStrategyId() {
        return mStrategyId;
    }
    
    public static Strategy idToStrategy(int id) {
        for (Strategy strategy : Strategy.values()) {
            if (strategy.getStrategyId() == id) {
                return strategy;
            }
        }
        return null;
    }
}
