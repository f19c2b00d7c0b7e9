/*
 * Holds a reply shaped as {"data":{"content":...}}, with fields matched to JSON keys by name.
 */
package com.seldalia.hubaiying.bean;

public class AgreementBean {

    public ContentData data;

    public static class ContentData {
        public String content;
    }
}
