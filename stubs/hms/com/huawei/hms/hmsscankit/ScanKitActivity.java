/*
 * Stand-in for the HMS scan kit's camera screen: the code is typed instead of read by the camera,
 * and returned as an HmsScan under ScanUtil.RESULT.
 */
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.huawei.hms.ml.scan.HmsScan;

public class ScanKitActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EditText code = new EditText(this);
        code.setImeOptions(EditorInfo.IME_ACTION_DONE);
        code.setSingleLine();
        code.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                setResult(RESULT_OK, new Intent().putExtra(ScanUtil.RESULT, new HmsScan(view.getText().toString())));
                finish();
                return true;
            }
        });
        setContentView(code);
    }
}
