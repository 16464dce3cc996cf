/*
 * Lists a customer's past tickets. onCreate requests them by the companyid and conid extras, with
 * the login's pattern as user_mode. show turns each ticket into one text row of a plain ListView
 * and shows an empty view when no row was built.
 */
package com.example.administrator.bangya.workorder;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.administrator.bangya.MyApplication;
import com.example.administrator.bangya.R;
import com.example.administrator.bangya.bootpage.LoginMessage;
import com.example.administrator.bangya.utils.RequsetManagerApp;
import com.example.administrator.bangya.utils.Utils;
import com.example.api.APIddress;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The tickets of the customer given by the extras companyid and conid.
 */
public class HistoricalWorkorder extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_historical_workorder);
        RequsetManagerApp.getInstance().get(APIddress.LISHIGONGDAN, "&company_id=" + getIntent().getStringExtra("companyid")
                + "&contacter_id=" + getIntent().getStringExtra("conid") + "&user_mode=" + LoginMessage.getInstance().pattern,
                new RequsetManagerApp.Result() {
                    @Override
                    public void onResult(String result) {
                        show(result);
                    }
                });
    }

    private void show(String result) {
        List<String> rows = new ArrayList<>();
        try {
            // A missing data array or a bad entry stops the loop, but the rows built before it are
            // still shown below, after the error toast.
            JSONArray tickets = new JSONObject(result).getJSONArray("data");
            for (int i = 0; i < tickets.length(); i++) {
                JSONObject ticket = tickets.getJSONObject(i);
                // Each row is the ticket number through the gondan format, two spaces and the
                // title (empty if absent), followed by the closed label only when closed is true.
                rows.add(String.format(getString(R.string.gondan), ticket.getInt("ticket_id")) + "  " + ticket.optString("title")
                        + (ticket.optBoolean("closed") ? "  " + getString(R.string.yiguanbi) : ""));
            }
        } catch (Exception e) {
            Utils.showShortToast(MyApplication.getContext(), getString(R.string.network_anomalies));
        }
        ListView list = findViewById(R.id.list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        // The empty view also appears when an error left no rows, so it shows both for a customer
        // with no tickets and for a failed request.
        findViewById(R.id.empty).setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
