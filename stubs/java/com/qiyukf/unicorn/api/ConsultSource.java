// Stand-in for the NetEase Qiyu customer-service SDK (com.qiyukf.unicorn): no chat engine; opening the chat is recorded in memory (standin.analytics.EventRecorder, source "qiyu").
package com.qiyukf.unicorn.api;

public class ConsultSource {
    public String uri;
    public String title;
    public String custom;
    public long faqGroupId;

    public ConsultSource(String uri, String title, String custom) {
        this.uri = uri;
        this.title = title;
        this.custom = custom;
    }
}
