// Stand-in for the NetEase Qiyu customer-service SDK (com.qiyukf.unicorn): no chat engine; opening the chat is recorded in memory (standin.analytics.EventRecorder, source "qiyu").
package com.qiyukf.unicorn.api;

public class YSFOptions {
}
