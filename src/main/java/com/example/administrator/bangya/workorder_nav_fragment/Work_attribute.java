/*
 * Draws the ticket's attributes through a FieldGroup and collects their values for submission. The
 * attribute array can arrive through setAttributes before or after the view exists, and show draws
 * only once both are present. Whether the fields can be edited depends on the read flag from
 * setread and the guanbi argument. A chosen service agent arrives as an EventBus event, which
 * fills the servicer field and the id that getValues adds.
 */
package com.example.administrator.bangya.workorder_nav_fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.example.administrator.bangya.R;
import com.example.administrator.bangya.work.Fragment.FieldGroup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tab 3 of the ticket screen: the ticket's attributes, among them its service agent ("servicer").
 */
public class Work_attribute extends Fragment {
    private final FieldGroup attributes = new FieldGroup(0);
    private LinearLayout fieldsView;
    private JSONArray list;
    private boolean isRead;
    private String servicerId;

    /**
     * Configures and returns this instance. Only guanbi is stored, and editable reads it, so this
     * must run before setread or show.
     */
    public Work_attribute newInstance(boolean guanbi, boolean xinjian) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("guanbi", guanbi);
        setArguments(bundle);
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.workorder_page, container, false);
        fieldsView = view.findViewById(R.id.fields);
        show();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void setAttributes(JSONArray list) {
        this.list = list;
        show();
    }

    private void show() {
        if (fieldsView != null && list != null) {
            // Clears the previous drawing so that a new array replaces it instead of being
            // appended.
            fieldsView.removeAllViews();
            attributes.show(fieldsView, list, editable(), null);
        }
    }

    private boolean editable() {
        // Editable only when isRead is true and guanbi is false; any other pair gives false.
        return isRead && !getArguments().getBoolean("guanbi");
    }

    public void setread(boolean isRead) {
        this.isRead = isRead;
        // Changes only the enabled state of the fields already drawn; the next show rebuilds them
        // with the same value.
        attributes.setEnabled(editable());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(Workordererweimatijaio servicer) {
        // Kept apart from the visible name so that getValues can send the id alongside it.
        servicerId = servicer.serverid;
        attributes.set("servicer", servicer.name);
    }

    /**
     * The attribute values, with servicer_id once a service agent was chosen.
     */
    public JSONObject getValues() throws JSONException {
        JSONObject values = attributes.values();
        if (servicerId != null) {
            values.put("servicer_id", servicerId);
        }
        return values;
    }
}
