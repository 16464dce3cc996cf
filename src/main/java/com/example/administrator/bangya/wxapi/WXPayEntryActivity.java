/*
 * Receives the result WeChat hands back after a payment: onCreate shows the layout, builds an
 * IWXAPI and passes the launching intent to handleIntent, which then calls onReq or onResp on this
 * activity.
 */
package com.example.administrator.bangya.wxapi;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.example.administrator.bangya.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    private IWXAPI api;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_w_x_pay_entry);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // Must run after createWXAPI; without this call neither callback fires, and onResp only
        // prints the response type.
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        int code=resp.getType();
        System.out.println("微信支付返回结果="+code);
    }
}
