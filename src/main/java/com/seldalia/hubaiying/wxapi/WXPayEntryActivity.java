package com.seldalia.hubaiying.wxapi;

/**
 * Where WeChat answers a payment; WeChat looks for it under this name.
 */
public class WXPayEntryActivity extends WXEntryActivity {
}
