/*
 * Delivers a WeChat pay response to WXPayEntryActivity as the WeChat app would. A successful
 * PayResp is bundled and sent through the SDK's MMessageActV2, and the intent that call starts is
 * captured and given the token. The activity is then built from that intent while System.out is
 * redirected, so its printed output can be checked.
 */
package com.example.administrator.bangya.wxapi;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {
    @Test
    public void payResponseReachesOnResp() {
        Application app = RuntimeEnvironment.getApplication();
        PayResp resp = new PayResp();
        resp.errCode = 0;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.token = "com.tencent.mm.openapi.token";
        args.bundle = bundle;
        // WeChat answers with the SDK's own message format, and its token under wx_token_key.
        MMessageActV2.send(app, args);
        // Robolectric records started activities instead of launching them, so the test picks up
        // the intent the SDK built.
        Intent intent = shadowOf(app).getNextStartedActivity();
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");

        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush makes each print reach the buffer; the finally restores System.out even if
        // setup throws.
        System.setOut(new PrintStream(printed, true));
        try {
            Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup();
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString().contains("微信支付返回结果=5"));
    }
}
