package com.alnofen.middleware.bi;

// Binder interface of the BI service; only ids and the log text cross it.
interface IHeliosBIService {
    void uploadLog(int urlId, int strategyId, String log);
}
